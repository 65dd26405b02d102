// Stand-in for the base library: a list row template; it inflates getLayoutId() into itself,
// the list adapter hands it its adapter and helper and calls initView once, then setBean per bind.
package dravilio.baselib.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import dravilio.baselib.app.AppContext;
import dravilio.baselib.base.BaseListAdapter;
import dravilio.baselib.shizhefei.view.listviewhelper.ListViewHelper;

public abstract class BaseTpl<T> extends FrameLayout {
	protected AppContext ac;
	protected Activity _activity;
	protected View root;
	protected BaseListAdapter adapter;
	protected ListViewHelper listViewHelper;

	public BaseTpl(Context context) {
		this(context, null);
	}

	public BaseTpl(Context context, AttributeSet attrs) {
		super(context, attrs);
		ac = (AppContext) context.getApplicationContext();
		if (context instanceof Activity) {
			_activity = (Activity) context;
		}
		root = LayoutInflater.from(context).inflate(getLayoutId(), this, false);
		addView(root);
	}

	/** Called by the list adapter once, right after it built this row. */
	public void setup(BaseListAdapter adapter, ListViewHelper listViewHelper) {
		this.adapter = adapter;
		this.listViewHelper = listViewHelper;
		initView();
	}

	public <V extends View> V findView(int id) {
		return (V) findViewById(id);
	}

	protected abstract void initView();

	protected abstract int getLayoutId();

	public abstract void setBean(T bean, int position);
}

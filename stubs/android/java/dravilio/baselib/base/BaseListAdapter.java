// Stand-in for the base library: list adapter whose rows are BaseTpl templates built by reflection
// from the template class's (Context) constructor.
package dravilio.baselib.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import dravilio.baselib.shizhefei.view.listviewhelper.IDataAdapter;
import dravilio.baselib.shizhefei.view.listviewhelper.ListViewHelper;
import dravilio.baselib.view.BaseTpl;

public class BaseListAdapter<T> extends BaseAdapter implements IDataAdapter<ArrayList<T>> {
	private final Activity activity;
	private final List<T> data;
	private final Class tplClass;
	private final ListViewHelper listViewHelper;
	private Runnable runnable;

	/** data is kept (not copied): the rows show that very list. The ListView is the one it is set on. */
	public BaseListAdapter(ListView listView, Activity activity, List<T> data, Class tplClass,
			ListViewHelper listViewHelper) {
		this.activity = activity;
		this.data = data;
		this.tplClass = tplClass;
		this.listViewHelper = listViewHelper;
	}

	public List<T> getData() {
		return data;
	}

	/** r runs after every notifyDataSetChanged. */
	public void setRunnable(Runnable r) {
		this.runnable = r;
	}

	@Override
	public void notifyDataChanged(ArrayList<T> newData, boolean isRefresh) {
		if (isRefresh) {
			data.clear();
		}
		data.addAll(newData);
		notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		if (runnable != null) {
			runnable.run();
		}
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	protected Class getTemplateClass(int position) {
		return tplClass;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Class cls = getTemplateClass(position);
		BaseTpl tpl;
		if (convertView != null && convertView.getClass() == cls) {
			tpl = (BaseTpl) convertView;
		} else {
			try {
				tpl = (BaseTpl) cls.getConstructor(Context.class).newInstance(activity);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("cannot build row " + cls.getName(), e);
			}
			tpl.setup(this, listViewHelper);
		}
		tpl.setBean(data.get(position), position);
		return tpl;
	}
}

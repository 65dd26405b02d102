// Stand-in for the base library: a screen whose layout (getLayoutId) holds a ListView @id/listView,
// filled from getDataSource() with getTemplateClass() rows; loading starts in onCreate.
package dravilio.baselib.base;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import dravilio.baselib.R;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataAdapter;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataSource;
import dravilio.baselib.shizhefei.view.listviewhelper.ListViewHelper;

public abstract class BaseListActivity<T> extends BaseActivity implements AdapterView.OnItemClickListener {
	protected ArrayList<T> resultList = new ArrayList<T>();
	protected BaseListAdapter<T> adapter;
	protected ListViewHelper<T> listViewHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		ListView listView = (ListView) findViewById(R.id.listView);
		listViewHelper = new ListViewHelper<T>(listView);
		listViewHelper.setDataSource(getDataSource());
		adapter = new BaseListAdapter<T>(listView, this, resultList, getTemplateClass(), listViewHelper);
		listViewHelper.setAdapter(adapter);
		listViewHelper.setOnEndRefreshListener(this::onEndRefresh);
		listView.setOnItemClickListener(this);
		listViewHelper.refresh();
	}

	protected abstract int getLayoutId();

	protected abstract IDataSource<ArrayList<T>> getDataSource();

	protected abstract Class getTemplateClass();

	/** Called after each refresh, once the rows show the result. */
	public void onEndRefresh(IDataAdapter<ArrayList<T>> adapter, ArrayList<T> result) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}

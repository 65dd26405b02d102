// Stand-in for the base library: a fragment showing one ListView (its own layout) filled from
// getDataSource() with getTemplateClass() rows; the source is asked for in onCreateView.
package dravilio.baselib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

import dravilio.baselib.R;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataSource;
import dravilio.baselib.shizhefei.view.listviewhelper.ListViewHelper;

public abstract class BaseListFragment<T> extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.base_lib_list, container, false);
		ListView listView = (ListView) v.findViewById(R.id.listView);
		ListViewHelper<T> helper = new ListViewHelper<T>(listView);
		helper.setDataSource(getDataSource());
		helper.setAdapter(new BaseListAdapter<T>(listView, _activity, new ArrayList<T>(), getTemplateClass(), helper));
		helper.refresh();
		return v;
	}

	protected abstract IDataSource<ArrayList<T>> getDataSource();

	protected abstract Class getTemplateClass();
}

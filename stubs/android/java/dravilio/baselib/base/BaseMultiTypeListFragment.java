// Stand-in for the base library: like BaseListFragment, but each row's template is
// getTemplateClasses().get(row.getItemViewType()) (rows are NetResults).
package dravilio.baselib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

import dravilio.baselib.R;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataSource;
import dravilio.baselib.shizhefei.view.listviewhelper.ListViewHelper;

public abstract class BaseMultiTypeListFragment<T> extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.base_lib_list, container, false);
		ListView listView = (ListView) v.findViewById(R.id.listView);
		ListViewHelper<T> helper = new ListViewHelper<T>(listView);
		helper.setDataSource(getDataSource());
		final ArrayList<Class> classes = getTemplateClasses();
		helper.setAdapter(new BaseListAdapter<T>(listView, _activity, new ArrayList<T>(), null, helper) {
			@Override
			public int getViewTypeCount() {
				return classes.size();
			}

			@Override
			public int getItemViewType(int position) {
				return ((NetResult) getItem(position)).getItemViewType();
			}

			@Override
			protected Class getTemplateClass(int position) {
				return classes.get(getItemViewType(position));
			}
		});
		helper.refresh();
		return v;
	}

	protected abstract IDataSource<ArrayList<T>> getDataSource();

	protected abstract ArrayList<Class> getTemplateClasses();
}

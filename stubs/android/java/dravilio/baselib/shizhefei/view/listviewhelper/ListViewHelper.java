// Stand-in for the list helper library: drives a ListView from an IDataSource. Loads run on a worker thread
// and are delivered on the main thread; scrolling to the end loads more while the source has more;
// an empty list shows "暂无数据".
package dravilio.baselib.shizhefei.view.listviewhelper;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class ListViewHelper<T> implements AbsListView.OnScrollListener {
	public interface OnEndRefreshListener<T> {
		void onEndRefresh(IDataAdapter<ArrayList<T>> adapter, ArrayList<T> result);
	}

	private final ListView listView;
	private final TextView emptyView;
	private final Handler main = new Handler(Looper.getMainLooper());
	private IDataSource<ArrayList<T>> dataSource;
	private IDataAdapter<ArrayList<T>> adapter;
	private OnEndRefreshListener<T> onEndRefreshListener;
	/** Id of the newest load; the result of an older one is dropped. */
	private int loadId;
	private boolean loading;
	/** Set when a load failed, so the end of the list does not retry it over and over. */
	private boolean failed;

	public ListViewHelper(ListView listView) {
		this.listView = listView;
		emptyView = new TextView(listView.getContext());
		emptyView.setText("暂无数据");
		emptyView.setTextColor(Color.GRAY);
		emptyView.setGravity(Gravity.CENTER);
		emptyView.setVisibility(View.GONE);
		if (listView.getParent() instanceof ViewGroup) {
			ViewGroup parent = (ViewGroup) listView.getParent();
			parent.addView(emptyView, parent.indexOfChild(listView) + 1, listView.getLayoutParams());
		}
		listView.setOnScrollListener(this);
	}

	public void setDataSource(IDataSource<ArrayList<T>> dataSource) {
		this.dataSource = dataSource;
	}

	/** adapter must be a ListAdapter; it is set on the ListView. */
	public void setAdapter(IDataAdapter<ArrayList<T>> adapter) {
		this.adapter = adapter;
		listView.setAdapter((ListAdapter) adapter);
	}

	public void setOnEndRefreshListener(OnEndRefreshListener<T> listener) {
		this.onEndRefreshListener = listener;
	}

	/** Reloads from the first page and replaces the rows. */
	public void refresh() {
		failed = false;
		load(true);
	}

	private void load(final boolean isRefresh) {
		if (dataSource == null) {
			return;
		}
		final int id = ++loadId;
		loading = true;
		new Thread(() -> {
			ArrayList<T> result = null;
			boolean error = false;
			try {
				result = isRefresh ? dataSource.refresh() : dataSource.loadMore();
			} catch (Exception e) {
				e.printStackTrace();
				error = true;
			}
			final ArrayList<T> data = result == null ? new ArrayList<T>() : result;
			final boolean err = error;
			main.post(() -> {
				if (id != loadId) {
					return;
				}
				loading = false;
				failed = err;
				adapter.notifyDataChanged(data, isRefresh);
				if (listView.getEmptyView() == null) {
					listView.setEmptyView(emptyView);
				}
				if (isRefresh && onEndRefreshListener != null) {
					onEndRefreshListener.onEndRefresh(adapter, data);
				}
			});
		}).start();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (!loading && !failed && dataSource != null && totalItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount && dataSource.hasMore()) {
			load(false);
		}
	}
}

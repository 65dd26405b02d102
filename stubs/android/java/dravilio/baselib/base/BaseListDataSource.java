// Stand-in for the base library: a paged list source; subclasses load one page (first page = 1)
// and keep page / hasMore up to date. load runs on a worker thread.
package dravilio.baselib.base;

import android.content.Context;

import java.util.ArrayList;

import dravilio.baselib.app.AppContext;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataSource;

public abstract class BaseListDataSource<T> implements IDataSource<ArrayList<T>> {
	protected Context context;
	protected AppContext ac;
	protected int page = 1;
	protected boolean hasMore;

	public BaseListDataSource(Context context) {
		this.context = context;
		this.ac = (AppContext) context.getApplicationContext();
	}

	protected abstract ArrayList<T> load(int page) throws Exception;

	@Override
	public ArrayList<T> refresh() throws Exception {
		page = 1;
		return load(1);
	}

	@Override
	public ArrayList<T> loadMore() throws Exception {
		return load(page);
	}

	@Override
	public boolean hasMore() {
		return hasMore;
	}
}

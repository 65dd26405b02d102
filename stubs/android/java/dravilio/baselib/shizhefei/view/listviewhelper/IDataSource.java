// Stand-in for the list helper library: a paged source of list data; called on a worker thread.
package dravilio.baselib.shizhefei.view.listviewhelper;

public interface IDataSource<DATA> {
	/** Loads the first page. */
	DATA refresh() throws Exception;

	/** Loads the next page. */
	DATA loadMore() throws Exception;

	boolean hasMore();
}

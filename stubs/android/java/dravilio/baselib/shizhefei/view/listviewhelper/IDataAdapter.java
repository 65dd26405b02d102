// Stand-in for the list helper library: an adapter that takes loaded data on the main thread.
package dravilio.baselib.shizhefei.view.listviewhelper;

public interface IDataAdapter<DATA> {
	/** Replaces the rows with data when isRefresh, otherwise appends data. */
	void notifyDataChanged(DATA data, boolean isRefresh);
}

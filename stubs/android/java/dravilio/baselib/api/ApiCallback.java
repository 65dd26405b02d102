// Stand-in for the base library: callbacks of an HTTP call, all delivered on the main thread.
package dravilio.baselib.api;

import dravilio.baselib.bean.NetResult;

public interface ApiCallback {
	void onApiStart(String tag);

	void onApiLoading(long count, long current, String tag);

	void onApiSuccess(NetResult res, String tag);

	void onApiFailure(Throwable t, int errorNo, String strMsg, String tag);

	void onParseError(String tag);
}

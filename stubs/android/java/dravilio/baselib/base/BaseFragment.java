// Stand-in for the base library: base of the fragments (ac, the hosting BaseFragmentActivity as _activity,
// its FragmentManager as fm, ApiCallback defaults).
package dravilio.baselib.base;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import dravilio.baselib.api.ApiCallback;
import dravilio.baselib.app.AppContext;
import dravilio.baselib.bean.NetResult;

public class BaseFragment extends Fragment implements ApiCallback {
	protected AppContext ac;
	protected BaseFragmentActivity _activity;
	protected FragmentManager fm;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		_activity = (BaseFragmentActivity) activity;
		ac = (AppContext) activity.getApplication();
		fm = _activity.getSupportFragmentManager();
	}

	@Override
	public void onApiStart(String tag) {
	}

	@Override
	public void onApiLoading(long count, long current, String tag) {
	}

	@Override
	public void onApiSuccess(NetResult res, String tag) {
	}

	@Override
	public void onApiFailure(Throwable t, int errorNo, String strMsg, String tag) {
		_activity.hideLoadingDlg();
	}

	@Override
	public void onParseError(String tag) {
		_activity.hideLoadingDlg();
	}
}

// Stand-in for the base library: base of the screens (ac, _activity, intent extras in mBundle,
// loading dialog, activity stack, ApiCallback defaults).
package dravilio.baselib.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import dravilio.baselib.api.ApiCallback;
import dravilio.baselib.app.AppContext;
import dravilio.baselib.app.AppManager;
import dravilio.baselib.bean.NetResult;

public class BaseActivity extends FragmentActivity implements View.OnClickListener, ApiCallback {
	protected AppContext ac;
	protected Activity _activity;
	protected Bundle mBundle;
	private ProgressDialog loadingDlg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ac = (AppContext) getApplication();
		_activity = this;
		mBundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
		AppManager.getAppManager().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		hideLoadingDlg();
		AppManager.getAppManager().removeActivity(this);
		super.onDestroy();
	}

	public <T extends View> T findView(int id) {
		return (T) findViewById(id);
	}

	public void showLoadingDlg() {
		if (loadingDlg == null) {
			loadingDlg = new ProgressDialog(this);
			loadingDlg.setMessage("加载中...");
		}
		if (!isFinishing()) {
			loadingDlg.show();
		}
	}

	public void hideLoadingDlg() {
		if (loadingDlg != null && loadingDlg.isShowing()) {
			loadingDlg.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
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
		hideLoadingDlg();
	}

	@Override
	public void onParseError(String tag) {
		hideLoadingDlg();
	}
}

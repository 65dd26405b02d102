/*
 * Settings screen holding the push switch and the sign-out entry. The switch starts from the
 * stored is_close_push flag and each toggle starts or stops push through MAppContext, while
 * sign-out only returns RESULT_OK to its caller.
 */
package com.dravilio.yayi.ui.activity.person;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dravilio.yayi.R;
import com.dravilio.yayi.app.MAppContext;
import com.dravilio.yayi.utils.AppUtil;

import dravilio.baselib.base.BaseActivity;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * @Description: 设置. The push switch works signed out too; sign-out answers RESULT_OK, on which
 * the 我的 tab clears the user.
 */
public class SetActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set);
		BaseLibTopbarView topbar = findView(R.id.topbar);
		topbar.setTitle("设置").setLeftImageButton(R.drawable.icon_back, null)
				.setLeftText("返回", UIHelper.finish(_activity));

		CheckBox push_cb = findView(R.id.push_cb);
		// The stored flag means closed, so the box shows its opposite.
		push_cb.setChecked(!ac.getBoolean("is_close_push"));
		// Attached after setChecked so setting the initial state doesn't fire a push change or a
		// request.
		push_cb.setOnCheckedChangeListener(this);

		View logout_tv = findView(R.id.logout_tv);
		if (ac.isLogin()) {
			logout_tv.setOnClickListener(this);
		} else {
			// Signed out there is nothing to sign out of, so the entry is hidden and gets no
			// listener.
			logout_tv.setVisibility(View.GONE);
		}
	}

	/**
	 * The server is told too when signed in: receive_status "1" receives pushes, "0" does not.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		MAppContext app = AppUtil.getMAppContext(ac);
		if (isChecked) {
			app.startPush();
		} else {
			app.stopPush();
		}
		if (ac.isLogin()) {
			AppUtil.getYayiApiClient(ac).updateReceiveStatus(isChecked ? "1" : "0", this);
		}
	}

	@Override
	public void onApiSuccess(NetResult res, String tag) {
		super.onApiSuccess(res, tag);
		// Only the receive-status call comes here; a refused one is reported, and the local push
		// state stays as toggled.
		if (!res.isOK()) {
			ac.handleErrorCode(_activity, res.error_code);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.logout_tv) {
			setResult(RESULT_OK);
			finish();
		}
	}
}

/*
 * Shows the payment-failure screen. It sets up the top bar, wires a retry button and requests the
 * system configuration. When the OK response tagged getSysConfList arrives, the configured contact
 * phone is written into phoneTv. The retry button only closes this screen, so the user returns to
 * the screen that opened it.
 */
package com.dravilio.yayi.ui.activity.vip;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dravilio.yayi.R;
import com.dravilio.yayi.bean.SysConfListBean;
import com.dravilio.yayi.utils.AppUtil;

import dravilio.baselib.base.BaseActivity;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

public class PayLoseActivity extends BaseActivity {
	private Button again_puy;
	private BaseLibTopbarView mBaseLibTopbarView;
	private TextView phoneTv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_puy_lose);
		initView();
	}

	//控件
	private void initView() {

		mBaseLibTopbarView=(BaseLibTopbarView) findViewById(R.id.topbar);
		mBaseLibTopbarView.setTitle(R.string.vip_result)
		.setLeftImageButton(R.drawable.icon_back, null)
		.setLeftText("返回", UIHelper.finish(_activity));

		again_puy=(Button) findViewById(R.id.again_puy_btn);
		// The activity itself is the click listener, so taps arrive in its onClick override.
		again_puy.setOnClickListener(this);
		phoneTv = this.findView(R.id.phone_tv);
		//接口
		AppUtil.getYayiApiClient(ac).getSysConfList(this);
	}
	@Override
	public void onApiSuccess(NetResult res, String tag){
		super.onApiSuccess(res,tag);

		if (res.isOK()) {
			if ("getSysConfList".equals(tag)){
				SysConfListBean sysConfBean=(SysConfListBean) res;
				// The contact phone comes from the content of the configuration response.
				phoneTv.setText(sysConfBean.getContent().getContact_phone());
			}
		} else {
			// Failed responses are passed to the shared error-code handler instead of updating the
			// phone text.
			ac.handleErrorCode(_activity, res.error_code);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.again_puy_btn:

			// Closing this screen brings the previous screen back so the user can try again.
			finish();
			break;

		default:
			break;
		}

	}
}

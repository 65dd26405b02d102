/*
 * Shows the payment-success screen, which holds only a titled top bar whose back action finishes
 * the activity.
 */
package com.dravilio.yayi.ui.activity.vip;

import android.os.Bundle;

import com.dravilio.yayi.R;

import dravilio.baselib.base.BaseActivity;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

public class PaySucceedActivity extends BaseActivity{
	private BaseLibTopbarView mBaseLibTopbarView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_puy_succeed);
		mBaseLibTopbarView=(BaseLibTopbarView) findViewById(R.id.topbar);
		mBaseLibTopbarView.setTitle(R.string.vip_result)
		.setLeftImageButton(R.drawable.icon_back, null)
		.setLeftText("返回", UIHelper.finish(_activity));
	}

}

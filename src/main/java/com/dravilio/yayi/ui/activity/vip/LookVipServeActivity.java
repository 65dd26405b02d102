/*
 * Shows a web page inside the app. On creation it sets up the top bar with a back action, requests
 * the system configuration list and shows a loading dialog. When an OK response tagged
 * getSysConfList arrives, render joins a fixed host prefix with the configured path and loads it
 * into the WebView. Error responses go to the shared error-code handler.
 */
package com.dravilio.yayi.ui.activity.vip;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dravilio.yayi.R;
import com.dravilio.yayi.bean.SysConfListBean;
import com.dravilio.yayi.utils.AppUtil;

import dravilio.baselib.base.BaseActivity;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

public class LookVipServeActivity extends BaseActivity{

	private BaseLibTopbarView mBaseLibTopbarView;
	private WebView webView_vip;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_look_vip_serve);
		initView();
	}

	/**
	 * 初始化视图
	 */
	private void initView(){
		mBaseLibTopbarView=(BaseLibTopbarView) findViewById(R.id.topbar);
		mBaseLibTopbarView.setTitle(R.string.vip_look)
		.setLeftImageButton(R.drawable.icon_back, null)
		.setLeftText("返回", UIHelper.finish(_activity));

		webView_vip = (WebView) findViewById(R.id.webview_vip_look);
		// The request is asynchronous, and its result comes back through onApiSuccess under the
		// tag getSysConfList.
		AppUtil.getYayiApiClient(ac).getSysConfList(this);
		showLoadingDlg();

	}

	@Override
	public void onApiSuccess(NetResult res, String tag){
		super.onApiSuccess(res,tag);
		// The dialog is hidden for every response, whether OK or not.
		hideLoadingDlg();
		if (res.isOK()) {
			if ("getSysConfList".equals(tag))
				render(res);
		} else {
			ac.handleErrorCode(_activity, res.error_code);
		}
	}

	/**
	 * 加载会员权益页面
	 */
	private void render(NetResult res){
		SysConfListBean sysConfBean=(SysConfListBean) res;
		webView_vip.getSettings().setJavaScriptEnabled(true);//设置是否支持JavaScript
		webView_vip.loadUrl("http://203.0.113.10/"+sysConfBean.getContent().getVip_right());
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// an external browser.
		webView_vip.setWebViewClient(new WebViewClient());
	}

}

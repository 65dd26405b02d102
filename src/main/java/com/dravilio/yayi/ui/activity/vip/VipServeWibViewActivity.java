/*
 * Shows the VIP service terms page in a WebView. On creation it sets up a top bar whose back
 * action finishes the activity, requests the system configuration list and shows a loading dialog.
 * The response arrives in onApiSuccess, which hides the dialog and either passes the result to
 * render or hands its error code to the app context. render loads a page whose path is the
 * service-term value from that response.
 */
package com.dravilio.yayi.ui.activity.vip;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dravilio.yayi.R;
import com.dravilio.yayi.bean.SysConfListBean;
import com.dravilio.yayi.utils.AppUtil;

import dravilio.baselib.base.BaseActivity;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

public class VipServeWibViewActivity extends BaseActivity {

	private BaseLibTopbarView mBaseLibTopbarView;
	private WebView webView_vip;// 内容

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vip_serve);
		initView();
	}

	private void initView() {
		mBaseLibTopbarView = (BaseLibTopbarView) findViewById(R.id.topbar);
		mBaseLibTopbarView.setTitle(R.string.vip_serve)
				.setLeftImageButton(R.drawable.icon_back, null)
				.setLeftText("返回", UIHelper.finish(_activity));// 回退

		webView_vip = (WebView) findViewById(R.id.webview_vip_serve);// 内容

		// The request is sent before the loading dialog is shown; onApiSuccess hides the dialog
		// whether or not the result is OK.
		AppUtil.getYayiApiClient(ac).getSysConfList(this);// 求网络
		showLoadingDlg();
	}

	/**
	 * 自定义接口返回处理方式
	 */
	@Override
	public void onApiSuccess(NetResult res, String tag) {
		super.onApiSuccess(res, tag);
		hideLoadingDlg();
		if (res.isOK()) {// 数据求到
			render(res);
		} else {
			ac.handleErrorCode(_activity, res.error_code);
		}
	}

	/**
	 * 渲染数据
	 * 
	 * @param res
	 */
	private void render(NetResult res) {
		// 显示详细内容（website）
		SysConfListBean sysConfBean = (SysConfListBean) res;// 强转
		WebSettings settings = webView_vip.getSettings();
		settings.setJavaScriptEnabled(true);
		// The service-term value is appended as a path to a fixed host, and JavaScript is enabled
		// on the settings just before loading.
		webView_vip.loadUrl("http://203.0.113.10/"
				+ sysConfBean.getContent().getService_term());// 加载url地址
		System.out.println("::::::::::::::::::::::::::::::::::::"
				+ sysConfBean.getContent().getService_term());
		// A plain WebViewClient makes links open inside this WebView instead of an external
		// browser; it is set after loadUrl.
		webView_vip.setWebViewClient(new WebViewClient());
	}

}

/*
 * Hosts a WebView that enables JavaScript and loads one fixed page as soon as the view is built.
 * No data is bound, so setBean is empty.
 */
package com.dravilio.yayi.itemviewtpl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dravilio.yayi.R;

import dravilio.baselib.bean.NetResult;
import dravilio.baselib.view.BaseTpl;

/**
 * Silences the lint warning that setJavaScriptEnabled(true) would raise.
 */
@SuppressLint("SetJavaScriptEnabled")
public class DoctorInfoTpl extends BaseTpl<NetResult> {

	private WebView webview;

	public DoctorInfoTpl(Context context) {
		super(context);
	}

	public DoctorInfoTpl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initView() {
		webview = findView(R.id.webview);
		 WebSettings settings = webview.getSettings();
	        settings.setJavaScriptEnabled(true);
	        webview.loadUrl("http://m.dentalinfo.example/");
	        // A plain WebViewClient keeps link taps loading inside this WebView instead of handing
	        // them to an outside browser.
	        webview.setWebViewClient(new WebViewClient());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_doctor_info_tpl;
	}

	@Override
	public void setBean(NetResult bean, int position) {

	}
}

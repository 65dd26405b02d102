/*
 * Shows a web page in a WebView under a "详情介绍" topbar. The page path arrives in the "url" extra
 * and is appended to a fixed server base. Both the back button and the back text finish the
 * activity.
 */
package com.dravilio.yayi.ui.activity.news;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dravilio.yayi.R;

import dravilio.baselib.base.BaseActivity;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * 类说明 详情介绍页面
 */
public class NewsViewPagerActivity extends BaseActivity {
	private BaseLibTopbarView topbar;
	private WebView webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_viewpager);
		initView();
	}

	private void initView() {
		topbar = (BaseLibTopbarView) findViewById(R.id.topbar_news);
		topbar.setTitle("详情介绍");
		topbar.setLeftImageButton(R.drawable.icon_back, UIHelper.finish(this))
				.setLeftText("返回", UIHelper.finish(_activity));
		// If the "url" extra is absent, string concatenation appends the text "null" to the base
		// address.
		String urls = mBundle.getString("url");
		System.out.println(urls);
		webview = (WebView) findViewById(R.id.webview_news);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.loadUrl("http://203.0.113.10/" + urls);// 加载需要显示的网页
		System.out.println("ServerConstant.BASEURL + urls++++++++++++++++"
				+ "http://203.0.113.10/" + urls);
		// Setting a plain WebViewClient keeps link navigation inside this WebView instead of
		// handing it to a browser.
		webview.setWebViewClient(new WebViewClient());

	}
}

/*
 * Shows one news article and lets the user collect it or open its comments. initView requests
 * newsDetail. Its response fills the title, author and time, sets the collect icon and loads the
 * article page. All server replies arrive in onApiSuccess and are told apart by tag. The
 * is_collect string, "1" or "0", links the rendered state to the right button: it decides whether
 * a tap sends collect or deleteCollect. It only changes after the server confirms.
 */
package com.dravilio.yayi.ui.activity.news;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dravilio.login.view.LoginActivity;
import com.dravilio.yayi.R;
import com.dravilio.yayi.bean.NewsDetailBean;
import com.dravilio.yayi.utils.AppUtil;

import dravilio.baselib.base.BaseActivity;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;
import dravilio.baselib.widget.ScrollViewWidthListener;

/**
 * 类说明 资讯详情
 */
public class NewsDetailsActivity extends BaseActivity implements
		View.OnClickListener {
	private String news_id;
	/** 收藏状态 */
	private String is_collect;
	private BaseLibTopbarView topbar;
	/** 标题 */
	private TextView details_title_tv;
	/** 作者 */
	private TextView details_author_tv;
	/** 时间 */
	private TextView details_time_tv;
	/** 详情内容 */
	private ScrollViewWidthListener mScrollViewWidthListener;
	/** webview进行网页加载 */
	private WebView webview;
	private View view, tab1, tab2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_details);
		initView();

	}

	private void initView() {
		topbar = (BaseLibTopbarView) findViewById(R.id.topbar);
		topbar.setTitle("");
		topbar.setLeftImageButton(R.drawable.icon_back, UIHelper.finish(this))
				.setRightImageButton(R.drawable.icon_collect, this)
				.setRight2ImageButton(R.drawable.comment, this)
				.setLeftText("返回", UIHelper.finish(_activity));
		view = findView(R.id.view);
		mScrollViewWidthListener = findView(R.id.scroll_news);
		news_id = mBundle.getString("news_id");
		details_title_tv = findView(R.id.details_title_tv);
		details_author_tv = findView(R.id.details_author_tv);
		details_time_tv = findView(R.id.details_time_tv);
		webview = (WebView) findViewById(R.id.webview_news_detail);
		webview.setHorizontalScrollBarEnabled(false);
		webview.setVerticalScrollBarEnabled(false);
		// The request is sent first and the loading dialog opened second. The reply comes back in
		// onApiSuccess with tag "newsDetail".
		AppUtil.getYayiApiClient(ac).newsDetail(news_id, this);
		showLoadingDlg();

	}

	@Override
	public void onApiSuccess(NetResult res, String tag) {
		super.onApiSuccess(res, tag);
		// The topbar progress bar is hidden for every reply, including newsDetail, where it was
		// never shown.
		topbar.hideProgressBar();
		hideLoadingDlg();
		if (res.isOK()) {
			if ("newsDetail".equals(tag)) {
				render(res);
			}
			if ("collect".equals(tag)) {
				topbar.setRightImageButton(R.drawable.icon_is_collected);
				// is_collect is updated only after the server confirms, so the next tap on the
				// button sends deleteCollect.
				is_collect = "1";
				UIHelper.t(_activity, "收藏成功");
				System.out.println("成功收藏后is_collect:::::" + is_collect);
			}

			if ("deleteCollect".equals(tag)) {
				topbar.setRightImageButton(R.drawable.icon_collect);
				is_collect = "0";
				System.out.println("删除收藏后is_collect:::::" + is_collect);
				UIHelper.t(_activity, "已取消收藏");
			}
		} else {
			// A non-OK reply for any tag is passed to the shared error handler.
			ac.handleErrorCode(_activity, res.error_code);
		}
	}

	/**
	 * 类说明 资讯详情渲染
	 */
	private void render(NetResult res) {
		// The cast relies on the "newsDetail" reply object being a NewsDetailBean.
		NewsDetailBean detailBean = (NewsDetailBean) res;
		details_title_tv.setText(detailBean.getContent().getNews_title());
		details_author_tv.setText(detailBean.getContent().getAuthor());
		details_time_tv.setText(detailBean.getContent().getSend_time());
		// The server's value replaces the local state. "1" shows the collected icon; any other
		// value shows the plain one.
		is_collect = detailBean.getContent().getIs_collected();
		if ("1".equals(is_collect)) {
			topbar.setRightImageButton(R.drawable.icon_is_collected, this);
		} else {
			topbar.setRightImageButton(R.drawable.icon_collect, this);
		}
		// JavaScript is enabled before loadUrl. The relative news_url is appended to a fixed
		// server base.
		webview.getSettings().setJavaScriptEnabled(true);
		webview.loadUrl("http://203.0.113.10/"
				+ detailBean.getContent().getNews_url());
		// 覆盖WebView默认通过第三方或系统浏览器打开网页的行为，使网页用WebView打开
		webview.setWebViewClient(new WebViewClient());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/** 评论 */
		case R.id.right2_ib:
			// The "news_id" key is the one CommentListActivity reads from its bundle.
			Bundle bundle = new Bundle();
			bundle.putString("news_id", news_id);
			UIHelper.jump(this, CommentListActivity.class, bundle);
			break;
		/** 收藏 */
		case R.id.right_ib:
			// The same record_type "2" goes with both collect and deleteCollect.
			String record_type = "2";
			if (ac.isAccess()) {
				// Only the exact string "0" sends collect. Any other value, including null before
				// newsDetail has rendered, sends deleteCollect.
				if ("0".equals(is_collect)) {
					AppUtil.getYayiApiClient(ac).collect(news_id, record_type,
							this);
				} else {
					AppUtil.getYayiApiClient(ac).deleteCollect(news_id,
							record_type, this);
				}
				topbar.showProgressBar();
				showLoadingDlg();
			} else {
				// The login screen is started with request 5050 when the user has no access.
				UIHelper.jumpForResult(_activity, LoginActivity.class,
						5050);
			}
			break;
		default:
			break;
		}

	}
}

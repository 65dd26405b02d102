/*
 * Lists the comments for one news item and lets a logged-in user post a new one.
 * CommentListDataSource loads the list from the "news_id" extra. Tapping the write area opens
 * CommentWriteDialog, or the login screen when there is no access. Publishing from the dialog
 * calls commentNews with this activity as callback. A successful "commentNews" response, or any
 * child activity returning RESULT_OK, refreshes the list through listViewHelper.
 */
package com.dravilio.yayi.ui.activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import com.dravilio.login.view.LoginActivity;
import com.dravilio.yayi.R;
import com.dravilio.yayi.datasource.CommentListDataSource;
import com.dravilio.yayi.itemviewtpl.CommentListFristTpl;
import com.dravilio.yayi.ui.customview.CommentWriteDialog;
import com.dravilio.yayi.utils.AppUtil;

import dravilio.baselib.base.BaseListActivity;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataSource;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/** 
* 类说明 评论列表
*/
public class CommentListActivity extends BaseListActivity<NetResult> implements
		View.OnClickListener, CommentWriteDialog.CommentWriteActionListenr,
		RatingBar.OnRatingBarChangeListener {
	/** 标题栏 */
	private BaseLibTopbarView topbar;
	private String news_id;
	/** 写评论布局 */
	private FrameLayout write_comment_fl;
	/** 评论弹出框 */
	private CommentWriteDialog writeDialog;
	/** 星星等级,评论框 */
	private RatingBar score_rating;
	private EditText write_comment_edit;
	private float score;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		topbar = (BaseLibTopbarView) findViewById(R.id.topbar_comment_list);
		topbar.setTitle("评论列表");
		topbar.setLeftImageButton(R.drawable.icon_back, null).setLeftText("返回",
				UIHelper.finish(_activity));
		// This copy of the id is used when publishing. getDataSource reads the same bundle key
		// itself.
		news_id = mBundle.getString("news_id");
		initView();
	}

	private void initView() {
		write_comment_fl = (FrameLayout) findViewById(R.id.write_comment_fl);
		write_comment_fl.setOnClickListener(this);
		// The dialog layout is inflated with a null parent only to reach its rating bar and edit
		// text. This code never attaches that view to a window.
		View view = LayoutInflater.from(_activity).inflate(
				R.layout.dialog_write_comment, null);
		score_rating = (RatingBar) view.findViewById(R.id.score_rating);

		score_rating.setOnRatingBarChangeListener(this);
		write_comment_edit = (EditText) view
				.findViewById(R.id.write_comment_edit);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.write_comment_fl:
			if (ac.isAccess()) {
				writeDialog = new CommentWriteDialog(_activity,
						R.style.comment_dialog);
				writeDialog.setListener(this);
				writeDialog.show();
			} else {
				// The login screen is started with request 10087. onActivityResult refreshes the
				// list when it comes back with RESULT_OK.
				UIHelper.jumpForResult(_activity, LoginActivity.class,
						10087);
			}

			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is not checked, so any child activity finishing with RESULT_OK triggers a
		// reload.
		if (resultCode == RESULT_OK) {
			listViewHelper.refresh();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_comment_list;
	}

	@Override
	protected IDataSource getDataSource() {
		return new CommentListDataSource(_activity,
				mBundle.getString("news_id"));
	}

	@Override
	protected Class getTemplateClass() {
		return CommentListFristTpl.class;
	}

	@Override
	public void onClickCancel() {
		UIHelper.t(_activity, "取消");
	}

	@Override
	public void onClickPublish(String content, float rating) {
		// The float is sent as text, so 4.5f becomes "4.5" and 3f becomes "3.0".
		String ratings = rating + "";
		try {
			AppUtil.getYayiApiClient(ac).commentNews(news_id, ratings, content,
					this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onApiStart(String tag) {
		super.onApiStart(tag);
		// The loading dialog opened here is closed in onApiSuccess for every successful response,
		// whatever its tag.
		showLoadingDlg();
	}

	@Override
	public void onApiSuccess(NetResult res, String tag) {
		super.onApiSuccess(res, tag);
		hideLoadingDlg();
		// A non-OK result only closes the dialog. No message is shown and the list is left as it
		// was.
		if (res.isOK()) {
			if ("commentNews".equals(tag)) {
				UIHelper.t(_activity, "评论成功");
				listViewHelper.refresh();
			}
		}
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		score = score_rating.getNumStars();
	}
}

/*
 * Bottom-anchored dialog for writing a comment with a star rating. Both constructors run init,
 * which pins the window to the bottom of the screen, inflates the layout at full screen width and
 * wires the cancel and publish buttons to onClick. onClick reports the user's choice to the
 * optional listener given through setListener and then dismisses. Publishing is refused with a
 * toast while the trimmed text is empty.
 */
package com.dravilio.yayi.ui.customview;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RatingBar;

import com.dravilio.yayi.R;
import com.dravilio.yayi.app.MAppContext;

import dravilio.baselib.utils.UIHelper;

public class CommentWriteDialog extends Dialog implements
		android.view.View.OnClickListener {
	private Context context;
	private CommentWriteActionListenr listener;
	 // 星星
	private	RatingBar score_rating;
	// EditText
	private	EditText write_comment_edit;

	public CommentWriteDialog(Context context) {
		super(context);
		init(context);
	}

	public CommentWriteDialog(Context context, int themeResId) {
		super(context, themeResId);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		/*
		 * 获取Window对象，并设置Window的LayoutParams属性
		 */
		Window w = getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		// 位于底部
		lp.gravity = Gravity.BOTTOM;
		lp.height = LayoutParams.WRAP_CONTENT;
		lp.width = LayoutParams.WRAP_CONTENT;
		w.setAttributes(lp);
		/**
		 * 把布局文件转化为对应的View
		 */
		View contentView = View.inflate(context,
				R.layout.dialog_write_comment, null);
		/**
		 * 设置宽度为屏幕的宽，高度自适应
		 */
		ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(
				(int) getScreenWidth(), LayoutParams.WRAP_CONTENT);
		// The width is the screen width in pixels from getScreenWidth, so the dialog spans the
		// display while its height follows the content.
		setContentView(contentView, p);
		// 给区域注册事件
		contentView.findViewById(R.id.cancel_btn).setOnClickListener(this);
		contentView.findViewById(R.id.publish_btn).setOnClickListener(this);
		score_rating=(RatingBar)contentView.findViewById(R.id.score_rating);
		write_comment_edit=(EditText )contentView.findViewById(R.id.write_comment_edit);
	}

	/**
	 * Reads the default display's metrics through the application context, so it needs no
	 * Activity; each static helper below calls it again for fresh values.
	 */
	public static DisplayMetrics getDisplayMetrics() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		((WindowManager) MAppContext.getInstance().getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getMetrics(displaymetrics);
		((WindowManager) MAppContext.getInstance().getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getMetrics(displaymetrics);
		return displaymetrics;
	}

	public static float getScreenHeight() {
		DisplayMetrics dm = getDisplayMetrics();
		return dm.heightPixels;
	}

	public static float getScreenWidth() {
		DisplayMetrics dm = getDisplayMetrics();
		return dm.widthPixels;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_btn:
			// Cancel dismisses the dialog even when no listener has been set.
			if (listener != null) {
				listener.onClickCancel();
			}
			this.dismiss();
			break;
		case R.id.publish_btn:
			float rating = score_rating.getRating();
		  	String content = write_comment_edit.getText().toString().trim();
			// Text made only of whitespace trims to empty and is rejected as well; the break
			// leaves the dialog open and the listener uncalled.
			if(content.equals("")) {
				UIHelper.t(context, "评论内容不能为空");
				break;
			}
			if (listener != null) {
				// The score is the RatingBar's current value; without a listener the comment is
				// dropped, but the dialog still closes.
				listener.onClickPublish(content, rating);
			}
			this.dismiss();
			break;
		}
	}

	public void setListener(CommentWriteActionListenr listener) {
		this.listener = listener;
	}

	public interface CommentWriteActionListenr {
		void onClickCancel();

		void onClickPublish(String content, float score);
	}
}

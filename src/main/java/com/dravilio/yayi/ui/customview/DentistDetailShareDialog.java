/*
 * A bottom-anchored, full-width share dialog: show fills the preview views and opens it, and a tap
 * on any target or on cancel dismisses it and, when the context implements
 * ShareDialogActionListenr, calls the matching method on it.
 */
package com.dravilio.yayi.ui.customview;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravilio.yayi.R;

import dravilio.baselib.app.AppContext;

/**
 * Bottom dialog that previews what is shared (picture, title, text, link) and offers four targets.
 * The context is the listener when it implements ShareDialogActionListenr.
 */
public class DentistDetailShareDialog extends Dialog implements View.OnClickListener {
	private ShareDialogActionListenr listener;

	public DentistDetailShareDialog(Context context) {
		super(context);
		// A context without the interface leaves listener null, so the buttons only close the
		// dialog.
		if (context instanceof ShareDialogActionListenr) {
			listener = (ShareDialogActionListenr) context;
		}
		// Must precede setContentView, as the platform requires window features to be requested
		// before content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_share);
		// Set after setContentView so the window spans the screen width and sits at the bottom.
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		findViewById(R.id.share_wechat).setOnClickListener(this);
		findViewById(R.id.share_wechat_friends).setOnClickListener(this);
		findViewById(R.id.share_qzone).setOnClickListener(this);
		findViewById(R.id.share_qq).setOnClickListener(this);
		findViewById(R.id.share_cancel).setOnClickListener(this);
	}

	/**
	 * img is a bare file name on the picture server. Any value may be null before the detail has
	 * loaded.
	 */
	public void show(String url, String title, String content, String img) {
		ImageView share_iv = (ImageView) findViewById(R.id.share_iv);
		if (TextUtils.isEmpty(img)) {
			// Without a picture name the preview image is hidden instead of left blank.
			share_iv.setVisibility(View.GONE);
		} else {
			((AppContext) getContext().getApplicationContext()).setImage(share_iv, img);
		}
		((TextView) findViewById(R.id.share_title)).setText(title);
		((TextView) findViewById(R.id.share_content)).setText(content);
		((TextView) findViewById(R.id.share_url)).setText(url);
		// Opens the dialog only after the views are filled.
		show();
	}

	@Override
	public void onClick(View v) {
		// Dismissed before the listener runs, so the dialog is gone whatever the listener does;
		// the cancel button reaches only this step and the default case.
		dismiss();
		if (listener == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.share_wechat:
			listener.onClickWechat();
			break;
		case R.id.share_wechat_friends:
			listener.onClickWechatFrients();
			break;
		case R.id.share_qzone:
			listener.onClickQzone();
			break;
		case R.id.share_qq:
			listener.onClickQQ();
			break;
		default:
			break;
		}
	}

	/**
	 * Implemented by the host screen, with one method per share target.
	 */
	public interface ShareDialogActionListenr {
		void onClickWechat();

		void onClickWechatFrients();

		void onClickQzone();

		void onClickQQ();
	}
}

package com.dravilio.yayi.ui.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dravilio.yayi.R;

/**
 * Confirmation dialog: a title, an optional message, a confirm and a cancel button. The dialog
 * closes on either button and then tells the listener.
 */
public class VerificationDialog extends Dialog implements View.OnClickListener {
	private VerificationDialogInterface listener;

	public VerificationDialog(Context context, String title, String message,
			String confirmText, String cancelText) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_verification);
		((TextView) findViewById(R.id.title_tv)).setText(title);
		TextView message_tv = (TextView) findViewById(R.id.message_tv);
		// A null message leaves only the title.
		if (message != null) {
			message_tv.setText(message);
		} else {
			message_tv.setVisibility(View.GONE);
		}
		TextView confirm_tv = (TextView) findViewById(R.id.confirm_tv);
		TextView cancel_tv = (TextView) findViewById(R.id.cancel_tv);
		confirm_tv.setText(confirmText);
		cancel_tv.setText(cancelText);
		confirm_tv.setOnClickListener(this);
		cancel_tv.setOnClickListener(this);
	}

	public void setClicklistener(VerificationDialogInterface listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (listener == null) {
			return;
		}
		if (v.getId() == R.id.confirm_tv) {
			listener.doConfirm();
		} else {
			listener.doCancel();
		}
	}

	public interface VerificationDialogInterface {
		void doConfirm();

		void doCancel();
	}
}

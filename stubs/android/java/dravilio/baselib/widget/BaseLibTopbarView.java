// Stand-in for the base library: the screens' top bar (layout base_lib_topbar: left image and text,
// title, right text, right image buttons right_ib / right2_ib, progress bar).
package dravilio.baselib.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import dravilio.baselib.R;

public class BaseLibTopbarView extends FrameLayout {
	private static final int BAR_COLOR = 0xFFF5B800;
	private final View bar;
	private final View leftArea;
	private final ImageView leftIb;
	private final TextView leftTv;
	private final TextView titleTv;
	private final TextView rightTv;
	private final ImageView rightIb;
	private final ImageView right2Ib;
	private final View progressBar;

	public BaseLibTopbarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.base_lib_topbar, this);
		bar = findViewById(R.id.ll_topbar);
		leftArea = findViewById(R.id.base_lib_left_ll);
		leftIb = (ImageView) findViewById(R.id.left_ib);
		leftTv = (TextView) findViewById(R.id.left_tv);
		titleTv = (TextView) findViewById(R.id.title_tv);
		rightTv = (TextView) findViewById(R.id.right_tv);
		rightIb = (ImageView) findViewById(R.id.right_ib);
		right2Ib = (ImageView) findViewById(R.id.right2_ib);
		progressBar = findViewById(R.id.base_lib_progress);
		setMode(1);
	}

	public BaseLibTopbarView setTitle(String title) {
		titleTv.setText(title);
		return this;
	}

	public BaseLibTopbarView setTitle(int resId) {
		titleTv.setText(resId);
		return this;
	}

	public TextView getTitle_tv() {
		return titleTv;
	}

	/** The left image and the left text are one click area; a null listener keeps the one set before. */
	public BaseLibTopbarView setLeftImageButton(int resId, OnClickListener l) {
		leftIb.setImageResource(resId);
		leftIb.setVisibility(VISIBLE);
		if (l != null) {
			leftArea.setOnClickListener(l);
		}
		return this;
	}

	public BaseLibTopbarView setLeftText(String text, OnClickListener l) {
		leftTv.setText(text);
		leftTv.setVisibility(VISIBLE);
		if (l != null) {
			leftArea.setOnClickListener(l);
		}
		return this;
	}

	public BaseLibTopbarView setRightImageButton(int resId, OnClickListener l) {
		setRightImageButton(resId);
		rightIb.setOnClickListener(l);
		return this;
	}

	/** Changes the icon only; the listener stays. */
	public void setRightImageButton(int resId) {
		rightIb.setImageResource(resId);
		rightIb.setVisibility(VISIBLE);
	}

	public BaseLibTopbarView setRight2ImageButton(int resId, OnClickListener l) {
		right2Ib.setImageResource(resId);
		right2Ib.setVisibility(VISIBLE);
		right2Ib.setOnClickListener(l);
		return this;
	}

	public BaseLibTopbarView setRightText(String text, OnClickListener l) {
		rightTv.setText(text);
		rightTv.setVisibility(VISIBLE);
		rightTv.setOnClickListener(l);
		return this;
	}

	public void showRight_tv() {
		rightTv.setVisibility(VISIBLE);
	}

	public void hideRight_tv() {
		rightTv.setVisibility(GONE);
	}

	/** 1: solid bar; 2: see-through bar over the page's own header. */
	public BaseLibTopbarView setMode(int mode) {
		bar.setBackgroundColor(mode == 2 ? Color.TRANSPARENT : BAR_COLOR);
		return this;
	}

	public void showProgressBar() {
		progressBar.setVisibility(VISIBLE);
	}

	public void hideProgressBar() {
		progressBar.setVisibility(GONE);
	}
}

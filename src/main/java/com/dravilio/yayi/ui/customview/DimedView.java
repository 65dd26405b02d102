package com.dravilio.yayi.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.dravilio.yayi.R;

/**
 * Dimmed panel laid over a screen, holding a list of options at its top. It starts closed; a tap
 * on the dim area closes it. The listener hears every open and close.
 */
public class DimedView extends FrameLayout implements View.OnClickListener {
	private ListView listView;
	private OpenCloseListener listener;

	public DimedView(Context context) {
		super(context);
		init(context);
	}

	public DimedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.view_dimed, this, true);
		listView = (ListView) findViewById(R.id.dimed_list);
		findViewById(R.id.dimed_bg).setOnClickListener(this);
		setVisibility(View.GONE);
	}

	public ListView getListView() {
		return listView;
	}

	public void setOpenCloseListener(OpenCloseListener listener) {
		this.listener = listener;
	}

	private boolean isShowing() {
		return getVisibility() == View.VISIBLE;
	}

	/**
	 * Only a change of state is reported, so a listener that closes the panel again is not called
	 * back in a loop.
	 */
	public void show() {
		if (isShowing()) {
			return;
		}
		setVisibility(View.VISIBLE);
		if (listener != null) {
			listener.open();
		}
	}

	public void close() {
		if (!isShowing()) {
			return;
		}
		setVisibility(View.GONE);
		if (listener != null) {
			listener.close();
		}
	}

	@Override
	public void onClick(View v) {
		close();
	}

	public interface OpenCloseListener {
		void open();

		void close();
	}
}

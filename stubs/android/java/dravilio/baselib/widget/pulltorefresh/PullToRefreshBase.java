// Stand-in for the base library: pull-down-to-refresh container. While the content is at its top,
// dragging down shows a header; releasing past the threshold calls onPullDownToRefresh, and
// onPullDownRefreshComplete hides the header again.
package dravilio.baselib.widget.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	public interface OnRefreshListener<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private final TextView header;
	private final int threshold;
	private final int touchSlop;
	private OnRefreshListener<T> listener;
	private float downY;
	private boolean dragging;
	private boolean refreshing;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		threshold = (int) (60 * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setTextColor(Color.GRAY);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	/** Adds the scrolling content under the header. */
	protected void setRefreshableView(T view) {
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	/** True when the content is scrolled to its top. */
	protected abstract boolean isReadyForPullDown();

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.listener = listener;
	}

	/** Pull-up loading is not offered by this stand-in (the app only switches it off). */
	public void setPullLoadEnabled(boolean enabled) {
	}

	public void onPullDownRefreshComplete() {
		refreshing = false;
		setHeaderHeight(0);
	}

	public void onPullUpRefreshComplete() {
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			dragging = false;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing
				&& ev.getY() - downY > touchSlop && isReadyForPullDown()) {
			dragging = true;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!refreshing) {
				int h = (int) Math.max(0, (ev.getY() - downY) / 2);
				setHeaderHeight(h);
				header.setText(h >= threshold ? "松开刷新" : "下拉刷新");
			}
			return true;
		case MotionEvent.ACTION_UP:
			dragging = false;
			if (!refreshing && header.getLayoutParams().height >= threshold) {
				refreshing = true;
				setHeaderHeight(threshold);
				header.setText("正在刷新...");
				if (listener != null) {
					listener.onPullDownToRefresh(this);
				}
			} else if (!refreshing) {
				setHeaderHeight(0);
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			if (!refreshing) {
				setHeaderHeight(0);
			}
			return true;
		default:
			return super.onTouchEvent(ev);
		}
	}

	private void setHeaderHeight(int h) {
		header.getLayoutParams().height = h;
		header.requestLayout();
	}
}

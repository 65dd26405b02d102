// Stand-in for the base library: a ScrollView that reports when a child of its content scrolls into
// or out of sight.
package dravilio.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class ScrollViewWidthListener extends ScrollView {
	public interface onChildViewVisibilityChangedListener {
		void onChildViewVisibilityChanged(int index, View v, boolean becameVisible);
	}

	private onChildViewVisibilityChangedListener listener;
	/** Last known in-sight state of each content child, by index. */
	private final SparseBooleanArray inSight = new SparseBooleanArray();

	public ScrollViewWidthListener(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnChildViewVisibilityChangedListener(onChildViewVisibilityChangedListener l) {
		this.listener = l;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		check(false);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		check(true);
	}

	/** Records each child's state; with report, tells the listener about the changes. */
	private void check(boolean report) {
		if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
			return;
		}
		ViewGroup content = (ViewGroup) getChildAt(0);
		int top = getScrollY();
		int bottom = top + getHeight();
		for (int i = 0; i < content.getChildCount(); i++) {
			View child = content.getChildAt(i);
			int childTop = content.getTop() + child.getTop();
			boolean now = childTop + child.getHeight() > top && childTop < bottom;
			if (report && listener != null && inSight.indexOfKey(i) >= 0 && inSight.get(i) != now) {
				listener.onChildViewVisibilityChanged(i, child, now);
			}
			inSight.put(i, now);
		}
	}
}

// Stand-in for the base library: one tab per page title of a ViewPager; tapping a tab shows its page,
// and the selected tab (coloured, underlined) follows the pager.
package dravilio.baselib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PagerSlidingTabStrip extends LinearLayout {
	private static final int SELECTED = 0xFFF5B800;
	private static final int NORMAL = 0xFF666666;
	private final Paint paint = new Paint();
	private ViewPager pager;
	private boolean showRightIcon;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setWillNotDraw(false);
	}

	public void setViewPager(final ViewPager pager) {
		this.pager = pager;
		removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int index = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setOnClickListener(v -> pager.setCurrentItem(index));
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				select(position);
			}
		});
		select(pager.getCurrentItem());
	}

	/** Shows a divider at the right of every tab but the last. */
	public void setShowRigthIcon(boolean show) {
		showRightIcon = show;
		invalidate();
	}

	private void select(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			((TextView) getChildAt(i)).setTextColor(i == position ? SELECTED : NORMAL);
		}
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (pager == null || pager.getCurrentItem() >= getChildCount()) {
			return;
		}
		int h = getHeight();
		View tab = getChildAt(pager.getCurrentItem());
		paint.setColor(SELECTED);
		canvas.drawRect(tab.getLeft(), h - 3 * getResources().getDisplayMetrics().density, tab.getRight(), h, paint);
		if (showRightIcon) {
			paint.setColor(0xFFDDDDDD);
			for (int i = 0; i < getChildCount() - 1; i++) {
				int right = getChildAt(i).getRight();
				canvas.drawRect(right - 1, h / 4, right, h * 3 / 4, paint);
			}
		}
	}
}

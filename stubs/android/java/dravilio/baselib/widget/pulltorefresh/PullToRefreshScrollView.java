// Stand-in for the base library: pull-to-refresh around a ScrollView (a ScrollViewWidthListener).
package dravilio.baselib.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import dravilio.baselib.widget.ScrollViewWidthListener;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {
	public ScrollView scrollView;

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scrollView = new ScrollViewWidthListener(context, null);
		setRefreshableView(scrollView);
	}

	@Override
	protected boolean isReadyForPullDown() {
		return scrollView.getScrollY() == 0;
	}
}

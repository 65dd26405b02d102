/*
 * Drives the news tab of the main screen against the test server. The type tabs are built from the
 * server's news types, and each pager page loads the list for its own type. The banner holds the
 * first type's banners and opens a web page, while a list row opens the news detail. The second
 * test removes a type on the server after the tabs are built, so that tab's request is refused and
 * the server's message appears as a toast.
 */
package com.dravilio.yayi.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.dravilio.yayi.AppTestBase;
import com.dravilio.yayi.R;
import com.dravilio.yayi.ui.activity.news.NewsDetailsActivity;
import com.dravilio.yayi.ui.activity.news.NewsViewPagerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NewsFragmentTest extends AppTestBase {

	@Test
	public void newsTabShowsOneListPerTypeBannerAndDetail() {
		MainActivity main = startMain();
		main.findViewById(R.id.tab_news).performClick();
		// Child 1 of the content container holds the news fragment once its tab has been tapped;
		// the vip test reads child 2 in the same way.
		View news = ((ViewGroup) main.findViewById(R.id.main_content)).getChildAt(1);
		ViewGroup tabs = (ViewGroup) news.findViewById(R.id.tabs);
		// The tab headers come from an asynchronous request for news types, so the test waits for
		// all three to exist before reading their labels.
		waitFor(() -> tabs.getChildCount() == 3);
		assertEquals("口腔保健\n牙齿美容\n行业动态\n", texts(tabs));
		ViewPager pages = (ViewPager) news.findViewById(R.id.pager1);
		FragmentPagerAdapter adapter = (FragmentPagerAdapter) pages.getAdapter();
		ListView first = (ListView) adapter.getItem(0).getView().findViewById(R.id.listView);
		waitFor(() -> texts(first).contains("牙线和牙缝刷怎么选"));
		// The first type has three items on the server, so the list shows exactly three rows and
		// no more.
		assertEquals(3, first.getCount());
		tabs.getChildAt(1).performClick();
		// Tapping a header moves the pager to the page with the same index, here page 1 for the
		// second type.
		assertEquals(1, pages.getCurrentItem());
		Fragment second = adapter.getItem(1);
		waitFor(() -> texts(second.getView()).contains("冷光美白安全吗"));

		// the banner shows the first type's two banners; a tap opens its page
		ViewPager banner = (ViewPager) ((ViewGroup) news.findViewById(R.id.banner)).getChildAt(0);
		waitFor(() -> banner.getChildCount() == 2);
		// Child 1 is the second of the two banners; tapping it starts the page screen, whose web
		// view must load that banner's page.
		banner.getChildAt(1).performClick();
		NewsViewPagerActivity page = next(main);
		WebView web = (WebView) page.findViewById(R.id.webview_news);
		assertEquals("http://203.0.113.10/page/news3.html", shadowOf(web).getLastLoadedUrl());

		// a news row opens its detail
		first.getChildAt(1).findViewById(R.id.information_itme).performClick();
		NewsDetailsActivity detail = next(main);
		waitFor(() -> texts(detail.getWindow().getDecorView()).contains("牙线和牙缝刷怎么选"));
	}

	/** A news type that the server no longer knows: its page shows the server's answer. */
	@Test
	public void refusedTypeShowsTheServersError() {
		MainActivity main = startMain();
		main.findViewById(R.id.tab_news).performClick();
		ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_content)).getChildAt(1).findViewById(R.id.tabs);
		waitFor(() -> tabs.getChildCount() == 3);
		// Removing index 2 after the tabs exist leaves the third header pointing at a type the
		// server no longer lists, so loading that page fails with the server's own error text.
		server.news().getAsJsonArray("news_types").remove(2);
		tabs.getChildAt(2).performClick();
		waitFor(() -> "该资讯类型不存在".equals(ShadowToast.getTextOfLatestToast()));
	}
}

/*
 * Checks the news detail screen for news 4: its title, department and date, the article page,
 * collecting it only when signed in and removing it again, and the comments button opening the
 * list for the same news. The static open helper builds any activity with a news_id extra and is
 * used by CommentListActivityTest too.
 */
package com.dravilio.yayi.ui.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.dravilio.login.view.LoginActivity;
import com.dravilio.yayi.AppTestBase;
import com.dravilio.yayi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class NewsDetailsActivityTest extends AppTestBase {

	/**
	 * The intent targets cls with a news_id extra, which both news screens read.
	 */
	static <T extends android.app.Activity> T open(Class<T> cls, String newsId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("news_id", newsId);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private JsonArray newsCollects() {
		// News favourites sit under key "2" of the user's collects, while doctor favourites sit
		// under key "1".
		return server.user(PATIENT).getAsJsonObject("collects").getAsJsonArray("2");
	}

	@Test
	public void detailShowsNewsCollectsAndOpensComments() {
		NewsDetailsActivity detail = open(NewsDetailsActivity.class, "4");
		View root = detail.getWindow().getDecorView();
		waitFor(() -> texts(root).contains("冷光美白安全吗"));
		assertEquals("冷光美白安全吗\n美学修复科\n2025-03-08\n", texts(root.findViewById(R.id.scroll_news)));
		WebView web = (WebView) detail.findViewById(R.id.webview_news_detail);
		assertEquals("http://203.0.113.10/page/news4.html", shadowOf(web).getLastLoadedUrl());

		// signed out: collecting asks for sign-in
		detail.findViewById(R.id.right_ib).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		signIn(PATIENT);
		// Once signed in, the same button adds the news to the server's favourites, and a second
		// tap removes it again.
		detail.findViewById(R.id.right_ib).performClick();
		waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(newsCollects().contains(new JsonPrimitive("4")));
		detail.findViewById(R.id.right_ib).performClick();
		waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(newsCollects().contains(new JsonPrimitive("4")));

		detail.findViewById(R.id.right2_ib).performClick();
		Intent comments = shadowOf(detail).getNextStartedActivity();
		assertEquals(CommentListActivity.class.getName(), comments.getComponent().getClassName());
		// The comments screen receives the same news_id as the detail screen.
		assertEquals("4", comments.getStringExtra("news_id"));
	}
}

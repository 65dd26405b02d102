/*
 * Checks the news comment list. It opens for news 1 through the helper in NewsDetailsActivityTest
 * and shows the existing comments. Writing is refused while signed out and for empty text. A
 * written comment is saved on the server and shows first in the list with its star rating.
 */
package com.dravilio.yayi.ui.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.dravilio.login.view.LoginActivity;
import com.dravilio.yayi.AppTestBase;
import com.dravilio.yayi.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CommentListActivityTest extends AppTestBase {

	@Test
	public void listShowsCommentsAndAWrittenOne() {
		// The shared helper builds the screen with a news_id extra of "1".
		CommentListActivity list = NewsDetailsActivityTest.open(CommentListActivity.class, "1");
		View rows = list.findViewById(R.id.listView);
		// Each comment shows its text, then the author and time, and the next comment follows.
		waitFor(() -> texts(rows).contains("原来一直刷错了，学到了。\n张小明   2025-04-01 21:10\n很实用。"));

		// signed out: writing asks for sign-in
		list.findViewById(R.id.write_comment_fl).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(list).getNextStartedActivity().getComponent().getClassName());

		signIn(PATIENT);
		// The user's comment count is taken first so the empty case can be shown to send nothing.
		int before = server.user(PATIENT).getAsJsonArray("news_comments").size();
		Dialog dialog = write(list, "", 3);
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
		// An empty comment is refused with a toast and the dialog stays open for correction.
		assertTrue(dialog.isShowing());
		assertEquals(before, server.user(PATIENT).getAsJsonArray("news_comments").size());

		write(list, "讲得清楚", 4);
		waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
		waitFor(() -> texts(rows).startsWith("讲得清楚\n张小明"));
		// findViewById returns the first matching rating bar, which belongs to the new top row, so
		// it must hold the four stars given.
		assertEquals(4, ((RatingBar) rows.findViewById(R.id.rating_rb)).getRating(), 0);
	}

	/**
	 * Opens the write dialog anew, sets the stars and the text, and presses publish; the dialog is
	 * returned so callers can check whether it is still open.
	 */
	private Dialog write(CommentListActivity list, String text, int stars) {
		list.findViewById(R.id.write_comment_fl).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((RatingBar) dialog.findViewById(R.id.score_rating)).setRating(stars);
		((EditText) dialog.findViewById(R.id.write_comment_edit)).setText(text);
		dialog.findViewById(R.id.publish_btn).performClick();
		return dialog;
	}
}

/*
 * Covers the dentist detail screen, reached either through the 附近牙医 list or built directly with a
 * doctor_id extra. One path checks the shown profile, comments and sharing; the others cover the
 * favourite toggle, binding a family dentist with its limit of three, a first comment on a dentist
 * with none, and comments refused before sending. Each action is checked twice, by its toast and
 * by the matching change in the test server's JSON.
 */
package com.dravilio.yayi.ui.activity.neardentist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dravilio.yayi.AppTestBase;
import com.dravilio.yayi.R;
import com.dravilio.yayi.app.MAppContext;
import com.dravilio.yayi.ui.activity.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DentistDetailActivityTest extends AppTestBase {
	/**
	 * The list screen is kept across open calls within one test, so a second open reuses the list
	 * that is already loaded instead of starting over.
	 */
	private NearDentistActivity near;

	/** Opens the dentist of row `row` of 附近牙医 (signed in) and waits for the detail. */
	private DentistDetailActivity open(int row) {
		// Only the first open starts the main screen and the list; later opens go straight to the
		// list.
		if (near == null) {
			MainActivity main = startMain();
			main.findViewById(R.id.near_tv).performClick();
			near = next(main);
		}
		ListView list = (ListView) near.findViewById(R.id.listView);
		waitFor(() -> {
			// populateItems lays out the list rows, which is what loads the next page, so
			// repeating it until the adapter holds more than row items lets rows past the first
			// page be reached, for example row 11 out of 12.
			shadowOf(list).populateItems();
			return list.getAdapter().getCount() > row;
		});
		// getView builds a fresh row for the position, so rows that are off screen can still be
		// tapped.
		list.getAdapter().getView(row, null, list).findViewById(R.id.showItem).performClick();
		return loaded(next(near));
	}

	private DentistDetailActivity loaded(DentistDetailActivity d) {
		// The name stays empty until the detail request returns, so a non-empty name marks the
		// screen as loaded.
		waitFor(() -> text(d, R.id.name_tv).length() > 0);
		return d;
	}

	private static String text(DentistDetailActivity d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	/** Opens the comments tab and waits for its list. */
	private ListView comments(DentistDetailActivity d) {
		// The comments list is created only after this tab is tapped, so the wait checks both that
		// the view exists and that it has an adapter.
		d.findViewById(R.id.f4).performClick();
		waitFor(() -> d.findViewById(R.id.list) != null && ((ListView) d.findViewById(R.id.list)).getAdapter() != null);
		return (ListView) d.findViewById(R.id.list);
	}

	private void toast(String expected) {
		waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void detailShowsDoctorTakesCommentAndShares() {
		signIn(PATIENT);
		DentistDetailActivity d = open(0);
		assertEquals("王建国", text(d, R.id.name_tv));
		assertEquals("15年医龄    京华口腔医院", text(d, R.id.exp_tv));
		assertEquals("4.8", text(d, R.id.total_score));
		assertEquals("5.0", text(d, R.id.environment_score));
		assertEquals("京华口腔医院", text(d, R.id.hospital_name));
		assertTrue(shadowOf((WebView) d.findViewById(R.id.webview1)).getLastLoadDataWithBaseURL().data.contains("种植牙、根管治疗"));
		// Doctor 1 is already one of the patient's bound dentists (binding row 2 later gives the
		// list 1, 2 and 3), so the bind button is hidden.
		assertEquals(View.GONE, d.findViewById(R.id.apply).getVisibility());

		ListView list = comments(d);
		// The server starts with three comments for doctor 1.
		assertEquals(3, list.getAdapter().getCount());
		View box = d.findViewById(R.id.user_comment);
		((RatingBar) box.findViewById(R.id.environment_score)).setRating(4);
		((RatingBar) box.findViewById(R.id.quality_score)).setRating(5);
		((RatingBar) box.findViewById(R.id.attitude_score)).setRating(3);
		((EditText) d.findViewById(R.id.content)).setText("复诊很顺利");
		d.findViewById(R.id.submit).performClick();
		toast("评价成功");
		// The new comment is added to the list, which goes from 3 to 4 rows, and it shows first
		// with the signed-in user's name.
		waitFor(() -> list.getAdapter().getCount() == 4);
		assertTrue(texts(list.getAdapter().getView(0, null, list)).startsWith("复诊很顺利\n张小明 "));
		JsonObject c = server.doctor("1").getAsJsonArray("comments").get(0).getAsJsonObject();
		// The ratings reach the server as floats, so setRating(4) is stored as 4.0.
		assertEquals("复诊很顺利 4.0 5.0 3.0", c.get("content").getAsString() + " " + c.get("environment_score") + " "
				+ c.get("quality_score") + " " + c.get("attitude_score"));

		// The two arrays go together by index: each share target must answer with the toast at the
		// same position.
		int[] targets = { R.id.share_wechat, R.id.share_wechat_friends, R.id.share_qzone, R.id.share_qq };
		String[] toasts = { "微信分享", "朋友圈分享", "QZONE分享", "QQ分享" };
		for (int i = 0; i < 4; i++) {
			// The share dialog is opened again for each target, and the latest dialog is read each
			// time.
			d.findViewById(R.id.right2_ib).performClick();
			View share = ShadowDialog.getLatestDialog().getWindow().getDecorView();
			// The share text holds the name, the experience line and the doctor's page under the
			// server's address.
			assertTrue(texts(share).contains("王建国\n15年医龄    京华口腔医院\n" + server.url() + "/page/doctor1.html"));
			share.findViewById(targets[i]).performClick();
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void collectToggles() {
		Intent intent = new Intent().putExtra("doctor_id", "1");
		DentistDetailActivity d = loaded(Robolectric.buildActivity(DentistDetailActivity.class, intent).setup().get());
		ImageView collect = (ImageView) d.findViewById(R.id.right_ib);
		collect.performClick();
		assertEquals("请先登陆！", ShadowToast.getTextOfLatestToast());
		signIn(PATIENT);
		collect.performClick();
		toast("已收藏");
		assertEquals("[\"1\",\"3\"]", server.user(PATIENT).getAsJsonObject("collects").get("1").toString());
		assertEquals(R.drawable.icon_is_collected, shadowOf(collect.getDrawable()).getCreatedFromResId());
		collect.performClick();
		toast("已取消收藏");
		assertEquals("[\"3\"]", server.user(PATIENT).getAsJsonObject("collects").get("1").toString());
		assertEquals(R.drawable.icon_collect, shadowOf(collect.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void bindingAsksFirstAndStopsAtThree() {
		signIn(PATIENT);
		// Row 2 is a dentist the patient has not bound yet; cancelling the first dialog must bind
		// nothing before the confirmed second try.
		DentistDetailActivity d = open(2);
		d.findViewById(R.id.apply).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv).performClick();
		d.findViewById(R.id.apply).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
		toast("绑定成功");
		assertEquals(View.GONE, d.findViewById(R.id.apply).getVisibility());
		// After this bind the patient holds three dentists, which is the most allowed.
		assertEquals("[\"1\",\"2\",\"3\"]", server.user(PATIENT).get("bound").toString());

		DentistDetailActivity fourth = open(3);
		fourth.findViewById(R.id.apply).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
		// A fourth bind is refused with the limit message; the button stays visible and the
		// server's list is unchanged.
		toast("一个账号只能绑定3个家庭牙医");
		assertEquals(View.VISIBLE, fourth.findViewById(R.id.apply).getVisibility());
		assertEquals("[\"1\",\"2\",\"3\"]", server.user(PATIENT).get("bound").toString());
	}

	@Test
	public void firstCommentOnANewlyBoundDentist() {
		signIn(PATIENT);
		// Row 11 is the last of 12 dentists and lies on the second page, which open reaches
		// through its populateItems loop; it maps to doctor 12 on the server.
		DentistDetailActivity first = open(11);
		first.findViewById(R.id.apply).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
		toast("绑定成功");
		// opened again, the comment box knows of the binding; the dentist has no comments yet
		DentistDetailActivity d = open(11);
		assertEquals("何静", text(d, R.id.name_tv));
		d.findViewById(R.id.f4).performClick();
		// Doctor 12 has no comments yet, so the empty marker is shown together with the comment
		// box.
		waitFor(() -> d.findViewById(R.id.no_comment) != null && d.findViewById(R.id.no_comment).isShown());
		assertTrue(d.findViewById(R.id.user_comment).isShown());
		((EditText) d.findViewById(R.id.content)).setText("第一次来，很细心");
		d.findViewById(R.id.submit).performClick();
		toast("评价成功");
		ListView list = (ListView) d.findViewById(R.id.list);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		// The first comment hides the empty marker, and the server now holds exactly one comment
		// for doctor 12.
		assertEquals(View.GONE, d.findViewById(R.id.no_comment).getVisibility());
		assertEquals(1, server.doctor("12").getAsJsonArray("comments").size());
	}

	/** An empty comment, or one written once signed out, is refused before anything is sent. */
	@Test
	public void emptyOrSignedOutCommentIsRefused() {
		signIn(PATIENT);
		DentistDetailActivity d = open(0);
		comments(d);
		// Each pair gives the text to submit and the toast expected: empty and blank-only text are
		// both refused as empty, while valid text is refused once the user has been cleared.
		String[][] cases = { { "", "输入评论内容" }, { "   ", "输入评论内容" }, { "复诊很顺利", "登陆之后" } };
		for (String[] c : cases) {
			if (c[1].equals("登陆之后")) {
				// Clearing the user while the screen stays open checks that sign-in is tested when
				// submitting, not only when the screen opens.
				MAppContext.getInstance().clearUserInfo(); // the session ended meanwhile
			}
			// The toast is reset so a toast left over from the previous case cannot satisfy this
			// case's check.
			ShadowToast.reset();
			((EditText) d.findViewById(R.id.content)).setText(c[0]);
			d.findViewById(R.id.submit).performClick();
			// Runs the posted work so any toast caused by the click has appeared before it is
			// read.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(c[1], ShadowToast.getTextOfLatestToast());
			// The submit button stays enabled because no request was started.
			assertTrue(d.findViewById(R.id.submit).isEnabled());
		}
		// The server still holds the original three comments, so no refused comment was sent.
		assertEquals(3, server.doctor("1").getAsJsonArray("comments").size());
	}
}

/*
 * Drives the reservations list and its detail screen against the stub server. Every test signs in
 * and opens the list through open, which waits for the three reservations. Each action is then
 * checked on screen and in the server's reservation record, whose status becomes "2" on confirm
 * and "3" on refuse. The detail screen is built from the intent the list recorded. Its result is
 * passed back to the list by hand with receiveResult, after which the list shows the new state.
 */
package com.dravilio.yayi.ui.activity.homes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dravilio.yayi.AppTestBase;
import com.dravilio.yayi.R;
import com.dravilio.yayi.ui.activity.main.MainActivity;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MySubscribeActivityTest extends AppTestBase {

	@Test
	public void confirmRefuseAndClearTheList() {
		MySubscribeActivity list = open();
		ListView lv = list.findViewById(R.id.listView);
		// The expected row text is built from the reservation's own time field on the server, so
		// it follows whatever time the stub holds.
		assertTrue(texts(row(lv, 0)).contains("王建国 医生预约了您" + time("103") + "复查"));
		row(lv, 0).findViewById(R.id.confirm).performClick();
		waitFor(() -> "确认预约成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("2", status("103"));
		assertTrue(texts(row(lv, 0)).contains("已确认预约"));
		row(lv, 1).findViewById(R.id.cancel).performClick();
		// The refusal is awaited through the row text; once refused, the row's button bar is gone.
		waitFor(() -> texts(row(lv, 1)).contains("已拒绝预约"));
		assertEquals("3", status("102"));
		assertEquals(View.GONE, row(lv, 1).findViewById(R.id.sub_btn_ll).getVisibility());

		// After the toast, the reload brings back only the reservation still unanswered, and its
		// row keeps both buttons.
		list.findViewById(R.id.right_tv).performClick();
		assertEquals("列表已清空！", ShadowToast.getTextOfLatestToast());
		waitFor(() -> lv.getCount() == 1 && texts(row(lv, 0)).contains("全冠修复"));
		assertTrue(texts(row(lv, 0)).endsWith("全冠修复\n拒绝\n确认\n"));
	}

	/** An answer the server refuses, or one that never comes, leaves the reservation open. */
	@Test
	public void refusedOrFailedAnswerKeepsTheButtons() {
		MySubscribeActivity list = open();
		ListView lv = list.findViewById(R.id.listView);
		// Removing reservation 103 from the server's data makes the confirm hit a missing
		// reservation. The server refuses it, and the error text appears as a toast.
		server.user(PATIENT).getAsJsonArray("reservations").remove(reservation("103"));
		row(lv, 0).findViewById(R.id.confirm).performClick();
		waitFor(() -> "该预约不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(texts(row(lv, 0)).contains("已确认预约"));
		assertEquals(View.VISIBLE, row(lv, 0).findViewById(R.id.sub_btn_ll).getVisibility());

		// With the server stopped the request fails outright. The test waits for the loading
		// dialog to close before checking that the buttons remain.
		offline();
		row(lv, 1).findViewById(R.id.cancel).performClick();
		waitForLoadingGone();
		assertEquals(View.VISIBLE, row(lv, 1).findViewById(R.id.sub_btn_ll).getVisibility());
	}

	@Test
	public void detailConfirmsAndDeletes() {
		MySubscribeActivity list = open();
		ListView lv = list.findViewById(R.id.listView);
		ActivityController<SubscribeDetailActivity> detail = detail(list, row(lv, 0));
		Activity d = detail.get();
		assertTrue(texts(d.getWindow().getDecorView()).contains("王建国 医生预约了您" + time("103") + "复查"));
		d.findViewById(R.id.confirm).performClick();
		// The detail screen finishes itself after a successful answer. The test then destroys it
		// and delivers RESULT_OK to the list, as the framework would.
		waitFor(() -> d.isFinishing());
		assertEquals("2", status("103"));
		detail.destroy();
		shadowOf(list).receiveResult(d.getIntent(), Activity.RESULT_OK, null);
		waitFor(() -> texts(row(lv, 0)).contains("已确认预约"));

		detail = detail(list, row(lv, 0));
		Activity d2 = detail.get();
		assertEquals("您已确认王建国医生的预约!", ((TextView) d2.findViewById(R.id.sub_status)).getText().toString());
		// The toast is checked straight after the tap, with no wait. Once given the result, the
		// list drops the row, leaving two rows and no 复查 text.
		d2.findViewById(R.id.delete).performClick();
		assertEquals("已删除预约！", ShadowToast.getTextOfLatestToast());
		detail.destroy();
		shadowOf(list).receiveResult(d2.getIntent(), Activity.RESULT_OK, null);
		waitFor(() -> lv.getCount() == 2 && !texts(lv).contains("复查"));
	}

	@Test
	public void countdownText() {
		// Times are rewritten before the list opens, so the first load already carries them: 101
		// is set 25 hours 30 minutes ahead and 102 one day back.
		SimpleDateFormat f = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		long now = System.currentTimeMillis();
		// (25 * 60 + 30) minutes is 1530 minutes, which is 1 day, 1 hour and 30 minutes from now.
		reservation("101").getAsJsonObject().addProperty("time", f.format(new Date(now + (25 * 60 + 30) * 60000L)));
		reservation("102").getAsJsonObject().addProperty("time", f.format(new Date(now - 24 * 3600000L)));
		MySubscribeActivity list = open();
		ListView lv = list.findViewById(R.id.listView);
		ActivityController<SubscribeDetailActivity> refusing = detail(list, row(lv, 0));
		refusing.get().findViewById(R.id.cancel).performClick();
		waitFor(() -> refusing.get().isFinishing());
		assertEquals("3", status("103"));
		refusing.destroy();
		shadowOf(list).receiveResult(refusing.getIntent(), Activity.RESULT_OK, null);
		waitFor(() -> texts(row(lv, 0)).contains("已拒绝预约"));

		// As in the other tests, row 0 is 103 and row 1 is 102; row 2 is then 101, whose time lies
		// 25½ hours ahead.
		ActivityController<SubscribeDetailActivity> soon = detail(list, row(lv, 2));
		TextView time = soon.get().findViewById(R.id.time);
		// Read a few seconds after the time was set, the countdown shows 1 day, 1 hour and 29
		// minutes plus seconds. The 28 allows for a minute boundary passing during setup.
		waitFor(() -> time.getText().toString().matches("1天1小时2[89]分\\d{1,2}秒"));
		soon.destroy();

		ActivityController<SubscribeDetailActivity> past = detail(list, row(lv, 1));
		TextView pastTime = past.get().findViewById(R.id.time);
		// A past reservation shows the expired text and hides the button bar.
		waitFor(() -> "您的预约时间已过期!".equals(pastTime.getText().toString()));
		assertEquals(View.GONE, past.get().findViewById(R.id.show_btn).getVisibility());
		past.destroy();

		ActivityController<SubscribeDetailActivity> refused = detail(list, row(lv, 0));
		// A refused reservation shows a zero-minute countdown instead of the time left.
		assertEquals("0分钟", ((TextView) refused.get().findViewById(R.id.time)).getText().toString());
		assertEquals("您已拒绝预约!", ((TextView) refused.get().findViewById(R.id.sub_status)).getText().toString());
		refused.destroy();
	}

	/** Signs in and opens 我的预约 from the home screen; waits for the patient's three reservations. */
	private MySubscribeActivity open() {
		signIn(PATIENT);
		MainActivity main = startMain();
		main.findViewById(R.id.sub_tv).performClick();
		MySubscribeActivity list = next(main);
		// Three rows mean the server's answer is on screen; every later row lookup relies on this.
		waitFor(() -> ((ListView) list.findViewById(R.id.listView)).getCount() == 3);
		return list;
	}

	/** Taps a row and builds the detail screen it opens. */
	private static ActivityController<SubscribeDetailActivity> detail(Activity list, View row) {
		// The intent the list recorded is built into a controller, so the test can later destroy
		// the detail screen and hand its intent back to the list.
		row.findViewById(R.id.mySub_ll).performClick();
		Intent intent = shadowOf(list).getNextStartedActivity();
		return Robolectric.buildActivity(SubscribeDetailActivity.class, intent).setup();
	}

	private static View row(ListView lv, int i) {
		shadowOf(lv).populateItems();
		return lv.getChildAt(i);
	}

	/**
	 * Returns the element held inside the server's array, so changes made through it, such as the
	 * time rewrites, alter what the server answers. Returns null when no reservation has the id.
	 */
	private JsonElement reservation(String id) {
		for (JsonElement r : server.user(PATIENT).getAsJsonArray("reservations")) {
			if (r.getAsJsonObject().get("reservation_id").getAsString().equals(id)) {
				return r;
			}
		}
		return null;
	}

	private String status(String id) {
		return reservation(id).getAsJsonObject().get("status").getAsString();
	}

	private String time(String id) {
		return reservation(id).getAsJsonObject().get("time").getAsString();
	}
}

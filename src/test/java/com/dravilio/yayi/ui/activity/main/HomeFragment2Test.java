/*
 * Tests the home tab: banner clicks, the teeth chart for adult and child tooth types,
 * pull-to-refresh, and red dots for stored reservations and pushes. Server data is changed through
 * the stub's JSON before or between loads, and a pull on home_scroll makes the screen load again.
 * The teeth request is posted with a short delay, so later advances the main looper's clock before
 * any wait on the chart. Tooth icons are compared by drawable constant state, which is shared by
 * drawables loaded from the same resource.
 */
package com.dravilio.yayi.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravilio.baidupush.GroupMessage;
import com.dravilio.baidupush.SubMessage;
import com.dravilio.yayi.AppTestBase;
import com.dravilio.yayi.R;
import com.dravilio.yayi.ui.activity.homes.MySubscribeActivity;
import com.dravilio.yayi.ui.activity.news.NewsViewPagerActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

import dravilio.baselib.common.ShowBigImagesActivity;
import dravilio.baselib.db.DbUtil;

public class HomeFragment2Test extends AppTestBase {

	@Test
	public void bannerPictureOpensItsPage() {
		MainActivity main = startMain();
		ViewGroup banner = main.findViewById(R.id.banner);
		// Pager child 1 is used once its bitmap has loaded; its click starts the news page with
		// that banner's relative url.
		waitFor(() -> picture(banner, 1) != null);
		picture(banner, 1).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(NewsViewPagerActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("page/news5.html", intent.getStringExtra("url"));
	}

	@Test
	public void teethChartShowsMarkedTeeth() {
		signIn(PATIENT);
		// The controller is kept so the test can pause and resume the activity around the settings
		// result.
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = c.get();
		TextView status = main.findViewById(R.id.teethStatus_tv);
		TextView content = main.findViewById(R.id.teethContent_tv);
		later();
		waitFor(() -> "龋齿".equals(status.getText().toString()));
		assertEquals("建议半年后复查", content.getText().toString());
		// The selected tooth 16 gets icon_tooth_bad1, the other marked tooth 26 gets
		// icon_tooth_bad, and the unmarked tooth 11 keeps the plain icon. Tapping 26 then swaps
		// the two.
		assertTrue(bg(main, R.id.iv16, R.drawable.icon_tooth_bad1));
		assertTrue(bg(main, R.id.iv26, R.drawable.icon_tooth_bad));
		assertTrue(bg(main, R.id.iv11, R.drawable.icon_tooth));
		main.findViewById(R.id.iv26).performClick();
		assertEquals("牙结石", status.getText().toString());
		assertTrue(bg(main, R.id.iv26, R.drawable.icon_tooth_bad1));
		assertTrue(bg(main, R.id.iv16, R.drawable.icon_tooth_bad));

		ImageView hint = main.findViewById(R.id.teeth_hint_iv);
		// The test waits until the hint holds a loaded bitmap and is enabled; tapping it then
		// starts the image viewer with two pictures.
		waitFor(() -> hint.getDrawable() instanceof BitmapDrawable && hint.isEnabled());
		hint.performClick();
		Intent viewer = shadowOf(main).getNextStartedActivity();
		assertEquals(ShowBigImagesActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals(2, ((ArrayList<?>) viewer.getSerializableExtra("pics")).size());

		// pull down: the chart reloads what the server now holds
		server.user(PATIENT).getAsJsonObject("teeth").getAsJsonArray("tooth_status").remove(1);
		// With entry 1 of tooth_status removed from the server, the reloaded chart shows 26 plain
		// again while 16 stays selected.
		pull(main.findViewById(R.id.home_scroll));
		later();
		waitFor(() -> bg(main, R.id.iv26, R.drawable.icon_tooth));
		assertEquals("龋齿", status.getText().toString());
		assertTrue(bg(main, R.id.iv16, R.drawable.icon_tooth_bad1));

		// signing out on the settings screen resets the chart
		main.findViewById(R.id.tab_person).performClick();
		main.findViewById(R.id.setting_ll).performClick();
		Intent set = shadowOf(main).getNextStartedActivity();
		// Pausing before the result and resuming after follows the order used when returning from
		// another activity. The settings screen's RESULT_OK leads to a chart with no details for
		// 16 and a disabled hint.
		c.pause();
		shadowOf(main).receiveResult(set, Activity.RESULT_OK, null);
		c.resume();
		main.findViewById(R.id.iv16).performClick();
		assertEquals("暂无详情", status.getText().toString());
		assertTrue(bg(main, R.id.iv16, R.drawable.icon_tooth));
		assertFalse(hint.isEnabled());
	}

	@Test
	public void childTeethUseTheType2Codes() {
		// A second user gets child teeth: tooth_type "2" and positions in the type-2 codes.
		// Position 63 lights iv23 and 85 lights iv45, the adult-only views 16, 28, 37 and 48 are
		// hidden, and tapping iv13 leaves the details from 45 in place.
		JsonObject teeth = server.user("13900000002").getAsJsonObject("teeth");
		teeth.addProperty("tooth_type", "2");
		teeth.add("tooth_status", JsonParser.parseString("[{tooth_position:'63',info:'乳牙龋齿',status_desc:[{tooth_status_desc:'需充填'}]},"
				+ "{tooth_position:'23',info:'恒牙',status_desc:[]},{tooth_position:'85',info:'乳牙松动',status_desc:[{tooth_status_desc:'待替换'}]}]"));
		signIn("13900000002");
		MainActivity main = startMain();
		TextView status = main.findViewById(R.id.teethStatus_tv);
		later();
		waitFor(() -> "乳牙龋齿".equals(status.getText().toString()));
		assertTrue(bg(main, R.id.iv23, R.drawable.icon_tooth_bad1));
		assertTrue(bg(main, R.id.iv45, R.drawable.icon_tooth_bad));
		for (int id : new int[] { R.id.iv16, R.id.iv28, R.id.iv37, R.id.iv48 }) {
			assertEquals(View.GONE, main.findViewById(id).getVisibility());
		}
		main.findViewById(R.id.iv45).performClick();
		assertEquals("乳牙松动", status.getText().toString());
		assertEquals("待替换", ((TextView) main.findViewById(R.id.teethContent_tv)).getText().toString());
		main.findViewById(R.id.iv13).performClick();
		assertEquals("乳牙松动", status.getText().toString());

		// grown up: the next load has type "1" and the whole chart again
		teeth.addProperty("tooth_type", "1");
		teeth.add("tooth_status", JsonParser.parseString("[{tooth_position:'16',info:'龋齿',status_desc:[]}]"));
		// Switching the same user back to type "1" and pulling rebuilds the whole chart: hidden
		// teeth return and iv23 loses its mark.
		pull(main.findViewById(R.id.home_scroll));
		later();
		waitFor(() -> "龋齿".equals(status.getText().toString()));
		assertEquals(View.VISIBLE, main.findViewById(R.id.iv16).getVisibility());
		assertTrue(bg(main, R.id.iv16, R.drawable.icon_tooth_bad1));
		assertTrue(bg(main, R.id.iv23, R.drawable.icon_tooth));
	}

	/** A pull that the server answers with an error still ends the refresh. */
	@Test
	public void refreshEndsOnAnErrorAnswer() {
		// With index_banners removed from the stub's app data, the banner request gets an error
		// answer. The test passes once the refresh header's height drops back to 0.
		server.app().remove("index_banners");
		MainActivity main = startMain();
		ViewGroup scroll = main.findViewById(R.id.home_scroll);
		pull(scroll);
		waitFor(() -> scroll.getChildAt(0).getLayoutParams().height == 0);
	}

	@Test
	public void storedNewReservationsShowTheDot() {
		signIn(PATIENT);
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = c.get();
		View dot = main.findViewById(R.id.redDot_iv);
		// The dot starts hidden. Opening the list, which loads the three reservations, makes the
		// next pause and resume of the main screen show it.
		assertEquals(View.GONE, dot.getVisibility());
		main.findViewById(R.id.sub_tv).performClick();
		MySubscribeActivity list = next(main);
		waitFor(() -> ((ListView) list.findViewById(R.id.listView)).getCount() == 3);
		c.pause().resume();
		assertEquals(View.VISIBLE, dot.getVisibility());
	}

	@Test
	public void receivedPushesAreStoredAndDotted() {
		signIn(PATIENT);
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = c.get();
		// A reservation push is stored as a SubMessage and shows the dot, and opening the list
		// hides the dot again at once.
		push(main, "{type:'reservation',reservation_id:'201',doctor_name:'李秀英',reservation_name:'洗牙',time:'2030年01月02日 10:00'}");
		waitFor(() -> main.findViewById(R.id.redDot_iv).getVisibility() == View.VISIBLE);
		assertEquals("201", DbUtil.getDbUtil(main).getAll(SubMessage.class).get(0).getSubid());
		main.findViewById(R.id.sub_tv).performClick();
		assertEquals(View.GONE, main.findViewById(R.id.redDot_iv).getVisibility());

		// A message push is stored as a GroupMessage. After switching to the person tab, a pause
		// and resume shows that tab's own red dot.
		push(main, "{type:'message',title:'复诊提醒',content:'请按时复诊',from_id:'7',time:'2025-05-01 09:00'}");
		waitFor(() -> DbUtil.getDbUtil(main).getAll(GroupMessage.class).size() == 1);
		main.findViewById(R.id.tab_person).performClick();
		c.pause().resume();
		assertEquals(View.VISIBLE, main.findViewById(R.id.redDot).getVisibility());
	}

	/** Sends the broadcast the push service sends for a push. */
	private static void push(Activity a, String json) {
		// setPackage limits the broadcast to this app's receivers; the push's JSON travels in the
		// "message" extra.
		a.sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE").setPackage(a.getPackageName())
				.putExtra("message", json));
	}

	/** Runs the teeth request that the screen posts with a short delay. */
	private static void later() {
		// Advancing the looper's clock by 50 ms runs the delayed post; a plain idle would leave a
		// post whose time has not yet come.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	private static boolean bg(Activity a, int id, int res) {
		return a.findViewById(id).getBackground().getConstantState() == a.getResources().getDrawable(res).getConstantState();
	}

	/** Drags the content down past the refresh threshold and lets go; the header then shows the refresh. */
	private static void pull(View v) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // any scrolling comes to rest
		((ViewGroup) v).getChildAt(1).scrollTo(0, 0); // a pull only refreshes from the top
		long t = SystemClock.uptimeMillis();
		float x = v.getWidth() / 2f;
		// All events share one timestamp and form one gesture. The finger goes from y 10 through
		// 40, 160, 280 and 400, well past the threshold, then lifts at 400.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
		for (int y = 40; y <= 400; y += 120) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 400, 0));
		// Child 0 of the scroll layout is the refresh header; after release, its only visible text
		// is the refreshing text.
		assertEquals("正在刷新...\n", texts(((ViewGroup) v).getChildAt(0)));
	}

	/** The index-th picture of the banner, once loaded. */
	private static ImageView picture(ViewGroup banner, int index) {
		// The banner's first child is its pager. Null is returned while the pager has too few
		// children or the picture's bitmap has not loaded, so waitFor can poll this method.
		ViewGroup pager = (ViewGroup) banner.getChildAt(0);
		if (pager.getChildCount() <= index) {
			return null;
		}
		ImageView iv = (ImageView) pager.getChildAt(index);
		return iv.getDrawable() instanceof BitmapDrawable ? iv : null;
	}
}

/*
 * Checks the message list fed by push messages. Three pushes of type "message" go to the stub
 * receiver before sign-in, two from sender 1 and one from sender 2. The test then opens the list
 * from the person tab and opens a row to see that sender's thread. Returning to the list by
 * replaying its lifecycle must clear the red dot on both sender 1 rows and keep it on the sender 2
 * row.
 */
package com.dravilio.yayi.ui.activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dravilio.baidupush.MyPushMessageReceiver;
import com.dravilio.yayi.AppTestBase;
import com.dravilio.yayi.R;
import com.dravilio.yayi.ui.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MyMessageActivityTest extends AppTestBase {

	/**
	 * The JSON is pasted together without escaping, so the arguments must not hold quotes or
	 * backslashes.
	 */
	private void push(String title, String content, String from, String time) {
		new MyPushMessageReceiver().onReceive(RuntimeEnvironment.getApplication(),
				new Intent("com.baidu.android.pushservice.action.MESSAGE").putExtra("message", "{\"type\":\"message\",\"title\":\""
						+ title + "\",\"content\":\"" + content + "\",\"from_id\":\"" + from + "\",\"time\":\"" + time + "\"}"));
	}

	private int dot(ListView list, int row) {
		shadowOf(list).populateItems();
		return list.getChildAt(row).findViewById(R.id.redDot).getVisibility();
	}

	@Test
	public void openingAMessageMarksItReadAndShowsTheSendersMessages() {
		push("复诊提醒", "明天上午复诊", "1", "2025-05-01 10:00");
		push("洁牙提醒", "本周可预约洁牙", "2", "2025-05-02 09:00");
		push("术后须知", "今天不要用力漱口", "1", "2025-05-03 08:00");
		signIn(PATIENT);
		MainActivity main = startMain();
		main.findViewById(R.id.tab_person).performClick();
		main.findViewById(R.id.message_ll).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		// Built by hand from the started intent rather than with next(), so the controller can
		// later replay the return to this screen.
		ActivityController<MyMessageActivity> controller = Robolectric.buildActivity(MyMessageActivity.class, intent).setup();
		MyMessageActivity messages = controller.get();
		ListView list = (ListView) messages.findViewById(R.id.listView);
		waitFor(() -> texts(list).contains("术后须知"));
		// All three pushes start unread.
		for (int i = 0; i < 3; i++) {
			assertEquals(View.VISIBLE, dot(list, i));
		}
		// Row 0 is a sender 1 message, as the detail contents below show.
		list.getChildAt(0).findViewById(R.id.showItem).performClick();
		MessageDetail detail = next(messages);
		String shown = texts(detail.findViewById(R.id.listView));
		// Sender 1's newer message (05-03) must come before its older one (05-01).
		assertTrue(shown, shown.indexOf("今天不要用力漱口") < shown.indexOf("明天上午复诊"));
		assertFalse(shown.contains("本周可预约洁牙"));
		controller.pause().stop().restart().start().resume();
		// Opening sender 1 marks both its rows read, rows 0 and 2; row 1, the sender 2 message,
		// stays unread.
		waitFor(() -> dot(list, 2) == View.GONE);
		assertEquals(View.GONE, dot(list, 0));
		assertEquals(View.VISIBLE, dot(list, 1));
	}
}

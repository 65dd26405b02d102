/*
 * Checks the settings push switch. Turning it off must reach the server as receive_status "0", set
 * the local is_close_push flag and stop push, and a new start of the main screen must then leave
 * push off. Turning it back on reverses all three.
 */
package com.dravilio.yayi.ui.activity.person;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.baidu.android.pushservice.PushManager;
import com.dravilio.yayi.AppTestBase;
import com.dravilio.yayi.R;
import com.dravilio.yayi.app.MAppContext;
import com.dravilio.yayi.ui.activity.main.MainActivity;

import org.junit.Test;

public class SetActivityTest extends AppTestBase {

	@Test
	public void pushSwitchIsStoredAndSentToTheServer() {
		signIn(PATIENT);
		PushManager.stopWork(null); // the stand-in's state outlives a test
		MainActivity main = startMain();
		// The stub PushManager only records startWork and stopWork, so this shows that the main
		// screen called startWork.
		assertTrue("a first start starts push", PushManager.isPushWorking());
		main.findViewById(R.id.tab_person).performClick();
		main.findViewById(R.id.setting_ll).performClick();
		SetActivity set = next(main);
		CheckBox push = (CheckBox) set.findViewById(R.id.push_cb);
		assertTrue(push.isChecked());
		push.performClick();
		waitFor(() -> "0".equals(server.user(PATIENT).get("receive_status").getAsString()));
		assertTrue(MAppContext.getInstance().getBoolean("is_close_push"));
		assertFalse(PushManager.isPushWorking());
		startMain();
		assertFalse("a new start leaves push off", PushManager.isPushWorking());

		// The first main screen is still on the person tab, so its settings entry is reused.
		main.findViewById(R.id.setting_ll).performClick();
		push = (CheckBox) next(main).findViewById(R.id.push_cb);
		assertFalse(push.isChecked());
		push.performClick();
		waitFor(() -> "1".equals(server.user(PATIENT).get("receive_status").getAsString()));
		assertFalse(MAppContext.getInstance().getBoolean("is_close_push"));
		assertTrue(PushManager.isPushWorking());
	}
}

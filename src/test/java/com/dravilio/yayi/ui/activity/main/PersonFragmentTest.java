/*
 * Exercises the person tab across sign-in states. Signed out, each account row and the header send
 * the user to the login screen, while settings open directly. Signing in through the login screen,
 * or with signIn, and then returning updates the header, unlocks the rows, shows the
 * unread-message dot fed by the push receiver, and lets settings sign out again. The tab reads
 * this state only on resume, so each test calls comeBack after changing it, and openPersonTab must
 * run first because it sets the shared controller.
 */
package com.dravilio.yayi.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dravilio.baidupush.MyPushMessageReceiver;
import com.dravilio.login.view.LoginActivity;
import com.dravilio.yayi.AppTestBase;
import com.dravilio.yayi.R;
import com.dravilio.yayi.ui.activity.person.PersonInfoActivity;
import com.dravilio.yayi.ui.activity.person.SetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import dravilio.baselib.app.AppContext;

public class PersonFragmentTest extends AppTestBase {

	/**
	 * Set by openPersonTab and reused by comeBack, so both act on the same activity instance.
	 */
	private ActivityController<MainActivity> controller;

	private MainActivity openPersonTab() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		main.findViewById(R.id.tab_person).performClick();
		// Runs the main thread's posted work so the tab's content is filled in before the caller
		// asserts on it.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** Back from another screen: the tab refreshes on resume. */
	private void comeBack() {
		// This is the full lifecycle an activity goes through when the user returns from another
		// screen, which is what triggers the tab's refresh.
		controller.pause().stop().restart().start().resume();
	}

	private String started(MainActivity main) {
		// getNextStartedActivity removes the intent it returns, so each call reports only the
		// activity started since the previous call.
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void signedOutRowsAskSignInAndSignInUnlocksThem() {
		MainActivity main = openPersonTab();
		View root = main.findViewById(R.id.main_content);
		assertTrue(texts(root).contains("未登陆"));
		// Every one of these targets, including the signed-out header, must lead to the login
		// screen while no user is signed in.
		for (int id : new int[] { R.id.personal_ll, R.id.favorite_ll, R.id.comment_ll, R.id.message_ll, R.id.no_login }) {
			main.findViewById(id).performClick();
			assertEquals(LoginActivity.class.getName(), started(main));
		}
		// Settings is the one row that opens without a sign-in.
		main.findViewById(R.id.setting_ll).performClick();
		assertEquals(SetActivity.class.getName(), started(main));

		// This opens login once more so that next can build the real login screen and the sign-in
		// can be typed into it.
		main.findViewById(R.id.personal_ll).performClick();
		LoginActivity login = next(main);
		login.findViewById(R.id.base_lib_login_btn).performClick();
		// With the phone field empty, the login button is refused with a toast and the screen
		// stays open.
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		((EditText) login.findViewById(R.id.base_lib_login_phone)).setText(PATIENT);
		login.findViewById(R.id.base_lib_login_btn).performClick();
		// A filled-in phone number completes the sign-in and finishes the login screen.
		assertTrue(login.isFinishing());
		comeBack();
		// After resuming, the header shows the signed-in number and the signed-out label is gone.
		assertTrue(texts(root).contains(PATIENT));
		assertFalse(texts(root).contains("未登陆"));
		main.findViewById(R.id.personal_ll).performClick();
		assertEquals(PersonInfoActivity.class.getName(), started(main));
	}

	@Test
	public void unreadMessageShowsRedDot() {
		signIn(PATIENT);
		MainActivity main = openPersonTab();
		assertEquals(View.GONE, main.findViewById(R.id.redDot).getVisibility());
		// The receiver is called directly with the push message action and a JSON payload of type
		// "message", standing in for a real push delivery; the dot appears only after the tab
		// resumes.
		new MyPushMessageReceiver().onReceive(main, new Intent("com.baidu.android.pushservice.action.MESSAGE")
				.putExtra("message", "{\"type\":\"message\",\"title\":\"复诊提醒\",\"content\":\"明天上午复诊\",\"from_id\":\"1\",\"time\":\"2025-05-01 10:00\"}"));
		comeBack();
		assertEquals(View.VISIBLE, main.findViewById(R.id.redDot).getVisibility());
	}

	@Test
	public void settingsSignOutClearsTheUser() {
		signIn(PATIENT);
		MainActivity main = openPersonTab();
		View root = main.findViewById(R.id.main_content);
		assertTrue(texts(root).contains(PATIENT));
		main.findViewById(R.id.setting_ll).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		// The settings screen is built from the very intent the main screen sent, so its result
		// can be matched to that request.
		SetActivity set = Robolectric.buildActivity(SetActivity.class, intent).setup().get();
		set.findViewById(R.id.logout_tv).performClick();
		assertTrue(set.isFinishing());
		// Activities built separately do not pass results back on their own, so the settings
		// result is delivered to the main screen by hand before it resumes.
		shadowOf(main).receiveResult(intent, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
		comeBack();
		assertTrue(texts(root).contains("未登陆"));
		// Signing out clears the application-wide login flag as well as the tab's text.
		assertFalse(((AppContext) main.getApplication()).isLogin());
	}
}

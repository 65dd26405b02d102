/*
 * Checks the vip tab. The benefits button opens a screen whose web view loads the vip rights page.
 * The recruit button needs a signed-in user, so it opens the login screen first and the recruit
 * screen once signIn has run. The same fragment view is used for both taps, so the button reads
 * the sign-in state at click time.
 */
package com.dravilio.yayi.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dravilio.login.view.LoginActivity;
import com.dravilio.yayi.AppTestBase;
import com.dravilio.yayi.R;
import com.dravilio.yayi.ui.activity.vip.LookVipServeActivity;
import com.dravilio.yayi.ui.activity.vip.VipRecruitActivity;

import org.junit.Test;

public class VipFragmentTest extends AppTestBase {

	@Test
	public void vipTabOpensBenefitsAndRecruitAfterSignIn() {
		MainActivity main = startMain();
		main.findViewById(R.id.tab_vip).performClick();
		// Child 2 of the content container holds the vip fragment after its tab is tapped.
		View vip = ((ViewGroup) main.findViewById(R.id.main_content)).getChildAt(2);
		vip.findViewById(R.id.look_vip_serve).performClick();
		LookVipServeActivity benefits = next(main);
		WebView web = (WebView) benefits.findViewById(R.id.webview_vip_look);
		// The page URL is set only after an asynchronous step, so the test waits for any URL
		// before comparing it.
		waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		assertEquals("http://203.0.113.10/page/vip_right.html", shadowOf(web).getLastLoadedUrl());

		vip.findViewById(R.id.vip_recruit_btn).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// The signIn is done without restarting or resuming anything, so the second tap shows that
		// the check happens per click.
		signIn(PATIENT);
		vip.findViewById(R.id.vip_recruit_btn).performClick();
		assertEquals(VipRecruitActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}

/*
 * Checks that the main screen starts with an API client in place and shows its four tab labels,
 * and that tapping the person tab leads to the signed-out label "未登陆".
 */
package com.dravilio.yayi.ui.activity.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dravilio.yayi.AppTestBase;
import com.dravilio.yayi.R;
import com.dravilio.yayi.app.MAppContext;
import com.dravilio.yayi.utils.AppUtil;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

	@Test
	public void startShowsTheFourTabs() {
		MainActivity main = startMain();
		assertNotNull(AppUtil.getYayiApiClient(MAppContext.getInstance()));
		// Text is gathered from the root view, so the labels are checked wherever they sit in the
		// window, not only inside the tab bar.
		String shown = texts(main.findViewById(R.id.tab_home).getRootView());
		for (String tab : new String[] { "首页", "资讯", "会员", "我的" }) {
			assertTrue(tab, shown.contains(tab));
		}
		main.findViewById(R.id.tab_person).performClick();
		// The person tab's content may appear only after the click's posted work runs, so the test
		// polls instead of asserting at once.
		waitFor(() -> texts(main.getWindow().getDecorView()).contains("未登陆"));
	}
}

/*
 * Tests the membership screen against the three plans it lists: 普通会员 at 30, 黄金会员 at 50 and 钻石会员 at
 * 80 a month. A non-member picks a plan and a month count and sees the total. A member, set
 * through vip_info_id and vip_endtime on MAppContext, gets the renew and upgrade panels instead.
 * Month counters start at 3 and stay within 3..12, and totals are months times the chosen plan's
 * monthly price, shown with one decimal.
 */
package com.dravilio.yayi.ui.activity.vip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravilio.login.view.LoginActivity;
import com.dravilio.yayi.AppTestBase;
import com.dravilio.yayi.R;
import com.dravilio.yayi.app.MAppContext;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class VipRecruitActivityTest extends AppTestBase {

	private VipRecruitActivity open() {
		VipRecruitActivity page = Robolectric.buildActivity(VipRecruitActivity.class).setup().get();
		// Three child rows mean the plans have loaded and the list has laid them out.
		waitFor(() -> ((ListView) page.findViewById(R.id.vip_infoes_list)).getChildCount() == 3);
		return page;
	}

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private static void click(View page, int id, int times) {
		for (int i = 0; i < times; i++) {
			page.findViewById(id).performClick();
		}
	}

	@Test
	public void nonMemberPicksAPlanButCannotPayOnline() {
		VipRecruitActivity page = open();
		View root = page.getWindow().getDecorView();
		assertEquals(View.VISIBLE, root.findViewById(R.id.common_linear).getVisibility());
		assertEquals(View.GONE, root.findViewById(R.id.vip_renew_update).getVisibility());
		assertEquals("普通会员\n30元/月\n黄金会员\n50元/月\n钻石会员\n80元/月\n", texts(root.findViewById(R.id.vip_infoes_list)));
		// First plan for 3 months: 3 x 30 = 90.0.
		assertEquals("90.0", text(root, R.id.momey_tv));
		ListView plans = (ListView) root.findViewById(R.id.vip_infoes_list);
		// Picks 钻石会员: 3 x 80 = 240.0.
		plans.performItemClick(plans.getChildAt(2), 2, 2);
		waitFor(() -> "240.0".equals(text(root, R.id.momey_tv)));

		// Without a sign-in, buying opens LoginActivity; once signed in, it only shows a toast
		// that online payment is not open.
		root.findViewById(R.id.buy_now).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		signIn(PATIENT);
		root.findViewById(R.id.buy_now).performClick();
		assertEquals("Sorry,在线支付功能暂未开放...请稍等!", ShadowToast.getTextOfLatestToast());

		root.findViewById(R.id.vip_wibview).performClick();
		VipServeWibViewActivity terms = next(page);
		WebView web = (WebView) terms.findViewById(R.id.webview_vip_serve);
		waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		assertEquals("http://203.0.113.10/page/service_term.html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void memberRenewsOrUpgrades() {
		// Set before the screen is built, so it starts in the member layout as 黄金会员.
		MAppContext.getInstance().vip_info_id = "2";
		MAppContext.getInstance().vip_endtime = "2025-12-31";
		VipRecruitActivity page = Robolectric.buildActivity(VipRecruitActivity.class).setup().get();
		View root = page.getWindow().getDecorView();
		waitFor(() -> "黄金会员".equals(text(root, R.id.vip_grade_tv)));
		assertEquals(View.GONE, root.findViewById(R.id.common_linear).getVisibility());
		assertEquals("2025-12-31", text(root, R.id.vip_time_tv));
		// Renewing 黄金会员 for 3 months costs 3 x 50 = 150.0; ten taps up stop at 12 (600.0) and ten
		// taps down stop at 3.
		assertEquals("150.0", text(root, R.id.momey_renew));
		click(root, R.id.month_add_renew, 10);
		assertEquals("12", text(root, R.id.month_count_renew));
		assertEquals("600.0", text(root, R.id.momey_renew));
		click(root, R.id.month_detele_renew, 10);
		assertEquals("3", text(root, R.id.month_count_renew));
		assertEquals("150.0", text(root, R.id.momey_renew));

		root.findViewById(R.id.update_btn).performClick();
		assertEquals(View.GONE, root.findViewById(R.id.renew_linear).getVisibility());
		ListView upgrades = (ListView) root.findViewById(R.id.vip_infoes_updata);
		waitFor(() -> upgrades.getChildCount() == 2);
		assertEquals("黄金会员\n50元/月\n钻石会员\n80元/月\n", texts(upgrades));
		// The upgrade figure has no decimal, unlike the totals, and moves from 20 to 50 when the
		// second plan, 钻石会员, is picked.
		assertEquals("20", text(root, R.id.momey_update));
		upgrades.performItemClick(upgrades.getChildAt(1), 1, 1);
		waitFor(() -> "50".equals(text(root, R.id.momey_update)));
		// renew_btn brings the renew panel back.
		root.findViewById(R.id.renew_btn).performClick();
		assertEquals(View.VISIBLE, root.findViewById(R.id.renew_linear).getVisibility());
	}

	/** With the plans not loaded (no connection) the month taps only count. */
	@Test
	public void monthTapsWithoutPlans() {
		MAppContext.getInstance().vip_info_id = "2";
		// Offline the plans never arrive, so the wait is for the loading view to go rather than
		// for rows.
		offline();
		View root = Robolectric.buildActivity(VipRecruitActivity.class).setup().get().getWindow().getDecorView();
		waitForLoadingGone();
		click(root, R.id.month_add_tv, 1);
		click(root, R.id.month_add_renew, 1);
		// Each counter still steps from 3 to 4, with no price to multiply.
		assertEquals("4", text(root, R.id.month_chage_tv));
		assertEquals("4", text(root, R.id.month_count_renew));
	}

	/** The month counters stay within 3..12; the totals follow the plan's monthly price. */
	@Test
	public void monthCounterAndTotals() {
		View root = open().getWindow().getDecorView();
		// A tap down at the lower bound keeps 3 and 90.0.
		click(root, R.id.month_detele_tv, 1);
		assertEquals("3", text(root, R.id.month_chage_tv));
		assertEquals("90.0", text(root, R.id.momey_tv));
		click(root, R.id.month_add_tv, 1);
		assertEquals("4", text(root, R.id.month_chage_tv));
		assertEquals("120.0", text(root, R.id.momey_tv));
		// Ten taps up from 4 stop at 12: 12 x 30 = 360.0.
		click(root, R.id.month_add_tv, 10);
		assertEquals("12", text(root, R.id.month_chage_tv));
		assertEquals("360.0", text(root, R.id.momey_tv));
		// Stepping down from the cap works normally: 11 x 30 = 330.0.
		click(root, R.id.month_detele_tv, 1);
		assertEquals("11", text(root, R.id.month_chage_tv));
		assertEquals("330.0", text(root, R.id.momey_tv));
	}
}

/*
 * Tests the 附近牙医 list screen reached from the home tab. Rows show each dentist's details, and a
 * tap opens the detail screen only once the user is signed in. More pages load in order of
 * distance. Three filter panels (specialty, rating, years in practice) combine, and picking 全部
 * clears only its own filter. The list and the screen are kept in fields set by open, which each
 * test calls first.
 */
package com.dravilio.yayi.ui.activity.neardentist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dravilio.login.view.LoginActivity;
import com.dravilio.yayi.AppTestBase;
import com.dravilio.yayi.R;
import com.dravilio.yayi.ui.activity.main.MainActivity;
import com.dravilio.yayi.ui.customview.DimedView;

import org.junit.Test;

public class NearDentistActivityTest extends AppTestBase {
	private NearDentistActivity near;
	private ListView list;

	/** Opens 附近牙医 from the home tab and waits for the first page. */
	private void open() {
		MainActivity main = startMain();
		main.findViewById(R.id.near_tv).performClick();
		near = next(main);
		list = (ListView) near.findViewById(R.id.listView);
		// The first page arrives asynchronously, so the test waits until the adapter has any rows.
		waitFor(() -> list.getAdapter().getCount() > 0);
	}

	private View row(int i) {
		// getView builds a fresh row for any position, including rows not currently on screen.
		return list.getAdapter().getView(i, null, list);
	}

	private String names() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Names are joined with spaces, and trim drops the final space so results compare as
			// plain strings.
			sb.append(((TextView) row(i).findViewById(R.id.name_tv)).getText()).append(' ');
		}
		return sb.toString().trim();
	}

	/** Opens filter tab `tab`, picks the option named `option` and waits for the dentists `expected`. */
	private void filter(int tab, String option, String expected) {
		((ViewGroup) near.findViewById(R.id.select)).getChildAt(tab).performClick();
		// The options for every filter tab are shown in the same panel list inside the dimmed
		// view, which is visible while a filter is open.
		ListView panel = ((DimedView) near.findViewById(R.id.dimeView)).getListView();
		waitFor(() -> panel.getVisibility() == View.VISIBLE);
		for (int i = 0; i < panel.getAdapter().getCount(); i++) {
			// Items are matched by name, and every item whose name matches is clicked.
			if (option.equals(((NearDentistActivity.Item) panel.getAdapter().getItem(i)).getName())) {
				shadowOf(panel).performItemClick(i);
			}
		}
		waitFor(() -> names().equals(expected));
		// After a choice the panel closes and the headers keep their default labels, not the
		// chosen option.
		assertEquals(View.GONE, near.findViewById(R.id.dimeView).getVisibility());
		assertEquals("专长 ▼\n评价 ▼\n从业年限 ▼\n", texts(near.findViewById(R.id.select)));
	}

	@Test
	public void listOpensDentistAfterSignInAndOpensMap() {
		open();
		String first = texts(row(0));
		// The first row shows the name, distance, score, experience and hospital, specialties and
		// a recent comment.
		for (String s : new String[] { "王建国", "距477m", "(4.8分)", "15年经验    京华口腔医院", "种植牙,根管治疗,", "王医生讲解很耐心" }) {
			assertTrue(s, first.contains(s));
		}
		row(0).findViewById(R.id.showItem).performClick();
		Intent login = shadowOf(near).getNextStartedActivity();
		// Signed out, a row tap starts the login screen instead of the detail screen.
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		signIn(PATIENT);
		row(1).findViewById(R.id.showItem).performClick();
		Intent detail = shadowOf(near).getNextStartedActivity();
		assertEquals(DentistDetailActivity.class.getName(), detail.getComponent().getClassName());
		// Row 1 opens the detail screen for doctor_id "2".
		assertEquals("2", detail.getStringExtra("doctor_id"));
		near.findViewById(R.id.right_ib).performClick();
		assertEquals(NearMapActivity.class.getName(), shadowOf(near).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pagesComeSortedByDistance() {
		open();
		// The first page holds 10 dentists; laying out the rows loads the rest, for 12 in all.
		assertEquals(10, list.getAdapter().getCount());
		shadowOf(list).populateItems();
		waitFor(() -> list.getAdapter().getCount() == 12);
		double last = 0;
		for (int i = 0; i < 12; i++) {
			// The first character of the distance text is a fixed prefix, which substring(1)
			// drops.
			String d = ((TextView) row(i).findViewById(R.id.loc_tv)).getText().toString().substring(1);
			// Kilometre values are turned into metres so both units compare: "1.2km" gives 1200
			// and "477m" gives 477.
			double m = d.endsWith("km") ? Double.parseDouble(d.replace("km", "")) * 1000 : Double.parseDouble(d.replace("m", ""));
			assertTrue(d, m >= last);
			last = m;
		}
		// The last two dentists come on the second page.
		assertTrue(names().endsWith("郑磊 何静"));
	}

	@Test
	public void filtersCombineAndAllClearsOnlyItsOwn() {
		open();
		// Each filter narrows the current result: specialty gives four dentists, a minimum rating
		// leaves three, and years in practice leaves one; 全部 then drops only the specialty filter,
		// so the rating and years filters alone give 王建国 and 赵明.
		filter(0, "种植牙", "王建国 陈志强 张伟 孙海燕");
		filter(1, "4.5分以上", "王建国 陈志强 孙海燕");
		filter(2, "10-20年", "王建国");
		filter(0, "全部", "王建国 赵明");
		// a tap on the dimmed area closes the panel and changes nothing
		((ViewGroup) near.findViewById(R.id.select)).getChildAt(1).performClick();
		// A tap on the dimmed background closes the open panel without picking anything.
		near.findViewById(R.id.dimed_bg).performClick();
		assertEquals(View.GONE, near.findViewById(R.id.dimeView).getVisibility());
		assertEquals("专长 ▼\n评价 ▼\n从业年限 ▼\n", texts(near.findViewById(R.id.select)));
		assertEquals("王建国 赵明", names());
	}
}

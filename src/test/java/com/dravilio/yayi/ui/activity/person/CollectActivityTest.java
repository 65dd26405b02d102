/*
 * Robolectric tests of the collections screen, reached from the person tab of the main screen
 * after the patient signs in. Each test first seeds the patient's collects on the test server,
 * with array "1" holding dentist ids and array "2" news ids, then drives the screen by clicks and
 * waits for the lists to fill. Deletions go through edit mode (right_tv), a row tick, delete_tv
 * and the confirm button of the latest dialog. They are checked on the same JsonArray objects the
 * test seeded.
 */
package com.dravilio.yayi.ui.activity.person;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dravilio.yayi.AppTestBase;
import com.dravilio.yayi.R;
import com.dravilio.yayi.app.MAppContext;
import com.dravilio.yayi.ui.activity.main.MainActivity;
import com.dravilio.yayi.ui.activity.neardentist.DentistDetailActivity;
import com.dravilio.yayi.ui.activity.news.NewsDetailsActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CollectActivityTest extends AppTestBase {

	/**
	 * populateItems makes the list create its row views so getChildAt(i) finds one; the item view
	 * inside that row is the part the tests click.
	 */
	private View row(ListView list, int i) {
		shadowOf(list).populateItems();
		return list.getChildAt(i).findViewById(R.id.item);
	}

	/** The distance 附近牙医 shows for the dentist named name, without its "距". */
	private String nearDistance(MainActivity main, String name) {
		main.findViewById(R.id.near_tv).performClick();
		// The near-dentist list opens as a new activity that next(main) returns, and its rows
		// arrive later, hence the wait.
		ListView list = (ListView) next(main).findViewById(R.id.listView);
		waitFor(() -> list.getAdapter().getCount() > 0);
		// The loop has no end condition, so the name must be one of the rows.
		for (int i = 0; ; i++) {
			// Rows are built straight from the adapter with no recycled view, so rows off screen
			// are read too.
			View row = list.getAdapter().getView(i, null, list);
			if (name.equals(((TextView) row.findViewById(R.id.name_tv)).getText().toString())) {
				return ((TextView) row.findViewById(R.id.loc_tv)).getText().toString().substring(1);
			}
		}
	}

	@Test
	public void collectionsOpenEditAndDelete() {
		// Dentist id "3" is already seeded; adding "5" gives the patient two collected dentists,
		// shown as 陈志强 and 张伟.
		JsonArray dentists = server.user(PATIENT).getAsJsonObject("collects").getAsJsonArray("1");
		dentists.add("5");
		signIn(PATIENT);
		MAppContext.getInstance().lon = "116.44"; // the device away from the default position
		MAppContext.getInstance().lat = "39.93";
		MainActivity main = startMain();
		// Read at the same device position the collections list uses below, so both screens must
		// give the same figure: 2.9km for lon 116.44, lat 39.93.
		String distance = nearDistance(main, "陈志强");
		assertEquals("2.9km", distance);
		main.findViewById(R.id.tab_person).performClick();
		main.findViewById(R.id.favorite_ll).performClick();
		CollectActivity collect = next(main);
		ListView dentistList = (ListView) collect.findViewById(R.id.dentist_lv);
		ListView newsList = (ListView) collect.findViewById(R.id.news_lv);
		waitFor(() -> texts(dentistList).contains("陈志强") && texts(dentistList).contains("张伟"));
		// Row 0 is 陈志强 (it opens doctor id 3 below), and its distance text is compared whole, with
		// no prefix cut.
		assertEquals(distance, ((TextView) row(dentistList, 0).findViewById(R.id.loc_tv)).getText().toString());

		row(dentistList, 0).performClick();
		Intent intent = shadowOf(collect).getNextStartedActivity();
		assertEquals(DentistDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("3", intent.getStringExtra("doctor_id"));

		// Picking the news tab fills news_lv; the wait covers its load.
		collect.findViewById(R.id.tab_news).performClick();
		waitFor(() -> texts(newsList).contains("牙线和牙缝刷怎么选"));
		row(newsList, 0).performClick();
		intent = shadowOf(collect).getNextStartedActivity();
		assertEquals(NewsDetailsActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("2", intent.getStringExtra("news_id"));

		collect.findViewById(R.id.tab_dentist).performClick();
		// Edit mode is on after right_tv, so the row tap below ticks 张伟 instead of opening
		// details.
		collect.findViewById(R.id.right_tv).performClick();
		row(dentistList, 1).performClick();
		collect.findViewById(R.id.delete_tv).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
		waitFor(() -> !texts(dentistList).contains("张伟") && texts(dentistList).contains("陈志强"));
		// Only id 3 is left, which ties 张伟 to id 5.
		assertEquals("[\"3\"]", dentists.toString());
	}

	/** In edit mode a tap on a row flips that row's tick, also when 全选 ticked it. */
	@Test
	public void aTapUnticksATickedRow() {
		JsonArray dentists = server.user(PATIENT).getAsJsonObject("collects").getAsJsonArray("1");
		JsonArray news = server.user(PATIENT).getAsJsonObject("collects").getAsJsonArray("2");
		dentists.add("5");
		news.add("1");
		signIn(PATIENT);
		MainActivity main = startMain();
		main.findViewById(R.id.tab_person).performClick();
		main.findViewById(R.id.favorite_ll).performClick();
		CollectActivity collect = next(main);
		// The same steps run once per list, each on its own tab.
		for (ListView list : new ListView[] { collect.findViewById(R.id.dentist_lv), collect.findViewById(R.id.news_lv) }) {
			collect.findViewById(list.getId() == R.id.news_lv ? R.id.tab_news : R.id.tab_dentist).performClick();
			// Two rows each: dentists 3 and 5, news 2 and 1.
			waitFor(() -> list.getCount() == 2);
			collect.findViewById(R.id.right_tv).performClick();
			// 全选 ticks both rows, and the tap on row 0 must then untick it, so only row 1 is
			// deleted.
			collect.findViewById(R.id.allCheck).performClick();
			row(list, 0).performClick();
			collect.findViewById(R.id.delete_tv).performClick();
			ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
			waitFor(() -> list.getCount() == 1);
		}
		// Row 0 kept its entry on both lists: dentist 3 and news 2 remain.
		assertEquals("[\"3\"]", dentists.toString());
		assertEquals("[\"2\"]", news.toString());
	}
}

package com.dravilio.yayi.ui.activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dravilio.yayi.AppTestBase;
import com.dravilio.yayi.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ChooseCitysActivityTest extends AppTestBase {

	/**
	 * Waits for the row named name on a region screen, scrolling the list down half a row at a time as a
	 * finger does (rows that leave the screen are re-used for the rows coming in), and taps it.
	 */
	private void tap(ChooseCitysActivity screen, String name) {
		ListView list = (ListView) screen.findViewById(R.id.listView);
		waitFor(() -> {
			if (row(list, name) == null && list.getChildCount() > 0) {
				list.scrollListBy(list.getChildAt(0).getHeight() / 2);
			}
			return row(list, name) != null;
		});
		row(list, name).performClick();
	}

	/** The shown row named name. */
	private View row(ListView list, String name) {
		for (int i = 0; i < list.getChildCount(); i++) {
			View root = ((ViewGroup) list.getChildAt(i)).getChildAt(0);
			if (root != null && name.equals(((TextView) root.findViewById(R.id.city_name)).getText().toString())) {
				return root;
			}
		}
		return null;
	}

	private String region(JsonObject user) {
		return user.get("province_name").getAsString() + "/" + user.get("city_name").getAsString() + "/"
				+ user.get("area_name").getAsString();
	}

	@Test
	public void provinceCityDistrictIsSavedAndShown() {
		signIn(PATIENT);
		ActivityController<PersonInfoActivity> controller = Robolectric.buildActivity(PersonInfoActivity.class).setup();
		PersonInfoActivity info = controller.get();
		TextView region = (TextView) info.findViewById(R.id.region_tv);
		waitFor(() -> "北京 朝阳区".equals(region.getText().toString()));
		info.findViewById(R.id.region_ll).performClick();
		ChooseCitysActivity provinces = next(info);
		tap(provinces, "广东");
		ChooseCitysActivity cities = next(provinces);
		ListView cityList = (ListView) cities.findViewById(R.id.listView);
		waitFor(() -> cityList.getChildCount() > 0);
		assertNull("潮州 is off the screen at first", row(cityList, "潮州"));
		tap(cities, "潮州");
		ChooseCitysActivity districts = next(cities);
		tap(districts, "潮安区");
		waitFor(() -> provinces.isFinishing() && cities.isFinishing() && districts.isFinishing());
		assertEquals("广东/潮州/潮安区", region(server.user(PATIENT)));
		controller.pause().resume();
		waitFor(() -> "广东 潮州 潮安区".equals(region.getText().toString()));
	}

	/** 澳门 saves at once and 北京 ends at the city level (an ordinary province goes to districts above). */
	@Test
	public void regionLevels() {
		signIn(PATIENT);
		ChooseCitysActivity provinces = Robolectric.buildActivity(ChooseCitysActivity.class).setup().get();
		tap(provinces, "澳门");
		waitFor(() -> provinces.isFinishing());
		assertEquals("澳门//", region(server.user(PATIENT)));
		assertNull(shadowOf(provinces).getNextStartedActivity());

		ChooseCitysActivity provinces2 = Robolectric.buildActivity(ChooseCitysActivity.class).setup().get();
		tap(provinces2, "北京");
		ChooseCitysActivity cities = next(provinces2);
		tap(cities, "海淀区");
		waitFor(() -> provinces2.isFinishing() && cities.isFinishing());
		assertEquals("北京/海淀区/", region(server.user(PATIENT)));
		assertNull(shadowOf(cities).getNextStartedActivity());
	}

	/** A save that fails lets go of the screen: the loading dialog goes and the picker stays open. */
	@Test
	public void failedSaveHidesTheLoading() {
		signIn(PATIENT);
		ChooseCitysActivity provinces = Robolectric.buildActivity(ChooseCitysActivity.class).setup().get();
		waitFor(() -> row((ListView) provinces.findViewById(R.id.listView), "澳门") != null);
		offline();
		tap(provinces, "澳门");
		waitForLoadingGone();
		assertFalse(provinces.isFinishing());
	}
}

package com.dravilio.yayi.ui.activity.person;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dravilio.yayi.AppTestBase;
import com.dravilio.yayi.R;
import com.dravilio.yayi.ui.activity.main.MainActivity;
import com.dravilio.yayi.ui.activity.neardentist.DentistDetailActivity;
import com.dravilio.yayi.ui.activity.news.NewsDetailsActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CollectActivityTest extends AppTestBase {

	private View row(ListView list, int i) {
		shadowOf(list).populateItems();
		return list.getChildAt(i).findViewById(R.id.item);
	}

	@Test
	public void collectionsOpenEditAndDelete() {
		JsonArray dentists = server.user(PATIENT).getAsJsonObject("collects").getAsJsonArray("1");
		dentists.add("5");
		signIn(PATIENT);
		MainActivity main = startMain();
		main.findViewById(R.id.tab_person).performClick();
		main.findViewById(R.id.favorite_ll).performClick();
		CollectActivity collect = next(main);
		ListView dentistList = (ListView) collect.findViewById(R.id.dentist_lv);
		ListView newsList = (ListView) collect.findViewById(R.id.news_lv);
		waitFor(() -> texts(dentistList).contains("陈志强") && texts(dentistList).contains("张伟"));

		row(dentistList, 0).performClick();
		Intent intent = shadowOf(collect).getNextStartedActivity();
		assertEquals(DentistDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("3", intent.getStringExtra("doctor_id"));

		collect.findViewById(R.id.tab_news).performClick();
		waitFor(() -> texts(newsList).contains("牙线和牙缝刷怎么选"));
		row(newsList, 0).performClick();
		intent = shadowOf(collect).getNextStartedActivity();
		assertEquals(NewsDetailsActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("2", intent.getStringExtra("news_id"));

		collect.findViewById(R.id.tab_dentist).performClick();
		collect.findViewById(R.id.right_tv).performClick();
		row(dentistList, 1).performClick();
		collect.findViewById(R.id.delete_tv).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
		waitFor(() -> !texts(dentistList).contains("张伟") && texts(dentistList).contains("陈志强"));
		assertEquals("[\"3\"]", dentists.toString());
	}
}

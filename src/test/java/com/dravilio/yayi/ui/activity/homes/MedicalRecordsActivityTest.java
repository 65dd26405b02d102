/*
 * Opens the records screen from the home screen as the signed-in patient. It checks the date,
 * tooth, treatment and doctor lines that the list rows render from the stub server's three
 * records.
 */
package com.dravilio.yayi.ui.activity.homes;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.dravilio.yayi.AppTestBase;
import com.dravilio.yayi.R;
import com.dravilio.yayi.ui.activity.main.MainActivity;

import org.junit.Test;

public class MedicalRecordsActivityTest extends AppTestBase {

	@Test
	public void recordsShowTheirDates() {
		signIn(PATIENT);
		MainActivity main = startMain();
		main.findViewById(R.id.record_tv).performClick();
		MedicalRecordsActivity a = next(main);
		ListView lv = a.findViewById(R.id.listView);
		waitFor(() -> lv.getCount() == 3);
		// populateItems makes the ListView create its child rows so that getChildAt can reach
		// them.
		shadowOf(lv).populateItems();
		String first = texts(lv.getChildAt(0));
		assertTrue(first, first.startsWith("2025年04月02日\n") && first.contains("右上6号牙\n补牙\n咬合面中龋") && first.endsWith("王建国\n"));
		assertTrue(texts(lv.getChildAt(2)).contains("2025年01月20日"));
	}
}

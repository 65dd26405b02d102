/*
 * Walks the patient's profile screen through each edit and checks the result end to end. The main
 * screen is built by a controller so its lifecycle can be replayed at the end, and the profile
 * must first show the seeded data. Name and address are edited through a text dialog, sex through
 * an item list and birthday through a wheel dialog. The head picture comes from a GET_CONTENT
 * result carrying a temp file. The server's user record and the refreshed main screen are then
 * checked.
 */
package com.dravilio.yayi.ui.activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.dravilio.yayi.AppTestBase;
import com.dravilio.yayi.R;
import com.dravilio.yayi.app.MAppContext;
import com.dravilio.yayi.ui.activity.main.MainActivity;
import com.dravilio.yayi.ui.customview.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

public class PersonInfoActivityTest extends AppTestBase {

	private String shown(PersonInfoActivity info, int id) {
		return ((TextView) info.findViewById(id)).getText().toString();
	}

	/**
	 * Fetched anew on each call, so it returns the dialog the last click opened.
	 */
	private AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	@Test
	public void editsAreSavedAndShownAgain() throws Exception {
		signIn(PATIENT);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		main.findViewById(R.id.tab_person).performClick();
		main.findViewById(R.id.personal_ll).performClick();
		PersonInfoActivity info = next(main);
		waitFor(() -> "张小明".equals(shown(info, R.id.name_tv)));
		assertEquals("男", shown(info, R.id.sex_tv));
		assertEquals("1990-05-12", shown(info, R.id.birthday_tv));
		assertEquals("北京 朝阳区", shown(info, R.id.region_tv));
		assertEquals("建国路88号", shown(info, R.id.address_tv));
		assertEquals(PATIENT, shown(info, R.id.phone_tv));

		info.findViewById(R.id.name_ll).performClick();
		((EditText) shadowOf(dialog()).getView()).setText("李小红");
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "李小红".equals(shown(info, R.id.name_tv)));

		info.findViewById(R.id.sex_ll).performClick();
		// Item 1 is 女, which the server stores as sex "2", checked below.
		shadowOf(dialog()).clickOnItem(1);
		waitFor(() -> "女".equals(shown(info, R.id.sex_tv)));

		info.findViewById(R.id.birthday_ll).performClick();
		((WheelView) shadowOf(dialog()).getView().findViewById(R.id.month_wv)).setCurrentItem(1);
		// Month index 1 is February, so 1990-05-12 becomes 1990-02-12 with the year and day
		// untouched.
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "1990-02-12".equals(shown(info, R.id.birthday_tv)));

		info.findViewById(R.id.address_ll).performClick();
		((EditText) shadowOf(dialog()).getView()).setText("人民路1号");
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "人民路1号".equals(shown(info, R.id.address_tv)));

		info.findViewById(R.id.head_ll).performClick();
		Intent pick = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// Only the first bytes of a PNG header; the upload needs a real, non-empty file to hand
		// over.
		File png = File.createTempFile("head", ".png");
		FileOutputStream out = new FileOutputStream(png);
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G' });
		out.close();
		// Replays the picker returning this file's URI with RESULT_OK.
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		// Waits until the server holds a picture and the app has stored the same value locally
		// under head_pic.
		waitFor(() -> !server.user(PATIENT).get("head_pic").getAsString().isEmpty()
				&& server.user(PATIENT).get("head_pic").getAsString().equals(MAppContext.getInstance().getProperty("head_pic")));

		assertEquals("李小红", server.user(PATIENT).get("name").getAsString());
		assertEquals("2", server.user(PATIENT).get("sex").getAsString());
		info.finish();
		// Cycling the main screen after the profile closes must make it show the new name.
		controller.pause().stop().restart().start().resume();
		assertTrue(texts(main.findViewById(R.id.main_content)).contains("李小红"));
	}
}

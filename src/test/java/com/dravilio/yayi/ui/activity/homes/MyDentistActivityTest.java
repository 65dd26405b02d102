/*
 * Walks the bound-dentist list. The rows show the stub server's two dentists, and a row tap opens
 * the detail screen. The title bar's right text starts an edit mode in which rows are selected and
 * unbound through a confirmation dialog. After unbinding, the server keeps only the other dentist,
 * the list shrinks to one row and edit mode ends.
 */
package com.dravilio.yayi.ui.activity.homes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dravilio.yayi.AppTestBase;
import com.dravilio.yayi.R;
import com.dravilio.yayi.ui.activity.main.MainActivity;
import com.dravilio.yayi.ui.activity.neardentist.DentistDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyDentistActivityTest extends AppTestBase {

	@Test
	public void unbindSelectedDentists() {
		signIn(PATIENT);
		MainActivity main = startMain();
		main.findViewById(R.id.dentist_tv).performClick();
		MyDentistActivity a = next(main);
		ListView lv = a.findViewById(R.id.listView);
		waitFor(() -> lv.getCount() == 2);
		String shown = texts(row(lv, 0)) + texts(row(lv, 1));
		assertTrue(shown, shown.contains("王建国") && shown.contains("李秀英") && shown.contains("8年工作经验"));

		row(lv, 1).findViewById(R.id.showItem).performClick();
		// Outside edit mode a row tap starts the detail screen with that dentist's id; the second
		// row carries id "2".
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(DentistDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("2", intent.getStringExtra("doctor_id"));

		a.findViewById(R.id.right_tv).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.cancelArea).getVisibility());
		assertEquals(View.VISIBLE, row(lv, 0).findViewById(R.id.check_box).getVisibility());
		// Confirming with nothing selected only shows a toast, and neither the server nor the list
		// changes.
		confirm(a);
		assertEquals("请选择", ShadowToast.getTextOfLatestToast());
		// In edit mode the same row tap selects the row instead of opening the detail screen.
		row(lv, 1).findViewById(R.id.showItem).performClick();
		confirm(a);
		waitFor(() -> "医生解绑成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("[\"1\"]", server.user(PATIENT).get("bound").toString());
		assertEquals(1, lv.getCount());
		assertTrue(texts(row(lv, 0)).contains("王建国"));
		assertEquals(View.GONE, a.findViewById(R.id.cancelArea).getVisibility());
		assertEquals(View.GONE, row(lv, 0).findViewById(R.id.check_box).getVisibility());
	}

	/** Taps 解绑 in the edit bar and 确认 in the dialog. */
	private static void confirm(MyDentistActivity a) {
		a.findViewById(R.id.delete_favor).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(texts(dialog.getWindow().getDecorView()).contains("确定要解绑吗?"));
		dialog.findViewById(R.id.confirm_tv).performClick();
	}

	private static View row(ListView lv, int i) {
		// Rows are populated again before each lookup, so the returned child matches the list's
		// current contents after an unbind.
		shadowOf(lv).populateItems();
		return lv.getChildAt(i);
	}
}

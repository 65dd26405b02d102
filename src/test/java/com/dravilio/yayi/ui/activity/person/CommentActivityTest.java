/*
 * Checks the patient's comments screen, opened from the person tab. The dentist tab first shows
 * only the dentist comment, with its author and time three spaces apart. Picking the news tab
 * swaps that comment for the news comment alone.
 */
package com.dravilio.yayi.ui.activity.person;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dravilio.yayi.AppTestBase;
import com.dravilio.yayi.R;
import com.dravilio.yayi.ui.activity.main.MainActivity;

import org.junit.Test;

public class CommentActivityTest extends AppTestBase {

	@Test
	public void showsMyDentistAndNewsComments() {
		signIn(PATIENT);
		MainActivity main = startMain();
		main.findViewById(R.id.tab_person).performClick();
		main.findViewById(R.id.comment_ll).performClick();
		CommentActivity comments = next(main);
		View root = comments.getWindow().getDecorView();
		waitFor(() -> texts(root).contains("王医生讲解很耐心，补牙几乎不疼。"));
		assertTrue(texts(root).contains("张小明   2025-04-02 16:40"));
		assertFalse(texts(root).contains("原来一直刷错了，学到了。"));
		comments.findViewById(R.id.tab_news).performClick();
		waitFor(() -> texts(root).contains("原来一直刷错了，学到了。"));
		assertFalse(texts(root).contains("王医生讲解很耐心"));
	}
}

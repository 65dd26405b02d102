/*
 * Checks that the payment-failure screen shows the contact phone; texts() ends each text with a
 * newline, hence the trailing \n.
 */
package com.dravilio.yayi.ui.activity.vip;

import com.dravilio.yayi.AppTestBase;
import com.dravilio.yayi.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PayLoseActivityTest extends AppTestBase {

	@Test
	public void payResultShowsContactPhone() {
		PayLoseActivity page = Robolectric.buildActivity(PayLoseActivity.class).setup().get();
		waitFor(() -> texts(page.findViewById(R.id.phone_tv)).equals("400-800-1234\n"));
	}
}

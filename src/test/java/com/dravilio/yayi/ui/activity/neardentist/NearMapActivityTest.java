/*
 * Opens the map from the dentist list, lays the map view out at a known size, taps the spot where
 * one dentist's marker falls, and waits for that dentist's detail screen. The tap point is
 * computed from the dentist's coordinates within the map's degree box, so the view size and the
 * box have to agree.
 */
package com.dravilio.yayi.ui.activity.neardentist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dravilio.yayi.AppTestBase;
import com.dravilio.yayi.R;
import com.dravilio.yayi.ui.activity.main.MainActivity;

import org.junit.Test;

public class NearMapActivityTest extends AppTestBase {

	@Test
	public void markerOfTheShownBoxOpensItsDentist() {
		MainActivity main = startMain();
		main.findViewById(R.id.near_tv).performClick();
		NearDentistActivity near = next(main);
		near.findViewById(R.id.right_ib).performClick();
		NearMapActivity map = next(near);
		View mapView = map.findViewById(R.id.mapView);
		// A fixed 1000 by 1000 pixel layout makes one pixel 0.00005° of the 0.05° box, which lets
		// coordinates be turned into pixels.
		int size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
		mapView.measure(size, size);
		mapView.layout(0, 0, 1000, 1000);
		// the box is 0.05° around the device (116.397, 39.909); 李秀英 stands at 116.389, 39.905
		float x = (float) ((116.389 - 116.372) / 0.05 * 1000), y = (float) ((39.934 - 39.905) / 0.05 * 1000);
		long t = SystemClock.uptimeMillis();
		// The markers appear only after the dentists load, so the tap is repeated until it starts
		// an activity.
		waitFor(() -> {
			mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
			return shadowOf(map).peekNextStartedActivity() != null;
		});
		DentistDetailActivity detail = next(map);
		waitFor(() -> "李秀英".equals(((TextView) detail.findViewById(R.id.name_tv)).getText().toString()));
	}
}

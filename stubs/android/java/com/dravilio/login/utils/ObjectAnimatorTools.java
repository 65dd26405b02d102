// Stand-in for the sign-in library's animation helper: a short horizontal shake.
package com.dravilio.login.utils;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class ObjectAnimatorTools {
	public static void onVibrationView(View view) {
		ObjectAnimator.ofFloat(view, "translationX", 0, 20, -20, 15, -15, 8, -8, 0).setDuration(500).start();
	}
}

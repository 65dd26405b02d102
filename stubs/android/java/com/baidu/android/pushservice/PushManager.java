// Stand-in for the Baidu push service: no network, it only remembers whether push was started.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
	private static boolean working;

	public static void startWork(Context context, int loginType, String apiKey) {
		working = true;
	}

	public static void stopWork(Context context) {
		working = false;
	}

	public static boolean isPushWorking() {
		return working;
	}
}

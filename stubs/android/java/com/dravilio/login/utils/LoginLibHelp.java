// Stand-in for the sign-in library's setup: the local sign-in stand-in (LoginActivity) needs none.
package com.dravilio.login.utils;

import android.content.Context;

public class LoginLibHelp {
	public static void init(Context context) {
	}
}

// Stand-in for the base library: screen jumps and toasts.
package dravilio.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

public class UIHelper {
	public static void t(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/** A click listener that finishes the activity. */
	public static View.OnClickListener finish(final Activity activity) {
		return v -> activity.finish();
	}

	public static void jump(Activity activity, Class<?> cls) {
		activity.startActivity(new Intent(activity, cls));
	}

	public static void jump(Activity activity, Class<?> cls, Bundle bundle) {
		activity.startActivity(new Intent(activity, cls).putExtras(bundle));
	}

	public static void jumpForResult(Activity activity, Class<?> cls, int requestCode) {
		activity.startActivityForResult(new Intent(activity, cls), requestCode);
	}

	public static void jumpForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
		activity.startActivityForResult(new Intent(activity, cls).putExtras(bundle), requestCode);
	}
}

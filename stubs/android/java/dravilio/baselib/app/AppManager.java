// Stand-in for the base library: the stack of live activities (fed by the activity bases).
package dravilio.baselib.app;

import android.app.Activity;

import java.util.ArrayList;

public class AppManager {
	private static final AppManager instance = new AppManager();
	private final ArrayList<Activity> stack = new ArrayList<Activity>();

	public static AppManager getAppManager() {
		return instance;
	}

	public void addActivity(Activity activity) {
		stack.add(activity);
	}

	public void removeActivity(Activity activity) {
		stack.remove(activity);
	}

	/** Finishes the newest instance of cls that is not already finishing. */
	public void finishActivity(Class<?> cls) {
		for (int i = stack.size() - 1; i >= 0; i--) {
			Activity a = stack.get(i);
			if (a.getClass() == cls && !a.isFinishing()) {
				a.finish();
				return;
			}
		}
	}
}

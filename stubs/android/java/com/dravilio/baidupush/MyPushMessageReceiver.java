// Stand-in for the Baidu push helper library: receives a push (JSON in the intent extra "message"),
// stores it (a reservation as a SubMessage, anything else as a GroupMessage) and tells the listeners.
package com.dravilio.baidupush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import dravilio.baselib.app.AppContext;
import dravilio.baselib.db.DbUtil;

public class MyPushMessageReceiver extends BroadcastReceiver {
	public interface PushListener {
		void updateContent(PushMessage cont);
	}

	private static final ArrayList<PushListener> listeners = new ArrayList<PushListener>();

	public static void addPushListener(PushListener listener) {
		listeners.add(listener);
	}

	public static void removePushListener(PushListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		final PushMessage msg = PushMessage.parse(intent.getStringExtra("message"));
		if (msg == null) {
			return;
		}
		DbUtil db = DbUtil.getDbUtil(context);
		if ("reservation".equals(msg.type)) {
			SubMessage sub = new SubMessage(msg.reservation_id, msg.doctor_name, msg.reservation_name, msg.time);
			sub.setUserId(((AppContext) context.getApplicationContext()).user_id);
			sub.setReadStatus("1");
			sub.setClickStatus("1");
			db.add(sub);
		} else {
			db.add(new GroupMessage(msg.title, msg.content, msg.time, msg.from_id));
		}
		new Handler(Looper.getMainLooper()).post(() -> {
			for (PushListener l : new ArrayList<PushListener>(listeners)) {
				l.updateContent(msg);
			}
		});
	}
}

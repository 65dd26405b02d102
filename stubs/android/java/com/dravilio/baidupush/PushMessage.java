// Stand-in for the Baidu push helper library: one received push, parsed from its JSON
// {"type":"reservation"|"message", "title", "content", "from_id", "time", "reservation_id", "doctor_name", "reservation_name"}.
package com.dravilio.baidupush;

import dravilio.baselib.bean.NetResult;

public class PushMessage {
	String type;
	String title;
	String content;
	String from_id;
	String time;
	String reservation_id;
	String doctor_name;
	String reservation_name;

	static PushMessage parse(String json) {
		return NetResult.gson.fromJson(json, PushMessage.class);
	}
}

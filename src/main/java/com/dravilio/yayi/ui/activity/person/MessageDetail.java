/*
 * Reads every GroupMessage stored through DbUtil, keeps those whose sender matches the "p" extra,
 * and shows each as a two-line row of title plus time over content in a SimpleAdapter. Any shown
 * message not yet at status "1" is set to it and written back, so a later load of the message list
 * sees it as read.
 */
package com.dravilio.yayi.ui.activity.person;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.dravilio.baidupush.GroupMessage;
import com.dravilio.yayi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dravilio.baselib.base.BaseActivity;
import dravilio.baselib.db.DbUtil;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * @Description: 消息详情, every stored message from the sender given as "p", newest first. The
 * shown messages count as read.
 */
public class MessageDetail extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_detail);
		BaseLibTopbarView topbar = findView(R.id.topbar);
		topbar.setTitle("消息详情").setLeftImageButton(R.drawable.icon_back, null)
				.setLeftText("返回", UIHelper.finish(_activity));

		String fromId = getIntent().getStringExtra("p");
		DbUtil db = DbUtil.getDbUtil(_activity);
		List<GroupMessage> all = db.getAll(GroupMessage.class);
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		if (all != null) {
			// Stored oldest first, so walking backwards lists the newest first.
			for (int i = all.size() - 1; i >= 0; i--) {
				GroupMessage message = all.get(i);
				// Compares senders with null treated as a value: a missing "p" extra keeps only
				// messages with no sender, and otherwise equals compares the strings.
				if (fromId == null ? message.getFromId() != null : !fromId.equals(message.getFromId())) {
					continue;
				}
				// Only messages not already at "1" are written back, so re-opening the screen
				// causes no database writes for old messages.
				if (!"1".equals(message.getStatus())) {
					message.setStatus("1");
					db.updateOrAdd(message.getId(), message);
				}
				HashMap<String, String> row = new HashMap<String, String>();
				row.put("head", message.getTitle() + "   " + message.getAddtime());
				row.put("content", message.getContent());
				rows.add(row);
			}
		}
		ListView listView = findView(R.id.listView);
		// With no matching message the list shows empty_tv instead.
		listView.setEmptyView(findView(R.id.empty_tv));
		listView.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
				new String[] { "head", "content" }, new int[] { android.R.id.text1, android.R.id.text2 }));
	}
}

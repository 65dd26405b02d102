// Stand-in for the Baidu push helper library: a stored message push (status "0" unread, "1" read).
package com.dravilio.baidupush;

import java.util.UUID;

public class GroupMessage {
	private String id;
	private String title;
	private String content;
	private String addtime;
	private String fromId;
	private String status;

	public GroupMessage(String title, String content, String addtime, String fromId) {
		this.id = UUID.randomUUID().toString();
		this.title = title;
		this.content = content;
		this.addtime = addtime;
		this.fromId = fromId;
		this.status = "0";
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getAddtime() {
		return addtime;
	}

	public String getFromId() {
		return fromId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}

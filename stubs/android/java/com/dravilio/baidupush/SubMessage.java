// Stand-in for the Baidu push helper library: a stored reservation, keyed on its reservation id
// (readStatus "1" new / "2" read; clickStatus "1" untouched, "2" confirmed, "3" refused).
package com.dravilio.baidupush;

import java.io.Serializable;

public class SubMessage implements Serializable {
	private String subid;
	private String name;
	private String content;
	private String time;
	private String readStatus;
	private String clickStatus;
	private String userId;

	public SubMessage(String subid, String name, String content, String time) {
		this.subid = subid;
		this.name = name;
		this.content = content;
		this.time = time;
	}

	/** The store's key: the reservation id. */
	public String getId() {
		return subid;
	}

	public String getSubid() {
		return subid;
	}

	public String getName() {
		return name;
	}

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}

	public String getReadStatus() {
		return readStatus;
	}

	public void setReadStatus(String readStatus) {
		this.readStatus = readStatus;
	}

	public String getClickStatus() {
		return clickStatus;
	}

	public void setClickStatus(String clickStatus) {
		this.clickStatus = clickStatus;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}

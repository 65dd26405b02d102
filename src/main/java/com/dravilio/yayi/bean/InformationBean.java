/*
 * Holds four strings behind getters only; with no setters or constructor, the fields stay null
 * unless filled by reflection, as Gson does.
 */
package com.dravilio.yayi.bean;

public class InformationBean {
	private String title;
	private String contain;
	private String home;
	private String time;

	public String getTitle() {
		return title;
	}

	public String getContain() {
		return contain;
	}

	public String getHome() {
		return home;
	}

	public String getTime() {
		return time;
	}
}

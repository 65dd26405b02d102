/*
 * Models a response whose content is a single object, not a list. IndexContent carries the latest
 * tooth picture and suffix, a list of ToothPics, and text fields for info, status, position, type
 * and system, all as strings. parse deserializes the whole tree in one call to the inherited gson
 * instance, so the nested list is filled in the same pass; a syntax error is printed and rethrown
 * as AppException.
 */
package com.dravilio.yayi.bean;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

public class IndexBean extends NetResult {
	/**
	 * Null when the JSON has no content key, so getContent must be checked before reading
	 * IndexContent.
	 */
	private IndexContent content;

	/**
	 * Returns the parser's result rather than the instance created first, so the placeholder never
	 * reaches callers.
	 */
	public static IndexBean parse(String jsonStr) throws AppException {
		IndexBean item = new IndexBean();
		try {
			item = gson.fromJson(jsonStr, IndexBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
		return item;
	}

	public IndexContent getContent() {
		return content;
	}

	public void setContent(IndexContent content) {
		this.content = content;
	}

	public class IndexContent extends NetResult {
		private String latest_tooth_pic;
		private String latest_tooth_suffix;
		/**
		 * Each element is the ToothPics declared in this class; MyTeethStatusBean declares its own
		 * ToothPics with the same fields, and the two are distinct types.
		 */
		private ArrayList<ToothPics> tooth_pics;
		private String info;
		private String status_desc;
		private String tooth_position;
		private String tooth_type;
		private String tooth_sys;
		private String tooth_sys_standard;

		public String getInfo() {
			return info;
		}

		public void setInfo(String info) {
			this.info = info;
		}

		public String getStatus_desc() {
			return status_desc;
		}

		public void setStatus_desc(String status_desc) {
			this.status_desc = status_desc;
		}

		public String getLatest_tooth_pic() {
			return latest_tooth_pic;
		}

		public void setLatest_tooth_pic(String latest_tooth_pic) {
			this.latest_tooth_pic = latest_tooth_pic;
		}

		public String getLatest_tooth_suffix() {
			return latest_tooth_suffix;
		}

		public void setLatest_tooth_suffix(String latest_tooth_suffix) {
			this.latest_tooth_suffix = latest_tooth_suffix;
		}

		public ArrayList<ToothPics> getTooth_pics() {
			return tooth_pics;
		}

		public void setTooth_pics(ArrayList<ToothPics> tooth_pics) {
			this.tooth_pics = tooth_pics;
		}

		public String getTooth_position() {
			return tooth_position;
		}

		public void setTooth_position(String tooth_position) {
			this.tooth_position = tooth_position;
		}

		public String getTooth_type() {
			return tooth_type;
		}

		public void setTooth_type(String tooth_type) {
			this.tooth_type = tooth_type;
		}

		public String getTooth_sys() {
			return tooth_sys;
		}

		public void setTooth_sys(String tooth_sys) {
			this.tooth_sys = tooth_sys;
		}

		public String getTooth_sys_standard() {
			return tooth_sys_standard;
		}

		public void setTooth_sys_standard(String tooth_sys_standard) {
			this.tooth_sys_standard = tooth_sys_standard;
		}
	}

	public class ToothPics extends NetResult {
		private String tooth_pic;
		private String tooth_pic_suffix;

		public String getTooth_pic() {
			return tooth_pic;
		}

		public void setTooth_pic(String tooth_pic) {
			this.tooth_pic = tooth_pic;
		}

		public String getTooth_pic_suffix() {
			return tooth_pic_suffix;
		}

		public void setTooth_pic_suffix(String tooth_pic_suffix) {
			this.tooth_pic_suffix = tooth_pic_suffix;
		}

	}
}

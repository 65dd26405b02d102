/*
 * Models a response whose content is one TeethStatusContent object holding the latest tooth
 * picture and suffix, a list of pictures, a list of tooth statuses and a tooth type. Each
 * ToothStatus pairs an info string and a tooth position with a list of StatusDesc entries, each
 * wrapping one description string, giving three levels of nesting below content. parse builds the
 * whole tree in a single call to the inherited gson instance and rethrows a syntax error as an
 * AppException after printing it.
 */
package com.dravilio.yayi.bean;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

public class MyTeethStatusBean extends NetResult {
	private TeethStatusContent content;

	public static MyTeethStatusBean parse(String jsonStr) throws AppException {
		MyTeethStatusBean item = new MyTeethStatusBean();
		try {
			item = gson.fromJson(jsonStr, MyTeethStatusBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
		return item;
	}

	public TeethStatusContent getContent() {
		return content;
	}

	public void setContent(TeethStatusContent content) {
		this.content = content;
	}

	public class TeethStatusContent extends NetResult {
		private String latest_tooth_pic;
		private String latest_tooth_suffix;
		private ArrayList<ToothPics> tooth_pics;
		/**
		 * List of ToothStatus entries; null if the JSON lacks the key, empty if it holds an empty
		 * array.
		 */
		private ArrayList<ToothStatus> tooth_status;
		private String tooth_type;

		public String getTooth_type() {
			return tooth_type;
		}

		public void setTooth_type(String tooth_type) {
			this.tooth_type = tooth_type;
		}

		public ArrayList<ToothStatus> getTooth_status() {
			return tooth_status;
		}

		public void setTooth_status(ArrayList<ToothStatus> tooth_status) {
			this.tooth_status = tooth_status;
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

	}

	public class ToothStatus extends NetResult {
		private String info;
		private String tooth_position;
		/**
		 * Unlike IndexBean, where status_desc is a single string, here the same key is an array of
		 * objects, so the two beans cannot share a content type.
		 */
		private ArrayList<StatusDesc> status_desc;

		public ArrayList<StatusDesc> getStatus_desc() {
			return status_desc;
		}

		public void setStatus_desc(ArrayList<StatusDesc> status_desc) {
			this.status_desc = status_desc;
		}

		public String getInfo() {
			return info;
		}

		public void setInfo(String info) {
			this.info = info;
		}

		public String getTooth_position() {
			return tooth_position;
		}

		public void setTooth_position(String tooth_position) {
			this.tooth_position = tooth_position;
		}
	}

	public class StatusDesc extends NetResult {
		private String tooth_status_desc;

		public String getTooth_status_desc() {
			return tooth_status_desc;
		}

		public void setTooth_status_desc(String tooth_status_desc) {
			this.tooth_status_desc = tooth_status_desc;
		}
	}

	/**
	 * Same shape as IndexBean.ToothPics but a separate type, so values cannot be assigned between
	 * the two.
	 */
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

/*
 * Models a response whose content is a list of history records, each carrying the doctor name, the
 * date added, a tooth description, a reservation project name and a history description as plain
 * strings. parse deserializes the JSON text through the inherited gson instance and rethrows a
 * syntax error as an AppException after printing its stack trace.
 */
package com.dravilio.yayi.bean;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

public class HistoriesBean extends NetResult {
	private ArrayList<Histories> content;

	/**
	 * Renaming a field in Histories can change which JSON key it binds to, since the classes carry
	 * no explicit key annotations.
	 */
	public static HistoriesBean parse(String jsonStr) throws AppException {
		HistoriesBean item = new HistoriesBean();
		try {
			item = gson.fromJson(jsonStr, HistoriesBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
		return item;
	}

	public ArrayList<Histories> getContent() {
		return content;
	}

	public void setContent(ArrayList<Histories> content) {
		this.content = content;
	}

	public class Histories extends NetResult {
		private String doctor_name;
		private String add_date;
		private String tooth_desc;

		private String reservation_pro_name;
		private String history_desc;
		public String getDoctor_name() {
			return doctor_name;
		}
		public void setDoctor_name(String doctor_name) {
			this.doctor_name = doctor_name;
		}
		public String getAdd_date() {
			return add_date;
		}
		public void setAdd_date(String add_date) {
			this.add_date = add_date;
		}
		public String getTooth_desc() {
			return tooth_desc;
		}
		public void setTooth_desc(String tooth_desc) {
			this.tooth_desc = tooth_desc;
		}
		public String getReservation_pro_name() {
			return reservation_pro_name;
		}
		public void setReservation_pro_name(String reservation_pro_name) {
			this.reservation_pro_name = reservation_pro_name;
		}
		public String getHistory_desc() {
			return history_desc;
		}
		public void setHistory_desc(String history_desc) {
			this.history_desc = history_desc;
		}
	}
}

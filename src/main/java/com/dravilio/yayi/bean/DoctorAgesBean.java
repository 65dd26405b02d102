/*
 * Holds a parsed response whose content is a list of doctor-age entries, each an id and a display
 * name kept as strings. parse hands the JSON text to the inherited gson instance and turns a
 * syntax error into an AppException after printing its trace.
 */
package com.dravilio.yayi.bean;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

public class DoctorAgesBean extends NetResult {
	private ArrayList<DoctorAgesContent> content;

	/**
	 * The instance created first is only a placeholder; the returned object is whatever fromJson
	 * yields.
	 */
	public static DoctorAgesBean parse(String jsonStr) throws AppException {
		DoctorAgesBean item = new DoctorAgesBean();
		try {
			item = gson.fromJson(jsonStr, DoctorAgesBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
		return item;
	}

	public ArrayList<DoctorAgesContent> getContent() {
		return content;
	}

	public void setContent(ArrayList<DoctorAgesContent> content) {
		this.content = content;
	}

	public class DoctorAgesContent extends NetResult {
		private String doctor_age_id;
		private String doctor_age_name;

		public String getDoctor_age_id() {
			return doctor_age_id;
		}

		public void setDoctor_age_id(String doctor_age_id) {
			this.doctor_age_id = doctor_age_id;
		}

		public String getDoctor_age_name() {
			return doctor_age_name;
		}

		public void setDoctor_age_name(String doctor_age_name) {
			this.doctor_age_name = doctor_age_name;
		}

	}
}

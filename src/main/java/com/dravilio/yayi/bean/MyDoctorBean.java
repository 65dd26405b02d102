/*
 * Parses a JSON reply whose content is a list of doctor summaries. Each DoctorContent also holds a
 * boolean selection flag, which is the only field here with a setter, next to the parsed strings.
 */
package com.dravilio.yayi.bean;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

public class MyDoctorBean extends NetResult {
	private ArrayList<DoctorContent> content;

	public static MyDoctorBean parse(String jsonStr) throws AppException {
		MyDoctorBean item = new MyDoctorBean();
		try {
			item = gson.fromJson(jsonStr, MyDoctorBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
		return item;
	}

	public ArrayList<DoctorContent> getContent() {
		return content;
	}

	public class DoctorContent extends NetResult {
		private String doctor_id;
		private String head_pic;
		private String name;
		private String sex;
		/**
		 * Score as a string such as "4.5"; parse it before any numeric use.
		 */
		private String score;
		private String work_years;
		private String hospital_name;
		/**
		 * False after parsing unless the JSON has an isCheck key; Gson binds the field name, not
		 * the isCheck()/setCheck accessor names.
		 */
		private boolean isCheck;

		public boolean isCheck() {
			return isCheck;
		}

		public void setCheck(boolean isCheck) {
			this.isCheck = isCheck;
		}

		public String getDoctor_id() {
			return doctor_id;
		}

		public String getHead_pic() {
			return head_pic;
		}

		public String getName() {
			return name;
		}

		public String getSex() {
			return sex;
		}

		public String getScore() {
			return score;
		}

		public String getWork_years() {
			return work_years;
		}

		public String getHospital_name() {
			return hospital_name;
		}
	}
}

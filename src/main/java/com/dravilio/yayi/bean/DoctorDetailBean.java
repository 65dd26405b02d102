/*
 * Parses one detail reply: the top-level content object maps to Content, which nests a Hospital
 * object under the hospital key. Every value, including the scores and the is_ fields, arrives as
 * a string, so callers compare or parse them themselves.
 */
package com.dravilio.yayi.bean;

import com.google.gson.JsonSyntaxException;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

public class DoctorDetailBean extends NetResult {
	private Content content;

	/**
	 * Gson fills Content and the nested Hospital by reflection; keys missing from the JSON leave
	 * their fields null.
	 */
	public static DoctorDetailBean parse(String jsonStr) throws AppException {
		DoctorDetailBean item = new DoctorDetailBean();
		try {
			item = gson.fromJson(jsonStr, DoctorDetailBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
		return item;
	}

	public Content getContent() {
		return content;
	}

	public class Content extends NetResult {
		private String doctor_id;
		private String head_pic;
		private String name;
		private String sex;
		private String work_years;
		/**
		 * Top-level copy of the hospital name; Hospital reads its own hospital_name from the
		 * nested object, and Gson fills the two independently.
		 */
		private String hospital_name;
		private String is_collected;
		private String share_url;
		/**
		 * Scores stay strings such as "4.5"; parse them before comparing, since as text "10" sorts
		 * before "9".
		 */
		private String total_score;
		private String environment_score;
		private String attitude_score;
		private String quality_score;
		private String is_bind;
		private String is_out_of_bind;
		private String feature;
		private String intro;
		private String success_case;
		private String can_comment;
		/**
		 * Null if the reply lacks a hospital object, so check it before calling Hospital getters.
		 */
		private Hospital hospital;

		public String getDoctor_id() {
			return doctor_id;
		}

		public String getHead_pic() {
			return head_pic;
		}

		public String getName() {
			return name;
		}

		public String getWork_years() {
			return work_years;
		}

		public String getHospital_name() {
			return hospital_name;
		}

		public String getIs_collected() {
			return is_collected;
		}

		public String getShare_url() {
			return share_url;
		}

		public String getTotal_score() {
			return total_score;
		}

		public String getEnvironment_score() {
			return environment_score;
		}

		public String getAttitude_score() {
			return attitude_score;
		}

		public String getQuality_score() {
			return quality_score;
		}

		public String getIs_bind() {
			return is_bind;
		}

		public String getIs_out_of_bind() {
			return is_out_of_bind;
		}

		public String getFeature() {
			return feature;
		}

		public String getIntro() {
			return intro;
		}

		public String getSuccess_case() {
			return success_case;
		}

		public String getCan_comment() {
			return can_comment;
		}

		public Hospital getHospital() {
			return hospital;
		}
	}

	/**
	 * Declared beside Content rather than inside it; Gson only needs the field's type, so the
	 * class nesting does not have to match the JSON nesting.
	 */
	public class Hospital extends NetResult {
		private String hospital_pic;
		private String hospital_name;
		private String hospital_intro;

		public String getHospital_pic() {
			return hospital_pic;
		}

		public String getHospital_name() {
			return hospital_name;
		}

		public String getHospital_intro() {
			return hospital_intro;
		}
	}

	public class Comments extends NetResult {
	}
}

/*
 * Parses a JSON reply whose content is a list of doctor entries with distance, score, specialties
 * and latest comment. Its Specialties and LatestComment are separate inner classes from the
 * same-named ones in MyDoctorCollectsBean, so a value of one cannot be passed where the other is
 * expected.
 */
package com.dravilio.yayi.bean;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

public class NearDoctorsBean extends NetResult {
	private ArrayList<NearContent> content;

	public static NearDoctorsBean parse(String jsonStr) throws AppException {
		NearDoctorsBean item = new NearDoctorsBean();
		try {
			item = gson.fromJson(jsonStr, NearDoctorsBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
		return item;
	}

	public ArrayList<NearContent> getContent() {
		return content;
	}

	public class NearContent extends NetResult {
		private String doctor_id;
		private String head_pic;
		private String name;
		private String sex;
		/**
		 * Distance and score are strings; parse them before sorting, since as text "10" sorts
		 * before "9".
		 */
		private String distance;
		private String score;
		private String work_years;
		private String hospital_name;
		private ArrayList<Specialties> specialties;
		/**
		 * Null when the entry has no latest_comment object; check it before calling getContent().
		 */
		private LatestComment latest_comment;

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

		public String getDistance() {
			return distance;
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

		public ArrayList<Specialties> getSpecialties() {
			return specialties;
		}

		public LatestComment getLatest_comment() {
			return latest_comment;
		}
	}

	public class Specialties extends NetResult {
		/**
		 * Filled by Gson, though only specialty_name has a getter.
		 */
		private String specialty_id;
		private String specialty_name;

		public String getSpecialty_name() {
			return specialty_name;
		}
	}

	public class LatestComment extends NetResult {
		private String content;

		public String getContent() {
			return content;
		}
	}
}

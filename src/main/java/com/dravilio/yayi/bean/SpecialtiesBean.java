/*
 * Parses a reply whose content is an array of specialty id/name pairs; unlike the Specialties
 * classes in the other beans, both fields here have getters.
 */
package com.dravilio.yayi.bean;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

public class SpecialtiesBean extends NetResult {
	/**
	 * Null if the reply lacks content, so check it before iterating.
	 */
	private ArrayList<SpecialtiesContent> content;

	public static SpecialtiesBean parse(String jsonStr) throws AppException {
		SpecialtiesBean item = new SpecialtiesBean();
		try {
			// Replaces the blank instance, so a null or empty string yields null.
			item = gson.fromJson(jsonStr, SpecialtiesBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
		return item;
	}

	public ArrayList<SpecialtiesContent> getContent() {
		return content;
	}

	public class SpecialtiesContent extends NetResult {
		private String specialty_id;
		private String specialty_name;

		public String getSpecialty_id() {
			return specialty_id;
		}

		public String getSpecialty_name() {
			return specialty_name;
		}
	}
}

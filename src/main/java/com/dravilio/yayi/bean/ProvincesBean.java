/*
 * Parses a reply whose content is an array of id/name pairs into ProvincesContent objects.
 */
package com.dravilio.yayi.bean;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

public class ProvincesBean extends NetResult {
	/**
	 * Null if the reply lacks content.
	 */
	private ArrayList<ProvincesContent> content;

	public static ProvincesBean parse(String jsonStr) throws AppException {
		ProvincesBean item = new ProvincesBean();
		try {
			item = gson.fromJson(jsonStr, ProvincesBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
		return item;
	}

	public ArrayList<ProvincesContent> getContent() {
		return content;
	}

	public class ProvincesContent extends NetResult {
		/**
		 * Ids stay strings, so a value like "01" keeps its leading zero; parsing it to an int
		 * would give 1.
		 */
		private String province_id;
		private String province_name;

		public String getProvince_id() {
			return province_id;
		}

		public String getProvince_name() {
			return province_name;
		}
	}
}

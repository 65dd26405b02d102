/*
 * Parses a reply whose content is an array of region id/name pairs, one RegionContent per element.
 */
package com.dravilio.yayi.bean;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

public class RegionsBean extends NetResult {
	/**
	 * Null if the content key is missing; an empty JSON array gives an empty list.
	 */
	private ArrayList<RegionContent> content;

	public static RegionsBean parse(String jsonStr) throws AppException {
		RegionsBean item = new RegionsBean();
		try {
			item = gson.fromJson(jsonStr, RegionsBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			// Only JsonSyntaxException is converted to AppException; its stack trace is printed
			// first.
			throw AppException.json(e);
		}
		return item;
	}

	public ArrayList<RegionContent> getContent() {
		return content;
	}

	public class RegionContent extends NetResult {
		private String region_id;
		private String region_name;

		public String getRegion_id() {
			return region_id;
		}

		public String getRegion_name() {
			return region_name;
		}
	}
}

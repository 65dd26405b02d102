/*
 * Parses a JSON reply whose content is a list of points, each with a doctor id, a name and
 * longitude/latitude strings; NearMapActivity turns each point into a map marker.
 */
package com.dravilio.yayi.bean;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

public class MapDoctorsBean extends NetResult {
	private ArrayList<MapContent> content;

	public static MapDoctorsBean parse(String jsonStr) throws AppException {
		MapDoctorsBean item = new MapDoctorsBean();
		try {
			item = gson.fromJson(jsonStr, MapDoctorsBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
		return item;
	}

	public ArrayList<MapContent> getContent() {
		return content;
	}

	public class MapContent extends NetResult {
		private String doctor_id;
		private String name;
		/**
		 * Longitude and latitude arrive as strings; NearMapActivity parses them with
		 * Double.parseDouble and skips the marker when that fails.
		 */
		private String lon;
		private String lat;

		public String getDoctor_id() {
			return doctor_id;
		}

		public String getName() {
			return name;
		}

		public String getLon() {
			return lon;
		}

		public String getLat() {
			return lat;
		}
	}
}

/*
 * Parses a reply whose content is a user profile object: name, sex, birthday, province/city/area
 * ids and names, address, phone, head_pic and the auto_wash/auto_tooth strings.
 */
package com.dravilio.yayi.bean;

import com.google.gson.JsonSyntaxException;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

public class UserDetailBean extends NetResult {
	private UserContent content;

	public static UserDetailBean parse(String jsonStr) throws AppException {
		UserDetailBean item = new UserDetailBean();
		try {
			item = gson.fromJson(jsonStr, UserDetailBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
		return item;
	}

	public UserContent getContent() {
		return content;
	}

	public class UserContent extends NetResult {
		private String name;
		private String sex;
		/**
		 * Birthday stays a raw string; no date parsing happens here.
		 */
		private String birthday;
		/**
		 * Each place has both an id and a name, but only the name fields have getters, so the ids
		 * are filled by Gson yet cannot be read from outside.
		 */
		private String province_id;
		private String province_name;
		private String city_id;
		private String city_name;
		private String area_id;
		private String area_name;
		private String address;
		/**
		 * auto_wash and auto_tooth are filled too, but neither has a getter.
		 */
		private String auto_wash;
		private String auto_tooth;
		private String phone;
		private String head_pic;

		public String getName() {
			return name;
		}

		public String getSex() {
			return sex;
		}

		public String getBirthday() {
			return birthday;
		}

		public String getProvince_name() {
			return province_name;
		}

		public String getCity_name() {
			return city_name;
		}

		public String getArea_name() {
			return area_name;
		}

		public String getAddress() {
			return address;
		}

		public String getPhone() {
			return phone;
		}

		public String getHead_pic() {
			return head_pic;
		}
	}
}

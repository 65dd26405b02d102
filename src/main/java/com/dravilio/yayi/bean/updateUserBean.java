/*
 * Parses a reply whose content object carries only head_pic; its UserContent is a different class
 * from UserDetailBean.UserContent despite the shared name.
 */
package com.dravilio.yayi.bean;

import com.google.gson.JsonSyntaxException;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

public class updateUserBean extends NetResult {
	/**
	 * Null if the reply has no content object, so check it before calling getHead_pic().
	 */
	private UserContent content;

	public static updateUserBean parse(String jsonStr) throws AppException {
		updateUserBean item = new updateUserBean();
		try {
			item = gson.fromJson(jsonStr, updateUserBean.class);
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
		private String head_pic;

		public String getHead_pic() {
			return head_pic;
		}
	}
}

/*
 * Parses a JSON reply whose content is an array of comments; Gson builds one DoctorCommentsContent
 * per element, with text, score, author and time as strings.
 */
package com.dravilio.yayi.bean;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

public class MyDoctorCommentsBean extends NetResult {
	/**
	 * Null when the reply has no content key; an empty array gives an empty list, so check both
	 * cases before iterating.
	 */
	private ArrayList<DoctorCommentsContent> content;

	public static MyDoctorCommentsBean parse(String jsonStr) throws AppException {
		MyDoctorCommentsBean item = new MyDoctorCommentsBean();
		try {
			item = gson.fromJson(jsonStr, MyDoctorCommentsBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
		return item;
	}

	public ArrayList<DoctorCommentsContent> getContent() {
		return content;
	}

	public class DoctorCommentsContent extends NetResult {
		private String content;
		private String score;
		private String comment_user;
		private String comment_time;

		public String getContent() {
			return content;
		}

		public String getScore() {
			return score;
		}

		public String getComment_user() {
			return comment_user;
		}

		public String getComment_time() {
			return comment_time;
		}
	}
}

/*
 * Parses a JSON reply whose content is an array of comment objects, each with text, score, author
 * and time as strings. Gson builds the outer bean and one DoctorComments per array element.
 */
package com.dravilio.yayi.bean;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

public class DoctorCommentsBean extends NetResult {
	/**
	 * Null when the reply has no content key; an empty JSON array gives an empty list.
	 */
	private ArrayList<DoctorComments> content;

	public static DoctorCommentsBean parse(String jsonStr) throws AppException {
		DoctorCommentsBean item = new DoctorCommentsBean();
		try {
			item = gson.fromJson(jsonStr, DoctorCommentsBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
		return item;
	}

	public ArrayList<DoctorComments> getContent() {
		return content;
	}

	public class DoctorComments extends NetResult {
		private String content;
		/**
		 * Kept as a string such as "4.5", so callers must parse it before any arithmetic.
		 */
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

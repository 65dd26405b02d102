/*
 * Parses a JSON reply whose content is an array of comment entries into NewsCommentsContent
 * objects, one per element, with every field kept as a string.
 */
package com.dravilio.yayi.bean;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

public class MyNewsCommentsBean extends NetResult {
	private ArrayList<NewsCommentsContent> content;

	public static MyNewsCommentsBean parse(String jsonStr) throws AppException {
		MyNewsCommentsBean item = new MyNewsCommentsBean();
		try {
			item = gson.fromJson(jsonStr, MyNewsCommentsBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			// A malformed reply is reported as the AppException that parse declares, after the
			// stack trace is printed.
			throw AppException.json(e);
		}
		return item;
	}

	public ArrayList<NewsCommentsContent> getContent() {
		return content;
	}

	public class NewsCommentsContent extends NetResult {
		private String content;
		private String score;
		private String comment_user;
		/**
		 * Time stays in the server's string form; nothing here parses or formats it.
		 */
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

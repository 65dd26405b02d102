/*
 * Models a response whose content is a list of collected news entries, parsed from JSON through
 * the inherited gson instance. Besides the server fields (id, picture, suffix, title, intro,
 * author, send time), each entry carries two booleans, isEdit and isCheck, which stay false unless
 * the JSON holds those keys and can be flipped through their setters.
 */
package com.dravilio.yayi.bean;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

public class MyNewsCollectsBean extends NetResult {
	private ArrayList<NewsCollectsContent> content;

	/**
	 * A JsonSyntaxException is printed, then wrapped by AppException.json and thrown.
	 */
	public static MyNewsCollectsBean parse(String jsonStr) throws AppException {
		MyNewsCollectsBean item = new MyNewsCollectsBean();
		try {
			item = gson.fromJson(jsonStr, MyNewsCollectsBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
		return item;
	}

	public ArrayList<NewsCollectsContent> getContent() {
		return content;
	}

	public void setContent(ArrayList<NewsCollectsContent> content) {
		this.content = content;
	}

	/**
	 * Declared static, unlike the entry classes of the other beans, so it can be created without
	 * an enclosing MyNewsCollectsBean instance.
	 */
	public static class NewsCollectsContent extends NetResult {
		private String news_id;
		private String news_pic;
		private String news_suffix;
		private String news_title;
		private String news_intro;
		private String author;
		private String send_time;
		/**
		 * Public as well as exposed through isEdit and setEdit, so writing it directly or through
		 * the setter has the same effect.
		 */
		public boolean isEdit;
		private boolean isCheck;

		public boolean isEdit() {
			return isEdit;
		}

		public void setEdit(boolean isEdit) {
			this.isEdit = isEdit;
		}

		public boolean isCheck() {
			return isCheck;
		}

		public void setCheck(boolean isCheck) {
			this.isCheck = isCheck;
		}

		public String getNews_id() {
			return news_id;
		}

		public void setNews_id(String news_id) {
			this.news_id = news_id;
		}

		public String getNews_pic() {
			return news_pic;
		}

		public void setNews_pic(String news_pic) {
			this.news_pic = news_pic;
		}

		public String getNews_suffix() {
			return news_suffix;
		}

		public void setNews_suffix(String news_suffix) {
			this.news_suffix = news_suffix;
		}

		public String getNews_title() {
			return news_title;
		}

		public void setNews_title(String news_title) {
			this.news_title = news_title;
		}

		public String getNews_intro() {
			return news_intro;
		}

		public void setNews_intro(String news_intro) {
			this.news_intro = news_intro;
		}

		public String getAuthor() {
			return author;
		}

		public void setAuthor(String author) {
			this.author = author;
		}

		public String getSend_time() {
			return send_time;
		}

		public void setSend_time(String send_time) {
			this.send_time = send_time;
		}

	}
}

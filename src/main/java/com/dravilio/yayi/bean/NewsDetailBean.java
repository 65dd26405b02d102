/*
 * Parses a reply whose content is a single object describing one article, with a title, author,
 * send time, an is_collected value and a URL, all as strings.
 */
package com.dravilio.yayi.bean;

import com.google.gson.JsonSyntaxException;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

public class NewsDetailBean extends NetResult {
	private DetailContent content;

	public static NewsDetailBean parse(String jsonStr) throws AppException {
		NewsDetailBean item = new NewsDetailBean();
		try {
			item = gson.fromJson(jsonStr, NewsDetailBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
		return item;
	}

	public DetailContent getContent() {
		return content;
	}

	public class DetailContent extends NetResult {
		private String news_title;
		private String author;
		private String send_time;
		/**
		 * Kept as the server's string; no boolean conversion happens here, so callers compare it
		 * against the values the server sends.
		 */
		private String is_collected;
		private String news_url;

		public String getNews_title() {
			return news_title;
		}

		public String getAuthor() {
			return author;
		}

		public String getSend_time() {
			return send_time;
		}

		public String getIs_collected() {
			return is_collected;
		}

		public String getNews_url() {
			return news_url;
		}
	}
}

/*
 * Parses a reply whose content is one object holding two arrays, banners and news, read through
 * NewsContent's getters. Banners and News are declared at bean level but are reached only through
 * those two lists.
 */
package com.dravilio.yayi.bean;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

public class NewsBean extends NetResult {
	/**
	 * An object, not an array: getContent returns a single NewsContent, and either list inside it
	 * is null if its key is missing.
	 */
	private NewsContent content;

	public static NewsBean parse(String jsonStr) throws AppException {
		NewsBean item = new NewsBean();
		try {
			item = gson.fromJson(jsonStr, NewsBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
		return item;
	}

	public NewsContent getContent() {
		return content;
	}

	public class NewsContent extends NetResult {
		private ArrayList<Banners> banners;
		private ArrayList<News> news;

		public ArrayList<Banners> getBanners() {
			return banners;
		}

		public ArrayList<News> getNews() {
			return news;
		}
	}

	public class Banners extends NetResult {
		private String banner_pic;
		private String banner_url;

		public String getBanner_pic() {
			return banner_pic;
		}

		public String getBanner_url() {
			return banner_url;
		}
	}

	public class News extends NetResult {
		private String news_id;
		private String news_pic;
		private String news_title;
		private String news_intro;
		private String author;
		/**
		 * Send time stays a raw string; nothing here parses it.
		 */
		private String send_time;

		public String getNews_id() {
			return news_id;
		}

		public String getNews_pic() {
			return news_pic;
		}

		public String getNews_title() {
			return news_title;
		}

		public String getNews_intro() {
			return news_intro;
		}

		public String getAuthor() {
			return author;
		}

		public String getSend_time() {
			return send_time;
		}
	}
}

/*
 * Models a response whose content is a list of news types, each an id and a name as strings. parse
 * deserializes the JSON text with the inherited gson instance and wraps a syntax error in
 * AppException.json after printing its trace.
 */
package com.dravilio.yayi.bean;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

public class NewsTypesBean extends NetResult {
	private ArrayList<ContentNewsTypes> content;

	/**
	 * The returned bean is the one fromJson builds; the instance allocated first is replaced.
	 */
	public static NewsTypesBean parse(String jsonStr) throws AppException {
		NewsTypesBean item = new NewsTypesBean();
		try {
			item = gson.fromJson(jsonStr, NewsTypesBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
		return item;
	}

	public ArrayList<ContentNewsTypes> getContent() {
		return content;
	}

	public void setContent(ArrayList<ContentNewsTypes> content) {
		this.content = content;
	}

	public class ContentNewsTypes extends NetResult {
		private String news_type_id;
		private String news_type_name;

		public String getNews_type_id() {
			return news_type_id;
		}

		public void setNews_type_id(String news_type_id) {
			this.news_type_id = news_type_id;
		}

		public String getNews_type_name() {
			return news_type_name;
		}

		public void setNews_type_name(String news_type_name) {
			this.news_type_name = news_type_name;
		}

	}
}

/*
 * Models a response whose content is a list of banners, each a picture, a suffix and a link URL
 * held as strings. parse deserializes the JSON text with the inherited gson instance; malformed
 * JSON surfaces as AppException.json, after the stack trace is printed.
 */
package com.dravilio.yayi.bean;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

public class IndexBannerBean extends NetResult {
	private ArrayList<IndexBanner> content;

	/**
	 * Only JsonSyntaxException is converted; any other exception from the parser propagates
	 * unchanged.
	 */
	public static IndexBannerBean parse(String jsonStr) throws AppException {
		IndexBannerBean item = new IndexBannerBean();
		try {
			item = gson.fromJson(jsonStr, IndexBannerBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
		return item;
	}

	public ArrayList<IndexBanner> getContent() {
		return content;
	}

	public void setContent(ArrayList<IndexBanner> content) {
		this.content = content;
	}

	public class IndexBanner extends NetResult {
		private String banner_pic;
		private String banner_suffix;
		private String banner_url;

		public String getBanner_pic() {
			return banner_pic;
		}

		public void setBanner_pic(String banner_pic) {
			this.banner_pic = banner_pic;
		}

		public String getBanner_suffix() {
			return banner_suffix;
		}

		public void setBanner_suffix(String banner_suffix) {
			this.banner_suffix = banner_suffix;
		}

		public String getBanner_url() {
			return banner_url;
		}

		public void setBanner_url(String banner_url) {
			this.banner_url = banner_url;
		}
	}
}

/*
 * Parses a reply whose content holds version_code, version_name and download_url strings into
 * VersionContent.
 */
package com.dravilio.yayi.bean;

import com.google.gson.JsonSyntaxException;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

// Answer of getVersion; no screen reads it yet.
public class VersionBean extends NetResult {
	private VersionContent content;

	public static VersionBean parse(String jsonStr) throws AppException {
		VersionBean item = new VersionBean();
		try {
			item = gson.fromJson(jsonStr, VersionBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
		return item;
	}

	public VersionContent getContent() {
		return content;
	}

	public class VersionContent extends NetResult {
		/**
		 * The version code is a string, so parse it to an integer before comparing; as text "10"
		 * sorts before "9".
		 */
		private String version_code;
		private String version_name;
		private String download_url;
	}
}

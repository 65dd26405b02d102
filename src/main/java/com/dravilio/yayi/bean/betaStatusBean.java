/*
 * Parses a reply whose content object carries one beta_status string into BetaContent.
 */
package com.dravilio.yayi.bean;

import com.google.gson.JsonSyntaxException;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

// Answer of getBetaStatus; no screen reads it yet.
public class betaStatusBean extends NetResult {
	private BetaContent content;

	public static betaStatusBean parse(String jsonStr) throws AppException {
		betaStatusBean item = new betaStatusBean();
		try {
			// A null or empty string makes Gson return null, which replaces the blank instance.
			item = gson.fromJson(jsonStr, betaStatusBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
		return item;
	}

	public BetaContent getContent() {
		return content;
	}

	public class BetaContent extends NetResult {
		/**
		 * Filled by Gson through reflection; no getter exposes it outside BetaContent.
		 */
		private String beta_status;
	}
}

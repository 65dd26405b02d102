/*
 * Parses a reply whose content object carries a single pay_status string; this PayContent is a
 * separate class from the one in PayAliCallbackBean.
 */
package com.dravilio.yayi.bean;

import com.google.gson.JsonSyntaxException;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

// Answer of payVip; nothing calls payVip yet.
public class PayVipBean extends NetResult {
	private PayContent content;

	public static PayVipBean parse(String jsonStr) throws AppException {
		PayVipBean item = new PayVipBean();
		try {
			item = gson.fromJson(jsonStr, PayVipBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
		return item;
	}

	public PayContent getContent() {
		return content;
	}

	public class PayContent extends NetResult {
		/**
		 * Gson sets it by reflection; there is no accessor for it outside PayContent.
		 */
		private String pay_status;
	}
}

/*
 * Parses a reply whose content is an object with one pay_status string into PayContent.
 */
package com.dravilio.yayi.bean;

import com.google.gson.JsonSyntaxException;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

// Answer of payAliCallback; nothing calls it yet.
public class PayAliCallbackBean extends NetResult {
	private PayContent content;

	public static PayAliCallbackBean parse(String jsonStr) throws AppException {
		PayAliCallbackBean item = new PayAliCallbackBean();
		try {
			item = gson.fromJson(jsonStr, PayAliCallbackBean.class);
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
		 * Private with no getter, so Gson can fill it but code outside PayContent cannot read it.
		 */
		private String pay_status;
	}
}

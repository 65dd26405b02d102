/*
 * Turns a JSON reply into a NetResult subclass whose content value is kept as a plain Object.
 */
package com.dravilio.yayi.bean;

import com.google.gson.JsonSyntaxException;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

public class CollectBean extends NetResult {
	private Object content;

	public static CollectBean parse(String jsonStr) throws AppException {
		CollectBean item = new CollectBean();
		try {
			// The blank instance above is replaced, so a null or empty string yields null rather
			// than an empty bean.
			item = gson.fromJson(jsonStr, CollectBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
		return item;
	}

	public Object getContent() {
		return content;
	}
}

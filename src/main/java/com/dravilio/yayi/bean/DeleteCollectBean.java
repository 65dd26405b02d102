/*
 * Parses a JSON reply into a NetResult subclass whose content value stays an untyped Object.
 */
package com.dravilio.yayi.bean;

import com.google.gson.JsonSyntaxException;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

public class DeleteCollectBean extends NetResult {
	private Object content;

	public static DeleteCollectBean parse(String jsonStr) throws AppException {
		DeleteCollectBean item = new DeleteCollectBean();
		try {
			item = gson.fromJson(jsonStr, DeleteCollectBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			// Malformed JSON is rethrown as the AppException that parse declares, after its stack
			// trace is printed.
			throw AppException.json(e);
		}
		return item;
	}

	public Object getContent() {
		return content;
	}
}

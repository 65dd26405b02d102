/*
 * Parses a JSON reply into a NetResult subclass that holds its content value as an untyped Object.
 */
package com.dravilio.yayi.bean;

import com.google.gson.JsonSyntaxException;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

public class CommentNewsBean extends NetResult {
	/**
	 * Typed as Object, so Gson fills it with its own maps, lists, strings, Doubles or booleans,
	 * depending on the JSON.
	 */
	private Object content;

	public static CommentNewsBean parse(String jsonStr) throws AppException {
		CommentNewsBean item = new CommentNewsBean();
		try {
			item = gson.fromJson(jsonStr, CommentNewsBean.class);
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

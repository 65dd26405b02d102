/*
 * Models a response whose content is a list of praise entries, each an id and a name kept as
 * strings. parse runs the JSON text through the inherited gson instance, printing and rethrowing
 * any syntax error as an AppException.
 */
package com.dravilio.yayi.bean;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

public class PraisesBean extends NetResult {
	private ArrayList<PraisesContent> content;

	/**
	 * content is null after parsing if the JSON omits it, so getContent can return null.
	 */
	public static PraisesBean parse(String jsonStr) throws AppException {
		PraisesBean item = new PraisesBean();
		try {
			item = gson.fromJson(jsonStr, PraisesBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
		return item;
	}

	public ArrayList<PraisesContent> getContent() {
		return content;
	}

	public void setContent(ArrayList<PraisesContent> content) {
		this.content = content;
	}

	public class PraisesContent extends NetResult {
		private String praise_id;
		private String praise_name;
		public String getPraise_id() {
			return praise_id;
		}
		public void setPraise_id(String praise_id) {
			this.praise_id = praise_id;
		}
		public String getPraise_name() {
			return praise_name;
		}
		public void setPraise_name(String praise_name) {
			this.praise_name = praise_name;
		}

	}
}

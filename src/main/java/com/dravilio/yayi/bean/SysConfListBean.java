/*
 * Models a response whose content is a single object of four configuration strings: about-us text,
 * service terms, VIP rights and a contact phone. parse deserializes it with the inherited gson
 * instance and turns a syntax error into an AppException after printing the trace.
 */
package com.dravilio.yayi.bean;

import com.google.gson.JsonSyntaxException;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

public class SysConfListBean extends NetResult {
	private Content content;

	public static SysConfListBean parse(String jsonStr) throws AppException {
		SysConfListBean item = new SysConfListBean();
		try {
			item = gson.fromJson(jsonStr, SysConfListBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
		return item;
	}

	public Content getContent() {
		return content;
	}

	public void setContent(Content content) {
		this.content = content;
	}

	/**
	 * Unlike the content classes of the other beans, Content does not extend NetResult, so it
	 * carries no NetResult fields.
	 */
	public class Content {
		private String about_us;
		private String service_term;
		private String vip_right;
		private String contact_phone;
		public String getAbout_us() {
			return about_us;
		}

		public void setAbout_us(String about_us) {
			this.about_us = about_us;
		}

		public String getService_term() {
			return service_term;
		}

		public void setService_term(String service_term) {
			this.service_term = service_term;
		}

		public String getVip_right() {
			return vip_right;
		}

		public void setVip_right(String vip_right) {
			this.vip_right = vip_right;
		}

		public String getContact_phone() {
			return contact_phone;
		}

		public void setContact_phone(String contact_phone) {
			this.contact_phone = contact_phone;
		}
	}
}

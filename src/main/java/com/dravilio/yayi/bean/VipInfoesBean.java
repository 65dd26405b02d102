/*
 * Models a response whose content is one VipContent object holding three lists: banners, VIP plans
 * and upgrade options. VipInfo describes a plan by id, name, month count and price; UpgradeVipInfo
 * describes an upgrade by id, name, price and price difference; vipBanners carries a picture,
 * suffix and URL. parse fills the whole tree in one call to the inherited gson instance and
 * rethrows a syntax error as an AppException after printing it.
 */
package com.dravilio.yayi.bean;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

public class VipInfoesBean extends NetResult {
	private VipContent content;

	/**
	 * Other exceptions from the parser are not caught and reach the caller unchanged.
	 */
	public static VipInfoesBean parse(String jsonStr) throws AppException {
		VipInfoesBean item = new VipInfoesBean();
		try {
			item = gson.fromJson(jsonStr, VipInfoesBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
		return item;
	}

	public VipContent getContent() {
		return content;
	}

	public void setContent(VipContent content) {
		this.content = content;
	}

	public class VipContent extends NetResult {
		private ArrayList<vipBanners> banners;
		/**
		 * Each list is null when its key is missing from the JSON.
		 */
		private ArrayList<VipInfo> vip_info;
		private ArrayList<UpgradeVipInfo> upgrade_vip_info;

		public ArrayList<vipBanners> getBanners() {
			return banners;
		}

		public void setBanners(ArrayList<vipBanners> banners) {
			this.banners = banners;
		}

		public ArrayList<VipInfo> getVip_info() {
			return vip_info;
		}

		public void setVip_info(ArrayList<VipInfo> vip_info) {
			this.vip_info = vip_info;
		}

		public ArrayList<UpgradeVipInfo> getUpgrade_vip_info() {
			return upgrade_vip_info;
		}

		public void setUpgrade_vip_info(
				ArrayList<UpgradeVipInfo> upgrade_vip_info) {
			this.upgrade_vip_info = upgrade_vip_info;
		}

	}

	/**
	 * Same fields as IndexBannerBean.IndexBanner but a separate class, so instances of one cannot
	 * stand in for the other.
	 */
	public class vipBanners extends NetResult {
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

	public class VipInfo extends NetResult {
		private String vip_info_id;
		private String name;
		/**
		 * month_count and price are strings, so any arithmetic needs parsing first; a non-numeric
		 * value only fails at that later step.
		 */
		private String month_count;
		private String price;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getVip_info_id() {
			return vip_info_id;
		}

		public void setVip_info_id(String vip_info_id) {
			this.vip_info_id = vip_info_id;
		}

		public String getMonth_count() {
			return month_count;
		}

		public void setMonth_count(String month_count) {
			this.month_count = month_count;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

	}

	public class UpgradeVipInfo extends NetResult {
		private String vip_info_id;
		private String name;
		private String price;
		/**
		 * Kept as received; this class never derives it from price.
		 */
		private String price_difference;

		public String getVip_info_id() {
			return vip_info_id;
		}

		public void setVip_info_id(String vip_info_id) {
			this.vip_info_id = vip_info_id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getPrice_difference() {
			return price_difference;
		}

		public void setPrice_difference(String price_difference) {
			this.price_difference = price_difference;
		}

	}

}

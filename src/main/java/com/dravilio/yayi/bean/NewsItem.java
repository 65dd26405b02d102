/*
 * Wraps a list of NewsBean banners and a list of NewsBean news entries with a view type, which the
 * constructor writes into the inherited itemViewType field. The lists are stored by reference as
 * given, not copied.
 */
package com.dravilio.yayi.bean;

import java.util.ArrayList;

import dravilio.baselib.bean.NetResult;

public class NewsItem extends NetResult {
	private ArrayList<NewsBean.Banners> banners;
	private ArrayList<NewsBean.News> news;

	public NewsItem(ArrayList<NewsBean.Banners> banners,
			ArrayList<NewsBean.News> news, int viewType) {
		this.banners = banners;
		this.news = news;
		this.itemViewType = viewType;
	}

	public ArrayList<NewsBean.Banners> getBanners() {
		return banners;
	}

	public void setBanners(ArrayList<NewsBean.Banners> banners) {
		this.banners = banners;
	}

	public ArrayList<NewsBean.News> getNews() {
		return news;
	}

	public void setNews(ArrayList<NewsBean.News> news) {
		this.news = news;
	}

}

/*
 * Row view for a news item. It inflates item_informatin_list and fills the image, title, intro,
 * author and send time from the item's news data. A tap on the row opens NewsDetailsActivity with
 * that news id. setBean fills the row only for items of view type 1; for any other type, the views
 * and news_id keep whatever an earlier bind left in them.
 */
package com.dravilio.yayi.itemviewtpl;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravilio.yayi.R;
import com.dravilio.yayi.configconstant.UrlConstant;
import com.dravilio.yayi.multibean.InformationItem;
import com.dravilio.yayi.ui.activity.news.NewsDetailsActivity;

import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.view.BaseTpl;

public class BrandCataloguePageItemTpl extends BaseTpl<InformationItem> implements View.OnClickListener{

	private RelativeLayout information_itme;
	private ImageView information_itme_img;
	private TextView information_itme_tv_title;
	private TextView information_itme_tv_contian;
	private TextView information_itme_tv_time;
	private TextView information_itme_tv_home;
	public BrandCataloguePageItemTpl(Context context) {
		super(context);
	}
	public BrandCataloguePageItemTpl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	protected void initView() {
		information_itme=findView(R.id.information_itme);
		information_itme_img=findView(R.id.information_itme_img);
		information_itme_tv_title=findView(R.id.information_itme_tv_title);
		information_itme_tv_contian=findView(R.id.information_itme_tv_contian);
		information_itme_tv_time=findView(R.id.information_itme_tv_time);
		information_itme_tv_home=findView(R.id.information_itme_tv_home);
		information_itme.setOnClickListener(this);
	}
	@Override
	protected int getLayoutId() {
		return R.layout.item_informatin_list;
	}
	@Override
	public void setBean(InformationItem bean,int position) {
		if (bean.getItemViewType()==1&& bean!=null) {
			// The image address is the base file URL with the news picture path appended to it.
			ac.setImage(information_itme_img, UrlConstant.BASEFILEURL + bean.news.getNews_pic());
			information_itme_tv_title.setText(bean.news.getNews_title());
			information_itme_tv_contian.setText(bean.news.getNews_intro());
			information_itme_tv_home.setText(bean.news.getAuthor());
			information_itme_tv_time.setText(bean.news.getSend_time());
			news_id=bean.news.getNews_id();
		}
	}
	/**
	 * Holds the id from the last type-1 bind of this row. It starts as null and is not cleared
	 * when the row is rebound to another type, so the tap sends either that id or null.
	 */
	private String  news_id=null;
	@Override
	public void onClick(View v) {
		Bundle mBundle=new Bundle();
		mBundle.putString("news_id", news_id);
		System.out.println("news_id:::::::::"+news_id);
		UIHelper.jump(_activity, NewsDetailsActivity.class,mBundle);
	}
}

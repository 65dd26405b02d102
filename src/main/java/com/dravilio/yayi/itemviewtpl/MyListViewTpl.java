/*
 * Binds one news entry to a list row and opens the news details screen when the row is tapped.
 * initView looks up the row's views and registers this object as the click listener of the row
 * container. setBean fills the title, intro, author, send time and picture from bean.news and
 * remembers the news id. onClick sends that remembered id under the key "news_id", so a tap
 * reports whatever item was last bound with view type 1.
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

/**
 * (list列表的适配器)
 */
public class MyListViewTpl extends BaseTpl<InformationItem> implements
        View.OnClickListener {

    private TextView information_itme_tv_title;
    private TextView information_itme_tv_contian;
    private TextView information_itme_tv_time;
    private ImageView information_itme_img;

    private TextView information_itme_tv_home;

    private RelativeLayout information_itme;

    /**
     * Stays null until a type-1 bean is bound; binding null or a bean of another type leaves the
     * earlier value in place.
     */
    private String news_id = null;

    public MyListViewTpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListViewTpl(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        this.information_itme = findView(R.id.information_itme);

        this.information_itme_img = findView(R.id.information_itme_img);
        this.information_itme_tv_title = findView(R.id.information_itme_tv_title);
        this.information_itme_tv_contian = findView(R.id.information_itme_tv_contian);
        this.information_itme_tv_time = findView(R.id.information_itme_tv_time);

        this.information_itme_tv_home = findView(R.id.information_itme_tv_home);

        information_itme.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_informatin_list;
    }

    @Override
    public void setBean(InformationItem bean, int position) {
        if (bean != null) {
            // Only item view type 1 is filled here; other types leave the views showing what the
            // row held before.
            if (bean.getItemViewType() == 1) {
                // The picture path from the bean is appended to the base file URL before loading.
                ac.setImage(information_itme_img, UrlConstant.BASEFILEURL
                        + bean.news.getNews_pic());
                information_itme_tv_title.setText(bean.news.getNews_title());
                information_itme_tv_contian.setText(bean.news.getNews_intro());
                information_itme_tv_home.setText(bean.news.getAuthor()); // 作者
                information_itme_tv_time.setText(bean.news.getSend_time());
                news_id = bean.news.getNews_id();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The Bundle carries only the id, so the details screen must look the news up by it.
        Bundle mBundle = new Bundle();
        mBundle.putString("news_id", news_id);
        UIHelper.jump(_activity, NewsDetailsActivity.class, mBundle);
    }
}

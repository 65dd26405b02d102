/*
 * Loads news entries for a fixed id through the API client's news call and wraps each one as an
 * InformationItem of view type 1 for a BaseListDataSource list; every load is treated as the last
 * page.
 */
package com.dravilio.yayi.datasource;

import android.content.Context;

import com.dravilio.yayi.bean.NewsBean;
import com.dravilio.yayi.multibean.InformationItem;
import com.dravilio.yayi.utils.AppUtil;

import java.util.ArrayList;

import dravilio.baselib.app.AppContext;
import dravilio.baselib.base.BaseListDataSource;

public class BrandCataloguePageDatasource extends
        BaseListDataSource<InformationItem> {
	/**
	 * Sent as the news call's last argument on every load; set only by the constructor.
	 */
	String id;
	
    public BrandCataloguePageDatasource(Context context,String id) {
        super(context);
        this.id=id;
    }

    @Override
    protected ArrayList<InformationItem> load(int page) throws Exception {
        ArrayList<InformationItem> moreList = new ArrayList<InformationItem>();
        NewsBean mNewsBean = AppUtil.getYayiApiClient(ac).news(
				this.page + "", AppContext.PAGE_SIZE, id);
        if (mNewsBean.isOK()) {
            for (NewsBean.News news : mNewsBean.getContent().getNews()) {
            	InformationItem mInformationItem=new InformationItem();
            	mInformationItem.setItemViewType(1);
            	mInformationItem.news=news;
            	moreList.add(mInformationItem);
            }

        } else {
            // On failure the error code goes to the app context's handler and an empty list is
            // returned.
            ac.handleErrorCode(context, mNewsBean.error_code);
        }
        hasMore = false;
        return moreList;

    }



}

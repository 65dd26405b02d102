/*
 * Pages through the comments of one news item, identified by news_id, via the client's newsComment
 * call.
 */
package com.dravilio.yayi.datasource;

import android.content.Context;

import com.dravilio.yayi.bean.NewsCommentsBean;
import com.dravilio.yayi.utils.AppUtil;

import java.util.ArrayList;

import dravilio.baselib.app.AppContext;
import dravilio.baselib.base.BaseListDataSource;

public class CommentListDataSource extends
        BaseListDataSource<NewsCommentsBean.NewsCommentContent> {
	/**
	 * Sent as the first argument of every newsComment request; fixed at construction.
	 */
	private String news_id;
    public CommentListDataSource(Context context,String news_id) {
        super(context);
        this.news_id=news_id;

    }

    @Override
    protected ArrayList<NewsCommentsBean.NewsCommentContent> load(int page)
            throws Exception {
        ArrayList<NewsCommentsBean.NewsCommentContent> mList = new ArrayList<NewsCommentsBean.NewsCommentContent>();
        this.page = page;
        NewsCommentsBean mNewsCommentsBean=AppUtil.getYayiApiClient(ac).newsComment(news_id, this.page + "", AppContext.PAGE_SIZE);
        if (mNewsCommentsBean.isOK()) {
            mList.addAll(mNewsCommentsBean.getContent());
            // With results, the page field moves one ahead and hasMore stays true; for example,
            // load(3) returning 5 comments leaves page at 4. An empty result ends paging.
            if (mNewsCommentsBean.getContent().size() > 0) {
                hasMore = true;
                this.page++;
            } else
                hasMore = false;
        } else {
            // Errors go to the app context's handler; the list comes back empty and hasMore is not
            // touched.
            ac.handleErrorCode(context, mNewsCommentsBean.error_code);
        }
        return mList;

    }


    

}

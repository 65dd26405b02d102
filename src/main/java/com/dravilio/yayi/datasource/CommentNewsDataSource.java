/*
 * Loads news comment entries page by page through myNewsComments, using the shared PAGE_SIZE.
 */
package com.dravilio.yayi.datasource;

import android.content.Context;

import com.dravilio.yayi.bean.MyNewsCommentsBean;
import com.dravilio.yayi.utils.AppUtil;

import java.util.ArrayList;

import dravilio.baselib.app.AppContext;
import dravilio.baselib.base.BaseListDataSource;

public class CommentNewsDataSource extends
		BaseListDataSource<MyNewsCommentsBean.NewsCommentsContent> {

	public CommentNewsDataSource(Context context) {
		super(context);

	}

	@Override
	protected ArrayList<MyNewsCommentsBean.NewsCommentsContent> load(int page) throws Exception {
		ArrayList<MyNewsCommentsBean.NewsCommentsContent> mList = new ArrayList<MyNewsCommentsBean.NewsCommentsContent>();
		// The request reads the page field, so it is set from the argument first.
		this.page = page;
		MyNewsCommentsBean myNewsCommentsBean = AppUtil
				.getYayiApiClient(ac).myNewsComments(this.page + "",
						AppContext.PAGE_SIZE);
		if (myNewsCommentsBean.isOK()) {
			mList.addAll(myNewsCommentsBean.getContent());
			// Non-empty results advance page by one; an empty result sets hasMore false. Failures
			// only report the error code and return an empty list.
			if (myNewsCommentsBean.getContent().size() > 0) {
				hasMore = true;
				this.page++;
			} else
				hasMore = false;
		} else {
			ac.handleErrorCode(context, myNewsCommentsBean.error_code);
		}
		return mList;

	}

}

/*
 * Retrieves doctor comment entries from myDoctorComments one page at a time, asking for PAGE_SIZE
 * entries per page.
 */
package com.dravilio.yayi.datasource;

import android.content.Context;

import com.dravilio.yayi.bean.MyDoctorCommentsBean;
import com.dravilio.yayi.utils.AppUtil;

import java.util.ArrayList;

import dravilio.baselib.app.AppContext;
import dravilio.baselib.base.BaseListDataSource;

public class CommentDataSource extends BaseListDataSource<MyDoctorCommentsBean.DoctorCommentsContent> {
	
		public CommentDataSource(Context context) {
			super(context);
			
		}
		
		@Override
		protected ArrayList<MyDoctorCommentsBean.DoctorCommentsContent> load(int page) throws Exception {
			ArrayList<MyDoctorCommentsBean.DoctorCommentsContent> morelist = new ArrayList<MyDoctorCommentsBean.DoctorCommentsContent>();
			// Overwrites the page field with the argument so the request uses it; the field is
			// then bumped on success.
			this.page = page;
	        MyDoctorCommentsBean myDoctorCommentsBean = AppUtil.getYayiApiClient(ac).myDoctorComments(this.page + "", AppContext.PAGE_SIZE);
	        if (myDoctorCommentsBean.isOK()) {
	        	morelist.addAll(myDoctorCommentsBean.getContent());
	            // Emptiness of the returned page is the only end signal: zero entries sets hasMore
	            // false, while any entries increment page and keep further loads possible.
	            if (myDoctorCommentsBean.getContent().size() > 0) {
	                hasMore = true;
	                this.page++;
	            } else hasMore = false;
	        } else {
	            ac.handleErrorCode(context, myDoctorCommentsBean.error_code);
	        }
	        return morelist;

	    }

	
	
	
	
}

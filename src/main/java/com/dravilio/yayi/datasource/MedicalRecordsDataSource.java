/*
 * Loads the full list of history entries with one getHistories call that takes no page or size, so
 * each load returns everything as a single final page.
 */
package com.dravilio.yayi.datasource;

import android.content.Context;

import com.dravilio.yayi.bean.HistoriesBean;
import com.dravilio.yayi.utils.AppUtil;

import java.util.ArrayList;

import dravilio.baselib.base.BaseListDataSource;

public class MedicalRecordsDataSource extends BaseListDataSource<HistoriesBean.Histories> {
	
		public MedicalRecordsDataSource(Context context) {
			super(context);
			
		}
		@Override
		protected ArrayList<HistoriesBean.Histories> load(int page) throws Exception {
			ArrayList<HistoriesBean.Histories> morelist = new ArrayList<HistoriesBean.Histories>();
			HistoriesBean bean = AppUtil.getYayiApiClient(ac).getHistories();
		        if (bean.isOK()) {
		        	morelist.addAll(bean.getContent());
		        } else {
		            // A failure reports the error code and yields an empty list; hasMore is
		            // cleared either way.
		            ac.handleErrorCode(context, bean.error_code);
		        }
		        hasMore = false;
		        return morelist;

	    }

	
	
	
	
}

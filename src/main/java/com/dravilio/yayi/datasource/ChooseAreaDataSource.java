/*
 * Fetches the regions returned for one province id in a single request and returns them as one
 * final page.
 */
package com.dravilio.yayi.datasource;

import android.content.Context;

import com.dravilio.yayi.bean.RegionsBean;
import com.dravilio.yayi.utils.AppUtil;

import java.util.ArrayList;

import dravilio.baselib.base.BaseListDataSource;

public class ChooseAreaDataSource extends BaseListDataSource<RegionsBean.RegionContent> {
	private String Province_id;
   /**
    * Always sent as the region type argument; nothing in this class changes it.
    */
   private String type="1";
    public ChooseAreaDataSource(Context context,String Province_id) {
        super(context);
        this.Province_id=Province_id;
    }

    @Override
    protected ArrayList<RegionsBean.RegionContent> load(int page) throws Exception {
        ArrayList<RegionsBean.RegionContent> moreList = new ArrayList<RegionsBean.RegionContent>();
        RegionsBean mRegionsBean=AppUtil.getYayiApiClient(ac).getRegions(Province_id, type);
    	if (mRegionsBean.isOK()) {
			moreList.addAll(mRegionsBean.getContent());
			// Only the success path clears hasMore and records the page. A failed request hands
			// its error code to the app context, returns an empty list and leaves both fields as
			// they were.
			hasMore = false;
			this.page = page;
		} else {
			ac.handleErrorCode(context, mRegionsBean.error_code);
		}
        return moreList;

      

    }



}

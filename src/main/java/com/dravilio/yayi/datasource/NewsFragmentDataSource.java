/*
 * Returns one fixed page holding a single InformationItem whose view type is 0 and has no other
 * data, then ends paging. The list therefore gets exactly one row, whatever page is asked for.
 */
package com.dravilio.yayi.datasource;

import android.content.Context;

import com.dravilio.yayi.multibean.InformationItem;

import java.util.ArrayList;

import dravilio.baselib.base.BaseListDataSource;

public class NewsFragmentDataSource extends BaseListDataSource<InformationItem>{

	public NewsFragmentDataSource(Context context) {
		super(context);
	}
	@Override
	protected ArrayList<InformationItem> load(int page) throws Exception {
		this.page = page;
		ArrayList<InformationItem> moreList =new ArrayList<InformationItem>();	
		InformationItem informationItem=new InformationItem();
		informationItem.setItemViewType(0);
		moreList.add(informationItem);
		hasMore = false;	
		return moreList;
	}
}

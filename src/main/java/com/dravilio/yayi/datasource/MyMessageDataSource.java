/*
 * Supplies one page of locally stored group messages. load copies every GroupMessage row from the
 * local database into a new list and marks paging finished, so the base list source never asks for
 * a second page.
 */
package com.dravilio.yayi.datasource;

import android.content.Context;

import com.dravilio.baidupush.GroupMessage;

import java.util.ArrayList;
import java.util.List;

import dravilio.baselib.base.BaseListDataSource;
import dravilio.baselib.db.DbUtil;

public class MyMessageDataSource extends BaseListDataSource<GroupMessage>{

	public MyMessageDataSource(Context context) {
		super(context);
	}
	@Override
	protected ArrayList<GroupMessage> load(int page) throws Exception {
		this.page = page;
		ArrayList<GroupMessage> morelist=new ArrayList<>();
		List<GroupMessage> groupList = DbUtil.getDbUtil(context).getAll(GroupMessage.class);
			if (groupList != null) {
					morelist.addAll(groupList);
		  }
			hasMore=false;
		  return morelist;
	 }

}

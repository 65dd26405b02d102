/*
 * Lists appointment messages (SubMessage) stored in the local database, loaded by MySubDataSource
 * and drawn with MySubscribeTpl. The "清空" top-bar action routes to this activity's onClick, which
 * deletes every SubMessage row and reloads the list. The list also reloads when a screen returns
 * RESULT_OK, as the detail screen does after a delete or status change.
 */
package com.dravilio.yayi.ui.activity.homes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dravilio.baidupush.SubMessage;
import com.dravilio.yayi.R;
import com.dravilio.yayi.datasource.MySubDataSource;
import com.dravilio.yayi.itemviewtpl.MySubscribeTpl;

import java.util.ArrayList;

import dravilio.baselib.base.BaseListActivity;
import dravilio.baselib.db.DbUtil;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataSource;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * @Description: 我的预约
 */

public class MySubscribeActivity extends BaseListActivity<SubMessage> {
	private BaseLibTopbarView topbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_subscribe;
	}

	private void initView() {
		topbar = findView(R.id.topbar);
		topbar.setTitle("我的预约 ").setLeftImageButton(R.drawable.icon_back, null)
				.setLeftText("返回", UIHelper.finish(_activity))
				.setRightText("清空", this);
	}

	@Override
	public void onClick(View v) {
		// There is no view-id check, so any click delivered here after super.onClick wipes the
		// whole SubMessage table.
		super.onClick(v);

		DbUtil.getDbUtil(_activity).removeAll(SubMessage.class);
		listViewHelper.refresh();
		UIHelper.t(_activity, "列表已清空！");
	}

	@Override
	protected IDataSource<ArrayList<SubMessage>> getDataSource() {
		return new MySubDataSource(_activity);
	}

	@Override
	protected Class getTemplateClass() {
		return MySubscribeTpl.class;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other result codes, such as backing out of the detail screen, keep the current list
		// without reloading.
		if(resultCode == RESULT_OK){
			listViewHelper.refresh();
		}
	}
	
}

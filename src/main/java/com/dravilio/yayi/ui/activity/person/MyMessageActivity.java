package com.dravilio.yayi.ui.activity.person;

import android.os.Bundle;

import com.dravilio.baidupush.GroupMessage;
import com.dravilio.yayi.R;
import com.dravilio.yayi.datasource.MyMessageDataSource;
import com.dravilio.yayi.itemviewtpl.MyMessageTpl;

import java.util.ArrayList;

import dravilio.baselib.base.BaseListActivity;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataSource;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * @Description: 我的消息, the stored push messages.
 */
public class MyMessageActivity extends BaseListActivity<GroupMessage> {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseLibTopbarView topbar = findView(R.id.topbar);
		topbar.setTitle("我的消息").setLeftImageButton(R.drawable.icon_back, null)
				.setLeftText("返回", UIHelper.finish(_activity));
	}

	/**
	 * The detail screen marks the sender's messages read, so the list reloads on the way back to
	 * hide their red dots.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		listViewHelper.refresh();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_message;
	}

	@Override
	protected IDataSource<ArrayList<GroupMessage>> getDataSource() {
		return new MyMessageDataSource(_activity);
	}

	@Override
	protected Class getTemplateClass() {
		return MyMessageTpl.class;
	}
}

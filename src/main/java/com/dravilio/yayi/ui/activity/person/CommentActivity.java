/*
 * Shows two tabbed lists of the user's comments, on dentists and on news. initList wires each
 * ListView to a ListViewHelper with its data source, a fresh backing list and a row template, and
 * starts loading it at once. The tabs only toggle which list's frame is visible and recolor their
 * labels, so switching never reloads.
 */
package com.dravilio.yayi.ui.activity.person;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dravilio.yayi.R;
import com.dravilio.yayi.datasource.CommentDataSource;
import com.dravilio.yayi.datasource.CommentNewsDataSource;
import com.dravilio.yayi.itemviewtpl.CommentLisTpl;
import com.dravilio.yayi.itemviewtpl.CommentNewsTpl;

import java.util.ArrayList;

import dravilio.baselib.base.BaseFragmentActivity;
import dravilio.baselib.base.BaseListAdapter;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataSource;
import dravilio.baselib.shizhefei.view.listviewhelper.ListViewHelper;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * @Description: 我的评论, two tabs: my comments on dentists and on news. Both lists load at once.
 */
public class CommentActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		BaseLibTopbarView topbar = findView(R.id.topbar);
		topbar.setTitle("我的评论").setLeftImageButton(R.drawable.icon_back, null)
				.setLeftText("返回", UIHelper.finish(_activity));
		findView(R.id.tab_dentist).setOnClickListener(this);
		findView(R.id.tab_news).setOnClickListener(this);
		initList(R.id.dentist_lv, new CommentDataSource(_activity), CommentLisTpl.class);
		initList(R.id.news_lv, new CommentNewsDataSource(_activity), CommentNewsTpl.class);
		switchTab(false);
	}

	/**
	 * Generic over the row type so the data source and the adapter's list agree; each call gets
	 * its own ArrayList, so the two lists share no rows.
	 */
	private <T> void initList(int listId, IDataSource<ArrayList<T>> source, Class tpl) {
		ListView listView = findView(listId);
		ListViewHelper<T> helper = new ListViewHelper<T>(listView);
		helper.setDataSource(source);
		helper.setAdapter(new BaseListAdapter<T>(listView, _activity, new ArrayList<T>(), tpl, helper));
		helper.refresh();
	}

	private void switchTab(boolean news) {
		findView(R.id.dentist_fl).setVisibility(news ? View.GONE : View.VISIBLE);
		findView(R.id.news_fl).setVisibility(news ? View.VISIBLE : View.GONE);
		((TextView) findView(R.id.tab_dentist)).setTextColor(news ? 0xFF666666 : 0xFFF5B800);
		((TextView) findView(R.id.tab_news)).setTextColor(news ? 0xFFF5B800 : 0xFF666666);
	}

	@Override
	public void onClick(View v) {
		// Only the two tab labels have this listener, so any id other than tab_news means the
		// dentist tab.
		switchTab(v.getId() == R.id.tab_news);
	}
}

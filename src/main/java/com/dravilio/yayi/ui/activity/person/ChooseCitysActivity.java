/*
 * Lists one level of the region hierarchy as a list screen. The "index" extra, clamped by
 * getIndex, picks both the top bar title and what ChooseCitysDataSource loads, while the base list
 * activity builds the list from the layout, the data source and the row template.
 */
package com.dravilio.yayi.ui.activity.person;

import android.os.Bundle;

import com.dravilio.yayi.R;
import com.dravilio.yayi.datasource.ChooseCitysDataSource;
import com.dravilio.yayi.itemviewtpl.ChooseCitysViewTpl;

import java.util.ArrayList;

import dravilio.baselib.app.CityData;
import dravilio.baselib.base.BaseListActivity;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataSource;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * @Description: 选择地区, one level per screen: "index" 0 province (also when absent), 1 city, 2
 * district. The rows open the next level, save the choice and close these screens.
 */
public class ChooseCitysActivity extends BaseListActivity<CityData> {
	private static final String[] TITLES = { "选择省份", "选择城市", "选择区县" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseLibTopbarView topbar = findView(R.id.topbar);
		topbar.setTitle(TITLES[getIndex()]).setLeftImageButton(R.drawable.icon_back, null)
				.setLeftText("返回", UIHelper.finish(_activity));
	}

	/**
	 * Any index outside the title table, such as -1 or 3, falls back to 0, so TITLES[getIndex()]
	 * can't go out of bounds and the title always matches the level being loaded.
	 */
	private int getIndex() {
		int index = getIntent().getIntExtra("index", 0);
		return index >= 0 && index < TITLES.length ? index : 0;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_choose_citys;
	}

	@Override
	protected IDataSource<ArrayList<CityData>> getDataSource() {
		return new ChooseCitysDataSource(_activity, getIndex());
	}

	@Override
	protected Class getTemplateClass() {
		return ChooseCitysViewTpl.class;
	}
}

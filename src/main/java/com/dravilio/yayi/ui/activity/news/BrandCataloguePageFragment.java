/*
 * Shows a list of InformationItem rows for one catalogue id. The data source is built from the
 * fragment arguments, and MyListViewTpl renders each row.
 */
package com.dravilio.yayi.ui.activity.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravilio.yayi.datasource.BrandCataloguePageDatasource;
import com.dravilio.yayi.itemviewtpl.MyListViewTpl;
import com.dravilio.yayi.multibean.InformationItem;

import java.util.ArrayList;

import dravilio.baselib.base.BaseListFragment;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataSource;

public class BrandCataloguePageFragment extends BaseListFragment<InformationItem>{
	BrandCataloguePageDatasource mDatasource;
	String id;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// getDataSource returns this field, so it stays null until onCreateView has run. The key
		// comes from the "id" argument.
		id=getArguments().getString("id");
		mDatasource=new BrandCataloguePageDatasource(_activity, id);
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	@Override
	protected IDataSource<ArrayList<InformationItem>> getDataSource() {
		return mDatasource;
	}

	@Override
	protected Class getTemplateClass() {
		return MyListViewTpl.class;
	}
}

/*
 * Shows a doctor's overall review page as a multi-type list. The doctor id comes from the hosting
 * activity's intent and goes to a DentistDetailCommentDataSource. Two item templates render the
 * rows.
 */
package com.dravilio.yayi.ui.activity.neardentist.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravilio.yayi.bean.DoctorDetailBean;
import com.dravilio.yayi.datasource.DentistDetailCommentDataSource;
import com.dravilio.yayi.itemviewtpl.CommentDoctorTpl;
import com.dravilio.yayi.itemviewtpl.CommentListTpl;

import java.util.ArrayList;

import dravilio.baselib.base.BaseMultiTypeListFragment;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataSource;

/**
 * 牙医详情-评价-总评
 */
public class DentistDetailCommentFragment extends BaseMultiTypeListFragment<DoctorDetailBean> {

	private String doctor_id;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Read before super.onCreateView so the id is already set if the base class asks for the
		// data source while it builds its view; a missing extra leaves it null.
		this.doctor_id = getActivity().getIntent().getStringExtra("doctor_id");
		System.out.println("评论总页的牙医id:::" + doctor_id);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected IDataSource getDataSource() {

		// Uses whatever doctor_id holds when it is called.
		return new DentistDetailCommentDataSource(_activity, doctor_id);
	}

	@Override
	protected ArrayList<Class> getTemplateClasses() {
		// The row templates the multi-type list can choose from.
		ArrayList<Class> tpls = new ArrayList<Class>();
		tpls.add(CommentDoctorTpl.class);
		tpls.add(CommentListTpl.class);

		return tpls;
	}

}

/*
 * Shows the doctor tab of the dentist detail screen as a multi-type list. The doctor id is read
 * from the hosting activity's intent and passed to a DentistDetailDoctorDataSource. Rows are drawn
 * with the doctor and doctor-info templates.
 */
package com.dravilio.yayi.ui.activity.neardentist.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravilio.yayi.bean.DoctorDetailBean;
import com.dravilio.yayi.datasource.DentistDetailDoctorDataSource;
import com.dravilio.yayi.itemviewtpl.DoctorInfoTpl;
import com.dravilio.yayi.itemviewtpl.DoctorTpl;

import java.util.ArrayList;

import dravilio.baselib.base.BaseMultiTypeListFragment;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataSource;

/**
 * 牙医详情-牙医
 */
public class DentistDetailDoctorFragment extends BaseMultiTypeListFragment<DoctorDetailBean> {

	private String doctor_id;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Stored before super.onCreateView runs, so the id is available to getDataSource if the
		// base class calls it during view creation; without the extra it stays null.
		this.doctor_id = getActivity().getIntent().getStringExtra("doctor_id");
		System.out.println("DentistDetailDoctorFragment:::" + doctor_id);
		
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	protected IDataSource getDataSource() {
		// The data source gets the id as it stands at this call.
		return new DentistDetailDoctorDataSource(_activity,doctor_id);
	}

	@Override
	protected ArrayList<Class> getTemplateClasses() {
		// Template classes the base list picks from when rendering rows.
		ArrayList<Class> tpls = new ArrayList<Class>();
		tpls.add(DoctorTpl.class);
		tpls.add(DoctorInfoTpl.class);
		
		return tpls;
	}

	
	
}

/*
 * Pages through dentists near the app's stored longitude and latitude, filtered by three optional
 * ids that a screen sets through the setters before loading. Each load turns empty filters into
 * null, asks the server for the given page with the app's page size, and records whether paging
 * should go on. Any non-empty page keeps hasMore true and advances page; an empty page ends
 * paging.
 */
package com.dravilio.yayi.datasource;

import android.content.Context;
import android.text.TextUtils;

import com.dravilio.yayi.bean.NearDoctorsBean;
import com.dravilio.yayi.utils.AppUtil;

import java.util.ArrayList;

import dravilio.baselib.app.AppContext;
import dravilio.baselib.base.BaseListDataSource;

public class NearDentistDataSource extends BaseListDataSource<NearDoctorsBean.NearContent>{

	public NearDentistDataSource(Context context) {
		super(context);
	}

	@Override
	protected ArrayList<NearDoctorsBean.NearContent> load(int page) throws Exception {
		ArrayList<NearDoctorsBean.NearContent> moreList =new ArrayList<  NearDoctorsBean.NearContent>();
		// An empty filter is sent as null, so it reaches the client as absent rather than as an
		// empty value. The field itself is overwritten, so its getter returns null after the first
		// load.
		if (TextUtils.isEmpty(specialty_id)) {
			specialty_id=null;
		}
		if (TextUtils.isEmpty(praise_id)) {
			praise_id=null;
		}
		if (TextUtils.isEmpty(doctor_age_id)) {
			doctor_age_id=null;
		}
		this.page=page;
		 NearDoctorsBean doctorsBean=AppUtil.getYayiApiClient(ac).getNearDoctors(ac.lon, ac.lat, specialty_id, praise_id, doctor_age_id,page+"", AppContext.PAGE_SIZE);
		if (doctorsBean.isOK()) {
			if (doctorsBean != null) {
				moreList.addAll(doctorsBean.getContent());
				 // Example: page 1 returns 10 doctors, so hasMore stays true and page becomes 2. A
				 // later page that returns 0 doctors sets hasMore false. Even a short page keeps
				 // paging going.
				 if (doctorsBean.getContent().size() == 0) {
	                    this.hasMore = false;
	                } else {
	                    this.hasMore = true;
	                    this.page++;
	                }
			}
		}else{
			// On a server error the list comes back empty and hasMore keeps its previous value.
			ac. handleErrorCode(context, doctorsBean.error_code);
		}
		return moreList;
	}
	private String specialty_id="";
	private String praise_id="";
	private String doctor_age_id="";
	private String id;
	public String getSpecialty_id() {
		return specialty_id;
	}
	public void setSpecialty_id(String specialty_id) {
		this.specialty_id = specialty_id;
	}
	public String getPraise_id() {
		return praise_id;
	}
	public void setPraise_id(String praise_id) {
		this.praise_id = praise_id;
	}
	public String getDoctor_age_id() {
		return doctor_age_id;
	}
	public void setDoctor_age_id(String doctor_age_id) {
		this.doctor_age_id = doctor_age_id;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}

}

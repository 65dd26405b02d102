/*
 * Fetches one doctor's detail by id and returns it as a single-element list.
 */
package com.dravilio.yayi.datasource;

import android.content.Context;

import com.dravilio.yayi.bean.DoctorDetailBean;
import com.dravilio.yayi.utils.AppUtil;

import java.util.ArrayList;

import dravilio.baselib.base.BaseListDataSource;

public class DentistDetailDoctorDataSource extends
        BaseListDataSource<DoctorDetailBean.Content> {
	
	private String doctor_id;
    
    public DentistDetailDoctorDataSource(Context context,String doctor_id) {
        super(context);
        this.doctor_id=doctor_id;
        
    }

    @Override
    protected ArrayList<DoctorDetailBean.Content> load(int page) throws Exception {
    	ArrayList<DoctorDetailBean.Content> moreList=new ArrayList<DoctorDetailBean.Content>();
    	
    	// One request per load, independent of the page argument.
    	DoctorDetailBean mDoctorDetailBean =AppUtil.getYayiApiClient(ac).getDoctorDetail(doctor_id);
    	if (mDoctorDetailBean.isOK()) 
    	{
			if(mDoctorDetailBean!=null){
				moreList.add(mDoctorDetailBean.getContent());
				// Paging ends only on success; a failure reports the error code, returns an empty
				// list and leaves hasMore unchanged.
				hasMore=false;
			}	
			
		}else{
				ac.handleErrorCode(context,mDoctorDetailBean.error_code);									
		}
    	return moreList;
    }



}

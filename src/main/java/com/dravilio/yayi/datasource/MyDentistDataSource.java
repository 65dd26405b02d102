/*
 * Returns the doctors from one getMyDoctors call as a single page; the call takes no paging
 * arguments, so the page argument has no effect.
 */
package com.dravilio.yayi.datasource;

import android.content.Context;

import com.dravilio.yayi.bean.MyDoctorBean;
import com.dravilio.yayi.utils.AppUtil;

import java.util.ArrayList;

import dravilio.baselib.base.BaseListDataSource;

public class MyDentistDataSource extends
        BaseListDataSource<MyDoctorBean.DoctorContent> {
    public MyDentistDataSource(Context context) {
        super(context);

    }

    @Override
    protected ArrayList<MyDoctorBean.DoctorContent> load(int page) throws Exception {
        ArrayList<MyDoctorBean.DoctorContent> morelist = new ArrayList<MyDoctorBean.DoctorContent>();
        MyDoctorBean bean = AppUtil.getYayiApiClient(ac).getMyDoctors();
        if (bean.isOK()) {
            morelist.addAll(bean.getContent());
        } else {
            ac.handleErrorCode(context, bean.error_code);
        }
        // Cleared on success and failure alike; on failure the list is empty after the error code
        // is passed to the app context.
        hasMore = false;
        return morelist;

    }


}

/*
 * Pages through doctor collection entries returned by the API client's myDoctorCollects call, one
 * page per load.
 */
package com.dravilio.yayi.datasource;

import android.content.Context;

import com.dravilio.yayi.bean.MyDoctorCollectsBean;
import com.dravilio.yayi.utils.AppUtil;

import java.util.ArrayList;

import dravilio.baselib.app.AppContext;
import dravilio.baselib.base.BaseListDataSource;

public class CollectDataSource extends
        BaseListDataSource<MyDoctorCollectsBean.CollectContent> {

    public CollectDataSource(Context context) {
        super(context);

    }

    @Override
    protected ArrayList<MyDoctorCollectsBean.CollectContent> load(int page)
            throws Exception {
        ArrayList<MyDoctorCollectsBean.CollectContent> moreList = new ArrayList<MyDoctorCollectsBean.CollectContent>();
        // Stored before the request so that the call, which reads the field, asks for the page
        // that load was given.
        this.page = page;
        MyDoctorCollectsBean mDoctorCollectsBean = AppUtil.getYayiApiClient(ac)
                .myDoctorCollects(this.page + "", AppContext.PAGE_SIZE);
        if (mDoctorCollectsBean.isOK()) {
            moreList.addAll(mDoctorCollectsBean.getContent());
            // A non-empty page advances the page field and keeps hasMore true; an empty one stops
            // paging. Example: load(2) returning 4 entries leaves page at 3 and hasMore true.
            if (mDoctorCollectsBean.getContent().size() > 0) {
                hasMore = true;
                this.page++;
            } else
                hasMore = false;
        } else {
            // A failure leaves hasMore and page untouched and returns an empty list.
            ac.handleErrorCode(context, mDoctorCollectsBean.error_code);
        }
        return moreList;

    }


}

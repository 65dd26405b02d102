/*
 * Builds the home list as at most two rows. When ac.isAccess() is true, or when either request
 * fails, it returns a single placeholder row with view type 1 and type 0. Otherwise it requests
 * the index banner and then the tooth status, producing a view-type-0 banner row followed by a
 * view-type-1 tooth status row, both with type 1. Every path that returns leaves hasMore false.
 */
package com.dravilio.yayi.datasource;

import android.content.Context;

import com.dravilio.yayi.bean.IndexBannerBean;
import com.dravilio.yayi.bean.MyTeethStatusBean;
import com.dravilio.yayi.multibean.IndexMultiItem;
import com.dravilio.yayi.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

import dravilio.baselib.base.BaseListDataSource;

public class HomeFragmentDataSource extends
        BaseListDataSource<IndexMultiItem> {
    public HomeFragmentDataSource(Context context) {
        super(context);

    }

    @Override
    protected ArrayList<IndexMultiItem> load(int page) throws Exception {
        ArrayList<IndexMultiItem> moreList = new ArrayList<IndexMultiItem>();
        boolean isAccess = ac.isAccess();
        if (isAccess) {
            moreList = NoLoginState();
        } else {
            IndexBannerBean bannerBean = AppUtil.getYayiApiClient(ac)
                    .getIndexBanner();
            if (bannerBean.isOK()) {
                IndexMultiItem item1 = new IndexMultiItem();
                item1.setItemViewType(0);
                item1.type = 1;
                item1.indexBanner = bannerBean.getContent();
                moreList.add(item1);
                // Requested only after the banner succeeds; if it fails, the banner row already
                // added is discarded along with the rest of the list.
                MyTeethStatusBean mTeethStatusBean = AppUtil.getYayiApiClient(ac)
                        .getMyTeethStatus();
                if (mTeethStatusBean.isOK()) {
                    IndexMultiItem item2 = new IndexMultiItem();
                    item2.setItemViewType(1);
                    item2.type = 1;

                    List<MyTeethStatusBean.ToothStatus> list = mTeethStatusBean.getContent().getTooth_status();
                    for (int i = 0; i < list.size(); i++) {
                        item2.toothStatus = list;
                    }
                    System.out.println("请求成功的结果：" + item2.toothStatus.toString());
                    moreList.add(item2);
                    hasMore = false;
                } else {
                    ac.handleErrorCode(context, mTeethStatusBean.error_code);
                    // Replaces the whole list, so a partial result is never returned; only the
                    // placeholder remains.
                    moreList = NoLoginState();
                }
            } else {
                ac.handleErrorCode(context, bannerBean.error_code);
                moreList = NoLoginState();
            }
        }
        return moreList;
    }

    /**
     * Placeholder row: type 0 sets it apart from the data rows, which use type 1, and building it
     * also stops paging.
     */
    private ArrayList<IndexMultiItem> NoLoginState() {
        ArrayList<IndexMultiItem> moreList = new ArrayList<IndexMultiItem>();
        IndexMultiItem item2 = new IndexMultiItem();
        item2.setItemViewType(1);
        item2.type = 0;
        moreList.add(item2);
        hasMore = false;
        return moreList;
    }

}

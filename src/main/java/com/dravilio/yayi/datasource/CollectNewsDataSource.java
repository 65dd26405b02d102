/*
 * Loads news collection entries page by page through myNewsCollects, using the inherited page
 * field as the request's page number.
 */
package com.dravilio.yayi.datasource;

import android.content.Context;

import com.dravilio.yayi.bean.MyNewsCollectsBean;
import com.dravilio.yayi.utils.AppUtil;

import java.util.ArrayList;

import dravilio.baselib.app.AppContext;
import dravilio.baselib.base.BaseListDataSource;

public class CollectNewsDataSource extends
        BaseListDataSource<MyNewsCollectsBean.NewsCollectsContent> {

    public CollectNewsDataSource(Context context) {
        super(context);

    }

    @Override
    protected ArrayList<MyNewsCollectsBean.NewsCollectsContent> load(int page)
            throws Exception {
        ArrayList<MyNewsCollectsBean.NewsCollectsContent> mList = new ArrayList<MyNewsCollectsBean.NewsCollectsContent>();
        this.page = page;
        MyNewsCollectsBean mNewsCollectsBean = AppUtil.getYayiApiClient(ac)
                .myNewsCollects(this.page + "", AppContext.PAGE_SIZE);
        if (mNewsCollectsBean.isOK()) {
            mList.addAll(mNewsCollectsBean.getContent());
            // Paging continues while pages come back non-empty: load(1) with 10 entries sets page
            // to 2 and hasMore true, while an empty response sets hasMore false and leaves page at
            // 1.
            if (mNewsCollectsBean.getContent().size() > 0) {
                hasMore = true;
                this.page++;
            } else
                hasMore = false;
        } else {
            // hasMore keeps its previous value here and the list comes back empty.
            ac.handleErrorCode(context, mNewsCollectsBean.error_code);
        }
        return mList;

    }


}

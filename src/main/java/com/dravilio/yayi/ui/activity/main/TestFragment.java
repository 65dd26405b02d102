/*
 * Configures a list fragment of NetResult items whose rows are drawn by the CommentItemView
 * template.
 */
package com.dravilio.yayi.ui.activity.main;

import com.dravilio.yayi.itemviewtpl.CommentItemView;

import java.util.ArrayList;

import dravilio.baselib.base.BaseListFragment;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataSource;

public class TestFragment extends BaseListFragment<NetResult >{

    @Override
    protected IDataSource<ArrayList<NetResult>> getDataSource() {
        return null;
    }

    @Override
    protected Class getTemplateClass() {
        return CommentItemView.class;
    }
}

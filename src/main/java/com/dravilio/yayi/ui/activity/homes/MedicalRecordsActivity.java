/*
 * Visit-history screen built on BaseListActivity. The subclass only supplies three things: the
 * layout id, a MedicalRecordsDataSource that loads HistoriesBean.Histories rows, and
 * MedicalRecordsTpl as the row template. The base class loads and binds the rows. onCreate calls
 * super first and then initView, which finds the top bar and sets its title and back action.
 */
package com.dravilio.yayi.ui.activity.homes;

import android.os.Bundle;

import com.dravilio.yayi.R;
import com.dravilio.yayi.bean.HistoriesBean;
import com.dravilio.yayi.datasource.MedicalRecordsDataSource;
import com.dravilio.yayi.itemviewtpl.MedicalRecordsTpl;

import java.util.ArrayList;

import dravilio.baselib.base.BaseListActivity;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataSource;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * @Description: 就诊记录
 */
public class MedicalRecordsActivity extends BaseListActivity<HistoriesBean.Histories> {
    private BaseLibTopbarView topbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs after super.onCreate because it looks up views with findView.
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medical_records;
    }

    private void initView() {
        topbar = findView(R.id.topbar);
        // The back icon gets a null listener, so only the "返回" text carries the listener that
        // finishes the activity.
        topbar.setTitle("就诊记录 ").setLeftImageButton(R.drawable.icon_back, null).setLeftText("返回",
                UIHelper.finish(_activity));
    }

    @Override
    protected IDataSource<ArrayList<HistoriesBean.Histories>> getDataSource() {
        return new MedicalRecordsDataSource(_activity);
    }

    @Override
    protected Class getTemplateClass() {
        return MedicalRecordsTpl.class;
    }
}

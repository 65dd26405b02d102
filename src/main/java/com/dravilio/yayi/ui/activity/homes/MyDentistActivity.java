/*
 * Lists the user's bound dentists and lets them unbind several at once. Tapping "解绑" switches to
 * edit mode, and "完成" switches back. The mode is pushed into MyDentistListTpl through its static
 * setEditable, and every row's check flag is cleared on each switch. A select-all checkbox is kept
 * in step with the rows by a runnable handed to the adapter. Delete opens a VerificationDialog,
 * whose confirm callback builds the id list and calls doctorUnbundling with this activity as the
 * API callback. A successful result drops the checked rows locally.
 */
package com.dravilio.yayi.ui.activity.homes;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dravilio.yayi.R;
import com.dravilio.yayi.bean.MyDoctorBean;
import com.dravilio.yayi.datasource.MyDentistDataSource;
import com.dravilio.yayi.itemviewtpl.MyDentistListTpl;
import com.dravilio.yayi.ui.customview.VerificationDialog;
import com.dravilio.yayi.utils.AppUtil;

import java.util.ArrayList;
import java.util.Iterator;

import dravilio.baselib.base.BaseListActivity;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataAdapter;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataSource;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * @Description: 我的牙医
 */
public class MyDentistActivity extends BaseListActivity<MyDoctorBean.DoctorContent>
        implements VerificationDialog.VerificationDialogInterface {
    private BaseLibTopbarView topbar;

    private View cancelArea;
    private CheckBox allCheck;
    private TextView delete_tv;

    private static boolean isEditable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onEndRefresh(IDataAdapter<ArrayList<MyDoctorBean.DoctorContent>> adapter,
            ArrayList<MyDoctorBean.DoctorContent> result) {
        super.onEndRefresh(adapter, result);
        // The unbind action is only offered when the refreshed list has rows.
        if (resultList.size() > 0) {
            topbar.showRight_tv();
        } else {
            topbar.hideRight_tv();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_dentist;
    }

    private void initView() {
        topbar = findView(R.id.topbar);
        cancelArea = findView(R.id.cancelArea);
        allCheck = findView(R.id.allCheck);
        delete_tv = findView(R.id.delete_favor);
        allCheck.setOnClickListener(this);
        delete_tv.setOnClickListener(this);
        // The adapter runs this runnable to recompute select-all: it is checked only if no row is
        // unchecked. For example, three rows with one unchecked give false, and an empty list
        // gives true.
        adapter.setRunnable(new Runnable() {

            @Override
            public void run() {
                boolean isAllChecked = true;
                for (MyDoctorBean.DoctorContent doctor : resultList) {
                    if (!doctor.isCheck()) {
                        isAllChecked = false;
                    }
                }
                allCheck.setChecked(isAllChecked);
            }
        });
        // The screen starts in normal mode. This must come after the findView calls, since
        // showNormal uses topbar and cancelArea.
        showNormal();
    }

    private View.OnClickListener editClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Edit mode is refused when there is nothing to unbind.
            if (resultList.size() > 0) {
                showEdit();
            }
        }
    };
    private View.OnClickListener cancelClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            showNormal();
        }
    };

    /**
     * Restores the full top bar including back, hides the delete bar, turns off row checkboxes in
     * the template and clears every check, so no stale selection survives leaving edit mode.
     */
    private void showNormal() {
        topbar.setTitle("我的牙医 ").setLeftImageButton(R.drawable.icon_back, null).setLeftText("返回",
                UIHelper.finish(_activity)).setRightText("解绑", editClickListener);
        cancelArea.setVisibility(View.GONE);
        MyDentistListTpl.setEditable(false);
        for (MyDoctorBean.DoctorContent content : resultList) {
            content.setCheck(false);
        }
        adapter.notifyDataSetChanged();
    }

    private void showEdit() {
        topbar.setTitle("我的牙医").setRightText("完成", cancelClickListener);
        cancelArea.setVisibility(View.VISIBLE);
        MyDentistListTpl.setEditable(true);
        // Each edit session starts with nothing selected.
        for (MyDoctorBean.DoctorContent content : resultList) {
            content.setCheck(false);
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    protected IDataSource<ArrayList<MyDoctorBean.DoctorContent>> getDataSource() {
        return new MyDentistDataSource(_activity);
    }

    @Override
    protected Class getTemplateClass() {
        return MyDentistListTpl.class;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.allCheck:
                for (MyDoctorBean.DoctorContent doctor : resultList) {
                    // When onClick runs, the checkbox has already toggled, so its new state is
                    // copied to every row.
                    doctor.setCheck(allCheck.isChecked());
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.delete_favor:
                // Only a confirmation is shown here; the request itself is sent from doConfirm.
                VerificationDialog dialog = new VerificationDialog(_activity, "确定要解绑吗?", null, "确认", "取消");
                dialog.setClicklistener(this);
                dialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onApiStart(String api) {
        super.onApiStart(api);
        showLoadingDlg();
        // Delete is disabled while a request is pending, so it cannot be tapped again; both the
        // failure and success callbacks re-enable it.
        delete_tv.setEnabled(false);
    }

    @Override
    public void onApiFailure(Throwable t, int errorNo, String strMsg, String api) {
        super.onApiFailure(t, errorNo, strMsg, api);
        delete_tv.setEnabled(true);
    }

    @Override
    public void onApiSuccess(NetResult res, String api) {
        super.onApiSuccess(res, api);
        hideLoadingDlg();
        delete_tv.setEnabled(true);
        if (res.isOK()) {
            UIHelper.t(_activity, "医生解绑成功");
            // Rows are removed through the iterator, because removing them inside a for-each loop
            // would throw ConcurrentModificationException.
            Iterator<MyDoctorBean.DoctorContent> iter = resultList.iterator();
            while (iter.hasNext()) {
                MyDoctorBean.DoctorContent doctor = iter.next();
                if (doctor.isCheck()) {
                    iter.remove();
                }
            }

            // showNormal clears the checks on the remaining rows. If rows remain, a redraw is
            // enough; if none remain, the list is reloaded from the data source.
            showNormal();
            if (resultList.size() > 0) {
                adapter.notifyDataSetChanged();
            } else {
                listViewHelper.refresh();
            }

        } else {
            // Non-OK results are handed to the shared error-code handler, and the selection is
            // left as it was.
            ac.handleErrorCode(_activity, res.error_code);
        }
    }

    public static boolean isEditable() {
        return isEditable;
    }

    public static void setEditable(boolean isEditable) {
        MyDentistActivity.isEditable = isEditable;
    }

    @Override
    public void doConfirm() {
        // Each checked doctor adds a leading comma and its id, and the first comma is dropped
        // afterwards. For example, ids 5 and 9 give ",5,9" and then "5,9".
        StringBuilder doctor_ids = new StringBuilder();
        for (int i = 0; i < resultList.size(); i++) {
            MyDoctorBean.DoctorContent doctorContent = resultList.get(i);
            if (doctorContent.isCheck()) {
                doctor_ids.append("," + doctorContent.getDoctor_id());
            }
        }

        // With nothing checked, no request is sent and the user is asked to choose.
        if (doctor_ids.length() > 0) {

            doctor_ids.deleteCharAt(0);
            System.out.println("要解绑的医生id：：：" + doctor_ids);
            AppUtil.getYayiApiClient(ac).doctorUnbundling(doctor_ids + "", this);
        } else {
            UIHelper.t(_activity, "请选择");
        }
    }

    /**
     * Cancelling leaves the mode and the selection unchanged.
     */
    @Override
    public void doCancel() {

    }
}

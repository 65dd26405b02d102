/*
 * Shows one appointment request row, lets the user confirm or decline it through an API call, and
 * opens its detail screen on a tap. setBean reads all stored SubMessage entries only to choose
 * between the no_sub placeholder and the row, then builds highlighted HTML text, computes the
 * seconds until the start time and picks the status text and button visibility from clickStatus.
 * The cancel and confirm taps store the requested status in a field before the request;
 * onApiSuccess reads that field to apply the outcome and saves the bean. The API callbacks cast
 * the host activity to MySubscribeActivity to show and hide its loading dialog, so this row must
 * be hosted there.
 */
package com.dravilio.yayi.itemviewtpl;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dravilio.baidupush.SubMessage;
import com.dravilio.yayi.R;
import com.dravilio.yayi.ui.activity.homes.MySubscribeActivity;
import com.dravilio.yayi.ui.activity.homes.SubscribeDetailActivity;
import com.dravilio.yayi.utils.AppUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import dravilio.baselib.api.ApiCallback;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.db.DbUtil;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.view.BaseTpl;

public class MySubscribeTpl extends BaseTpl<SubMessage> implements View.OnClickListener, ApiCallback {
    private TextView cancel;
    private TextView confirm;
    private View mySub_ll;
    private TextView content;
    private String beginTimeStr;
    /**
     * Seconds from now until the reservation starts: positive when it is ahead, negative once
     * past; a failed parse keeps the previous bind's value.
     */
    private int interval = 0;
    private View no_sub;
    private View sub_ll;
    private View sub_btn_ll;
    private TextView status_tv;

    public MySubscribeTpl(Context context) {
        super(context);
    }

    public MySubscribeTpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        cancel = findView(R.id.cancel);
        confirm = findView(R.id.confirm);
        sub_ll = findView(R.id.sub_ll);
        mySub_ll = findView(R.id.mySub_ll);
        no_sub = findView(R.id.no_sub);
        content = findView(R.id.content);
        sub_btn_ll = findView(R.id.sub_btn_ll);
        status_tv = findView(R.id.status);
        mySub_ll.setOnClickListener(this);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_my_subscribe;
    }

    private SubMessage subBean;

    @Override
    public void setBean(final SubMessage bean, int position) {
        this.subBean = bean;
        // Only a null list shows the placeholder; an empty list still shows the row.
        List<SubMessage> list = DbUtil.getDbUtil(_activity).getAll(SubMessage.class);

        if (list == null) {
            no_sub.setVisibility(View.VISIBLE);
            sub_ll.setVisibility(View.GONE);
        } else {
            no_sub.setVisibility(View.GONE);
            sub_ll.setVisibility(View.VISIBLE);
            // Kept for the detail screen and for the status update request.
            reservation_id = subBean.getSubid();
            String detailContent = "<font color='#F5B800'>" + subBean.getName() + "</font> 医生预约了您" + subBean.getTime()
                    + "<font color='#F5B800'>" + subBean.getContent() + "</font>";
            content.setText(Html.fromHtml(detailContent));
            // Adds seconds so the text fits the ":ss" part of the pattern, e.g. a time ending in
            // "14:30" becomes "14:30:00".
            beginTimeStr = subBean.getTime() + ":00";
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
            try {
                Date currentTime = new Date();
                Date beginTime = format.parse(beginTimeStr);
                // The millisecond difference is divided by 1000 and truncated; a start 90 minutes
                // ahead gives 5400.
                interval = (int) ((beginTime.getTime() - currentTime.getTime()) / 1000);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            //未操作
            if ("1".equals(subBean.getClickStatus())) {
                status_tv.setText(""); // a reused row may still show another reservation's status
                if (interval == 0) {
                    sub_btn_ll.setVisibility(View.GONE);
                } else {
                    sub_btn_ll.setVisibility(View.VISIBLE);
                }
                sub_btn_ll.setVisibility(View.VISIBLE);
            } else if ("3".equals(subBean.getClickStatus())) {
                status_tv.setText("已拒绝预约");
                sub_btn_ll.setVisibility(View.GONE);
            } else if ("2".equals(subBean.getClickStatus())) {
                status_tv.setText("已确认预约");
                sub_btn_ll.setVisibility(View.GONE);
            }
        }

    }

    private String reservation_id;
    /**
     * Holds the last requested status, "2" for confirm or "3" for decline, so onApiSuccess knows
     * which result to apply.
     */
    private String status;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mySub_ll:
                // Read status "2" is saved to the database before the detail screen opens.
                subBean.setReadStatus("2");
                DbUtil.getDbUtil(_activity).updateOrAdd(subBean.getId(), subBean);
                Bundle bundle = new Bundle();
                bundle.putSerializable("subBean", subBean);
                bundle.putString("reservation_id", reservation_id);
                // Started for a result with request code 0X2766, so the host activity's result
                // handling must use the same code.
                UIHelper.jumpForResult(_activity, SubscribeDetailActivity.class, bundle, 0X2766);
                break;
            case R.id.cancel:
                status = "3";
                AppUtil.getYayiApiClient(ac).updateReservationStatus(reservation_id, status, this);
                break;
            case R.id.confirm:
                status = "2";
                AppUtil.getYayiApiClient(ac).updateReservationStatus(reservation_id, status, this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onApiSuccess(NetResult res, String tag) {
        ((MySubscribeActivity) _activity).hideLoadingDlg();
        // A failed result goes to the app's error handler and leaves the status text, buttons and
        // stored bean unchanged.
        if (!res.isOK()) {
            ac.handleErrorCode(_activity, res.error_code);
            return;
        }
        // Any status other than "3" is treated as a confirmation.
        if ("3".equals(status)) {
            subBean.setClickStatus("3");
            status_tv.setText("已拒绝预约");
            DbUtil.getDbUtil(_activity).updateOrAdd(subBean.getId(), subBean);
            sub_btn_ll.setVisibility(View.GONE);
        } else {
            UIHelper.t(_activity, "确认预约成功！");
            subBean.setClickStatus("2");
            status_tv.setText("已确认预约");
            DbUtil.getDbUtil(_activity).updateOrAdd(subBean.getId(), subBean);
            sub_btn_ll.setVisibility(View.GONE);
        }
    }

    @Override
    public void onApiStart(String tag) {
        ((MySubscribeActivity) _activity).showLoadingDlg();
    }

    @Override
    public void onApiLoading(long count, long current, String tag) {
    }

    /**
     * Hides the loading dialog only; the buttons stay visible, so the user can send the request
     * again.
     */
    @Override
    public void onApiFailure(Throwable t, int errorNo, String strMsg, String tag) {
        ((MySubscribeActivity) _activity).hideLoadingDlg();
    }

    @Override
    public void onParseError(String tag) {
        ((MySubscribeActivity) _activity).hideLoadingDlg();
    }


}

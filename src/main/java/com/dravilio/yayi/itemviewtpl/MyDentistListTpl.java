/*
 * Shows one dentist in the user's list, in one of two modes set by the static isEditable flag that
 * every row shares. setBean stores the item, then fills avatar, name, sex icon, rating, score and
 * experience, and shows a checkbox only in edit mode. A tap on the row or the checkbox goes to
 * onClick. In edit mode it flips the item's check flag and redraws the adapter; otherwise it opens
 * the dentist detail screen with the stored doctor id. A null item shows the no_doctor placeholder
 * instead of the row.
 */
package com.dravilio.yayi.itemviewtpl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dravilio.yayi.R;
import com.dravilio.yayi.bean.MyDoctorBean;
import com.dravilio.yayi.configconstant.UrlConstant;
import com.dravilio.yayi.ui.activity.neardentist.DentistDetailActivity;

import dravilio.baselib.utils.FDDataUtils;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.view.BaseTpl;

public class MyDentistListTpl extends BaseTpl<MyDoctorBean.DoctorContent>
        implements View.OnClickListener {
    private ImageView head_iv, sex_iv;
    private TextView name_tv, grade_tv, exp_tv;
    private RatingBar ratingBar_rb;
    private CheckBox checkBox;
    /**
     * Static, so setEditable switches every row at once; rows already on screen only change on
     * their next setBean, so the adapter has to be refreshed after switching.
     */
    private static boolean isEditable;
    private String doctors_id;
    private boolean isFrist = true;
    /**
     * The item last bound to this reused row; onClick flips its check flag, so it has to be the
     * row's current data.
     */
    private MyDoctorBean.DoctorContent bean;
    private int position;

    public MyDentistListTpl(Context context) {
        super(context);
    }

    public MyDentistListTpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static boolean isEditable() {
        return isEditable;
    }

    public static void setEditable(boolean isEditable) {
        MyDentistListTpl.isEditable = isEditable;
    }

    private View showItem, no_doctor;

    @Override
    protected void initView() {
        head_iv = findView(R.id.head_iv);
        name_tv = findView(R.id.name_tv);
        sex_iv = findView(R.id.sex_iv);
        ratingBar_rb = findView(R.id.ratingBar_rb);
        grade_tv = findView(R.id.grade_tv);
        exp_tv = findView(R.id.exp_tv);
        checkBox = findView(R.id.check_box);
        showItem = findView(R.id.showItem);
        no_doctor = findView(R.id.no_doctor);
        showItem.setOnClickListener(this);
        checkBox.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_mydentist_list_tpl;
    }

    @Override
    public void setBean(MyDoctorBean.DoctorContent bean, int position) {
        // Item and position are saved before the null check, so onClick always sees the most
        // recent binding.
        this.bean = bean;
        this.position = position;
        if (bean != null) {
            showItem.setVisibility(View.VISIBLE);
            no_doctor.setVisibility(View.GONE);
            // With no avatar path a bundled drawable is set as the background; otherwise the image
            // is loaded from BASEFILEURL plus the path.
            if (TextUtils.isEmpty(bean.getHead_pic())) {
                head_iv.setBackgroundResource(R.drawable.head1);
            } else {
                ac.setImage(head_iv, UrlConstant.BASEFILEURL + bean.getHead_pic());
            }
            doctors_id = bean.getDoctor_id();
            name_tv.setText(bean.getName());
            // "1" selects the man icon; any other value, null included, selects the other icon,
            // since equals is called on the constant.
            if ("1".equals(bean.getSex())) {
                sex_iv.setBackgroundResource(R.drawable.icon_man);
            } else {
                sex_iv.setBackgroundResource(R.drawable.icon_gril);
            }
            ratingBar_rb.setRating(FDDataUtils.getFloat(bean.getScore()));
            // The raw score string is wrapped, so "4.5" is shown as (4.5)分.
            grade_tv.setText("(" + bean.getScore() + ")分");
            exp_tv.setText(bean.getWork_years() + "年工作经验" + " "
                    + bean.getHospital_name());
            // Checkbox visibility follows the shared static flag, not anything in the item.
            if (isEditable) {
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
            }
            // The checked state is taken from the item rather than kept in the CheckBox, because
            // the row is reused for other items.
            if (bean.isCheck()) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        } else {
            // A null bean hides the row and shows the no_doctor placeholder.
            showItem.setVisibility(View.GONE);
            no_doctor.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (isEditable) {
            // Flip the item's flag and redraw all rows; setBean then sets the CheckBox from the
            // flag, so the item holds the selection. A tap on the CheckBox itself also lands here.
            bean.setCheck(!bean.isCheck());
            adapter.notifyDataSetChanged();
        } else {
            Bundle mBundle = new Bundle();
            // The doctor id from the last setBean is passed under the key "doctor_id".
            mBundle.putString("doctor_id", doctors_id);
            UIHelper.jump(_activity, DentistDetailActivity.class, mBundle);
        }
    }

}

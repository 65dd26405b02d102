/*
 * Shows one nearby dentist as a row with photo, name, sex icon, distance, score, experience,
 * specialties and latest comment, and on a tap opens the dentist's detail screen or, if
 * ac.isAccess() is false, the login screen. A null bean hides the row and shows the showLoc view
 * instead. setBean records the doctor id that onClick later sends under the key "doctor_id".
 */
package com.dravilio.yayi.itemviewtpl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dravilio.login.view.LoginActivity;
import com.dravilio.yayi.R;
import com.dravilio.yayi.bean.NearDoctorsBean;
import com.dravilio.yayi.configconstant.UrlConstant;
import com.dravilio.yayi.ui.activity.neardentist.DentistDetailActivity;

import dravilio.baselib.utils.FDDataUtils;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.view.BaseTpl;
import dravilio.baselib.widget.CircleImageView;

/**
 * 附近医生列表项
 */
public class NearDentistTpl extends BaseTpl<NearDoctorsBean.NearContent>
        implements View.OnClickListener {
    private CircleImageView head_iv;
    private TextView name_tv;
    private ImageView sex_iv;
    private TextView loc_tv;
    private RatingBar ratingBar_rb;
    private TextView grade_tv;
    private TextView exp_tv;
    private TextView goodAt_tv;
    private TextView comment_tv;
    private View showItem;
    private View showLoc;

    public NearDentistTpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NearDentistTpl(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        head_iv =findView(R.id.head_iv);
        name_tv = findView(R.id.name_tv);
        sex_iv = findView(R.id.sex_iv);
        loc_tv = findView(R.id.loc_tv);
        ratingBar_rb = findView(R.id.ratingBar_rb);
        grade_tv = findView(R.id.grade_tv);
        exp_tv = findView(R.id.exp_tv);
        goodAt_tv = findView(R.id.goodAt_tv);
        comment_tv = findView(R.id.comment_tv);
        showItem = findView(R.id.showItem);
        showLoc = findView(R.id.showLoc);
        showItem.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_near_dentist;
    }

    @Override
    public void setBean(NearDoctorsBean.NearContent bean, int position) {

        if (bean != null) {
            showItem.setVisibility(View.VISIBLE);
            showLoc.setVisibility(View.GONE);
            doctor_id = bean.getDoctor_id();
            ac.setImage(head_iv, UrlConstant.BASEFILEURL + bean.getHead_pic());
            name_tv.setText(bean.getName());

            String sex = bean.getSex();
            // Sex "1" shows the man icon; any other value, null included, shows the other icon.
            if ("1".equals(sex)) {
                sex_iv.setBackgroundResource(R.drawable.icon_man);
            } else {
                sex_iv.setBackgroundResource(R.drawable.icon_gril);
            }
            loc_tv.setText("距" + bean.getDistance());
            // The score string becomes a float for the bar and is shown unchanged in the text,
            // e.g. "4.5" gives 4.5 stars and "(4.5分)".
            ratingBar_rb.setRating(FDDataUtils.getFloat(bean.getScore()));
            grade_tv.setText("(" + bean.getScore() + "分)");
            // Years of experience and hospital name share one text, separated by four spaces.
            exp_tv.setText(bean.getWork_years() + "年经验" + "    "
                    + bean.getHospital_name());
            // 擅长字段
            StringBuilder goodAts = new StringBuilder();
            // Each name is followed by a comma, so two specialties A and B give "A,B," with the
            // trailing comma kept.
            for (int i = 0; i < bean.getSpecialties().size(); i++) {
                NearDoctorsBean.Specialties specialty = bean.getSpecialties().get(i);
                goodAts.append(specialty.getSpecialty_name() + ",");

            }
            goodAt_tv.setText(goodAts);

            // 评价
            if (!TextUtils.isEmpty(bean.getLatest_comment().getContent())) {
                comment_tv.setText(bean.getLatest_comment().getContent());
            } else {
                comment_tv.setText("该医生暂无评价");
            }

        } else {
            showItem.setVisibility(View.GONE);
            showLoc.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set only when a non-null bean is bound; a null bind keeps the previous id.
     */
    private String doctor_id = null;

    @Override
    public void onClick(View v) {
        // Login is checked at tap time, so a user who logs in after the list was bound goes
        // straight to the details.
        if (!ac.isAccess()) {
            UIHelper.jump(_activity, LoginActivity.class);
        } else {
            Bundle mBundle = new Bundle();
            mBundle.putString("doctor_id", doctor_id);
            UIHelper.jump(_activity, DentistDetailActivity.class, mBundle);
        }

    }
}

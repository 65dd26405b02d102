/*
 * Fills the header of a doctor's detail page from one bound item. The total score drives a star
 * rating and is also shown as text next to the three sub-scores. The hospital's picture, name and
 * intro come from the nested hospital object. The picture is loaded from the file base URL when a
 * path is given. Views are found once in initView, and a null bean changes nothing.
 */
package com.dravilio.yayi.itemviewtpl;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dravilio.yayi.R;
import com.dravilio.yayi.bean.DoctorDetailBean;
import com.dravilio.yayi.configconstant.UrlConstant;

import dravilio.baselib.utils.FDDataUtils;
import dravilio.baselib.view.BaseTpl;

public class DoctorTpl extends
        BaseTpl<DoctorDetailBean.Content> {
    private RatingBar ratingbar;
    private TextView total_score, environment_score, attitude_score, quality_score, hospital_name, hospital_intro;
    private ImageView hospital_pic;

    public DoctorTpl(Context context) {
        super(context);
    }

    public DoctorTpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        ratingbar = findView(R.id.ratingbar);
        total_score = findView(R.id.total_score);
        environment_score = findView(R.id.environment_score);
        attitude_score = findView(R.id.attitude_score);
        quality_score = findView(R.id.quality_score);
        hospital_pic = findView(R.id.hospital_pic);
        hospital_name = findView(R.id.hospital_name);
        hospital_intro = findView(R.id.hospital_intro);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_doctor_tpl;
    }

    @Override
    public void setBean(DoctorDetailBean.Content bean, int position) {
        if (bean != null) {
            // The total score string is used twice: parsed to a float for the stars and shown as
            // is in total_score.
            ratingbar.setRating(FDDataUtils.getFloat(bean.getTotal_score()));
            total_score.setText(bean.getTotal_score());
            environment_score.setText(bean.getEnvironment_score());
            attitude_score.setText(bean.getAttitude_score());
            quality_score.setText(bean.getQuality_score());
            // getHospital() is dereferenced with no check, so a non-null bean must carry a
            // hospital object.
            if (!TextUtils.isEmpty(bean.getHospital().getHospital_pic())) {
                hospital_pic.setVisibility(View.VISIBLE);
                // The stored path is relative; it is prefixed with UrlConstant.BASEFILEURL and
                // handed to ac.setImage.
                ac.setImage(hospital_pic, UrlConstant.BASEFILEURL + bean.getHospital().getHospital_pic());
            } else {
                // The picture is hidden when none is given.
                hospital_pic.setVisibility(View.GONE);
            }
            // Name and intro are set whether or not a picture exists.
            hospital_name.setText(bean.getHospital().getHospital_name());
            hospital_intro.setText(bean.getHospital().getHospital_intro());
        }
    }

}

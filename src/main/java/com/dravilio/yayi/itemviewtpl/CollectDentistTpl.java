/*
 * Row for a saved dentist, with two modes taken from the bean. In edit mode a checkbox is shown
 * and a tap on the row toggles it; outside edit mode a tap opens DentistDetailActivity for that
 * doctor. The checkbox listener writes every change back into the bound bean, so the selection
 * lives in the data rather than in the reused view. setBean fills name, sex icon, distance, score,
 * experience, specialties and latest comment, then syncs the checkbox to the bean's check flag.
 */
package com.dravilio.yayi.itemviewtpl;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dravilio.yayi.R;
import com.dravilio.yayi.bean.MyDoctorCollectsBean;
import com.dravilio.yayi.configconstant.UrlConstant;
import com.dravilio.yayi.ui.activity.neardentist.DentistDetailActivity;

import dravilio.baselib.utils.FDDataUtils;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.view.BaseTpl;
import dravilio.baselib.widget.CircleImageView;

public class CollectDentistTpl extends BaseTpl<MyDoctorCollectsBean.CollectContent> implements View.OnClickListener{
	private CircleImageView head_iv;
    private TextView name_tv;
    private ImageView sex_iv;
    private TextView loc_tv;
    private RatingBar ratingBar_rb;
    private TextView grade_tv;
    private TextView exp_tv;
    private TextView goodAt_tv;
    private TextView comment_tv;
	private CheckBox checkBox;
	private View item;
	
	public CollectDentistTpl(Context context) {
		super(context);
	}
	public CollectDentistTpl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	protected void initView() {
		item = findView(R.id.item);
		item.setOnClickListener(this);
		checkBox = (CheckBox) findViewById(R.id.check_box);
		head_iv = findView(R.id.head_iv);
        name_tv = findView(R.id.name_tv);
        sex_iv = findView(R.id.sex_iv);
        loc_tv = findView(R.id.loc_tv);
        ratingBar_rb = findView(R.id.ratingBar_rb);
        grade_tv = findView(R.id.grade_tv);
        exp_tv = findView(R.id.exp_tv);
        goodAt_tv = findView(R.id.goodAt_tv);
        comment_tv = findView(R.id.comment_tv);
        // The listener also fires when the state is changed in code, so the setChecked calls in
        // setBean and onClick both reach the bean through here.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        	@Override
        	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        		bean.setCheck(isChecked);
        	}
		});
	}
	@Override
	protected int getLayoutId() {
		return R.layout.item_collect_dentist;
	}
	MyDoctorCollectsBean.CollectContent bean;
	@Override
	public void setBean(MyDoctorCollectsBean.CollectContent bean, int position) {
		if (bean != null) {
			this.bean = bean;
			ac.setImage(head_iv, UrlConstant.BASEFILEURL+bean.getHead_pic());
			doctor_id = bean.getDoctor_id();
			name_tv.setText(bean.getName());
			String sex = bean.getSex();
			// Sex "1" shows the male icon. Any other value, null included, shows the female icon.
			if ("1".equals(sex)) {
				sex_iv.setBackgroundResource(R.drawable.icon_man);
			}else {
				sex_iv.setBackgroundResource(R.drawable.icon_woman_p);
			}
			loc_tv.setText(bean.getDistance());
			// The same score string feeds the star bar through FDDataUtils.getFloat and the text
			// label; for example, "4.5" is shown as "4.5分".
			ratingBar_rb.setRating(FDDataUtils.getFloat(bean.getScore()));
			grade_tv.setText(bean.getScore()+"分");
			// Example: 8 work years at a given hospital reads "8年经验 " followed by the hospital
			// name.
			exp_tv.setText(bean.getWork_years()+"年经验 "+bean.getHospital_name());
			// Every specialty name is followed by a comma, as in the nearby list.
			goodAt_tv.setText("");
			for (MyDoctorCollectsBean.Specialties specialty : bean.getSpecialties()) {
				goodAt_tv.append(specialty.getSpecialty_name() + ",");
			}
			comment_tv.setText(bean.getLatest_comment().getContent());
		}
		// Edit mode is read on every bind, so flipping the flag on the beans and refreshing the
		// list is enough to show or hide every row's checkbox.
		if (bean.isEdit()) {
			checkBox.setVisibility(View.VISIBLE);
			if (bean.isCheck()) {
				checkBox.setChecked(bean.isCheck());
			}else if (!bean.isCheck()) {
				checkBox.setChecked(false);
			}
		}else if(bean.isEdit() == false){
			item.setEnabled(true);
			checkBox.setVisibility(View.GONE);
		}
	}
	private String doctor_id;
	private boolean isFrist = true;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.item:
			if (bean.isEdit) {
				// The tap flips the bean's check state, whatever this row view showed before.
				if (!bean.isCheck()) {
				System.out.println("bean.isEdit==true");
				checkBox.setChecked(true);
				isFrist = false;
				}else if (bean.isCheck()) {
					checkBox.setChecked(false);
					isFrist = true;
				}
			}else if(bean.isEdit == false){
				// doctor_id comes from the most recent non-null bind, so the tap opens the dentist
				// currently shown in this row.
				Bundle mBundle =new Bundle();
				mBundle.putString("doctor_id",doctor_id);
				System.out.println("doctor_id+++++++++++++++++"+doctor_id);
				UIHelper.jump(_activity, DentistDetailActivity.class,mBundle);
			}
			break;

		default:
			break;
		}
	}
}

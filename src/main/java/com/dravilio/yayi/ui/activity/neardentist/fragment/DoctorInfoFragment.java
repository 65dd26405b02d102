/*
 * Shows a doctor's ratings, hospital and HTML profile sections, and lets the user bind the doctor
 * as a family dentist. render fills views that initView finds, so onCreateView must have run
 * before render is called. Tapping apply opens a confirm dialog. Its confirm callback sends the
 * binding request when ac.isAccess() is true, or jumps to login otherwise. The API callbacks show
 * and hide the loading dialog and hide the button once binding succeeds.
 */
package com.dravilio.yayi.ui.activity.neardentist.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dravilio.login.view.LoginActivity;
import com.dravilio.yayi.R;
import com.dravilio.yayi.bean.DoctorDetailBean;
import com.dravilio.yayi.configconstant.UrlConstant;
import com.dravilio.yayi.ui.customview.VerificationDialog;
import com.dravilio.yayi.utils.AppUtil;

import dravilio.baselib.base.BaseFragment;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.FDDataUtils;
import dravilio.baselib.utils.UIHelper;

/**
 * 牙医详情-牙医-医生信息
 */
public class DoctorInfoFragment extends BaseFragment implements View.OnClickListener,
		VerificationDialog.VerificationDialogInterface {

	private DoctorDetailBean mDoctorBean;
	private TextView total_score, environment_score, attitude_score,
			quality_score;
	private RatingBar ratingbar;
	private ImageView hospital_pic;
	private TextView hospital_name;
	private TextView apply;
	private WebView webview1, webview2, webview3, webview_intro;
	private TextView hospital_intro;

	/** 牙医id */
	private String doctor_id;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_doctor_info, null);
		initView(v);
		
		// Taken from the intent, not from the bean render receives; only doConfirm uses it, for
		// the binding request.
		this.doctor_id = getActivity().getIntent().getStringExtra("doctor_id");
		
		return v;
	}

	
	private void initView(View v) {
		ratingbar = (RatingBar) v.findViewById(R.id.ratingbar);
		total_score = (TextView) v.findViewById(R.id.total_score);
		environment_score = (TextView) v.findViewById(R.id.environment_score);
		attitude_score = (TextView) v.findViewById(R.id.attitude_score);
		quality_score = (TextView) v.findViewById(R.id.quality_score);
		
		hospital_pic = (ImageView) v.findViewById(R.id.hospital_pic);
		hospital_name = (TextView) v.findViewById(R.id.hospital_name);

		apply = (TextView) v.findViewById(R.id.apply);
		apply.setOnClickListener(this);
		
		webview1 = (WebView) v.findViewById(R.id.webview1);
		webview2 = (WebView) v.findViewById(R.id.webview2);
		webview3 = (WebView) v.findViewById(R.id.webview3);
		webview_intro = (WebView) v.findViewById(R.id.webview_intro);
	}

	/**
	 * A null result is ignored. Any other result is cast to DoctorDetailBean, and its content and
	 * hospital are read without null checks.
	 */
	public void render(NetResult res) {
		if (res != null) {
			mDoctorBean = (DoctorDetailBean) res;

			// The total score string is turned into a float for the stars with
			// FDDataUtils.getFloat, and it is also shown unchanged as text.
			ratingbar.setRating(FDDataUtils.getFloat(mDoctorBean.getContent().getTotal_score()));
			total_score.setText(mDoctorBean.getContent().getTotal_score());
			environment_score.setText(mDoctorBean.getContent().getEnvironment_score());
			attitude_score.setText(mDoctorBean.getContent().getAttitude_score());
			quality_score.setText(mDoctorBean.getContent().getQuality_score());

			if(!TextUtils.isEmpty(mDoctorBean.getContent().getHospital().getHospital_pic())){
				// The picture path is appended to UrlConstant.BASEFILEURL. An empty path hides the
				// image instead, and no later render makes it visible again.
				String url = UrlConstant.BASEFILEURL+mDoctorBean.getContent().getHospital().getHospital_pic();
				ac.setImage(hospital_pic, url);
			}else{
				hospital_pic.setVisibility(View.GONE);
			}
			
			hospital_name.setText(mDoctorBean.getContent().getHospital().getHospital_name());
			
			System.out.println("+++++绑定+Is_bind++"+mDoctorBean.getContent().getIs_bind()+"++是否满三个++Is_out_of_bind+++"+
			mDoctorBean.getContent().getIs_out_of_bind());
			
			// Only the exact string "1" counts as bound. Null or any other value shows the apply
			// button.
			if("1".equals(mDoctorBean.getContent().getIs_bind())){
				//已绑定不显示
				apply.setVisibility(View.GONE);
			}else {
				apply.setVisibility(View.VISIBLE);
			}
			
			String feature = mDoctorBean.getContent()
					.getFeature();
			String intro = mDoctorBean.getContent()
					.getIntro();
			String success_case = mDoctorBean.getContent()
					.getSuccess_case();
			// Each section is an HTML string loaded with a null base URL, so the markup is
			// rendered from the string rather than fetched from an address.
			webview_intro.loadDataWithBaseURL(null,
					mDoctorBean.getContent().getHospital().getHospital_intro(),
					"text/html", "utf-8", null);
			webview1.loadDataWithBaseURL(null,feature, "text/html", "utf-8", null);
			webview2.loadDataWithBaseURL(null,intro, "text/html", "utf-8", null);
			webview3.loadDataWithBaseURL(null,success_case, "text/html", "UTF-8", null);
			
		}
	}

	@Override
	public void onClick(View v) {
		// The dialog only asks for confirmation. No request is made until doConfirm runs.
		VerificationDialog dialog = new VerificationDialog(_activity, "确定绑定吗?", 
				"一个账号只能绑定3个家庭牙医", "确认", "取消");

		dialog.setClicklistener(this);
		dialog.show();
	}

	@Override
	public void onApiStart(String tag) {
		super.onApiStart(tag);
		_activity.showLoadingDlg();
	}

	@Override
	public void onApiSuccess(NetResult res, String tag) {
		super.onApiSuccess(res, tag);
		_activity.hideLoadingDlg();
		// Success hides the apply button so binding isn't offered again. Other results go to the
		// shared error-code handler.
		if (res.isOK()) {
			UIHelper.t(_activity, "绑定成功");
			apply.setVisibility(View.GONE);
		} else {
			ac.handleErrorCode(_activity, res.error_code);
		}
	}

	@Override
	public void doConfirm() {
		// With access the request is sent with this fragment as its callback. Otherwise the user
		// goes to login and must tap apply again afterwards.
		if (ac.isAccess()) {
			AppUtil.getYayiApiClient(ac).doctorBinding(doctor_id,this);
		}
		else {
			UIHelper.jump(_activity, LoginActivity.class);
		}

	}

	@Override
	public void doCancel() {

	}
}

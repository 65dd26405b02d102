/*
 * Row in a three-level region picker (province, city, district), where each level is its own
 * ChooseCitysActivity screen. The bound CityData's index tells which level the row belongs to. A
 * tap stores the choice in the app-wide ac.p, ac.city or ac.area, then either opens the next level
 * with "index" one higher or, when the chain ends, sends the region to the server through
 * updateCity. The row is also its own ApiCallback: it shows and hides the screen's loading dialog
 * and, on success, closes the picker screens that were opened.
 */
package com.dravilio.yayi.itemviewtpl;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dravilio.yayi.R;
import com.dravilio.yayi.ui.activity.person.ChooseCitysActivity;
import com.dravilio.yayi.utils.AppUtil;

import java.io.FileNotFoundException;

import dravilio.baselib.api.ApiCallback;
import dravilio.baselib.app.AppManager;
import dravilio.baselib.app.CityData;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.view.BaseTpl;

public class ChooseCitysViewTpl extends BaseTpl<CityData> implements View.OnClickListener, ApiCallback{
     
	private TextView cityName_tv;

	 public ChooseCitysViewTpl(Context context) {
			super(context);
		}
		public ChooseCitysViewTpl(Context context, AttributeSet attrs) {
			super(context, attrs);
	}

	@Override
	protected void initView() {
		cityName_tv=findView(R.id.city_name);
		root.setOnClickListener(this);
		
	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_choose_citys_tpl;
	}

	/**
	 * Level of the bound region: 0 is province, 1 is city, and any other value is district. It
	 * decides both the tap branch and how many screens onApiSuccess closes.
	 */
	int index=0;
	@Override
	public void setBean(CityData bean, int position) {
		this.bean=bean;
		cityName_tv.setText(bean.name);
		region_id=bean.id;
		region_name=bean.name;
		index=bean.index;
	}
	CityData bean;
	private String region_id;
	String region_name;
	@Override
	public void onClick(View v) {
		Bundle mBundle=new Bundle();
     // Choosing a province clears any earlier city and district, so they are not sent along with
     // the new province.
     if (index==0) {
    	 ac.p=bean;
			ac.city=null;
			ac.area=null;		
			mBundle.putInt("index", 1);
			System.out.println("城市名称1:::::"+ac.p.name+"::::::::城市1："+bean.name);
			// Macau ends the chain at the province level. Both other branches do the same thing
			// and open the city level.
			if ("澳门".equals(ac.p.name)) {
				updateCity();
			}else if ("香港".equals(ac.p.name)||"北京".equals(ac.p.name)||"天津".equals(ac.p.name)||"重庆".equals(ac.p.name)
					||"上海".equals(ac.p.name)||"台湾".equals(ac.p.name)) {
				UIHelper.jump(_activity, ChooseCitysActivity.class,mBundle);
			}else {
				UIHelper.jump(_activity, ChooseCitysActivity.class,mBundle);
				}
		}else if (index==1) {
			// municipalities and special regions have no district level
			if ("香港".equals(ac.p.name)||"北京".equals(ac.p.name)||"天津".equals(ac.p.name)||"重庆".equals(ac.p.name)
					||"上海".equals(ac.p.name)||"台湾".equals(ac.p.name)) {
				ac.city=bean;
				ac.area=null;
				updateCity();
			}else {
				ac.city=bean;
				ac.area=null;
				mBundle.putInt("index", 2);
				UIHelper.jump(_activity, ChooseCitysActivity.class,mBundle);
			}	
		}else {
			// Any index other than 0 or 1 counts as a district pick and always ends the chain.
			ac.area=bean;
			updateCity();
		}
	}
	private String city_id;
	private String city_name;
	private String area_id;
	private String area_name;
	private String province_id;
	private String province_name;
	
	/**
	 * Copies whichever of province, city and district are set in ac into the fields and sends
	 * them. The fields are not reset, so a part that is null in ac keeps the value from an earlier
	 * call on this same row.
	 */
	public void updateCity(){
		try {
			// The flag is raised before the request, so it stays set even if the call throws.
			ac.addresschage=true;
			if (ac.p!=null) {
				province_id=ac.p.id;
				province_name=ac.p.name;
			}
			if (ac.city!=null) {
				city_name=ac.city.name;
				city_id=ac.city.id;
			}
			if (ac.area!=null) {
				area_id=ac.area.id;
				area_name=ac.area.name;
			}
			try {
			AppUtil.getYayiApiClient(ac).updateUser(null, null, null, null, province_id, province_name, city_id, city_name, area_id, area_name, null, null, null,this);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	  }
	@Override
	public void onApiStart(String tag) {
		( (ChooseCitysActivity)_activity).showLoadingDlg();
	}
	@Override
	public void onApiLoading(long count, long current, String tag) {
		
	}
	@Override
	public void onApiSuccess(NetResult res, String tag) {
		( (ChooseCitysActivity)_activity).hideLoadingDlg();
		if (res.isOK()) {
			System.out.println("修改个资料城市成功");
			try {
				// close one selection screen per level that was opened
				if (index==0) {
					AppManager.getAppManager().finishActivity(ChooseCitysActivity.class);
				} else if (index==1) {
					AppManager.getAppManager().finishActivity(ChooseCitysActivity.class);
					AppManager.getAppManager().finishActivity(ChooseCitysActivity.class);
				}else if (index==2) {
					AppManager.getAppManager().finishActivity(ChooseCitysActivity.class);
					AppManager.getAppManager().finishActivity(ChooseCitysActivity.class);
					AppManager.getAppManager().finishActivity(ChooseCitysActivity.class);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void onApiFailure(Throwable t, int errorNo, String strMsg, String tag) {
		( (ChooseCitysActivity)_activity).hideLoadingDlg();
	}
	@Override
	public void onParseError(String tag) {
		( (ChooseCitysActivity)_activity).hideLoadingDlg();
	}
}

/*
 * Supplies one level of a location picker chosen by index: 0 requests provinces, 1 requests
 * regions of type "1" under ac.p.id, and 2 requests regions of type "2" under ac.city.id. Every
 * result becomes a CityData tagged with that same index, and each load is a single final page.
 * Levels 1 and 2 read ids stored on the app context, so ac.p or ac.city must be non-null before
 * load runs or a NullPointerException follows.
 */
package com.dravilio.yayi.datasource;

import android.content.Context;

import com.dravilio.yayi.bean.ProvincesBean;
import com.dravilio.yayi.bean.RegionsBean;
import com.dravilio.yayi.utils.AppUtil;

import java.util.ArrayList;

import dravilio.baselib.app.AppContext;
import dravilio.baselib.app.CityData;
import dravilio.baselib.base.BaseListDataSource;

public class ChooseCitysDataSource extends BaseListDataSource<CityData> {
	/**
	 * Level selector; the one-argument constructor leaves it at 0, and any value other than 0, 1
	 * or 2 makes load return an empty list.
	 */
	int index=0;
    public ChooseCitysDataSource(Context context) {
        super(context);
        
    }
    public ChooseCitysDataSource(Context context,int index) {
        super(context);
        this.index=index;
    }


    @Override
    protected ArrayList<CityData> load(int page) throws Exception {
        ArrayList<CityData> moreList = new ArrayList<CityData>();
        System.out.println("index"+index);
        switch (index) {
		case 0:
	        // Always asks for page "1" with PAGE_SIZE, whatever page load receives.
	        ProvincesBean mProvincesBean = AppUtil.getYayiApiClient(ac).getProvinces("1",AppContext.PAGE_SIZE);
	        if (mProvincesBean.isOK()) {
	            for (ProvincesBean.ProvincesContent item : mProvincesBean.getContent()) {
	            	CityData mCityData=new CityData(item.getProvince_id(), item.getProvince_name(), index);
		               moreList.add(mCityData);
	            }
	
	        }else {
	            ac.handleErrorCode(context, mProvincesBean.error_code);
	        }
	        break;
		case 1:
			RegionsBean mRegionsBean =AppUtil.getYayiApiClient(ac).getRegions(ac.p.id,"1");
			if (mRegionsBean.isOK()) {
	            for (RegionsBean.RegionContent item : mRegionsBean.getContent()) {
	            	moreList.add(new CityData(item.getRegion_id(), item.getRegion_name(), index));
	            }
	
	        }else {
	            ac.handleErrorCode(context, mRegionsBean.error_code);
	        }
	        
			break;
		case 2:
			RegionsBean mAreaBean =AppUtil.getYayiApiClient(ac).getRegions(ac.city.id,"2");
			if (mAreaBean.isOK()) {
	            for (RegionsBean.RegionContent item : mAreaBean.getContent()) {
	               moreList.add(new CityData(item.getRegion_id(), item.getRegion_name(), index));
	            }
	
	        }else {
	            ac.handleErrorCode(context, mAreaBean.error_code);
	        }
	        
			break;

		default:
			break;
		}
        // Cleared on every path, including failures and an unknown index, so paging stops after
        // this call.
        hasMore = false;
        return moreList;
    }

	/**
	 * Sends the same type "2" request under ac.city.id as case 2 of load, and passes a failure's
	 * error code to the app context.
	 */
	public void getArea() throws Exception {
		ArrayList<CityData> moreList = new ArrayList<CityData>();
		RegionsBean mAreaBean = AppUtil.getYayiApiClient(ac).getRegions(
				ac.city.id, "2");
		if (mAreaBean.isOK()) {
			for (RegionsBean.RegionContent item : mAreaBean.getContent()) {
				moreList.add(new CityData(item.getRegion_id(), item
						.getRegion_name(), index));
			}

		} else {
			ac.handleErrorCode(context, mAreaBean.error_code);
		}

	}

}

/*
 * Fetches dentist positions for the visible map area and draws them as markers. onCreate centres
 * mapView on ac.lon/ac.lat and calls getMapDoctors with the map's corner coordinates and this
 * activity as the callback; onApiStart and onApiSuccess bracket that request with the loading
 * dialog and rebuild the markers. Each marker carries its doctor_id, which onMarkerClick forwards.
 */
package com.dravilio.yayi.ui.activity.neardentist;

import android.os.Bundle;

import com.baidu.mapapi.map.MapView;
import com.dravilio.yayi.R;
import com.dravilio.yayi.bean.MapDoctorsBean;
import com.dravilio.yayi.utils.AppUtil;

import dravilio.baselib.base.BaseActivity;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * 功能：地图找牙医. The map is centred on the device location and shows one marker per dentist
 * inside the visible box; tapping a marker opens that dentist's details.
 */
public class NearMapActivity extends BaseActivity implements MapView.OnMarkerClickListener {
    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_map);
        BaseLibTopbarView topbar = findView(R.id.topbar);
        topbar.setTitle("地图找牙医").setLeftImageButton(R.drawable.icon_back, null)
                .setLeftText("返回", UIHelper.finish(_activity));
        mapView = findView(R.id.mapView);
        mapView.setOnMarkerClickListener(this);
        try {
            // ac.lon and ac.lat are strings, passed longitude first; a null or non-numeric value
            // makes parseDouble throw, which skips the request and shows the toast.
            mapView.setCenter(Double.parseDouble(ac.lon), Double.parseDouble(ac.lat));
            // Corner coordinates become strings by concatenation, so 116.3 becomes "116.3"; the
            // three nulls leave the remaining parameters unset.
            AppUtil.getYayiApiClient(ac).getMapDoctors(mapView.getLeftTopLon() + "", mapView.getLeftTopLat() + "",
                    mapView.getRightBottomLon() + "", mapView.getRightBottomLat() + "", null, null, null, this);
        } catch (Exception e) {
            e.printStackTrace();
            UIHelper.t(_activity, "无法获取当前位置");
        }
    }

    @Override
    public void onApiStart(String tag) {
        super.onApiStart(tag);
        showLoadingDlg();
    }

    @Override
    public void onApiSuccess(NetResult res, String tag) {
        super.onApiSuccess(res, tag);
        hideLoadingDlg();
        if (!res.isOK()) {
            ac.handleErrorCode(_activity, res.error_code);
            return;
        }
        // Cleared first so that a second response replaces the markers instead of adding to them.
        mapView.clearMarkers();
        // The cast assumes the result came from the getMapDoctors call in onCreate; a result of
        // any other type would throw ClassCastException.
        for (MapDoctorsBean.MapContent doctor : ((MapDoctorsBean) res).getContent()) {
            try {
                mapView.addMarker(doctor.getDoctor_id(), doctor.getName(),
                        Double.parseDouble(doctor.getLon()), Double.parseDouble(doctor.getLat()));
            } catch (Exception e) {
                // a dentist without a position has no marker
            }
        }
    }

    @Override
    public void onMarkerClick(String id) {
        Bundle mBundle = new Bundle();
        mBundle.putString("doctor_id", id);
        UIHelper.jump(_activity, DentistDetailActivity.class, mBundle);
    }
}

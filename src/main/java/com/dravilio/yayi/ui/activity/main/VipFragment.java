/*
 * Shows a membership page with a recruit button and an underlined link to the member rights page.
 * onCreateView inflates the layout, and initView wires both views to onClick. onClick opens the
 * rights page directly but opens recruitment only when ac.isRequireLogin(_activity) returns true.
 */
package com.dravilio.yayi.ui.activity.main;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dravilio.yayi.R;
import com.dravilio.yayi.ui.activity.vip.LookVipServeActivity;
import com.dravilio.yayi.ui.activity.vip.VipRecruitActivity;

import dravilio.baselib.base.BaseFragment;
import dravilio.baselib.utils.UIHelper;

public class VipFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Kept as a field so initView can look up views in it, so initView must run after this is
     * assigned.
     */
    private View view;
    private Button vip_recruit_btn;//会员招募
    private TextView look_vip_serve;//查看会员权利

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vip, null);
        initView();
        return view;
    }

    /**
     * 初始化view
     */
    private void initView() {
        vip_recruit_btn = (Button) view.findViewById(R.id.vip_recruit_btn);
        vip_recruit_btn.setOnClickListener(this);
        look_vip_serve = (TextView) view.findViewById(R.id.look_vip_serve);
        // The link text is built from HTML so that it shows underlined.
        look_vip_serve.setText(Html.fromHtml("<u>查看会员权利<u>"));
        look_vip_serve.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //查看会员权益
            case R.id.look_vip_serve:
                UIHelper.jump(_activity, LookVipServeActivity.class);
                break;
            //会员招募
            case R.id.vip_recruit_btn:
                // When this returns false, this click opens nothing.
                if (ac.isRequireLogin(_activity)){
                    UIHelper.jump(_activity, VipRecruitActivity.class);
                }
                break;
        }

    }
}

package com.dravilio.yayi.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.dravilio.yayi.R;
import com.dravilio.yayi.utils.AppUtil;

import dravilio.baselib.base.BaseFragmentActivity;

/**
 * Launcher: the four tabs 首页, 资讯, 会员 and 我的. The tab fragments look their views up only
 * when given a container, so all four are added into main_content and switched by show/hide.
 */
public class MainActivity extends BaseFragmentActivity implements View.OnClickListener {

	private final Fragment[] fragments = { new HomeFragment2(), new NewsFragment(),
			new VipFragment(), new PersonFragment() };
	private final TextView[] tabs = new TextView[4];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		int[] ids = { R.id.tab_home, R.id.tab_news, R.id.tab_vip, R.id.tab_person };
		FragmentTransaction ft = fm.beginTransaction();
		for (int i = 0; i < tabs.length; i++) {
			tabs[i] = (TextView) findViewById(ids[i]);
			tabs[i].setTag(i);
			tabs[i].setOnClickListener(this);
			ft.add(R.id.main_content, fragments[i]);
		}
		ft.commit();
		select(0);
		// push is on until the user switches it off in 设置
		if (!ac.getBoolean("is_close_push")) {
			AppUtil.getMAppContext(ac).startPush();
		}
	}

	@Override
	public void onClick(View v) {
		select((Integer) v.getTag());
	}

	private void select(int index) {
		FragmentTransaction ft = fm.beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			if (i == index) {
				ft.show(fragments[i]);
			} else {
				ft.hide(fragments[i]);
			}
			tabs[i].setTextColor(getResources().getColor(
					i == index ? R.color.orange : R.color.text_bg20));
		}
		ft.commit();
	}

	/**
	 * UIHelper.jumpForResult starts from this activity, so results are handed on to every tab
	 * (PersonFragment signs out on the settings screen's RESULT_OK).
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		for (Fragment f : fragments) {
			f.onActivityResult(requestCode, resultCode, data);
		}
	}
}

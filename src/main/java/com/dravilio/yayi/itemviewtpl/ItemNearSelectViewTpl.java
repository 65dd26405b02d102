package com.dravilio.yayi.itemviewtpl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dravilio.yayi.R;
import com.dravilio.yayi.ui.activity.neardentist.NearDentistActivity;

import dravilio.baselib.view.BaseTpl;

/**
 * Option row in the near-dentist filter panel. It only shows the name; the activity's item click
 * listener applies the choice.
 */
public class ItemNearSelectViewTpl extends BaseTpl<NearDentistActivity.Item> {
	private TextView name_tv;

	public ItemNearSelectViewTpl(Context context) {
		super(context);
	}

	public ItemNearSelectViewTpl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initView() {
		name_tv = findView(R.id.select_name);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_near_select;
	}

	@Override
	public void setBean(NearDentistActivity.Item bean, int position) {
		if (bean != null) {
			name_tv.setText(bean.getName());
		}
	}
}

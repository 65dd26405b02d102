/*
 * Row for a saved news article, built like the saved-dentist row. The bean's edit flag decides
 * whether the checkbox shows, and whether a tap on the row toggles it or opens NewsDetailsActivity
 * with the article's id. The class is itself the checkbox listener and copies every check change
 * into the bound bean, which keeps the selection across rebinds.
 */
package com.dravilio.yayi.itemviewtpl;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravilio.yayi.R;
import com.dravilio.yayi.bean.MyNewsCollectsBean;
import com.dravilio.yayi.configconstant.UrlConstant;
import com.dravilio.yayi.ui.activity.news.NewsDetailsActivity;

import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.view.BaseTpl;

public class CollectInformationTpl extends BaseTpl<MyNewsCollectsBean.NewsCollectsContent> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

	private ImageView news_iv;
	private TextView news_title;
	private TextView news_content;
	private TextView news_name_time;
	private CheckBox checkBox;
	private View item;
	public CollectInformationTpl(Context context) {
		super(context);
	}
	public CollectInformationTpl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initView() {
		news_iv = findView(R.id.news_iv);
		news_title = findView(R.id.news_title);
		news_content = findView(R.id.news_content);
		news_name_time = findView(R.id.news_name_time);
		checkBox = (CheckBox) findViewById(R.id.check_box_news);
		item = findView(R.id.item);
		item.setOnClickListener(this);
		// Because the listener is set here, the setChecked calls in setBean also run it. They set
		// the value the bean already holds, so the selection does not change.
		checkBox.setOnCheckedChangeListener(this);
		
	}
	@Override
	protected int getLayoutId() {
		return R.layout.item_collect_informatin_list;
	}
	MyNewsCollectsBean.NewsCollectsContent bean;
	@Override
	public void setBean(MyNewsCollectsBean.NewsCollectsContent bean, int position) {
		if (bean != null) {
			this.bean = bean;
			ac.setImage(news_iv, UrlConstant.BASEFILEURL+bean.getNews_pic());
			news_title.setText(bean.getNews_title());
			news_content.setText(bean.getNews_intro());
			// Author and send time share one line, separated by two spaces.
			news_name_time.setText(bean.getAuthor()+"  "+bean.getSend_time());	
			news_id = bean.getNews_id();
		}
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
	private String news_id;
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
			}else {
				System.out.println("bean.isEdit==false");
				// Outside edit mode the tap sends the news_id saved by the most recent non-null
				// bind.
				Bundle mBundle = new Bundle();
				mBundle.putString("news_id", news_id);
				UIHelper.jump(_activity, NewsDetailsActivity.class,mBundle);	
		}
			break;

		default:
			break;
		}
		
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Runs both for direct taps on the box and for setChecked calls made from onClick and
		// setBean, so the bean always matches the box.
		bean.setCheck(isChecked);
	}
}

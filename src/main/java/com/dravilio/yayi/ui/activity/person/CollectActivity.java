/*
 * Shows the user's collected dentists and news as two stacked lists, of which one is visible, each
 * driven by its own ListViewHelper, data source and row template. The lists given to the adapters
 * are the same ones the edit loops walk, so setting flags on their items and notifying the adapter
 * redraws the rows with or without checkboxes. showNews records the visible tab and steers edit,
 * select-all and delete to it. Delete goes through a VerificationDialog whose confirm builds the
 * id list and calls deleteCollect; the API callbacks toggle the loading dialog and the delete
 * button and reload the affected list on success.
 */
package com.dravilio.yayi.ui.activity.person;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dravilio.yayi.R;
import com.dravilio.yayi.bean.MyDoctorCollectsBean;
import com.dravilio.yayi.bean.MyNewsCollectsBean;
import com.dravilio.yayi.datasource.CollectDataSource;
import com.dravilio.yayi.datasource.CollectNewsDataSource;
import com.dravilio.yayi.itemviewtpl.CollectDentistTpl;
import com.dravilio.yayi.itemviewtpl.CollectInformationTpl;
import com.dravilio.yayi.ui.customview.VerificationDialog;
import com.dravilio.yayi.utils.AppUtil;

import java.util.ArrayList;

import dravilio.baselib.base.BaseFragmentActivity;
import dravilio.baselib.base.BaseListAdapter;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.shizhefei.view.listviewhelper.ListViewHelper;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * @Description: 我的收藏, two tabs: collected dentists and collected news. Edit mode works on the
 * shown tab: rows get a checkbox, and the checked ones are deleted after a confirmation.
 */
public class CollectActivity extends BaseFragmentActivity
		implements VerificationDialog.VerificationDialogInterface {
	/**
	 * Top bar whose right-hand text switches between entering and leaving edit mode.
	 */
	private BaseLibTopbarView topbar;
	/**
	 * Bottom bar with the select-all box and the delete button, shown only in edit mode.
	 */
	private View cancelArea;
	private CheckBox allCheck;
	private TextView delete_tv;

	/**
	 * Row data shared with doctorAdapter; the edit, select-all and delete loops read and write the
	 * flags of its items.
	 */
	private final ArrayList<MyDoctorCollectsBean.CollectContent> doctors = new ArrayList<MyDoctorCollectsBean.CollectContent>();
	/**
	 * Row data shared with newsAdapter, used the same way as doctors.
	 */
	private final ArrayList<MyNewsCollectsBean.NewsCollectsContent> news = new ArrayList<MyNewsCollectsBean.NewsCollectsContent>();
	private ListViewHelper<MyDoctorCollectsBean.CollectContent> doctorHelper;
	private ListViewHelper<MyNewsCollectsBean.NewsCollectsContent> newsHelper;
	private BaseListAdapter<MyDoctorCollectsBean.CollectContent> doctorAdapter;
	private BaseListAdapter<MyNewsCollectsBean.NewsCollectsContent> newsAdapter;
	/** True while the news tab is shown. */
	private boolean showNews;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect);
		topbar = findView(R.id.topbar);
		topbar.setLeftImageButton(R.drawable.icon_back, null).setLeftText("返回", UIHelper.finish(_activity));
		cancelArea = findView(R.id.cancelArea);
		allCheck = findView(R.id.allCheck);
		delete_tv = findView(R.id.delete_tv);
		allCheck.setOnClickListener(this);
		delete_tv.setOnClickListener(this);
		findView(R.id.tab_dentist).setOnClickListener(this);
		findView(R.id.tab_news).setOnClickListener(this);

		ListView doctorList = findView(R.id.dentist_lv);
		doctorHelper = new ListViewHelper<MyDoctorCollectsBean.CollectContent>(doctorList);
		doctorHelper.setDataSource(new CollectDataSource(_activity));
		doctorAdapter = new BaseListAdapter<MyDoctorCollectsBean.CollectContent>(doctorList, _activity, doctors,
				CollectDentistTpl.class, doctorHelper);
		doctorHelper.setAdapter(doctorAdapter);

		ListView newsList = findView(R.id.news_lv);
		newsHelper = new ListViewHelper<MyNewsCollectsBean.NewsCollectsContent>(newsList);
		newsHelper.setDataSource(new CollectNewsDataSource(_activity));
		newsAdapter = new BaseListAdapter<MyNewsCollectsBean.NewsCollectsContent>(newsList, _activity, news,
				CollectInformationTpl.class, newsHelper);
		newsHelper.setAdapter(newsAdapter);

		// Must come after both adapters exist, since switchTab ends in showNormal, which notifies
		// both of them.
		switchTab(false);
		doctorHelper.refresh();
		newsHelper.refresh();
	}

	/**
	 * A row's detail screen can collect or drop the item, so both lists reload on the way back.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		// Drops edit mode before the reload so the screen comes back in its normal state.
		showNormal();
		doctorHelper.refresh();
		newsHelper.refresh();
	}

	/**
	 * Right-hand top bar actions; showNormal and showEdit swap which of these two is attached.
	 */
	private View.OnClickListener editClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			showEdit();
		}
	};
	private View.OnClickListener cancelClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			showNormal();
		}
	};

	/**
	 * Showing one list's frame hides the other and recolors the tab labels; ending in showNormal
	 * means switching tabs always leaves edit mode, so ticks never carry over to the hidden tab.
	 */
	private void switchTab(boolean news) {
		showNews = news;
		findView(R.id.dentist_fl).setVisibility(news ? View.GONE : View.VISIBLE);
		findView(R.id.news_fl).setVisibility(news ? View.VISIBLE : View.GONE);
		((TextView) findView(R.id.tab_dentist)).setTextColor(news ? 0xFF666666 : 0xFFF5B800);
		((TextView) findView(R.id.tab_news)).setTextColor(news ? 0xFFF5B800 : 0xFF666666);
		showNormal();
	}

	/** Leaves edit mode on both tabs and clears every tick. */
	private void showNormal() {
		topbar.setTitle("我的收藏").setRightText("编辑", editClickListener);
		cancelArea.setVisibility(View.GONE);
		for (MyDoctorCollectsBean.CollectContent item : doctors) {
			item.setEdit(false);
			item.setCheck(false);
		}
		for (MyNewsCollectsBean.NewsCollectsContent item : news) {
			item.setEdit(false);
			item.setCheck(false);
		}
		doctorAdapter.notifyDataSetChanged();
		newsAdapter.notifyDataSetChanged();
	}

	/** Edit mode on the shown tab, refused while it has no rows. */
	private void showEdit() {
		// An empty tab would show a delete bar with nothing to select, so the top bar stays
		// unchanged.
		if (showNews ? news.isEmpty() : doctors.isEmpty()) {
			return;
		}
		topbar.setRightText("完成", cancelClickListener);
		cancelArea.setVisibility(View.VISIBLE);
		// Edit mode starts with nothing ticked, both the select-all box and every row.
		allCheck.setChecked(false);
		setAll(true, false);
	}

	/** Sets the edit and check flags of every row on the shown tab. */
	private void setAll(boolean edit, boolean check) {
		if (showNews) {
			for (MyNewsCollectsBean.NewsCollectsContent item : news) {
				item.setEdit(edit);
				item.setCheck(check);
			}
			newsAdapter.notifyDataSetChanged();
		} else {
			for (MyDoctorCollectsBean.CollectContent item : doctors) {
				item.setEdit(edit);
				item.setCheck(check);
			}
			doctorAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_dentist:
			switchTab(false);
			break;
		case R.id.tab_news:
			switchTab(true);
			break;
		case R.id.allCheck:
			// The box has already toggled, so isChecked() is the state for every row.
			setAll(true, allCheck.isChecked());
			break;
		case R.id.delete_tv:
			// Only the confirm button leads anywhere; doConfirm then reads the ticks of the tab
			// shown at that moment.
			VerificationDialog dialog = new VerificationDialog(_activity, "确定要删除吗?", null, "确认", "取消");
			dialog.setClicklistener(this);
			dialog.show();
			break;
		default:
			break;
		}
	}

	/**
	 * Sends the checked ids joined with commas; record_type "1" is a dentist, "2" a news item.
	 */
	@Override
	public void doConfirm() {
		// Each id is written after a comma, so the result needs its first character cut: ids 5 and
		// 9 give ",5,9" and the request gets "5,9".
		StringBuilder ids = new StringBuilder();
		if (showNews) {
			for (MyNewsCollectsBean.NewsCollectsContent item : news) {
				if (item.isCheck()) {
					ids.append(",").append(item.getNews_id());
				}
			}
		} else {
			for (MyDoctorCollectsBean.CollectContent item : doctors) {
				if (item.isCheck()) {
					ids.append(",").append(item.getDoctor_id());
				}
			}
		}
		// Nothing ticked leaves the builder empty; a prompt is shown and no request goes out.
		if (ids.length() > 0) {
			AppUtil.getYayiApiClient(ac).deleteCollect(ids.substring(1), showNews ? "2" : "1", this);
		} else {
			UIHelper.t(_activity, "请选择");
		}
	}

	/**
	 * Cancel only needs the dialog closed, which the dialog does itself before calling back.
	 */
	@Override
	public void doCancel() {
	}

	/** Delete is disabled while a request is in flight. */
	@Override
	public void onApiStart(String tag) {
		super.onApiStart(tag);
		showLoadingDlg();
		delete_tv.setEnabled(false);
	}

	@Override
	public void onApiSuccess(NetResult res, String tag) {
		super.onApiSuccess(res, tag);
		hideLoadingDlg();
		delete_tv.setEnabled(true);
		// On success only the list of the shown tab is reloaded, after showNormal has cleared edit
		// mode on both tabs.
		if (res.isOK()) {
			UIHelper.t(_activity, "删除成功");
			showNormal();
			(showNews ? newsHelper : doctorHelper).refresh();
		} else {
			// A server error code is handed to the app context, and the list stays as it was.
			ac.handleErrorCode(_activity, res.error_code);
		}
	}

	@Override
	public void onApiFailure(Throwable t, int errorNo, String strMsg, String tag) {
		super.onApiFailure(t, errorNo, strMsg, tag);
		// Re-enables delete so the user can try again.
		delete_tv.setEnabled(true);
	}
}

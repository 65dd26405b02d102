/*
 * Lets a user pick a membership plan and a month count and see the total price, with separate
 * panels for buying, renewing and upgrading. initView requests the plan list and keeps the buy
 * button inert until onApiSuccess stores the plans and upgrade options, matches the member's
 * current plan id to find the renewal price, chooses the member or non-member panel and attaches
 * two adapters. Both lists share one selected index set by onItemClick, and redrawing the plan
 * list recomputes the totals through moneyCount. The plus and minus controls keep each month count
 * between 3 and 12 and recompute the matching total.
 */
package com.dravilio.yayi.ui.activity.vip;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravilio.login.view.LoginActivity;
import com.dravilio.yayi.R;
import com.dravilio.yayi.bean.VipInfoesBean;
import com.dravilio.yayi.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

import dravilio.baselib.base.BaseActivity;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;
import dravilio.baselib.widget.ListViewForScrollView;

/**
 * 会员详情  Onclick
 *
 */
public class VipRecruitActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private BaseLibTopbarView topbar;
	private TextView momey_tv, month_chage_tv, month_count_renew,
			month_detele_tv, month_detele_renew, month_add_renew,
			month_add_tv, momey_renew, momey_update, vip_time_tv,
			vip_grade_tv, month_count_update;
	private LinearLayout common_linear, update_linear, renew_linear,
			vip_renew_update;
	private Button update_btn, renew_btn;
	private ListViewForScrollView vip_infoes;
	private ListViewForScrollView vip_infoes_updata;
	private MyAdapter adapter;
	private MyUpdataAdapter updataAdapter;
	private TextView vip_wibview;
	private Button buy_now;
	private ImageView alipay, wechat;
	private RelativeLayout update_relative;
	/**
	 * info_id is set from the selected plan after loading; vip_info_id is overwritten by
	 * MyAdapter.getView with the id of each row it binds.
	 */
	private String info_id, vip_info_id;
	Boolean isPress = true;
	private String pay_type = "1";
	/**
	 * Plans from the latest vipInfoes response, read by MyAdapter and moneyCount; the list is
	 * empty until the first response.
	 */
	private List<VipInfoesBean.VipInfo> vipInfoesBean = new ArrayList<VipInfoesBean.VipInfo>();
	/**
	 * Upgrade options shown by MyUpdataAdapter.
	 */
	private List<VipInfoesBean.UpgradeVipInfo> upgradeVipInfosBean = new ArrayList<VipInfoesBean.UpgradeVipInfo>();
	/**
	 * Position of the selected row, shared by both lists; it starts at 0, so the first plan counts
	 * as selected before any click.
	 */
	private int index;
	private String name, price, ids;
	/**
	 * Monthly price of the member's current plan, found by id in onApiSuccess; it stays null when
	 * no plan matches, and the renewal plus and minus handlers then leave the total alone.
	 */
	private String price_renew;
	/**
	 * Parallel lists: the same position holds one plan's id, name and price, appended in response
	 * order.
	 */
	private ArrayList<String> list = new ArrayList<String>();
	private ArrayList<String> listName = new ArrayList<String>();
	private ArrayList<String> listPrice = new ArrayList<String>();
	private ImageView month_img, month_bg_update, month_img_update;
	private TextView month_rmb_update;
	private View wechat_pay, alipay_ll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vip_recruit);
		initView();
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		// The result arrives in onApiSuccess under the tag vipInfoes, which also hides this
		// dialog.
		try {
			AppUtil.getYayiApiClient(ac).vipInfoes(this);
			showLoadingDlg();
		} catch (Exception e) {
			e.printStackTrace();
		}

		topbar = findView(R.id.topbar);
		topbar.setTitle(R.string.vip_title)
				.setLeftImageButton(R.drawable.icon_back, null)
				.setLeftText("返回", UIHelper.finish(_activity));

		common_linear = (LinearLayout) findViewById(R.id.common_linear);
		update_linear = (LinearLayout) findViewById(R.id.update_linear);
		renew_linear = (LinearLayout) findViewById(R.id.renew_linear);
		vip_renew_update = (LinearLayout) findViewById(R.id.vip_renew_update);
		vip_grade_tv = (TextView) findViewById(R.id.vip_grade_tv);
		vip_time_tv = (TextView) findViewById(R.id.vip_time_tv);
		month_detele_renew = (TextView) findViewById(R.id.month_detele_renew);
		month_count_renew = (TextView) findViewById(R.id.month_count_renew);
		// 开通会员月份
		month_detele_tv = (TextView) findViewById(R.id.month_detele_tv);
		month_add_tv = (TextView) findViewById(R.id.month_add_tv);
		month_chage_tv = (TextView) findViewById(R.id.month_chage_tv);
		// Both counters start at the floor of 3 that deleteCount clamps to; onClick parses them as
		// integers on every click, so they must always hold digits.
		month_chage_tv.setText("3");
		month_count_renew.setText("3");
		month_detele_tv.setOnClickListener(this);
		month_add_tv.setOnClickListener(this);

		momey_tv = (TextView) findViewById(R.id.momey_tv);
		month_add_renew = (TextView) findViewById(R.id.month_add_renew);
		momey_renew = (TextView) findViewById(R.id.momey_renew);
		momey_update = (TextView) findViewById(R.id.momey_update);

		update_btn = (Button) findViewById(R.id.update_btn);
		renew_btn = (Button) findViewById(R.id.renew_btn);
		update_btn.setOnClickListener(this);
		renew_btn.setOnClickListener(this);

		month_add_renew.setOnClickListener(this);// 续费减 加
		month_detele_renew.setOnClickListener(this);

		buy_now = findView(R.id.buy_now);
		vip_wibview = findView(R.id.vip_wibview);
		// HTML underline makes the agreement label look like a link; tapping it opens the
		// agreement screen.
		vip_wibview.setText(Html.fromHtml("<u>会员服务协议<u>"));
		vip_infoes = findView(R.id.vip_infoes_list);
		vip_infoes_updata = (ListViewForScrollView) findViewById(R.id.vip_infoes_updata);
		wechat = findView(R.id.wechat);

		vip_infoes.setOnItemClickListener(this);
		vip_infoes_updata.setOnItemClickListener(this);
		buy_now.setOnClickListener(this);
		buy_now.setClickable(false); // until the plans have loaded
		vip_wibview.setOnClickListener(this);

		System.out.println("::::ac.vip_endtime:::+++:" + ac.vip_endtime);
		System.out.println(":::id:+++::" + ac.vip_info_id);
		System.out.println("::::listName::" + listName);
		// The renewal panel is the default tab until the update button is tapped.
		initVisible();
	}

	/**
	 * Shows the renewal panel, hides the upgrade panel and gives the renewal button the pressed
	 * background and white text; the update_btn case does the reverse.
	 */
	private void initVisible() {

		renew_linear.setVisibility(View.VISIBLE);
		update_linear.setVisibility(View.GONE);
		renew_btn.setBackgroundResource(R.drawable.setbar_bg_p);
		renew_btn.setTextColor(Color.WHITE);
		update_btn.setTextColor(0XFF22B1B1);
		update_btn.setBackgroundResource(R.drawable.setbar_bg);
	}

	@Override
	public void onClick(View v) {

		// Both counters are parsed before the switch, whichever view was tapped.
		int num = Integer.valueOf(month_chage_tv.getText().toString());
		int number = Integer.valueOf(month_count_renew.getText().toString());
		switch (v.getId()) {
		case R.id.month_detele_tv:// 减月张
			// The purchase counter steps down, then the purchase total is recomputed from the
			// selected plan's price.
			deleteCount(num, month_chage_tv, month_add_tv, month_detele_tv);
			moneyCount(momey_tv, month_chage_tv);
			break;
		case R.id.month_add_tv:// 加月张
			addCount(num, month_chage_tv, month_add_tv, month_detele_tv);
			moneyCount(momey_tv, month_chage_tv);
			break;
		case R.id.renew_btn:// 续费
			initVisible();
			break;

		case R.id.update_btn:// 升级
			renew_linear.setVisibility(View.GONE);
			update_linear.setVisibility(View.VISIBLE);
			update_btn.setBackgroundResource(R.drawable.setbar_bg_p);
			renew_btn.setBackgroundResource(R.drawable.setbar_bg);
			// The plan list is requested again, and its response runs through the same vipInfoes
			// branch in onApiSuccess.
			AppUtil.getYayiApiClient(ac).vipInfoes(this);
			renew_btn.setTextColor(0XFF22B1B1);
			update_btn.setTextColor(Color.WHITE);
			break;
		case R.id.month_detele_renew:

			deleteCount(number, month_count_renew, month_add_renew,
					month_detele_renew);
			if (price_renew == null) { // no price known for the member's level
				break;
			}
			// 续费多钱
			String numStr = month_count_renew.getText().toString();
			// The counter text now holds the clamped value. For example, with price_renew "30" and
			// the counter at 4 the total is 30 × 4 = 120.0, shown as "120.0" because
			// String.valueOf of a Float keeps the decimal.
			Float numFloats = Float.parseFloat(price_renew)
					* Float.parseFloat(numStr);
			String valueOfs = String.valueOf(numFloats);
			momey_renew.setText(valueOfs);
			break;
		case R.id.month_add_renew:

			addCount(number, month_count_renew, month_add_renew,
					month_detele_renew);
			if (price_renew == null) { // no price known for the member's level
				break;
			}
			// 续费多钱
			String numString = month_count_renew.getText().toString();
			Float numFloat = Float.parseFloat(price_renew)
					* Float.parseFloat(numString);

			String valueOf = String.valueOf(numFloat);
			momey_renew.setText(valueOf);

			break;
		case R.id.buy_now:
			// When ac.isAccess() is true, only a notice appears and the button becomes
			// unclickable; otherwise the login screen opens with request code 10088.
			if (ac.isAccess()) {
				UIHelper.t(_activity, "Sorry,在线支付功能暂未开放...请稍等!");
				buy_now.setClickable(false);
			} else {
				UIHelper.jumpForResult(_activity, LoginActivity.class, 10088);
			}
			break;
		case R.id.vip_wibview:

			UIHelper.jump(_activity, VipServeWibViewActivity.class);
			break;
		default:

			break;
		}
	}

	/**
	 * Adds one to the parsed value, caps it at 12, writes it back to tv and updates both button
	 * backgrounds. Example: 3 becomes 4, so delete_tv turns month_delete_p and add_tv
	 * month_add_gree. 11 becomes 12, so add_tv turns month_add_n and delete_tv keeps its
	 * background. At 11, neither add branch runs.
	 */
	public void addCount(int num, TextView tv, TextView add_tv,
			TextView delete_tv) {
		++num;
		if (num > 12) {
			num = 12;
		}
		tv.setText(Integer.toString(num));
		if (num <= 3) {
			delete_tv.setBackgroundResource(R.drawable.month_detele_n);
		} else if (num > 1 && num < 11) {
			delete_tv.setBackgroundResource(R.drawable.month_delete_p);
		}
		if (num > 2 && num < 11) {
			add_tv.setBackgroundResource(R.drawable.month_add_gree);
		} else if (num > 11) {
			add_tv.setBackgroundResource(R.drawable.month_add_n);
		}
	}

	/**
	 * Subtracts one, floors the value at 3, writes it back and updates the backgrounds. Example: 4
	 * becomes 3, so delete_tv turns month_detele_n and add_tv month_add_gree. 12 becomes 11, so
	 * add_tv turns month_add_gree and delete_tv keeps its background.
	 */
	public void deleteCount(int num, TextView tv, TextView add_tv,
			TextView delete_tv) {
		--num;
		if (num < 3) {
			num = 3;
		}
		tv.setText(Integer.toString(num));

		if (num <= 3) {
			delete_tv.setBackgroundResource(R.drawable.month_detele_n);
		} else if (num > 1 && num < 11) {
			delete_tv.setBackgroundResource(R.drawable.month_delete_p);
		}
		if (num > 2 && num < 12) {
			add_tv.setBackgroundResource(R.drawable.month_add_gree);
		} else if (num > 10) {
			add_tv.setBackgroundResource(R.drawable.month_add_n);
		}
	}

	@Override
	public void onApiSuccess(NetResult res, String tag) {
		super.onApiSuccess(res, tag);
		hideLoadingDlg();
		// The dialog is hidden and buy_now enabled before the result is checked, so a failed
		// response also makes the button clickable.
		buy_now.setClickable(true);
		if (res.isOK()) {
			if ("payVip".equals(tag)) {
				UIHelper.jump(_activity, PayLoseActivity.class);
				finish();
			}
			if ("vipInfoes".equals(tag)) {
				VipInfoesBean mVipInfoesBean = (VipInfoesBean) res;
				vipInfoesBean = mVipInfoesBean.getContent().getVip_info();
				upgradeVipInfosBean = mVipInfoesBean.getContent()
						.getUpgrade_vip_info();
				// Each response appends ids, names and prices to the parallel lists in plan order.
				for (VipInfoesBean.VipInfo vipInfo : vipInfoesBean) {
					String info_id = vipInfo.getVip_info_id();
					String name = vipInfo.getName();
					String price = vipInfo.getPrice();
					list.add(info_id);
					listName.add(name);
					listPrice.add(price);
				}
				// Every position whose id equals the member's current plan id sets the grade name,
				// price_renew and the renewal total for the current renewal count, so with
				// duplicate ids the last match wins.
				for (int i = 0; i < list.size(); i++) { // 利用循环直接根据下标取出值
					String id = list.get(i);
					// 取出ID 相等就进
					if (ac.vip_info_id.equals(id)) {
						System.out.println("------" + ac.vip_info_id + "::::"
								+ id);
						String name = listName.get(i);
						vip_grade_tv.setText(name);
						price_renew = listPrice.get(i);

						String numString = month_count_renew.getText()
								.toString();
						Float numFloat = Float.parseFloat(price_renew)
								* Float.parseFloat(numString);

						String valueOf = String.valueOf(numFloat);
						momey_renew.setText(valueOf);
					}
				}
				// isVip is fixed at true, so the member panel with the end time is shown first;
				// the check below switches to the non-member panel when the member has no plan id.
				boolean isVip=true;
				if (isVip) {// 判断是不是会员
					vip_time_tv.setText(ac.vip_endtime);
					common_linear.setVisibility(View.GONE);
					vip_renew_update.setVisibility(View.VISIBLE);
				} else if (false) { // 不是会员
					common_linear.setVisibility(View.VISIBLE);
					vip_renew_update.setVisibility(View.GONE);
				}
				if (TextUtils.isEmpty(ac.vip_info_id)) {
					common_linear.setVisibility(View.VISIBLE);// 非会员
					vip_renew_update.setVisibility(View.GONE);
				}
				// New adapters are bound on each response, and MyAdapter.getView then recomputes
				// the totals for the selected row.
				adapter = new MyAdapter();
				updataAdapter = new MyUpdataAdapter();
				vip_infoes.setAdapter(adapter);
				vip_infoes_updata.setAdapter(updataAdapter);
				adapter.notifyDataSetChanged();
				updataAdapter.notifyDataSetChanged();
				// Reads the plan at the selected index, which relies on the response holding at
				// least index + 1 plans.
				name = vipInfoesBean.get(index).getName();
				price = vipInfoesBean.get(index).getPrice();
				info_id = vipInfoesBean.get(index).getVip_info_id();
				if (!TextUtils.isEmpty(ac.vip_info_id)) {
					for (int i = 0; i < vipInfoesBean.size(); i++) {
					}

				}
			}
		} else {
			ac.handleErrorCode(_activity, res.error_code);
		}
	}

	/**
	 * Writes the selected plan's price times the month count in month_tv into money_tv. Before any
	 * plans load, the list is empty and index 0 is not below its size, so the method returns
	 * without change. Example: price "25" and 3 months give 75.0.
	 */
	public void moneyCount(TextView money_tv, TextView month_tv) {
		// 购买多钱
		if (index >= vipInfoesBean.size()) { // plans not loaded
			return;
		}
		String numString = month_tv.getText().toString();
		String priString = vipInfoesBean.get(index).getPrice();
		Float numFloat = Float.parseFloat(priString)
				* Float.parseFloat(numString);
		String valueOf = String.valueOf(numFloat);
		money_tv.setText(valueOf);
	}

	/**
	 * Multiplies the upgrade option's price at the shared index by the purchase counter and writes
	 * the product into momey_renew.
	 */
	public void moneyCountUpdate() {
		// 升级 变多少钱
		String numString = month_chage_tv.getText().toString();
		String priString = upgradeVipInfosBean.get(index).getPrice();
		Float numFloat = Float.parseFloat(priString)
				* Float.parseFloat(numString);
		String valueOf = String.valueOf(numFloat);
		momey_renew.setText(valueOf);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Both lists share this handler, so a click in either list sets the one index and redraws
		// both, highlighting the same position in each. Rows appear only after onApiSuccess sets
		// the adapters, so both adapters exist here.
		index = position;
		adapter.notifyDataSetChanged();
		updataAdapter.notifyDataSetChanged();
	}

	/*-----------------adapter------------------*/
	class MyUpdataAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return upgradeVipInfosBean.size();
		}

		@Override
		public Object getItem(int position) {

			return upgradeVipInfosBean.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		public class ViewHolder {

			TextView month_count_tv, price_tv;
			ImageView month_bg, month_img;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder mHolder = null;
			// Rows are recycled: a row is inflated and its views cached in a ViewHolder tag only
			// when convertView is null.
			if (convertView == null) {
				mHolder = new ViewHolder();
				convertView = LayoutInflater.from(_activity).inflate(
						R.layout.item_vip_infoes, parent, false);
				mHolder.month_count_tv = (TextView) convertView
						.findViewById(R.id.month_count_tv);
				mHolder.price_tv = (TextView) convertView
						.findViewById(R.id.month_rmb_tv);

				mHolder.month_bg = (ImageView) convertView
						.findViewById(R.id.month_bg);
				mHolder.month_img = (ImageView) convertView
						.findViewById(R.id.month_img);
				convertView.setTag(mHolder);

			} else {

				mHolder = (ViewHolder) convertView.getTag();

			}

			VipInfoesBean.UpgradeVipInfo data = upgradeVipInfosBean
					.get(position);
			String name = data.getName();
			String price = data.getPrice();
			String difference = data.getPrice_difference();

			mHolder.month_count_tv.setText(name);
			mHolder.price_tv.setText(price + "元/月");

			// The selected row is drawn in orange with its background visible, and its price
			// difference goes into momey_update, so that total follows the highlighted upgrade
			// option whenever the list is drawn.
			if (index == position) {
				mHolder.month_bg.setVisibility(View.VISIBLE);

				mHolder.month_count_tv.setTextColor(getResources().getColor(
						R.color.orange));
				mHolder.price_tv.setTextColor(getResources().getColor(
						R.color.orange));
				mHolder.month_img.setBackgroundResource(R.drawable.unselected);

				momey_update.setText(difference);
			} else {
				mHolder.month_bg.setVisibility(View.GONE);

				mHolder.month_count_tv.setTextColor(getResources().getColor(
						R.color.text_bg20));
				mHolder.price_tv.setTextColor(getResources().getColor(
						R.color.text_bg20));
				mHolder.month_img.setBackgroundResource(R.drawable.secected);

			}

			return convertView;
		}

	}

	// VIP 信息
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The row count follows vipInfoesBean, so the list stays empty until a vipInfoes
			// response arrives.
			return vipInfoesBean.size();
		}

		@Override
		public Object getItem(int position) {

			return vipInfoesBean.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		public class ViewHolder {

			TextView month_count_tv, price_tv;
			ImageView month_bg, month_img;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder mHolder = null;
			if (convertView == null) {
				mHolder = new ViewHolder();
				convertView = LayoutInflater.from(_activity).inflate(
						R.layout.item_vip_infoes, parent, false);
				mHolder.month_count_tv = (TextView) convertView
						.findViewById(R.id.month_count_tv);
				mHolder.price_tv = (TextView) convertView
						.findViewById(R.id.month_rmb_tv);

				mHolder.month_bg = (ImageView) convertView
						.findViewById(R.id.month_bg);
				mHolder.month_img = (ImageView) convertView
						.findViewById(R.id.month_img);
				convertView.setTag(mHolder);

			} else {

				mHolder = (ViewHolder) convertView.getTag();

			}

			VipInfoesBean.VipInfo data = vipInfoesBean.get(position);
			String name = data.getName();
			String price = data.getPrice();
			// The field takes the id of whichever row was bound last, not the selected one.
			vip_info_id = data.getVip_info_id();

			mHolder.month_count_tv.setText(name);
			mHolder.price_tv.setText(price + "元/月");

			if (index == position) {
				mHolder.month_bg.setVisibility(View.VISIBLE);

				mHolder.month_count_tv.setTextColor(getResources().getColor(
						R.color.orange));
				mHolder.price_tv.setTextColor(getResources().getColor(
						R.color.orange));
				mHolder.month_img.setBackgroundResource(R.drawable.unselected);
				// Drawing the selected row recomputes both totals from the selected plan's price,
				// so after a redraw momey_renew reflects the selected plan and no longer the value
				// computed from price_renew.
				moneyCount(momey_tv, month_chage_tv);
				moneyCount(momey_renew, month_count_renew);
				
			} else {
				mHolder.month_bg.setVisibility(View.GONE);
				
				mHolder.month_count_tv.setTextColor(getResources().getColor(
						R.color.text_bg20));
				mHolder.price_tv.setTextColor(getResources().getColor(
						R.color.text_bg20));
				mHolder.month_img.setBackgroundResource(R.drawable.secected);
				
			}

			return convertView;
		}

	}
}

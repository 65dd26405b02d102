/*
 * Runs a membership screen with a banner carousel, a plan list for non-members, and renew and
 * upgrade panels for members that two tab buttons switch between. initView wires the views and
 * requests plan data, and the request runs again on each resume. onApiSuccess with tag "vipInfoes"
 * fills the banners, both plan lists, the current plan name and the renew price, then installs
 * both adapters. The shared field index is the selected row for both lists, and both adapters and
 * every total read it. Month counts live as text in TextViews, are parsed back to int on each
 * click, and are kept within 3..12.
 */
package com.dravilio.yayi.ui.activity.main;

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
import com.dravilio.yayi.ui.activity.news.NewsViewPagerActivity;
import com.dravilio.yayi.ui.activity.vip.PayLoseActivity;
import com.dravilio.yayi.ui.activity.vip.VipServeWibViewActivity;
import com.dravilio.yayi.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

import dravilio.baselib.base.BaseFragment;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BannerView;
import dravilio.baselib.widget.ListViewForScrollView;

public class VipFragment2 extends BaseFragment implements View.OnClickListener,AdapterView.OnItemClickListener,BannerView.OnItemClickListener{
	private Button buy_now;
	private BannerView bannerView;
	private TextView vip_wibview;
	private ListViewForScrollView vip_infoes;
	private ListViewForScrollView vip_infoes_updata;
	private ArrayList<String> listPrice = new ArrayList<String>();
	private ArrayList<String> listName = new ArrayList<String>();
	private MyUpdataAdapter updataAdapter;
	/**
	 * Plan ids kept parallel to listName and listPrice, so one position names the same plan in all
	 * three lists; onApiSuccess appends to them and then searches them for the user's current
	 * plan.
	 */
	private ArrayList<String> list = new ArrayList<String>();
	private String ids;
	private String name;
	private String info_id;
	private String price;
	private MyAdapter adapter;
	/**
	 * Selected row position shared by the plan list and the upgrade list; it starts at 0, so the
	 * first row of each is highlighted until the user taps another.
	 */
	private int index;
	private Button renew_btn, update_btn;
	/**
	 * Kept from the last load so a banner tap at position n can look up the URL of the n-th
	 * banner.
	 */
	private List<VipInfoesBean.vipBanners> banners;
	private List<VipInfoesBean.VipInfo> vipInfoesBean = new ArrayList<VipInfoesBean.VipInfo>();
    private LinearLayout common_linear;//非会员界面
    private LinearLayout update_linear;//升级界面；
    private LinearLayout renew_linear;//续费界面；
    private LinearLayout vip_renew_update;//升级和续费界面；
    private TextView vip_grade_tv,vip_time_tv;//会员等级；
    private TextView month_detele_tv,month_add_tv,month_chage_tv;//升级界面，会员价格和时间；
    private TextView month_detele_renew, month_count_renew, month_add_renew,momey_renew,momey_update;//续费界面；
	private TextView momey_tv;
	private RelativeLayout update_relative;

	private	List<VipInfoesBean.UpgradeVipInfo> upgradeVipInfosBean = new ArrayList<VipInfoesBean.UpgradeVipInfo>();
	private ImageView month_bg_update,month_img_update,month_img,alipay,wechat;
	/**
	 * Set only in onApiSuccess when the user's current plan id is found; the renew +/- handlers
	 * parse it, so it must hold a number before those buttons are used.
	 */
	private String price_renew;//续费的价格
	private String vip_info_id;//续费的id
	private TextView month_rmb_update;
	private View alipay_ll,wechat_pay;
	private String pay_type = "1";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.activity_vip_recruit, null);
		initView(v);
		return v;
	}
	
	private void initView(View v) {
		bannerView = (BannerView) v.findViewById(R.id.vip_banners);
		bannerView.setOnItemClickListener(this);
		common_linear = (LinearLayout) v.findViewById(R.id.common_linear);
		update_linear = (LinearLayout) v.findViewById(R.id.update_linear);
		renew_linear = (LinearLayout) v.findViewById(R.id.renew_linear);
		vip_renew_update = (LinearLayout) v.findViewById(R.id.vip_renew_update);

		vip_grade_tv = (TextView) v.findViewById(R.id.vip_grade_tv);
		vip_time_tv = (TextView) v.findViewById(R.id.vip_time_tv);

		month_detele_renew = (TextView) v.findViewById(R.id.month_detele_renew);
		
		month_count_renew = (TextView) v.findViewById(R.id.month_count_renew);
		
		month_detele_tv = (TextView) v.findViewById(R.id.month_detele_tv);
		month_add_tv = (TextView) v.findViewById(R.id.month_add_tv);
		month_chage_tv = (TextView) v.findViewById(R.id.month_chage_tv);
		// Both counters start at 3, the lower bound deleteCount enforces, so the first totals
		// equal price × 3.
		month_chage_tv.setText("3");
		month_count_renew.setText("3");
		
		month_detele_tv.setOnClickListener(this);
		month_add_tv.setOnClickListener(this);
		
		momey_tv = (TextView) v.findViewById(R.id.momey_tv);
		
		month_add_renew= (TextView) v.findViewById(R.id.month_add_renew);
		momey_renew= (TextView) v.findViewById(R.id.momey_renew);
		momey_update= (TextView) v.findViewById(R.id.momey_update);
		update_btn= (Button) v.findViewById(R.id.update_btn);
		renew_btn= (Button) v.findViewById(R.id.renew_btn);
		update_btn.setOnClickListener(this);
		renew_btn.setOnClickListener(this);
		month_add_renew.setOnClickListener(this);
		month_detele_renew.setOnClickListener(this);

		buy_now = (Button) v.findViewById(R.id.buy_now);
		vip_wibview = (TextView) v.findViewById(R.id.vip_wibview);
		vip_wibview.setText(Html.fromHtml("<u>会员服务协议<u>"));
		
		vip_infoes = (ListViewForScrollView) v.findViewById(R.id.vip_infoes_list);
		vip_infoes_updata = (ListViewForScrollView) v.findViewById(R.id.vip_infoes_updata);
		vip_infoes.setOnItemClickListener(this);
		vip_infoes_updata.setOnItemClickListener(this);
		buy_now.setOnClickListener(this);
		vip_wibview.setOnClickListener(this);
		// Selects the renew tab before any data arrives, then requests the plans; the response is
		// handled in onApiSuccess.
		initVisible();
		loadVipInfo();
	}

	private void loadVipInfo() {
		// The request and the loading dialog happen only when isRequireLogin returns true; an
		// exception from the request call is printed and the dialog is still shown.
		if (ac.isRequireLogin(_activity)) {
			try {
				AppUtil.getYayiApiClient(ac).vipInfoes(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Hidden again at the start of onApiSuccess.
			_activity.showLoadingDlg();

		}
	}


	/**
	 * Selects the renew tab: renew panel shown, upgrade panel hidden, renew button filled with
	 * white text, update button outlined with teal text. The update_btn case in onClick does the
	 * reverse.
	 */
	private void initVisible() {
	
		renew_linear.setVisibility(View.VISIBLE);
		update_linear.setVisibility(View.GONE);
		
		renew_btn.setBackgroundResource(R.drawable.setbar_bg_p);
		renew_btn.setTextColor(Color.WHITE);
		update_btn.setTextColor(0xff22b1b1);
		update_btn.setBackgroundResource(R.drawable.setbar_bg);
	}

	@Override
	public void onResume() {
		super.onResume();
		loadVipInfo();
	}
	@Override
	public void onClick(View v) {
		// Both counters are parsed before the switch on every click, so their text must stay an
		// integer; only initView, addCount and deleteCount write it.
		int num = Integer.valueOf(month_chage_tv.getText().toString());
		int number=Integer.valueOf(month_count_renew.getText().toString());
		switch (v.getId()) {
			case R.id.month_detele_tv:
	
				// Example: with the counter at 3, deleteCount keeps it at 3, and moneyCount then
				// shows the selected plan's price × 3.
				deleteCount(num,month_chage_tv,month_add_tv,month_detele_tv);
				moneyCount(momey_tv,month_chage_tv);

			
				break;
	
			case R.id.month_add_tv:
	
	
				addCount(num,month_chage_tv,month_add_tv,month_detele_tv);
				moneyCount(momey_tv,month_chage_tv);
				break;
			case R.id.renew_btn:
	
				initVisible();
				break;
			case R.id.update_btn:
	
				// Switches to the upgrade tab and requests the plan data again, so the upgrade
				// list is rebuilt from a fresh response.
				renew_linear.setVisibility(View.GONE);
				update_linear.setVisibility(View.VISIBLE);
				update_btn.setBackgroundResource(R.drawable.setbar_bg_p);
				renew_btn.setBackgroundResource(R.drawable.setbar_bg);
				AppUtil.getYayiApiClient(ac).vipInfoes(this);
				renew_btn.setTextColor(0xff22b1b1);
				update_btn.setTextColor(Color.WHITE);
				break;
			case R.id.month_detele_renew:
				  
				deleteCount(number,month_count_renew,month_add_renew,month_detele_renew);
				String numStr = month_count_renew.getText().toString();
				// Renew total is price_renew × months; with price "30" and 4 months it shows
				// "120.0", the Float string form.
				Float numFloats = Float.parseFloat(price_renew)*Float.parseFloat(numStr);
				String valueOfs = String.valueOf(numFloats);
				momey_renew.setText(valueOfs);
				break;
	
			case R.id.month_add_renew:
	
	
				addCount(number,month_count_renew,month_add_renew,month_detele_renew);
	
				String numString = month_count_renew.getText().toString();
				Float numFloat = Float.parseFloat(price_renew)*Float.parseFloat(numString);
				String valueOf = String.valueOf(numFloat);
				momey_renew.setText(valueOf);
				break;

			case R.id.buy_now:
				// When isAccess is true only a notice is shown; otherwise LoginActivity opens for
				// a result under request code 10088.
				if (ac.isAccess()) {
					UIHelper.t(_activity,"Sorry,在线支付功能暂未开放...请稍等!");
				}else {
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
	 * Adds one month and caps it at 12, writes it back, then sets the icons. Example: 3→4 gives
	 * the active minus icon and the green plus; 11→12 gives the grey plus, because 12 > 11, and
	 * leaves the minus icon as it was.
	 */
	public void addCount(int num,TextView tv, TextView add_tv,TextView delete_tv) {
		int i = num+1;
		if(i>12)
			i=12;
		tv.setText(Integer.toString(i));
	
		if(i<=3)
		{
			delete_tv.setBackgroundResource(R.drawable.month_detele_n);
		}else{
			if(i>1 && i<11){
				delete_tv.setBackgroundResource(R.drawable.month_delete_p);
			}
		}
		if(i>2&& i<11){
			add_tv.setBackgroundResource(R.drawable.month_add_gree);
		}else{
			if(i>11){
				add_tv.setBackgroundResource(R.drawable.month_add_n);
			}
		}
	}

	/**
	 * Removes one month with a floor of 3, writes it back, then sets the icons. Example: 4→3 gives
	 * the inactive minus icon and the green plus; 12→11 leaves the minus icon as it was and turns
	 * the plus green, since 11 < 12.
	 */
	public void deleteCount(int num,TextView tv,TextView add_tv, TextView delete_tv) {
		int i = num-1;
		if(i<3)
			i=3;
		tv.setText(Integer.toString(i));
		if (i <= 3) {
			delete_tv.setBackgroundResource(R.drawable.month_detele_n);
		}else{
			if(i>1 && i<11){
				delete_tv.setBackgroundResource(R.drawable.month_delete_p);
			}
		}
		if(i>2&&i<12){
			add_tv.setBackgroundResource(R.drawable.month_add_gree);
		}else{
			if(i>10){
				add_tv.setBackgroundResource(R.drawable.month_add_n);
			}
		}
	}


	@Override
	public void onApiSuccess(NetResult res, String tag) {
		// Runs for every response, including errors, so the dialog is dismissed and buy_now is
		// clickable again in all cases.
		super.onApiSuccess(res, tag);
		_activity.hideLoadingDlg();
		buy_now.setClickable(true);
		if(res.isOK()){
			// A successful "payVip" response opens PayLoseActivity and closes the host activity.
			if ("payVip".equals(tag)) {
				UIHelper.jump(_activity,PayLoseActivity.class);
				_activity.finish();
			}
			if("vipInfoes".equals(tag)){
				// A "vipInfoes" response arrives as a VipInfoesBean, so the cast gives access to
				// its content.
				VipInfoesBean mVipInfoesBean = (VipInfoesBean) res;
				banners = mVipInfoesBean.getContent().getBanners();
				if(banners != null){
					ArrayList<String> picUrls = new ArrayList<String>();
					for(int i = 0;i<banners.size();i++){
						picUrls.add(banners.get(i).getBanner_pic());
					}
					// URLs are added in banner order, so the position that BannerView reports on a
					// tap indexes banners directly.
					bannerView.config(750, 400, picUrls);
				}
				vipInfoesBean = mVipInfoesBean.getContent().getVip_info();
				upgradeVipInfosBean = mVipInfoesBean.getContent().getUpgrade_vip_info();
				
				for(VipInfoesBean.VipInfo vipInfo:vipInfoesBean){
					String info_id = vipInfo.getVip_info_id();
					String name = vipInfo.getName();
					String price = vipInfo.getPrice();
					list.add(info_id);
					listName.add(name);
					listPrice.add(price);
				}
				// Looks up the user's current plan id among the loaded ids. On a match it shows
				// that plan's name, stores its price as price_renew and computes the renew total
				// from the current counter, e.g. "25" × "3" → "75.0". ac.vip_info_id is
				// dereferenced here, so it must be non-null whenever plans were loaded.
				for(int i=0; i<list.size(); i++){
					String id = list.get(i);
					if(ac.vip_info_id.equals(id)){
						System.out.println("------"+ac.vip_info_id+"::::"+id);
						String name = listName.get(i);
						vip_grade_tv.setText(name);
						price_renew = listPrice.get(i);
						
						String numString = month_count_renew.getText().toString();
						Float numFloat = Float.parseFloat(price_renew)*Float.parseFloat(numString);
						String valueOf = String.valueOf(numFloat);
						momey_renew.setText(valueOf);
					}
				}
				
				// Shows the member panel with the end date; the check below switches back to the
				// non-member panel when the current plan id is empty.
				boolean isVip = true;
				if(isVip){//是会员
					vip_time_tv.setText(ac.vip_endtime);
					common_linear.setVisibility(View.GONE);
					vip_renew_update.setVisibility(View.VISIBLE);
				}else if(isVip){//不是会员
					common_linear.setVisibility(View.VISIBLE);
					vip_renew_update.setVisibility(View.GONE);
				}
				if (TextUtils.isEmpty(ac.vip_info_id)) {//不是会员
					common_linear.setVisibility(View.VISIBLE);
					vip_renew_update.setVisibility(View.GONE);
				}
				// New adapters are set on each load, so the lists always read the plan lists just
				// replaced above.
				adapter = new MyAdapter();
				updataAdapter = new MyUpdataAdapter();
				vip_infoes.setAdapter(adapter);
				vip_infoes_updata.setAdapter(updataAdapter);
				adapter.notifyDataSetChanged();
				updataAdapter.notifyDataSetChanged();
				// Caches the selected plan's fields; the plan list must not be empty and index
				// must fall inside it, or get throws.
				name = vipInfoesBean.get(index).getName();
				price = vipInfoesBean.get(index).getPrice();
				info_id = vipInfoesBean.get(index).getVip_info_id();
			}
		}else {
			ac.handleErrorCode(_activity, res.error_code);
		}
	}
	
	Boolean isPress = true;
	
	/**
	 * Multiplies the selected plan's price by the month count in month_tv and writes the Float
	 * string to money_tv, e.g. "30" × "3" → "90.0". Both strings must parse as numbers.
	 */
	public void moneyCount(TextView money_tv,TextView month_tv){
		String numString = month_tv.getText().toString();
		
		String priString = vipInfoesBean.get(index).getPrice();
		Float numFloat = Float.parseFloat(priString)*Float.parseFloat(numString);
		String valueOf = String.valueOf(numFloat);
		money_tv.setText(valueOf);
	}
	
	public void moneyCountUpdate(){
		String numString = month_chage_tv.getText().toString();
		
		String priString = upgradeVipInfosBean.get(index).getPrice();
		Float numFloat = Float.parseFloat(priString)*Float.parseFloat(numString);
		String valueOf = String.valueOf(numFloat);
		momey_renew.setText(valueOf);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Because index is shared, a tap in either list selects the same position in both;
		// redrawing both adapters recolours the rows and, through getView, recomputes the totals.
		index = position;
		adapter.notifyDataSetChanged();
		updataAdapter.notifyDataSetChanged();
	}
	/**
	 * Binds the plan list. The selected row is drawn orange with its background shown, and binding
	 * it also refreshes the totals.
	 */
	class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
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

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder mHolder;
			// Reuses the recycled row and its ViewHolder when there is one, so findViewById runs
			// only once per inflated row.
			if(convertView == null){
				mHolder = new ViewHolder();
				convertView = LayoutInflater.from(_activity).inflate(R.layout.item_vip_infoes, parent, false);
				
				mHolder.month_count_tv = (TextView) convertView.findViewById(R.id.month_count_tv);
				mHolder.price_tv = (TextView) convertView.findViewById(R.id.month_rmb_tv);
				mHolder.month_bg = (ImageView) convertView.findViewById(R.id.month_bg);
				mHolder.month_img = (ImageView) convertView.findViewById(R.id.month_img);
				convertView.setTag(mHolder);
			}else{
				mHolder = (ViewHolder) convertView.getTag();
			}
			VipInfoesBean.VipInfo data = vipInfoesBean.get(position);
			
			String name = data.getName();
			String price = data.getPrice();
			
			// Overwritten for each row bound, so it ends up holding the id of the row bound most
			// recently.
			vip_info_id = data.getVip_info_id();
			mHolder.month_count_tv.setText(name);
			mHolder.price_tv.setText(price+"元/月");
			
			//设置选中项
			if(index == position){
				mHolder.month_bg.setVisibility(View.VISIBLE);
				mHolder.month_count_tv.setTextColor(getResources().getColor(R.color.orange));
				mHolder.price_tv.setTextColor(getResources().getColor(R.color.orange));
				mHolder.month_img.setBackgroundResource(R.drawable.unselected);
				
				// Recomputed while binding the selected row, so a change of selection updates both
				// the upgrade-counter total and the renew total from that plan's price.
				moneyCount(momey_tv, month_chage_tv);
				moneyCount(momey_renew, month_count_renew);
			}else{
				mHolder.month_bg.setVisibility(View.GONE);
				mHolder.month_count_tv.setTextColor(getResources().getColor(R.color.text_bg20));
				mHolder.price_tv.setTextColor(getResources().getColor(R.color.text_bg20));
				mHolder.month_img.setBackgroundResource(R.drawable.secected);
			}
			return convertView;
		}
		
		public class ViewHolder{
			TextView month_count_tv;
			TextView price_tv;
			ImageView month_bg;
			ImageView month_img;
		}
	}
	/**
	 * Binds the upgrade options in the same row layout. For the selected row it shows the option's
	 * price difference as the amount due, without multiplying by months.
	 */
	class MyUpdataAdapter extends BaseAdapter{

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

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder mHolder;
			if(convertView == null){
				mHolder = new ViewHolder();
				convertView = LayoutInflater.from(_activity).inflate(R.layout.item_vip_infoes, parent, false);
				
				mHolder.month_count_tv = (TextView) convertView.findViewById(R.id.month_count_tv);
				mHolder.price_tv = (TextView) convertView.findViewById(R.id.month_rmb_tv);
				mHolder.month_bg = (ImageView) convertView.findViewById(R.id.month_bg);
				mHolder.month_img = (ImageView) convertView.findViewById(R.id.month_img);
				convertView.setTag(mHolder);
			}else{
				mHolder = (ViewHolder) convertView.getTag();
			}
			VipInfoesBean.UpgradeVipInfo data = upgradeVipInfosBean.get(position);
			String name = data.getName();
			String price = data.getPrice();
			String price_difference = data.getPrice_difference();
			mHolder.month_count_tv.setText(name);
			mHolder.price_tv.setText(price+"元/月");
			if(index == position){
				mHolder.month_bg.setVisibility(View.VISIBLE);
				mHolder.month_count_tv.setTextColor(getResources().getColor(R.color.orange));
				mHolder.price_tv.setTextColor(getResources().getColor(R.color.orange));
				mHolder.month_img.setBackgroundResource(R.drawable.unselected);
				
				momey_update.setText(price_difference);
			}else{
				mHolder.month_bg.setVisibility(View.GONE);
				mHolder.month_count_tv.setTextColor(getResources().getColor(R.color.text_bg20));
				mHolder.price_tv.setTextColor(getResources().getColor(R.color.text_bg20));
				mHolder.month_img.setBackgroundResource(R.drawable.secected);
			}
			return convertView;
		}
		public class ViewHolder{
			TextView month_count_tv;
			TextView price_tv;
			ImageView month_bg;
			ImageView month_img;
		}
	}
	@Override
	public void onItemClick(View v, int position) {
		Bundle mBundle = new Bundle();
		mBundle.putString("url", banners.get(position).getBanner_url());
		UIHelper.jump(_activity,NewsViewPagerActivity.class,mBundle);
	}
	
}

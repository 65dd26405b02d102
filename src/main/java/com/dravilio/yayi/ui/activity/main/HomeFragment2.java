package com.dravilio.yayi.ui.activity.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dravilio.baidupush.MyPushMessageReceiver;
import com.dravilio.baidupush.PushMessage;
import com.dravilio.baidupush.SubMessage;
import com.dravilio.login.view.LoginActivity;
import com.dravilio.yayi.R;
import com.dravilio.yayi.bean.IndexBannerBean;
import com.dravilio.yayi.bean.MyTeethStatusBean;
import com.dravilio.yayi.ui.activity.homes.MedicalRecordsActivity;
import com.dravilio.yayi.ui.activity.homes.MyDentistActivity;
import com.dravilio.yayi.ui.activity.homes.MySubscribeActivity;
import com.dravilio.yayi.ui.activity.neardentist.NearDentistActivity;
import com.dravilio.yayi.ui.activity.news.NewsViewPagerActivity;
import com.dravilio.yayi.utils.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import dravilio.baselib.base.BaseFragment;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.bean.Pics;
import dravilio.baselib.common.ShowBigImagesActivity;
import dravilio.baselib.db.DbUtil;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BannerView;
import dravilio.baselib.widget.ScrollViewWidthListener;
import dravilio.baselib.widget.pulltorefresh.PullToRefreshBase;
import dravilio.baselib.widget.pulltorefresh.PullToRefreshScrollView;

/**
 * Home screen fragment with a banner, shortcut entries, a subscription red dot and a chart of 32
 * tooth views that is coloured from the teeth status response. Both API responses come back
 * through this fragment and are told apart by their tag.
 */
public class HomeFragment2 extends BaseFragment implements BannerView.OnItemClickListener, View.OnClickListener {

	private BannerView bannerView;
	private List<IndexBannerBean.IndexBanner> banners;

	private ImageView redDot_iv; // 红点图片
	private View sub_tv;
	private TextView dentist_tv;
	private TextView record_tv;
	private TextView near_tv;
	private ImageView teeth_hint_iv;
	private TextView teethStatus_tv;
	private TextView teethContent_tv;

	/**
	 * The 32 chart views. Their tags hold the position codes that render() compares with each
	 * tooth_position, so a view's tag must stay in step with its place in the chart.
	 */
	private ImageView iv11;
	private ImageView iv12;
	private ImageView iv13;
	private ImageView iv14;
	private ImageView iv15;
	private ImageView iv16;
	private ImageView iv17;
	private ImageView iv18;
	private ImageView iv21;
	private ImageView iv22;
	private ImageView iv23;
	private ImageView iv24;
	private ImageView iv25;
	private ImageView iv26;
	private ImageView iv27;
	private ImageView iv28;
	private ImageView iv31;
	private ImageView iv32;
	private ImageView iv33;
	private ImageView iv34;
	private ImageView iv35;
	private ImageView iv36;
	private ImageView iv37;
	private ImageView iv38;
	private ImageView iv41;
	private ImageView iv42;
	private ImageView iv43;
	private ImageView iv44;
	private ImageView iv45;
	private ImageView iv46;
	private ImageView iv47;
	private ImageView iv48;

	public PullToRefreshScrollView mPullToRefreshScrollView;
	private ScrollViewWidthListener mScrollViewWidthListener;

	/**
	 * Latest teeth status response, kept for getInfo() and the picture viewer. It stays null until
	 * the first status response arrives.
	 */
	MyTeethStatusBean teethStatusBean;

	/**
	 * The highlighted tooth view, or null when none is highlighted. Only one view shows
	 * icon_tooth_bad1 at a time.
	 */
	private ImageView curBad_ib = null;
	private String toothPosition;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_home2, null);
		initView(v);
		return v;
	}

	private void initView(View v) {
		// The page content comes from a separate layout that is added into the pull-to-refresh
		// scroll view. Its child lookups therefore go through view; only home_scroll is looked up in v.
		View view = LayoutInflater.from(_activity).inflate(R.layout.item_mydentist_tpl, null);
		bannerView = (BannerView) view.findViewById(R.id.banner);
		bannerView.setOnItemClickListener(this);
		redDot_iv = (ImageView) view.findViewById(R.id.redDot_iv);
		sub_tv = view.findViewById(R.id.sub_tv);
		dentist_tv = (TextView) view.findViewById(R.id.dentist_tv);
		record_tv = (TextView) view.findViewById(R.id.record_tv);
		near_tv = (TextView) view.findViewById(R.id.near_tv);
		teeth_hint_iv = (ImageView) view.findViewById(R.id.teeth_hint_iv);
		teethStatus_tv = (TextView) view.findViewById(R.id.teethStatus_tv);
		teethContent_tv = (TextView) view.findViewById(R.id.teethContent_tv);
		sub_tv.setOnClickListener(this);
		dentist_tv.setOnClickListener(this);
		record_tv.setOnClickListener(this);
		near_tv.setOnClickListener(this);
		teeth_hint_iv.setOnClickListener(this);
		mPullToRefreshScrollView = (PullToRefreshScrollView) v.findViewById(R.id.home_scroll);
		// Only pull-down refresh is used. It reloads both requests.
		mPullToRefreshScrollView.setPullLoadEnabled(false);
		mPullToRefreshScrollView.scrollView.addView(view);

		mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				loadData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

			}

		});
		mScrollViewWidthListener = (ScrollViewWidthListener) (mPullToRefreshScrollView.scrollView);

		iv11 = (ImageView) view.findViewById(R.id.iv11);
		iv12 = (ImageView) view.findViewById(R.id.iv12);
		iv13 = (ImageView) view.findViewById(R.id.iv13);
		iv14 = (ImageView) view.findViewById(R.id.iv14);
		iv15 = (ImageView) view.findViewById(R.id.iv15);
		iv16 = (ImageView) view.findViewById(R.id.iv16);
		iv17 = (ImageView) view.findViewById(R.id.iv17);
		iv18 = (ImageView) view.findViewById(R.id.iv18);
		iv21 = (ImageView) view.findViewById(R.id.iv21);
		iv22 = (ImageView) view.findViewById(R.id.iv22);
		iv23 = (ImageView) view.findViewById(R.id.iv23);
		iv24 = (ImageView) view.findViewById(R.id.iv24);
		iv25 = (ImageView) view.findViewById(R.id.iv25);
		iv26 = (ImageView) view.findViewById(R.id.iv26);
		iv27 = (ImageView) view.findViewById(R.id.iv27);
		iv28 = (ImageView) view.findViewById(R.id.iv28);
		iv31 = (ImageView) view.findViewById(R.id.iv31);
		iv32 = (ImageView) view.findViewById(R.id.iv32);
		iv33 = (ImageView) view.findViewById(R.id.iv33);
		iv34 = (ImageView) view.findViewById(R.id.iv34);
		iv35 = (ImageView) view.findViewById(R.id.iv35);
		iv36 = (ImageView) view.findViewById(R.id.iv36);
		iv37 = (ImageView) view.findViewById(R.id.iv37);
		iv38 = (ImageView) view.findViewById(R.id.iv38);
		iv41 = (ImageView) view.findViewById(R.id.iv41);
		iv42 = (ImageView) view.findViewById(R.id.iv42);
		iv43 = (ImageView) view.findViewById(R.id.iv43);
		iv44 = (ImageView) view.findViewById(R.id.iv44);
		iv45 = (ImageView) view.findViewById(R.id.iv45);
		iv46 = (ImageView) view.findViewById(R.id.iv46);
		iv47 = (ImageView) view.findViewById(R.id.iv47);
		iv48 = (ImageView) view.findViewById(R.id.iv48);
		// This must run after the tooth views are looked up, because loadData() posts its delayed
		// request on iv48.
		loadData();
		// Paired with removePushListener in onDestroy.
		MyPushMessageReceiver.addPushListener(mPushListener);

	}

	/**
	 * The banner is always requested. Teeth status is requested only when ac.isAccess() is true.
	 * Request exceptions are printed and do not stop the page.
	 */
	private void loadData() {
		try {
			AppUtil.getYayiApiClient(ac).getIndexBanner(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 稍作延时后再请求牙齿状态
		iv48.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (ac.isAccess()) {
					try {
						AppUtil.getYayiApiClient(ac).getMyTeethStatus(HomeFragment2.this);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}, 20);

	}

	@Override
	public void onApiStart(String tag) {
		super.onApiStart(tag);
	}

	@Override
	public void onApiSuccess(NetResult res, String tag) {
		super.onApiSuccess(res, tag);
		_activity.hideLoadingDlg();
		// The refresh indicator is finished for every answer and in onApiFailure. A non-OK
		// result also goes to the shared error-code handler.
		if (res.isOK()) {
			mPullToRefreshScrollView.onPullDownRefreshComplete();
			mPullToRefreshScrollView.onPullUpRefreshComplete();
			if ("getIndexBanner".equals(tag)) {
				IndexBannerBean bannerBean = (IndexBannerBean) res;
				banners = bannerBean.getContent();
				if (banners != null) {
					ArrayList<String> picUrls = new ArrayList<String>();
					for (int i = 0; i < banners.size(); i++) {
						picUrls.add(banners.get(i).getBanner_pic());
					}

					// Picture order matches banners, and onItemClick relies on that order.
					bannerView.config(750, 400, picUrls);
				}
			}
			if ("getMyTeethStatus".equals(tag)) {
				teethStatusBean = (MyTeethStatusBean) res;
				if (teethStatusBean != null) {
					render(teethStatusBean);
				}
			}
		} else {
			mPullToRefreshScrollView.onPullDownRefreshComplete();
			mPullToRefreshScrollView.onPullUpRefreshComplete();
			ac.handleErrorCode(_activity, res.error_code);
		}
	}

	@Override
	public void onApiFailure(Throwable t, int errorNo, String strMsg, String tag) {
		super.onApiFailure(t, errorNo, strMsg, tag);
		mPullToRefreshScrollView.onPullDownRefreshComplete();
		mPullToRefreshScrollView.onPullUpRefreshComplete();
	}

	/**
	 * Draws the hint picture and the tooth chart from the response. A null tooth_status list
	 * resets the chart through clear() and shows the default texts.
	 */
	private void render(MyTeethStatusBean teethStatusBean) {
		// Start from the default chart, so teeth marked or hidden by an earlier response don't stay.
		clear();
		// With pictures, the hint shows the first picture and accepts clicks. With none, it shows
		// tooth_bg and is disabled.
		if (teethStatusBean.getContent().getTooth_pics() != null && teethStatusBean.getContent().getTooth_pics().size() != 0) {
			teeth_hint_iv.setEnabled(true);
			for (int i = 0; i < teethStatusBean.getContent().getTooth_pics().size(); i++) {
				MyTeethStatusBean.ToothPics pics = teethStatusBean.getContent().getTooth_pics().get(0);
				ac.setImage(teeth_hint_iv, pics.getTooth_pic());
			}

		} else {
			ac.setImage(teeth_hint_iv, R.drawable.tooth_bg);
			teeth_hint_iv.setEnabled(false);
		}
		if (teethStatusBean.getContent().getTooth_status() == null) {
			teethStatus_tv.setText("暂无详情");
			teethContent_tv.setText("亲，需要您的家族牙医为您添加记录噢!");
			clear();
		} else {
			String type = teethStatusBean.getContent().getTooth_type();
			// Tags are reset to 11..48 on every render because a type "2" response overwrites them
			// with 51..85. Without this, a later response of another type would match the wrong
			// codes.
			iv11.setTag(11);
			iv12.setTag(12);
			iv13.setTag(13);
			iv14.setTag(14);
			iv15.setTag(15);
			iv16.setTag(16);
			iv17.setTag(17);
			iv18.setTag(18);
			iv21.setTag(21);
			iv22.setTag(22);
			iv23.setTag(23);
			iv24.setTag(24);
			iv25.setTag(25);
			iv26.setTag(26);
			iv27.setTag(27);
			iv28.setTag(28);
			iv31.setTag(31);
			iv32.setTag(32);
			iv33.setTag(33);
			iv34.setTag(34);
			iv35.setTag(35);
			iv36.setTag(36);
			iv37.setTag(37);
			iv38.setTag(38);
			iv41.setTag(41);
			iv42.setTag(42);
			iv43.setTag(43);
			iv44.setTag(44);
			iv45.setTag(45);
			iv46.setTag(46);
			iv47.setTag(47);
			iv48.setTag(48);

			String t11 = iv11.getTag() + "";
			String t12 = iv12.getTag() + "";
			String t13 = iv13.getTag() + "";
			String t14 = iv14.getTag() + "";
			String t15 = iv15.getTag() + "";
			String t16 = iv16.getTag() + "";
			String t17 = iv17.getTag() + "";
			String t18 = iv18.getTag() + "";
			String t21 = iv21.getTag() + "";
			String t22 = iv22.getTag() + "";
			String t23 = iv23.getTag() + "";
			String t24 = iv24.getTag() + "";
			String t25 = iv25.getTag() + "";
			String t26 = iv26.getTag() + "";
			String t27 = iv27.getTag() + "";
			String t28 = iv28.getTag() + "";
			String t31 = iv31.getTag() + "";
			String t32 = iv32.getTag() + "";
			String t33 = iv33.getTag() + "";
			String t34 = iv34.getTag() + "";
			String t35 = iv35.getTag() + "";
			String t36 = iv36.getTag() + "";
			String t37 = iv37.getTag() + "";
			String t38 = iv38.getTag() + "";
			String t41 = iv41.getTag() + "";
			String t42 = iv42.getTag() + "";
			String t43 = iv43.getTag() + "";
			String t44 = iv44.getTag() + "";
			String t45 = iv45.getTag() + "";
			String t46 = iv46.getTag() + "";
			String t47 = iv47.getTag() + "";
			String t48 = iv48.getTag() + "";

			// Maps each view in use to its position code as a string. The code is compared with
			// tooth_position as text, for example "23".
			final HashMap<View, String> map = new HashMap<View, String>();

			// For type "2" only 20 views are used. The 6-8 views of each row are hidden, and the
			// rest are retagged by adding 40, for example iv11 becomes 51 and iv23 becomes 63.
			// Only these 20 views go into the map.
			if (type.equals("2")) {
				iv16.setVisibility(View.GONE);
				iv17.setVisibility(View.GONE);
				iv18.setVisibility(View.GONE);
				iv26.setVisibility(View.GONE);
				iv27.setVisibility(View.GONE);
				iv28.setVisibility(View.GONE);
				iv36.setVisibility(View.GONE);
				iv37.setVisibility(View.GONE);
				iv38.setVisibility(View.GONE);
				iv46.setVisibility(View.GONE);
				iv47.setVisibility(View.GONE);
				iv48.setVisibility(View.GONE);
				iv11.setTag(51);
				iv12.setTag(52);
				iv13.setTag(53);
				iv14.setTag(54);
				iv15.setTag(55);

				iv21.setTag(61);
				iv22.setTag(62);
				iv23.setTag(63);
				iv24.setTag(64);
				iv25.setTag(65);

				iv31.setTag(71);
				iv32.setTag(72);
				iv33.setTag(73);
				iv34.setTag(74);
				iv35.setTag(75);

				iv41.setTag(81);
				iv42.setTag(82);
				iv43.setTag(83);
				iv44.setTag(84);
				iv45.setTag(85);

				t11 = iv11.getTag() + "";
				t12 = iv12.getTag() + "";
				t13 = iv13.getTag() + "";
				t14 = iv14.getTag() + "";
				t15 = iv15.getTag() + "";
				t21 = iv21.getTag() + "";
				t22 = iv22.getTag() + "";
				t23 = iv23.getTag() + "";
				t24 = iv24.getTag() + "";
				t25 = iv25.getTag() + "";
				t31 = iv31.getTag() + "";
				t32 = iv32.getTag() + "";
				t33 = iv33.getTag() + "";
				t34 = iv34.getTag() + "";
				t35 = iv35.getTag() + "";
				t41 = iv41.getTag() + "";
				t42 = iv42.getTag() + "";
				t43 = iv43.getTag() + "";
				t44 = iv44.getTag() + "";
				t45 = iv45.getTag() + "";
				map.put(iv11, t11);
				map.put(iv12, t12);
				map.put(iv13, t13);
				map.put(iv14, t14);
				map.put(iv15, t15);
				map.put(iv21, t21);
				map.put(iv22, t22);
				map.put(iv23, t23);
				map.put(iv24, t24);
				map.put(iv25, t25);
				map.put(iv31, t31);
				map.put(iv32, t32);
				map.put(iv33, t33);
				map.put(iv34, t34);
				map.put(iv35, t35);
				map.put(iv41, t41);
				map.put(iv42, t42);
				map.put(iv43, t43);
				map.put(iv44, t44);
				map.put(iv45, t45);
			} else {
				map.put(iv11, t11);
				map.put(iv12, t12);
				map.put(iv13, t13);
				map.put(iv14, t14);
				map.put(iv15, t15);
				map.put(iv16, t16);
				map.put(iv17, t17);
				map.put(iv18, t18);
				map.put(iv21, t21);
				map.put(iv22, t22);
				map.put(iv23, t23);
				map.put(iv24, t24);
				map.put(iv25, t25);
				map.put(iv26, t26);
				map.put(iv27, t27);
				map.put(iv28, t28);
				map.put(iv31, t31);
				map.put(iv32, t32);
				map.put(iv33, t33);
				map.put(iv34, t34);
				map.put(iv35, t35);
				map.put(iv36, t36);
				map.put(iv37, t37);
				map.put(iv38, t38);
				map.put(iv41, t41);
				map.put(iv42, t42);
				map.put(iv43, t43);
				map.put(iv44, t44);
				map.put(iv45, t45);
				map.put(iv46, t46);
				map.put(iv47, t47);
				map.put(iv48, t48);
			}

			// The first listed status that matches a view becomes the highlighted tooth and has
			// its details shown. Every matching view gets icon_tooth_bad and a click listener, and
			// a duplicate position just sets the same view again.
			curBad_ib = null;
			for (MyTeethStatusBean.ToothStatus status : teethStatusBean.getContent().getTooth_status()) {
				toothPosition = status.getTooth_position();
				for (Iterator<Map.Entry<View, String>> it = map.entrySet().iterator(); it.hasNext();) {
					final Map.Entry<View, String> entry = it.next();
					if (toothPosition.equals(entry.getValue())) {
						entry.getKey().setBackgroundResource(R.drawable.icon_tooth_bad);
						if (curBad_ib == null) {
							curBad_ib = (ImageView) entry.getKey();
							curBad_ib.setBackgroundResource(R.drawable.icon_tooth_bad1);
							Integer tag = (Integer) entry.getKey().getTag();
							getInfo(tag + "");
						}

						try {
							entry.getKey().setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Reads the tag at click time, so the type "2" codes are used
									// when they apply.
									Integer tag = (Integer) v.getTag();
									getInfo(tag + "");
									// The previous highlight goes back to icon_tooth_bad before
									// the clicked view is marked, which keeps only one highlight.
									if (curBad_ib != null) {
										curBad_ib.setBackgroundResource(R.drawable.icon_tooth_bad);
									}
									curBad_ib = (ImageView) entry.getKey();
									curBad_ib.setBackgroundResource(R.drawable.icon_tooth_bad1);
								}
							});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

	}

	/**
	 * Shows the info of the first status whose position equals position. The content text ends up
	 * as the last status_desc entry. If nothing matches, both texts are left unchanged.
	 */
	public String getInfo(String position) {
		String info = "";
		for (MyTeethStatusBean.ToothStatus status : teethStatusBean.getContent().getTooth_status()) {
			if (position.equals(status.getTooth_position())) {
				teethStatus_tv.setText(status.getInfo());
				for (MyTeethStatusBean.StatusDesc statusDesc : status.getStatus_desc()) {
					teethContent_tv.setText(statusDesc.getTooth_status_desc());
				}
				break;
			}
		}
		return info;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Logged in: recompute the red dot and reload, so the first display requests data from
		// both initView and here. Logged out: hide the dot and reset the chart.
		if (ac.isLogin()) {
			RedPoint();
			loadData();
		} else {
			redDot_iv.setVisibility(View.GONE);
			clear();
		}
	}

	/** 根据数据库中的订阅消息判断是否显示红点 */
	private void RedPoint() {
		// The dot is shown when any stored subscription message has read status "1". A null or
		// empty list hides it.
		List<SubMessage> subMessages = DbUtil.getDbUtil(_activity).getAll(SubMessage.class);
		boolean isNew = false;
		if (subMessages != null) {
			for (SubMessage subMessage : subMessages) {
				if ("1".equals(subMessage.getReadStatus())) {
					isNew = true;
					break;
				}
			}
		}

		if (redDot_iv != null) {
			if (isNew) {
				redDot_iv.setVisibility(View.VISIBLE);
			} else {
				redDot_iv.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops push callbacks from reaching this fragment after it is destroyed.
		MyPushMessageReceiver.removePushListener(mPushListener);
	}

	// 接收到推送时更新主界面红点
	MyPushMessageReceiver.PushListener mPushListener = new MyPushMessageReceiver.PushListener() {

		@Override
		public void updateContent(PushMessage cont) {
			RedPoint();
		}
	};

	@Override
	public void onClick(View v) {

		// Every entry except near_tv requires access. Without it, LoginActivity is opened with
		// request code 5000.
		if (!ac.isAccess() && v.getId() != R.id.near_tv) {
			UIHelper.jumpForResult(_activity, LoginActivity.class, 5000);
			return;
		}

		switch (v.getId()) {
			case R.id.sub_tv:
				// The dot is hidden at once. onResume recomputes it from the database when the
				// user returns.
				redDot_iv.setVisibility(View.GONE);
				UIHelper.jump(_activity, MySubscribeActivity.class);
				break;
			case R.id.dentist_tv:
				UIHelper.jump(_activity, MyDentistActivity.class);
				break;
			case R.id.record_tv:
				UIHelper.jump(_activity, MedicalRecordsActivity.class);
				break;
			case R.id.near_tv:
				UIHelper.jump(_activity, NearDentistActivity.class);
				break;
			case R.id.teeth_hint_iv:
				try {
					// Opens the viewer at the first picture, with all pictures of the latest
					// response. The cast holds because convertToPics builds an ArrayList.
					if (teethStatusBean.getContent().getTooth_pics() != null) {
						ArrayList<Pics> list = (ArrayList<Pics>) convertToPics(teethStatusBean.getContent().getTooth_pics());

						ShowBigImagesActivity.gotoActivity(_activity, list, 0);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			default:
				break;
		}
	}

	/**
	 * Each picture's URL and suffix are passed for both pairs of Pics arguments. An exception part
	 * way through returns the items converted so far.
	 */
	private List<Pics> convertToPics(ArrayList<MyTeethStatusBean.ToothPics> mlist) {
		List<Pics> list = new ArrayList<Pics>();
		try {
			for (MyTeethStatusBean.ToothPics item : mlist) {
				list.add(new Pics(item.getTooth_pic(), item.getTooth_pic_suffix(), item.getTooth_pic(), item.getTooth_pic_suffix()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public void onItemClick(View v, int position) {
		Bundle mBundle = new Bundle();
		// position indexes banners, the same list that supplied the picture URLs.
		mBundle.putString("url", banners.get(position).getBanner_url());
		UIHelper.jump(_activity, NewsViewPagerActivity.class, mBundle);
	}

	/**
	 * Returns the chart to its default state. It restores the default texts and disabled hint,
	 * makes visible the 12 views hidden for type "2", and resets all 32 backgrounds to icon_tooth.
	 * No tooth keeps a tap listener.
	 */
	public void clear(){
		ac.setImage(teeth_hint_iv, R.drawable.tooth_bg);
		teeth_hint_iv.setEnabled(false);
		teethStatus_tv.setText("暂无详情");
		teethContent_tv.setText("亲，需要您的家族牙医为您添加记录噢!");
		iv16.setVisibility(View.VISIBLE);
		iv17.setVisibility(View.VISIBLE);
		iv18.setVisibility(View.VISIBLE);
		iv26.setVisibility(View.VISIBLE);
		iv27.setVisibility(View.VISIBLE);
		iv28.setVisibility(View.VISIBLE);
		iv36.setVisibility(View.VISIBLE);
		iv37.setVisibility(View.VISIBLE);
		iv38.setVisibility(View.VISIBLE);
		iv46.setVisibility(View.VISIBLE);
		iv47.setVisibility(View.VISIBLE);
		iv48.setVisibility(View.VISIBLE);

		iv11.setBackgroundResource(R.drawable.icon_tooth);
		iv12.setBackgroundResource(R.drawable.icon_tooth);
		iv13.setBackgroundResource(R.drawable.icon_tooth);
		iv14.setBackgroundResource(R.drawable.icon_tooth);
		iv15.setBackgroundResource(R.drawable.icon_tooth);
		iv16.setBackgroundResource(R.drawable.icon_tooth);
		iv17.setBackgroundResource(R.drawable.icon_tooth);
		iv18.setBackgroundResource(R.drawable.icon_tooth);
		iv21.setBackgroundResource(R.drawable.icon_tooth);
		iv22.setBackgroundResource(R.drawable.icon_tooth);
		iv23.setBackgroundResource(R.drawable.icon_tooth);
		iv24.setBackgroundResource(R.drawable.icon_tooth);
		iv25.setBackgroundResource(R.drawable.icon_tooth);
		iv26.setBackgroundResource(R.drawable.icon_tooth);
		iv27.setBackgroundResource(R.drawable.icon_tooth);
		iv28.setBackgroundResource(R.drawable.icon_tooth);
		iv31.setBackgroundResource(R.drawable.icon_tooth);
		iv32.setBackgroundResource(R.drawable.icon_tooth);
		iv33.setBackgroundResource(R.drawable.icon_tooth);
		iv34.setBackgroundResource(R.drawable.icon_tooth);
		iv35.setBackgroundResource(R.drawable.icon_tooth);
		iv36.setBackgroundResource(R.drawable.icon_tooth);
		iv37.setBackgroundResource(R.drawable.icon_tooth);
		iv38.setBackgroundResource(R.drawable.icon_tooth);
		iv41.setBackgroundResource(R.drawable.icon_tooth);
		iv42.setBackgroundResource(R.drawable.icon_tooth);
		iv43.setBackgroundResource(R.drawable.icon_tooth);
		iv44.setBackgroundResource(R.drawable.icon_tooth);
		iv45.setBackgroundResource(R.drawable.icon_tooth);
		iv46.setBackgroundResource(R.drawable.icon_tooth);
		iv47.setBackgroundResource(R.drawable.icon_tooth);
		iv48.setBackgroundResource(R.drawable.icon_tooth);
		// Only teeth marked by the next response answer taps again.
		for (View tooth : new View[] { iv11, iv12, iv13, iv14, iv15, iv16, iv17, iv18, iv21, iv22, iv23, iv24, iv25, iv26,
				iv27, iv28, iv31, iv32, iv33, iv34, iv35, iv36, iv37, iv38, iv41, iv42, iv43, iv44, iv45, iv46, iv47, iv48 }) {
			tooth.setOnClickListener(null);
		}
	}
}

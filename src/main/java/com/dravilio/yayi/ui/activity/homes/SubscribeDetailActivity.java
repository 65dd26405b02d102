/*
 * Detail screen for one appointment message, read from the extras "reservation_id" and "subBean".
 * It renders the doctor, time and content as coloured HTML. It works out the seconds left until
 * the appointment and runs a countdown thread that posts each tick to the UI thread through
 * mHandler. Cancel and confirm send status "3" or "2" to the API, and on success they store that
 * status in the local copy, set RESULT_OK and finish. Delete only removes the local record.
 * onDestroy stops the countdown by setting time to -1.
 */
package com.dravilio.yayi.ui.activity.homes;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dravilio.baidupush.SubMessage;
import com.dravilio.yayi.R;
import com.dravilio.yayi.utils.AppUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import dravilio.baselib.base.BaseActivity;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.db.DbUtil;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * @Description: 预约详情
 */

public class SubscribeDetailActivity extends BaseActivity {
	private BaseLibTopbarView topbar;

	private TextView cancel;
	private TextView confirm;
	private TextView content;
	private Button delete;
	private String beginTimeText;
	private String reservation_id;
	private SubMessage subBean;
	private View show_btn;
	private TextView sub_status;
	private TextView time_tv;
	/**
	 * Seconds left, shared by the countdown thread and the UI runnables. The value -1 ends the
	 * loop.
	 */
	volatile int time = 0;
	private Handler mHandler = new Handler();
	Thread mThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscribe_detail);
		topbar = findView(R.id.topbar);
		topbar.setTitle("我的预约").setLeftImageButton(R.drawable.icon_back, null)
				.setLeftText("返回", UIHelper.finish(_activity));

		// Both extras must be present; subBean is dereferenced right away.
		reservation_id = mBundle.getString("reservation_id");
		subBean = (SubMessage) mBundle.getSerializable("subBean");
		time_tv = findView(R.id.time);
		content = findView(R.id.content);
		cancel = findView(R.id.cancel);
		confirm = findView(R.id.confirm);
		delete = findView(R.id.delete);
		show_btn = findView(R.id.show_btn);
		sub_status = findView(R.id.sub_status);

		cancel.setOnClickListener(this);
		confirm.setOnClickListener(this);
		delete.setOnClickListener(this);
		String html = "<font color='#F5B800'>" + subBean.getName() + "</font>"
				+ " 医生预约了您" + subBean.getTime() + "<font color='#F5B800'>"
				+ subBean.getContent() + "</font>";
		content.setText(Html.fromHtml(html));

		// 计算出倒计时时间
		beginTimeText = subBean.getTime() + ":00";
		 // The stored time is expected in year年month月day日 hour:minute form, so ":00" seconds are
		 // appended to match this pattern. A parse failure leaves s at 0, and the countdown then
		 // ends at once as expired.
		 SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy年MM月dd日 HH:mm:ss");
		int s = 0;
				try {
					Date currentTime = new Date();
					Date beginTime = dateFormat.parse(beginTimeText);
					// The millisecond difference divided by 1000 gives whole seconds. For example,
					// an appointment 90 seconds ahead gives 90, and a past one gives a negative
					// value.
					s = (int) ((beginTime.getTime() - currentTime.getTime()) / 1000);

				} catch (ParseException e) {
					e.printStackTrace();
				}
				time = s;

				// The thread is always created but only started when the status is not "3". A
				// rejected appointment shows a fixed "0分钟" instead, while a confirmed one still
				// counts down with its buttons hidden.
				mThread = new Thread(new TimeCount());
				if ("3".equals(subBean.getClickStatus())) {
					sub_status.setVisibility(View.VISIBLE);
					sub_status.setText("您已拒绝预约!");
					show_btn.setVisibility(View.GONE);
					time_tv.setText("0分钟");
				} else if ("2".equals(subBean.getClickStatus())) {
					sub_status.setVisibility(View.VISIBLE);
					sub_status.setText("您已确认" + subBean.getName() + "医生的预约!");
					show_btn.setVisibility(View.GONE);
					mThread.start();
				} else {
					show_btn.setVisibility(View.VISIBLE);
					mThread.start();
				}

			}

			/**
			 * Splits seconds into days, hours, minutes and seconds. For example, 90061 gives
			 * 1天1小时1分1秒, and a negative value gives 已过期.
			 */
			public static String getInterval(int s) {
				String str = "";
				if (s >= 0) {
					long day = s / (60 * 60 * 24);
					long hour = (s % (60 * 60 * 24)) / (60 * 60);
					long minute = (s % (60 * 60)) / 60;
					long second = s % 60;
					str = day + "天" + hour + "小时" + minute + "分" + second + "秒";
				} else {
					str = "已过期";
				}
				return str;
			}

			/**
			 * Does the same seconds-until calculation as onCreate, but for "yyyy-MM-dd HH:mm:ss"
			 * text; it returns 0 when parsing fails.
			 */
			public static int getTimeInterval(String beginTimeText) {
				SimpleDateFormat dateFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				int s = 0;
				try {
					Date currentTime = new Date();
					Date beginTime = dateFormat.parse(beginTimeText);
					s = (int) ((beginTime.getTime() - currentTime.getTime()) / 1000);

				} catch (ParseException e) {
					e.printStackTrace();
				}

				return s;
			}
			/**
			 * Remembers which status was sent, so onApiSuccess knows whether it was a cancel or a
			 * confirm.
			 */
			private String status;
			@Override
			public void onClick(View v) {
				super.onClick(v);

				switch (v.getId()) {
				case R.id.cancel:
					status = "3";
					AppUtil.getYayiApiClient(ac).updateReservationStatus(
							reservation_id, status, this);
					break;
				case R.id.confirm:
					status = "2";
					AppUtil.getYayiApiClient(ac).updateReservationStatus(
							reservation_id, status, this);

					break;
				case R.id.delete:
					// Deletes locally only, with no API call. RESULT_OK lets the list screen
					// reload.
					DbUtil.getDbUtil(_activity).remove(subBean);
					UIHelper.t(_activity, "已删除预约！");
					setResult(RESULT_OK);
					finish();
					break;

				default:
					break;
				}
			}

			@Override
			public void onApiStart(String api) {
				super.onApiStart(api);
				showLoadingDlg();
			}

			@Override
			public void onApiSuccess(NetResult res, String api) {
				super.onApiSuccess(res, api);
				hideLoadingDlg();	
				if (res.isOK()) {
					// A cancel finishes silently, and a confirm shows a toast. Both write the new
					// status through updateOrAdd keyed by the message id before finishing.
					if("3".equals(status)){
						subBean.setClickStatus("3");
						DbUtil.getDbUtil(_activity).updateOrAdd(subBean.getId(), subBean);
						show_btn.setVisibility(View.GONE);
						setResult(RESULT_OK);
						finish();
					}else{
						UIHelper.t(_activity, "确认预约成功！");
						subBean.setClickStatus("2");
						DbUtil.getDbUtil(_activity).updateOrAdd(subBean.getId(), subBean);
						show_btn.setVisibility(View.GONE);
						setResult(RESULT_OK);
						finish();
					}
				} else {
					ac.handleErrorCode(_activity, res.error_code);
				}

			}

			@Override
			protected void onDestroy() {
				super.onDestroy();
				if (mThread != null) {
					// interrupt wakes the sleep, but the loop catches InterruptedException and
					// keeps going. It is time = -1 that makes the loop condition false and ends
					// the thread.
					mThread.interrupt();
					time = -1;
				}
				mThread = null;
			}

			class TimeCount implements Runnable {
				@Override
				public void run() {
					// time is decremented before the post, and the posted runnable reads time when
					// it runs. Starting from 3, the display shows roughly 2, 1 and 0 a second
					// apart.
					while (time > 0) {
						time--;
						mHandler.post(new Runnable() { // 汇报UI线程
							@Override
							public void run() {
								time_tv.setText(getInterval(time));
							}
						});
						try {
							// 一秒一次 可以控制你刷新的时间快慢（毫秒）
							Thread.sleep(1000);

						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					// Runs once the loop exits, whether time reached 0, started at 0 or below, or
					// was set to -1 by onDestroy. It shows the expired text and hides the buttons.
					mHandler.post(new Runnable() { // 汇报UI线程
						@Override
						public void run() {
							time_tv.setText("您的预约时间已过期!");
							show_btn.setVisibility(View.GONE);
						}
					});
				}
			}
		}

/*
 * Shows the signed-in user's profile and edits it field by field: each row opens a picker, dialog
 * or screen, and every confirmed change goes through update to updateUser. Both API calls end in
 * onApiSuccess, which tells them apart by tag; an accepted update triggers loadDetail, and the
 * loaded detail is drawn by render, which also keeps name, address and birthday as the starting
 * values of the next dialogs. The region screen saves on its own, so onResume reloads when
 * ac.addresschage was raised.
 */
package com.dravilio.yayi.ui.activity.person;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravilio.yayi.R;
import com.dravilio.yayi.bean.UserDetailBean;
import com.dravilio.yayi.ui.customview.wheelview.OnWheelChangedListener;
import com.dravilio.yayi.ui.customview.wheelview.WheelAdapter;
import com.dravilio.yayi.ui.customview.wheelview.WheelView;
import com.dravilio.yayi.utils.AppUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

import dravilio.baselib.base.BaseActivity;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * @Description: 个人信息. Every change is sent with updateUser and then the details are loaded
 * again; loading them also stores name and head_pic for the 我的 tab.
 */
public class PersonInfoActivity extends BaseActivity {
	/**
	 * Request code that ties the image picker's answer to onActivityResult.
	 */
	private static final int PICK_HEAD = 1;

	private ImageView head_iv;
	private TextView name_tv, sex_tv, birthday_tv, region_tv, address_tv, phone_tv;
	/**
	 * Last loaded values, used to prefill the name and address dialogs and to start the birthday
	 * wheels; null until the first detail arrives.
	 */
	private String name, address, birthday;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_info);
		BaseLibTopbarView topbar = findView(R.id.topbar);
		topbar.setTitle("个人信息").setLeftImageButton(R.drawable.icon_back, null)
				.setLeftText("返回", UIHelper.finish(_activity));
		head_iv = findView(R.id.head_iv);
		name_tv = findView(R.id.name_tv);
		sex_tv = findView(R.id.sex_tv);
		birthday_tv = findView(R.id.birthday_tv);
		region_tv = findView(R.id.region_tv);
		address_tv = findView(R.id.address_tv);
		phone_tv = findView(R.id.phone_tv);
		int[] rows = { R.id.head_ll, R.id.name_ll, R.id.sex_ll, R.id.birthday_ll, R.id.region_ll, R.id.address_ll };
		for (int id : rows) {
			findView(id).setOnClickListener(this);
		}
		// Cleared before the first load so a flag left from earlier doesn't trigger a second load
		// in onResume.
		ac.addresschage = false;
		loadDetail();
	}

	/**
	 * The region screens save the region themselves and raise ac.addresschage, so the shown region
	 * is reloaded on the way back.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// The flag is reset before loading so the same change is reloaded only once.
		if (ac.addresschage) {
			ac.addresschage = false;
			loadDetail();
		}
	}

	private void loadDetail() {
		AppUtil.getYayiApiClient(ac).getUserDetail(this);
	}

	/** Sends the given fields; a null one is left as it is. */
	private void update(File head, String name, String sex, String birthday, String address) {
		try {
			// Only the head, name, sex, birthday and address slots are used here; every other slot
			// is null.
			AppUtil.getYayiApiClient(ac).updateUser(head, name, sex, birthday, null, null, null, null,
					null, null, address, null, null, this);
		} catch (Exception e) {
			// A request that throws while being built is reported to the user rather than passed
			// on.
			e.printStackTrace();
			UIHelper.t(_activity, "修改失败");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_ll:
			// Any app offering an image can answer; the result comes back in onActivityResult
			// under PICK_HEAD.
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			startActivityForResult(intent, PICK_HEAD);
			break;
		case R.id.name_ll:
			editText("修改姓名", name, false);
			break;
		case R.id.sex_ll:
			new AlertDialog.Builder(this).setTitle("选择性别")
					.setItems(new String[] { "男", "女" }, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The first item maps to sex "1" and the second to "2", the same codes
							// render turns back into labels.
							update(null, null, which == 0 ? "1" : "2", null, null);
						}
					}).show();
			break;
		case R.id.birthday_ll:
			chooseBirthday();
			break;
		case R.id.region_ll:
			UIHelper.jump(_activity, ChooseCitysActivity.class);
			break;
		case R.id.address_ll:
			editText("修改详细地址", address, true);
			break;
		default:
			break;
		}
	}

	/** A text dialog for the name or the address; empty text is refused. */
	private void editText(final String title, String value, final boolean isAddress) {
		final EditText edit = new EditText(this);
		// Prefilled with the loaded value; null before the first load leaves the box empty.
		edit.setText(value);
		new AlertDialog.Builder(this).setTitle(title).setView(edit)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String text = edit.getText().toString().trim();
						// Text is trimmed first, so input of only spaces is refused too.
						if (TextUtils.isEmpty(text)) {
							UIHelper.t(_activity, "内容不能为空");
						} else if (isAddress) {
							update(null, null, null, null, text);
						} else {
							update(null, text, null, null, null);
						}
					}
				}).setNegativeButton("取消", null).show();
	}

	/** Year, month and day wheels; the day wheel follows the length of the chosen month. */
	private void chooseBirthday() {
		final int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		int year = 1990, month = 1, day = 1;
		try {
			// A null birthday, or one not shaped like year-month-day, throws here and the wheels
			// start at the defaults.
			String[] parts = birthday.split("-");
			year = Integer.parseInt(parts[0]);
			month = Integer.parseInt(parts[1]);
			day = Integer.parseInt(parts[2]);
		} catch (Exception e) {
			// no birthday yet: start at 1990-01-01
		}
		View view = View.inflate(this, R.layout.dialog_birthday, null);
		final WheelView year_wv = (WheelView) view.findViewById(R.id.year_wv);
		final WheelView month_wv = (WheelView) view.findViewById(R.id.month_wv);
		final WheelView day_wv = (WheelView) view.findViewById(R.id.day_wv);
		year_wv.setAdapter(new NumberAdapter(1900, thisYear, "%d"));
		month_wv.setAdapter(new NumberAdapter(1, 12, "%02d"));
		// Wheel items are offsets from the adapter's minimum: 1990 is item 90 and March is item 2.
		year_wv.setCurrentItem(year - 1900);
		month_wv.setCurrentItem(month - 1);
		OnWheelChangedListener monthLength = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				Calendar c = Calendar.getInstance();
				// Calendar months count from zero, like the month wheel's items, so item 1 is
				// February and the day wheel gets 29 entries in a leap year and 28 otherwise.
				c.set(1900 + year_wv.getCurrentItem(), month_wv.getCurrentItem(), 1);
				day_wv.setAdapter(new NumberAdapter(1, c.getActualMaximum(Calendar.DAY_OF_MONTH), "%02d"));
			}
		};
		// Builds the day wheel once before setCurrentItem, since day_wv has no adapter until this
		// runs.
		monthLength.onChanged(null, 0, 0);
		day_wv.setCurrentItem(day - 1);
		year_wv.addChangingListener(monthLength);
		month_wv.addChangingListener(monthLength);
		new AlertDialog.Builder(this).setTitle("选择出生日期").setView(view)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Items are turned back into values and zero-padded: year item 90, month
						// item 2 and day item 4 give 1990-03-05.
						update(null, null, null, String.format("%d-%02d-%02d", 1900 + year_wv.getCurrentItem(),
								month_wv.getCurrentItem() + 1, day_wv.getCurrentItem() + 1), null);
					}
				}).setNegativeButton("取消", null).show();
	}

	/**
	 * The picked picture is copied to a file, which updateUser sends as "head".
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or one without a content URI, does nothing.
		if (requestCode != PICK_HEAD || resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		// The same cache file is overwritten on each pick.
		File file = new File(getCacheDir(), "head.jpg");
		try {
			InputStream in = getContentResolver().openInputStream(data.getData());
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			// Copies in 8 KB chunks until read reports no more bytes.
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			in.close();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			UIHelper.t(_activity, "图片读取失败");
			return;
		}
		// Reached only when the copy finished without an exception.
		update(file, null, null, null, null);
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
		// Any refused call, detail or update, goes to the shared error handler and nothing is
		// redrawn.
		if (!res.isOK()) {
			ac.handleErrorCode(_activity, res.error_code);
		} else if ("getUserDetail".equals(tag)) {
			render(((UserDetailBean) res).getContent());
		} else if ("updateUser".equals(tag)) {
			UIHelper.t(_activity, "修改成功");
			loadDetail();
		}
	}

	private void render(UserDetailBean.UserContent user) {
		if (user == null) {
			return;
		}
		name = user.getName();
		address = user.getAddress();
		birthday = user.getBirthday();
		name_tv.setText(name);
		// Sex "1" and "2" map to the two labels; any other value shows blank.
		sex_tv.setText("1".equals(user.getSex()) ? "男" : "2".equals(user.getSex()) ? "女" : "");
		birthday_tv.setText(birthday);
		// "广东 广州 天河", skipping empty levels
		StringBuilder region = new StringBuilder();
		for (String part : new String[] { user.getProvince_name(), user.getCity_name(), user.getArea_name() }) {
			if (!TextUtils.isEmpty(part)) {
				// The separator is added only when something is already there, so a missing middle
				// level gives "A C" rather than a doubled space.
				region.append(region.length() > 0 ? " " : "").append(part);
			}
		}
		region_tv.setText(region);
		address_tv.setText(address);
		phone_tv.setText(user.getPhone());
		// No picture on the server shows the bundled default head.
		if (TextUtils.isEmpty(user.getHead_pic())) {
			head_iv.setImageResource(R.drawable.head1);
		} else {
			ac.setImage(head_iv, user.getHead_pic());
		}
		// Stored as app properties on every detail load, so they follow each accepted change.
		ac.setProperty("name", name);
		ac.setProperty("head_pic", user.getHead_pic());
	}

	/** Numbers from min to max as wheel items. */
	private static class NumberAdapter implements WheelAdapter {
		private final int min, max;
		private final String format;

		NumberAdapter(int min, int max, String format) {
			this.min = min;
			this.max = max;
			this.format = format;
		}

		@Override
		public int getItemsCount() {
			// Inclusive range: 1 to 12 gives 12 items.
			return max - min + 1;
		}

		@Override
		public String getItem(int index) {
			// Item index 0 is min, and the format pads months and days, so item 2 of 1..12 with
			// "%02d" is "03".
			return String.format(format, min + index);
		}

		@Override
		public int getMaximumLength() {
			// Width is the digit count of max, so 12 gives 2.
			return String.valueOf(max).length();
		}
	}
}

// Stand-in for the base library: the Application holding the signed-in user (kept in SharedPreferences),
// the API client registry, the chosen city, the device location setting and picture loading.
package dravilio.baselib.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.dravilio.fastdevelop.afinal.http.AjaxParams;
import com.dravilio.login.view.LoginActivity;

import java.io.InputStream;
import java.net.URLConnection;
import java.net.URL;

import dravilio.baselib.R;
import dravilio.baselib.api.ApiManager;
import dravilio.baselib.api.BaseApiClient;

public class AppContext extends Application {
	public static final String PAGE_SIZE = "10";
	private static final String CLIENT_KEY = "yayi-android";
	private static final String FILE_URL = "http://203.0.113.10/DoctorApp/file/";
	private static final String[] USER_KEYS = { "user_id", "access_token", "account", "name", "head_pic",
			"vip_info_id", "vip_endtime" };

	public ApiManager api = new ApiManager();
	public String user_id;
	public String access_token;
	public String account;
	public String vip_info_id = "";
	public String vip_endtime;
	public CityData p;
	public CityData city;
	public CityData area;
	public boolean addresschage;
	public String lon;
	public String lat;
	/** error_msg of the last answer that was not OK; handleErrorCode shows it. */
	public String lastErrorMsg;
	private final Handler main = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate() {
		super.onCreate();
		user_id = getProperty("user_id");
		access_token = getProperty("access_token");
		account = getProperty("account");
		vip_info_id = getProperty("vip_info_id");
		vip_endtime = getProperty("vip_endtime");
		// No GPS here: the device location is a setting.
		lon = System.getProperty("yayi.lon", "116.397");
		lat = System.getProperty("yayi.lat", "39.909");
	}

	private SharedPreferences prefs() {
		return getSharedPreferences("base_lib_user", MODE_PRIVATE);
	}

	/** A stored text, "" when none. */
	public String getProperty(String key) {
		return prefs().getString(key, "");
	}

	public void setProperty(String key, String value) {
		prefs().edit().putString(key, value).apply();
	}

	public void setBoolean(String key, boolean value) {
		prefs().edit().putBoolean(key, value).apply();
	}

	/** A stored flag, false when none. */
	public boolean getBoolean(String key) {
		return prefs().getBoolean(key, false);
	}

	/** Stores the user fields (user_id, access_token, account, vip_info_id, vip_endtime). */
	public void saveUserInfo() {
		setProperty("user_id", user_id);
		setProperty("access_token", access_token);
		setProperty("account", account);
		setProperty("vip_info_id", vip_info_id);
		setProperty("vip_endtime", vip_endtime);
	}

	public void clearUserInfo() {
		user_id = "";
		access_token = "";
		account = "";
		vip_info_id = "";
		vip_endtime = "";
		SharedPreferences.Editor editor = prefs().edit();
		for (String key : USER_KEYS) {
			editor.remove(key);
		}
		editor.apply();
	}

	public String getClientKey() {
		return CLIENT_KEY;
	}

	/** Fresh params carrying the client key and the signed-in user. */
	public AjaxParams getCAjaxParams() {
		AjaxParams params = new AjaxParams();
		params.put("client_key", getClientKey());
		params.put("user_id", user_id);
		params.put("access_token", access_token);
		return params;
	}

	public boolean isLogin() {
		return !TextUtils.isEmpty(user_id) && !TextUtils.isEmpty(access_token);
	}

	/** True when the user may use the features that need a signed-in user. */
	public boolean isAccess() {
		return isLogin();
	}

	/** True when signed in; otherwise opens the sign-in screen. */
	public boolean isRequireLogin(Context context) {
		if (isLogin()) {
			return true;
		}
		openLogin(context);
		return false;
	}

	private void openLogin(Context context) {
		Intent intent = new Intent(context, LoginActivity.class);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** Handles a not-OK answer; may be called from any thread. 1001 = not signed in. */
	public void handleErrorCode(final Context context, final int code) {
		final String msg = TextUtils.isEmpty(lastErrorMsg) ? "请求失败" : lastErrorMsg;
		main.post(() -> {
			if (code == 1001) {
				clearUserInfo();
				openLogin(context);
			} else {
				Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** Loads a picture off the main thread; a bare file name is a file on the server. */
	public void setImage(final ImageView iv, String url) {
		iv.setTag(R.id.base_lib_image_url, null);
		if (TextUtils.isEmpty(url)) {
			return;
		}
		final String full = BaseApiClient.rewrite(url.startsWith("http") ? url : FILE_URL + url);
		iv.setTag(R.id.base_lib_image_url, full);
		new Thread(() -> {
			try {
				URLConnection conn = new URL(full).openConnection();
				conn.setConnectTimeout(15000);
				conn.setReadTimeout(30000);
				InputStream in = conn.getInputStream();
				final Bitmap bmp = BitmapFactory.decodeStream(in);
				in.close();
				// Set only if the view still wants this picture (rows are reused).
				main.post(() -> {
					if (bmp != null && full.equals(iv.getTag(R.id.base_lib_image_url))) {
						iv.setImageBitmap(bmp);
					}
				});
			} catch (Exception e) {
				System.err.println("image " + full + ": " + e);
			}
		}).start();
	}

	public void setImage(ImageView iv, int resId) {
		iv.setTag(R.id.base_lib_image_url, null);
		iv.setImageResource(resId);
	}
}

/*
 * Subclass of the base app context that stores itself as a static instance in onCreate, then
 * initializes the login helper, the API client and the Baidu map SDK with itself as context.
 * startPush and stopPush save the "is_close_push" flag before starting or stopping Baidu push
 * work.
 */
package com.dravilio.yayi.app;

import com.baidu.android.pushservice.PushManager;
import com.baidu.mapapi.SDKInitializer;
import com.dravilio.login.utils.LoginLibHelp;
import com.dravilio.yayi.api.YayiApiClient;
import com.dravilio.yayi.configconstant.UrlConstant;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import dravilio.baselib.app.AppContext;

public class MAppContext extends AppContext {
	public final static UMSocialService mController = UMServiceFactory
			.getUMSocialService(UrlConstant.DESCRIPTOR);
	private static MAppContext mInstance;
	public static String t = "";

	/**
	 * Returns null until onCreate has assigned mInstance.
	 */
	public static MAppContext getInstance() {
		return mInstance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
		
		LoginLibHelp.init(this);
		YayiApiClient.init(this);
		SDKInitializer.initialize(this);
	}

	public void startPush() {
		setBoolean("is_close_push", false);

		PushManager.startWork(getApplicationContext(), 0,
				"YOUR_BAIDU_PUSH_API_KEY");
	}

	public void stopPush() {
		setBoolean("is_close_push", true);

		PushManager.stopWork(getApplicationContext());
	}
}

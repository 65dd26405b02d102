/*
 * Static helpers that cast the shared AppContext to the app's own MAppContext, or fetch the
 * YayiApiClient from its api field by class.
 */
package com.dravilio.yayi.utils;

import com.dravilio.yayi.api.YayiApiClient;
import com.dravilio.yayi.app.MAppContext;

import dravilio.baselib.app.AppContext;

/**
 * App相关工具类
 * 
 */
public class AppUtil {
	public static MAppContext getMAppContext(AppContext ac) {
		return (MAppContext) ac;
	}

	public static YayiApiClient getYayiApiClient(AppContext ac) {
		return ac.api.getApiClient(YayiApiClient.class);
	}
}

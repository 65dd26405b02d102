// Stand-in for the Umeng share service factory (needs no Context, safe in a static initializer).
package com.umeng.socialize.controller;

public class UMServiceFactory {
	public static UMSocialService getUMSocialService(String descriptor) {
		return new UMSocialService();
	}
}

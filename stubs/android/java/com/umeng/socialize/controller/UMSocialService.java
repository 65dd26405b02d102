// Stand-in for the Umeng share service: sharing is not rebuilt, the app only keeps a reference.
package com.umeng.socialize.controller;

public class UMSocialService {
}

package com.garrania.plugin;

import android.provider.Settings;

import com.garrania.support.App;
import com.hireal.utils.Util;

/** What the channel sign-in gives the game, and the device's values that its servers ask for. */
public class Bridge {
	private static String openId;
	private static String subChannel;
	private static String apkFrom;
	private static String accessToken;
	private static boolean sdkInit;

	public static String getOpenId() {
		return openId;
	}

	public static void setOpenId(String value) {
		openId = value;
	}

	public static String getSubChannel() {
		return subChannel;
	}

	public static void setSubChannel(String value) {
		subChannel = value;
	}

	public static String getApkFrom() {
		return apkFrom;
	}

	public static void setApkFrom(String value) {
		apkFrom = value;
	}

	public static String getAccessToken() {
		return accessToken;
	}

	public static void setAccessToken(String value) {
		accessToken = value;
	}

	public static void setSdkInit(boolean value) {
		sdkInit = value;
	}

	public static String getHashDeviceId() {
		return Util.getMD5(getIMEI());
	}

	/** Android closes the IMEI to apps, so the device's ANDROID_ID stands for it. */
	public static String getIMEI() {
		return Settings.Secure.getString(App.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getAppId() {
		return App.getMetaStr("APP_ID");
	}

	public static String getChannelId() {
		return App.getMetaStr("CHANNEL_ID");
	}
}

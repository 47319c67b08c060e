package com.mj.dollars;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

/**
 * 广告 SDK 的替身：每个方法只记下自己的名字
 */
public class AppConnect {
	private static final String TAG = "AppConnect";
	private static final AppConnect instance = new AppConnect();

	public static AppConnect getInstance(Context context) {
		return instance;
	}

	public void setCrashReport(boolean crashReport) {
		Log.i(TAG, "setCrashReport");
	}

	public void setAdForeColor(int color) {
		Log.i(TAG, "setAdForeColor");
	}

	public void showMiniAd(Context context, LinearLayout container, int seconds) {
		Log.i(TAG, "showMiniAd");
	}

	public void initPopAd(Context context) {
		Log.i(TAG, "initPopAd");
	}

	public void showPopAd(Context context) {
		Log.i(TAG, "showPopAd");
	}

	public void setPopAdBack(boolean back) {
		Log.i(TAG, "setPopAdBack");
	}

	public void initUninstallAd(Context context) {
		Log.i(TAG, "initUninstallAd");
	}

	public void showAppOffers(Context context) {
		Log.i(TAG, "showAppOffers");
	}

	public void close() {
		Log.i(TAG, "close");
	}
}

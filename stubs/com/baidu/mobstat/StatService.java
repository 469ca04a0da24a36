// Stand-in for Baidu's statistics: logs each event.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {

	private static String appKey;
	private static String channel;
	private static int sessionTimeOut;

	public static void setAppKey(String key) {
		appKey = key;
	}

	public static void setAppChannel(String appChannel) {
		channel = appChannel;
	}

	public static void setSessionTimeOut(int seconds) {
		sessionTimeOut = seconds;
	}

	/**
	 * Only logs here, whereas Baidu's StatService records the page session for its statistics.
	 */
	public static void onPause(Context context) {
		Log.v("StatService", "onPause " + appKey + " " + channel + " " + sessionTimeOut);
	}

	public static void onResume(Context context) {
		Log.v("StatService", "onResume " + appKey + " " + channel + " " + sessionTimeOut);
	}
}

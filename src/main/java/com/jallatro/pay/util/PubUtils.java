/*
 * Reads the SIM carrier from the IMSI's first five digits, the device ID, and named manifest
 * meta-data values. The meta-data values go through one helper that returns null on any failure.
 */
package com.jallatro.pay.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public class PubUtils {

	/** The SIM's carrier: 1 China Mobile, 2 China Unicom, 3 China Telecom, else 0. */
	public static int getIMSI(Context context) {
		String imsi = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
		// A null IMSI, or one under five characters, becomes the empty string, which matches no
		// case: "4600" gives 0.
		switch (imsi == null || imsi.length() < 5 ? "" : imsi.substring(0, 5)) {
		case "46000": case "46002": case "46004": case "46007": case "46008":
			return 1;
		case "46001": case "46006": case "46009":
			return 2;
		case "46003": case "46005": case "46011":
			return 3;
		default:
			return 0;
		}
	}

	public static String getImei(Context context) {
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
	}

	public static String getBDID(Context context) {
		return getMetaData(context, "BaiduMobAd_STAT_ID");
	}

	public static String getAppID(Context context) {
		return getMetaData(context, "APP_ID");
	}

	public static String getGameID(Context context) {
		return getMetaData(context, "GAME_ID");
	}

	/**
	 * Null or non-numeric text gives 0, the same result as a real "0".
	 */
	public static int parseInt(String text) {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String getMetaData(Context context, String name) {
		try {
			// Numeric meta-data comes back as a number, so String.valueOf turns it into text. A
			// missing package, or an absent metaData bundle, throws and is caught.
			Object value = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get(name);
			return value == null ? null : String.valueOf(value);
		} catch (Exception e) {
			return null;
		}
	}
}

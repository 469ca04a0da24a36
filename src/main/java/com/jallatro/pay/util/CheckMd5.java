/*
 * Returns the MD5 of the app's first signing certificate as lowercase hex, or null after printing
 * any failure.
 */
package com.jallatro.pay.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.math.BigInteger;
import java.security.MessageDigest;

public class CheckMd5 {

	public String getSignature(Context context) {
		try {
			byte[] cert = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
			// BigInteger drops leading zero digits, so %032x pads the hex back out to all 32
			// digits.
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(cert)));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}

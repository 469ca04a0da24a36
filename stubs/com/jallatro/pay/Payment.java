// Stand-in for the billing SDK: every order is unpaid.
package com.jallatro.pay;

import android.app.Activity;

public class Payment {

	private static final Payment instance = new Payment();

	public static Payment getInstance(Activity activity, int i) {
		return instance;
	}

	public void pay(int orderNo, int rmb, String text, String appkey, PayCallback callback) {
		callback.payResult(0, 0, "unpaid", "", "no billing service");
	}
}

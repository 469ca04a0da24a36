// Stand-in for the billing SDK's callback.
package com.jallatro.pay;

public interface PayCallback {

	void payResult(int payMode, int payAmount, String message, String extra, String errMsg);

	void payCardResult(String string, String string2, int payAmount, int spId, String errMsg);
}

/*
 * Constructed from an Activity; the constructor keeps no state.
 */
package com.jallatro.pay.util.update;

import android.app.Activity;

public class UpdateGame {

	public UpdateGame(Activity activity) {
	}
}

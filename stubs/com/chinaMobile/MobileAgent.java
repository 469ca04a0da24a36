// Stand-in for China Mobile's statistics: logs each event.
package com.chinaMobile;

import android.content.Context;
import android.util.Log;

public class MobileAgent {

	public static void onPause(Context context) {
		Log.v("MobileAgent", "onPause");
	}

	public static void onResume(Context context) {
		Log.v("MobileAgent", "onResume");
	}
}

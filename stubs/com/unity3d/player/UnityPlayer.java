// Stand-in for the Unity engine.
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

public class UnityPlayer {

	private final View view;

	public UnityPlayer(Activity activity) {
		view = new View(activity);
	}

	public Bundle getSettings() {
		return new Bundle();
	}

	public void init(int glesMode, boolean trueColor8888) {
	}

	public View getView() {
		return view;
	}

	public void quit() {
	}

	public void pause() {
		Log.v("UnityPlayer", "pause");
	}

	public void resume() {
		Log.v("UnityPlayer", "resume");
	}

	public void configurationChanged(Configuration newConfig) {
	}

	public void windowFocusChanged(boolean hasFocus) {
	}

	public boolean onKeyMultiple(int keyCode, int count, KeyEvent event) {
		return false;
	}

	/**
	 * Prints the message, whereas Unity's UnitySendMessage delivers it to the named GameObject's
	 * method in the engine.
	 */
	public static void UnitySendMessage(String object, String method, String message) {
		System.out.println("UnitySendMessage " + object + " " + method + " " + message);
	}
}

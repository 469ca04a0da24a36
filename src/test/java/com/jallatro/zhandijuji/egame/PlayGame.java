/*
 * Runs UnityPlayerNativeActivity under Robolectric and drives it by text lines. Each line either
 * names a public method with its arguments, or is "tap" plus a button text of the showing dialog.
 * After each line, call runs the main looper and prints return values, new toasts and any showing
 * dialog; the test class matches this output. launch must run first, because it sets activity and
 * phone.
 */
package com.jallatro.zhandijuji.egame;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.pm.Signature;
import android.os.*;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The start, Robolectric as the Android host: README.md. */
@RunWith(RobolectricTestRunner.class)
public class PlayGame {

	ActivityController<UnityPlayerNativeActivity> controller;
	UnityPlayerNativeActivity activity;
	ShadowTelephonyManager phone;
	/**
	 * Holds the toast last printed, so each toast is reported only once.
	 */
	private Object toast;

	/** A phone loads NativeActivity's native library, and signs the app. */
	@Implements(NativeActivity.class)
	public static class Host extends ShadowActivity {

		@RealObject
		private Activity activity;

		@Implementation
		protected void onCreate(Bundle savedInstanceState) {
			// Gives the package a certificate before the app's onCreate runs, so a read of
			// signatures[0], as CheckMd5 does, finds one.
			shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures = new Signature[] {new Signature("3082")};
			// Calls Activity.onCreate itself, skipping the body of NativeActivity's own onCreate.
			Shadow.directlyOn(activity, Activity.class, "onCreate", ClassParameter.from(Bundle.class, savedInstanceState));
		}
	}

	@Test
	public void play() throws Exception {
		launch();
		phone.setSubscriberId(System.getProperty("imsi"));
		phone.setDeviceId(System.getProperty("imei"));
		// An empty line invokes nothing, but it settles startup work and prints its toasts and
		// dialogs.
		call("");
		for (Scanner in = new Scanner(System.in, "UTF-8"); in.hasNextLine(); ) {
			call(in.nextLine());
		}
	}

	void launch() {
		ShadowLog.stream = System.out;
		controller = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup();
		activity = controller.get();
		phone = shadowOf(activity.getSystemService(TelephonyManager.class));
	}

	void call(String line) throws Exception {
		String[] words = line.trim().split("\\s+");
		for (Method method : activity.getClass().getMethods()) {
			// Every public method with this name and argument count is invoked, inherited ones
			// included.
			if (method.getName().equals(words[0]) && method.getParameterCount() == words.length - 1) {
				Object[] args = new Object[words.length - 1];
				for (int i = 0; i < args.length; i++) {
					// Only int parameters are parsed: "getCharge 30" passes 30. Other parameter
					// types get the word as a String.
					args[i] = method.getParameterTypes()[i] == int.class ? (Object) Integer.valueOf(words[i + 1]) : words[i + 1];
				}
				System.out.println("returns " + method.invoke(activity, args));
			}
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// BUTTON_NEUTRAL, NEGATIVE and POSITIVE are -3, -2 and -1, so which visits all three
		// buttons. A click that dismisses the dialog ends the loop.
		for (int which = AlertDialog.BUTTON_NEUTRAL; which < 0 && dialog != null && dialog.isShowing(); which++) {
			if (line.trim().equals("tap " + dialog.getButton(which).getText())) {
				dialog.getButton(which).performClick();
			}
		}
		// Ten rounds of idling the main looper and sleeping 50 ms give background threads about
		// half a second to post their results.
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		if (ShadowToast.getLatestToast() != toast) {
			toast = ShadowToast.getLatestToast();
			System.out.println("toast " + ShadowToast.getTextOfLatestToast());
		}
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("dialog " + shadowOf(dialog).getMessage() + " [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText()
					+ "] [" + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
		}
	}
}

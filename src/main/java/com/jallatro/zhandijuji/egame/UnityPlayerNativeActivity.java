/*
 * Runs the Unity player inside a NativeActivity and exposes methods the game calls to pay, exit,
 * read package and device data, and reach the game server. onCreate builds the player view and
 * then calls initPay, which stores the activity and a Handler in static fields, creates the
 * Payment instance, sets up statistics, posts a login message and starts ZdzlManager. Results go
 * back to the game as "code|message" strings through UnityPlayer.UnitySendMessage. The pay and
 * exit throttles depend on the static timestamps payTime and iseixtTime.
 */
package com.jallatro.zhandijuji.egame;

import android.app.Activity;
import android.app.NativeActivity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;

import com.baidu.mobstat.StatService;
import com.chinaMobile.MobileAgent;
import com.pxiaoao.GameClient;
import com.unity3d.player.UnityPlayer;
import com.jallatro.client.MessageManager;
import com.jallatro.pay.Payment;
import com.jallatro.pay.PayCallback;
import com.jallatro.pay.util.CheckMd5;
import com.jallatro.pay.util.PubUtils;
import com.jallatro.pay.util.update.UpdateGame;

public class UnityPlayerNativeActivity extends NativeActivity{
	protected UnityPlayer mUnityPlayer; 
	UpdateGame uGame;
	static Activity mContext = null;
	/**
	 * Created in initPay on the thread that runs onCreate, so posted Runnables run there;
	 * ZdzlManager also posts its Unity messages through this field, so it must be set before
	 * server replies arrive.
	 */
	static Handler mHandler;
	/**
	 * Passed as the first argument of Payment.pay and post-incremented, so the first request uses
	 * 0.
	 */
	static int payNumber = 0;
	/**
	 * Starts at 0, so the first showPaySDK call is never throttled.
	 */
	static long payTime = 0;
	/**
	 * Replaced in statistics() whenever PubUtils.getBDID returns a non-null value.
	 */
	public static String apikey = "YOUR_BAIDU_STAT_APP_KEY";
	public static String vsersion = "2.0.0";
	public String mUnityCallBackGameObjectName;
	public String mUnityCallBackGameObjectMethodName;
	/**
	 * Exit throttle timestamp; starting at 0 lets the first exitGame call through.
	 */
	public static long iseixtTime = 0;
	
	/**
	 * The order matters: statistics, onLoginEvent and getAppid read mContext, and payment must be
	 * assigned before onLoginEvent so that getAppid returns PubUtils.getAppID rather than "1000".
	 */
	public void initPay(Activity activity,int i){
		mContext = activity;
		mHandler = new Handler();
		payment = Payment.getInstance(mContext, i);
		uGame = new UpdateGame(this);
		statistics();
		onLoginEvent(this);
		putAppid();
		initServer(mContext);
	}
	/**
	 * 服务器
	 */
	public ZdzlManager manager ; 
	
	/**
	 * getInstance registers the reply handlers on its first call, before these requests go out;
	 * the replies arrive in ZdzlManager's callbacks.
	 */
	public void initServer(Activity activity){
		manager = ZdzlManager.getInstance(activity);
		GameClient.getInstance().loginMac();
		manager.zdzlChargeActInfo();
		manager.getActivityList();
	}


	@Override 
	protected void onCreate(Bundle savedInstanceState)
	{
		// Window features must be requested before any content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Passing null detaches NativeActivity's own surface callback, so rendering comes from the
		// Unity view set below.
		getWindow().takeSurface(null);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		getWindow().setFormat(PixelFormat.RGB_565); 
		
		mUnityPlayer = new UnityPlayer(this);
		// The status bar is hidden unless the player settings explicitly set hide_status_bar to
		// false.
		if (mUnityPlayer.getSettings ().getBoolean ("hide_status_bar", true))
			getWindow ().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN, 
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		int glesMode = mUnityPlayer.getSettings().getInt("gles_mode", 1);
		mUnityPlayer.init(glesMode, false);
		
		View playerView = mUnityPlayer.getView();
		setContentView(playerView);
		playerView.requestFocus();

		// Runs only after the player view exists, so the server and payment setup start once Unity
		// is running.
		initPay(this,-1);

	}
	
	/**
	 * Returns 0 when the package lookup fails.
	 */
	public int getVserionCode(String info){
		int versionCode = 0;
	    try {
			versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}  
	    return versionCode;
	}

	/**
	 * The incoming argument is overwritten; "" is returned if the lookup fails.
	 */
	public String getVserionName(String version){
	    version = "";
	    try {
			version = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} 
		return version;
	}
	
	public String getGamePackageName(String name){
		return this.getPackageName();
	}

    public int getImsi(String imsi) {
      
		return PubUtils.getIMSI(this);
    } 
    
    public String getImei(String imei) {
      
        return PubUtils.getImei(this);
    } 
    
	static Payment payment;
	
	public static void statistics(){
		if (PubUtils.getBDID(mContext) != null) {
			apikey = PubUtils.getBDID(mContext);
		}
		StatService.setAppKey(apikey);
		StatService.setAppChannel(PubUtils.getAppID(mContext));
		StatService.setSessionTimeOut(30);
	}
	
	public void putAppid(){
	} 
	
	/**
	 * Builds the MessageManager from the signing signature, the channel id from getAppid and the
	 * parsed game id, then posts "login_1"; always returns 0.
	 */
	public int onLoginEvent(Context activity){
		String key = new CheckMd5().getSignature(activity);
		String cid = getAppid("");
		MessageManager.getInstance().init(activity, PubUtils.parseInt(PubUtils.getGameID(activity)), cid,key);
		MessageManager.getInstance().postMsg("login_1", "");
		
		return 0;
	}
	
	public String getAppid(String temp){
		// Before payment is created this yields "1000" instead of the configured id.
		return payment != null ? PubUtils.getAppID(mContext) : "1000";
		
	}
	
	//计费
	public int showPaySDK(String gameObject, String method, String appkey,
			int rmb, String text) {
		// These fields are shared by every pending callback, so a new call changes where an
		// earlier payment's result is reported.
		this.mUnityCallBackGameObjectName = gameObject;
		this.mUnityCallBackGameObjectMethodName = method;
		try {
			// Example: payTime at 10,000 ms and a call at 14,000 ms gives a difference of 4000,
			// which is at most 5000, so the call is rejected with "2|fail"; at 15,001 ms it
			// proceeds.
			if (System.currentTimeMillis() - payTime <= 5000) { 
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						UnityPlayer.UnitySendMessage(
								mUnityCallBackGameObjectName,
								mUnityCallBackGameObjectMethodName, "2|"+"fail");
						Toast.makeText(mContext, "亲，您的操作太频繁啦~~~", Toast.LENGTH_SHORT).show();	 
					}
				});
				return 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only an IMSI result of exactly 3 may pay; every other value is answered with "2|fail"
		// and a toast.
		if (PubUtils.getIMSI(mContext) != 3) {
			mHandler.post(new Runnable() {
				
				@Override
				public void run() {
					UnityPlayer.UnitySendMessage(
							mUnityCallBackGameObjectName,
							mUnityCallBackGameObjectMethodName, "2|"+"fail");
					Toast.makeText(mContext, "亲，此道具购买仅支持电信手机用户！", Toast.LENGTH_SHORT).show();					
				}
			});
			return 0;
		}
			
		mHandler.post(new Runnable() {

			@Override
			public void run() {

				// The payment runs on mHandler's thread; rmb, text and appkey are captured from
				// the call.
				payment.pay(payNumber++, rmb, text, appkey,  new PayCallback() {
					
					@Override
					public void payResult(int payMode, int payAmount,
							String message, String extra, String errMsg) {	
						Log.v("", "succ=="+payMode+","+"="+payAmount+","+"="+message+","+"="+mUnityCallBackGameObjectName+","+"="+mUnityCallBackGameObjectMethodName);
						// Only a result with payAmount 0 starts the 5000 ms throttle window.
						if (payAmount == 0) {	
							payTime =  System.currentTimeMillis(); 
						} 
						// For example, payAmount 0 with message "ok" reaches the game as "0|ok".
						UnityPlayer.UnitySendMessage(
								mUnityCallBackGameObjectName, 
								mUnityCallBackGameObjectMethodName, payAmount+"|"+message	//返回给游戏
								);
													
					}
										
					@Override
					public void payCardResult(String string, String string2,int payAmount,
							int spId, String errMsg) {
					}
				});		
			}
		});
		return 0;
	}

	
	protected void onDestroy ()
	{
		// The player is shut down before the activity finishes being destroyed.
		mUnityPlayer.quit();
		super.onDestroy();
	}
	
	@Override protected void onPause()
	{
		super.onPause();				
		mUnityPlayer.pause();
		
		// Statistics are paused only after initPay has set mContext; an exception from MobileAgent
		// is caught so that pausing still completes.
		if (mContext != null) {
			StatService.onPause(mContext);	
			try {
				MobileAgent.onPause(mContext);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.v("", "onPause_java"); 
		}
	}
	
	@Override protected void onResume()
	{
		super.onResume();
		mUnityPlayer.resume();
		if (mContext != null) {
			StatService.onResume(mContext);
			try {
				MobileAgent.onResume(mContext);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.v("", "onPause_java");
		}
	}
	
	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}
	
	@Override public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Only ACTION_MULTIPLE events go straight to Unity; all other key events take the normal
		// dispatch path.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.onKeyMultiple(event.getKeyCode(), event.getRepeatCount(), event);
		return super.dispatchKeyEvent(event);
	}
	public int exitGame(String gameObject){
		 
		 // A second call within 2000 ms of the last accepted one does nothing; every call still
		 // returns 0.
		 if (System.currentTimeMillis() - iseixtTime >= 2000) {
			iseixtTime =  System.currentTimeMillis();
			
			// EgamePay is initialised again on each accepted call, before its exit dialog is shown
			// on mHandler's thread.
			EgamePay.init(this);
			mHandler.post(new Runnable() {
	            @Override
	            public void run() {
	            	EgamePay.exit(mContext, new EgameExitListener() {
	    				@Override
	    				public void cancel() {
	    				}
	    				@Override
	    				public void exit() {
	    					finish();
	    					System.exit(0);
	    					System.out.println("1111111111111111111111111");
	    				}
	    			});
	            }
	        });
		}
		return 0;
	}
	
	public String getCharge(String money) {
		// A value that is not an integer makes parseInt throw, and manager is null until
		// initServer has run; the method returns "" in every case.
		manager.zdzlChargeSubmit(Integer.parseInt(money));
		System.out.print("==============================================================="+money);
		Log.v("haha", money);
		return "";
	}
	
	public String LinkServer(String number) {
		// The reply comes back through the ZdzlChargeActInfoDo handler, which forwards the state
		// to Unity's ShowRanking.
		manager.zdzlChargeActInfo();
		return "";
	}
}

/*
 * Wraps the GameClient singleton. On the first getInstance call it points the client at the server
 * address and registers one handler for each server reply; its other methods only send requests,
 * and the answers arrive through those handlers. The charge-activity state and the activity list
 * are forwarded to the Unity object "MMSDK", posted on UnityPlayerNativeActivity.mHandler, so that
 * static field must already be set. Login and charge-submit replies are only printed.
 */
package com.jallatro.zhandijuji.egame;

import android.content.Context;

import com.pxiaoao.GameClient;
import com.pxiaoao.doAction.activity.GameActivityHolidayDo;
import com.pxiaoao.doAction.user.ILoginMacDo;
import com.pxiaoao.doAction.user.IDroppedDo;
import com.pxiaoao.doAction.zdzl.ZdzlChargeActInfoDo;
import com.pxiaoao.doAction.zdzl.ZdzlChargeSubmitDo;
import com.pxiaoao.pojo.activity.GameActivity;
import com.pxiaoao.util.Utils;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZdzlManager {

	/**
	 * Used only when the system property zdzl.url is not set.
	 */
	private static final String URL = "http://203.0.113.1:86/client/index.jsp";

	private static GameClient client;

	private static ZdzlManager instance = null;

	private HashMap activityMap = new HashMap();

	/**
	 * The context is used only on the first call; later calls return the existing instance and
	 * ignore it.
	 */
	public static ZdzlManager getInstance(Context context) {
		if (instance == null) {
			instance = new ZdzlManager();
			client = GameClient.getInstance().init(System.getProperty("zdzl.url", URL), context);
			// Because this call sits inside the null check, the handlers are registered exactly
			// once for each instance.
			instance.initAction();
		}
		return instance;
	}

	public void getActivityList() {
		client.getAllActivityList();
	}

	public void initAction() {

		client.doZdzlChargeSubmit(new ZdzlChargeSubmitDo() {

			@Override
			public void zdzlChargeSubmit(String mac, int money) {
				System.out.println("mac:" + mac);
				System.out.println("money:" + money);
			}

		});

		client.doZdzlChargeActInfo(new ZdzlChargeActInfoDo() {

			@Override
			public void zdzlChargeActInfo(int gameId, int channelId, int state) {
					// The state is sent as text, so state 1 reaches ShowRanking as "1"; the
					// printed label treats 0 as off and 1 as on.
					UnityPlayerNativeActivity.mHandler.post(new Runnable() {
						@Override
						public void run() {
							UnityPlayer.UnitySendMessage("MMSDK", "ShowRanking", String.valueOf(state));} });	
				System.out.println("gameId:" + gameId);
				System.out.println("channelId" + channelId);
				System.out.println("state(0关闭,1开启):" + state);
			}
		});

		client.callBack_AllActivityList(new GameActivityHolidayDo() {

			@Override
			public void doGameActities(List list) {
				
				// Each GameActivity becomes one object with type, dates, title, content and g1 to
				// g5; an empty list yields "[]".
				JSONArray array = new JSONArray();
				
				for (Iterator iterator = list.iterator(); iterator.hasNext();) {
					GameActivity ga = (GameActivity) iterator.next();
					JSONObject json = new JSONObject();
					// A JSONException leaves that object partly filled, but the object is still
					// appended to the array.
					try {
						json.put("type", ga.getType());
						json.put("startDate", Utils.dateToExactString(ga.getStartDate()));
						json.put("endDate", Utils.dateToExactString(ga.getEndDate()));
						json.put("title", ga.getTitle());
						json.put("content", ga.getContent());
						json.put("g1", ga.getG1());
						json.put("g2", ga.getG2());
						json.put("g3", ga.getG3());
						json.put("g4", ga.getG4());
						json.put("g5", ga.getG5());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					array.put(json);
				}
				// The string is built before posting, so the Runnable sends a fixed snapshot of
				// the list.
				final String json = array.toString();
					UnityPlayerNativeActivity.mHandler.post(new Runnable() {
						@Override
						public void run() {
							UnityPlayer.UnitySendMessage("MMSDK", "ShowJson", json);
						}
					});
			}

		});
		
		client.callBack_Dropped(new IDroppedDo() {
			@Override
			public void doDropped() {
			}
		});

		client.callBack_LoginMac(new ILoginMacDo() {
			@Override
			public void doLoginMac(long result) {
				System.out.println(result);
				// Only a positive result logs success; any other value is printed and nothing more
				// happens.
				if(result>0){
					System.out.println("登陆成功");
				}
			}
		});

	}

	/**
	 * The request's answer goes to the ZdzlChargeActInfoDo handler registered in initAction.
	 */
	public void zdzlChargeActInfo() {
		client.zdzlChargeActInfo();
	}

	/**
	 * The answer only reaches the ZdzlChargeSubmitDo handler, which prints the mac and the amount.
	 */
	public void zdzlChargeSubmit(int money) {
		client.zdzlChargeSubmit(money);
	}
}

// Replacement for the game-server client, over HTTP.
package com.pxiaoao;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.pxiaoao.doAction.activity.GameActivityHolidayDo;
import com.pxiaoao.doAction.user.*;
import com.pxiaoao.doAction.zdzl.*;
import com.pxiaoao.pojo.activity.GameActivity;

import java.net.URL;
import java.util.*;

import org.json.JSONArray;

public class GameClient {

	private static final GameClient instance = new GameClient();
	private String url;
	private String mac;
	private ZdzlChargeSubmitDo chargeSubmitDo;
	private ZdzlChargeActInfoDo chargeActInfoDo;
	private GameActivityHolidayDo activityListDo;
	private IDroppedDo droppedDo;
	private ILoginMacDo loginMacDo;

	private interface Answer {
		void take(Scanner answer) throws Exception;
	}

	public static GameClient getInstance() {
		return instance;
	}

	public GameClient init(String url, Context context) {
		this.url = url;
		mac = context.getApplicationContext().getSystemService(WifiManager.class).getConnectionInfo().getMacAddress();
		return this;
	}

	public void doZdzlChargeSubmit(ZdzlChargeSubmitDo callback) {
		chargeSubmitDo = callback;
	}

	public void doZdzlChargeActInfo(ZdzlChargeActInfoDo callback) {
		chargeActInfoDo = callback;
	}

	public void callBack_AllActivityList(GameActivityHolidayDo callback) {
		activityListDo = callback;
	}

	public void callBack_Dropped(IDroppedDo callback) {
		droppedDo = callback;
	}

	public void callBack_LoginMac(ILoginMacDo callback) {
		loginMacDo = callback;
	}

	public void loginMac() {
		send("loginMac", "", answer -> loginMacDo.doLoginMac(answer.nextLong()));
	}

	public void zdzlChargeActInfo() {
		send("zdzlChargeActInfo", "", answer -> chargeActInfoDo.zdzlChargeActInfo(answer.nextInt(), answer.nextInt(), answer.nextInt()));
	}

	public void zdzlChargeSubmit(int money) {
		send("zdzlChargeSubmit", "&" + money, answer -> chargeSubmitDo.zdzlChargeSubmit(answer.next(), answer.nextInt()));
	}

	public void getAllActivityList() {
		send("getAllActivityList", "", answer -> {
			JSONArray array = new JSONArray(answer.useDelimiter("\\A").next());
			List<GameActivity> list = new ArrayList<>();
			for (int i = 0; i < array.length(); i++) {
				list.add(new GameActivity(array.getJSONObject(i)));
			}
			activityListDo.doGameActities(list);
		});
	}

	private void send(String call, String arguments, Answer handler) {
		new Thread(() -> {
			try (Scanner answer = new Scanner(new URL(url + "?" + call + "&" + mac + arguments).openStream(), "UTF-8")) {
				handler.take(answer);
			} catch (Exception e) {
				droppedDo.doDropped();
			}
		}).start();
	}
}

/*
 * Tests the game activity end to end. One local GameServer serves every test, and its URL property
 * is set before any launch. Each test captures stdout, launches through PlayGame, drives the
 * activity with call lines and asserts on the printed output.
 */
package com.jallatro.zhandijuji.egame;

import static org.junit.Assert.*;

import android.view.ViewGroup;

import com.pxiaoao.GameServer;

import java.io.*;
import java.nio.file.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerNativeActivityTest {

	private static final String BUY = "showPaySDK Shop OnPay key 10 gold";
	private static GameServer server;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PlayGame host = new PlayGame();

	@BeforeClass
	public static void startServer() throws Exception {
		// Port "0" lets the system pick a free port, which is read back for zdzl.url. The next
		// three values are the game ID, channel ID and charge state, which GameServer returns for
		// zdzlChargeActInfo.
		server = new GameServer("0", "7", "8001", "1", "stubs/activities.json");
		System.setProperty("zdzl.url", "http://127.0.0.1:" + server.http.getAddress().getPort() + "/");
	}

	@Before
	public void launch() {
		// Must run before launch, because launch points ShadowLog.stream at System.out and so at
		// this buffer.
		System.setOut(new PrintStream(out));
		host.launch();
	}

	private void expect(String call, String... texts) throws Exception {
		host.call(call);
		for (String text : texts) {
			// Up to ten empty calls, about half a second each, give answers from server threads
			// time to arrive.
			for (int i = 0; i < 10 && !out.toString().contains(text); i++) {
				host.call("");
			}
			assertTrue(out.toString(), out.toString().contains(text));
		}
	}

	@Test
	public void startShowsThePlayerAndReportsToStatisticsAndTheServer() throws Exception {
		assertEquals(host.activity.mUnityPlayer.getView(), ((ViewGroup) host.activity.findViewById(android.R.id.content)).getChildAt(0));
		expect("", "onResume YOUR_BAIDU_STAT_APP_KEY 80010001 30", "login_1  5001 80010001", "登陆成功",
				"ShowJson " + new String(Files.readAllBytes(Paths.get("stubs/activities.json")), "UTF-8").trim());
	}

	@Test
	public void pauseAndResumeReachThePlayer() throws Exception {
		out.reset();
		host.controller.pause().resume();
		expect("", "UnityPlayer: pause", "UnityPlayer: resume");
	}

	@Test
	public void buyingNeedsChinaTelecomAndWaitsAfterAnUnpaidResult() throws Exception {
		// Prefix 46000 is carrier 1 and is refused. Prefix 46003 is carrier 3, so the purchase
		// reaches Payment, which answers unpaid. Buying again straight afterwards is refused as
		// too frequent.
		host.phone.setSubscriberId("460001234567890");
		expect(BUY, "Shop OnPay 2|fail", "仅支持电信手机用户");
		host.phone.setSubscriberId("460031234567890");
		expect(BUY, "Shop OnPay 0|unpaid");
		expect(BUY, "您的操作太频繁");
	}

	@Test
	public void exitAsksAndCancelKeepsPlaying() throws Exception {
		expect("exitGame x", "dialog 确定要退出游戏吗？ [退出] [取消]");
		host.call("tap 取消");
		assertFalse(host.activity.isFinishing());
	}

	@Test
	public void linkServerSendsTheChargeStateAndChargesAreRecorded() throws Exception {
		// Waits for the startup ShowRanking before clearing the output, so the next one must come
		// from LinkServer.
		expect("", "ShowRanking 1");
		out.reset();
		expect("LinkServer 1", "ShowRanking 1");
		expect("getCharge 30", "money:30");
		// Charges are keyed by the MAC that GameClient sends, here the emulated Wi-Fi address.
		assertEquals(30, (int) server.charges.get("02:00:00:00:00:00"));
	}

	@Test
	public void answersForUnityWithTheCarrierFromTheImsi() {
		assertEquals(2, host.activity.getVserionCode(""));
		// Prefixes 46007, 46009 and 46011 give 1, 2 and 3. Prefix 46010 is in no list, and the
		// short and null IMSIs also give 0.
		String[] imsis = {"460071", "460091", "460111", "460101", "4600", null};
		int[] carriers = {1, 2, 3, 0, 0, 0};
		for (int i = 0; i < imsis.length; i++) {
			host.phone.setSubscriberId(imsis[i]);
			assertEquals(imsis[i], carriers[i], host.activity.getImsi(""));
		}
	}
}

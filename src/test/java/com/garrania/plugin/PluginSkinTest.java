/*
 * Robolectric tests that build the real GameActivity, wait until its plug-in logs a successful
 * init, and then drive the plug-in as the game's Lua would. Each test then checks what reached the
 * recording Lua bridge, the local GameServer and the SDK classes. The set-up sends HTTP through
 * GameServer by making it the proxy, gives the emulated device an ANDROID_ID, resets the channel
 * type and payment outcome, and clears the Lua log. await runs the main looper while other threads
 * finish, and luaValue extracts the argument of a Lua call.
 */
package com.garrania.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.garrania.support.GameActivity;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import gameserver.GameServer;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The game's Activity starts the real plug-in; each test plays the game's Lua against the stand-ins in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class PluginSkinTest {
	/**
	 * Relaxed JSON with unquoted keys, as the game sends it; the SDK should receive the
	 * percent-encoded product_name as "60 Gems", amount 60 as count and rmb 6 as amount.
	 */
	private static final String ORDER = "{zoneid:1,serverName:S1,userName:Ann,app_user_id:42,userLv:10,vipLv:2,orderid:o-1,"
			+ "product_name:'60%20Gems',amount:60,rmb:6,product_id:gems60}";
	/**
	 * Static, so one server serves every test in the class; the proxy host is set only when it is
	 * created, but the port is set before each test because one test points it at port 1.
	 */
	private static GameServer server;
	private final List<String> lua = Cocos2dxLuaJavaBridge.calls;
	private PluginSkin plugin;

	@Before
	public void startGameAndSignIn() throws Exception {
		if (server == null) {
			server = new GameServer();
			System.setProperty("http.proxyHost", "127.0.0.1");
		}
		System.setProperty("http.proxyPort", String.valueOf(server.http.getAddress().getPort()));
		// the emulated device has no ANDROID_ID of its own
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f00d3a2b4c6d8");
		// These are static singletons, so each test resets them after an earlier test may have
		// left type 77 or pays set to true.
		Extend.getInstance().channelType = 9;
		Payment.getInstance().pays = false;
		plugin = Robolectric.buildActivity(GameActivity.class).setup().get().plugin;
		// Init finishes asynchronously, so the test waits for the logged success instead of
		// asserting at once.
		await(() -> initCompletes(true) == 1);
		// lua is the bridge's shared static list; clearing it leaves only this test's own calls.
		lua.clear();
	}

	private static long initCompletes(boolean success) {
		// Counted rather than just found, so a test that signs in again can wait for the second
		// success.
		return ShadowLog.getLogsForTag("GameActivity").stream().filter(log -> log.msg.equals("initComplete(" + success + ")")).count();
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		// Up to 500 rounds of 10 ms, about five seconds, each running queued main-looper tasks;
		// the assertion below fails the test if the condition still does not hold.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	/** The value that reached the Lua function or global of that name. */
	private String luaValue(String function) throws InterruptedException {
		// The prefix includes "(", so "7" does not match a call to 77; for "7({...})" the
		// substring below returns "{...}".
		await(() -> lua.stream().anyMatch(call -> call.startsWith(function + "(")));
		String call = lua.stream().filter(c -> c.startsWith(function + "(")).findFirst().get();
		return call.substring(function.length() + 1, call.length() - 1);
	}

	@Test
	public void startSignsInThroughTheChannel() throws Exception {
		// the set-up waited for initComplete(true)
		assertTrue(server.signedIn.contains(Bridge.getOpenId()));
		// The openId has the form channelType@uid, the same way GameServer records checked
		// sign-ins, so the lookup above can succeed.
		assertTrue(Bridge.getOpenId().startsWith("9@guest-"));
		assertEquals("qkguest", Bridge.getApkFrom());
		// The install event is sent on its own thread, so the test waits; the install id is the
		// MD5 of the ANDROID_ID.
		await(() -> server.events.contains("event=install&install=" + Bridge.getHashDeviceId() + "&channel=qkguest"));
	}

	@Test
	public void loginHandsTheTokenServiceReplyToLua() throws Exception {
		String openId = Bridge.getOpenId();
		Bridge.setOpenId(null); // not signed in yet: the token service refuses, the callback still comes
		plugin.login("s1", 8);
		assertEquals("", luaValue("8"));
		assertFalse(lua.stream().anyMatch(call -> call.startsWith("_G_LOGIN_SET_RESULT(")));

		Bridge.setOpenId(openId);
		plugin.login("s1", 7);
		String reply = luaValue("7");
		assertTrue(reply.startsWith("{\"feedback\":1000,\"openId\":\"" + openId + "\""));
		// On success, the same reply goes both to the callback and to the global
		// _G_LOGIN_SET_RESULT.
		assertEquals(reply, luaValue("_G_LOGIN_SET_RESULT"));
	}

	@Test
	public void preLoginHandsTheReplyToTheListener() throws Exception {
		String[] result = new String[1];
		plugin.preLogin(GameActivity.instance, "", reply -> result[0] = reply);
		await(() -> result[0] != null);
		assertTrue(result[0].startsWith("{\"feedback\":1000,\"openId\":\"" + Bridge.getOpenId() + "\""));
	}

	@Test
	public void switchAccountFromTheGameSignsInAgain() throws Exception {
		Extend.getInstance().channelType = 77; // a type that channel.json does not name
		plugin.switchAccount("", 3);
		await(() -> initCompletes(true) == 2);
		// Switching first tells Lua to return to the login panel, before any other call.
		assertEquals("_G_LOGOUTTO_LOGINPANEL()", lua.get(0));
		assertTrue(server.signedIn.contains(Bridge.getOpenId()));
		assertTrue(Bridge.getOpenId().startsWith("77@guest-"));
		assertEquals("hqk", Bridge.getApkFrom());

		System.setProperty("http.proxyPort", "1"); // the game's server is out of reach: the game hears of it
		plugin.switchAccount("", 3);
		// With the server out of reach, init reports false, and this is the first false logged in
		// the test.
		await(() -> initCompletes(false) == 1);
	}

	@Test
	public void switchAccountFromTheSdkMenuLogsTheNewGuestIn() throws Exception {
		String openId = Bridge.getOpenId();
		User.getInstance().switchAccountFromMenu();
		String reply = luaValue("_G_LOGIN_CALLBACK");
		assertTrue(reply.startsWith("{\"feedback\":1000,\"openId\":\"" + Bridge.getOpenId() + "\""));
		assertFalse(openId.equals(Bridge.getOpenId()));
		// The sequence is exact: a logout to the login panel, then the same reply to both globals,
		// with no numbered callback because the switch did not start from Lua.
		assertEquals(Arrays.asList("_G_LOGOUTTO_LOGINPANEL()", "_G_LOGIN_SET_RESULT(" + reply + ")", "_G_LOGIN_CALLBACK(" + reply + ")"), lua);
	}

	@Test
	public void purchaseAnswersLuaPaidOrNot() throws Exception {
		plugin.purchase(ORDER, 5);
		// pays is false from the set-up, so the SDK cancels and Lua gets errorno -2.
		assertEquals(-2, new JSONObject(luaValue("5")).getInt("errorno"));
		// Cleared so that luaValue("5") below finds the second answer and not the first.
		lua.clear();

		Payment.getInstance().pays = true;
		plugin.purchase(ORDER, 5);
		JSONObject answer = new JSONObject(luaValue("5"));
		assertEquals(0, answer.getInt("errorno"));
		assertEquals("o-1", answer.getString("orderid"));
		OrderInfo order = Payment.getInstance().order;
		assertEquals("60 Gems", order.goodsName);
		assertEquals(60, order.count);
		assertEquals(6, order.amount);
	}

	@Test
	public void payCallbackPassesOnTheGamesResult() throws Exception {
		plugin.purchase(ORDER, 5);
		lua.clear();
		// The cancelled purchase's answer was cleared; payCallback(1) then answers the same
		// function 5, now with errorno 0.
		plugin.payCallback(1);
		assertEquals(0, new JSONObject(luaValue("5")).getInt("errorno"));
	}

	@Test
	public void reportRoleReachesTheSdk() {
		// reportType 0 is reported as a newly created role; without a zoneName, serverName comes
		// through as "".
		plugin.reportloginGameRole("{reportType:0,zoneId:3,roleId:42,roleCTime:1700000000}");
		GameRoleInfo role = User.getInstance().roleInfo;
		assertTrue(User.getInstance().roleCreated);
		assertEquals(Arrays.asList("3", "42", "1700000000", ""), Arrays.asList(role.serverID, role.gameRoleID, role.roleCreateTime, role.serverName));

		plugin.reportloginGameRole("{reportType:1,zoneId:3,roleId:42,roleCTime:1700000000,zoneName:North,roleName:Ann,"
				+ "roleGold:500,vipLv:2,roleLevel:10,guildName:Owls,guildId:7,fightingCapacity:900}");
		role = User.getInstance().roleInfo;
		assertFalse(User.getInstance().roleCreated);
		assertEquals(Arrays.asList("3", "North", "Ann", "10"), Arrays.asList(role.serverID, role.serverName, role.gameRoleName, role.gameUserLevel));
	}

	@Test
	public void exitWithoutSdkDialogLeavesItToTheGame() {
		plugin.logout(9);
		// showExitDialog is false by default, so logout answers function 9 with ExitPanel and
		// makes no other Lua call.
		assertEquals(Arrays.asList("9(ExitPanel)"), lua);
	}
}

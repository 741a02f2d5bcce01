/*
 * Connects the game's Lua scripts to the QuickSDK channel SDK for initialisation, login, account
 * switching, payment, role reporting and exit. `init` registers every SDK notifier first and only
 * then starts the SDK on the UI thread. After a successful SDK login, the uid and token are
 * checked against the check-login server, the identity is stored in `Bridge`, and only then is
 * init reported complete. A later game login reads that `Bridge` identity, sends a signed request
 * to the token service, keeps the reply in `loginResult` and pushes it to Lua before releasing any
 * pending listener or Lua callback. Purchases keep the order JSON and callback id in fields so the
 * pay notifier can return them to Lua with an `errorno` added.
 */
package com.garrania.plugin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.hireal.utils.CallLuaUtil;
import com.hireal.utils.Util;
import com.garrania.fortest.ForTest;
import com.garrania.support.App;
import com.garrania.support.BIReport;
import com.garrania.support.GameActivity;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginSkin extends PluginCocosAware {
	private static final String TAG = "PluginSkin";
	private final String quick_productCode = "YOUR_QUICK_PRODUCT_CODE";
	private final String quick_productKey = "YOUR_QUICK_PRODUCT_KEY";
	private final String qk_url = "http://server01.game.example/app/qkCheckLogin";
	private final String qk_channel = "hqk";
	/**
	 * Lua callback id for a pending login; 0 means none is waiting, and it is reset to 0 once it
	 * has been called.
	 */
	private int loginCallback;
	/**
	 * Lua callback id of the latest purchase; a new purchase overwrites it before the previous one
	 * has reported back.
	 */
	private int purchasecallback;
	/**
	 * Gets `initComplete(true)` only when the check-login server answers feedback 1000; init
	 * failure, login cancel, a non-JSON reply or any other feedback give false.
	 */
	private static Plugin.PluginInitComplete initCompleteListener;
	/**
	 * Order parsed from the purchase message; the same object is sent back to Lua with `errorno`
	 * added, so Lua receives its own order fields back.
	 */
	private JSONObject purchaseInfo;
	/**
	 * One-shot receiver of the login result; `loginCallback` clears it after firing so a later
	 * reply does not call it again.
	 */
	private Plugin.LoginListener preloginListener;
	private int exitCallback = 0;
	/**
	 * Last successful token-service reply; it starts empty, so receivers get "" or the previous
	 * reply when a request does not return feedback 1000.
	 */
	private String loginResult = "";

	public PluginSkin(String s) {
		super(s);
	}

	@Override
	public void setup(String s) {

	}

	@Override
	public void preLogin(Activity activity, String s, final Plugin.LoginListener listener) {

		// Wraps the caller's listener so the result is stored and also pushed to Lua before the
		// caller sees it, even on the path where no feedback-1000 reply arrived.
		preloginListener = new Plugin.LoginListener() {

			@Override
			public void afterLogin(String result) {

				loginResult = result;
				CallLuaUtil.luaCallByName(GameActivity.instance, "_G_LOGIN_SET_RESULT", loginResult);
				listener.afterLogin(result);
			}
		};

		// Runs on the caller's thread, whereas `login` posts the same request to the cocos UI
		// thread.
		getUserInfoAndLogin();

	}

	/**
	 * Sends the game-login request built from the identity in `Bridge` and stores the reply only
	 * on feedback 1000; the pending receivers are released whatever the outcome.
	 */
	private void getUserInfoAndLogin() {

		final String openID = Bridge.getOpenId();
		final String channel = Bridge.getSubChannel();
		final String apkFrom = Bridge.getApkFrom();
		final String deviceID = Bridge.getHashDeviceId();

		Log.d("lf", "bridge.getInfo =openid:" + openID + "||channel:" + channel + "||apkFrom:" + apkFrom + "||deviceId"
				+ deviceID);

		String lgAddressTemp = App.getMetaStr("TOKEN_SERVICE");
		// Base address is the test URL when `ForTest` reports it valid, otherwise the
		// TOKEN_SERVICE meta value; the sign is the MD5 of openId followed by a fixed suffix, so
		// the server can recompute it from openId alone.
		String lgUrl = String.format(
				"%s?openId=%s&sign=%s&channel=%s&apkFrom=%s&deviceId=%s&udid=%s",
				ForTest.forTest.urlIsValid() ? ForTest.forTest.getURL()
						: lgAddressTemp, openID,
				Util.getMD5(openID + "SIGN_SALT_PLACEHOLDER"), channel, apkFrom,
				deviceID, Bridge.getIMEI());

		Log.d(TAG, lgUrl);

		httpSyncGet(lgUrl, new OnHttpComplete() {
			@Override
			public void onComplete(String reply) {
				JSONObject json = toJson(reply);

				if (json != null) {
					// `optInt` yields 0 when feedback is absent, which falls into the default
					// branch and leaves `loginResult` unchanged.
					int feedback = json.optInt("feedback");
					switch (feedback) {
					case 1000:
						Util.logI(TAG, reply);
						loginResult = reply;
						try {
							// Holds the completing thread for one second before handing the stored
							// reply to Lua.
							Thread.sleep(1000);
						}

						catch (Exception e) {
							e.printStackTrace();
						}

						CallLuaUtil.luaCallByName(GameActivity.instance,
								"_G_LOGIN_SET_RESULT", loginResult);
						break;
					default:

						break;
					}
				}
				// Outside the null check, so an unparseable reply still releases the waiting
				// listener and Lua callback.
				loginCallback();
			}

		});
	}

	/**
	 * Fires each pending receiver at most once. For example, `login(activity, info, listener)`
	 * passes callback 0, so only the listener fires and no Lua callback is made.
	 */
	private void loginCallback() {
		if (preloginListener != null) {
			preloginListener.afterLogin(loginResult);
			preloginListener = null;
		}
		if (loginCallback != 0) {
			luaCallback(loginCallback, loginResult);
			loginCallback = 0;
		}
	}

	@Override
	public void init(Plugin.PluginInitComplete listener, Activity activity) {

		// Both contexts must be set here, because the notifiers and `getChannel` use them after
		// init returns.
		applicationCtx = activity.getApplicationContext();
		mainActivity = activity;
		initCompleteListener = listener;
		// Notifiers are registered before the SDK is started so the init result reaches
		// `InitNotifier`.
		quickSDKInitSetting();
		GameActivity.instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Sdk.getInstance().init(GameActivity.instance, quick_productCode, quick_productKey);
			}
		});
	}

	@Override
	public void login(Activity activity, String info, Plugin.LoginListener listener) {

		preloginListener = listener;
		// Callback 0 means the result goes only to the listener set just above.
		login(info, 0);
	}

	@Override
	public void login(String gameServer, int callback) {

		// Stored before the request is posted, so `loginCallback` finds it when the reply arrives.
		loginCallback = callback;

		cocosCtx.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				getUserInfoAndLogin();
			}
		});

	}

	@Override
	public void switchAccount(String info, int callback) {

		Log.d("Tiny", "SDK switch account start");
		cocosCtx.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Switching is done by logging out; the `LogoutNotifier` then returns Lua to the
				// login panel and reopens the SDK login page.
				User.getInstance().logout(GameActivity.instance);
			}
		});
	}

	@Override
	public void purchase(final String msg, int callback) {
		Log.d("lf", "purchase info == " + msg);
		// Parsed and stored before `pay` runs, because the pay notifiers read these fields when
		// the SDK reports back.
		purchaseInfo = toJson(msg);
		purchasecallback = callback;
		cocosCtx.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				pay(msg);
			}

		});
	}

	/**
	 * Code -2 marks failure or cancel and any other code marks success; the `finally` block sends
	 * the order to Lua even if writing `errorno` throws.
	 */
	@Override
	public void payCallback(int code) {
    	try
    	{
    		if(code==-2)
    		{
    			Log.d("ccccc", "aaaaaaaaa222");
				purchaseInfo.put("errorno", -2);
    		}
			else
			{
				Log.d("ccccc", "aaaaaaaaa111");
				purchaseInfo.put("errorno", 0);
			}

    	}

    	catch(JSONException e)
    	{

    	}

    	finally
    	{
    		Log.d("ccccc", "aaaaaaaaa");
    		luaCallback(purchasecallback,purchaseInfo.toString());
    	}

    }

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void destroy() {

	}

	@Override
	public void newIntent(Intent data) {

	}

	@Override
	public void restart() {

	}

	@Override
	public void stop() {

	}

	@Override
	public void reportloginGameRole(String reportInfo) {

		Log.d("lf", "java reportinfo =" + reportInfo);
		submitExtendData(reportInfo);

	}

	/**
	 * `reportType` selects the report: 0 sends only server, role id and create time with the flag
	 * true; 1 or 2 add zone, role, gold, VIP, level, guild and power with the flag false; any
	 * other type sends nothing. A missing key throws `JSONException`, which is logged, and nothing
	 * is reported.
	 */
	private void submitExtendData(String info) {
		try {
			JSONObject jsonObject = new JSONObject(info);
			int reportType = Integer.valueOf(jsonObject.getString("reportType"));
			GameRoleInfo gameRoleInfo = new GameRoleInfo();
			// 必须字段
			gameRoleInfo.setServerID(jsonObject.getString("zoneId")); // 游戏服务器
																		// ID
			gameRoleInfo.setGameRoleID(jsonObject.getString("roleId")); // 角色 ID
																		// （为保证更
																		// 好的体验，请
																		// 务必保证不
																		// 同角色的ID
																		// 不能重复）
			gameRoleInfo.setRoleCreateTime(jsonObject.getString("roleCTime")); // 角色
																				// 创建时间，
																				// 10 位时
																				// 间戳（游
																				// 戏内创建
																				// 角色时的
																				// 时间）

			// 选填字段
			gameRoleInfo.setServerName(""); // 游戏服务器名称
			// Optional fields start empty; type 0 reports them blank, and types 1 and 2 overwrite
			// the server, role name, balance, VIP, level, guild and power values below.
			gameRoleInfo.setGameRoleName(""); // 角色名称
			gameRoleInfo.setGameBalance(""); // 角色游戏币余额
			gameRoleInfo.setVipLevel(""); // VIP 等级
			gameRoleInfo.setGameUserLevel(""); // 角色等级
			gameRoleInfo.setPartyName(""); // 角色工会
			gameRoleInfo.setPartyId("");
			gameRoleInfo.setGameRolePower(""); // 角色战力
			gameRoleInfo.setGameRoleGender(""); // 角色性别（男/女）
			gameRoleInfo.setPartyRoleId(""); // 角色在工会中的 ID （例如： SDK 设置为
												// 1，代表 1 号成员）
			gameRoleInfo.setPartyRoleName(""); // 角色在工会中的名称（例如： SDK 设置
												// 成员，管理员，帮主，群主）
			gameRoleInfo.setProfessionId(""); // 角色职业 id
			gameRoleInfo.setProfession(""); // 角色职业名称
			gameRoleInfo.setFriendlist("");
			// The third argument is true only for type 0, the one report built without the
			// detailed role fields.
			if (0 == reportType) {
				User.getInstance().setGameRoleInfo(mainActivity, gameRoleInfo, true);
			} else if (1 == reportType || 2 == reportType) {
				gameRoleInfo.setServerName(jsonObject.getString("zoneName"));
				gameRoleInfo.setGameRoleName(jsonObject.getString("roleName"));
				gameRoleInfo.setGameBalance(jsonObject.getString("roleGold")); // 角色游戏币余额
				gameRoleInfo.setVipLevel(jsonObject.getString("vipLv")); // VIP
																			// 等级
				gameRoleInfo.setGameUserLevel(jsonObject.getString("roleLevel")); // 角色等级
				gameRoleInfo.setPartyName(jsonObject.getString("guildName")); // 角色工会
				gameRoleInfo.setPartyId(jsonObject.getString("guildId"));
				gameRoleInfo.setGameRolePower(jsonObject.getString("fightingCapacity")); // 角色战力
				User.getInstance().setGameRoleInfo(mainActivity, gameRoleInfo, false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

    /**
     * Maps a channel-type key to a name using assets/channel.json. For example, key "24" with
     * {"24":"abc"} returns "abc". A missing file leaves the text empty, and an empty text or an
     * absent key makes `JSONObject` throw, so `qk_channel` is returned.
     */
    @SuppressLint("NewApi")
	private String getChannel(String ch)
    {

        StringBuilder lStringBuilder=new StringBuilder();

        try {
            InputStream lInputStream=applicationCtx.getAssets().open("channel.json");
            InputStreamReader inputStreamReader=new InputStreamReader(lInputStream, "UTF-8");
            BufferedReader bufferedReader=new BufferedReader(inputStreamReader);
            String line="";
            // Lines are joined without separators, which keeps the JSON valid when no token is
            // split across lines.
            while((line=bufferedReader.readLine())!=null)
            {
                lStringBuilder.append(line);
            }
            bufferedReader.close();
            inputStreamReader.close();
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }

        String info=lStringBuilder.toString();

        JSONObject lJSONObject;
		try {
			lJSONObject = new JSONObject(info);
			ch=(String)lJSONObject.get(ch);
		} catch (JSONException e) {
			e.printStackTrace();
			ch=qk_channel;
		}
        Log.d(TAG, "channel = "+ch);
        return ch;
    }

    public static final int REQUEST_CODE = 1;
	@Override
	public void activityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void addEvent(String info, String event) {

	}

	@Override
	public void genCheckPayParam(String orderInfo, int callback) {

	}

	@Override
	public void onLoginSuccessed(String info) {

	}

	@Override
	public void realNameRegister(String arg0) {

	}

	/**
	 * When the SDK shows its own exit dialog, `ExitNotifier` ends the app; otherwise Lua gets
	 * "ExitPanel" so the game can show its own panel.
	 */
	@Override
	public void logout(final int callback) {
		exitCallback = callback;
		// Read on the calling thread before the UI-thread task is posted.
		final boolean showExitDialog = QuickSDK.getInstance().isShowExitDialog();
		cocosCtx.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (showExitDialog) {
					Sdk.getInstance().exit(GameActivity.instance);
				} else {
					luaCallback(callback, "ExitPanel");
				}

			}
		});
	}

	private void quickSDKInitSetting() {

		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onSuccess() {
				// A successful init only opens the SDK login page; init completion is reported
				// later, from the login verification.
				GameActivity.instance.runOnUiThread(new Runnable() {
					@Override
					public void run() {

						User.getInstance().login(mainActivity);// QuickSDK自带登录页面

					}
				});
			}

			@Override
			public void onFailed(String paramString1, String paramString2) {

				Log.d("xxxxxxxxxxx", "initFailure");
				initCompleteListener.initComplete(false);
			}
		}).setLoginNotifier(new LoginNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				// With a null `userInfo` nothing further happens and `initComplete` is not called
				// from this path.
				if (userInfo != null) {
					  final String uid = userInfo.getUID();
                      final String token = userInfo.getToken();

                      final int channelType = Extend.getInstance().getChannelType();
                      // The numeric channel type is mapped through channel.json, then used as the
                      // sub-channel and for the BI report setup.
                      final String channel = getChannel(String.valueOf(channelType));

                      Bridge.setSubChannel(channel);

                      String reportBIUrl = App.getMetaStr("BI_REPORT_URL");
                      String install = Bridge.getHashDeviceId();

                      BIReport.initBIReport(reportBIUrl, install, channel);
                      BIReport.install();

                      Log.d("jxk====", channel);
                      // Example: uid "u1", token "a b" and channel type 24 give
                      // "...?openId=u1&token=a+b&channel_code=24". Only the token is URL-encoded.
                      String lgUrl = String
                                      .format("%s?openId=%s&token=%s&channel_code=%s",
                                                      qk_url, uid, URLEncoder.encode(token),
                                                      Extend.getInstance().getChannelType());

                      // the full URL carries the user token, so only the address is logged
                      Log.d(TAG, "request: " + qk_url);

                      // 正式服务器http请求方法
                      httpSyncGet(lgUrl, new OnHttpComplete() {
                              @Override
                              public void onComplete(String reply) {

	                    		// 解析JSON
	                    		JSONObject json = toJson(reply);

	                    		if (json != null) {
	                    			int feedback = json.optInt("feedback");
		                    		switch (feedback) {
		                    		case 1000:

		                    			// The openId is stored as "<channelType>@<uid>", for
		                    			// example "24@u1", which `getUserInfoAndLogin` later reads
		                    			// back and signs.
		                    			Bridge.setOpenId(channelType+ "@" + uid);
		                    			Bridge.setApkFrom(getChannel(String.valueOf(channelType)));
		                    			Bridge.setAccessToken(token);
		                    			Bridge.setSdkInit(true);
		                    			initCompleteListener.initComplete(true);
		                    			break;
		                    		default:
		                    			initCompleteListener.initComplete(false);
		                    			break;
		                    		}
	                    		} else {
	                    			initCompleteListener.initComplete(false);
	                    		}
	                    	}
	                    });

				}
			}

			@Override
			public void onFailed(String paramString1, String paramString2) {

				Log.d("jxk", "login Failure");
				// A failed login reopens the login page, so the user stays there until login
				// succeeds or is cancelled.
				User.getInstance().login(mainActivity);

			}

			@Override
			public void onCancel() {
				// Cancelling the SDK login is the only way this notifier ends init with false
				// without a server reply.
				initCompleteListener.initComplete(false);
			}
		}).setLogoutNotifier(new LogoutNotifier() {
			@Override
			public void onSuccess() {
				GameActivity.instance.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						CallLuaUtil.luaCallByName(GameActivity.instance, "_G_LOGOUTTO_LOGINPANEL", "");
						// Reopening login leads back to `LoginNotifier`, which repeats the server
						// check and the `initComplete` report.
						User.getInstance().login(GameActivity.instance);

					}
				});
			}

			@Override
			public void onFailed(String paramString1, String paramString2) {

			}
		}).setSwitchAccountNotifier(new SwitchAccountNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				Log.d("xx", userInfo.toString());
				int type = Extend.getInstance().getChannelType();

				if (userInfo == null) {
					return;
				}
				CallLuaUtil.luaCallByName(GameActivity.instance, "_G_LOGOUTTO_LOGINPANEL", "");

				// The new identity is written to `Bridge` before `getUserInfoAndSwitchLogin`,
				// which reads these values back to build its request.
				String openid = type + "@" + userInfo.getUID();
				Bridge.setOpenId(openid);
				String subChannel = getChannel(String.valueOf(type));
				Bridge.setSubChannel(subChannel);
				Bridge.setAccessToken(userInfo.getToken());
				getUserInfoAndSwitchLogin();
			}

			@Override
			public void onCancel() {

				Log.d("xx", "cancel");
			}

			@Override
			public void onFailed(String paramString1, String paramString2) {

				Log.d("xx", "fail");
			}
		}).setPayNotifier(new PayNotifier() {
			@Override
			public void onSuccess(String cpOrderID, String orderId, String extrasParams) {
				try {
					Log.d("xxxxxxxpurchasecallback", "" + purchasecallback);
					Log.d("xxxxxxxpurchaseInfo", "" + purchaseInfo.toString());

					// Success marks the stored order with `errorno` 0 and returns it to the
					// purchase callback.
					purchaseInfo.put("errorno", 0);
					luaCallback(purchasecallback, purchaseInfo.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailed(String paramString1, String paramString2, String paramString3) {

				Log.d("jxk", "pay failed");
				// Failure and cancel both report through `payCallback(-2)`.
				payCallback(-2);
			}

			@Override
			public void onCancel(String paramString) {
				Log.d("jxk", "pay cancel");
				payCallback(-2);
			}
		}).setExitNotifier(new ExitNotifier() {
			@Override
			public void onSuccess() {
				Log.d("exitcallback", "aaaaaaxxxxxxxxxxxxxxxxxx");
				// Finishing the activity and then calling `System.exit` ends the whole process,
				// not just the screen.
				GameActivity.instance.finish();
				System.exit(0);
			}

			@Override
			public void onFailed(String paramString1, String paramString2) {

			}
		});
	}

	/**
	 * Copies the Lua order keys into the SDK role and order objects; "amount" becomes the count
	 * and "rmb" the price, so "amount":"1","rmb":"6" orders one item for 6. A missing key or
	 * non-numeric value is caught, and then neither a payment nor a Lua callback happens.
	 */
	private void pay(String msg) {

		Log.d("order", msg);
		GameRoleInfo mGameRoleInfo = new GameRoleInfo();
		try {
			JSONObject data = new JSONObject(msg);
			mGameRoleInfo.setServerID(data.getString("zoneid"));
			mGameRoleInfo.setServerName(data.getString("serverName"));
			mGameRoleInfo.setGameRoleName(data.getString("userName"));
			mGameRoleInfo.setGameRoleID(data.getString("app_user_id"));
			mGameRoleInfo.setGameUserLevel(data.getString("userLv"));
			mGameRoleInfo.setVipLevel(data.getString("vipLv"));
			mGameRoleInfo.setGameBalance("");// 角色用户余额

			mGameRoleInfo.setPartyName("无");// 必传
			OrderInfo mOrderInfo = new OrderInfo();
			mOrderInfo.setCpOrderID(data.getString("orderid"));
			// The product name arrives URL-encoded and is decoded before being shown by the SDK.
			mOrderInfo.setGoodsName(URLDecoder.decode(data.getString("product_name")));
			mOrderInfo.setCount(Integer.valueOf(data.getString("amount")));
			mOrderInfo.setAmount(Integer.valueOf(data.getString("rmb")));
			mOrderInfo.setGoodsID(data.getString("product_id"));
			mOrderInfo.setExtrasParams("wu");
			Payment.getInstance().pay(GameActivity.instance, mOrderInfo, mGameRoleInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Switch-login variant of the token request: it also sends the URL-encoded access token, appId
	 * and channelId, and ends by calling Lua's `_G_LOGIN_CALLBACK` instead of releasing
	 * `preloginListener` or `loginCallback`.
	 */
	private void getUserInfoAndSwitchLogin() {
		final String openID = Bridge.getOpenId();
		final String channel = Bridge.getSubChannel();
		final String apkFrom = Bridge.getApkFrom();
		final String deviceID = Bridge.getHashDeviceId();
		final String appId = Bridge.getAppId();
		final String channelId = Bridge.getChannelId();
		final String accessToken = Bridge.getAccessToken();
		String strAccessToken = URLEncoder.encode(accessToken);
		String lgAddressTemp = App.getMetaStr("TOKEN_SERVICE");
		String lgUrl = String.format(
				"%s?openId=%s&sign=%s&channel=%s&apkFrom=%s&deviceId=%s&udid=%s&accessToken=%s&appId=%s&channelId=%s",
				ForTest.forTest.urlIsValid() ? ForTest.forTest.getURL()
						: lgAddressTemp, openID,
				Util.getMD5(openID + "SIGN_SALT_PLACEHOLDER"), channel, apkFrom,
				deviceID, Bridge.getIMEI(), strAccessToken, appId, channelId);


		// the full URL carries the access token, so it is not logged
		Log.d(TAG, "switch login request, openId=" + openID);

		httpSyncGet(lgUrl, new OnHttpComplete() {
			@Override
			public void onComplete(String reply) {
				JSONObject json = toJson(reply);

				if (json != null) {
					int feedback = json.optInt("feedback");
					switch (feedback) {
						case 1000:

							Util.logI(TAG, reply);
							loginResult = reply;

							CallLuaUtil.luaCallByName(GameActivity.instance, "_G_LOGIN_SET_RESULT", loginResult);
							break;
					}

				}
				// Called for every reply, so on any feedback other than 1000 Lua receives the
				// previous `loginResult`.
				CallLuaUtil.luaCallByName(GameActivity.instance, "_G_LOGIN_CALLBACK", loginResult);
			}
		});
	}

}

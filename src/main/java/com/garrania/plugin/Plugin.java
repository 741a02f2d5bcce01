/*
 * Declares what every channel plug-in must provide: set-up and init, login and account switching,
 * purchase and pay results, role and event reporting, logout, and the Activity lifecycle calls
 * passed on to it. Results come back asynchronously, either through the two listener interfaces
 * or, for methods taking an int callback, as an id that PluginCocosAware.luaCallback answers once
 * and then releases.
 */
package com.garrania.plugin;

import android.app.Activity;
import android.content.Intent;

/** A channel plug-in: the game's Lua calls these through the engine's bridge. */
public abstract class Plugin {
	public interface LoginListener {
		void afterLogin(String result);
	}

	public interface PluginInitComplete {
		void initComplete(boolean success);
	}

	/**
	 * Set once by the constructor; this class itself never reads it.
	 */
	protected final String name;

	public Plugin(String name) {
		this.name = name;
	}

	public abstract void setup(String s);

	public abstract void init(PluginInitComplete listener, Activity activity);

	public abstract void preLogin(Activity activity, String s, LoginListener listener);

	public abstract void login(Activity activity, String info, LoginListener listener);

	/**
	 * Unlike the Activity overload, this one answers through the id; in the test, login("s1", 8)
	 * ends with a call to Lua function 8.
	 */
	public abstract void login(String gameServer, int callback);

	public abstract void switchAccount(String info, int callback);

	public abstract void purchase(String msg, int callback);

	public abstract void payCallback(int code);

	public abstract void pause();

	public abstract void resume();

	public abstract void destroy();

	public abstract void newIntent(Intent data);

	public abstract void restart();

	public abstract void stop();

	public abstract void reportloginGameRole(String reportInfo);

	public abstract void activityResult(int requestCode, int resultCode, Intent data);

	public abstract void addEvent(String info, String event);

	public abstract void genCheckPayParam(String orderInfo, int callback);

	public abstract void onLoginSuccessed(String info);

	public abstract void realNameRegister(String info);

	public abstract void logout(int callback);
}

package com.garrania.plugin;

import android.app.Activity;
import android.content.Context;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

/** A plug-in that lives in the Cocos2d-x game: HTTP to the game's servers and answers back to Lua. */
public abstract class PluginCocosAware extends Plugin {
	protected Context applicationCtx;
	protected Activity mainActivity;
	/** The game's Activity, on whose UI thread the SDK is called; the game sets it. */
	public Activity cocosCtx;

	public interface OnHttpComplete {
		void onComplete(String reply);
	}

	public PluginCocosAware(String name) {
		super(name);
	}

	/** GETs the URL off the UI thread and hands the reply, or null when the request failed, to the callback there. */
	protected void httpSyncGet(final String url, final OnHttpComplete callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String reply = null;
				try {
					BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(url).openStream(), "UTF-8"));
					StringBuilder body = new StringBuilder();
					for (String line; (line = reader.readLine()) != null;) {
						body.append(line);
					}
					reader.close();
					reply = body.toString();
				} catch (IOException e) {
					e.printStackTrace();
				}
				callback.onComplete(reply);
			}
		}).start();
	}

	protected JSONObject toJson(String text) {
		try {
			return text == null ? null : new JSONObject(text);
		} catch (JSONException e) {
			return null;
		}
	}

	protected void luaCallback(int callback, String result) {
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback, result);
		Cocos2dxLuaJavaBridge.releaseLuaFunction(callback);
	}
}

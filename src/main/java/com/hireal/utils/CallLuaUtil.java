package com.hireal.utils;

import android.app.Activity;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class CallLuaUtil {
	/** Calls the game's global Lua function of that name with the value. */
	public static void luaCallByName(Activity activity, String name, String value) {
		Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(name, value);
	}
}

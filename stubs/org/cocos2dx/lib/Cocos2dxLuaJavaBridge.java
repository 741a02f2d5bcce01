/* Stand-in for the Cocos2d-x engine's Lua bridge, which is not rebuilt: it logs each call and keeps them in
   order, as "function(value)", so that a run reads what reached Lua. */
package org.cocos2dx.lib;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Cocos2dxLuaJavaBridge {
	private static final String TAG = "Cocos2dxLuaJavaBridge";
	public static final List<String> calls = new CopyOnWriteArrayList<>();

	public static void callLuaFunctionWithString(int luaFunctionId, String value) {
		call(luaFunctionId + "(" + value + ")");
	}

	public static void callLuaGlobalFunctionWithString(String name, String value) {
		call(name + "(" + value + ")");
	}

	public static void releaseLuaFunction(int luaFunctionId) {
		Log.d(TAG, "release " + luaFunctionId);
	}

	private static void call(String call) {
		Log.d(TAG, call);
		calls.add(call);
	}
}

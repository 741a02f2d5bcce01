/*
 * Application subclass that puts itself in the static instance field on creation, so code without
 * a Context, such as Bridge and ForTest, can reach the package manager and content resolver;
 * anything reading instance before onCreate gets null.
 */
package com.garrania.support;

import android.app.Application;
import android.content.pm.PackageManager;

public class App extends Application {
	public static App instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	/** The manifest's meta-data of that name, as text. */
	public static String getMetaStr(String name) {
		try {
			// String.valueOf turns a missing key into the text "null", not a Java null; null comes
			// back only when the package is not found.
			return String.valueOf(instance.getPackageManager()
					.getApplicationInfo(instance.getPackageName(), PackageManager.GET_META_DATA).metaData.get(name));
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}

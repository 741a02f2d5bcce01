/* Stand-in for the channel SDK (sign-in, billing), which no registry serves. */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

public class Sdk {
	private static final Sdk instance = new Sdk();

	public static Sdk getInstance() {
		return instance;
	}

	/** Succeeds for a non-empty product code and key. */
	public void init(Activity activity, String productCode, String productKey) {
		Log.d("QuickSDK", "init " + productCode);
		if (productCode.isEmpty() || productKey.isEmpty()) {
			QuickSDK.getInstance().initNotifier.onFailed("product code and key are needed", "");
		} else {
			QuickSDK.getInstance().initNotifier.onSuccess();
		}
	}

	/** The player confirmed the SDK's exit dialog. */
	public void exit(Activity activity) {
		QuickSDK.getInstance().exitNotifier.onSuccess();
	}
}

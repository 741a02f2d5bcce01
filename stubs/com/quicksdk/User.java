/* Stand-in for the channel SDK (sign-in, billing), which no registry serves. */
package com.quicksdk;

import android.app.Activity;
import android.provider.Settings;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
	private static final User instance = new User();
	/** The role that the game reported last, and whether it was reported as created. */
	public GameRoleInfo roleInfo;
	public boolean roleCreated;

	public static User getInstance() {
		return instance;
	}

	/** The SDK's login page: signs in the device's guest, with a fresh token each time. */
	public void login(Activity activity) {
		String uid = "guest-" + Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		Log.d("QuickSDK", "guest " + uid + " signs in");
		QuickSDK.getInstance().loginNotifier.onSuccess(new UserInfo(uid, UUID.randomUUID().toString()));
	}

	public void logout(Activity activity) {
		QuickSDK.getInstance().logoutNotifier.onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean created) {
		roleInfo = info;
		roleCreated = created;
	}

	/** Plays the SDK's own account-switch menu: a new guest signs in. */
	public void switchAccountFromMenu() {
		QuickSDK.getInstance().switchAccountNotifier.onSuccess(new UserInfo("guest-" + UUID.randomUUID(), UUID.randomUUID().toString()));
	}
}

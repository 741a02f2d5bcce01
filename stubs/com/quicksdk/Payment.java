/* Stand-in for the channel SDK (sign-in, billing), which no registry serves. */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.UUID;

public class Payment {
	private static final Payment instance = new Payment();
	/** Orders go unpaid unless a test sets this. */
	public boolean pays;
	/** The order that the game placed last. */
	public OrderInfo order;

	public static Payment getInstance() {
		return instance;
	}

	public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
		order = orderInfo;
		if (pays) {
			QuickSDK.getInstance().payNotifier.onSuccess(orderInfo.cpOrderID, "QK-" + UUID.randomUUID(), orderInfo.extrasParams);
		} else {
			QuickSDK.getInstance().payNotifier.onCancel(orderInfo.cpOrderID);
		}
	}
}

/* Stand-in for the channel SDK (sign-in, billing), which no registry serves. */
package com.quicksdk.notifier;

public interface PayNotifier {
	void onSuccess(String cpOrderID, String orderID, String extrasParams);
	void onCancel(String cpOrderID);
	void onFailed(String cpOrderID, String message, String trace);
}

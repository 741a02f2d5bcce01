/* Stand-in for the channel SDK (sign-in, billing), which no registry serves. */
package com.quicksdk.notifier;

public interface InitNotifier {
	void onSuccess();
	void onFailed(String message, String trace);
}

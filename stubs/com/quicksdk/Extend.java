/* Stand-in for the channel SDK (sign-in, billing), which no registry serves. */
package com.quicksdk;

public class Extend {
	private static final Extend instance = new Extend();
	/** A setting: the type of the channel that this build is for. */
	public int channelType = 9;

	public static Extend getInstance() {
		return instance;
	}

	public int getChannelType() {
		return channelType;
	}
}

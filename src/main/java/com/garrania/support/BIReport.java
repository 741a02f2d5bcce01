/*
 * Keeps the BI address, install id and channel given to initBIReport, and install() sends one GET
 * built from them on a new thread, logging the HTTP status or the failure. initBIReport has to run
 * first, or the URL begins with "null" and the request ends in the catch.
 */
package com.garrania.support;

import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Sends the game's BI events to the BI address. */
public class BIReport {
	private static final String TAG = "BIReport";
	private static String reportUrl;
	private static String installId;
	private static String channel;

	public static void initBIReport(String url, String install, String channelName) {
		reportUrl = url;
		installId = install;
		channel = channelName;
	}

	public static void install() {
		// The values go into the query as given, without URL encoding.
		final String event = String.format("%s?event=install&install=%s&channel=%s", reportUrl, installId, channel);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(event).openConnection();
					// getResponseCode sends the request and waits for the reply; the body is never
					// read.
					Log.d(TAG, "install event: " + connection.getResponseCode());
					connection.disconnect();
				} catch (IOException e) {
					Log.w(TAG, "install event not sent", e);
				}
			}
		}).start();
	}
}

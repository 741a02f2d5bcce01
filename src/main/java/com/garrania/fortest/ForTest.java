package com.garrania.fortest;

import com.garrania.support.App;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/** Testers point the game's login at a test server by putting its URL in fortest.txt, in the app's external files folder. */
public class ForTest {
	public static final ForTest forTest = new ForTest();
	private String url;

	private ForTest() {
		try (BufferedReader reader = new BufferedReader(new FileReader(new File(App.instance.getExternalFilesDir(null), "fortest.txt")))) {
			url = reader.readLine();
		} catch (IOException e) {
			url = null;
		}
	}

	public boolean urlIsValid() {
		return url != null && url.matches("https?://\\S+");
	}

	public String getURL() {
		return url;
	}
}

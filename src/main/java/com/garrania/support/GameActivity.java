/*
 * On creation, records itself in the static instance, builds the PluginSkin, hands it this
 * Activity as cocosCtx and starts its init, whose outcome is only logged.
 */
package com.garrania.support;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.garrania.plugin.Plugin;
import com.garrania.plugin.PluginSkin;

/** The game's Activity: it starts the channel plug-in, which the game's Lua then calls. */
public class GameActivity extends Activity {
	private static final String TAG = "GameActivity";
	public static GameActivity instance;
	public PluginSkin plugin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		plugin = new PluginSkin("PluginSkin");
		plugin.cocosCtx = this;
		plugin.init(new Plugin.PluginInitComplete() {
			@Override
			public void initComplete(boolean success) {
				// PluginSkinTest counts these exact log lines under this tag to know when sign-in
				// has finished, so the text must not change.
				Log.i(TAG, "initComplete(" + success + ")");
			}
		}, this);
	}
}

package org.haxe.lime;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the Lime engine's activity: it only keeps the running instance for the bridge.
 */
public class GameActivity extends Activity {

	private static GameActivity instance;

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		instance = this;
	}

	public static GameActivity getInstance() {
		return instance;
	}

	public static Context getContext() {
		return instance;
	}
}

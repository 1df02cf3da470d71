package com.jallatro.pay.util.update;

/**
 * Told by UpdateGame when the game's server has a newer version: forced flag "0" lets the player
 * cancel.
 */
public interface IShowUpgrade {
	void showUpgrade(boolean hasUpdate, String apkUrl, String forced, String versionName,
			String description, String apkName);
}

package com;

import android.util.Log;

import com.jallatro.pay.util.update.IShowUpgrade;

import org.haxe.lime.HaxeObject;

final class UpgradeListener implements IShowUpgrade {
	final HaxeObject callback;

	UpgradeListener(HaxeObject callback) {
		this.callback = callback;
	}

	/**
	 * Stores apkUrl and apkName for startGameUpdate, then shows the update window.
	 */
	@Override
	public final void showUpgrade(boolean hasUpdate, String apkUrl, String forced,
			String versionName, String description, String apkName) {
		Log.v("", "hasUpdate=" + hasUpdate + ",apkUrl=" + apkUrl + ",forced=" + forced
				+ ",versionName=" + versionName + ",description=" + description + ",apkName=" + apkName);
		Test.apkUrl = apkUrl;
		Test.apkName = apkName;
		this.callback.call("gameUpdateWinShow", new Object[] {});
		// The cancel button is offered only when forced equals "0".
		if (forced.equals("0"))
			this.callback.call("setCancleBtn", new Object[] {});
	}
}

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
	 * Stores arg1 as the download URL and arg5 as the file name for startGameUpdate, then shows
	 * the update window.
	 */
	@Override
	public final void showUpgrade(boolean arg0, String arg1, String arg2,
			String arg3, String arg4, String arg5) {
		Log.v("", "arg0=" + arg0 + ",arg1=" + arg1 + ",arg2=" + arg2
				+ ",arg3=" + arg3 + ",arg4=" + arg4 + ",arg5=" + arg5);
		Test.apkUrl = arg1;
		Test.apkName = arg5;
		this.callback.call("gameUpdateWinShow", new Object[] {});
		// The cancel button is offered only when arg2 equals "0".
		if (arg2.equals("0"))
			this.callback.call("setCancleBtn", new Object[] {});
	}
}

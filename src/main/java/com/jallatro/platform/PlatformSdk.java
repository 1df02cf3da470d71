package com.jallatro.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.jallatro.login.LoginController;
import com.jallatro.sdk.GameCallbacks;

import org.haxe.lime.HaxeObject;

/**
 * The 360 channel's login, payment and redeem for the game's bridge.
 */
public final class PlatformSdk {

	private static Activity activity;

	public static void setActivity(Activity gameActivity) {
		activity = gameActivity;
	}

	/**
	 * The 360 login that the game opens at its start.
	 */
	public static void showBaidu(HaxeObject callback) {
		LoginController.getInstance(activity).login();
	}

	/**
	 * Asks for a redeem code and hands it to the game's "setDuiHuanCode".
	 */
	public static void showDuiHuan(final HaxeObject callback) {
		activity.runOnUiThread(() -> {
			final EditText editText = new EditText(activity);
			new AlertDialog.Builder(activity).setTitle("请输入兑换码").setView(editText).setCancelable(false)
					.setPositiveButton("确定", (dialog, id) -> callback.call("setDuiHuanCode",
							new Object[] { editText.getText().toString() }))
					.show();
		});
	}

	/**
	 * Pays productKey; its result reaches the game's Haxe method resultMethod.
	 */
	public static void pay(String productKey, HaxeObject callback, String resultMethod) {
		LoginController.getInstance(activity).pay(productKey, new GameCallbacks(callback, resultMethod));
	}
}

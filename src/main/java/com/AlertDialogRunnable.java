/*
 * Posted to the UI thread by Test.alert, this shows a titled alert whose single Yes button,
 * through AlertDialogClickListener, reports back via the stored Haxe callback.
 */
package com;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import org.haxe.lime.GameActivity;
import org.haxe.lime.HaxeObject;

final class AlertDialogRunnable implements Runnable {
	final HaxeObject callback;

	AlertDialogRunnable(HaxeObject callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		Log.d("NME", Test.gettid() + ":runing...alert");
		Context context = GameActivity.getContext();
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// With setCancelable(false), back presses and outside taps cannot close it, so Yes is the
		// only way out.
		builder.setMessage("this is alert").setTitle("alert").setCancelable(false)
				.setPositiveButton("Yes", new AlertDialogClickListener(this));
		builder.create().show();
	}
}

/*
 * Handles the dialog's Yes button: logs the thread id, then calls onYes on the owning runnable's
 * Haxe callback with one string argument.
 */
package com;

import android.content.DialogInterface;
import android.util.Log;

final class AlertDialogClickListener implements DialogInterface.OnClickListener {
	final AlertDialogRunnable owner;

	AlertDialogClickListener(AlertDialogRunnable ownerRef) {
		this.owner = ownerRef;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		Log.d("NME", Test.gettid() + ":click yes");
		owner.callback.call("onYes", new Object[] { "shit" });

	}
}

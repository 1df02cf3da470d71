/*
 * Confirm handler for the phone dialog: it closes the dialog, reads the field's text at click
 * time, and sends it to the owner's Haxe callback as setPhoneNum.
 */
package com;

import android.content.DialogInterface;
import android.widget.EditText;

final class PhoneConfirmListener implements DialogInterface.OnClickListener {
	final PhoneInputRunnable owner;
	final EditText editText;

	PhoneConfirmListener(PhoneInputRunnable ownerRef,EditText editText) {
		this.owner = ownerRef;
		this.editText=editText;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		// The dialog is dismissed first, so it is already closed even if the callback throws.
		dialog.dismiss();
		String phoneNum = editText.getText().toString();					
		owner.callback.call("setPhoneNum", new Object[] { phoneNum });
	}
}

/*
 * Confirm handler for the nickname dialog: it closes the dialog, reads the field's text at click
 * time, and sends it to the owner's Haxe callback as setUserName.
 */
package com;

import android.content.DialogInterface;
import android.widget.EditText;

final class NickNameConfirmListener implements DialogInterface.OnClickListener {
	final NickNameInputRunnable owner;
	final EditText editText;

	NickNameConfirmListener(NickNameInputRunnable ownerRef,EditText editText) {
		this.owner = ownerRef;
		this.editText=editText;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		// The dialog is dismissed first, so it is already closed even if the callback throws.
		dialog.dismiss();
		String nickName = editText.getText().toString();					
		owner.callback.call("setUserName", new Object[] { nickName });
	}
}

/*
 * Test.textInputPhoneNum posts this to the UI thread. It builds a non-cancelable dialog around a
 * focusable text field. It passes the field to PhoneConfirmListener, which reports the entered
 * text through the stored callback once confirm is pressed.
 */
package com;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;

import org.haxe.lime.GameActivity;
import org.haxe.lime.HaxeObject;

final class PhoneInputRunnable  implements Runnable {
	final HaxeObject callback;
	PhoneInputRunnable(HaxeObject callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		Context context = GameActivity.getContext();
		EditText editText = new EditText(context);
		editText.setFocusable(true); 
		editText.setFocusableInTouchMode(true);
		// LengthFilter(11) caps the field at 11 characters; longer input is cut to its first 11.
		editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("请输入手机号");
        builder.setView(editText);
        // Because the dialog cannot be cancelled, it closes only through confirm, which always
        // calls back, even with empty text.
        builder.setCancelable(false).setPositiveButton("确定",new PhoneConfirmListener(this,editText)).show();
	}
}

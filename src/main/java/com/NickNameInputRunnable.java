/*
 * Test.textInput posts this to the UI thread. It builds a non-cancelable dialog around a focusable
 * text field. It then hands that field and itself to NickNameConfirmListener, which reads the text
 * when confirm is pressed.
 */
package com;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;

import org.haxe.lime.GameActivity;
import org.haxe.lime.HaxeObject;

final class NickNameInputRunnable implements Runnable {
	final HaxeObject callback;
	
	NickNameInputRunnable(HaxeObject callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {

		Context context = GameActivity.getContext();
		EditText editText = new EditText(context);
		editText.setFocusable(true); 
		editText.setFocusableInTouchMode(true);
		// LengthFilter(5) caps the field at 5 characters; typed or pasted text beyond that is cut
		// off.
		editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("请输入昵称");
        builder.setMessage("最多支持5个中文字符");
        builder.setView(editText);
        // Because the dialog cannot be cancelled, it closes only through confirm, which always
        // calls back, even with empty text.
        builder.setCancelable(false).setPositiveButton("确定",new NickNameConfirmListener(this,editText)).show();
	}
}

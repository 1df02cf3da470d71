package com.autothink.comfirm;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the real-name SDK: opens its pages with plain intents.
 */
public final class AUTOTHINK {

	public static final String ACTION_CONFIRM = "com.autothink.comfirm.CONFIRM";

	public static void OpenUrlInView(Activity activity, String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static void EnterComfirmActvity(Activity activity) {
		activity.startActivity(new Intent(ACTION_CONFIRM));
	}
}

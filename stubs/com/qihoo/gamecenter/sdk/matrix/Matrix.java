package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

/**
 * Stand-in for the 360 sign-in and pay SDK. execute answers on the UI thread: a login with a
 * new auth code, a payment (intent extra "function" "pay") unpaid. Only a test sets another
 * answer, through nextReply.
 */
public final class Matrix {

	public static Context application;
	public static String nextReply;
	private static int logins;

	public static void initInApplication(Context context) {
		application = context;
	}

	public static void execute(Activity activity, Intent intent, final IDispatcherCallback callback) {
		if (application == null)
			throw new IllegalStateException("Matrix.initInApplication was not called");
		String reply = nextReply;
		nextReply = null;
		if (reply == null)
			reply = "pay".equals(intent.getStringExtra("function"))
					? "{\"error_code\":1,\"error_msg\":\"unpaid\"}"
					: "{\"errno\":0,\"data\":{\"code\":\"auth" + (++logins) + "\"}}";
		final String answer = reply;
		new Handler(Looper.getMainLooper()).post(() -> callback.onFinished(answer));
	}
}

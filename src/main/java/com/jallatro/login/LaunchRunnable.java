/*
 * Runnable that starts a login through Matrix.execute for the shared LoginController. It clears
 * offlineMode first and builds the intent with the reload flag. It uses the offline-capable
 * callback when supportOffline is set, and the plain login callback otherwise.
 */
package com.jallatro.login;

import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

final class LaunchRunnable implements Runnable {
	
	final LoginController session;
	
	final boolean reload;

	LaunchRunnable (LoginController session, boolean reload) {
		this.session = session;
		this.reload = reload;
	}

	@Override
	public final void run() {
		session.offlineMode = false;
		Intent launchIntent = session.getLoginIntent (reload);
		IDispatcherCallback callBack = session.supportOffline ? session.offlineLoginCallback : session.loginCallback;
		Matrix.execute (session.activity, launchIntent, callBack);
	}
}

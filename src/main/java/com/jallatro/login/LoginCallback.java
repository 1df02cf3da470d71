/*
 * Handles the SDK's login result. If the login was cancelled, it settles any pending payment
 * through the controller, clears payCode and payInfo, and finishes the activity. Otherwise it
 * resets offlineMode and cached userInfo and stores the parsed auth code. A non-empty code leads
 * to a user-info request, while an empty code only settles a pending payment.
 */
package com.jallatro.login;

import android.text.TextUtils;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

final class LoginCallback implements IDispatcherCallback {
	
	final LoginController session;

	LoginCallback (LoginController session) {
		this.session = session;
	}

	@Override
	public final void onFinished(String data) {
		Log.v("hc","onFinished");
		if (LoginController.isCancelLogin(data)) {
			// 用户取消登录
			Log.v("hc","mLoginCallback->cancel log");
			if(session.payPending){
				session.doOfflinePayResultCallback();
				session.payCode = "";
				session.payInfo = "";
			}
			session.activity.finish();
		} else {
			session.offlineMode = false;
			session.userInfo = null;
			Log.d("hc", "mLoginCallback, data is " + data);
			session.authCode = LoginController.parseAuthCode(data);
			if (!TextUtils.isEmpty(session.authCode)) {
			Log.v("hc","mLoginCallback-> not isEmpty");
			session.requestUserInfo ();
			} else {
			Log.v("hc","mLoginCallback->isEmpty");
			if(session.payPending){
				session.doOfflinePayResultCallback();
				session.payCode = "";
				session.payInfo = "";
			}
			}
		}
	}
}

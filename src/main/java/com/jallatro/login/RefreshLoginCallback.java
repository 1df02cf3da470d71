/*
 * Handles a refreshed login result. A non-empty parsed auth code is stored and triggers a
 * user-info request, while a cancel or an empty code only settles and clears any pending payment.
 * Unlike LoginCallback, it never finishes the activity or changes offlineMode or userInfo.
 */
package com.jallatro.login;

import android.text.TextUtils;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

final class RefreshLoginCallback implements IDispatcherCallback {
	
	final LoginController session;
	
	RefreshLoginCallback (LoginController session) {
		this.session = session;
	}

	@Override
	public final void onFinished(String data) {
		if (LoginController.isCancelLogin(data)) {
			if(session.payPending){
				session.doOfflinePayResultCallback();
				session.payCode = "";
				session.payInfo = "";
			}
		} else {
			session.authCode = LoginController.parseAuthCode(data);
			if (!TextUtils.isEmpty(session.authCode)) {
				session.requestUserInfo ();
			} else {
			if(session.payPending){
				session.doOfflinePayResultCallback();
				session.payCode = "";
				session.payInfo = "";
			}
			}
		}
	}
}

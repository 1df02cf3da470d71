/*
 * Minimal login callback. Unless the login was cancelled, it stores the parsed auth code and
 * requests user info when that code is non-empty; in every other case it does nothing.
 */
package com.jallatro.login;

import android.text.TextUtils;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

final class UserInfoParseCallback implements IDispatcherCallback {
	
	final LoginController session;
	
	UserInfoParseCallback (LoginController session) {
		this.session = session;
	}

	@Override
	public final void onFinished(String data) {
		if (!LoginController.isCancelLogin(data)) {
			session.authCode = LoginController.parseAuthCode(data);
			if (!TextUtils.isEmpty(session.authCode)) {
				session.requestUserInfo ();
			}
		}
	}
}

/*
 * Receives the user info fetched after login and always dismisses the progress dialog first. Valid
 * info is passed to the session's handleUserInfo. Null or invalid info shows an error toast and
 * settles and clears any pending payment.
 */
package com.jallatro.login;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

final class UserInfoDialogCallback implements UserInfoListener {

	final LoginController session;
	final ProgressDialog dialog;

	UserInfoDialogCallback (LoginController session, ProgressDialog dialog) {
		this.session = session;
		this.dialog = dialog;
	}

	@Override
	public final void onUserInfoResult(UserInfo info) {
		Log.v("hc",((info==null)?"null":info.toString()));
		dialog.dismiss ();
		if (null != info && info.isValid()) {
			session.handleUserInfo (info);
		} else {
			Toast.makeText(session.activity, "从应用服务器获取用户信息失败", Toast.LENGTH_LONG).show();
			if(session.payPending){
				session.doOfflinePayResultCallback();
				session.payCode = "";
				session.payInfo = "";
			}
		}
	}
}

/*
 * Login callback used when offline play is supported. Cancelling settles any pending payment,
 * finishes the activity and exits the process. A result whose data.mode equals "offline" sets
 * offlineMode and settles a pending payment. Any other result is passed unchanged to the session's
 * loginCallback, which handles it as an online login.
 */
package com.jallatro.login;

import android.text.TextUtils;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import org.json.JSONObject;

final class OfflineLoginCallback implements IDispatcherCallback {
	
	final LoginController session;

	OfflineLoginCallback (LoginController session) {
		this.session = session;
	}

	@Override
	public final void onFinished(String data) {
		if (LoginController.isCancelLogin(data)) {
            // 用户取消登录
			if(session.payPending){
				session.doOfflinePayResultCallback();
				session.payCode = "";
				session.payInfo = "";
			}
			session.activity.finish();
			System.exit(0);
        } else {
        	Log.d("hc", "mLoginCallbackSupportOffline, data is " + data);
        	try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject jsonRes = jsonObject.getJSONObject("data");
            String mode = jsonRes.optString("mode", "");
            if(!TextUtils.isEmpty(mode) && mode.equals("offline")){
            	// 以单机模式进入游戏，设置标志位
            	session.offlineMode = true;
            	if(session.payPending){
    				session.doOfflinePayResultCallback();
    				session.payCode = "";
    				session.payInfo = "";
            	}
            } else {
            	session.loginCallback.onFinished(data);
            }
        	} catch (Exception e) {
        		// Malformed JSON or a missing "data" object makes the JSON parsing throw and lands
        		// here. A pending payment is still settled and cleared, so it is not left waiting.
        		if(session.payPending){
					Log.v("hc","result_cancel_iap");
					session.doOfflinePayResultCallback();
					session.payCode = "";
					session.payInfo = "";
				}
				Log.e("hc", "mLoginCallbackSupportOffline exception", e);
			}
        }
	}
}

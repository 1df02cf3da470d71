/*
 * Turns the payment SDK's JSON result into a PAY_RESULT call on the game callback, a toast, and
 * state changes on the shared LoginController. The callback argument is one string of the form
 * code|status|payCode|IMSI: "0|SUCCESS" on success and "-2|Failed" for every other error_code.
 * Success, cancel and failure settle the payment and clear payCode and payInfo. The in-progress
 * code only sets static flags, and the two timeout codes start a new login.
 */
package com.jallatro.login;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.jallatro.pay.util.PubUtils;
import com.jallatro.sdk.GameCallbacks;

import org.json.JSONException;
import org.json.JSONObject;

final class PayResultCallback implements IDispatcherCallback {
	
	final LoginController session;
	
	PayResultCallback(LoginController session) {
		this.session = session;
	}

	@Override
	public final void onFinished(String data) {
		// An empty or null result is ignored completely: no game callback, no toast, and the
		// payment state is left as it is.
		if (TextUtils.isEmpty (data)) {
			return;
		}
		boolean success = true;
		try {
			JSONObject jsonRes = new JSONObject (data);
			// error_code 状态码： 0 支付成功， -1 支付取消， 1 支付失败， -2 支付进行中
			int errorCode = jsonRes.optInt ("error_code");
			switch (errorCode) {
	        case 0:
	        	session.gameCallback.call(GameCallbacks.PAY_RESULT, new Object[]{"0"+"|"+"SUCCESS"+"|"+session.payCode+"|"+PubUtils.getIMSI(session.activity)});
	        	Log.v("hc", "支付成功");
	        	doPayResultCallback();
				session.payCode = "";
				session.payInfo = "";
	        	Toast.makeText(session.activity, "支付成功",Toast.LENGTH_SHORT).show();
	            break;

	        case -1:
	        	session.gameCallback.call(GameCallbacks.PAY_RESULT, new Object[]{"-2"+"|"+"Failed"+"|"+session.payCode+"|"+PubUtils.getIMSI(session.activity)});
	        	Log.v("hc", "支付取消");
	        	doPayResultCancel();
				session.payCode = "";
				session.payInfo = "";
	        	Toast.makeText(session.activity, "支付取消",Toast.LENGTH_SHORT).show();
	            break;

	        case 1:
	        	session.gameCallback.call(GameCallbacks.PAY_RESULT, new Object[]{"-2"+"|"+"Failed"+"|"+session.payCode+"|"+PubUtils.getIMSI(session.activity)});
	        	Log.v("hc", "支付失败");
	        	doPayResultFailure();
				session.payCode = "";
				session.payInfo = "";
	        	Toast.makeText(session.activity, "支付失败",Toast.LENGTH_SHORT).show();
	            break;

	        // For -2, the game is told the payment failed, but payCode and payInfo are kept and
	        // both static progress flags are set.
	        case -2:
	        	session.gameCallback.call(GameCallbacks.PAY_RESULT, new Object[]{"-2"+"|"+"Failed"+"|"+session.payCode+"|"+PubUtils.getIMSI(session.activity)});
	        	Log.v("hc", "支付取消");
	        	LoginController.payInProgress = true;  // 支付中
	        	LoginController.payStarted = true;
	        	Toast.makeText(session.activity, "正在支付中", Toast.LENGTH_SHORT).show();
	            break;

	        //登录超时，重试。由开发者主动调用登陆
			case 4010201:
				LoginController.payInProgress = false;
				doUserLoginTimeout();
				return;
			case 4009911:
				LoginController.payStarted = false;
				doUserLoginTimeout();
				return;
			default:
	        	session.gameCallback.call(GameCallbacks.PAY_RESULT, new Object[]{"-2"+"|"+"Failed"+"|"+session.payCode+"|"+PubUtils.getIMSI(session.activity)});
				Log.v("hc", "result_fail_unknow");
				break;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			success = false;
		}
        // success is false only when the data was not valid JSON. In that case no PAY_RESULT is
        // sent and only this long toast appears.
        if (!success) {
            Toast.makeText(session.activity, "支付异常，请尝试重启游戏，如果还有异常，请联系客服", Toast.LENGTH_LONG).show();
        }
	}
	
	private void doPayResultCallback() {
		session.doOfflinePayResultCallback();
	}
	
	private void doPayResultCancel() {
		session.doOfflinePayResultCallback();
	}
	
	private void doPayResultFailure() {
		session.doOfflinePayResultCallback();
    }
    
    /**
     * Reports the failure with the current payCode and drops the cached userInfo. It then restarts
     * login with the session's stored loginOption; payCode and payInfo are not cleared here.
     */
    private void doUserLoginTimeout() {
    	session.gameCallback.call(GameCallbacks.PAY_RESULT, new Object[]{"-2"+"|"+"Failed"+"|"+session.payCode+"|"+PubUtils.getIMSI(session.activity)});
		Log.v("hc", "登录超时，请重新登录");
        Toast.makeText(session.activity, "登录超时，请重新登录", Toast.LENGTH_SHORT).show();
        session.userInfo = null;
		session.doLogin (session.loginOption);
	}

}

package com.jallatro.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import com.jallatro.lddogfighter.qihu.R;
import com.jallatro.pay.util.PubUtils;
import com.jallatro.sdk.GameCallbacks;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Owns the state of the 360 login and payment flow and hands its callbacks to Matrix. A login
 * reply is JSON: "errno" -1 for a cancel, else "data" with the auth "code" or "mode":"offline".
 */
public final class LoginController {

	/** The game's first login, through LaunchRunnable. */
	static final int LOGIN_LAUNCH = 0;
	/** The login that a payment needs while the game runs: a cancel keeps the game. */
	static final int LOGIN_PAY = 1;
	/** A login again once a user is known: a cancel keeps that user. */
	static final int LOGIN_AGAIN = 2;

	static boolean payInProgress;
	static boolean payStarted;
	private static LoginController instance;

	Activity activity;
	/** This channel lets the player choose offline play at the first login. */
	boolean supportOffline = true;
	boolean offlineMode;
	final IDispatcherCallback loginCallback = new LoginCallback(this);
	final IDispatcherCallback offlineLoginCallback = new OfflineLoginCallback(this);
	boolean payPending;
	String payCode = "";
	String payInfo = "";
	UserInfo userInfo;
	String authCode;
	GameCallbacks gameCallback;
	int loginOption;

	public static synchronized LoginController getInstance(Activity activity) {
		if (instance == null)
			instance = new LoginController();
		instance.activity = activity;
		return instance;
	}

	static boolean isCancelLogin(String data) {
		try {
			return new JSONObject(data).optInt("errno") == -1;
		} catch (JSONException e) {
			return false;
		}
	}

	static String parseAuthCode(String data) {
		try {
			JSONObject json = new JSONObject(data).optJSONObject("data");
			return json == null ? "" : json.optString("code");
		} catch (JSONException e) {
			return "";
		}
	}

	Intent getLoginIntent(boolean reload) {
		return new Intent().putExtra("function", reload ? "switch_account" : "login");
	}

	/**
	 * Shows the 360 login: the first one, or again once a user is known.
	 */
	public void login() {
		doLogin(userInfo == null ? LOGIN_LAUNCH : LOGIN_AGAIN);
	}

	void doLogin(int option) {
		loginOption = option;
		if (option == LOGIN_LAUNCH)
			activity.runOnUiThread(new LaunchRunnable(this, false));
		else
			Matrix.execute(activity, getLoginIntent(option == LOGIN_AGAIN),
					option == LOGIN_PAY ? new RefreshLoginCallback(this) : new UserInfoParseCallback(this));
	}

	/**
	 * Fetches the user's info for authCode from the game's server off the UI thread; the answer
	 * reaches UserInfoDialogCallback on the UI thread.
	 */
	void requestUserInfo() {
		final UserInfoListener listener = new UserInfoDialogCallback(this,
				ProgressDialog.show(activity, null, "正在获取用户信息…"));
		final String url = activity.getString(R.string.game_server) + "/user?code=" + Uri.encode(authCode);
		new Thread(() -> {
			UserInfo info = null;
			try (InputStream in = new URL(url).openStream()) {
				info = new UserInfo(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
			} catch (Exception e) {
				Log.e("hc", "user info request failed", e);
			}
			final UserInfo result = info;
			activity.runOnUiThread(() -> listener.onUserInfoResult(result));
		}).start();
	}

	void handleUserInfo(UserInfo info) {
		userInfo = info;
		if (payPending)
			startPay();
	}

	/**
	 * Pays productKey for the logged-in user; without one, keeps it pending and logs in first.
	 */
	public void pay(String productKey, GameCallbacks callback) {
		gameCallback = callback;
		payCode = productKey;
		payInfo = productKey + "_" + System.currentTimeMillis();
		if (userInfo != null) {
			startPay();
		} else {
			payPending = true;
			doLogin(LOGIN_PAY);
		}
	}

	private void startPay() {
		payPending = false;
		Intent intent = new Intent().putExtra("function", "pay").putExtra("product", payCode)
				.putExtra("order", payInfo).putExtra("user", userInfo.id);
		Matrix.execute(activity, intent, new PayResultCallback(this));
	}

	/**
	 * Reports a pending payment to the game as failed; nothing when none is pending.
	 */
	void doOfflinePayResultCallback() {
		if (!payPending)
			return;
		payPending = false;
		gameCallback.call(GameCallbacks.PAY_RESULT,
				new Object[] { "-2" + "|" + "Failed" + "|" + payCode + "|" + PubUtils.getIMSI(activity) });
	}

	public void exit() {
		GameInterface.exit(activity, new ExitCallback(this));
	}
}

/*
 * Runs LoginController's login and payment paths against a Matrix whose next reply each test sets
 * in Matrix.nextReply, and reads and writes the controller's package-private state directly. The
 * @Before clears the controller's fields and performs the first login in offline mode, so every
 * test starts offline with no user. Payment results reach the game through GameCallbacks as
 * code|status|product|type, where the last field comes from PubUtils.getIMSI and is 0 in these
 * tests.
 */
package com.jallatro.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import cn.cmgame.billing.api.GameInterface;

import com.GameHost;
import com.jallatro.sdk.GameCallbacks;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginPayTest extends GameHost {

	/**
	 * isCancelLogin treats errno -1 as a cancel. NO_CODE has data with no code in it, so
	 * parseAuthCode yields an empty string.
	 */
	static final String CANCEL = "{\"errno\":-1,\"errmsg\":\"cancelled\"}";
	static final String NO_CODE = "{\"errno\":0,\"data\":{}}";

	LoginController session;

	/** The game opens the 360 login at its start, and the player picks offline play. */
	@Before
	public void startOffline() throws Exception {
		startServer();
		session = LoginController.getInstance(activity);
		// getInstance hands back the existing controller when there is one, so state left by an
		// earlier login is cleared here.
		session.userInfo = null;
		session.payPending = false;
		session.supportOffline = true;
		// This reply picks offline play, so the first login sets offlineMode without fetching a
		// user.
		Matrix.nextReply = "{\"errno\":0,\"data\":{\"mode\":\"offline\"}}";
		com.Test.showBaidu(game);
		idle();
		assertTrue(session.offlineMode);
	}

	@Test
	public void loginOnlineFetchesTheUserAndLoginAgainCancelledKeepsIt() throws Exception {
		com.Test.showBaidu(game);
		// The user arrives from the server fetch on another thread. The progress dialog shown
		// during the fetch must be dismissed by the time the user is known.
		await(() -> session.userInfo != null);
		assertTrue(session.userInfo.isValid());
		assertFalse(session.offlineMode);
		assertFalse(((ProgressDialog) dialog()).isShowing());
		UserInfo user = session.userInfo;
		Matrix.nextReply = CANCEL;
		// With a user known, login takes LOGIN_AGAIN. A cancel must leave the same UserInfo object
		// in place and must not finish the activity.
		com.Test.showBaidu(game);
		idle();
		assertSame(user, session.userInfo);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void paymentLogsInFirstAndEndsInItsHaxeMethod() throws Exception {
		com.Test.payRmb8(game);
		await(() -> !game.calls.isEmpty());
		// With no user, the payment waits behind a login; once the login has fetched a user, the
		// result is reported once under payresult_rmb8, the method that payRmb8 names, and a
		// failure toast is shown.
		assertEquals(List.of("payresult_rmb8[-2|Failed|pay_rmb8|0]"), game.calls);
		assertTrue(session.userInfo.isValid());
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancelledOrCodelessLoginForAPaymentReportsItOnceAndKeepsTheGame() {
		// Both replies end the payment login without an auth code. The pending payment must be
		// reported exactly once and payPending cleared each time, and calls are cleared so each
		// reply is checked on its own.
		for (String reply : new String[] { CANCEL, NO_CODE }) {
			game.calls.clear();
			Matrix.nextReply = reply;
			com.Test.payTH(game);
			idle();
			assertEquals(List.of("payresult_th[-2|Failed|pay_th|0]"), game.calls);
			assertFalse(session.payPending);
			assertFalse(activity.isFinishing());
		}
	}

	@Test
	public void pendingPaymentIsReportedWhenLoginYieldsNoUser() throws Exception {
		session.gameCallback = new GameCallbacks(game, "r");
		session.payCode = "p";
		session.payPending = true;
		// A login reply with no data reports the pending payment. payPending and payCode are set
		// again afterwards because doOfflinePayResultCallback clears the pending flag.
		new OfflineLoginCallback(session).onFinished("{\"errno\":0}");
		session.payCode = "p";
		session.payPending = true;
		new UserInfoDialogCallback(session, ProgressDialog.show(activity, null, "…"))
				.onUserInfoResult(new UserInfo(new JSONObject("{\"name\":\"nobody\"}")));
		assertEquals("从应用服务器获取用户信息失败", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("r[-2|Failed|p|0]", "r[-2|Failed|p|0]"), game.calls);
	}

	@Test
	public void cancelledFirstLoginWithoutOfflineClosesTheActivity() {
		// Without offline play, a cancelled first login has no other path and the activity
		// finishes.
		session.supportOffline = false;
		Matrix.nextReply = CANCEL;
		com.Test.showBaidu(game);
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void payResultCodesReachTheGame() throws Exception {
		// Error code 0 is the only case reported as SUCCESS. Code 7 reports a failure with no
		// toast, a reply that is not JSON shows a toast and tells the game nothing, and an empty
		// reply does neither.
		Object[][] cases = { // reply, the game's call or null, toast
				{ "{\"error_code\":0}", "r[0|SUCCESS|p|0]", "支付成功" },
				{ "{\"error_code\":-1}", "r[-2|Failed|p|0]", "支付取消" },
				{ "{\"error_code\":1}", "r[-2|Failed|p|0]", "支付失败" },
				{ "{\"error_code\":4010201}", "r[-2|Failed|p|0]", "登录超时，请重新登录" },
				{ "{\"error_code\":-2}", "r[-2|Failed|p|0]", "正在支付中" },
				{ "{\"error_code\":4009911}", "r[-2|Failed|p|0]", "登录超时，请重新登录" },
				{ "{\"error_code\":7}", "r[-2|Failed|p|0]", null },
				{ "not json", null, "支付异常，请尝试重启游戏，如果还有异常，请联系客服" },
				{ "", null, null } };
		session.gameCallback = new GameCallbacks(game, "r");
		for (Object[] c : cases) {
			game.calls.clear();
			// The toast record is reset for every case so that a case expecting no toast cannot
			// see the previous case's toast.
			ShadowToast.reset();
			session.payCode = "p";
			session.userInfo = new UserInfo(new JSONObject("{\"id\":\"u\"}"));
			new PayResultCallback(session).onFinished((String) c[0]);
			assertEquals((String) c[0], c[1] == null ? List.of() : List.of(c[1]), game.calls);
			assertEquals((String) c[0], c[2], ShadowToast.getTextOfLatestToast());
		}
		// the timeouts log in again, and a user comes back
		session.userInfo = null;
		// The user is cleared first so that only the re-login set off by the two timeout cases can
		// bring one back. The wait also lasts until no dialog is still showing.
		await(() -> session.userInfo != null
				&& ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
		assertTrue(session.userInfo.isValid());
		// After every case, payInProgress stays set, payStarted is clear and nothing is pending.
		assertTrue(LoginController.payInProgress);
		assertFalse(LoginController.payStarted);
		assertFalse(session.payPending);
	}

	@Test
	public void exitInitsBillingOffChinaMobileAndCancelKeepsTheGame() {
		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setSimOperator("46000");
		// The initialised flag is reset first so that the first alert1 call can be seen leaving
		// billing uninitialised, while the second operator initialises it.
		GameInterface.initialized = false;
		com.Test.alert1(game);
		assertFalse(GameInterface.initialized);
		shadowOf(telephony).setSimOperator("46001");
		com.Test.alert1(game);
		assertTrue(GameInterface.initialized);
		AlertDialog dialog = dialog();
		assertEquals("确定退出游戏吗？", shadowOf(dialog).getMessage());
		// The exit dialog's negative button leaves the activity running.
		press(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void redeemCodeReachesTheGame() {
		com.Test.showDuiHuan(game);
		AlertDialog dialog = dialog();
		((EditText) shadowOf(dialog).getView()).setText("VIP2026");
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(List.of("setDuiHuanCode[VIP2026]"), game.calls);
	}
}

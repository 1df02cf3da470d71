/*
 * Drives the static bridge methods of com.Test and RecordStore the way the game calls them and
 * checks what each one produces: calls recorded on the Game handle from GameHost, dialogs, toasts,
 * started activities and database tables, all read through Robolectric shadows. Each test gets a
 * fresh MainActivity from GameHost's @Before. Work posted to the main looper has run only after
 * idle(), which is why dialog() and press() both call it.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.autothink.comfirm.AUTOTHINK;
import com.jallatro.lddogfighter.qihu.MyApplication;
import com.jallatro.lddogfighter.qihu.SignatureHelper;
import com.jallatro.pay.util.PubUtils;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.unicom.shield.UnicomApplicationWrapper;

import java.util.List;

import org.haxe.lime.GameActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BridgeTest extends GameHost {

	@Test
	public void appStartsThroughTheWrapperAndMatrix() {
		// The application context has to be MyApplication and a UnicomApplicationWrapper at once,
		// and Matrix has to hold that same instance.
		Context app = activity.getApplicationContext();
		assertTrue(app instanceof MyApplication);
		assertTrue(app instanceof UnicomApplicationWrapper);
		assertSame(app, Matrix.application);
		assertSame(activity, GameActivity.getInstance());
	}

	/**
	 * Types the text into the dialog's EditText view and presses the positive button, and press()
	 * idles so the click handler has run. The first call recorded on the game handle is then
	 * returned, so each caller expects exactly one call.
	 */
	private String typeAndConfirm(AlertDialog dialog, String text) {
		EditText editText = (EditText) shadowOf(dialog).getView();
		editText.setText(text);
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		return game.calls.get(0);
	}

	@Test
	public void nicknameDialogKeepsFiveCharacters() {
		com.Test.textInput(game);
		// Eight characters are typed and setUserName receives only the first five.
		assertEquals("setUserName[飞机大战王]", typeAndConfirm(dialog(), "飞机大战王者归来"));
	}

	@Test
	public void phoneDialogKeepsElevenCharacters() {
		com.Test.textInputPhoneNum(game);
		// Fifteen digits are typed and setPhoneNum receives only the first eleven.
		assertEquals("setPhoneNum[13800138000]", typeAndConfirm(dialog(), "138001380001234"));
	}

	@Test
	public void alertYesCallsOnYes() {
		com.Test.alert(game);
		AlertDialog dialog = dialog();
		assertEquals("this is alert", shadowOf(dialog).getMessage());
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		// The positive button must produce the onYes call with its argument and no other call.
		assertEquals(List.of("onYes[shit]"), game.calls);
	}

	@Test
	public void toastsShowTheirTexts() {
		com.Test.showToastSuccess(game);
		// ShadowToast reports only the latest toast, so each text is checked before the next toast
		// call; showToast2 takes no game handle.
		assertEquals("兑换成功！", ShadowToast.getTextOfLatestToast());
		com.Test.showToastOfUnavalibleNetWork(game);
		assertEquals("网络连接不可用！", ShadowToast.getTextOfLatestToast());
		com.Test.showToast2();
		assertEquals("敬请期待！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void networkCheckFollowsTheActiveNetwork() {
		// The network check is true under Robolectric's default active network and turns false
		// once the active network info is set to null.
		assertTrue(com.Test.checkNetWork(game));
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		assertFalse(com.Test.checkNetWork(game));
	}

	@Test
	public void appIdComesFromTheAsset() {
		// getAppId takes the activity as a Context rather than the game handle and returns the
		// value it reads from the asset.
		assertEquals("qihu360", com.Test.getAppId(activity));
	}

	@Test
	public void appVersionIsTheManifestVersionName() {
		com.Test.getAppVersion(game);
		assertEquals(List.of("setAppVerionName[1.0]"), game.calls);
	}

	@Test
	public void operatorTypeFollowsTheSimOperator() {
		// Operators and expected types pair by index, and the empty operator must give 0.
		// getPhoneNumberType and PubUtils.getIMSI must agree for every case, and the operator
		// string is the assertion message so that a failure names its case.
		String[] operators = { "46000", "46002", "4600701", "46001", "46003", "4600301", "46011", "" };
		int[] types = { 1, 1, 1, 2, 3, 0, 0, 0 };
		for (int i = 0; i < operators.length; i++) {
			shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE))
					.setSimOperator(operators[i]);
			assertEquals(operators[i], types[i], com.Test.getPhoneNumberType(game));
			assertEquals(operators[i], types[i], PubUtils.getIMSI(activity));
		}
	}

	@Test
	public void soundsLoadAndPlay() {
		com.Test.loadSoundToSys(game);
		com.Test.playSoundInSoundPool(game);
		com.Test.playBulletShotInSoundPool(game);
		com.Test.playBulletShot2InSoundPool(game);
	}

	@Test
	public void oldUserIsToldByTheSDataSetTable() {
		// The first call runs before leiting.db has an SDataSet table and reports oldUserNo. Once
		// DbHelper has created the table, the second call reports oldUser.
		RecordStore.tabIsExist(game);
		SQLiteDatabase db = new DbHelper(activity, "leiting.db").getWritableDatabase();
		db.execSQL("create table SDataSet (id integer)");
		db.close();
		RecordStore.tabIsExist(game);
		assertEquals(List.of("oldUserNo[]", "oldUser[]"), game.calls);
	}

	@Test
	public void pagesOpenThroughAutothink() {
		com.Test.Disclaimer(game);
		com.Test.Jiazhang(game);
		com.Test.RealName(game);
		// Running the looper performs the three page starts; they are then read back in reverse
		// call order, so RealName's confirm action comes before Jiazhang's and Disclaimer's pages.
		idle();
		// the newest started activity comes first
		assertEquals(AUTOTHINK.ACTION_CONFIRM, shadowOf(activity).getNextStartedActivity().getAction());
		assertEquals("http://service.publisher.example/jiazhang.jsp",
				shadowOf(activity).getNextStartedActivity().getDataString());
		assertEquals("http://service.publisher.example/disclaimer.jsp",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void signatureHashCoversTheFirstCertificate() throws Exception {
		// signPackage installs the DER certificate from the test resources as the package's only
		// signature, and getSignMd5 reads it back, so the expected digest depends on both that
		// certificate and the app key passed in.
		signPackage();
		// MD5 of "SHA256withRSA" + the key's text + serial + subject DN + appKey, uppercased,
		// worked out apart from the app for src/test/resources/signing.der
		assertEquals("9887b66edd1eee90729abd44988e4dec",
				SignatureHelper.getSignMd5("iisnglepqsdgetttl", activity));
	}
}

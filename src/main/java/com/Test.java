/*
 * Static entry points called from Haxe. Each one either does its work directly or posts a Runnable
 * from this package to the game activity's UI thread, and results go back by method name through
 * the HaxeObject passed in. Static fields link some calls: setShowUpgrade must come before
 * startGameUpdate, and loadSoundToSys must come before the play methods.
 */
package com;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import com.jallatro.client.MessageManager;
import com.jallatro.lddogfighter.qihu.SignatureHelper;
import com.jallatro.pay.util.PubUtils;
import com.jallatro.pay.util.update.UpdateGame;
import com.jallatro.platform.PlatformSdk;
import com.jallatro.login.LoginController;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.haxe.lime.GameActivity;
import org.haxe.lime.HaxeObject;

public class Test {

	/**
	 * Written by UpgradeListener.showUpgrade, together with apkName, and read by startGameUpdate.
	 */
	static String apkUrl;
	static String apkName;
	static UpdateGame uGame;
	private static SoundPool soundPool;
	/**
	 * Maps fixed keys 1 to 3 to the sample ids that soundPool.load returns.
	 */
	private static HashMap<Integer, Integer> spMap;


	/**
	 * Returns isAvailable() of the active network; no active network, or any exception, gives
	 * false.
	 */
	public static boolean IsHaveInternet(Context context) {
		try {
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			if (info != null) {
				Log.i(null, "NetWork is avalible!!");
				return info.isAvailable();
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}


	public static void textInputPhoneNum(HaxeObject callback){
		// Dialogs must be built on the UI thread; the entered number arrives later as setPhoneNum.
		GameActivity.getInstance().runOnUiThread(new PhoneInputRunnable(callback));
	}

	

	/**
	 * Reads the xo.appid asset into a buffer sized by available(), using the default charset; on
	 * any error it returns an empty string.
	 */
	public static String getAppId(Context context) {
		String appId = "";
		try {
			AssetManager am = context.getResources().getAssets();
			InputStream fis = am.open("xo.appid");
			int length = fis.available();
			byte[] buffer = new byte[length];
			fis.read(buffer);
			fis.close();
			appId = new String(buffer);
			Log.i(null, "渠道号" + appId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return appId;
	}


	/**
	 * This method and the next two post a runnable that opens a page or activity, and report
	 * nothing back.
	 */
	public static void Disclaimer(HaxeObject callback) {
		GameActivity.getInstance().runOnUiThread(new DisclaimerOpener());
	}


	public static void RealName(HaxeObject callback) {
		GameActivity.getInstance().runOnUiThread(new EnterConfirmRunnable());
	}

	public static void Jiazhang(HaxeObject callback) {
		GameActivity.getInstance().runOnUiThread(new ParentGuideRunnable());
	}

	/**
	 * Sends versionName back as setAppVerionName. A null or empty name returns with no callback;
	 * if getPackageInfo throws, the callback gets the initial empty string.
	 */
	public static void getAppVersion(HaxeObject callback) {
		String version = "";
		try {
			PackageManager manager = GameActivity.getContext().getPackageManager();
			PackageInfo info = manager.getPackageInfo(GameActivity.getContext().getPackageName(),0);
			version = info.versionName;
			if (version == null) {
				return;
			}
			if (version.length() <= 0) {
				return;
			}
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		callback.call("setAppVerionName", new Object[] {version});
	}

	public static void showBaidu(HaxeObject callback) {
		PlatformSdk.setActivity(
                GameActivity.getInstance());
        PlatformSdk.showBaidu(
                callback);
	}
    public static void showDuiHuan(HaxeObject callback) {
    	PlatformSdk.showDuiHuan(
                callback);
	}

	


	/**
	 * Calls init with the context, 1037, the asset app id and a signature over a fixed input;
	 * login_1 is posted only when init returns 1.
	 */
	public static void serverLogIn(HaxeObject callback) {
		Context context = GameActivity.getContext();
		String appid = getAppId(context);
		String signInput = "iisnglepqsdgetttl";
		String sign = SignatureHelper.getSignMd5(signInput, context);

		if (MessageManager.getInstance().init(context,1037, appid,
				sign) == 1) {
			MessageManager.getInstance().postMsg(
					"login_1", "", "");
		}
	}


	/**
	 * Each pay method passes a fixed product key, the callback and a result name to
	 * PlatformSdk.pay; for example, payRmb8 uses pay_rmb8 and payresult_rmb8.
	 */
	public static void payLottery20(HaxeObject callback) {
        PlatformSdk.pay(
                "pay_cj20",
                callback,"payresult_Lottery20");
    }

     public static void payRmb8(HaxeObject callback) {
        PlatformSdk.pay(
                "pay_rmb8",
                callback,"payresult_rmb8");
    }

    public static void payRmb10(HaxeObject callback) {
        PlatformSdk.pay(
                "pay_rmb10",
                callback,"payresult_rmb10");
    }
    public static void payRmb5(HaxeObject callback){
        PlatformSdk.pay("pay_rmb5", callback, "payresult_rmb5");
    }

    public static void payRmb4(HaxeObject callback){
        PlatformSdk.pay("pay_rmb4", callback, "payresult_rmb4");
    }

    public static void payRmb20(HaxeObject callback) {
        PlatformSdk.pay(
                "pay_rmb20",callback,"payresult_rmb20"
                );
    }
    public static void payRmb29(HaxeObject callback) {
        PlatformSdk.pay(
                "pay_rmb29",callback,"payresult_rmb29"
                );
    }

    public static void pay_RmbVip1(HaxeObject callback){
    	PlatformSdk.pay("pay_rmb5Vip1", callback, "payresult_rmbVip1");
    }
    public static void payRmbVip2(HaxeObject callback){
    	PlatformSdk.pay("pay_rmb10Vip2", callback, "payresult_rmbVip2");
    }
    

    // 复活
    public static void payfuhuo(HaxeObject callback) {
        PlatformSdk.pay(
                "pay_rmb2fuhuo",callback,"payresult_fuhuo"
        );
    }

	public static void payLB15(HaxeObject callback) {
		PlatformSdk.pay(
				"pay_rmb15",callback,"payresult_lb15"
		);
	}

	public static void payLB20(HaxeObject callback) {
		PlatformSdk.pay(
				"pay_lb20",callback,"payresult_lb20"
		);
	}
	
	public static void pay_LBVip3(HaxeObject callback){
		PlatformSdk.pay("pay_rmb15Vip3", callback, "payresult_lbVip3");
    }
	
	public static void payBuySecondPlane(HaxeObject callback) {
        PlatformSdk.pay(
                "payBuy_SecondPlane",callback,"payresult_BuySecondPlane"
                );
    }
    
    public static void payTH(HaxeObject callback){
    	PlatformSdk.pay("pay_th", callback, "payresult_th");
    }
    
    

	/**
	 * Replaces uGame, then registers an UpgradeListener, which stores the APK URL and name and
	 * asks Haxe to show the update window.
	 */
	public static void setShowUpgrade(HaxeObject callback) {
		System.out.println("setShowUpgrade-----");
		Context context = GameActivity.getContext();
		uGame = new UpdateGame(context);
		System.out.println("UpdateGame");
		uGame.setShowUpgrade(new UpgradeListener(callback));
	}

	/**
	 * Both apkUrl and apkName are still null if no update has been reported yet.
	 */
	public static void startGameUpdate(HaxeObject callback) {
		if (uGame != null)
			uGame.updateDownLoad(apkUrl, apkName, "飞机大战");
	}

	/**
	 * The pool allows at most 5 simultaneous streams. An IOException stops loading at the failing
	 * file, and keys loaded before it stay in place.
	 */
	public static void loadSoundToSys(HaxeObject callback) {
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		spMap = new HashMap<>();
		AssetManager am = GameActivity.getContext().getAssets();
		try {
			spMap.put(1, soundPool.load(
					am.openFd("sounds/crystal.ogg"), 0));
			spMap.put(2, soundPool.load(
					am.openFd("sounds/shot1.ogg"), 0));
			spMap.put(3, soundPool.load(
					am.openFd("sounds/b0.ogg"), 0));
		} catch (IOException e) {

		}
	}

	/**
	 * Plays key 3 at full volume, priority 0, no loop and normal rate; the next two methods play
	 * keys 2 and 1 the same way.
	 */
	public static void playBulletShot2InSoundPool(HaxeObject callback) {
		soundPool.play(spMap.get(3), 1, 1, 0, 0, 1);
	}

	public static void playBulletShotInSoundPool(HaxeObject callback) {
		soundPool.play(spMap.get(2), 1, 1, 0, 0, 1);
	}

	public static void playSoundInSoundPool(HaxeObject callback) {
		soundPool.play(spMap.get(1), 1, 1, 0, 0, 1);
	}

	/**
	 * For example, an operator that contains 46002 gives 1, an exact 46003 gives 3, 46011 gives 0,
	 * and null gives 0.
	 */
	public static int getPhoneNumberType(HaxeObject callback) {
		int type = 0;
		TelephonyManager telephonyManager = (TelephonyManager) GameActivity.getContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		String simOperator = telephonyManager.getSimOperator();

		if (simOperator != null) {
			if (simOperator.indexOf("46000") >= 0  || simOperator.indexOf("46002") >= 0
					|| simOperator.indexOf("46007") >= 0) {
				type = 1; // 移动
			} else if (simOperator.equals("46001"))
				type = 2; // 联通
			else if (simOperator.equals("46003"))
				type = 3; // 电信
		}
		return type;
	}

	public static int gettid() {
		return (int) Thread.currentThread().getId();
	}

	/**
	 * The four statisticEvent methods forward one to four strings to postMsg.
	 */
	public static void statisticEvent_one(String str_one, HaxeObject callback) {
		MessageManager.getInstance().postMsg(str_one);
	}

	public static void statisticEvent_two(String str_one, String str_two, HaxeObject callback) {
		MessageManager.getInstance().postMsg(str_one, str_two);
	}

	public static void statisticEvent_three(String str_one, String str_two, String str_three, HaxeObject callback) {
		MessageManager.getInstance().postMsg(str_one, str_two, str_three);
	}

	public static void statisticEvent_four(String str_one, String str_two, String str_three, String str_four, HaxeObject callback) {
		MessageManager.getInstance().postMsg(str_one, str_two, str_three, str_four);
	}

	public static void alert(HaxeObject callback) {
		GameActivity.getInstance().runOnUiThread(new AlertDialogRunnable(callback));
	}

	/**
	 * GameInterface is initialized only when getIMSI does not return 1; exit is called in either
	 * case.
	 */
	public static void alert1(HaxeObject callback) {
		if (PubUtils.getIMSI(GameActivity.getInstance()) != 1)
			GameInterface.initializeApp(GameActivity.getInstance());

		Log.v("hc", "退出22222");
		LoginController.getInstance(
				GameActivity.getInstance())
				.exit();

	}

	public static void textInput(HaxeObject callback) {
		GameActivity.getInstance().runOnUiThread(new NickNameInputRunnable(callback));
	}



	public static void showToast2() {
		Log.d("openfl", Test.gettid() + ":showToast2");
		GameActivity.getInstance().runOnUiThread(
				new SecondToastRunnable());

	}

	public static void showToastSuccess(HaxeObject callback) {
		GameActivity.getInstance().runOnUiThread(new ExchangeSuccessToast());
	}

	public static void showToastOfUnavalibleNetWork(HaxeObject callback) {
		GameActivity.getInstance().runOnUiThread(new NetworkUnavailableToast());
	}

	public static boolean checkNetWork(HaxeObject callback) {
		return IsHaveInternet(GameActivity.getContext());
	}
}

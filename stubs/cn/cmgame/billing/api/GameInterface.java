package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the carrier billing SDK: initializeApp marks it ready; exit asks in a plain
 * confirm/cancel dialog on the UI thread.
 */
public final class GameInterface {

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public static boolean initialized;

	public static void initializeApp(Activity activity) {
		initialized = true;
	}

	public static void exit(final Context context, final GameExitCallback callback) {
		new Handler(Looper.getMainLooper()).post(() -> new AlertDialog.Builder(context)
				.setMessage("确定退出游戏吗？").setCancelable(false)
				.setPositiveButton("确定", (dialog, which) -> callback.onConfirmExit())
				.setNegativeButton("取消", (dialog, which) -> callback.onCancelExit()).show());
	}
}

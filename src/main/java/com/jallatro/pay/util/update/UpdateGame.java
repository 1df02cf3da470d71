package com.jallatro.pay.util.update;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.jallatro.lddogfighter.qihu.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Asks the game's server for the newest version of this app and downloads its apk.
 */
public class UpdateGame {

	private final Context context;

	public UpdateGame(Context context) {
		this.context = context;
	}

	/**
	 * Off the calling thread; the listener hears only of a version newer than the installed one.
	 */
	public void setShowUpgrade(final IShowUpgrade listener) {
		new Thread(() -> {
			try {
				String url = context.getString(R.string.game_server) + "/update?package="
						+ Uri.encode(context.getPackageName());
				JSONObject update;
				try (InputStream in = new URL(url).openStream()) {
					update = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
				}
				int installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
				if (update.getInt("versionCode") > installed)
					listener.showUpgrade(true, update.getString("url"), update.getString("forced"),
							update.getString("versionName"), update.getString("description"),
							update.getString("apk"));
			} catch (Exception e) {
				Log.e("UpdateGame", "update check failed", e);
			}
		}).start();
	}

	/**
	 * Hands the apk's download to Android's DownloadManager, saved under name.
	 */
	public void updateDownLoad(String url, String name, String title) {
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url)).setTitle(title)
				.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, name);
		((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
	}
}

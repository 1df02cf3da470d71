package com.jallatro.client;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.jallatro.lddogfighter.qihu.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends the game's statistics messages to the game's server once init has succeeded.
 */
public final class MessageManager {

	private static final MessageManager instance = new MessageManager();

	private String server;
	private int gameId;
	private String appId;
	private String sign;

	public static MessageManager getInstance() {
		return instance;
	}

	/**
	 * Returns 1 when messages can be posted (an app id and a sign are given), else 0 and changes
	 * nothing.
	 */
	public int init(Context context, int gameId, String appId, String sign) {
		if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(sign))
			return 0;
		this.server = context.getString(R.string.game_server);
		this.gameId = gameId;
		this.appId = appId;
		this.sign = sign;
		return 1;
	}

	/**
	 * Posts the fields with the game's id, app id and sign, off the calling thread.
	 */
	public void postMsg(String... fields) {
		if (server == null)
			return;
		StringBuilder body = new StringBuilder("gameId=" + gameId + "&appId=" + Uri.encode(appId)
				+ "&sign=" + Uri.encode(sign));
		for (String field : fields)
			body.append("&msg=").append(Uri.encode(field));
		final byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
		final String url = server + "/stat";
		new Thread(() -> {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setDoOutput(true);
				try (OutputStream out = connection.getOutputStream()) {
					out.write(bytes);
				}
				connection.getResponseCode();
				connection.disconnect();
			} catch (Exception e) {
				Log.e("MessageManager", "post failed", e);
			}
		}).start();
	}
}

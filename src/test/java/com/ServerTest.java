/*
 * Checks the bridge calls that talk to GameServer: statistics posted after a server login, and the
 * update check with its apk download. The @Before starts the server on the port of the game_server
 * string and clears its recorded messages. MessageManager posts each message on its own thread and
 * UpdateGame checks on its own thread, so the tests wait with await or sleep before they read
 * results.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDownloadManager;

import server.GameServer;

public class ServerTest extends GameHost {

	@Before
	public void startGameServer() throws Exception {
		startServer();
	}

	@Test
	public void serverLoginThenStatisticsReachTheServer() throws Exception {
		signPackage();
		com.Test.serverLogIn(game);
		await(() -> GameServer.messages.size() == 1);
		com.Test.statisticEvent_one("a", game);
		com.Test.statisticEvent_two("a", "b", game);
		com.Test.statisticEvent_three("a", "b", "c", game);
		com.Test.statisticEvent_four("a", "b", "c", "d", game);
		await(() -> GameServer.messages.size() == 5);
		// Every message begins with the game id, the app id and the same signature digest that
		// BridgeTest expects. The login message carries login_1 followed by two empty msg fields.
		// Each event is posted on its own thread, so the four events can arrive in any order, and
		// containsAll checks them without order.
		String sent = "gameId=1037&appId=qihu360&sign=9887b66edd1eee90729abd44988e4dec&msg=";
		assertEquals(sent + "login_1&msg=&msg=", GameServer.messages.get(0));
		assertTrue(GameServer.messages.containsAll(List.of(sent + "a", sent + "a&msg=b",
				sent + "a&msg=b&msg=c", sent + "a&msg=b&msg=c&msg=d")));
	}

	@Test
	public void serverLoginWithoutASignSendsNothing() throws Exception {
		com.Test.serverLogIn(game);
		// A fixed sleep is used instead of await because what passes here is the absence of any
		// message.
		Thread.sleep(500);
		assertTrue(GameServer.messages.isEmpty());
	}

	@Test
	public void newerVersionShowsTheWindowAndStartsTheDownload() throws Exception {
		com.Test.setShowUpgrade(game);
		// The window call and setCancleBtn come from the check's own thread, so the test waits
		// until both have been recorded.
		await(() -> game.calls.size() == 2);
		assertEquals(List.of("gameUpdateWinShow[]", "setCancleBtn[]"), game.calls);
		com.Test.startGameUpdate(game);
		ShadowDownloadManager downloads = shadowOf(
				(DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
		// Enqueuing the download is synchronous, so the request can be read with no wait.
		assertEquals(1, downloads.getRequestCount());
		DownloadManager.Request request = downloads.getRequest(0);
		assertEquals(com.Test.apkUrl, shadowOf(request).getUri().toString());
		assertTrue(com.Test.apkUrl.endsWith("/apk/lddogfighter.apk"));
		assertEquals("飞机大战", shadowOf(request).getTitle());
	}

	@Test
	public void noWindowWhenTheServerVersionIsNotNewer() throws Exception {
		PackageManager pm = activity.getPackageManager();
		PackageInfo info = pm.getPackageInfo(activity.getPackageName(), 0);
		// Raising the installed version code to 2 makes the server's version no longer newer, and
		// setShowUpgrade only reports a versionCode greater than the installed one.
		info.setLongVersionCode(2);
		shadowOf(pm).installPackage(info);
		com.Test.setShowUpgrade(game);
		Thread.sleep(1000);
		assertTrue(game.calls.isEmpty());
	}
}

package com;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;

import com.jallatro.lddogfighter.qihu.MainActivity;
import com.jallatro.lddogfighter.qihu.R;

import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.haxe.lime.HaxeObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.GameServer;

/**
 * What Lime's Android host does before the game calls the bridge: starts the app and MainActivity.
 * The game's handle records each call that reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHost {

	public static final class Game extends HaxeObject {
		public final List<String> calls = new ArrayList<>();

		@Override
		public Object call(String name, Object[] args) {
			calls.add(name + Arrays.toString(args));
			return super.call(name, args);
		}
	}

	protected MainActivity activity;
	protected final Game game = new Game();

	@Before
	public void startApp() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	protected void startServer() throws Exception {
		GameServer.start(URI.create(activity.getString(R.string.game_server)).getPort());
		GameServer.messages.clear();
	}

	/** Signs the package with the test certificate, as an installed apk is signed. */
	protected void signPackage() throws Exception {
		PackageManager pm = activity.getPackageManager();
		PackageInfo info = pm.getPackageInfo(activity.getPackageName(), 0);
		try (InputStream der = getClass().getResourceAsStream("/signing.der")) {
			info.signatures = new Signature[] { new Signature(der.readAllBytes()) };
		}
		shadowOf(pm).installPackage(info);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the UI thread until done holds, for work that answers from another thread. */
	protected static void await(BooleanSupplier done) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean()
				&& System.currentTimeMillis() < end;) {
			idle();
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	protected static AlertDialog dialog() {
		idle();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	protected static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}
}

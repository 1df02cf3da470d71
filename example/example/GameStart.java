package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.GameHost;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.haxe.lime.HaxeObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The start's example, not a test: the Haxe game's part and no more. Android has started
 * MyApplication and MainActivity and the game's server stand-in is up; each word of the command
 * line names a static method of com.Test or com.RecordStore, called by name as the game calls it
 * through JNI. "name:a:b" gives the method's String arguments; a word left over is typed into the
 * dialog that the call shows. Each dialog and toast is printed, and a dialog's first button is
 * pressed as a player would.
 */
public class GameStart extends GameHost {

	public static void main(String[] calls) {
		System.setProperty("start.calls", String.join(" ", calls));
		Result result = JUnitCore.runClasses(GameStart.class);
		result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	private int dialogs;
	private int toasts;
	private int downloads;

	@Test
	public void play() throws Exception {
		startServer();
		signPackage();
		for (String call : System.getProperty("start.calls").trim().split("\\s+")) {
			String[] words = call.split(":", -1);
			Method method = find(words[0]);
			List<String> strings = new ArrayList<>(Arrays.asList(words).subList(1, words.length));
			Class<?>[] types = method.getParameterTypes();
			Object[] args = new Object[types.length];
			for (int i = 0; i < args.length; i++)
				args[i] = types[i] == HaxeObject.class ? game : types[i] == Context.class ? activity : strings.remove(0);
			System.out.println("game -> " + method.getDeclaringClass().getSimpleName() + "." + call);
			Object result = method.invoke(null, args);
			if (method.getReturnType() != void.class)
				System.out.println("  returns " + result);
			watch(strings);
		}
	}

	private static Method find(String name) {
		for (Class<?> bridge : new Class<?>[] { com.Test.class, com.RecordStore.class })
			for (Method method : bridge.getMethods())
				if (method.getName().equals(name))
					return method;
		throw new IllegalArgumentException("no bridge method " + name);
	}

	/** Runs the UI thread for two seconds, answering what the call shows. */
	private void watch(List<String> typed) throws InterruptedException {
		for (int tick = 0; tick < 40; tick++) {
			idle();
			List<Toast> shownToasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
			for (; toasts < shownToasts.size(); toasts++)
				System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
			List<Dialog> shownDialogs = ShadowDialog.getShownDialogs();
			for (; dialogs < shownDialogs.size(); dialogs++) {
				AlertDialog dialog = (AlertDialog) shownDialogs.get(dialogs);
				ShadowAlertDialog shadow = shadowOf(dialog);
				System.out.println("  dialog: " + shadow.getTitle() + " / " + shadow.getMessage());
				View view = shadow.getView();
				if (view instanceof EditText && !typed.isEmpty())
					((EditText) view).setText(typed.remove(0));
				Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
				if (button != null && button.getVisibility() == View.VISIBLE) {
					System.out.println("  player presses " + button.getText());
					press(dialog, DialogInterface.BUTTON_POSITIVE);
				}
			}
			for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null;)
				System.out.println("  opens: " + started.getAction() + " " + started.getDataString());
			ShadowDownloadManager downloadManager = shadowOf(
					(DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
			for (; downloads < downloadManager.getRequestCount(); downloads++)
				System.out.println("  download: " + shadowOf(downloadManager.getRequest(downloads)).getUri());
			Thread.sleep(50);
		}
	}
}

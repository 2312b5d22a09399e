/*
 * Holds the launch, settle and banner helpers that DDPengTest also uses, plus the start test that
 * reads input lines. Each line becomes a back key, a dialog button, a lifecycle step, or a code
 * and text for DDPeng.sendJniMessage; then settle runs and report prints. The instance fields
 * remember what report last saw, so each report prints only new engine calls, started activities,
 * dialog and banner changes, a new wallpaper, files written since the line began, and the finish
 * once.
 */
package gts.wackyduck.lite.en.phone.anzuo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import engine.EngineCalls;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: launches the game under Robolectric as Android does (MyApplication, then the launcher
 * activity that the manifest names, the engine stand-in loaded), then plays the engine's and the
 * player's part, one line of the system property "input" at a time, and prints what the app did.
 * Left out of the normal test run; README: mvn -q test -Dtest=GameStart -Dinput="$(cat)"
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
	static ActivityController<? extends DDPeng> launch() throws Exception {
		// The phone's SD card, as a phone would have it.
		new File("/sdcard").mkdirs();
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class comes from the manifest's launch intent, so whatever subclass it names is
		// started. asSubclass throws if that class is not a DDPeng. setup then takes the activity
		// through create, start and resume.
		Class<? extends DDPeng> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(DDPeng.class);
		return Robolectric.buildActivity(launcher, intent).setup();
	}

	/** Lets the UI thread, and the wallpaper thread if one runs, finish. */
	static void settle() throws InterruptedException {
		// The first idle runs posted work that may start the wallpaper thread, join waits for it,
		// and the second idle runs whatever it posted back.
		shadowOf(Looper.getMainLooper()).idle();
		DDPeng.wallThread.join();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static AdView banner(DDPeng game) {
		// Relies on the banner being child 0 of framelayout1.
		return (AdView)((ViewGroup)game.findViewById(R.id.framelayout1)).getChildAt(0);
	}

	/**
	 * Index of the next engine call report has not printed yet.
	 */
	int callsSeen;
	boolean dialogShown;
	/**
	 * -1 matches no View visibility, so the first report always prints the banner state.
	 */
	int bannerVisibility = -1;
	AdRequest request;
	Bitmap wallpaper;
	boolean finished;
	/**
	 * Start time of the current input line, used to tell files written for it.
	 */
	long since = System.currentTimeMillis();

	@Test
	public void start() throws Exception {
		ActivityController<? extends DDPeng> controller = launch();
		DDPeng game = controller.get();
		System.out.println("started " + game.getApplication().getClass().getSimpleName() + ", " + game.getLocalClassName());
		report(game);
		// An empty property gives one empty line, which is skipped.
		for (String line : System.getProperty("input", "").split("\n")) {
			line = line.trim();
			if (line.isEmpty()) {
				continue;
			}
			System.out.println("> " + line);
			since = System.currentTimeMillis();
			// Fetched before acting. If there is no dialog, "yes" and "no" fall through to the
			// last branch and are sent as codes with empty text.
			AlertDialog dialog = (AlertDialog)ShadowAlertDialog.getLatestAlertDialog();
			if (line.equals("back")) {
				game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			} else if (line.equals("yes") && dialog != null) {
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			} else if (line.equals("no") && dialog != null) {
				dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			} else if (line.equals("pause")) {
				controller.pause();
			} else if (line.equals("resume")) {
				controller.resume();
			} else {
				// Splits at the first space only. For example, "6 1200" sends code "6" with text
				// "1200", and "104" sends text "".
				String[] message = line.split(" ", 2);
				DDPeng.sendJniMessage(message[0], message.length > 1 ? message[1] : "");
			}
			settle();
			report(game);
		}
	}

	void report(DDPeng game) {
		for (; callsSeen < EngineCalls.calls.size(); callsSeen++) {
			System.out.println("  engine: " + EngineCalls.calls.get(callsSeen));
		}
		Intent started;
		while ((started = shadowOf(game).getNextStartedActivity()) != null) {
			System.out.println("  activity started: action=" + started.getAction() + " type=" + started.getType()
					+ " data=" + started.getData() + " text=" + started.getStringExtra(Intent.EXTRA_TEXT));
		}
		AlertDialog dialog = (AlertDialog)ShadowAlertDialog.getLatestAlertDialog();
		boolean showing = dialog != null && dialog.isShowing();
		if (showing && !dialogShown) {
			System.out.println("  dialog shown: " + shadowOf(dialog).getMessage()
					+ " [" + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "]"
					+ " [" + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "]");
		} else if (!showing && dialogShown) {
			System.out.println("  dialog closed");
		}
		dialogShown = showing;
		AdView banner = banner(game);
		if (banner.getVisibility() != bannerVisibility) {
			bannerVisibility = banner.getVisibility();
			System.out.println("  banner: " + (bannerVisibility == View.VISIBLE ? "shown" : "hidden"));
		}
		// Compared by reference, so any new request object is printed, whatever it holds.
		if (banner.getRequest() != request) {
			request = banner.getRequest();
			System.out.println("  banner: ad requested");
		}
		Bitmap wall = shadowOf(WallpaperManager.getInstance(game)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		// Identity check, so the same bitmap is not reprinted. The mask drops alpha, leaving six
		// hex digits of colour.
		if (wall != null && wall != wallpaper) {
			wallpaper = wall;
			System.out.println("  wallpaper set: " + wall.getWidth() + "x" + wall.getHeight()
					+ String.format(" #%06X", wall.getPixel(0, 0) & 0xFFFFFF));
		}
		File[] saved = new File("/sdcard/ddpeng").listFiles();
		// listFiles gives null while the folder is missing. Only files modified at or after
		// `since` are printed.
		for (File file : saved == null ? new File[0] : saved) {
			if (file.lastModified() >= since) {
				System.out.println("  file written: " + file.getPath() + " (" + file.length() + " bytes)");
			}
		}
		if (game.isFinishing() && !finished) {
			finished = true;
			System.out.println("  game finished");
		}
	}
}

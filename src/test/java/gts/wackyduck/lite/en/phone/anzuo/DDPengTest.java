/*
 * Drives the game activity through its message codes and checks what reaches the engine and the
 * system. Each test starts the app with GameStart.launch, passes a code and text to
 * DDPeng.sendJniMessage through send, then settles the main looper and the wallpaper thread before
 * asserting. EngineCalls.calls is one static list shared by every test and every launch, so it is
 * cleared before each test, and again inside a test wherever start-up calls would otherwise lead
 * the expected list. Started activities, dialogs, the banner, saved files and the wallpaper are
 * read through Robolectric shadows.
 */
package gts.wackyduck.lite.en.phone.anzuo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import engine.EngineCalls;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class DDPengTest {
	static final String STORE = "https://market.android.com/details?id=gts.wackyduck.lite.en.phone.anzuo";

	/**
	 * The static call list outlives a single test, so without this the calls of earlier launches
	 * would lead every expected list.
	 */
	@Before
	public void forgetEngineCalls() {
		EngineCalls.calls.clear();
	}

	/** Hands a message to DDPeng as the engine does and lets the app answer it. */
	static void send(String code, String text) throws InterruptedException {
		DDPeng.sendJniMessage(code, text);
		// Without the settle, work the message posts to the UI thread or hands to the wallpaper
		// thread may not have run when the caller asserts.
		GameStart.settle();
	}

	static void offline(Context context) {
		// With no active network info the app reads as offline, which the network checks below
		// answer with 0 instead of 1.
		shadowOf((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	static String imei(DDPeng game) {
		// An empty string here means no id was kept under "IMEI" in the "xml" preferences.
		return game.getSharedPreferences("xml", Context.MODE_PRIVATE).getString("IMEI", "");
	}

	static Bitmap asset(DDPeng game, String name) throws Exception {
		return BitmapFactory.decodeStream(game.getAssets().open(name));
	}

	@Test
	public void startTellsTheEngineTheKeptIdAndCountry() throws Exception {
		// The id must reach the engine before the package name on the first launch. A second
		// launch must send the same id again, so the id is kept rather than made anew each start.
		DDPeng game = GameStart.launch().get();
		String id = imei(game);
		assertFalse(id.isEmpty());
		assertEquals(Arrays.asList("sendMessageToJNI(" + id + ", us)", "nativeSetPackageName(gts.wackyduck.lite.en.phone.anzuo)"),
				EngineCalls.calls);
		assertEquals(View.GONE, GameStart.banner(game).getVisibility());

		EngineCalls.calls.clear();
		GameStart.launch();
		assertEquals("sendMessageToJNI(" + id + ", us)", EngineCalls.calls.get(0));
	}

	@Test
	public void startOnAListedModelWithoutNetworkCallsGetMobileAndChickIntent() throws Exception {
		// The listed model and the missing network together add getMobile() and chickIntent();
		// containsAll ignores their order and any other calls.
		ShadowBuild.setModel("GT-I9100");
		offline(RuntimeEnvironment.getApplication());
		GameStart.launch();
		assertTrue(EngineCalls.calls.containsAll(Arrays.asList("getMobile()", "chickIntent()")));
	}

	@Test
	public void backAsksBeforeTheGameEnds() throws Exception {
		DDPeng game = GameStart.launch().get();
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		GameStart.settle();
		AlertDialog dialog = (AlertDialog)ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to quit the game?", game.getString(R.string.exit_content));
		assertEquals(game.getString(R.string.exit_content), shadowOf(dialog).getMessage().toString());
		assertEquals(game.getString(R.string.exit_no), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

		// No only closes the dialog, so the activity must not be finishing. A second back then
		// shows the same dialog object, which is why the test can go on using `dialog`.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		GameStart.settle();
		assertFalse(dialog.isShowing());
		assertFalse(game.isFinishing());

		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		GameStart.settle();
		assertEquals(game.getString(R.string.exit_yes), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		GameStart.settle();
		assertTrue(game.isFinishing());
	}

	@Test
	public void pauseReachesTheEngineOnlyAfter16AndUntil17() throws Exception {
		ActivityController<? extends DDPeng> game = GameStart.launch();
		EngineCalls.calls.clear();
		// Trace: the first pause comes before code 16 and sends nothing, the second comes between
		// 16 and 17 and sends pussGame(), and the third comes after 17 and sends nothing, leaving
		// exactly one call.
		game.pause().resume();
		send("16", "");
		game.pause().resume();
		send("17", "");
		game.pause();
		assertEquals(Arrays.asList("pussGame()"), EngineCalls.calls);
	}

	@Test
	public void bannerLoadsAndShowsOn1HidesOn2ShowsOn5() throws Exception {
		DDPeng game = GameStart.launch().get();
		// Code 1 must both hand the banner a request and show it. Code 5 only needs to show it
		// again; no new request is checked.
		send("1", "");
		assertNotNull(GameStart.banner(game).getRequest());
		assertEquals(View.VISIBLE, GameStart.banner(game).getVisibility());
		send("2", "");
		assertEquals(View.GONE, GameStart.banner(game).getVisibility());
		send("5", "");
		assertEquals(View.VISIBLE, GameStart.banner(game).getVisibility());
	}

	@Test
	public void sharesAndStorePageStartTheirActivities() throws Exception {
		DDPeng game = GameStart.launch().get();
		send("3", "");
		Intent share = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		// The share text carries the device model, and "robolectric" is the model Robolectric
		// reports by default.
		assertEquals("#wacky duck#  on my robolectric ," + STORE, share.getStringExtra(Intent.EXTRA_TEXT));

		send("4", "");
		Intent store = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse(STORE), store.getData());

		send("6", "1200");
		assertTrue(shadowOf(game).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).startsWith("good！I reached1200score！"));
		for (int wallpaper = 1; wallpaper <= 3; wallpaper++) {
			// Wallpaper shares use codes 10 + n. For example, n = 2 sends "12" and expects text
			// ending in "/ddp2.jpg".
			send(String.valueOf(10 + wallpaper), "");
			assertTrue(shadowOf(game).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).endsWith("/ddp" + wallpaper + ".jpg"));
		}
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void sharesAreInChineseWhereTheLanguageIsZh() throws Exception {
		DDPeng game = GameStart.launch().get();
		for (String code : new String[] {"3", "6", "11", "12", "13"}) {
			// The same text goes with every code, so code 6 has a score to share.
			send(code, "1200");
			assertTrue(shadowOf(game).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).contains("#怪鸭对对碰#"));
		}
	}

	@Test
	public void savedPictureIsTheAssetAndReadsBack() throws Exception {
		DDPeng game = GameStart.launch().get();
		File saved = new File("/sdcard/ddpeng/ddp1.jpg");
		// Deleting the file first means the comparison can only pass on a file written by this
		// send, not on a leftover from an earlier run.
		saved.delete();
		send("7", "ddp1.jpg");
		assertArrayEquals(game.getAssets().open("ddp1.jpg").readAllBytes(), Files.readAllBytes(saved.toPath()));
		// Only the top-left pixel is compared, so readPic must decode the saved file back to the
		// asset's colour there.
		assertEquals(asset(game, "ddp1.jpg").getPixel(0, 0), game.readPic("ddp1.jpg").getPixel(0, 0));
	}

	@Test
	public void wallpaperIsSetFromTheAsset() throws Exception {
		DDPeng game = GameStart.launch().get();
		send("8", "ddp2.jpg");
		// The wallpaper is checked through the shadow's system bitmap, and again only its top-left
		// pixel is compared with the asset.
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(game)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertEquals(asset(game, "ddp2.jpg").getPixel(0, 0), wallpaper.getPixel(0, 0));
	}

	@Test
	public void networkCheckAndConnectionAnswerOnlineAndOffline() throws Exception {
		DDPeng game = GameStart.launch().get();
		EngineCalls.calls.clear();
		send("15", "");
		send("103", "");
		offline(game);
		send("15", "");
		send("103", "");
		// Codes 15 and 103 both answer 1 while online and 0 once offline, in the order they were
		// sent.
		assertEquals(Arrays.asList("checkOnLine(1)", "returnConnect(1)", "checkOnLine(0)", "returnConnect(0)"), EngineCalls.calls);
	}

	@Test
	public void answersGiveOrientationIdCountryAndOpenTheUrl() throws Exception {
		DDPeng game = GameStart.launch().get();
		EngineCalls.calls.clear();
		for (String code : new String[] {"100", "101", "102"}) {
			send(code, "");
		}
		send("104", "http://localhost/");
		// In the default portrait configuration, code 100 answers 2. Code 104 opens its text as
		// the data of a started activity.
		assertEquals(Arrays.asList("returnType(2)", "returnIMEI(" + imei(game) + ")", "returnCountry(us)"), EngineCalls.calls);
		assertEquals(Uri.parse("http://localhost/"), shadowOf(game).getNextStartedActivity().getData());

		// The new qualifier only reaches a freshly created activity, so the game is launched
		// again. The list is cleared after that launch, because the launch sends its own start-up
		// calls.
		RuntimeEnvironment.setQualifiers("+land");
		GameStart.launch();
		EngineCalls.calls.clear();
		send("100", "");
		assertEquals(Arrays.asList("returnType(1)"), EngineCalls.calls);
	}
}

package gts.wackyduck.lite.en.phone.anzuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;

import engine.EngineCalls;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class DDPengTest {
	@Before
	public void forgetEngineCalls() {
		EngineCalls.calls.clear();
	}

	static void offline(Context context) {
		shadowOf((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	static String imei(DDPeng game) {
		return game.getSharedPreferences("xml", 0).getString("IMEI", "");
	}

	@Test
	public void startTellsTheEngineTheKeptIdAndCountry() throws Exception {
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
}

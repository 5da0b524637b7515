/*
 * Robolectric tests drive the Diamond activity against the stub billing and engine classes,
 * checking the window flag, view tree, back-key exit dialog, purchase logging and more-games
 * toast. JUnit makes a new test instance per test, so each test gets a freshly created activity
 * from the field. Work posted to the main looper runs only once the looper is idled.
 */
package com.soldedor.diamond;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DiamondTest {
	private final Diamond diamond = Robolectric.setupActivity(Diamond.class);

	@Test
	public void appStartCreatesMigu() {
		assertTrue(diamond.getApplication() instanceof migu);
	}

	@Test
	public void launchKeepsScreenOnAndShowsGlView() {
		assertNotEquals(0, diamond.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		ViewGroup content = diamond.findViewById(android.R.id.content);
		// The casts assume content's first child is a RelativeLayout whose first child is the GL
		// view.
		RelativeLayout rl = (RelativeLayout) content.getChildAt(0);
		assertTrue(rl.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
	}

	private void back(int button) {
		KeyEvent key = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		// Key-down for back must not be consumed; the exit dialog is expected to appear after
		// key-up.
		assertFalse(diamond.onKeyDown(KeyEvent.KEYCODE_BACK, key));
		diamond.onKeyUp(KeyEvent.KEYCODE_BACK, key);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
		// Idling lets work posted by the exit or cancel callback run before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void backThenCancelKeepsRunningAndExitFinishes() {
		back(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(diamond.isFinishing());
		// Each back press opens a new dialog, and getLatestDialog returns that newest one.
		back(DialogInterface.BUTTON_POSITIVE);
		assertTrue(diamond.isFinishing());
	}

	@Test
	public void purchaseOfCodeReportsFailureWhenUnpaid() {
		// Code "07" should log "TOOL7sms", then "purchaseFailed", since the stub pay always fails.
		Diamond.requirePurchase("07");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("TOOL7sms", ShadowLog.getLogsForTag("DIAMOND_DEBUG").get(0).msg);
		assertEquals("purchaseFailed", ShadowLog.getLogsForTag("Diamond").get(0).msg);
		// A non-numeric code makes requirePurchase throw at the call.
		assertThrows(NumberFormatException.class, () -> Diamond.requirePurchase("x"));
	}

	@Test
	public void moreGameShowsMoreGames() {
		Diamond.moreGame();
		assertEquals("More games", ShadowToast.getTextOfLatestToast());
	}
}

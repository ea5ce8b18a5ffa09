/*
 * Robolectric tests for the anti-cheat scan. They install fake packages in the shadow package
 * manager, set fake running processes in the shadow activity manager, start the game and inspect
 * the latest alert dialog. A listed package that is installed or running must produce a dialog
 * that cannot be cancelled and names it. An unlisted package, or a scan flag that is already set,
 * must produce no dialog.
 */
package com.zenvetor.kanchanqi.chs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.bralaro.killprocess.CheckPackageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AntiCheatTest {

	private static void install(String packageName, CharSequence label) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		// loadLabel returns nonLocalizedLabel when it is set, so this label can reach the dialog
		// unchanged.
		info.applicationInfo.nonLocalizedLabel = label;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/** A label given as styled text, as a label resource with markup loads. */
	private static CharSequence styled(String label) {
		SpannableString text = new SpannableString(label);
		// Bold spans the whole label; the message check passes only if the styled label's text
		// still shows in the dialog.
		text.setSpan(new StyleSpan(Typeface.BOLD), 0, label.length(), 0);
		return text;
	}

	@Test
	public void installedCheatBlocksGame() {
		install("cn.mm.gk", styled("八门神器"));
		xgame game = Engine.startGame();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("安装了\u201C八门神器\u201D"));
		// The dialog cannot be dismissed with back, so only its button ends the game.
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the posted work so that isFinishing reflects the button press.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
	}

	@Test
	public void runningCheatIsReportedAsRunning() {
		install("cn.mm.gk", styled("八门神器"));
		// Pid 42 is arbitrary; the process name and its package list both match the listed
		// package.
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo("cn.mm.gk", 42,
				new String[] {"cn.mm.gk"});
		ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(manager).setProcesses(List.of(process));
		Engine.startGame();
		// The same package is installed and running, and the running report should win, since
		// running apps are scanned first.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("运行了\u201C八门神器\u201D"));
	}

	@Test
	public void noDialogForOtherAppsOrWhileChecking() throws InterruptedException {
		install("com.example.notes", "Notes");
		Engine.startGame();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		install("cn.mm.gk", "八门神器");
		// Marks a scan as in progress, so starting another activity must not start a second scan.
		CheckPackageUtil.isChecking = true;
		try {
			Robolectric.buildActivity(xgame.class).setup();
			// Gives any background scan time to post before the main looper runs.
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
		} finally {
			// Reset in finally because the flag is static and would otherwise carry into later
			// tests.
			CheckPackageUtil.isChecking = false;
		}
	}
}

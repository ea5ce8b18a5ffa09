package com.zenvetor.kanchanqi.chs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void splashStartsGameAndFinishes() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(xgame.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void firstStartCleansOldFiles() throws IOException {
		File game = new File(Environment.getExternalStorageDirectory(), "zenvetor_kanchanqi");
		File mods = create(new File(game, "res/MODS"));
		File userDefault = create(new File(game, "UserDefault.xml"));
		File other = create(new File(game, "res/other.dat"));
		File oldRes = create(new File(Environment.getExternalStorageDirectory(), "LieHuoRes/a/b.dat")).getParentFile().getParentFile();
		File apk = create(new File(Environment.getExternalStorageDirectory(), "old.apk"));
		RuntimeEnvironment.getApplication().getSharedPreferences("FLAMINGO_GAME", 0).edit()
				.putString("UPDATED_APK_NAME", apk.getPath()).commit();

		Engine.startGame();
		Engine.await(() -> !oldRes.exists());
		assertFalse(mods.exists());
		assertFalse(userDefault.exists());
		assertTrue(other.exists());
		assertFalse(apk.exists());
		assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("FLAMINGO_GAME", 0)
				.getString("UPDATED_APK_NAME", null));

		create(mods);
		Engine.startGame();
		assertTrue(mods.exists());
	}

	@Test
	public void resumeClearsNotifications() {
		ActivityController<xgame> controller = Robolectric.buildActivity(xgame.class).setup();
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(1, new Notification());
		controller.pause().stop();
		controller.restart().resume();
		assertEquals(0, shadowOf(manager).size());
	}

	private static File create(File file) throws IOException {
		file.getParentFile().mkdirs();
		file.createNewFile();
		return file;
	}
}

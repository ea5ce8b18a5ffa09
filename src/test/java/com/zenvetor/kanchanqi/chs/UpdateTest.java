package com.zenvetor.kanchanqi.chs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;
import com.veltevio.jni.usersystem.UserSystemManager;
import com.veltevio.utils.UpdateHelper;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	private static final byte[] APK = new byte[300 * 1024 + 17];
	private HttpServer server;
	private String base;

	@Before
	public void serveFiles() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			boolean found = exchange.getRequestURI().getPath().equals("/client.apk");
			exchange.sendResponseHeaders(found ? 200 : 404, found ? APK.length : -1);
			try (OutputStream out = exchange.getResponseBody()) {
				if (found) {
					out.write(APK);
				}
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private static void confirmUpdate() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("检测到新版本客户端"));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void downloadsWithProgressThenInstalls() throws IOException {
		xgame game = Engine.startGame();
		UpdateHelper.downloadAndInstallApk(base + "client.apk");
		Engine.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		confirmUpdate();
		Engine.await(() -> shadowOf(game).peekNextStartedActivity() != null);
		Intent install = shadowOf(game).getNextStartedActivity();
		File apk = new File(Cocos2dxHelper.getAbsolutePathOnExternalStorage() + "client.apk");
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(apk), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
		assertEquals(APK.length / 1024, ((ProgressDialog) ShadowDialog.getLatestDialog()).getMax());
	}

	@Test
	public void failedDownloadShowsToast() {
		xgame game = Engine.startGame();
		UpdateHelper.downloadAndInstallApk(base + "missing.apk");
		Engine.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		confirmUpdate();
		Engine.await(() -> ShadowToast.getLatestToast() != null);
		assertEquals("更新出现错误,请检查网络环境和SD卡容量!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void userSystemUpdateAsksToDownload() {
		Engine.startGame();
		UserSystemManager.update("{\"updateaddress\":\"" + base + "client.apk\"}");
		Engine.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("检测到新版本客户端"));
	}
}

/*
 * Robolectric tests that drive the user system through UserSystemManager's static entry points.
 * They check what arrives in Engine's recorded callbacks and in the log lines under the SDK
 * helper's tag. A local game server starts once for the whole class. Each test starts the game
 * first, because the manager's entry points need a loaded user system.
 */
package com.zenvetor.kanchanqi.chs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import com.snowfish.cn.ganga.helper.SFOnlineUser;
import com.veltevio.jni.usersystem.UserSystemManager;
import com.veltevio.jni.usersystem.yj.LoginListener;

import gameserver.GameServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	@BeforeClass
	public static void startGameServer() throws IOException {
		// The code's host, game-server.example, is this machine through the JVM's hosts file.
		GameServer.start(80);
	}

	/**
	 * Expects login to show an alert dialog whose view is an EditText; it types the name there and
	 * presses the positive button.
	 */
	private static void signIn(String name) {
		UserSystemManager.login();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(name);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void signInAndOut() throws Exception {
		xgame game = Engine.startGame();
		signIn("");
		// A failed sign-in should report the login interface with fail status and an empty value
		// after the trailing space.
		assertEquals("kUserSystemNativeLogin kUserSystemStatusFail ", Engine.lastCallback());

		// A sign-in that the game's server refuses (no session) fails too.
		Engine.callbacks.clear();
		// Calls the listener directly with an empty last argument, skipping the dialog.
		LoginListener.getInstance(game).onLoginSuccess(new SFOnlineUser("lyys", "yijie", "bob", ""), null);
		assertEquals("kUserSystemNativeLogin kUserSystemStatusFail ", Engine.lastCallback());

		Engine.callbacks.clear();
		signIn("alice");
		String login = Engine.lastCallback();
		assertTrue(login, login.startsWith("kUserSystemNativeLogin kUserSystemStatusSuccess "));
		// The JSON starts at the first brace, after the interface and status words.
		JSONObject user = new JSONObject(login.substring(login.indexOf('{')));
		assertEquals("yijie", user.getString("us_type"));
		assertEquals("alice", user.getString("name"));
		// Only a non-empty token is checked, not its value.
		assertFalse(user.getString("tokenKey").isEmpty());

		// A failed sign-in while signed in signs the player out.
		Engine.callbacks.clear();
		signIn("");
		assertEquals("kUserSystemNativeLogout kUserSystemStatusSuccess ", Engine.lastCallback());

		signIn("alice");
		// Counts from the clear above: the logout from the failed sign-in plus this sign-in make
		// two.
		Engine.await(() -> Engine.callbacks.size() == 2);
		UserSystemManager.logout();
		// The test runs on the UI thread, so runOnUiThread executes at once and the callback is
		// already recorded.
		assertEquals("kUserSystemNativeLogout kUserSystemStatusSuccess ", Engine.lastCallback());
	}

	@Test
	public void roleReportsReachSdk() {
		Engine.startGame();
		ShadowLog.clear();
		for (String token : new String[] {"createrole", "levelup", "enter"}) {
			UserSystemManager.notifyLoginInfo("{\"roleid\":\"r1\",\"rolename\":\"Ann\",\"rolelevel\":12,"
					+ "\"zoneid\":5,\"zonename\":\"Zone5\",\"serverid\":3,\"tokenkey\":\"" + token + "\"}");
		}
		Engine.await(() -> sdkLog("setData").size() == 3);
		// The second word of each setData line is the event name; sorting makes the check
		// independent of order.
		List<String> events = sdkLog("setData").stream().map(m -> m.split(" ")[1]).sorted().collect(Collectors.toList());
		assertEquals(List.of("createRole", "enterServer", "levelUp"), events);
		// The zone name sent with setData should use 3, matching serverid, not zoneid 5 or
		// zonename Zone5.
		assertTrue(sdkLog("setData").get(0).contains("\"zoneName\":\"3区\""));
		assertEquals(List.of("setRoleData r1 Ann 12 5 Zone5", "setRoleData r1 Ann 12 5 Zone5",
				"setRoleData r1 Ann 12 5 Zone5"), sdkLog("setRoleData"));
	}

	@Test
	public void purchaseEndsUnpaid() {
		Engine.startGame();
		ShadowLog.clear();
		// Amount 6 should appear as 600 in the pay line, followed by the order id, serverid and
		// channel id joined with commas.
		UserSystemManager.purchase("{\"iteminfo\":{\"amount\":6,\"orderid\":\"A1\"},\"roleinfo\":{\"roleid\":\"r1\","
				+ "\"serverid\":3}}", 0);
		assertEquals(List.of("pay 600 元宝 1 A1,3,yijie http://game.example/pay/www/api/lj2yjlyys/pay.php"), sdkLog("pay"));
		// The purchase should end in the failure callback, logged under the tag TAG.
		assertTrue(ShadowLog.getLogsForTag("TAG").stream().anyMatch(l -> l.msg.equals("onFailed remain: unpaid")));
	}

	@Test
	public void agentCodeIsChannelId() {
		Engine.startGame();
		// The agent code should equal the channel id that sign-in also sends as us_type.
		assertEquals("yijie", UserSystemManager.getAgentCode());
	}

	/**
	 * Keeps the messages under the SDK helper's tag that start with the call name and a space.
	 */
	private static List<String> sdkLog(String call) {
		return ShadowLog.getLogsForTag("SFOnlineHelper").stream().map(l -> l.msg)
				.filter(m -> m.startsWith(call + " ")).collect(Collectors.toList());
	}
}

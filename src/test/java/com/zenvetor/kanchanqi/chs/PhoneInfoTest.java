package com.zenvetor.kanchanqi.chs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.veltevio.jni.usersystem.UserSystemManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PhoneInfoTest {

	@Test
	public void phoneInfoReachesEngine() throws Exception {
		xgame game = Engine.startGame();
		TelephonyManager telephony = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setNetworkOperatorName("CMCC");
		shadowOf(telephony).setSimOperator("46000");
		shadowOf(telephony).setLine1Number(null);
		shadowOf(telephony).setSubscriberId("460001234567890");
		Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");

		UserSystemManager.sendPhoneInfoToLua();
		String value = Engine.lastCallback();
		String prefix = "kUserSystemNativeJoyStick kUserSystemStatusSuccess ";
		assertTrue(value, value.startsWith(prefix));
		JSONObject message = new JSONObject(value.substring(prefix.length()));
		assertEquals("info", message.getString("type"));
		assertEquals(0, message.getInt("x"));
		assertEquals(0, message.getInt("y"));
		JSONObject info = new JSONObject(message.getString("sticktype"));
		assertEquals("CMCC", info.getString("networkOperatorName"));
		assertEquals("46000", info.getString("simOperator"));
		assertEquals("460001234567890", info.getString("subscriberId"));
		assertEquals("a1b2c3d4", info.getString("deviceId"));
		assertEquals(Build.MODEL, info.getString("phoneModel"));
		assertFalse(value, info.has("line1Number"));
		// The identifiers reach the engine but not the shared log.
		assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains("460001234567890")));
	}
}

package com.zenvetor.kanchanqi.chs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.veltevio.jni.usersystem.UserSystemManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneInfoTest {

	@Test
	public void phoneInfoReachesEngine() {
		xgame game = Engine.startGame();
		TelephonyManager telephony = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setNetworkOperatorName("CMCC");
		shadowOf(telephony).setSimOperator("46000");
		shadowOf(telephony).setLine1Number(null);
		Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");

		UserSystemManager.sendPhoneInfoToLua();
		String value = Engine.lastCallback();
		assertTrue(value, value.startsWith("kUserSystemNativeJoyStick kUserSystemStatusSuccess "
				+ "{\"type\":\"info\",\"sticktype\":\"{"));
		assertTrue(value, value.endsWith("}\",\"x\":0,\"y\":0}"));
		for (String expected : new String[] {"\"networkOperatorName\":\"CMCC\"", "\"simOperator\":\"46000\"",
				"\"deviceId\":\"a1b2c3d4\"", "\"phoneModel\":\"" + Build.MODEL + "\""}) {
			assertTrue(value, value.contains(expected));
		}
		assertFalse(value, value.contains("line1Number"));
	}
}

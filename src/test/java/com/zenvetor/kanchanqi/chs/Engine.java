package com.zenvetor.kanchanqi.chs;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bralaro.killprocess.CheckPackageUtil;
import com.veltevio.jni.usersystem.UserSystemCallback;
import com.veltevio.jni.usersystem.UserSystemConfig;
import com.veltevio.view.textinput.TextInputJNIListener;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Test double of the engine's native side (shadows named in robolectric.properties), and test steps. */
public class Engine {
	/** What reached the engine through UserSystemCallback: "interface status value". */
	public static final List<String> callbacks = new CopyOnWriteArrayList<>();
	/** What reached the engine through TextInputJNIListener. */
	public static final List<String> texts = new CopyOnWriteArrayList<>();

	@Implements(UserSystemCallback.class)
	public static class UserSystemCallbackShadow {
		@Implementation
		protected static void nativeUserSystemCallback(int nativeInterface, int statusCode, String value) {
			callbacks.add(UserSystemConfig.UserSystemNativeInterface.values()[nativeInterface] + " "
					+ UserSystemConfig.UserSystemStatusCode.values()[statusCode] + " " + value);
		}
	}

	@Implements(TextInputJNIListener.class)
	public static class TextInputShadow {
		@Implementation
		protected static void nativeTextInputReplaceText(byte[] text) {
			texts.add(new String(text, StandardCharsets.UTF_8));
		}
	}

	/** Starts xgame as the splash does, after any earlier scan, and waits for its own scan to end. */
	static xgame startGame() {
		await(() -> !CheckPackageUtil.isChecking);
		callbacks.clear();
		texts.clear();
		xgame game = Robolectric.buildActivity(xgame.class).setup().get();
		await(() -> !CheckPackageUtil.isChecking);
		return game;
	}

	/** Runs the main looper until the condition holds, for ten seconds at most. */
	static void await(BooleanSupplier condition) {
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("timed out");
	}

	/** The last thing that reached the engine through UserSystemCallback, once one has. */
	static String lastCallback() {
		await(() -> !callbacks.isEmpty());
		return callbacks.get(callbacks.size() - 1);
	}
}

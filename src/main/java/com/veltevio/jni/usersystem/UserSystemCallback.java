/*
 * Turns the interface and status enums into ordinals and passes them, with the value, to a single
 * native method.
 */
package com.veltevio.jni.usersystem;

/**
 * Hands the user system's answers to the engine.
 */
public class UserSystemCallback {
	private static UserSystemCallback sInstance;

	/**
	 * Created on first call; later calls return the same instance.
	 */
	public static UserSystemCallback getInstance() {
		if (sInstance == null) {
			sInstance = new UserSystemCallback();
		}
		return sInstance;
	}

	public void nativeCallback(UserSystemConfig.UserSystemNativeInterface nativeInterface,
			UserSystemConfig.UserSystemStatusCode statusCode, String value) {
		// ordinal() ties each number to declaration order, with the first constant as 0, so native
		// code must use the same order.
		nativeUserSystemCallback(nativeInterface.ordinal(), statusCode.ordinal(), value);
	}

	private static native void nativeUserSystemCallback(int nativeInterface, int statusCode, String value);
}

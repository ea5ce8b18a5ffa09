/*
 * Keeps a background flag in a static field. Returning to the front clears the flag and cancels
 * all of this app's notifications.
 */
package com.veltevio.jni.notification;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The game's notifications: cleared when it comes to the front, and whether it is in the background.
 */
public class FRPushNotificationCenter {
	/**
	 * Only switchToBackstage sets it true and only toStopNotification sets it false.
	 */
	public static boolean sInBackstage = false;

	public static void switchToBackstage() {
		sInBackstage = true;
	}

	public static void toStopNotification(Context context) {
		sInBackstage = false;
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
	}
}

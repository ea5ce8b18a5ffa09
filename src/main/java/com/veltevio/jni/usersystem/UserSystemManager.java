/*
 * Keeps a single user system, chosen by type in load, in static state that every static entry
 * point shares. load must run first, because each entry point dereferences sUserSystem or its
 * activity. login, logout, openUserCenter, update, purchase and notifyLoginInfo are handed to the
 * activity's UI thread. hasUserCenter, getSupportPayType, getAgentCode and sendPhoneInfoToLua
 * answer on the caller's thread.
 */
package com.veltevio.jni.usersystem;

import android.app.Activity;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the channel's user system and answers the engine's calls to it. Calls that reach the SDK
 * run on the activity's UI thread.
 */
public class UserSystemManager implements UserSystemConfig {
	private static UserSystemManager sInstance;
	/**
	 * Public and static; load overwrites it, and isKoreaApk reads it.
	 */
	public static UserSystemType mUserSystemType = UserSystemType.kUserSystemNone;
	private static UserSystemBase sUserSystem;

	public static UserSystemManager sharedInstance() {
		if (sInstance == null) {
			sInstance = new UserSystemManager();
		}
		return sInstance;
	}

	public void load(Activity activity, UserSystemType type, boolean debug) throws JSONException {
		mUserSystemType = type;
		// The factory's result replaces any earlier system. The activity is set before initSDK so
		// the SDK can use it during init.
		sUserSystem = UserSystemFactory.shareInstance().createByType(type);
		sUserSystem.mActivity = activity;
		// initSDK receives JSON text with one boolean key, so debug true yields an object that
		// maps KEY_DEBUG_MODE to true.
		sUserSystem.initSDK(new JSONObject().put(KEY_DEBUG_MODE, debug).toString());
	}

	public static boolean isKoreaApk() {
		return mUserSystemType == UserSystemType.kUserSystemKoreat
				|| mUserSystemType == UserSystemType.kUserSystemKoreag
				|| mUserSystemType == UserSystemType.kUserSystemKorean;
	}

	private static void runOnUiThread(Runnable action) {
		// Activity.runOnUiThread runs the action at once when already on the UI thread, and
		// otherwise posts it.
		sUserSystem.mActivity.runOnUiThread(action);
	}

	public static void login() {
		runOnUiThread(new Runnable() {
			public void run() {
				sUserSystem.login();
			}
		});
	}

	public static void logout() {
		runOnUiThread(new Runnable() {
			public void run() {
				sUserSystem.logout();
			}
		});
	}

	public static boolean hasUserCenter() {
		return sUserSystem.hasUserCenter();
	}

	public static void openUserCenter() {
		runOnUiThread(new Runnable() {
			public void run() {
				sUserSystem.openUserCenter();
			}
		});
	}

	public static void update(final String updateInfo) {
		runOnUiThread(new Runnable() {
			public void run() {
				sUserSystem.update(updateInfo);
			}
		});
	}

	/** The ordinals of the pay types the channel supports. */
	public static int[] getSupportPayType() {
		UserSystemPayType[] types = sUserSystem.getSupportPayType();
		// A null array from the channel gives an empty result instead of an exception.
		int[] ordinals = new int[types == null ? 0 : types.length];
		for (int i = 0; i < ordinals.length; i++) {
			// Supported types declared at positions 0 and 2 give {0, 2}.
			ordinals[i] = types[i].ordinal();
		}
		return ordinals;
	}

	public static void purchase(final String productInfo, final int payType) {
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					// Parsing happens inside the posted task, so a bad JSON is logged there and
					// the caller never sees the error. payType must be a valid ordinal of
					// UserSystemPayType.
					sUserSystem.purchase(new ProductInfo(new JSONObject(productInfo)),
							UserSystemPayType.values()[payType]);
				} catch (JSONException e) {
					Log.e(LOGE_TAG, "purchase: " + productInfo, e);
				}
			}
		});
	}

	public static void notifyLoginInfo(final String roleInfo) {
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					sUserSystem.notifyLoginInfo(new RoleInfo(new JSONObject(roleInfo)));
				} catch (JSONException e) {
					Log.e(LOGE_TAG, "notifyLoginInfo: " + roleInfo, e);
				}
			}
		});
	}

	public static String getAgentCode() {
		return sUserSystem.getAgentCode();
	}

	/**
	 * The telephony reads and the native callback run on the caller's thread.
	 */
	public static void sendPhoneInfoToLua() {
		new PhoneInfoHelper(sUserSystem.mActivity).sendPhoneInfoToLua();
	}
}

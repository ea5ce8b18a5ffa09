/*
 * Base for one channel's user system: subclasses supply the SDK work, while login, role
 * notification and update have defaults here. UserSystemManager.load assigns mActivity before it
 * calls initSDK, so subclasses can rely on the activity from init onward.
 */
package com.veltevio.jni.usersystem;

import android.app.Activity;
import android.util.Log;

import com.veltevio.utils.UpdateHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One channel's user system; UserSystemFactory makes it by type and UserSystemManager drives it.
 */
public abstract class UserSystemBase implements UserSystemConfig {
	/**
	 * Assigned directly by UserSystemManager.load; null until then.
	 */
	protected Activity mActivity;

	public abstract void initSDK(String appInfo) throws JSONException;

	/**
	 * This default only logs; subclasses may override it.
	 */
	public void login() {
		Log.d(LOGD_TAG, "login");
	}

	public abstract void logout();

	public abstract boolean hasUserCenter();

	public abstract void openUserCenter();

	public abstract UserSystemPayType[] getSupportPayType();

	public abstract void purchase(ProductInfo productInfo, UserSystemPayType payType);

	public abstract String getAgentCode();

	public void notifyLoginInfo(RoleInfo roleInfo) {
		Log.d(LOGD_TAG, "role " + roleInfo.roleID + " " + roleInfo.token);
	}

	/** Downloads and installs the client named under KEY_UPDATE_ADDRESS. */
	public void update(String updateInfo) {
		try {
			// A body that is not JSON, or that lacks the key, is logged and nothing is downloaded.
			UpdateHelper.downloadAndInstallApk(new JSONObject(updateInfo).getString(KEY_UPDATE_ADDRESS));
		} catch (JSONException e) {
			Log.e(LOGE_TAG, "update: " + updateInfo, e);
		}
	}
}

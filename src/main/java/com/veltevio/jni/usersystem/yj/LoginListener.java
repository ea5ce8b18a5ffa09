/*
 * Connects the SDK login listener to the native user-system callbacks. When the SDK reports a
 * login, the user's product code, channel id, channel user id and token are sent as URL-encoded
 * query parameters to a server endpoint on a new thread. A reply of exactly "0" counts as verified
 * and produces a success callback with a JSON payload; any other reply produces a failure
 * callback. currentId remembers the verified user, so a later login failure is reported as a
 * logout when someone was logged in, and it is cleared on logout or failure.
 */
package com.veltevio.jni.usersystem.yj;

import android.app.Activity;
import android.util.Log;

import com.veltevio.jni.usersystem.UserSystemCallback;
import com.veltevio.jni.usersystem.UserSystemConfig;
import com.snowfish.cn.ganga.base.IUtils;
import com.snowfish.cn.ganga.helper.SFOnlineLoginListener;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LoginListener implements SFOnlineLoginListener,
		UserSystemConfig {
	/**
	 * Single shared instance; the Activity and agent from the first getInstance call are kept, and
	 * later arguments are ignored.
	 */
	private static LoginListener gInstance = null;
	private static String META_DATA_TAG = "AGENT_CODE";
	private Activity mActivity;
	/**
	 * Overwritten in getInstance with the AGENT_CODE meta-data string read through IUtils.
	 */
	private String agent = "yijie";
    /**
     * Channel user id of the last verified login. It is written on the worker thread in loginCheck
     * and read or cleared in the listener callbacks.
     */
    private String currentId = null;
	public static LoginListener getInstance(Activity context) {
		if (gInstance == null) {
			gInstance = new LoginListener();
			gInstance.mActivity = context;
            gInstance.agent = IUtils
                    .getMetaDataString(gInstance.mActivity,META_DATA_TAG);
		}
		return gInstance;
	}

    public String getAgent(){
        return this.agent;
    }

	// 拼装login url
	private String createLoginURL(final SFOnlineUser user) {
		StringBuilder builder = new StringBuilder();
        // Each value goes through encodeParam; for example, a token "a b&c" becomes "a+b%26c". The
        // result starts with "?" so it can be appended straight to the endpoint path.
        builder.append("?app=").append(encodeParam(user.getProductCode()))
                .append("&sdk=").append(encodeParam(user.getChannelId()))
                .append("&uin=").append(encodeParam(user.getChannelUserId()))
                .append("&sess=").append(encodeParam(user.getToken()));
		return builder.toString();
	}

	private static String encodeParam(Object value) {
		try {
			// String.valueOf turns a null value into the text "null" instead of failing. UTF-8 is
			// always supported by Java, so the catch is not expected to run.
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public void loginCheck(final SFOnlineUser user) {
		Log.d("TAG", "LoginCheck user:" + user.toString());
        // The request runs off the calling thread, so both native callbacks below are delivered
        // from this worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "http://game-server.example/pay/www/api/lj2yjlyys/login.php" + createLoginURL(user);
                Log.d("TAG", "url :" + url);
                String result = LoginHelper.executeHttpGet(url);
                Log.d("TAG", "result->" + result);
                // Only an exact "0" counts as success. A null from executeHttpGet or any other
                // text takes the failure branch, and calling equals on the literal avoids a
                // NullPointerException.
                if("0".equals(result)){
                    currentId = user.getChannelUserId();
                    JSONObject object = new JSONObject();
                    try {
                        // If a put throws, the exception is printed and whatever was added so far
                        // is still sent as a success.
                        object.put("us_type", agent);
                        object.put("name", user.getChannelUserId());
                        object.put("tokenKey", user.getToken());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    UserSystemCallback.getInstance().nativeCallback(UserSystemNativeInterface.kUserSystemNativeLogin,
                            UserSystemStatusCode.kUserSystemStatusSuccess, object.toString());
                } else {
                    UserSystemCallback.getInstance().nativeCallback(UserSystemNativeInterface.kUserSystemNativeLogin,
                            UserSystemStatusCode.kUserSystemStatusFail, "");
                }
            }
        }).start();
	}

	@Override
	public void onLoginFailed(String errorCode, Object customParams) {
		Log.d("TAG", "onLoginFailed... ");
		Log.d("TAG", "onLoginFailed: " + errorCode);
        // A non-null currentId means a verified login is active, so the failure is reported as a
        // successful logout; otherwise it is reported as a failed login.
        if(currentId != null) {
            UserSystemCallback.getInstance().nativeCallback(
                    UserSystemNativeInterface.kUserSystemNativeLogout,
                    UserSystemStatusCode.kUserSystemStatusSuccess, "");
        } else {
            UserSystemCallback.getInstance().nativeCallback(
                    UserSystemNativeInterface.kUserSystemNativeLogin,
                    UserSystemStatusCode.kUserSystemStatusFail, "");
        }
        currentId = null;
	}

	@Override
	public void onLoginSuccess(SFOnlineUser user, Object customParams) {
		// Returns at once; the verification result arrives later through the native callback.
		loginCheck(user);
	}

	@Override
	public void onLogout(Object customParams) {
		Log.d("TAG", "onLogout...");
		UserSystemCallback.getInstance().nativeCallback(
				UserSystemNativeInterface.kUserSystemNativeLogout,
				UserSystemStatusCode.kUserSystemStatusSuccess, "");
	    currentId = null;
	}
}

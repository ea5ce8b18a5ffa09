/*
 * Stand-in for the Yijie (snowfish) sign-in and billing SDK. Sign-in is a small dialog that asks
 * for a user name; billing always answers unpaid; the exit dialog asks whether to quit. What the
 * game reports to the SDK is logged under the tag "SFOnlineHelper".
 */
package com.snowfish.cn.ganga.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import com.snowfish.cn.ganga.base.IUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class SFOnlineHelper {
	private static final String TAG = "SFOnlineHelper";
	private static SFOnlineLoginListener sLoginListener;

	public static void onCreate(Activity activity) {
		Log.d(TAG, "onCreate " + activity);
	}

	public static void onPause(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onRestart(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
		sLoginListener = null;
	}

	public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
		sLoginListener = listener;
	}

	public static void login(final Activity activity, final Object customParams) {
		final EditText name = new EditText(activity);
		name.setHint("用户名");
		new AlertDialog.Builder(activity).setTitle("登录").setView(name)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String user = name.getText().toString().trim();
						if (user.isEmpty()) {
							sLoginListener.onLoginFailed("empty user name", customParams);
							return;
						}
						String channelId = IUtils.getChannelId(activity);
						String token = UUID.nameUUIDFromBytes((channelId + ":" + user)
								.getBytes(StandardCharsets.UTF_8)).toString();
						sLoginListener.onLoginSuccess(new SFOnlineUser(
								IUtils.getMetaDataString(activity, "PRODUCT_CODE"), channelId, user, token),
								customParams);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						sLoginListener.onLoginFailed("cancelled", customParams);
					}
				})
				.setCancelable(false).show();
	}

	public static void logout(Activity activity, Object customParams) {
		sLoginListener.onLogout(customParams);
	}

	public static void pay(Context context, int price, String itemName, int count, String callBackInfo,
			String callBackUrl, SFOnlinePayResultListener listener) {
		Log.d(TAG, "pay " + price + " " + itemName + " " + count + " " + callBackInfo + " " + callBackUrl);
		listener.onFailed("unpaid");
	}

	public static void setData(Context context, String key, String value) {
		Log.d(TAG, "setData " + key + " " + value);
	}

	public static void setRoleData(Context context, String roleId, String roleName, String roleLevel,
			String zoneId, String zoneName) {
		Log.d(TAG, "setRoleData " + roleId + " " + roleName + " " + roleLevel + " " + zoneId + " " + zoneName);
	}

	public static void exit(Activity activity, final SFOnlineExitListener listener) {
		new AlertDialog.Builder(activity).setTitle("退出").setMessage("确定要退出游戏吗？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onSDKExit(true);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onSDKExit(false);
					}
				})
				.setCancelable(false).show();
	}
}

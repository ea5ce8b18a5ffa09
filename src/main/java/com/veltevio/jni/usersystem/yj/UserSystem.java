/*
 * Connects the game's user system to the SFOnlineHelper SDK. initSDK creates the SDK and registers
 * the login listener, and login and logout then pass straight to it. purchase sends an order
 * priced in cents, with an order, server and agent extra string. notifyLoginInfo turns the role's
 * token into an event code, starts a SendUserDataUC thread with mHandler, and reports role data;
 * mHandler forwards the JSON it receives as a createRole, levelUp or enterServer event.
 */
package com.veltevio.jni.usersystem.yj;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.veltevio.jni.usersystem.ProductInfo;
import com.veltevio.jni.usersystem.RoleInfo;
import com.veltevio.jni.usersystem.UserSystemBase;
import com.veltevio.jni.usersystem.UserSystemConfig;
import com.snowfish.cn.ganga.base.IUtils;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlinePayResultListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSystem extends UserSystemBase {
	public static LoginHelper gLoginHelper = null;
	
	/**
	 * Holds the last JSON forwarded by mHandler; being static, it is shared by every instance.
	 */
	private static JSONObject mData;
	private String payCallBack = "http://game.example/pay/www/api/lj2yjlyys/pay.php";	//充值回调地址
	
	/**
	 * Only messages with what 21 are handled, and their obj must be a JSONObject or the cast
	 * throws. arg1 0 sends createRole, 1 sends levelUp, and anything else sends enterServer.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 21) {
				JSONObject data = (JSONObject) msg.obj;
				mData = data;
				switch (msg.arg1) {
				case 0:
					// 创建角色
					SFOnlineHelper.setData(mActivity, "createRole", data.toString());
					break;
				case 1:
					// 等级提升
					SFOnlineHelper.setData(mActivity, "levelUp", data.toString());
					break;
				default:
					// 进入游戏
					SFOnlineHelper.setData(mActivity, "enterServer", data.toString());
					break;
				}
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Only id, name, level and zone come from roleInfo; balance, vip, party name and both time
	 * fields are fixed values. A JSONException is only printed, so a partly filled object is still
	 * sent under strEventType.
	 */
	private void SubmitData(String strEventType, RoleInfo roleInfo){
		JSONObject data = new JSONObject();
		try {
			data.put("roleId", roleInfo.roleID);// 角色ID
			data.put("roleName", roleInfo.roleName);// 角色名
			data.put("roleLevel", roleInfo.roleLevel);// 角色等级
			data.put("zoneId", roleInfo.zoneID);// 所在服务器ID
			data.put("zoneName", roleInfo.zoneName);// 服务器名称
			data.put("balance", 0);// 用户余额
			data.put("vip", 1);	  // vip等级
			data.put("partyName", "无帮派");// 帮派名称
			data.put("roleCTime", "0");// 创建角色时间
			data.put("roleLevelMTime", "0"); // 等级变化时间
		} catch (JSONException e) {
			e.printStackTrace();
		}
		SFOnlineHelper.setData(mActivity, strEventType, data.toString());
	}

	public boolean hasUserCenter() {
		return true;
	}

	public UserSystemConfig.UserSystemPayType[] getSupportPayType() {
		return null;
	}

	/**
	 * onCreate must come before the listener is registered, and login and logout rely on both
	 * having run.
	 */
	public void initSDK(String appInfo) throws JSONException {
		Log.d("TAG", "UserSytem initSDK。。。");
		SFOnlineHelper.onCreate(mActivity);
		SFOnlineHelper.setLoginListener(mActivity, LoginListener.getInstance(mActivity));
		gLoginHelper = LoginHelper.getInstance();
	}

	@Override
	public void login() {
		super.login();
		Log.d("TAG", "UserSytem login。。。");
		SFOnlineHelper.login(mActivity, "Login");
	}

	@Override
	public void logout() {
		Log.d("TAG", "UserSytem logout。。。");
		SFOnlineHelper.logout(mActivity, "LoginOut");
	}

	@Override
	public void openUserCenter() {
		
	}
	
	@Override
	public void update(String updateInfo) {
		super.update(updateInfo);
	}

	@Override
	public void notifyLoginInfo(RoleInfo roleInfo) {
		super.notifyLoginInfo(roleInfo);
		Log.d("TAG", "UserSytem notifyLoginInfo。。。" + roleInfo.token);

		// These codes match mHandler's arg1 cases: token "levelup" gives 1, "createrole" gives 0,
		// and any other token, null included, gives 2 for entering a server. The match is
		// case-sensitive.
		int dataType = 2;
		if ("levelup".equals(roleInfo.token)) {
			dataType = 1;
		}
		else if ("createrole".equals(roleInfo.token)) {
			dataType = 0;
		}
		
		// Role data goes out twice: once through the thread and mHandler, and once directly
		// through setRoleData, with level and zone turned into strings.
		new Thread(new SendUserDataUC(mHandler, roleInfo, dataType)).start();
		
		SFOnlineHelper.setRoleData(mActivity, roleInfo.roleID, roleInfo.roleName, roleInfo.roleLevel + "",
				roleInfo.zoneID + "", roleInfo.zoneName);
	}

	@Override
	public void purchase(final ProductInfo productInfo, UserSystemConfig.UserSystemPayType payType) {
		// The item amount is multiplied by 100 for the SDK, so an amount of 6 becomes 600.
		int cash = productInfo.itemInfo.amount*100;	//充值金额，以分为单位
		String subject = "元宝";
		String regionIdstr = "" + productInfo.roleInfo.serverID;
		String agent = LoginListener.getInstance(mActivity).getAgent();
		String orderId = productInfo.itemInfo.orderID;

		//cpExtraInfo参数 格式：订单号，区服号，渠道号
		String cpExtraInfo = orderId+","+regionIdstr+","+agent; //ＣＰ自定义参数，支付后的回调参数

		Log.d("TAG", "payCallBack:"+payCallBack+";"+"callBackInfo:"+cpExtraInfo);
		// Results are only logged, so nothing here marks the order as paid or failed.
		SFOnlineHelper.pay(mActivity, cash, subject, 1, cpExtraInfo, payCallBack, new SFOnlinePayResultListener() {

			@Override
			public void onSuccess(String msg) {
				Log.d("TAG", "UserSytem purchase。。。");
				Log.d("TAG", "onSuccess remain: " + msg);
			}

			@Override
			public void onFailed(String msg) {
				Log.d("TAG", "UserSytem purchase。。。");
				Log.d("TAG", "onFailed remain: " + msg);
			}

			@Override
			public void onOderNo(String msg) {
				Log.d("TAG", "onOderNo remain: " + msg);
			}
	
		});
	}
	
	public String getAgentCode() {
		// Reads the channel id from the SDK's IUtils for the current activity.
		String agentCode = IUtils.getChannelId(mActivity);
		Log.d("TAG", "AgentCode === " + agentCode);
		return agentCode;
	}
}

/*
 * Holds the user-system layer's shared constants: the game name, log tags, the string keys for
 * purchase, server, role, product, order, app and login data, and enums for channel type, payment
 * type, status code and native-interface message. It has no behaviour of its own. Its meaning lies
 * in the readers of these values, so changing a key's string or an enum's declaration order
 * changes what those readers see.
 */
package com.veltevio.jni.usersystem;

public interface UserSystemConfig {
	/*
	 * Constants
	 * int
	 * */
	public static final int CHANNEL_ID_LENGTH = 6;
	/*
	 * Constants
	 * String
	 * */
	public static final String UPDATE_FILE_NAME = "zenvetor_kanchanqi";
	public static final String GAME_NAME = "王者沙城";
	public static final String LOGD_TAG = "Flamingo US Debug";
	public static final String LOGE_TAG = "Flamingo US Error";
	/*
	 * Keys
	 * */
	public static final String KEY_PURCHASE_RESULT = "result";
	public static final String KEY_ITEM_INFO = "iteminfo";
	public static final String KEY_SERVER_ID = "serverid";// CP服务器列表中的ServerID
	public static final String KEY_SERVER_NAME = "servername";// CP服务器列表中的ServerName
	public static final String KEY_ZONE_ID = "zoneid";// CP角色所在的分区ID
	public static final String KEY_ZONE_NAME = "zonename";// CP角色所在的分区Name
	public static final String KEY_ROLE_ID = "roleid";// CP 角色ID
	public static final String KEY_ROLE_NAME = "rolename";// CP 角色姓名
	public static final String KEY_ROLE_LEVEL = "rolelevel";// CP角色等级
	public static final String KEY_ROLE_INFO = "roleinfo";// CP扩展信息
	public static final String KEY_PRODUCT_ID = "productid";// 产品ID
	public static final String KEY_PRODUCT_NAME = "productname";// 要购买的道具名
	public static final String KEY_DESCRIPTION = "description";// 产品描述
	public static final String KEY_AMOUNT = "amount";// 要购买的数量
	public static final String KEY_GOLD = "gold";
	public static final String KEY_ORDER_ID = "orderid";// 充值记录ID
	public static final String KEY_DEBUG_MODE = "debug";// 是否为测试模式
	public static final String KEY_UPDATE_ADDRESS = "updateaddress";
	public static final String KEY_APP_PARAMS = "appparams";
	public static final String KEY_CP_ID = "cpid";
	public static final String KEY_APP_ID = "appid";
	public static final String KEY_APP_IDS = "appids";
	public static final String KEY_APP_KEY = "appkey";
	public static final String KEY_NOTIFY_URL = "notifyurl";
	public static final String KEY_SECRET_KEY = "seckey";
	public static final String KEY_USER_ID = "userid";
	public static final String KEY_LOGIN_US_TYPE = "us_type";
	public static final String KEY_LOGIN_TOKEN_KEY = "tokenKey";
	public static final String KEY_LOGIN_AUTH_CODE = "acode";
	public static final String KEY_LOGIN_USER_NAME = "name";
	public static final String KEY_CUSTOM_INFO = "custominfo";
	public static final String KEY_CUSTOM_JSON = "customjson";
	public static final String KEY_TOKEN_KEY = "tokenkey";
	/*
	 * Enumerations
	 */
	public enum UserSystemType {
		/**
		 * Ordinals follow declaration order starting at 0 here, so inserting a constant anywhere
		 * above the end shifts the ordinal of every constant after it.
		 */
		kUserSystemNone,
		kUserSystemUC,
		kUserSystemCoco,
		kUserSystemWDJ,
		kUserSystem360,
		kUserSystemBaidu,
		kUserSystemBaiduDuoku,
		kUserSystemBaiduas,
		kUserSystemMi,
		kUserSystemAnZhi,
		kUserSystemJiFeng,
		kUserSystemYingYongHui,
		kUserSystem3G,
		kUserSystemPPTV,
		kUserSystemSinaGame,
		kUserSystemOppo,
		kUserSystemHuaWei,
		kUserSystemBaoRuan,
		kUserSystemThunder,
		kUserSystemBaiduGame,
		kUserSystemDownJoy,
		kUserSystemLenovo,
		kUserSystemOupeng,
		kUserSystemMumayi,
		kUserSystemSougou,
		kUserSystemAndrly91,
		kUserSystemUucun,
		kUserSystemXY,
		kUserSystemAm,
		kUserSystemYl,
		kUserSystemMzyw,
		kUserSystemVivo,
		kUserSystemMz,
		kUserSystemLewan,
		kUserSystemHaima,
		kUserSystemSyg,
		kUserSystemAnFan,
		kUserSystemShuyou,
		kUserSystemKuGou,
		kUserSystemAiYouXi,
		kUserSystemAiQiYi, // 爱奇艺
		kUserSystemLewan2,
		kUserSystemYingYongbao,
		kUserSystemJu,
		kUserSystemLyzhyyb,
		kUserSystemQixiazi,
		kUserSystemShoumeng,
		kUserSystemWanjingyou,
		kUserSystemChlhyd,
		kUserSystemHiubox,
		kUserSystemXiangtong,
		kUserSystemXy,
		kUserSystemSj49you,
		kUserSystemShenqi,
		kUserSystemJodo,
		kUserSystemLeshi,
		kUserSystemBsj,
		kUserSystemZhangyue,
		kUserSystemKoreat,
		kUserSystemKoreag,
		kUserSystemKorean,
		kUserSystemFengyu,
		kUserSystemYumi,
		kUserSystemLwBaidu,
		kUserSystemWoGame,
		kUserSystemAnqu,//安趣
		kUserSystemLyqc,
		kUserSystemKf,
		kUserSystemLyqcMzyw,
		kUserSystemLengjing,
		kUserSystemHwlyzh,
		kUserSystemAnzhilyzh,
		kUserSystemVivolyzh,
		kUserSystemLyzhUc,
		kUserSystemHaomeng,
		kUserSystemXingyun,
		kUserSystemNgames,
		kUserSystemJrtt,//今日头条
		kUserSystemNhdz,
		kUserSystemYouku,//优酷
		kUserSystemYizhong,//易众
		kUserSystemCoolpad,//酷派
		kUserSystemKaopu,//靠谱
		kUserSystemSguo,
		kUserSystemGuopan, //果盘
		kUserSystemOuwan,
		kUserSystemAnySdk,
		kUserSystemTt,//tt渠道
		kUserSystemPyw,//朋友玩
		kUserSystemXunlei,//迅雷
		kUserSystemSina,
		kUserSystemMzw,
		kUserSystemItools,
		kUserSystemPapa,
		kUserSystemDw93pk,
		kUserSystemSamsung,
		kUserSystemYj,
		
		kUserSystemQucikKANCQ,
		kUserSystemXYAO,
		kUserSystemQucikBZGL,
		
		kUserSystemWeiXun,
		kUserSystemJiuDu,
		/**
		 * Placed last, so its ordinal equals the number of constants declared before it,
		 * kUserSystemNone included. New channel types belong above this entry.
		 */
		kUserSystemCount,
	}

	public enum UserSystemPayType {
		kPayTypeDefault,
		kPayTypeCoco,
		kPayTypeChinaMobile,
		kPayTypeChinaTelecom,
		kPayTypeChinaUnicom,
		kPayTypeAlipayQuick,
		kPayTypeAlipayWap,
		kPayTypeUnionPay,
		

		/**
		 * Follows the same pattern: kPayTypeDefault is 0, kPayTypeUnionPay is 7, and this entry's
		 * ordinal, 8, counts the payment types above it.
		 */
		kPayTypeMaxCount,
	}

	/**
	 * PhoneInfoHelper always reports kUserSystemStatusSuccess.
	 */
	public enum UserSystemStatusCode {
		/**
		 * Ordinals run Success 0, Fail 1, Cancel 2, NotInit 3, so success is the zero value.
		 */
		kUserSystemStatusSuccess,
		kUserSystemStatusFail,
		kUserSystemStatusCancel,
		kUserSystemStatusNotInit,
	}

	/**
	 * kUserSystemNativeJoyStick also carries the phone-info message that PhoneInfoHelper sends.
	 */
	public enum UserSystemNativeInterface {
		/**
		 * Ordinals run from kUserSystemNativeInit at 0 to kUserSystemNativeJoyStick at 9. Unlike
		 * the two enums above, this one has no trailing count entry.
		 */
		kUserSystemNativeInit,
		kUserSystemNativeLogin,
		kUserSystemNativeLogout,
		kUserSystemNativeHasUserCenter,
		kUserSystemNativeOpenUserCenter, // 打开社区
		kUserSystemNativeUpdate, // 检查更新
		kUserSystemNativeGetPayType, // 获得支付方式
		kUserSystemNativePurchase, // 确认支付方式，弹出二级界面
		kUserSystemNativeNotify,
		kUserSystemNativeJoyStick,
	}
}

/* Stand-in for the Yijie (snowfish) sign-in SDK: what it tells the game about sign-in. */
package com.snowfish.cn.ganga.helper;

public interface SFOnlineLoginListener {
	void onLoginSuccess(SFOnlineUser user, Object customParams);

	void onLoginFailed(String errorCode, Object customParams);

	void onLogout(Object customParams);
}

/* Stand-in for the Yijie (snowfish) SDK: the answer of its exit dialog. */
package com.snowfish.cn.ganga.helper;

public interface SFOnlineExitListener {
	void onNoExiterProvide();

	void onSDKExit(boolean result);
}

/* Stand-in for the Yijie (snowfish) billing SDK: the outcome of a payment. */
package com.snowfish.cn.ganga.helper;

public interface SFOnlinePayResultListener {
	void onSuccess(String remain);

	void onFailed(String remain);

	void onOderNo(String orderNo);
}

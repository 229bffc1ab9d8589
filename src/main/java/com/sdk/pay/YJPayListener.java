/*
 * Callback for a payment's success message, or its failure code and message.
 */
package com.sdk.pay;

/**
 * 支付回调接口
 */
public interface YJPayListener {
	void paySuccess(String msg);

	void payFail(int code, String msg);
}

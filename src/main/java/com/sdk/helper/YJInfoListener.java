/*
 * Callback for query requests: a result code plus the reply text.
 */
package com.sdk.helper;

/**
 * 查询类接口的回调，code为YJResultData中的值
 */
public interface YJInfoListener {
	void onCallBack(int code, String result);
}

/*
 * Callback for a role submission's success, or its failure message.
 */
package com.sdk.usercenter;

/**
 * 提交角色信息的回调
 */
public interface YJSubmitRoleListener {
	void submitSuccess();

	void submitFail(String msg);
}

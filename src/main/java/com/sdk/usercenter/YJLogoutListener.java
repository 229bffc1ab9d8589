/*
 * Single-method callback signalling that logout succeeded.
 */
package com.sdk.usercenter;

/**
 * 注销结果回调
 */
public interface YJLogoutListener {

    void logoutSuccess();
}

/*
 * Static WeChat settings shared across the SDK; each starts as an empty string.
 */
package com.sdk.pay.channel;

/**
 * 微信参数，由登录初始化和支付参数的回复填写
 */
public class WXfg {
	public static String APPID = "";
	public static String APP_SECRET = "";
	public static String MCHID = "";
	public static String APIKEY = "";
	public static String NOTIFY_URL = "";
}

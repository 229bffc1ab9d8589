/*
 * Plain holder of the product and order fields a payment needs.
 */
package com.sdk.helper;

/**
 * 商品信息，由游戏填写后传给YJSDKHelper.pay
 */
public class YJPayInfo {
	public String productName;
	public long productPrice;
	public String orderid;
	public String callbackInfo;
	public String callbackURL;
}

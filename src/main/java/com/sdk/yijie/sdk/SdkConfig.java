/*
 * Stores the pay order, the split of a payment into actual, currency and wallet amounts, the
 * wallet balance, red-envelope data, a service contact and a debug flag as private static fields
 * with plain getters and setters. Values are stored as given without checks, and there is no
 * synchronization. Every getter returns the last value set, or the initial value.
 */
package com.sdk.yijie.sdk;

/**
 * Process-wide static settings and the current pay order, held in memory only; nothing is persisted.
 */
public final class SdkConfig {
	/**
	 * Strings start empty and amounts start at 0 until their setters run.
	 */
	private static String productName = "";
	private static long productPrice = 0;
	private static String orderId = "";
	private static String callbackInfo = "";
	private static String callbackUrl = "";
	/**
	 * There is no separate setter, so only setOrderInfo changes payKind.
	 */
	private static int payKind = 0;
	private static long actualPay = 0;
	private static long currencyPay = 0;
	private static long walletPay = 0;
	private static long walletBalance = 0;
	/**
	 * Taken when the class first loads, not when setOrderInfo runs.
	 */
	private static long initTime = SdkUtils.getCurrentTime();
	/**
	 * Private with no setter here, so isDebug returns false.
	 */
	private static boolean debug = false;
	/**
	 * Stays 100 until setPayRate is called.
	 */
	private static int payRate = 100;
	/**
	 * The red-envelope id and count are set independently; nothing here keeps them consistent.
	 */
	private static long redEnvelopeId = 0;
	private static int redEnvelopeCount = 0;
	private static String serviceQq = "";
	
	/**
	 * Replaces all six order values together. setProductPrice can later change only the price.
	 */
	public static void setOrderInfo(final int payKind, final String productName, final long productPrice, final String orderId, final String callbackInfo, final String callbackUrl) {
		SdkConfig.payKind = payKind;
        SdkConfig.productName = productName;
        SdkConfig.productPrice = productPrice;
        SdkConfig.orderId = orderId;
        SdkConfig.callbackInfo = callbackInfo;
        SdkConfig.callbackUrl = callbackUrl;
	}
	
	public static String getProductName(){
		return SdkConfig.productName;
	}
	
	public static long getProductPrice() {
		return SdkConfig.productPrice;
	}
	
	public static String getOrderId(){
		return SdkConfig.orderId;
	}
	
	public static String getCallbackInfo(){
		return SdkConfig.callbackInfo;
	}
	
	public static String getCallbackUrl(){
		return SdkConfig.callbackUrl;
	}
	
	public static void setProductPrice(final long productPrice) {
		SdkConfig.productPrice = productPrice;
	}
	
	public static long getActualPay() {
		return SdkConfig.actualPay;
	}
	
	public static void setActualPay(final long actualPay) {
		SdkConfig.actualPay = actualPay;
	}
	
	public static long getCurrencyPay() {
		return SdkConfig.currencyPay;
	}
	
	public static void setCurrencyPay(final long currencyPay) {
		SdkConfig.currencyPay = currencyPay;
	}
	
	public static long getWalletPay() {
		return SdkConfig.walletPay;
	}
	
	public static void setWalletPay(final long walletPay) {
		SdkConfig.walletPay = walletPay;
	}
	
	public static long getWalletBalance() {
		return SdkConfig.walletBalance;
	}
	
	public static void setWalletBalance(final long walletBalance) {
		SdkConfig.walletBalance = walletBalance;
	}
	
	public static int getPayKind(){
		return payKind;
	}
	
	public static boolean isDebug(){
		return debug;
	}
	
	public static long getInitTime() {
		return SdkConfig.initTime;
	}
	
	public static int getPayRate() {
		return SdkConfig.payRate;
	}
	
	public static void setPayRate(final int payRate) {
		SdkConfig.payRate = payRate;
	}

	public static long getRedEnvelopeId() {
		return SdkConfig.redEnvelopeId;
	}
	
	public static void setRedEnvelopeId(final long redEnvelopeId) {
		SdkConfig.redEnvelopeId = redEnvelopeId;
	}
	
	public static String getServiceQq() {
		return SdkConfig.serviceQq;
	}
	
	public static void setServiceQq(final String serviceQq) {
		SdkConfig.serviceQq = serviceQq;
	}

	public static int getRedEnvelopeCount() {
		return SdkConfig.redEnvelopeCount;
	}
	
	public static void setRedEnvelopeCount(final int redEnvelopeCount) {
		SdkConfig.redEnvelopeCount = redEnvelopeCount;
	}
}

package com.sdk.yijie.sdk;

import org.json.JSONObject;

/**
 * One pay record, built from a record of the JSON text PayRecordTask reports; PayDetailDialog
 * shows it.
 */
public final class PayInfo {
	String appName;
	int result;
	long payTime;
	String tradeNo;
	String totalAmount;
	int wallet;
	int currency;
	int redEnvelope;
	int cash;

	public PayInfo(JSONObject json) {
		this.appName = json.optString("game");
		this.result = json.optInt("payresult");
		this.payTime = json.optLong("time");
		this.tradeNo = json.optString("trade");
		this.totalAmount = json.optString("amount");
		this.wallet = json.optInt("wallet");
		this.currency = json.optInt("currency");
		this.redEnvelope = json.optInt("redpay");
		this.cash = json.optInt("cash");
	}
}

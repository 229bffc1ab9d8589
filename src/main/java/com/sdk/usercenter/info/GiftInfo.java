package com.sdk.usercenter.info;

import org.json.JSONObject;

/**
 * One gift of the gift list, built from a record of the JSON text GiftInfoJsonTask reports.
 */
public class GiftInfo {
	private long giftid;
	private String giftname;
	private String content;
	private String code;

	public GiftInfo(JSONObject json) {
		this.giftid = json.optLong("giftid");
		this.giftname = json.optString("giftname");
		this.content = json.optString("content");
		this.code = json.optString("code");
	}

	public long getGiftid() {
		return giftid;
	}

	public String getGiftname() {
		return giftname;
	}

	public String getContent() {
		return content;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}

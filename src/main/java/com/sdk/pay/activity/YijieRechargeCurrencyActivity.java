package com.sdk.pay.activity;

/**
 * 平台币充值: the pay screen with the currency layout, whose amount field sets the price.
 */
public class YijieRechargeCurrencyActivity extends YijiePayActivity {
	@Override
	String layoutName() {
		return "sf_charge_layout";
	}
}

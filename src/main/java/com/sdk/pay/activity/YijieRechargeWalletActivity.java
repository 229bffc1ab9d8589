package com.sdk.pay.activity;

/**
 * 钱包充值: the pay screen with the wallet layout, whose amount field sets the price.
 */
public class YijieRechargeWalletActivity extends YijiePayActivity {
	@Override
	String layoutName() {
		return "sf_charge_wallet_layout";
	}
}

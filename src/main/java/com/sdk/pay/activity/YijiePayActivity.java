/*
 * Builds the pay screen from the layout that layoutName picks, adds one row for each pay type the
 * mask enables, and marks the first of them as chosen. Clicking a row changes the chosen type. The
 * pay button pays at once on the plain layout; on the recharge screens it first stores the typed
 * price and asks PayService for fresh amounts. onCallBack handles that reply by redrawing the
 * amounts, and it pays only when payAfterRate is set, so a red-envelope choice refreshes the
 * amounts without paying.
 */
package com.sdk.pay.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.helper.YJInfoListener;
import com.sdk.helper.YJResultData;
import com.sdk.yijie.sdk.GiftPayManager;
import com.sdk.yijie.sdk.PayCallbackHolder;
import com.sdk.yijie.sdk.PayManager;
import com.sdk.yijie.sdk.PayService;
import com.sdk.yijie.sdk.ResourceHelper;
import com.sdk.yijie.sdk.SdkConfig;
import com.sdk.yijie.sdk.SdkUtils;
import com.sdk.yijie.sdk.RedEnvelope;

import java.util.ArrayList;

/**
 * The pay screen: shows the order SdkConfig holds and the amounts of the pay-info reply, lists the
 * pay types the server's mask enables and pays through PayManager. Each layout holds only the views
 * of its screen, so a view the layout lacks is skipped. The recharge screens reuse it with their
 * own layout; their amount (select_price) becomes the order's price before paying.
 */
public class YijiePayActivity extends Activity implements View.OnClickListener, YJInfoListener {
	/**
	 * Parallel arrays: index i of PAY_TYPES, NAMES, INFOS and ICONS describes one pay type, so
	 * entries must change at the same index in all four. Each type is one bit of the pay-type
	 * mask.
	 */
	private static final int[] PAY_TYPES = {2, 4, 8, 16, 128, 256};
	private static final String[] NAMES = {"sf_alipay_web", "sf_wx_web", "sf_alipay", "sf_wx_pay", "sf_platform_currency", "sf_paypal_web"};
	private static final String[] INFOS = {"sf_alipay_info", "sf_wx_pay_info", "sf_alipay_info", "sf_wx_pay_info", "sf_currency_balance", "sf_paypal_info"};
	private static final String[] ICONS = {"sf_zfb_pay", "sf_wx_pay", "sf_zfb_pay", "sf_wx_pay", "sf_currency_icon", "sf_paypal_pay"};
	/**
	 * Bit of the chosen type; stays 0 if the mask enables none of PAY_TYPES.
	 */
	private int payType = 0;
	/**
	 * Set only by the pay button on recharge screens, so that the next pay-info reply also starts
	 * the payment.
	 */
	private boolean payAfterRate = false;

	String layoutName() {
		return "sf_pay_layout";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, layoutName()));
		find("pay_button").setOnClickListener(this);
		View redBar = find("red_envelope_bar");
		if (redBar != null) {
			redBar.setOnClickListener(this);
		}
		EditText amount = (EditText) find("select_price");
		if (amount != null) {
			// Only the recharge layouts have this field; it starts with the order's current price.
			amount.setText(String.valueOf(SdkConfig.getProductPrice()));
		}
		ViewGroup typeBar = (ViewGroup) find("pay_type_bar");
		long mask = SdkUtils.getPayType();
		for (int i = 0; i < PAY_TYPES.length; i++) {
			// With mask 12 (4 | 8), only the rows for index 1 and index 2 are added.
			if ((mask & PAY_TYPES[i]) == 0) {
				continue;
			}
			View row = getLayoutInflater().inflate(ResourceHelper.getLayoutId(this, "sf_pay_type_layout"), typeBar, false);
			// Only rows carry a tag, which is how onClick tells a row from the other clickable
			// views.
			row.setTag(PAY_TYPES[i]);
			row.setOnClickListener(this);
			((ImageView) row.findViewById(id("pay_icon"))).setImageResource(ResourceHelper.getDrawableId(this, ICONS[i]));
			((TextView) row.findViewById(id("pay_type_name"))).setText(ResourceHelper.getString(this, NAMES[i]));
			((TextView) row.findViewById(id("pay_type_info"))).setText(String.format(ResourceHelper.getString(this, INFOS[i]),
					GiftPayManager.currencyName, GiftPayManager.currencyBalance));
			typeBar.addView(row);
			// The first enabled type in array order becomes the default choice.
			if (payType == 0) {
				payType = PAY_TYPES[i];
			}
		}
		selectPayType(payType);
		showAmounts();
	}

	private int id(String name) {
		return ResourceHelper.getId(this, name);
	}

	private View find(String name) {
		return findViewById(id(name));
	}

	/**
	 * Formats the named string resource with args into the view, skipping views this layout lacks.
	 */
	private void show(String viewName, String format, Object... args) {
		TextView view = (TextView) find(viewName);
		if (view != null) {
			view.setText(String.format(ResourceHelper.getString(this, format), args));
		}
	}

	/**
	 * Called at start and after each successful pay-info reply, so it shows the latest figures.
	 */
	void showAmounts() {
		show("pro_name", "sf_product_name", SdkConfig.getProductName());
		show("pro_price", "sf_product_price", SdkConfig.getProductPrice());
		show("orderid", "sf_pay_order", SdkConfig.getOrderId());
		show("pay_price", "sf_actual_pay", SdkConfig.getActualPay());
		show("currency_amount", "sf_currency_pay", GiftPayManager.currencyName, SdkConfig.getCurrencyPay());
		show("vc_balance", "sf_currency_balance", GiftPayManager.currencyName, GiftPayManager.currencyBalance);
		show("recharge_rate", "sf_recharge_rate", GiftPayManager.payRate, GiftPayManager.currencyName);
		show("wallet_amount", "sf_pay_wallet", SdkConfig.getWalletPay());
		show("wallet_balance", "sf_wallet_balance", SdkConfig.getWalletBalance());
		show("red_count", "sf_red_count", SdkConfig.getRedEnvelopeCount());
		show("qq", "sf_service_prompt", SdkConfig.getServiceQq());
	}

	private void selectPayType(int type) {
		payType = type;
		ViewGroup typeBar = (ViewGroup) find("pay_type_bar");
		// The tag is a boxed Integer, so equals(type) autoboxes type and compares the values.
		for (int i = 0; i < typeBar.getChildCount(); i++) {
			View row = typeBar.getChildAt(i);
			((ImageView) row.findViewById(id("selector"))).setImageResource(ResourceHelper.getDrawableId(this,
					row.getTag().equals(type) ? "sf_pay_type_selected" : "sf_pay_type_unselected"));
		}
	}

	@Override
	public void onClick(View view) {
		// A tag means a pay-type row, then the red-envelope bar is checked, and any other click is
		// the pay button.
		if (view.getTag() != null) {
			selectPayType((Integer) view.getTag());
		} else if (view.getId() == id("red_envelope_bar")) {
			chooseRedEnvelope();
		} else {
			EditText amount = (EditText) find("select_price");
			if (amount == null) {
				// The plain pay layout has no amount field, so it pays straight away with the
				// chosen type.
				PayManager.getInstance().pay(this, payType, PayCallbackHolder.getInstance().payListener);
				return;
			}
			// The typed amount is the order's price; the server recomputes what is to pay, then the
			// payment starts from onCallBack.
			String text = amount.getText().toString();
			// An empty field counts as price 0.
			SdkConfig.setProductPrice(TextUtils.isEmpty(text) ? 0L : Long.parseLong(text));
			payAfterRate = true;
			PayService.getInstance().getPayRateInfo(this, this);
		}
	}

	/**
	 * Lists the usable red envelopes (state 0) of the pay-info reply, with the amount, the price
	 * each needs and its note.
	 */
	private void chooseRedEnvelope() {
		final ArrayList<RedEnvelope> usable = new ArrayList<RedEnvelope>();
		final ArrayList<String> items = new ArrayList<String>();
		items.add(ResourceHelper.getString(this, "sf_no_use_red_text"));
		// usable keeps the same order as items after the first entry, so dialog index which maps
		// to usable.get(which - 1).
		for (Object o : PayService.getInstance().redEnvelopes) {
			RedEnvelope envelope = (RedEnvelope) o;
			if (envelope.state == 0) {
				usable.add(envelope);
				items.add(String.format(ResourceHelper.getString(this, "sf_red_envelope_info"), envelope.amount, envelope.minPrice, envelope.note));
			}
		}
		new AlertDialog.Builder(this).setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Index 0 is the no-envelope entry and sets the id to 0; items index 2 picks
				// usable.get(1).
				SdkConfig.setRedEnvelopeId(which == 0 ? 0L : usable.get(which - 1).id);
				((TextView) find("red_envelope_prompt")).setText(items.get(which));
				// payAfterRate is false here, so the reply only redraws the amounts.
				PayService.getInstance().getPayRateInfo(YijiePayActivity.this, YijiePayActivity.this);
			}
		}).show();
	}

	/**
	 * Reply of getPayRateInfo.
	 */
	@Override
	public void onCallBack(int code, String result) {
		// The flag is read and cleared first, so a failed reply also drops the pending payment and
		// the user must press pay again.
		boolean pay = payAfterRate;
		payAfterRate = false;
		if (code != YJResultData.REQUST_SUCCESS) {
			Toast.makeText(this, result, Toast.LENGTH_LONG).show();
			return;
		}
		showAmounts();
		if (pay) {
			PayManager.getInstance().pay(this, payType, PayCallbackHolder.getInstance().payListener);
		}
	}
}

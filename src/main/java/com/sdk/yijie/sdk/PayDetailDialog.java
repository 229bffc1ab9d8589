/*
 * Shows an untitled dialog with the details of one payment taken from a PayInfo. The constructor
 * applies the style, blocks cancelling by back press or by touching outside, and records the owner
 * Activity. onCreate then inflates the layout and finds each view by resource name through that
 * owner. It fills the views from PayInfo and wires the ok button to close the dialog.
 */
package com.sdk.yijie.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class PayDetailDialog extends Dialog {

    public PayDetailDialog(Context context, PayInfo payInfo) {

        super(context, ResourceHelper.getStyle(context, "sf_dialog_style"));
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // With a non-Activity context the owner stays unset, so getResId passes a null owner to
        // ResourceHelper.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        this.context = context;
        this.payInfo = payInfo;
        // requestFeature must run before any content is set, so it is called here and not after
        // setContentView in onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

    }

    // looks up a view id by its resource name
    private int getResId(String name) {

        // getOwnerActivity is the Activity the dialog was built with, or the owner its creator
        // set.
        return ResourceHelper.getId(getOwnerActivity(), name);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Inflated with no parent; the view is attached only by setContentView at the end of this
        // method.
        View v = View.inflate(getContext(), ResourceHelper.getLayout(getContext(), "snowfish_pay_detail_dialog"), null);
        appIconView = (ImageView) v.findViewById(getResId("app_icon"));
        appIconView.setImageDrawable(SdkUtils.getAppIcon(context));
        appNameView = (TextView) v.findViewById(getResId("app_name"));
        appNameView.setText(payInfo.appName);
        payResultView = (TextView) v.findViewById(getResId("pay_result"));
        payTimeView = (TextView) v.findViewById(getResId("pay_time"));
        payTotalView = (TextView) v.findViewById(getResId("pay_total"));
        payTradeView = (TextView) v.findViewById(getResId("pay_trade"));
        walletView = (TextView) v.findViewById(getResId("wallet"));
        currencyView = (TextView) v.findViewById(getResId("currency"));
        redEnvelopeView = (TextView) v.findViewById(getResId("red_envelope"));
        cashView = (TextView) v.findViewById(getResId("cash"));
        // Only a result of 1 shows the success text; any other value shows the failure text.
        if (payInfo.result == 1) {
            payResultView.setText(ResourceHelper.getString(context, "sf_pay_success"));
        } else {
            payResultView.setText(ResourceHelper.getString(context, "sf_pay_fail"));
        }
        // payTime is read as milliseconds since the epoch and formatted in the device's default
        // time zone; for example, 0 in a UTC zone shows as 1970/01/01 00:00.
        Date date = new Date(payInfo.payTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        payTimeView.setText(sdf.format(date));
        payTradeView.setText(payInfo.tradeNo);
        payTotalView.setText(payInfo.totalAmount);
        // These amounts go through String.valueOf, so a numeric value is shown as text;
        // setText(int) would instead treat the number as a string resource id.
        walletView.setText(String.valueOf(payInfo.wallet));
        currencyView.setText(String.valueOf(payInfo.currency));
        redEnvelopeView.setText(String.valueOf(payInfo.redEnvelope));
        cashView.setText(String.valueOf(payInfo.cash));
        View okButton = v.findViewById(getResId("ok"));
        // The listener holds this dialog so that a click can dismiss it.
        okButton.setOnClickListener(new PayDetailCloseListener(this));
        setContentView(v);
    }

    private Context     context;

    private PayInfo     payInfo;

    private TextView appNameView;
    private ImageView appIconView;
    private TextView payTradeView;
    private TextView payResultView;
    private TextView payTimeView;
    private TextView payTotalView;

    private TextView walletView;
    private TextView currencyView;
    private TextView redEnvelopeView;
    private TextView cashView;
}

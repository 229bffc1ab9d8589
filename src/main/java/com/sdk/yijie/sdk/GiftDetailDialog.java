/*
 * Shows one gift's name, content and code in a modal dialog with copy and cancel buttons. The
 * constructor copies the three strings out of the GiftInfo and keeps the context. onCreate then
 * inflates the layout, fills the three text views and attaches CopyGiftCodeListener and
 * CloseGiftDialogListener. Those two listeners read giftCode and context back from this dialog.
 */
package com.sdk.yijie.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.sdk.usercenter.info.GiftInfo;

public final class GiftDetailDialog extends Dialog {
    public GiftDetailDialog(Context context, GiftInfo giftInfo) {
        super(context, ResourceHelper.getStyleId(context, "sf_dialog_style"));
        // Neither an outside touch nor Back cancels the dialog, so within the shown code it closes
        // only through its two listeners.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // The owner activity is set only for an Activity context; getResourceId looks ids up
        // through getOwnerActivity, so with any other context that lookup receives null.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        this.giftName = giftInfo.getGiftname();
        this.giftContent = giftInfo.getContent();
        this.giftCode = giftInfo.getCode();
        this.context = context;
        // The title feature has to be requested before any content is set, and onCreate sets the
        // content later.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = View.inflate(getContext(),
                ResourceHelper.getLayoutId(getContext(), "snowfish_gift_detail_dialog"), null);

        this.codeView = (TextView) view.findViewById(getResourceId("gift_code"));
        this.contentView = (TextView) view.findViewById(getResourceId("gift_content"));
        this.titleView = (TextView) view.findViewById(getResourceId("gift_title"));
        this.copyButton = (Button) view.findViewById(getResourceId("btn_copy"));

        this.titleView.setText(this.giftName);
        this.codeView.setText(this.giftCode);
        this.contentView.setText(this.giftContent);

        this.copyButton.setOnClickListener(new CopyGiftCodeListener(
                this));

        view.findViewById(getResourceId("btn_cancel")).setOnClickListener(new CloseGiftDialogListener(
                this));

        setContentView(view);
    }

    private int getResourceId(String name) {
        return ResourceHelper.getId(getOwnerActivity(), name);
    }

    private TextView codeView;

    private TextView contentView;

    private TextView titleView;

    String giftCode = "";

    private String giftContent = "";

    Context context;

    private String giftName = "";

    private Button copyButton;
}

/*
 * Modal dialog that collects a real name and an identity-card number. onCreate inflates the
 * layout, gives each field a clear icon and a text watcher, and starts the OK button disabled; the
 * two watchers keep the icons and the button in step with the fields. RegisterOkListener validates
 * the input and sends the request. RealNameResponseCallback reports back through the handler
 * field, which RealNameHandler turns into toasts.
 */
package com.sdk.yijie.sdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public final class RealNameRegisterDialog extends Dialog {
    public RealNameRegisterDialog(Context context) {
        super(context, ResourceHelper.getStyleId(context, "sf_dialog_style"));
        // Outside touches and the system cancel path are turned off; Back is handled in onKeyDown
        // instead.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.context = context;
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = View.inflate(getContext(), ResourceHelper.getLayoutId(getContext(), "snowfish_realname_register"), null);

        clearRealNameButton = (ImageView) view.findViewById(getResourceId("clear_realname"));
        clearRealNameButton.setOnClickListener(new ClearRealNameListener(
                this));

        TextView realNamePrompt = (TextView) view.findViewById(getResourceId("realname_prompt"));
        // The effective text size includes horizontal scaling; it goes with the prompt text to
        // SdkUtils.getTextPadding to get the right padding.
        float textSize = realNamePrompt.getTextSize() * realNamePrompt
                .getScaleX();
        realNamePrompt.setPadding(
                0,
                0,
                SdkUtils.getTextPadding(
                        realNamePrompt.getText().toString(), textSize), 0);

        realNameInput = (EditText) view.findViewById(getResourceId("realname_input"));
        realNameInput.addTextChangedListener(new RealNameTextWatcher(this));

        clearIdButton = (ImageView) view.findViewById(getResourceId("clear_id"));
        clearIdButton
                .setOnClickListener(new ClearIdListener(this));

        idCardInput = (EditText) view.findViewById(getResourceId("id_card_input"));
        idCardInput.addTextChangedListener(new IdCardTextWatcher(this));

        okButton = (Button) view.findViewById(getResourceId("btn_ok"));

        // The button stays dimmed and disabled until both fields have text; the watchers then
        // raise the alpha to 255 and enable it.
        okButton.getBackground().setAlpha(100);
        okButton.setEnabled(false);

        okButton.setOnClickListener(new RegisterOkListener(
                this));

        setContentView(view);
    }

    private int getResourceId(String name) {
        return ResourceHelper.getId(getContext(), name);
    }

    /**
     * Package-visible so that the listeners and watchers created in onCreate can read and change
     * these views.
     */
    EditText realNameInput;

    EditText idCardInput;

    ImageView clearRealNameButton;

    ImageView clearIdButton;

    Button okButton;

    private ByteWriter writer = new ByteWriter();

    Context context;

    /**
     * Created together with the dialog, so it runs on the thread that constructs the dialog;
     * RealNameResponseCallback posts results here.
     */
    Handler handler = new RealNameHandler(this);

    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // Only a first Back press closes the dialog; repeated presses and other keys go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dismiss();
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}

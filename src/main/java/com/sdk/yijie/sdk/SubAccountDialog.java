/*
 * Builds the sub-account screen from a named layout: one button for each entry of
 * AppInfo.getSubAccounts(), plus an input and an add button, with both actions passed to
 * SubAccountManager. After a successful add, the input is cleared and the list is rebuilt from
 * AppInfo. After a successful choice, the dialog closes and LoginDialog.enterGame continues. A
 * failure only shows the returned message as a toast.
 */
package com.sdk.yijie.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sdk.helper.YJInfoListener;

/**
 * Sub-account chooser shown after a login whose reply turned sub-accounts on: lists the account's
 * sub-accounts (AppInfo.getSubAccounts()), adds new ones, and finishes the login with the chosen one.
 */
public final class SubAccountDialog extends Dialog {

    private Activity activity;

    private LinearLayout listLayout;

    private EditText nameInput;

    public SubAccountDialog(Activity activity) {
        super(activity, ResourceHelper.getStyleId(activity, "sf_dialog_style"));
        // Back and outside touches cannot close the dialog; the only path out shown here is a
        // successful sub-account login.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.activity = activity;
        // requestFeature must come before any content is set; it runs here, ahead of
        // setContentView in onCreate, since a later call throws AndroidRuntimeException.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = View.inflate(getContext(), ResourceHelper.getLayoutId(getContext(), "snowfish_small_account_layout"), null);
        listLayout = (LinearLayout) ResourceHelper.findView(getContext(), view, "small_account_layout");
        nameInput = (EditText) ResourceHelper.findView(getContext(), view, "small_account_input");
        ResourceHelper.findView(getContext(), view, "add_button").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameInput.getText().toString().trim();
                // The text is trimmed first, so input of only spaces counts as empty and is
                // rejected without a request.
                if (name.isEmpty()) {
                    toast(ResourceHelper.getString(activity, "sf_small_account_error"));
                    return;
                }
                SubAccountManager.getInstance().addSubAccount(activity, name, new YJInfoListener() {
                    @Override
                    public void onCallBack(int code, String msg) {
                        if (code == 0) {
                            nameInput.setText("");
                            showSubAccounts();
                        } else {
                            toast(msg);
                        }
                    }
                });
            }
        });
        showSubAccounts();
        setContentView(view);
    }

    private void showSubAccounts() {
        // Clearing the old rows first keeps each rebuild from duplicating entries.
        listLayout.removeAllViews();
        for (Object item : AppInfo.getSubAccounts()) {
            // The cast expects the AppInfo list to hold only SubAccount objects; any other type
            // throws ClassCastException here.
            final SubAccount entry = (SubAccount) item;
            Button row = new Button(activity);
            row.setText(entry.name);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // entry is captured separately for each row, so each button logs in with its
                    // own sub-account id.
                    SubAccountManager.getInstance().loginSubAccount(activity, entry.id, new YJInfoListener() {
                        @Override
                        public void onCallBack(int code, String msg) {
                            if (code == 0) {
                                dismiss();
                                LoginDialog.enterGame(activity);
                            } else {
                                toast(msg);
                            }
                        }
                    });
                }
            });
            listLayout.addView(row);
        }
    }

    private void toast(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}

/*
 * On each tab switch, highlights the selected tab's title and works out again whether the shared
 * register button is enabled, using the fields of the newly selected tab. The username tab needs
 * account and password non-empty; the phone tab needs phone, code and phone password non-empty.
 */
package com.sdk.yijie.sdk;

import android.graphics.Color;
import android.widget.TabHost;
import android.widget.TextView;

final class RegisterTabChangeListener implements TabHost.OnTabChangeListener {
    RegisterTabChangeListener(RegisterDialog registerDialog, TabHost tabHost) {
        this.registerDialog = registerDialog;
        this.tabHost = tabHost;
    }

    public final void onTabChanged(String tag) {
        // Indicators are found by position: index 1 is the username tab and index 0 the phone tab,
        // matching the order in which onCreate adds them.
        TextView usernameTextView = (TextView) this.tabHost.getTabWidget().getChildTabViewAt(1).findViewById(this.registerDialog.getResourceId("tv_title"));

        TextView phoneTextView = (TextView) this.tabHost.getTabWidget().getChildTabViewAt(0).findViewById(this.registerDialog.getResourceId("tv_title"));

        // #0077e6 marks the selected tab and #000000 the other one.
        if (tag.equals("username")) {
            usernameTextView.setTextColor(Color.parseColor("#0077e6"));
            phoneTextView.setTextColor(Color.parseColor("#000000"));

            // Without this recheck the button would keep the enabled state of the tab just left.
            if ((!RegisterDialog.passwordInput.getText().toString().isEmpty())
                    && (!RegisterDialog.accountInput.getText().toString().isEmpty())) {
                this.registerDialog.registerButton.getBackground().setAlpha(255);
                this.registerDialog.registerButton.setEnabled(true);
            } else {
                this.registerDialog.registerButton.getBackground().setAlpha(100);
                this.registerDialog.registerButton.setEnabled(false);
            }

        } else {
            usernameTextView.setTextColor(Color.parseColor("#000000"));
            phoneTextView.setTextColor(Color.parseColor("#0077e6"));

            if ((!this.registerDialog.phoneInput.getText().toString().isEmpty())
                    && (!this.registerDialog.codeInput.getText().toString().isEmpty())
                    && (!this.registerDialog.phonePasswordInput.getText().toString().isEmpty())) {

                // Same alpha scheme as elsewhere: 255 when enabled, 100 when dimmed and disabled.
                this.registerDialog.registerButton.getBackground().setAlpha(255);
                this.registerDialog.registerButton.setEnabled(true);
            } else {
                this.registerDialog.registerButton.getBackground().setAlpha(100);
                this.registerDialog.registerButton.setEnabled(false);
            }
        }
    }

    private RegisterDialog registerDialog;

    private TabHost tabHost;
}

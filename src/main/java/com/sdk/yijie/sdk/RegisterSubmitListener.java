/*
 * Handles the register button for whichever tab is current. The username tab validates account and
 * password and sends a UsernameRegisterRequest answered by UsernameRegisterResponse. Any other tab
 * validates phone and verify code and sends a ModifyAccountRequest answered by
 * PhoneRegisterResponse. A validation failure is posted to the dialog's handler as what 2 with a
 * resource string and ends the click.
 */
package com.sdk.yijie.sdk;

import android.os.Message;
import android.view.View;
import android.widget.TabHost;

final class RegisterSubmitListener extends NoDoubleClickListener {
    RegisterSubmitListener(RegisterDialog registerDialog, TabHost tabHost) {
        this.dialog = registerDialog;
        this.tabHost = tabHost;
    }

    public final void onNoDoubleClick(View view) {
        RegisterDialog registerDialog = dialog;
        // Only the tag username selects the username path; the phone tab's tag and any other tag
        // fall to the else branch.
        if (tabHost.getCurrentTabTag().equals("username")) {
            String userName = RegisterDialog.accountInput.getText().toString().trim();
            String password = RegisterDialog.passwordInput.getText().toString();
            String errMsg = null;
            // The account is checked before the password, so only the first failure's message is
            // shown.
            if (!SdkUtils.isValidAccount(userName))
                errMsg = ResourceHelper.getString(registerDialog.activity, "sf_account_error");
            else if (!SdkUtils.isValidPassword(password)) {
                errMsg = ResourceHelper.getString(registerDialog.activity, "sf_passwd_error");
            }
            if (errMsg != null) {
                Message msg = new Message();
                msg.what = 2;
                msg.obj = errMsg;
                registerDialog.handler.sendMessage(msg);
                return;
            }

            // Re-reads the fields rather than reusing userName and password; the values are the
            // same trimmed account and raw password.
            UsernameRegisterRequest usernameRegisterRequest = new UsernameRegisterRequest(RegisterDialog.accountInput.getText().toString().trim(), RegisterDialog.passwordInput.getText().toString());


            new HttpRequester().send(this.dialog.activity, 1, true, usernameRegisterRequest, ApiCommands.usernameRegister,
                    ApiCommands.usernameRegisterResult, new UsernameRegisterResponse(
                            this.dialog));

        } else {
            // The phone number is trimmed but the verify code is not.
            String phone = registerDialog.phoneInput.getText().toString().trim();
            String verifyCode = registerDialog.codeInput.getText().toString();


            if (!SdkUtils.isValidPhone(phone)) {
                Message msg = new Message();
                msg.what = 2;
                msg.obj = ResourceHelper.getString(registerDialog.activity, "sf_phone_error");

                registerDialog.handler.sendMessage(msg);
                return;
            }
            if (verifyCode.isEmpty()) {
                Message msg = new Message();
                msg.what = 2;
                msg.obj = ResourceHelper.getString(registerDialog.activity, "sf_verify_code_error");

                registerDialog.handler.sendMessage(msg);
                return;
            }
            // Packs the trimmed phone number, the verify code and the phone password as entered.
            ModifyAccountRequest modifyAccountRequest = new ModifyAccountRequest(1, this.dialog.phoneInput.getText().toString().trim(), this.dialog.codeInput.getText().toString(), this.dialog.phonePasswordInput.getText().toString());


            new HttpRequester().send(this.dialog.activity, 1, true, modifyAccountRequest, ApiCommands.phoneRegister,
                    ApiCommands.phoneRegisterResult, new PhoneRegisterResponse(this.dialog));

        }
    }

    private RegisterDialog dialog;
    private TabHost tabHost;
}

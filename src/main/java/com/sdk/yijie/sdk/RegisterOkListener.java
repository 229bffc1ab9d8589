/*
 * Handles the OK click of RealNameRegisterDialog. It trims both fields, checks the name with
 * SdkUtils.isValidRealName and the number with IdCardValidator, and on success sends both values
 * in a real-name request answered by RealNameResponseCallback.
 */
package com.sdk.yijie.sdk;

import android.view.View;
import android.widget.Toast;

final class RegisterOkListener extends NoDoubleClickListener {
    RegisterOkListener(RealNameRegisterDialog dialog) {
        this.dialog = dialog;
    }

    public final void onNoDoubleClick(View view) {
        String realName = dialog.realNameInput.getText().toString().trim();
        String idCard = dialog.idCardInput.getText().toString().trim();
        SdkLog.log("RealNameRegisterDialog #realName=" + realName
                + " #idNumber=" + idCard);
        // The name is checked first; each failed check shows its own toast and returns before any
        // request is sent.
        if (!SdkUtils.isValidRealName(realName)) {
            Toast.makeText(dialog.context, ResourceHelper.getString(
                    dialog.context, "sf_real_name_error"), Toast.LENGTH_LONG).show();
            return;
        }

        if (!new IdCardValidator(idCard).isValid()) {

            Toast.makeText(dialog.context, ResourceHelper.getString(
                    dialog.context, "sf_id_card_error"), Toast.LENGTH_LONG).show();
            return;
        }

        RequestParams params = new RequestParams();

        // Parameters are added in order: name first, then number.
        params.add(realName);

        params.add(idCard);

        new HttpRequester().send(dialog.context, 2, false,
                params, ApiCommands.realNameRegister,
                ApiCommands.realNameRegisterResult,
                new RealNameResponseCallback(dialog));
    }

    private RealNameRegisterDialog dialog;
}

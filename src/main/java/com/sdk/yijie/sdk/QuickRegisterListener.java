/*
 * On click, sends a quick-register request with one empty parameter and hands the reply to
 * UsernameRegisterResponse, the same handler that username registration uses.
 */
package com.sdk.yijie.sdk;

import android.view.View;

final class QuickRegisterListener implements View.OnClickListener {
    QuickRegisterListener(RegisterDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        RequestParams params = new RequestParams();
        params.add("");
        new HttpRequester().send(this.dialog.activity, 1, true, params, ApiCommands.quickRegister, ApiCommands.quickRegisterResult, new UsernameRegisterResponse(
                this.dialog));

    }

    private RegisterDialog dialog;
}

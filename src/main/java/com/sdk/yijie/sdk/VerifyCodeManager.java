/*
 * A lazily created singleton that sends verify-code requests and checks. getVerifyCode sends the
 * type and the phone or email with request type 1. checkVerifyCode packs the category, account,
 * code and password into a ModifyAccountRequest. It uses request type 2 when logged in and 1
 * otherwise, with the flag set to true. Replies go to the matching callback classes.
 */
package com.sdk.yijie.sdk;

import android.app.Activity;

import com.sdk.helper.YJInfoListener;

public final class VerifyCodeManager {

    public static VerifyCodeManager getInstance() {
        if (instance == null) {
            instance = new VerifyCodeManager();
        }
        return instance;
    }

    public final void getVerifyCode(Activity activity, int type, String phoneOrEmail, YJInfoListener listener) {

        RequestParams params = new RequestParams();
        params.add(type);
        params.add(phoneOrEmail);

        new HttpRequester().send(activity, 1, false, params, ApiCommands.VERIFY_CODE_CMD, ApiCommands.VERIFY_CODE_RESULT,
                new GetVerifyCodeCallback(this, listener));

    }

    public final void checkVerifyCode(Activity activity, int category, String account, String code, String password,
            YJInfoListener listener) {

        ModifyAccountRequest params = new ModifyAccountRequest(category, account, code, password);

        // The login state is read at call time, so a check sent before login and one sent after it
        // use different request types.
        int requestType = SdkUtils.isLoggedIn() ? 2 : 1;

        new HttpRequester().send(activity, requestType, true, params, ApiCommands.CHECK_CODE_CMD, ApiCommands.CHECK_CODE_RESULT,
                new CheckVerifyCodeCallback(this, listener));

    }

    private static VerifyCodeManager instance;

}

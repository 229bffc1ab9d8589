package com.sdk.yijie.sdk;

import com.sdk.helper.YJInfoListener;

/**
 * 游戏厂商登陆成功后的回调处理
 */
final class UserLoginSyncListener implements YJInfoListener {

    private UserLoginResponse userLoginResponse;

    UserLoginSyncListener(UserLoginResponse userLoginResponse) {
        this.userLoginResponse = userLoginResponse;
    }

    @Override
    public void onCallBack(int errorCode, String errorMsg) {
        // A zero code reports success; any other code reports the login as failed.
        if (errorCode == 0) {
            LoginDialog.sendResult(this.userLoginResponse.dialog, 1, "");
        } else {
            LoginDialog.sendResult(this.userLoginResponse.dialog, 2, errorMsg);
        }
    }

}

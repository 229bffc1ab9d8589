/*
 * Decodes the phone-login reply and updates the shared AppInfo state. The reader is consumed in a
 * fixed order: first the result code and message. On result 0 it then reads the user name, user
 * id, session, avatar URL and sub-account switch, and the sub-account list when the switch is 0.
 * Success dismisses the dialog and hands the final outcome to PhoneLoginSyncListener after the
 * avatar download; every other path reports result code 3 or 2.
 */
package com.sdk.yijie.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机一键登陆时的响应处理
 */
final class PhoneLoginResponse implements ResponseCallback {

    final LoginDialog dialog;

    PhoneLoginResponse(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void response(boolean isSucc, HttpResponse response, String failReason) {
        SdkLog.log("phoneLogin: #result=" + isSucc);
        // This text stays as the message only when the request itself failed; a received reply
        // replaces it with the server's text.
        String errorMsg = "\u624b\u673a\u767b\u9646\u5931\u8d25";

        if (isSucc) {
            // 先读取结果码和错误信息，结果为0时继续读取用户数据
            int result = response.reader.readInt();
            //响应失败时包含的错误提示信息
            errorMsg = response.reader.readString(-1);
            SdkLog.log("phoneLogin: #loginResult=" + result + " #errorMsg=" + errorMsg);

            // A non-zero result falls through to failure reporting with the server message already
            // read.
            if (result == 0) {
                //登陆成功
                String userName = response.reader.readString(-1);
                long userId = response.reader.readLong();
                String session = response.reader.readString(-1);
                String avatarUrl = response.reader.readString(-1);
                int subAccountSwitch = response.reader.readInt();
                AppInfo.setSubAccountSwitch(subAccountSwitch);

                // Sub-accounts come only when subAccountSwitch is 0: a count, then that many
                // message/time pairs. A count of 0 leaves an empty list.
                if (subAccountSwitch == 0) {
                    //为0时响应中还带有子账号列表
                    int subAccountsNum = response.reader.readInt();
                    ArrayList<SubAccount> subAccounts = new ArrayList<>();

                    SubAccount entry;
                    for (int i = 0; i < subAccountsNum; i++) {
                        entry = new SubAccount();
                        // Each entry reads a string into name, then a long into id, in that order,
                        // matching the reply layout.
                        entry.name = response.reader.readString(-1);
                        entry.id = response.reader.readLong();
                        subAccounts.add(entry);
                    }

                    AppInfo.setSubAccounts(subAccounts);
                }

                SdkLog.log("phoneLogin: #userName=" + userName
                        + " #userId=" + userId);
                //游戏登陆状态为手机登陆
                AppInfo.setStatus(3);
                AppInfo.setSessionId(session);
                AppInfo.setUserId(userId);
                AppInfo.setUserName(userName);
                AppInfo.setChannelId("");
                // The dialog closes before the avatar download starts, so the final result arrives
                // while it is hidden.
                dialog.dismiss();

                SdkUtils.downloadAvatar(avatarUrl, new PhoneLoginSyncListener(this));
                return;
            }
        }

        if (failReason != null && failReason.equals("networkerror")) {
            LoginDialog.sendResult(dialog, 3, "");
        } else {
            LoginDialog.sendResult(dialog, 2, errorMsg);
        }
    }
}

/*
 * Starts QQ login as soon as the activity is created, using a Tencent instance built from
 * ThirdLoginInfo.qqAppId, and passes the QQ results that come back through onActivityResult to
 * Tencent with a new QqLoginListener.
 */
package com.sdk.usercenter.thirdlogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sdk.yijie.sdk.QqLoginListener;
import com.sdk.yijie.sdk.SdkLog;
import com.tencent.tauth.Tencent;

public class QQLoginActivity extends Activity {
    public Tencent mTencent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // qqAppId is read when the activity is created; until parseLoginParams sets it, it holds
        // the empty default.
        mTencent = Tencent.createInstance(ThirdLoginInfo.qqAppId, QQLoginActivity.this);
        mTencent.login(QQLoginActivity.this, "all", new QqLoginListener(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SdkLog.log("QQLoginActivity: onActivityResult #requestCode=" + requestCode);
        // QQ 登录与应用栏回调的请求码
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, new QqLoginListener(this));
        }
    }

}

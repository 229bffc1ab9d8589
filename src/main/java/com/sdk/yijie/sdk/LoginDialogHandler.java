/*
 * Handles login result messages by turning the code into UI and callback actions. Code 1 reports a
 * login event, then either shows the sub-account dialog or enters the game. Code 2 passes the
 * failure text to the SDK login listener, and code 3 shows a network-error toast.
 */
package com.sdk.yijie.sdk;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆之后响应的处理类
 */
final class LoginDialogHandler extends Handler {

    private LoginDialog dialog;

    LoginDialogHandler(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs for every message, unknown codes included, so the progress indicator is closed
        // before any branch.
        SdkUtils.dismissProgress();
        switch (msg.what) {
            case 1:
                try {
                    JSONObject param = new JSONObject();
                    // Builds a payload such as {"userid":123}; a JSONException only skips the
                    // report, and login still continues.
                    param.put("userid", AppInfo.getUserId());
                    EventReporter.INSTANCE.report(param.toString());//调用上报事件
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // With the sub-account switch at 0 the sub-account dialog is shown instead of
                // entering the game, and the return skips the final check.
                if (AppInfo.getSubAccountSwitch() == 0) {
                    new SubAccountDialog(this.dialog.context).show();
                    return;
                }

                LoginDialog.enterGame(this.dialog);
                break;

            case 2:
                String errorMsg = String.valueOf(msg.obj);
                // No message or an empty one is replaced by the default failure text.
                if (msg.obj == null || errorMsg.isEmpty()) {
                    errorMsg = "\u767b\u9646\u5931\u8d25";
                }

                YJSdkManager.getInstance().loginListener.loginFail(errorMsg);
                break;

            case 3:
                Toast.makeText(this.dialog.context,
                        ResourceHelper.getString(this.dialog.context, "sf_network_error"),
                        Toast.LENGTH_LONG).show();
                break;

            default:
                break;
        }

        // A network error brings back a fresh login dialog when this one is no longer showing.
        if (msg.what == 3 && !this.dialog.isShowing()) {
            new LoginDialog(this.dialog.context).show();
        }
    }
}

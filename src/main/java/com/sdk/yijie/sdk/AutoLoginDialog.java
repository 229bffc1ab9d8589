/*
 * Shows a welcome line with the saved user name. Two seconds after onCreate it dismisses the SDK
 * dialog, reports the user id, and then either enters the game or opens the sub-account chooser.
 * The delayed runnable and the change-account button share one Handler. The button removes the
 * pending runnable before opening the login dialog, so a tap before the delay ends stops the
 * auto-login.
 */
package com.sdk.yijie.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Auto-login with the saved session: welcomes the user and logs in after a short delay, unless
 * the user asks to change account, which opens the login dialog instead.
 */
public final class AutoLoginDialog extends Dialog {

    private static final long AUTO_LOGIN_DELAY = 2000;

    private Activity activity;

    /**
     * Created with no looper argument, so it is bound to the thread that builds the dialog, and
     * autoLogin runs there.
     */
    private Handler handler = new Handler();

    private Runnable autoLogin = new Runnable() {
        @Override
        public void run() {
            YJSdkManager.dismissDialog();
            try {
                JSONObject param = new JSONObject();
                param.put("userid", AppInfo.getUserId());
                EventReporter.INSTANCE.report(param.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Sub-accounts on: the chooser finishes the login.
            if (AppInfo.getSubAccountSwitch() == 0) {
                new SubAccountDialog(activity).show();
                // Returning here keeps enterGame from also running when the chooser is shown.
                return;
            }
            LoginDialog.enterGame(activity);
        }
    };

    public AutoLoginDialog(Activity activity) {
        super(activity, ResourceHelper.getStyleId(activity, "sf_dialog_style"));
        setCanceledOnTouchOutside(false);
        // Neither the back key nor an outside tap closes the dialog, so only the timer or the
        // change-account button moves on from it.
        setCancelable(false);
        this.activity = activity;
        // A window feature must be requested before content is set; onCreate calls setContentView
        // later.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = View.inflate(getContext(), ResourceHelper.getLayoutId(getContext(), "snowfish_auto_login"), null);
        TextView welcome = (TextView) ResourceHelper.findView(getContext(), view, "welcom_text");
        welcome.setText(String.format(ResourceHelper.getString(getContext(), "sf_logging"), AppInfo.getUserName()));
        ResourceHelper.findView(getContext(), view, "change_accout").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(autoLogin);
                YJSdkManager.dismissDialog();
                LoginPrecheck.setLoginState(activity, true);
                new LoginDialog(activity).show();
            }
        });
        setContentView(view);
        // Posted once, after the view is set, so the countdown starts only when the dialog is
        // created.
        handler.postDelayed(autoLogin, AUTO_LOGIN_DELAY);
    }
}

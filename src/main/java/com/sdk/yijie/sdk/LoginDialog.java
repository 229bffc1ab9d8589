/*
 * Shows a login dialog that cannot be cancelled and routes every outcome through
 * LoginDialogHandler. onCreate wires two tabs to the static helpers; their text watchers enable
 * the shared login button. loginByAccount checks the fields locally and either posts error text
 * (what 2) or sends a raw LoginRequest. loginByPhone sends the phone number and code as
 * RequestParams, and requestVerifyCode asks VerifyCodeManager for a code. The reply callbacks each
 * receive this dialog. On success, the handler either opens the sub-account dialog or calls
 * enterGame, which saves the session for auto-login and notifies the game's login listener.
 */
package com.sdk.yijie.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.sdk.usercenter.YJUserInfo;
import com.sdk.usercenter.thirdlogin.QQLoginActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * The login dialog: account and password, or phone and verify code, in two tabs sharing one login
 * button, plus register, forgot password, WeChat and QQ entries.
 */
public final class LoginDialog extends Dialog {

    /**
     * The activity passed in; requests, string lookups, the QQ activity start and
     * LoginDialogHandler use it rather than the dialog's own context.
     */
    Activity context;

    /**
     * Static: WXEntryActivity hands the WeChat answer to the object the last click registered.
     */
    public static IWXAPI wxApi;

    /**
     * Static: each new dialog's onCreate replaces these, and every listener reads the latest ones.
     */
    static EditText accountInput;

    static EditText passwordInput;

    boolean passwordVisible = false;

    ImageView passwordToggleIcon;

    EditText phoneInput;

    EditText verifyCodeInput;

    Button getCodeButton;

    Button loginButton;

    Handler uiHandler = null;

    /**
     * Null until a countdown starts; dismiss checks for null before cancelling it.
     */
    VerifyCountDownTimer countDownTimer;

    int countdownSeconds = 0;

    /**
     * LoginDialogHandler's implicit Handler() binds to the thread that constructs the dialog, so
     * sendResult messages are handled there.
     */
    Handler handler = new LoginDialogHandler(this);

    public LoginDialog(Activity activity) {
        super(activity, ResourceHelper.getStyleId(activity, "sf_dialog_style"));
        // Neither outside touches nor back close the dialog, so it closes only through dismiss, as
        // the QQ entry does.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.context = activity;
        // requestFeature must run before any content is set; setContentView comes later, in
        // onCreate, so calling it here keeps that order.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    // Posts a result to LoginDialogHandler: 1 success, 2 error text, 3 network error
    static void sendResult(LoginDialog dialog, int what, String text) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = text;
        dialog.handler.sendMessage(msg);
    }

    static void loginByAccount(LoginDialog dialog) {
        String account = accountInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        // The account is checked before the password, so only the first failing field's message is
        // posted.
        if (!SdkUtils.isValidAccount(account)) {
            sendResult(dialog, 2, ResourceHelper.getString(dialog.context, "sf_account_error"));
        } else if (!SdkUtils.isValidPassword(password)) {
            sendResult(dialog, 2, ResourceHelper.getString(dialog.context, "sf_passwd_error"));
        } else {
            // Request type 1 adds only the device-info packet; raw true hands UserLoginResponse
            // the whole reply instead of the login command's chunk.
            new HttpRequester().send(dialog.context, 1, true, new LoginRequest(account, password),
                    ApiCommands.LOGIN_CMD, ApiCommands.loginResult, new UserLoginResponse(dialog));
        }
    }

    // The caller has checked the phone number and the code
    static void loginByPhone(LoginDialog dialog) {
        RequestParams params = new RequestParams();
        params.add(dialog.phoneInput.getText().toString().trim());
        params.add(dialog.verifyCodeInput.getText().toString());
        // Unlike the account login this is not raw, so PhoneLoginResponse gets only the payload of
        // the PHONE_LOGIN_RESULT chunk.
        new HttpRequester().send(dialog.context, 1, false, params, ApiCommands.PHONE_LOGIN_CMD,
                ApiCommands.PHONE_LOGIN_RESULT, new PhoneLoginResponse(dialog));
    }

    static void requestVerifyCode(LoginDialog dialog) {
        VerifyCodeManager.getInstance().getVerifyCode(dialog.context, 1,
                dialog.phoneInput.getText().toString().trim(), new VerifyCodeCallback(dialog));
    }

    static void enterGame(LoginDialog dialog) {
        enterGame(dialog.context);
    }

    // Reports the login held in AppInfo to the game
    static void enterGame(Activity activity) {
        // Stores the logged-out flag as false together with the AppInfo session, so a later
        // LoginPrecheck.check can restore it for auto-login.
        LoginPrecheck.setLoginState(activity, false);
        SdkUtils.setLoggedIn(true);
        YJUserInfo info = new YJUserInfo(AppInfo.getUserId(), AppInfo.getUserName(), AppInfo.getSessionId(), AppInfo.getChannelId());
        YJSdkManager.getInstance().loginListener.loginSuccess(info);
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        View view = View.inflate(getContext(), ResourceHelper.getLayoutId(getContext(), "snowfish_login_dialog"), null);
        TabHost tabHost = (TabHost) view.findViewById(getResourceId("tabhost"));
        // When a TabHost comes from an inflated layout, setup() must be called before addTab.
        tabHost.setup();
        // getCurrentTabTag returns these tags, "username" or "phone", which is how code can tell
        // which tab is showing.
        tabHost.addTab(tabHost.newTabSpec("username").setIndicator(createTabView("sf_account_login")).setContent(getResourceId("tab1")));
        tabHost.addTab(tabHost.newTabSpec("phone").setIndicator(createTabView("sf_phone_login")).setContent(getResourceId("tab2")));

        accountInput = (EditText) view.findViewById(getResourceId("account_input"));
        accountInput.addTextChangedListener(new UsernameTextWatcher(this, tabHost));
        passwordInput = (EditText) view.findViewById(getResourceId("passwd_input"));
        passwordInput.addTextChangedListener(new UsernamePasswordTextWatcher(this, tabHost));
        passwordToggleIcon = (ImageView) view.findViewById(getResourceId("show_password"));
        passwordToggleIcon.setOnClickListener(new PasswordToggleClickListener(this));

        phoneInput = (EditText) view.findViewById(getResourceId("phone_input"));
        phoneInput.addTextChangedListener(new PhoneLoginTextWatcher(this, tabHost));
        verifyCodeInput = (EditText) view.findViewById(getResourceId("code_input"));
        verifyCodeInput.addTextChangedListener(new PhoneLoginCodeTextWatcher(this, tabHost));
        getCodeButton = (Button) view.findViewById(getResourceId("btn_get_code"));
        getCodeButton.setOnClickListener(new SendVerifyCodeClickListener(this));

        loginButton = (Button) view.findViewById(getResourceId("btn_login"));
        // Starts disabled; the field watchers enable it once the current tab's fields are filled.
        loginButton.getBackground().setAlpha(100);
        loginButton.setEnabled(false);
        loginButton.setOnClickListener(new LoginClickListener(this, tabHost));

        view.findViewById(getResourceId("btn_reg")).setOnClickListener(new NoDoubleClickRegisterListener(this));
        view.findViewById(getResourceId("btn_forget_passwd")).setOnClickListener(new OpenDialogClickListener(this));
        view.findViewById(getResourceId("weixin")).setOnClickListener(new WeChatLoginClickListener(this));
        view.findViewById(getResourceId("qq")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first also cancels any running countdown; the QQ login activity is
                // then started from the host activity.
                dismiss();
                context.startActivity(new Intent(context, QQLoginActivity.class));
            }
        });

        setContentView(view);
        // Created last in onCreate, so it stays null until then; with no looper argument it binds
        // to the thread running onCreate.
        this.uiHandler = new Handler();
    }

    protected final int getResourceId(String name) {
        return ResourceHelper.getId(getContext(), name);
    }

    /**
     * Inflates a separate indicator view for each tab and sets its title from the named string
     * resource.
     */
    private View createTabView(String titleName) {
        View view = View.inflate(this.context, ResourceHelper.getLayoutId(this.context, "snowfish_tab_layout"), null);
        TextView titleView = (TextView) ResourceHelper.findView(this.context, view, "tv_title");
        titleView.setText(ResourceHelper.getString(this.context, titleName));
        return view;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Stops the countdown from ticking against a closed dialog.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
    }
}

/*
 * Registration dialog with two tabs, phone and username, that share one register button. onCreate
 * builds the tabs and attaches watchers and listeners to every field and button.
 * RegisterTabChangeListener and the field watchers decide when the register button is enabled, and
 * RegisterSubmitListener sends the request for the current tab. Replies come back through
 * PhoneCodeCallback, PhoneRegisterResponse and UsernameRegisterResponse, which post messages to
 * handler; the countdownTimer started for a verify code is cancelled in dismiss.
 */
package com.sdk.yijie.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.sdk.usercenter.YJUserInfo;

public final class RegisterDialog extends Dialog {
    boolean tabFlag = true;

    Activity activity;

    /**
     * Stays null until onCreate creates it on the thread that runs onCreate.
     */
    public Handler uiHandler = null;

    /**
     * Set by PhoneCodeCallback after a code request succeeds and null until then, which dismiss
     * checks for.
     */
    CountdownTimer countdownTimer;

    /**
     * Tracks whether the username tab's password is visible; PasswordVisibilityListener flips it
     * on each click.
     */
    boolean passwordVisible = false;

    /**
     * Countdown length in seconds, as returned by the verify-code request.
     */
    int countdownSeconds = 0;

    public RegisterDialog(Activity activity) {
        super(activity, ResourceHelper.getStyleId(activity, "sf_dialog_style"));
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.activity = activity;
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    // Asks for a verify code to be sent to the entered phone number
    void requestVerifyCode() {
        VerifyCodeManager.getInstance().getVerifyCode(activity, 1, phoneInput.getText().toString().trim(), new PhoneCodeCallback(this));
    }

    // Reports the registered account to the game as logged in
    void notifyLoginSuccess() {
        LoginPrecheck.setLoginState(activity, false);
        SdkUtils.setLoggedIn(true);
        // Built from values held in AppInfo, which the registration responses set on success, so
        // this has to run after those values are stored.
        YJUserInfo info = new YJUserInfo(AppInfo.getUserId(), AppInfo.getUserName(), AppInfo.getSessionId(), AppInfo.getChannelId());
        YJSdkManager.getInstance().loginListener.loginSuccess(info);
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        View view = View.inflate(getContext(), ResourceHelper.getLayoutId(getContext(), "snowfish_register_dialog"), null);
        // setup must be called before addTab because this TabHost comes from an inflated layout
        // rather than a TabActivity.
        TabHost tabHost = (TabHost) view.findViewById(getResourceId("tabhost"));

        tabHost.setup();
        tabHost.addTab(tabHost.newTabSpec("phone").setIndicator(createTabView(ResourceHelper.getString(activity, "sf_register_with_phone"))).setContent(getResourceId("tab1")));

        // A right margin of 40 on the phone tab's indicator spaces it from the username tab added
        // next.
        View phoneTab = tabHost.getTabWidget().getChildAt(0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 40, 0);
        phoneTab.setLayoutParams(params);
        tabHost.addTab(tabHost.newTabSpec("username").setIndicator(createTabView(ResourceHelper.getString(activity, "sf_username_register"))).setContent(getResourceId("tab2")));

        // The tag username is what RegisterTabChangeListener and RegisterSubmitListener test for;
        // any other tag counts as the phone tab.
        tabHost.setOnTabChangedListener(new RegisterTabChangeListener(this, tabHost));

        phoneInput = (EditText) view.findViewById(getResourceId("phone_input"));
        phoneInput.addTextChangedListener(new PhoneInputWatcher(this, tabHost));

        phonePasswordInput = (EditText) view.findViewById(getResourceId("phone_passwd_input"));
        phonePasswordInput.addTextChangedListener(new PhonePasswordWatcher(
                this, tabHost));

        phoneShowPasswordIcon = (ImageView) view.findViewById(getResourceId("phone_show_password"));
        phoneShowPasswordIcon.setOnClickListener(new PhonePasswordToggleListener(
                this));

        TextView phonePasswdPrompt = (TextView) view.findViewById(getResourceId("phone_passwd_prompt"));
        float promptTextSize = phonePasswdPrompt.getTextSize() * phonePasswdPrompt
                .getScaleX();
        phonePasswdPrompt.setPadding(
                0,
                0,
                SdkUtils.getTextPadding(
                        phonePasswdPrompt.getText().toString(), promptTextSize), 0);

        codeInput = (EditText) view.findViewById(getResourceId("code_input"));
        codeInput.addTextChangedListener(new CodeInputWatcher(this, tabHost));

        getCodeButton = (Button) view.findViewById(getResourceId("btn_get_code"));
        View backButton = view.findViewById(getResourceId("back_button"));
        backButton.setOnClickListener(new BackButtonListener(this));
        getCodeButton.setOnClickListener(new GetCodeListener(this));

        accountInput = (EditText) view.findViewById(getResourceId("account_input"));
        accountInput.addTextChangedListener(new AccountInputWatcher(this, tabHost));

        passwordInput = (EditText) view.findViewById(getResourceId("password_input"));
        passwordInput.addTextChangedListener(new PasswordInputWatcher(
                this, tabHost));

        accountShowPasswordIcon = (ImageView) view.findViewById(getResourceId("account_show_password"));
        accountShowPasswordIcon.setOnClickListener(new PasswordVisibilityListener(
                this));

        registerButton = (Button) view.findViewById(getResourceId("btn_reg"));
        // The register button starts dimmed and disabled; the tab and field watchers enable it
        // once the current tab's fields are filled.
        registerButton.getBackground().setAlpha(100);
        registerButton.setEnabled(false);
        registerButton.setOnClickListener(new RegisterSubmitListener(this,
                tabHost));

        TextView quickReg = (TextView) view.findViewById(getResourceId("quick_reg"));
        quickReg.setOnClickListener(new QuickRegisterListener(this));

        setContentView(view);
        this.uiHandler = new Handler();
    }

    protected final int getResourceId(String name) {
        return ResourceHelper.getId(getContext(), name);
    }

    EditText phoneInput;

    EditText phonePasswordInput;

    EditText codeInput;

    Button getCodeButton;

    ImageView phoneShowPasswordIcon;

    /**
     * These two fields are static, so every RegisterDialog shares them and each onCreate
     * overwrites them with its own views.
     */
    static EditText accountInput;

    static EditText passwordInput;

    ImageView accountShowPasswordIcon;

    Button registerButton;

    /**
     * Receives what 2 and what 3 messages from the request callbacks, and what 1 from
     * UsernameRegisterCallback.
     */
    Handler handler = new RegisterHandler(this);

    /**
     * Inflates one tab indicator and sets its title; only a title equal to the fixed text compared
     * here gets #0077e6, the colour RegisterTabChangeListener uses for the selected tab.
     */
    private View createTabView(String title) {
        final View view = View.inflate(this.activity, ResourceHelper.getLayoutId(this.activity, "snowfish_tab_layout"), null);
        TextView titleView = (TextView) ResourceHelper.findView(this.activity, view, "tv_title");
        titleView.setText(title);
        if (title.equals("手机号注册")) {
            titleView.setTextColor(Color.parseColor("#0077e6"));
        }
        return view;
    }

    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // Back closes this dialog and opens the login dialog instead of returning to the
        // game.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dismiss();

            (new LoginDialog(activity)).show();
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Cancels a running countdown after dismissing, so it stops once the dialog is gone; both Back
     * and the successful register responses go through here.
     */
    public final void dismiss() {
        super.dismiss();

        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
        }
    }
}

/*
 * Builds a two-tab dialog, phone and e-mail, from one layout, with account, code and new-password
 * fields in each tab and one shared reset button. Field watchers and tab changes decide whether
 * the button is enabled. The get-code buttons call startVerify, which on success starts a
 * countdown tagged with the tab. The reset button calls resetPassword for whichever tab is
 * current. Outcomes go to DialogMessageHandler as numbered messages through sendMessage. Touches
 * outside and the back key don't close the dialog, and dismiss also stops any running countdown.
 */
package com.sdk.yijie.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.sdk.helper.YJInfoListener;
import com.sdk.helper.YJResultData;

/**
 * Finds and sets a password with a verify code sent to the phone or the e-mail, in two tabs sharing
 * one reset button; on success it returns to the login dialog.
 */
final class AccountDialog extends Dialog {

    /**
     * The opening activity, used for resources and for the verify-code requests.
     */
    Activity context;

    TabHost tabHost;

    EditText phoneEdit;

    EditText codeEdit;

    EditText passwordEdit;

    EditText emailEdit;

    EditText emailCodeEdit;

    EditText emailPasswordEdit;

    Button submitButton;

    boolean passwordVisible = false;

    ImageView passwordToggle;

    Button phoneVerifyButton;

    Button emailVerifyButton;

    /**
     * Receives the numbered messages that sendMessage posts.
     */
    Handler handler = new DialogMessageHandler(this);

    /**
     * The latest countdown, or null before any code succeeds; it is cancelled on dismiss.
     */
    VerifyCodeCountDownTimer countDownTimer;

    /**
     * The no-title feature is requested here because window features must be set before onCreate
     * adds content.
     */
    AccountDialog(Activity activity) {
        super(activity, ResourceHelper.getStyleId(activity, "sf_dialog_style"));
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.context = activity;
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    // Posts an outcome to DialogMessageHandler: 1 done, 2 error text, 3 network, 4 phone, 5 e-mail
    void sendMessage(int what, String obj) {
        handler.sendMessage(handler.obtainMessage(what, obj));
    }

    // Sends a verify code to a phone (type 1) or an e-mail (type 2) and counts its button down
    void startVerify(final int type, String account) {
        VerifyCodeManager.getInstance().getVerifyCode(context, type, account, new YJInfoListener() {
            @Override
            public void onCallBack(int code, String msg) {
                if (code == YJResultData.REQUST_SUCCESS) {
                    // msg is the wait in seconds: "60" gives a 60000 ms countdown with one tick
                    // each second.
                    countDownTimer = new VerifyCodeCountDownTimer(AccountDialog.this, Integer.parseInt(msg) * 1000L, 1000, context);
                    countDownTimer.tab = type == 1 ? "phone" : "email";
                    countDownTimer.start();
                } else if (code == YJResultData.NETWORK_ERROR) {
                    sendMessage(3, "");
                } else {
                    sendMessage(2, msg);
                }
            }
        });
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        View view = View.inflate(getContext(), ResourceHelper.getLayoutId(getContext(), "snowfish_find_and_set_password"), null);
        tabHost = (TabHost) view.findViewById(getResourceId("tabhost"));
        // setup must run before addTab because this TabHost does not come from a TabActivity.
        tabHost.setup();
        // The tags "phone" and "email" are how resetPassword and the countdown tell the tabs
        // apart; only the phone title starts highlighted.
        tabHost.addTab(tabHost.newTabSpec("phone").setIndicator(createTabView("sf_find_passwd_by_phone_prompt", true)).setContent(getResourceId("tab1")));
        tabHost.addTab(tabHost.newTabSpec("email").setIndicator(createTabView("sf_find_passwd_by_email_prompt", false)).setContent(getResourceId("tab2")));

        phoneEdit = (EditText) view.findViewById(getResourceId("phone_input"));
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
        codeEdit = (EditText) view.findViewById(getResourceId("phone_code_input"));
        codeEdit.addTextChangedListener(new PhoneCodeTextWatcher(this));
        passwordEdit = (EditText) view.findViewById(getResourceId("phone_password_input"));
        passwordEdit.addTextChangedListener(new NewPasswordTextWatcher(this));
        passwordToggle = (ImageView) view.findViewById(getResourceId("show_phone_passwd"));
        passwordToggle.setOnClickListener(new PasswordVisibilityToggle(this));
        phoneVerifyButton = (Button) view.findViewById(getResourceId("btn_get_phone_code"));
        phoneVerifyButton.setOnClickListener(new SubmitPhoneClickListener(this));

        emailEdit = (EditText) view.findViewById(getResourceId("email_input"));
        emailEdit.addTextChangedListener(new EmailTextWatcher(this));
        emailCodeEdit = (EditText) view.findViewById(getResourceId("email_code_input"));
        emailCodeEdit.addTextChangedListener(new EmailCodeTextWatcher(this));
        emailPasswordEdit = (EditText) view.findViewById(getResourceId("email_password_input"));
        // Shares EmailTextWatcher with the e-mail field, so either edit re-evaluates the e-mail
        // tab's button.
        emailPasswordEdit.addTextChangedListener(new EmailTextWatcher(this));
        emailVerifyButton = (Button) view.findViewById(getResourceId("btn_get_email_code"));
        emailVerifyButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String email = emailEdit.getText().toString().trim();
                if (!SdkUtils.isValidEmail(email)) {
                    // A malformed e-mail posts message 5 and sends no request.
                    sendMessage(5, "");
                } else {
                    startVerify(2, email);
                }
            }
        });

        submitButton = (Button) view.findViewById(getResourceId("btn_reset_passwd"));
        // Starts disabled; the field watchers enable it once the current tab's fields are filled.
        submitButton.getBackground().setAlpha(100);
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                resetPassword();
            }
        });
        view.findViewById(getResourceId("back_button")).setOnClickListener(new AccountDialogBackListener(this));

        // Separate instances used only to recompute the button after a tab switch.
        final PhoneTextWatcher phoneWatcher = new PhoneTextWatcher(this);
        final EmailTextWatcher emailWatcher = new EmailTextWatcher(this);
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tag) {
                // The current tab's title turns blue and the other black, the same colours
                // createTabView starts with.
                for (int i = 0; i < 2; i++) {
                    TextView title = (TextView) tabHost.getTabWidget().getChildTabViewAt(i).findViewById(getResourceId("tv_title"));
                    title.setTextColor(Color.parseColor(i == tabHost.getCurrentTab() ? "#0077e6" : "#000000"));
                }
                // Each watcher recomputes the button only for its own tab.
                phoneWatcher.onTextChanged("", 0, 0, 0);
                emailWatcher.onTextChanged("", 0, 0, 0);
            }
        });

        setContentView(view);
    }

    // Sets the new password of the current tab's phone or e-mail, checked with its verify code
    void resetPassword() {
        // The tab tag picks the phone or e-mail fields; the account is trimmed, but the code and
        // password are sent as typed.
        boolean phone = tabHost.getCurrentTabTag().equals("phone");
        String account = (phone ? phoneEdit : emailEdit).getText().toString().trim();
        String code = (phone ? codeEdit : emailCodeEdit).getText().toString();
        String password = (phone ? passwordEdit : emailPasswordEdit).getText().toString();
        // A password that fails the SdkUtils rule posts message 2 with the local error text, and
        // no request is sent.
        if (!SdkUtils.isValidPassword(password)) {
            sendMessage(2, ResourceHelper.getString(context, "sf_passwd_error"));
            return;
        }
        // The category is 1 for phone and 2 for e-mail, as in startVerify; the new password is
        // sent together with the account and code.
        VerifyCodeManager.getInstance().checkVerifyCode(context, phone ? 1 : 2, account, code, password, new YJInfoListener() {
            @Override
            public void onCallBack(int result, String msg) {
                if (result == YJResultData.REQUST_SUCCESS) {
                    sendMessage(1, "");
                } else if (result == YJResultData.NETWORK_ERROR) {
                    sendMessage(3, "");
                } else {
                    sendMessage(2, msg);
                }
            }
        });
    }

    protected final int getResourceId(String name) {
        return ResourceHelper.getId(getContext(), name);
    }

    /**
     * Inflates one tab header with its title; selected gives it the current-tab colour.
     */
    private View createTabView(String titleName, boolean selected) {
        View view = View.inflate(context, ResourceHelper.getLayoutId(context, "snowfish_tab_layout"), null);
        TextView titleView = (TextView) ResourceHelper.findView(context, view, "tv_title");
        titleView.setText(ResourceHelper.getString(context, titleName));
        if (selected) {
            titleView.setTextColor(Color.parseColor("#0077e6"));
        }
        return view;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Stops the countdown from ticking against a closed dialog.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}

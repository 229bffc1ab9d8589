/*
 * Adds nothing; PhoneInputWatcher's phone-tab register-button rule applies unchanged.
 */
package com.sdk.yijie.sdk;

import android.widget.TabHost;

final class PhonePasswordWatcher extends PhoneInputWatcher {

    PhonePasswordWatcher(RegisterDialog dialog, TabHost tabHost) {
        super(dialog, tabHost);
    }
}

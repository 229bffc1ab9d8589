/*
 * Adds nothing; AccountInputWatcher's handling applies unchanged.
 */
package com.sdk.yijie.sdk;

import android.widget.TabHost;

final class PasswordInputWatcher extends AccountInputWatcher {

    PasswordInputWatcher(RegisterDialog dialog, TabHost tabHost) {
        super(dialog, tabHost);
    }
}

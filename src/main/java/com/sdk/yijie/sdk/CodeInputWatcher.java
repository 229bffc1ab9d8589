/*
 * Reuses PhoneInputWatcher unchanged, so the code field triggers the same check.
 */
package com.sdk.yijie.sdk;

import android.widget.TabHost;

final class CodeInputWatcher extends PhoneInputWatcher {

    CodeInputWatcher(RegisterDialog dialog, TabHost tabHost) {
        super(dialog, tabHost);
    }
}

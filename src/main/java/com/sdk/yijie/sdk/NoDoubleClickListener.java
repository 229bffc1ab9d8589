package com.sdk.yijie.sdk;

import android.view.View;

/**
 * Click listener that ignores a click coming less than a second after the last accepted one.
 */
abstract class NoDoubleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 1000;

    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - this.lastClickTime > MIN_CLICK_INTERVAL) {
            this.lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}

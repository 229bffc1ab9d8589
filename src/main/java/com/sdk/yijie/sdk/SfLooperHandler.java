/*
 * Runs Runnables posted to it as what 0 on this handler's thread, logging a null obj and any
 * Throwable the task throws; messages with any other what are ignored.
 */
package com.sdk.yijie.sdk;

import android.os.Handler;
import android.os.Message;

final class SfLooperHandler extends Handler {
    SfLooperHandler(SfLooper looper) {
        this.looper = looper;
    }

    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                try {
                    if (message.obj != null) {
                        Runnable runnable = (Runnable) message.obj;
                        if (runnable != null) {
                            runnable.run();
                        }
                        break;
                    }

                    SdkLog.log("SFLooper msg.obj == null");

                    break;
                } catch (Throwable exception) {
                    SdkLog.logError(exception);
                    break;
                }
        }
    }

    private SfLooper looper;
}

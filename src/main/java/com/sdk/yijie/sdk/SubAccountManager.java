/*
 * A lazily created, synchronized singleton that sends the two sub-account requests and gives each
 * reply to its matching callback. addSubAccount sends the name as its only parameter.
 * loginSubAccount writes the id as a long straight through the params writer. Both requests use
 * type 2 with the flag false, and pass this manager and the caller's listener to the callback.
 */
package com.sdk.yijie.sdk;

import android.app.Activity;

import com.sdk.helper.YJInfoListener;

public final class SubAccountManager {

    public static synchronized SubAccountManager getInstance() {
        if (instance == null) {
            instance = new SubAccountManager();
        }
        return instance;
    }

    /**
     * Adds a sub-account to the logged-in account; the reply carries the new list.
     */
    public final void addSubAccount(Activity activity, String name, YJInfoListener listener) {
        RequestParams params = new RequestParams();
        params.add(name);
        new HttpRequester().send(activity, 2, false, params, ApiCommands.ADD_SUB_ACCOUNT_CMD,
                ApiCommands.ADD_SUB_ACCOUNT_RESULT, new AddSubAccountCallback(this, listener));
    }

    /**
     * Logs the session in with the chosen sub-account (its number).
     */
    public final void loginSubAccount(Activity activity, long id, YJInfoListener listener) {
        RequestParams params = new RequestParams();
        // The id bypasses add and is written by the params writer as a long value.
        params.getWriter().writeLong(id);
        new HttpRequester().send(activity, 2, false, params, ApiCommands.SUB_ACCOUNT_LOGIN_CMD,
                ApiCommands.SUB_ACCOUNT_LOGIN_RESULT, new SubAccountLoginCallback(this, listener));
    }

    private static SubAccountManager instance;
}

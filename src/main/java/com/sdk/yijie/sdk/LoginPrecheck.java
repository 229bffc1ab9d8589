package com.sdk.yijie.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last login across restarts and decides, before a login, whether the saved session may
 * log in again (auto-login) or the full login dialog must open.
 */
public final class LoginPrecheck {

    private static final String PREFS = "sf_login_state";

    /**
     * Runs before the session is read: after a logout the session is cleared, so the login dialog
     * opens; otherwise a saved session is restored when none is in memory.
     */
    public static void check(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean("logged_out", true)) {
            AppInfo.setSessionId("");
        } else if (AppInfo.getSessionId() == null || AppInfo.getSessionId().isEmpty()) {
            AppInfo.setSessionId(prefs.getString("session", ""));
            AppInfo.setUserId(prefs.getLong("user_id", 0));
            AppInfo.setUserName(prefs.getString("user_name", ""));
            AppInfo.setChannelId(prefs.getString("channel", ""));
            AppInfo.setStatus(prefs.getInt("status", 0));
        }
    }

    /**
     * Writes the logged-out flag. After a login (false) the current login in AppInfo is saved too.
     */
    public static void setLoginState(Context context, boolean loggedOut) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean("logged_out", loggedOut);
        if (!loggedOut) {
            editor.putString("session", AppInfo.getSessionId());
            editor.putLong("user_id", AppInfo.getUserId());
            editor.putString("user_name", AppInfo.getUserName());
            editor.putString("channel", AppInfo.getChannelId());
            editor.putInt("status", AppInfo.getStatus());
        }
        editor.apply();
    }
}

/*
 * Stand-in for the QQ sign-in SDK (com.tencent.tauth), which can't be had here: only the members
 * the SDK calls. There is no QQ app to switch to, so login answers at once through the listener:
 * an openid and access token made up from the app id and the caller's package, or an error when
 * no app id is set.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        if (appId == null || appId.isEmpty()) {
            listener.onError(new UiError("appid is empty"));
            return -1;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("ret", 0);
            json.put("openid", Integer.toHexString((appId + ":" + activity.getPackageName()).hashCode()));
            json.put("access_token", Integer.toHexString((appId + ":" + scope).hashCode()));
            json.put("expires_in", 7776000);
            listener.onComplete(json);
        } catch (JSONException e) {
            listener.onError(new UiError(e.getMessage()));
        }
        return 0;
    }

    // Nothing is started for a result, so no answer is ever waiting here.
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}

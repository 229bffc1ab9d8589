/*
 * Stand-in for the QQ sign-in SDK (com.tencent.tauth), which can't be had here: only the members
 * the SDK calls. The listener the sign-in reports to.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}

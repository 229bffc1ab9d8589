/*
 * Stand-in for the QQ sign-in SDK (com.tencent.tauth), which can't be had here: the error a
 * sign-in reports.
 */
package com.tencent.tauth;

public class UiError {
    public String errorMessage;

    public UiError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}

/*
 * Receives whether the user agreed to the overlay-permission prompt.
 */
package com.sdk.yijie.sdk;

abstract interface OverlayPermissionCallback
{
  public abstract void onPermissionResult(boolean grant);
}

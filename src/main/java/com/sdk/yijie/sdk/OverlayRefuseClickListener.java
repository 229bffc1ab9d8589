/*
 * Refuse-button handler: it sets the global SdkUtils.floatDisabled flag first, then reports false
 * to the callback and dismisses the dialog.
 */
package com.sdk.yijie.sdk;

import android.content.DialogInterface;

final class OverlayRefuseClickListener
  implements DialogInterface.OnClickListener
{
  private OverlayPermissionCallback callback;

  OverlayRefuseClickListener(OverlayPermissionCallback callback)
  {
    this.callback = callback;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    SdkUtils.floatDisabled = true;
    this.callback.onPermissionResult(false);
    dialog.dismiss();
  }
}

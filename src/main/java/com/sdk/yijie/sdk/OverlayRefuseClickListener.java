package com.sdk.yijie.sdk;

import android.content.DialogInterface;

final class OverlayRefuseClickListener
  implements DialogInterface.OnClickListener
{
  private OverlayPermissionCallback callback;

  OverlayRefuseClickListener(OverlayPermissionCallback paramOverlayPermissionCallback)
  {
    this.callback = paramOverlayPermissionCallback;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    SdkUtils.floatDisabled = true;
    this.callback.onPermissionResult(false);
    paramDialogInterface.dismiss();
  }
}

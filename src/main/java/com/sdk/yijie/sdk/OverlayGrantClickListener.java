package com.sdk.yijie.sdk;

import android.content.DialogInterface;

final class OverlayGrantClickListener
  implements DialogInterface.OnClickListener
{
  private OverlayPermissionCallback callback;

  OverlayGrantClickListener(OverlayPermissionCallback paramOverlayPermissionCallback)
  {
    this.callback = paramOverlayPermissionCallback;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.callback.onPermissionResult(true);
    paramDialogInterface.dismiss();
  }
}

/*
 * Grant-button handler: it reports true to the callback before dismissing, so the callback runs
 * while the dialog is still open.
 */
package com.sdk.yijie.sdk;

import android.content.DialogInterface;

final class OverlayGrantClickListener
  implements DialogInterface.OnClickListener
{
  private OverlayPermissionCallback callback;

  OverlayGrantClickListener(OverlayPermissionCallback callback)
  {
    this.callback = callback;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.callback.onPermissionResult(true);
    dialog.dismiss();
  }
}

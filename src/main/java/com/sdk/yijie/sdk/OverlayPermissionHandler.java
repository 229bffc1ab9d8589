/*
 * Acts on the user's answer to the overlay prompt. On grant it opens the overlay settings screen
 * through ProtocolDecoder and logs any exception instead of throwing it. On refusal it only logs.
 */
package com.sdk.yijie.sdk;

import android.app.Activity;
import android.util.Log;

public final class OverlayPermissionHandler implements OverlayPermissionCallback
{
  private Activity activity;

  public OverlayPermissionHandler(Activity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onPermissionResult(boolean grant)
  {
    if (grant)
      try
      {
        ProtocolDecoder.openOverlaySettings(this.activity);
        return;
      }
      catch (Exception e)
      {
        SdkLog.log(Log.getStackTraceString(e));
        return;
      }
    SdkLog.log("user manually refuse OVERLAY_PERMISSION");
  }
}

package com.sdk.yijie.sdk;

import android.app.Activity;
import android.util.Log;

public final class OverlayPermissionHandler implements OverlayPermissionCallback
{
  private Activity activity;

  public OverlayPermissionHandler(Activity paramActivity)
  {
    this.activity = paramActivity;
  }

  @Override
  public final void onPermissionResult(boolean paramBoolean)
  {
    if (paramBoolean)
      try
      {
        ProtocolDecoder.openOverlaySettings(this.activity);
        return;
      }
      catch (Exception localException)
      {
        SdkLog.log(Log.getStackTraceString(localException));
        return;
      }
    SdkLog.log("user manually refuse OVERLAY_PERMISSION");
  }
}

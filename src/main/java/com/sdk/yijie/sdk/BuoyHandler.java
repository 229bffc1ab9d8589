/*
 * Checks the floating buoy once a second and keeps it in step with the service. Message 0 shows
 * the view when isSelf() is true and the view is hidden. It hides the view when isSelf() is false
 * and the view is showing. Either action happens only while isShow is set, and the message always
 * reposts itself.
 */
package com.sdk.yijie.sdk;

import android.os.Handler;
import android.os.Message;

import com.sdk.usercenter.buoy.SFService;

public final class BuoyHandler extends Handler
{
  private SFService service;

  public BuoyHandler(SFService service)
  {
    this.service = service;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 0:
      if (this.service.isSelf())
      {
        if (this.service.isShow)
        {
          if (!BuoyWindow.isShowing())
          {
            SFService.mHotspot.showFloatingView();
            SdkLog.log("mHandler: # show #  floating view");
          }
        }
      }
      else if (this.service.isShow)
      {
        if (BuoyWindow.isShowing())
        {
          SFService.mHotspot.hideFloatingView();
          SdkLog.log("mHandler: # hide #  floating view");
        }
      }
      // re-check visibility every second
      this.service.mHandler.sendEmptyMessageDelayed(0, 1000L);
      break;
    default:
      break;
    }
  }
}

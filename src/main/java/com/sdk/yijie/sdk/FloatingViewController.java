/*
 * Lets callers show or hide the service's floating view directly, keeping the isShow flag and
 * BuoyHandler's once-a-second message 0 in step.
 */
package com.sdk.yijie.sdk;

import com.sdk.usercenter.buoy.SFService;

public final class FloatingViewController extends FloatServiceStub
{
  private SFService service;

  public FloatingViewController(SFService service)
  {
    this.service = service;
  }

  @Override
  public final void hideFloatingView()
  {
    this.service.isShow = false;
    SFService.mHotspot.hideFloatingView();
    // Dropping message 0 stops the polling, so BuoyHandler cannot show the view again.
    this.service.mHandler.removeMessages(0);
  }

  @Override
  public final boolean isFloatOpen()
  {
    return BuoyWindow.isShowing();
  }

  @Override
  public final void showFloatingView()
  {
    this.service.isShow = true;
    SFService.mHotspot.showFloatingView();
    // Queued polls are removed before a fresh one is sent, so repeated calls don't stack poll
    // chains.
    this.service.mHandler.removeMessages(0);
    this.service.mHandler.sendEmptyMessage(0);
  }
}

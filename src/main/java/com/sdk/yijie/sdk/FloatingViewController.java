package com.sdk.yijie.sdk;

import com.sdk.usercenter.buoy.SFService;

public final class FloatingViewController extends FloatServiceStub
{
  private SFService service;

  public FloatingViewController(SFService paramSFService)
  {
    this.service = paramSFService;
  }

  @Override
  public final void hideFloatingView()
  {
    this.service.isShow = false;
    SFService.mHotspot.hideFloatingView();
    this.service.mHandler.removeMessages(0);
  }

  @Override
  public final boolean isFloatOpen()
  {
    BuoyWindow localBuoyWindow = SFService.mHotspot;
    return BuoyWindow.isShowing();
  }

  @Override
  public final void showFloatingView()
  {
    this.service.isShow = true;
    SFService.mHotspot.showFloatingView();
    this.service.mHandler.removeMessages(0);
    this.service.mHandler.sendEmptyMessage(0);
  }
}

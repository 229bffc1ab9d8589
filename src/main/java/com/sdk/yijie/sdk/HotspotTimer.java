/*
 * Countdown that, when it finishes, swaps the button to its auto-hidden half icon, unless it is
 * already hidden or being dragged. It marks the state as moved and not idle, and its ticks do
 * nothing.
 */
package com.sdk.yijie.sdk;

import android.os.CountDownTimer;

final class HotspotTimer extends CountDownTimer {

    HotspotTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public final void onFinish() {
        if (!HotspotView.isAutoHidden && !HotspotView.isDragging){
        	HotspotView.isMoved = true;
			HotspotView.isIdleState = false;
			HotspotView.isAutoHidden = true;
			// For example, with width 1080, anchorX 0 picks float_icon_right and anchorX 980 picks
			// float_icon_left.
			if (BuoyWindow.anchorX < BuoyWindow.getInstance().getScreenWidth()/2) {
				HotspotView.iconView.setBackgroundResource(ResourceHelper.getDrawableId(HotspotView.appContext, "float_icon_right"));
			} else {
				HotspotView.iconView.setBackgroundResource(ResourceHelper.getDrawableId(HotspotView.appContext, "float_icon_left"));
			}
			HotspotView.iconView.invalidate();
        }
    }

	@Override
	public void onTick(long millisUntilFinished) {
		
	}
}

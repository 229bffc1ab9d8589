/*
 * Applies each animated x value of a slide to the floating button's window layout, then recomputes
 * the view's stored center from the updated params. Once the view has been removed, each frame
 * does nothing.
 */
package com.sdk.yijie.sdk;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.WindowManager;

final class BuoyMoveUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private BuoyWindow window;

    BuoyMoveUpdateListener(BuoyWindow ownerWindow) {
        this.window = ownerWindow;
    }

    public final void onAnimationUpdate(ValueAnimator animation) {
        if (null != BuoyWindow.hotspotView) {
            // The animator is built with ofInt, so the value is an Integer.
            int x = (Integer) animation.getAnimatedValue();
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) BuoyWindow.hotspotView.getLayoutParams();
            params.x = x;
            window.applyLayout(params);

            Rect rect = BuoyWindow.toRect(params);
            BuoyWindow.hotspotView.center.x = rect.centerX();
            BuoyWindow.hotspotView.center.y = rect.centerY();
        }
    }
}

package com.sdk.yijie.sdk;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.WindowManager;

/**
 * Applies each animated x to the button window.
 */
final class BuoyMoveUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private BuoyWindow window;

    BuoyMoveUpdateListener(BuoyWindow ownerWindow) {
        this.window = ownerWindow;
    }

    public final void onAnimationUpdate(ValueAnimator va) {
        // hideFloatingView can remove the view mid-animation; frames after that are skipped.
        if (null != BuoyWindow.hotspotView) {
            int x = (Integer) va.getAnimatedValue();
            WindowManager.LayoutParams windowLP = (WindowManager.LayoutParams) BuoyWindow.hotspotView.getLayoutParams();
            windowLP.x = x;
            // applyLayout resets edgeState every frame, so it reads FREE until a frame lands
            // exactly on an edge.
            window.applyLayout(windowLP);

            Rect r = BuoyWindow.toRect(windowLP);
            BuoyWindow.hotspotView.center.x = r.centerX();
            BuoyWindow.hotspotView.center.y = r.centerY();
        }
    }
}

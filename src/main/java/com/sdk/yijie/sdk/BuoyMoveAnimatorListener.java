/*
 * Tracks the floating button's slide animation in static state on BuoyWindow. Start marks it
 * MOVING and its edge FREE, so HotspotView ignores touches mid-slide. End sets the edge from the
 * target rect and returns to IDLE. Cancel returns to IDLE without setting an edge.
 */
package com.sdk.yijie.sdk;

import android.animation.Animator;
import android.graphics.Rect;

final class BuoyMoveAnimatorListener implements Animator.AnimatorListener {
    private BuoyWindow window;
    private Rect targetRect;

    BuoyMoveAnimatorListener(BuoyWindow ownerWindow, Rect rect) {
        this.window = ownerWindow;
        this.targetRect = rect;
    }

    public final void onAnimationStart(Animator animation) {
        BuoyWindow.state = HotspotState.MOVING;
        BuoyWindow.edgeState = EdgeState.FREE;
    }

    public final void onAnimationRepeat(Animator animation) {
    }

    public final void onAnimationEnd(Animator animation) {
        // The left edge means x is 0. The right edge means the rect's right equals the current
        // screen width exactly.
        if (targetRect.left == 0) {
            // left edge
            BuoyWindow.edgeState = EdgeState.LEFT;
        } else if (targetRect.right == BuoyWindow.getScreenWidth()) {
            // right edge
            BuoyWindow.edgeState = EdgeState.RIGHT;
        } else {
            // invalid edge
            SdkLog.log("End move hostpot : INVALID Direction");
        }

        BuoyWindow.state = HotspotState.IDLE;
    }

    public final void onAnimationCancel(Animator animation) {
        BuoyWindow.state = HotspotState.IDLE;
    }
}

/*
 * Callbacks from HotspotView to the window that owns it, which is BuoyWindow.
 */
package com.sdk.yijie.sdk;

import android.graphics.Rect;

public interface HotspotListener {
	
	void updatePosition(Rect rect, boolean next);

	void onHotspotClick(boolean next);

	void onHotspotDismiss(boolean next);

	void snapToEdge();
}

/*
 * Button image whose starting background follows shared state. It shows the full icon while idle;
 * otherwise it shows a half icon picked by whether anchorX is 0.
 */
package com.sdk.yijie.sdk;

import android.content.Context;
import android.widget.RelativeLayout;

public final class HotspotIconView extends RelativeLayout {

	public HotspotIconView(Context context) {
		super(context);

		if (HotspotView.isIdleState) {
			this.setBackgroundResource(ResourceHelper.getDrawableId(context, "hotspot"));
		} else {
			if (BuoyWindow.anchorX == 0) {
				this.setBackgroundResource(ResourceHelper.getDrawableId(context, "float_icon_right"));
			}else{
				this.setBackgroundResource(ResourceHelper.getDrawableId(context, "float_icon_left"));
			}
		}
	}

}

package com.sdk.testing;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps tabs in a list and finds the TabWidget only in an
 * Activity's window, so a TabHost in a Dialog has none. These shadows shadow nothing: the framework's
 * TabHost runs as on a device (listed in robolectric.properties).
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}
}

package com.sdk.yijie.sdk;

/**
 * States of the floating button (BuoyWindow.state).
 */
public final class HotspotState {
	public static final int IDLE = 0;
	/** Tapped: the user center is open. */
	public static final int EXPANDED = 1;
	/** The snap-to-edge animation runs. */
	public static final int MOVING = 2;
}

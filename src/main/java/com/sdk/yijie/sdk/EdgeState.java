package com.sdk.yijie.sdk;

/**
 * Where the floating button rests (BuoyWindow.edgeState); a tap opens the user center only at an edge.
 */
public final class EdgeState {
	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int FREE = 2;
}

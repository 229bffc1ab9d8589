package com.sdk.yijie.sdk;

import java.io.Serializable;

/**
 * Plain serializable record; type and subType start at 0.
 */
public final class StatisticRecord implements Serializable {
	public int type = 0;
	public int subType = 0;
	public long startTime;
	public long duration;
	public long savedTime;
	public long activityDuration;
	public long lastTime;
	public String error;
}

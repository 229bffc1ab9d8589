package com.sdk.yijie.sdk;

import java.io.Serializable;

/**
 * A red envelope of the pay-info reply; type and state start at 0.
 */
public final class RedEnvelope implements Serializable {
	public int type = 0;
	public int state = 0;
	public long id;
	public long amount;
	public long savedTime;
	public long activityDuration;
	public long minPrice;
	public String note;
}

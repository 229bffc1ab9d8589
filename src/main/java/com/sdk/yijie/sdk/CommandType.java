package com.sdk.yijie.sdk;

/**
 * Commands of the statistics and background calls. PacketSender.sendEvents shows no progress for
 * the six request commands below; STATISTIC_CALLBACK is the type of the statistics reply chunk and
 * equals ApiCommands.CMD_70, under which StatisticUploader looks it up.
 */
public final class CommandType {
	public static final int STATISTIC_UPLOAD = 69;
	public static final int STATISTIC_CALLBACK = 70;
	public static final int BACKGROUND_SYNC = 71;
	public static final int STATISTIC_QUERY = 73;
	public static final int STATISTIC_SYNC = 75;
	public static final int BACKGROUND_QUERY = 79;
	public static final int STATISTIC_EVENT = 89;
}

package com.sdk.yijie.sdk;

/**
 * Holds the one statistics uploader that ChunkBuilder.flush starts.
 */
public class EventPoster {
	public static EventPoster instance;
	public StatisticUploader uploader;
}

/*
 * Writes stored event records into a string table and an event table for upload, using a two-step
 * protocol. buildChunks writes every loaded record. When it picks up work it leaves building set,
 * so a second build is refused until finishBuild clears the flag and, on success, deletes events
 * up to the highest record id written. The static maxChunkId carries that id between the two
 * calls. flush creates the shared EventPoster with a StatisticUploader the first time and starts
 * the uploader.
 */
package com.sdk.yijie.sdk;

import java.util.ArrayList;

public final class ChunkBuilder {
	/**
	 * -1 means no id is held; finishBuild resets it to -1 after using it.
	 */
	private static long maxChunkId;
	private static boolean building = false;
	
	public synchronized static boolean buildChunks(StringTable strings, EventTable events) {
        boolean success;
        // A build already in progress returns false without reading events, so records are not
        // written a second time before finishBuild runs.
        if(building) {
        	success = false;
        } else {
        	maxChunkId = -1;
        	building = true;
        	boolean picked = false;
        	// This local tracks the largest record id during the loop and is copied into the
        	// static field afterwards.
        	long maxChunkId = -1l;
          	
        	ArrayList records = ResourceHelper.loadEvents();
			int count = records.size();
			for (int i = 0; i < count; i++) {
				EventRecord record = (EventRecord) records.get(i);
				int eventValue2 = 0;
				// For non-start events eventValue2 is duration minus appStartDuration, truncated
				// to int; for example, 5000 and 1200 give 3800. Start events keep 0.
				if (record.eventType != EventReporter.EVENT_START) {
					eventValue2 = (int) (record.duration - record.appStartDuration);
				}
				int eventValue1 = record.lastTime;
				if (record.eventType == EventReporter.EVENT_ERROR) {
					String error = record.error;
					if (error != null && error.length() > 0) {
						// error events carry the index of their message in the string table
						strings.getWriter().writeString(error);
						// strings.count is read before it is incremented, so the first message
						// gets index 0 and the second gets 1. A null or empty error also yields 0.
						eventValue1 = strings.count++;
					} else {
						eventValue1 = 0;
					}
				}
                // The writes below define the byte layout of one event in the table, so their
                // order matters to anything that reads it back.
                ++events.count;
                ByteWriter writer = events.getWriter();
                int eventType = record.eventType;
                writer.writeInt(eventType);
                writer.writeLong(record.deviceId);
                writer.writeLong(record.appId);
                writer.writeString(record.appVersion);
                writer.writeLong(record.channelId);
                writer.writeLong(record.userId);
                writer.writeString(record.userRoleId);
                writer.writeString(record.userLevel);
                writer.writeInt(record.networkType);
                long timestamp = record.timestamp;
                writer.writeLong(timestamp);
                writer.writeLong(eventValue1);
                writer.writeLong(eventValue2);
                SdkLog.log(new StringBuilder("addUserEvent").append(" eventType:").append(eventType)
                        .append(", deviceId:").append(record.deviceId).append(", appid:").append(record.appId)
                        .append(", appVersion:").append(record.appVersion).append(", channelid:").append(record.channelId)
                        .append(", userid:").append(record.userId).append(", userRoleid:").append(record.userRoleId)
                        .append(", userlevel:").append(record.userLevel).append(", networkType:").append(record.networkType)
                        .append(", timestamp:").append(timestamp).append(", eventValue1:").append(eventValue1)
                        .append(", eventValue2:").append(eventValue2).toString());
                DebugLog.log(new StringBuilder("【ChunkBuilder】addUserEvent").append(" eventType:").append(eventType)
                        .append(", deviceId:").append(record.deviceId).append(", appid:").append(record.appId)
                        .append(", appVersion:").append(record.appVersion).append(", channelid:").append(record.channelId)
                        .append(", userid:").append(record.userId).append(", userRoleid:").append(record.userRoleId)
                        .append(", userlevel:").append(record.userLevel).append(", networkType:").append(record.networkType)
                        .append(", timestamp:").append(timestamp)
                        .append(", eventValue1:").append(eventValue1)
                        .append(", eventValue2:").append(eventValue2).toString());
				if(record.id > maxChunkId) {
					maxChunkId = record.id;
				}
			}
			ChunkBuilder.maxChunkId = maxChunkId;
			// Only a positive highest id counts as picked work. With no records the id stays -1,
			// building is cleared at once and false is returned.
			if (maxChunkId > 0 ) {
				picked = true;
			}
			// Both tables are finished even when nothing was picked.
			strings.finish();
			events.finish();
			if (!picked) {
				building = false;
			}
			success = picked;
        }
		return success;
	}

	public synchronized static void finishBuild(boolean success) {
		building = false;
		if (success) {
			// Deletes using the id saved by buildChunks; a call with no outstanding build passes
			// -1.
			ResourceHelper.deleteEventsUpTo(maxChunkId);
		}
		ChunkBuilder.maxChunkId = -1;
	}

	public static boolean isPending() {
		return ResourceHelper.hasPendingEvents();
	}

	public static void flush() {
        // The first flush creates the shared poster and its uploader, and later calls reuse them.
        if(EventPoster.instance == null) {
        	EventPoster.instance = new EventPoster();
            EventPoster.instance.uploader = new StatisticUploader();
        }
        EventPoster poster = EventPoster.instance;
        // A Throwable from start is logged rather than passed to the caller.
        try {
            poster.uploader.start();
        } catch(Throwable t) {
            DebugLog.log(t);
        }
	}
}

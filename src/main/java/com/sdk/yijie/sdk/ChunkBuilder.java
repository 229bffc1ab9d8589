package com.sdk.yijie.sdk;

import java.util.ArrayList;

/**
 * Packs stored events into a string table and an event table. Only one build can be in progress at
 * a time.
 */
public final class ChunkBuilder {
	private static long maxChunkId;
	private static boolean building = false;
	
	/**
	 * Returns false while an earlier build is unfinished. On true, building stays set until
	 * finishBuild runs; on false it is cleared here.
	 */
	public synchronized static boolean buildChunks(StringTable strings, EventTable events) {
        boolean success;
        if(building) {
        	success = false;
        } else {
        	maxChunkId = -1;
        	building = true;
        	boolean picked = false;
        	// This local shadows the static field, which is updated from it after the loop.
        	long maxChunkId = -1l;
          	
        	ArrayList eventChunks = ResourceHelper.loadEvents();
			int count = eventChunks.size();
			for (int i = 0; i < count; i++) {
				EventRecord chunk = (EventRecord) eventChunks.get(i);
				int eventValue2 = 0;
				if (chunk.eventType != 1) {
					// Value is duration minus appStartDuration, for example 5000 - 1200 = 3800,
					// cast to int. Type 1 always sends 0.
					eventValue2 = (int) (chunk.duration - chunk.appStartDuration);
				}
				int eventValue1 = chunk.lastTime;
				if (chunk.eventType == 9) {
					String error = chunk.error;
					if (error != null && error.length() > 0) {
						// error events carry the index of their message in the string table
						strings.getWriter().writeString(error);
						// Post-increment yields the count before this write. If count is 3, the
						// error gets index 3 and count becomes 4.
						eventValue1 = strings.count++;
					} else {
						eventValue1 = 0;
					}
				}
                // The write order below is the record layout. Reordering, adding or removing a
                // write changes every record after it.
                ++events.count;
                ByteWriter writer = events.getWriter();
                int eventType = chunk.eventType;
                writer.writeInt(eventType);
                writer.writeLong(chunk.deviceId);
                writer.writeLong(chunk.appId);
                writer.writeString(chunk.appVersion);
                writer.writeLong(chunk.channelId);
                writer.writeLong(chunk.userId);
                writer.writeString(chunk.userRoleId);
                writer.writeString(chunk.userLevel);
                writer.writeInt(chunk.networkType);
                long timestamp = chunk.timestamp;
                writer.writeLong(timestamp);
                writer.writeLong((long) eventValue1);
                writer.writeLong((long) eventValue2);
                SdkLog.log(new StringBuilder("addUserEvent").append(" eventType:").append(eventType)
                        .append(", deviceId:").append(chunk.deviceId).append(", appid:").append(chunk.appId)
                        .append(", appVersion:").append(chunk.appVersion).append(", channelid:").append(chunk.channelId)
                        .append(", userid:").append(chunk.userId).append(", userRoleid:").append(chunk.userRoleId)
                        .append(", userlevel:").append(chunk.userLevel).append(", networkType:").append(chunk.networkType)
                        .append(", timestamp:").append(timestamp).append(", eventValue1:").append(eventValue1)
                        .append(", eventValue2:").append(eventValue2).toString());
                DebugLog.log(new StringBuilder("【ChunkBuilder】addUserEvent").append(" eventType:").append(eventType)
                        .append(", deviceId:").append(chunk.deviceId).append(", appid:").append(chunk.appId)
                        .append(", appVersion:").append(chunk.appVersion).append(", channelid:").append(chunk.channelId)
                        .append(", userid:").append(chunk.userId).append(", userRoleid:").append(chunk.userRoleId)
                        .append(", userlevel:").append(chunk.userLevel).append(", networkType:").append(chunk.networkType)
                        .append(", timestamp:").append(timestamp)
                        .append(", eventValue1:").append(eventValue1)
                        .append(", eventValue2:").append(eventValue2).toString());
				// The largest id marks how far finishBuild may delete.
				if(chunk.id > maxChunkId) {
					maxChunkId = chunk.id;
				}
			}
			ChunkBuilder.maxChunkId = maxChunkId;
			// An empty list, or only ids of 0 or below, counts as nothing built. Both tables are
			// still finished.
			if (maxChunkId > 0 ) {
				picked = true;
			}
			strings.finish();
			events.finish();
			if (!picked) {
				building = false;
			}
			success = picked;
        }
		return success;
	}

	/**
	 * Call this after buildChunks returns true. Stored events are deleted only on success, and the
	 * state is reset either way.
	 */
	public synchronized static void finishBuild(boolean success) {
		building = false;
		if (success) {
			ResourceHelper.deleteEventsUpTo(maxChunkId);
		}
		ChunkBuilder.maxChunkId = -1;
	}

	public static boolean isPending() {
		return ResourceHelper.hasPendingEvents();
	}

	/**
	 * Creates the EventPoster instance on first use. Upload errors are logged and dropped.
	 */
	public static void flush() {
        if(EventPoster.instance == null) {
        	EventPoster.instance = new EventPoster();
            EventPoster.instance.uploader = new StatisticUploader();
        }
        EventPoster poster = EventPoster.instance;
        try {
            poster.uploader.start();
        } catch(Throwable t) {
            DebugLog.log(t);
        }
	}
}

/*
 * Runs statistics uploads one at a time. run() bundles an optional device reset, device info, and
 * string and event tables into a packet message, encodes the body and posts it; the download
 * listener callback then handles the reply. ChunkBuilder ties this together: isPending gates
 * start(), buildChunks fills the tables, and finishBuild closes each finished or failed attempt.
 * The state field blocks a second start while an upload is running, and an error can trigger a
 * retry with the backup setting.
 */
package com.sdk.yijie.sdk;

import android.content.Context;
import android.util.Log;

import com.sdk.code.YJSDK;

public final class StatisticUploader implements DownloadTaskListener, Runnable {
	private static int STATE_IDLE = 0;
	private static int STATE_UPLOADING = 1;
    /**
     * Holds UPLOADING from run() until the reply or a failure is handled; start() returns early
     * while it is set.
     */
    private int state;
    private ResourceHelper resourceHelper = new ResourceHelper();
    /**
     * Receives the reply bytes; run() gives each upload a fresh one.
     */
    private ByteWriter buffer = null;
    /**
     * Allows an error to retry through start(); it is cleared after that retry.
     */
    private boolean canRetry = true;
    
	private synchronized void setState(int newState) {
    	state = newState;
    }

	/**
	 * Any exception from ChunkBuilder.isPending is logged and treated as nothing to upload.
	 */
	private static boolean canUpload() {
        boolean pending = false;
        
        try {
            pending = ChunkBuilder.isPending();
        } catch (Throwable throwable) {
            DeviceHelper.logError(throwable);
        }

        return pending;
    }
    
	public final void start() {
        DeviceHelper.log("try StartUpload");
        
        if (STATE_UPLOADING == this.state) {
            return;
        }

        if (canUpload()) {
            canRetry = true;
            // run() is called directly on the caller's thread, and the request itself is handed to
            // resourceHelper.
            run();
        }
    }

	@Override
    public final void onDownloadTaskStatusChanged(DownloadTaskStatus status) {
        Log.e("statistics", "onDownloadTaskStatusChanged #status=" + status);
    
        switch (status) {
	        case Finished:
	            boolean hasResponse = false;
	            
	            // A reply under 16 bytes is treated as no reply, and closes the build as failed.
	            if (buffer.length() >= 16) {
	                hasResponse = true;
	            } else {
	                ChunkBuilder.finishBuild(false);
	            }
	            
	            if (hasResponse) {
	                try {
	                    ProtocolDecoder decoder = new ProtocolDecoder();
	                    decoder.register(ApiCommands.CMD_70, new StatisticCallbackParser());
	                    // Only CMD_70 is registered, so a missing chunk or a wrong type throws and
	                    // ends in the catch with a failed build.
	                    StatisticCallbackChunk callbackChunk = (StatisticCallbackChunk) decoder.decode(buffer.toByteArray()).getChunk(ApiCommands.CMD_70);
	                    ChunkBuilder.finishBuild(callbackChunk.result == 0);
	                    // Once stored, the ids run() compares with: a reset chunk goes out only when they change.
	                    for (int slot = 0; callbackChunk.result == 0 && slot < 2; ++slot) {
	                        PacketSender.saveString(DeviceHelper.getContext(), "deviceid" + slot, DeviceHelper.getDeviceId(slot), "data_s_n", true);
	                        PacketSender.saveString(DeviceHelper.getContext(), "imsi" + slot, DeviceHelper.getImsi(slot), "data_s_n", true);
	                    }
	                } catch (Throwable e) {
	                    ChunkBuilder.finishBuild(false);
	                }
	            }
	            
	            this.setState(STATE_IDLE);
	            return;
	        case Error:
	            // Idle must be set before start(), whose state check would otherwise return at
	            // once.
	            this.setState(STATE_IDLE);
	            
	            // The failed build is closed before the retry, so that the retry can build.
	            ChunkBuilder.finishBuild(false);
	            if (this.canRetry) {
	                DeviceHelper.setUseBackup(true);
	                this.start();
	                // Cleared only after start() returns, because start() sets it to true when it
	                // uploads.
	                this.canRetry = false;
	            }
	            return;
	            
            default:
            	break;
        }
    }
    
	@Override
    public final void run() {
    	DeviceHelper.log("StartUpload");
    	Log.e("statistics", "StartUpload");
    	this.setState(STATE_UPLOADING);
    	  
	    try {
	    	PacketMessage packetMessage = new PacketMessage();
	    	packetMessage.setTime(System.currentTimeMillis());
	    	boolean devicesChanged = false;
		      
	        Context context = DeviceHelper.getContext();
		      
	        // Compares each slot's device id and IMSI with the stored values, and a null or
	        // differing value stops the loop. When nothing is stored the default is an empty
	        // string, so any non-empty id counts as changed.
	        for(int slot = 0; slot < 2; ++slot) {
	        	String deviceid = DeviceHelper.getDeviceId(slot);
	          
	        	if (deviceid == null || !deviceid.equals(PacketSender.getString(context, "deviceid" + slot, "", "data_s_n"))) {
	        		devicesChanged = true;
	        		break;
	        	}
	          
	        	String imsi = DeviceHelper.getImsi(slot);
	          
	        	if (imsi == null || !imsi.equals(PacketSender.getString(context, "imsi" + slot, "", "data_s_n"))) {
	            	devicesChanged = true;
	            	break;
	        	}
	        }
		      
	        if (devicesChanged) {
	        	DeviceResetRequest resetRequest = new DeviceResetRequest();
	        	resetRequest.setType(0);
	        	packetMessage.addPacket(resetRequest);
	        }
	              
	        DeviceInfoRequest deviceInfoRequest = new DeviceInfoRequest();
	        deviceInfoRequest.build();
	        packetMessage.addPacket(deviceInfoRequest);
	              
	        StringTable stringTable = new StringTable();
	        stringTable.build();
	        packetMessage.addPacket(stringTable);
	        
	        EventTable eventTable = new EventTable();
	        eventTable.build();
	        packetMessage.addPacket(eventTable);
	              
	        // No request is made on this path, so no callback will close the build; it is closed
	        // here instead.
	        if (!ChunkBuilder.buildChunks(stringTable, eventTable)) {
	        	this.setState(STATE_IDLE);
	        	ChunkBuilder.finishBuild(false);
	        	return;
	        }
	        
		    // The header is serialized from the plain body length, taken before encoding. Only the
		    // body is passed to YJEncode; the header goes out unencoded.
		    byte[] body = packetMessage.serialize();
		    byte[] header = packetMessage.serialize(body.length);
		    byte[] encodedBody = YJSDK.YJEncode(body);
		    ByteWriter packet = new ByteWriter();
		    packet.write(header);
		    packet.write(encodedBody);
		    this.buffer = new ByteWriter();
		    
		    // The reply is written into buffer, and status changes come back to this object.
		    HttpRequest request = new HttpRequest(ServerConfig.STATISTIC_URL, buffer, this, SdkUtils.getConnectTimeout());
		    request.setBody(HttpRequest.METHOD_POST, packet.toByteArray());
		    resourceHelper.execute(request, true);
	    } catch (Throwable e) {
	    	DeviceHelper.logError(e);
	    	this.setState(STATE_IDLE);
	    	ChunkBuilder.finishBuild(false);
	    }
    }
}

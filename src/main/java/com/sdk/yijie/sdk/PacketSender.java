/*
 * Alongside sending packets, this class keeps small values in SharedPreferences files and converts
 * system events to and from JSON. sendEvents builds a PacketMessage, encodes its body with YJSDK
 * and posts the header plus the encoded body. The HTTP layer then reports back through
 * onDownloadTaskStatusChanged, which reads the shared buffer and either hands on the raw bytes or
 * decodes them into chunks. The preference helpers swallow errors and fall back to defaults, so a
 * failed read looks the same as a missing value.
 */
package com.sdk.yijie.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.sdk.code.YJSDK;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a batch of Packets to ServerConfig.requestUrl and reports the outcome to one
 * ResponseCallback. callback, responseCmd and rawResponse are fields, so each sendEvents call
 * overwrites the state of the call before it.
 */
public class PacketSender implements DownloadTaskListener{
	/**
	 * One HTTP helper and one response buffer per sender; the buffer is passed to each HttpRequest
	 * and read back once the request finishes.
	 */
	private ResourceHelper httpClient= new ResourceHelper();
	private ByteWriter buffer = new ByteWriter();
	private ResponseCallback callback;
	private int responseCmd;
	private boolean rawResponse = false;

	/**
	 * Writes value unless a value is already stored and overwrite is false. -1 is the "absent"
	 * marker, so a stored -1 is overwritten as if missing. Errors are printed and swallowed.
	 */
	public static void saveInt(Context context , String key , int value , String file , boolean overwrite) {
		try {
			SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
			int stored = sp.getInt(key, -1);
			if (overwrite || stored == -1) {
				sp.edit().putInt(key, value).commit();
			}
					}catch(Throwable t) {
				t.printStackTrace();
			}
	}

	/**
	 * Writes when overwrite is true or the stored value is empty. Because the read defaults to "",
	 * a missing key and a stored empty string both count as absent. Errors are silently dropped.
	 */
	public static void saveString(Context context, String key , String value , String file , boolean overwrite)  {
		try {
			SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
			String stored = sp.getString(key, "");
			if (overwrite || "".equals(stored) || stored == null) {
				sp.edit().putString(key, value).commit();
			}
		} catch (Throwable e) {}
	}

	/**
	 * Any failure, such as a value stored under another type, returns defValue.
	 */
	private static long getLong(Context context, String key , long defValue , String file){
		long value = defValue;
		try{ 
			value = context.getSharedPreferences(file,Context.MODE_PRIVATE).getLong(key, defValue);
			}catch(Throwable t) {}
		return value;
	}

	private static int getInt(Context context, String key , int defValue , String file) {
		int value = defValue;
		try {
			value = context.getSharedPreferences(file,Context.MODE_PRIVATE).getInt(key, defValue);
		} catch (Throwable t) {}
		return value;
	}

	public static String getString(Context context ,String key , String defValue , String file) {
		String value = defValue;
		try {
			value = context.getSharedPreferences(file,Context.MODE_PRIVATE).getString(key, defValue);
		} catch(Throwable t) {}
		return value;
	}

	//start app to app in the activity dur
	public static int getAppStartTime(Context context){
		// Reads startAppDur from data_l_n and returns 0 when nothing is stored.
		int startAppDur = getInt(context,"startAppDur",0,"data_l_n");
		DebugLog.log("###############getAppStartTime = "+startAppDur );
		return startAppDur;
	}

	/*****************系统事件 ***********/
	public static String buildEventJson(long timeStamp ,int type , int duration, int lastTime,String err,int startDur,UserInfo userinfo){
		JSONObject json = new JSONObject();
		try {
			json.put("timeStamp",timeStamp);
			json.put("type",type);
			json.put("duration",duration);
			json.put("lastTime",lastTime);
			json.put("error",err);
			json.put("appStartActivityDur",startDur);
			
			JSONObject userJson = new JSONObject();
			userJson.put("userid",userinfo.userId);
			userJson.put("roleid", userinfo.roleId);
			userJson.put("level", userinfo.level);

			json.put("userinfo", userJson.toString());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
	
	/**
	 * Absent keys keep the defaults 0 or "", and userinfo is a new UserInfo even without a
	 * userinfo key. A null argument, malformed JSON or a field of the wrong type gives null.
	 */
	public static SystemEvent parseEvent(String json){
		SystemEvent event = null;
		if (json != null){
			JSONObject jsonBean;
			try {
				long timeStamp = 0l;
				int type = 0;
				int duration = 0;
				int lastTime = 0;
				String error = "";
				int startAppduration = 0;
				UserInfo userinfo = null;
				
				jsonBean = new JSONObject(json);
				if (jsonBean.has("timeStamp")){
					timeStamp = jsonBean.getLong("timeStamp");
				}
				if (jsonBean.has("type")){
					type = jsonBean.getInt("type");
				}
				if (jsonBean.has("duration")){
					duration = jsonBean.getInt("duration");
				}
				if (jsonBean.has("lastTime")){
					lastTime = jsonBean.getInt("lastTime");
				}
				if (jsonBean.has("error")){
					error = jsonBean.getString("error");
				}
				if (jsonBean.has("appStartActivityDur")){
					startAppduration = jsonBean.getInt("appStartActivityDur");
				}
				userinfo = new UserInfo();
				if (jsonBean.has("userinfo")) {
					JSONObject userJson = new JSONObject(jsonBean.getString("userinfo"));
					if (userJson.has("userid")) {
						userinfo.userId = userJson.getLong("userid");
					}
					if (userJson.has("roleid")) {
						userinfo.roleId = userJson.getString("roleid");
					}
					if (userJson.has("level")) {
						userinfo.level = userJson.getString("level");
					}
				}
						event = new SystemEvent(timeStamp, type, duration, lastTime, error, startAppduration, userinfo);
			} catch (JSONException e) {
				e.printStackTrace();
				event = null;
			}
		}
		return event;
	}
	public static void savePauseInfo(Context context){
		// Clears the pause info by overwriting it with an empty string, which saveString then
		// treats as absent.
		saveString(context,"pauseinfo","","data_p_n",true);
	}
	/**
	 * Uses the same key and file as putLastEventActivityTime, and returns 0 when nothing has been
	 * saved.
	 */
	public static int getLastEventActivityTime(Context context) {
		int lastActivityTime = getInt(context,"lastactiviyTime",0,"data_l_n");
		DebugLog.log("###############getLastEventActivityTime = "+lastActivityTime );
		return lastActivityTime;
	}
	public static void putLastEventActivityTime(Context context, int seconds) { 
		DebugLog.log("###############putLastEventActivityTime = "+seconds);
		saveInt(context,"lastactiviyTime",seconds,"data_l_n",true);
	}
	public static AppDuration getAppDur(Context context) {
		AppDuration stat = new AppDuration();
		// A missing entry yields an AppDuration with its own defaults. Bad JSON is printed, and
		// any field not yet read keeps its default.
		String jsonStr = getString(context,"appDur",null, "duration_n");
		if (jsonStr != null){
			JSONObject json;
			try {
				json = new JSONObject(jsonStr);
				if (json.has("appdur")){
					stat.duration = json.getInt("appdur");
				}
				if (json.has("savetime")){
					stat.saveTime = json.getLong("savetime");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		DebugLog.log( "###############getAppDur = "+stat.duration );
		return stat;
	}
	
	public static void putAppDur(Context context, AppDuration stat) {
		DebugLog.log("###############putAppDur = "+stat.duration);
		// Stored as a JSON string under the keys appdur and savetime, the same keys getAppDur
		// reads back.
		JSONObject json = new JSONObject();
		try {
			json.put("appdur",stat.duration);
			json.put("savetime",stat.saveTime);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		saveString(context,"appDur",json.toString(),"duration_n",true);
	}
	
	/**
	 * Overwrites the stored uid in data_u_n unconditionally; errors are dropped.
	 */
	private static void saveUid(Context context, long uid){
		try{
			SharedPreferences sp = context.getSharedPreferences("data_u_n",Context.MODE_PRIVATE);
			sp.getLong("uid",-1);
			sp.edit().putLong("uid", uid).commit();
		}catch(Throwable t){}
	}
	
	private static void saveRoleId(Context context, String roleId){
		saveString(context,"roleid",roleId,"data_u_n",true);
	}
	
	private static void saveLevel(Context context, String level){
		saveString(context,"level",level,"data_u_n",true);
	}
	
	/**
	 * When nothing is stored, the defaults are 0, "NULL" and "0".
	 */
	public static UserInfo getUserInfo(Context context){
		UserInfo info = new UserInfo();
		try{
			info.userId = getLong(context,"uid",0,"data_u_n");
			info.roleId = getString(context,"roleid","NULL","data_u_n");
			info.level = getString(context,"level","0","data_u_n");
		}catch(Exception e){
			DebugLog.log("getUserinfo:"+e.toString());
		}
		return info;
	}
	
	/**
	 * All three values are written to data_u_n with overwrite, under the keys getUserInfo reads. A
	 * null info throws inside the try and is only logged.
	 */
	public static void putUserInfo(Context context, UserInfo info) {
		try{
			saveUid(context,info.userId);
			saveRoleId(context,info.roleId);
			saveLevel(context,info.level);
		}catch(Exception e){
			DebugLog.log("putUserinfo:"+e.toString());
		}
	}
	/**
	 * The responseCmd field is set from responseCmd, not requestCmd; requestCmd only decides whether
	 * the progress UI is shown. When raw is true the callback gets the whole body; otherwise it gets
	 * only the chunk for responseCmd. packets must hold only Packet, or the cast fails and the
	 * failure callback runs.
	 */
	public void sendEvents(Context context, boolean raw, ArrayList packets, int requestCmd, int responseCmd, ResponseCallback callback) {
		rawResponse = raw;
		// For any command outside these six statistic and background types, the waiting-string
		// resource is looked up and a progress indicator is shown.
		if (requestCmd != CommandType.STATISTIC_EVENT && requestCmd != CommandType.BACKGROUND_SYNC && requestCmd != CommandType.STATISTIC_UPLOAD && requestCmd != CommandType.STATISTIC_QUERY 
				&& requestCmd != CommandType.STATISTIC_SYNC && requestCmd != CommandType.BACKGROUND_QUERY) {
			ResourceHelper.getString(context, "sf_yijie_user_waiting");
			SdkUtils.showProgress(context);
		}
		try {
			this.callback = callback;
			this.responseCmd = responseCmd;
			PacketMessage msg = new PacketMessage();
			for (Packet packet : (ArrayList<Packet>) packets) {
				msg.addPacket(packet);
			}
			byte[] msgData = msg.serialize();
			// The second serialize call takes the unencoded body length, and its output is written
			// unencoded in front of the encoded body.
			byte[] msgHeader = msg.serialize(msgData.length);
			//对包体加密
			byte[] encodedBody = YJSDK.YJEncode(msgData);
			ByteWriter content = new ByteWriter();
			content.writeBytes(msgHeader);
			content.writeBytes(encodedBody);

			HttpRequest request = new HttpRequest(ServerConfig.requestUrl, buffer, this, SdkUtils.getConnectTimeout());
			request.setBody(HttpRequest.METHOD_POST, content.toByteArray());
			// A non-null result returns at once and leaves the outcome to
			// onDownloadTaskStatusChanged. A null result or any exception falls through to hide
			// the progress and report failure with an empty message.
			if (httpClient.execute(request, true) != null) {
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		SdkUtils.dismissProgress();
		callback.response(false, null, "");
	}

	@Override
	public void onDownloadTaskStatusChanged(DownloadTaskStatus status) {
		SdkLog.log("SFCommonHttpRequest status:" + status);
		// With no callback set by sendEvents, the status is only logged.
		if(this.callback == null){
			Log.e("yijie", "onDownloadTaskStatusChanged listener == null");
			return;
		}
		// Started is ignored, so the progress stays up until a later status arrives. Canceled,
		// Error and Stopped all report networkerror, and any other status besides Finished calls
		// nothing.
		if (status == DownloadTaskStatus.Started) {
			return;
		}
		SdkUtils.dismissProgress();
		if (status == DownloadTaskStatus.Canceled || status == DownloadTaskStatus.Error || status == DownloadTaskStatus.Stopped) {
			callback.response(false, null, "networkerror");
		} else if (status == DownloadTaskStatus.Finished) {
			byte[] data = buffer.toByteArray();
			if(rawResponse) {
				callback.response(true, new HttpResponse(data), "");
			} else {
				ProtocolDecoder decoder = new ProtocolDecoder();
				// Only the parser for responseCmd is registered, and only that chunk is looked up in
				// the result.
				decoder.register(this.responseCmd, new ResponseChunkParser(this.responseCmd));
				HttpResponse response = null;
				try {
					ChunkQueue chunks = decoder.decode(data);
					if (chunks != null) {
						DataChunk chunk = (DataChunk) chunks.getChunk(this.responseCmd);
						if (chunk != null && chunk.payload != null) {
							response = new HttpResponse(chunk.payload.toByteArray());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Called outside the try, so an exception in the callback does not call it again.
				callback.response(response != null, response, "");
			}
		}
	}
}

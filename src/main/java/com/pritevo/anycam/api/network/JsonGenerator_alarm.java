/*
 * Builds and parses the encrypted JSON messages for three alarm queries: count, a page of alarm
 * info, and alarm files. Each request method fills a JSONObject, converts it to bytes and passes
 * them through RC4Test.RC4 with the fixed key. Each response method runs the reply bytes through
 * the same call and key before reading the JSON into a MessageInfo. In the result, errCode holds
 * rc, Bean1 holds id and Bean2 holds the payload.
 */
package com.pritevo.anycam.api.network;

import com.pritevo.anycam.api.bean.alarm.AlarmInfo;
import com.pritevo.anycam.api.bean.alarm.FileInfo;
import com.pritevo.anycam.utils.RC4Test;
import com.pritevo.anycam.utils.ULog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonGenerator_alarm {
	private static final String RC4_KEY = "67616e796f6e67";
	private String TAG = JsonGenerator_alarm.class.getSimpleName();
	private JsonGenerator_alarm() {

	}

	private static JsonGenerator_alarm instance;

	/**
	 * Creates the instance on the first call and returns that same instance afterwards.
	 */
	public static JsonGenerator_alarm getInstance() {
		if (instance == null) {
			instance = new JsonGenerator_alarm();
		}
		return instance;
	}
	
	public byte[] get_alarm_count(int id,String devId,String startTime,String endTime) {
		JSONObject obj = new JSONObject();
		
		// A null devId or time leaves that key out, because org.json's put drops an entry whose
		// value is null.
		try {
			obj.put("id", id);
			obj.put("devId", devId);
			obj.put("startTime", startTime);
			obj.put("endTime", endTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ULog.v("test",obj.toString());
		// getBytes and the matching new String use the platform default charset, which is UTF-8 on
		// Android.
		byte[] data = obj.toString().getBytes();
		data = RC4Test.RC4(data, RC4_KEY);
		return data;

	}
	
	public MessageInfo response_get_alarm_count(byte[] data) {
		
		data = RC4Test.RC4(data, RC4_KEY);
		String json = new String(data);
		ULog.v("test","------------->"+json);
		MessageInfo msgInfo = new MessageInfo();
		// getString and getInt throw on a missing key. The exception is only printed and msgInfo
		// is returned partly filled; for example, a reply without count still carries rc and id.
		try {
			JSONObject  obj = new  JSONObject(json);
			msgInfo.setErrCode(obj.getString("rc"));
			msgInfo.setBean1(obj.getInt("id"));
			msgInfo.setBean2(obj.getInt("count"));
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return msgInfo;
	}
	
	public byte[] get_alarm_info(int id,String devId,String startTime,String endTime,int startIndex,int len) {
		JSONObject obj = new JSONObject();

		
		try {
			obj.put("id", id);
			obj.put("devId", devId);
			obj.put("startTime", startTime);
			obj.put("endTime", endTime);
			// startIndex and len are sent exactly as given, with no range checks.
			obj.put("startIndex", startIndex);
			obj.put("len", len);
		} catch (Exception e) {
			e.printStackTrace();
		}

		byte[] data = obj.toString().getBytes();
		data = RC4Test.RC4(data, RC4_KEY);
		return data;

	}
	
	public MessageInfo response_get_alarm_info(byte[] data) {
		
		data = RC4Test.RC4(data, RC4_KEY);
		String json = new String(data);
		MessageInfo msgInfo = new MessageInfo();
		try {
			JSONObject  obj = new  JSONObject(json);
			msgInfo.setErrCode(obj.getString("rc"));
			msgInfo.setBean1(obj.getInt("id"));
			// A missing alarmInfoList stops parsing here and leaves Bean2 unset, while an empty
			// array yields an empty list.
			JSONArray arr = obj.getJSONArray("alarmInfoList");
			ArrayList<AlarmInfo> alarmInfos = new ArrayList<AlarmInfo>();
			for (int i = 0; i < arr.length(); i++) {
				AlarmInfo alarmInfo = new AlarmInfo();
				alarmInfo.setAlarmId(arr.getJSONObject(i).getLong("alarmId"));
				// Uses optString, so a missing devId becomes an empty string instead of aborting
				// the whole list like the other fields.
				alarmInfo.setDevRid(arr.getJSONObject(i).optString("devId"));
				alarmInfo.setAlarmTime(arr.getJSONObject(i).getString("alarmTime"));
				alarmInfos.add(alarmInfo);
			}
			msgInfo.setBean2(alarmInfos);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return msgInfo;
	}
	
	public byte[] get_alarm_file(int id,List<Long> alarmIds) {
		JSONObject obj = new JSONObject();
		
		try {
			obj.put("id", id);
			JSONArray arr = new JSONArray();
			// Ids keep their list order, and an empty list sends an empty alarmIdList array.
			for (int i = 0; i < alarmIds.size(); i++) {
				arr.put(alarmIds.get(i));
			}
			obj.put("alarmIdList", arr);
	
		} catch (Exception e) {
			e.printStackTrace();
		}
		ULog.v("test",obj.toString());
		byte[] data = obj.toString().getBytes();
		data = RC4Test.RC4(data, RC4_KEY);
		return data;

	}
	
	public MessageInfo response_get_alarm_file(byte[] data) {
		
		data = RC4Test.RC4(data, RC4_KEY);
		String json = new String(data);
		MessageInfo msgInfo = new MessageInfo();
		try {
			JSONObject  obj = new  JSONObject(json);
			msgInfo.setErrCode(obj.getString("rc"));
			msgInfo.setBean1(obj.getInt("id"));
			
			JSONArray arr = obj.getJSONArray("fileInfoList");
			ArrayList<FileInfo> fileInfos = new ArrayList<FileInfo>();
			for (int i = 0; i < arr.length(); i++) {
				FileInfo fileInfo = new FileInfo();
				// Every file field is required. An entry missing any of them stops the loop, and
				// the files read so far are dropped because setBean2 is never reached.
				fileInfo.setAlarmId(arr.getJSONObject(i).getLong("alarmId"));
				fileInfo.setFileName(arr.getJSONObject(i).getString("fileName"));
				fileInfo.setFileType(arr.getJSONObject(i).getInt("fileType"));
				fileInfo.setTriggerType(arr.getJSONObject(i).getInt("triggerType"));
				fileInfo.setChannelNo(arr.getJSONObject(i).getInt("channelNo"));
				fileInfo.setBucket(arr.getJSONObject(i).getString("bucket"));
				fileInfo.setLocation(arr.getJSONObject(i).getInt("location"));
				fileInfos.add(fileInfo);
			}
			msgInfo.setBean2(fileInfos);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return msgInfo;
	}
}

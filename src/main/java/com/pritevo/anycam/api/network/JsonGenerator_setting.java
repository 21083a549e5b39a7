/*
 * Builds and parses the JSON payloads for a device's image, video-recording and motion-detection
 * settings. Each outgoing string is wrapped with encode3, and each incoming one is unwrapped with
 * decode3, both keyed by "GLOPT" followed by the device GID. The setters assemble nested objects
 * such as {"VideoRecordOpt":{"VideoRecClose":..,"VideoRecordList":[{..,"ArmTime":[..]}]}} from
 * bean objects and return the encoded text; the record and motion setters also log the plain JSON.
 * The parsers turn the decoded text back into VideoRecordOpt or MotionDetectOpt beans, reading
 * some ArmTime fields through getsonTarget and getsonTargetString so those fields may be absent.
 * The shared instance has no fields, so the calls may come in any order.
 */
package com.pritevo.anycam.api.network;

import com.pritevo.anycam.api.bean.MotionDetectInfo;
import com.pritevo.anycam.api.bean.MotionDetectInfo2;
import com.pritevo.anycam.api.bean.VideoInfo;
import com.pritevo.anycam.api.bean.setting.ArmTime;
import com.pritevo.anycam.api.bean.setting.MotionDetectList;
import com.pritevo.anycam.api.bean.setting.MotionDetectOpt;
import com.pritevo.anycam.api.bean.setting.VideoRecordList;
import com.pritevo.anycam.api.bean.setting.VideoRecordOpt;
import com.pritevo.anycam.utils.RC4_Base64_encode_decode;
import com.pritevo.anycam.utils.ULog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonGenerator_setting {
	/**
	 * Created on the first getInstance call; the class has no other fields, so the instance
	 * carries no state.
	 */
	private static JsonGenerator_setting instance = null;

	private JsonGenerator_setting() {
	}

	public static JsonGenerator_setting getInstance() {
		if (null == instance)
			instance = new JsonGenerator_setting();
		return instance;
	}

	/**
	 * Builds and parses nothing: it only encodes JSON text the caller has already built, with the
	 * same "GLOPT" plus GID key the other methods use.
	 */
	public String getVideoPhotoJson(String GID, String jsonStr) {
		return new RC4_Base64_encode_decode().encode3(jsonStr, "GLOPT" + GID);
	}
	/**
	 * Nests the eight image fields under "ImageSetOpt". Unlike the other setters, it returns null
	 * when a put throws instead of encoding a partly built object.
	 */
	public String setVideoPhotoJson(String GID,VideoInfo videoInfo) {
		JSONObject joall1 = new JSONObject();
		JSONObject joall2 = new JSONObject();
		try {
			joall1.put("VerticalRotation", videoInfo.isVerticalRotation());
			joall1.put("HorizontalRotation", videoInfo.isHorizontalRotation());
			joall1.put("Lightness", videoInfo.getLightness());
			joall1.put("Color", videoInfo.getColor());
			joall1.put("Contrast", videoInfo.getContrast());
			joall1.put("Saturation", videoInfo.getSaturation());
			joall1.put("SceneMode", videoInfo.getSceneMode());
			joall1.put("Infrared", videoInfo.getInfrared());
			
			joall2.put("ImageSetOpt", joall1);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

		return new RC4_Base64_encode_decode().encode3(joall2.toString(),
				"GLOPT" + GID);
	}
	/**
	 * Always produces a one-element VideoRecordList. IsAllTheTime comes from the isAllTime
	 * argument rather than the bean, and armarray is inserted as given, so the caller must supply
	 * ready-made ArmTime objects.
	 */
	public String setVideoRecordJsonStr(MotionDetectInfo2 recordBean, String GID,
			JSONArray armarray, boolean isAllTime) {
		JSONObject alljo = new JSONObject();
		JSONObject stateJo = new JSONObject();

		try {

			stateJo.put("VideoRecClose", recordBean.isVideoRecClose());
			JSONArray arrayList = new JSONArray();
			JSONObject jo = new JSONObject();
			jo.put("Channel", recordBean.getChannel());
			jo.put("ChannelOpen", recordBean.isChannelOpen());
			jo.put("StreamLvl", recordBean.getStreamLvl());
			jo.put("IsAllTheTime", isAllTime);
			jo.put("ArmTime", armarray);

			arrayList.put(jo);

			stateJo.put("VideoRecordList", arrayList);
			alljo.put("VideoRecordOpt", stateJo);

		} catch (JSONException e) {
			// After a JSONException the trace is printed, and whatever was built so far is still
			// logged and encoded, so this method returns a non-null string.
			e.printStackTrace();
		}
		ULog.v("send", alljo.toString());
		return new RC4_Base64_encode_decode().encode3(alljo.toString(),
				"GLOPT" + GID);
	}

	/**
	 * Emits one VideoRecordList entry per bean in the list, each with its own ArmTime array; an
	 * empty list yields "VideoRecordList":[]. The getStreamLv1 value is written under the key
	 * "StreamLvl", the same key getVideoRecordOpt reads back into setStreamLv1.
	 */
	public String setVideoRecordJsonStr(VideoRecordOpt recordBean, String GID) {
		JSONObject alljo = new JSONObject();
		JSONObject stateJo = new JSONObject();

		try {

			stateJo.put("VideoRecClose", recordBean.isVideoRecClose());
			JSONArray arrayList = new JSONArray();
			for (int i = 0; i < recordBean.getVideoRecordList().size(); i++) {
				JSONObject jo = new JSONObject();
				jo.put("Channel", recordBean.getVideoRecordList().get(i)
						.getChannel());
				jo.put("ChannelOpen", recordBean.getVideoRecordList().get(i)
						.isChannelOpen());
				jo.put("StreamLvl", recordBean.getVideoRecordList().get(i)
						.getStreamLv1());
				jo.put("IsAllTheTime", recordBean.getVideoRecordList().get(i)
						.isIsAllTheTime());

				// Converts each ArmTime bean into {WeekDay, IsEnable, StartTime, EndTime} in list
				// order. A channel with two schedules gives a two-element array.
				JSONArray array = new JSONArray();
				for (int j = 0; j < recordBean.getVideoRecordList().get(i)
						.getArmTime().size(); j++) {
					JSONObject joarmtime = new JSONObject();
					joarmtime.put("WeekDay", recordBean.getVideoRecordList()
							.get(i).getArmTime().get(j).getWeekDay());
					joarmtime.put("IsEnable", recordBean.getVideoRecordList()
							.get(i).getArmTime().get(j).isEnable());
					joarmtime.put("StartTime", recordBean.getVideoRecordList()
							.get(i).getArmTime().get(j).getStartTime());
					joarmtime.put("EndTime", recordBean.getVideoRecordList()
							.get(i).getArmTime().get(j).getEndTime());
					array.put(joarmtime);
				}
				jo.put("ArmTime", array);
				arrayList.put(jo);
			}
			stateJo.put("VideoRecordList", arrayList);
			alljo.put("VideoRecordOpt", stateJo);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		ULog.v("send", alljo.toString());
		return new RC4_Base64_encode_decode().encode3(alljo.toString(),
				"GLOPT" + GID);
	}

	/**
	 * Same single-entry shape as the MotionDetectInfo2 overload, except that IsAllTheTime is read
	 * from the bean itself.
	 */
	public String setVideoRecordJsonStr(MotionDetectInfo recordBean,
			String GID, JSONArray armarray) {
		JSONObject alljo = new JSONObject();
		JSONObject stateJo = new JSONObject();

		try {

			stateJo.put("VideoRecClose", recordBean.isVideoRecClose());
			JSONArray arrayList = new JSONArray();
			JSONObject jo = new JSONObject();
			jo.put("Channel", recordBean.getChannel());
			jo.put("ChannelOpen", recordBean.isChannelOpen());
			jo.put("StreamLvl", recordBean.getStreamLvl());
			jo.put("IsAllTheTime", recordBean.isIsAllTheTime());
			jo.put("ArmTime", armarray);

			arrayList.put(jo);

			stateJo.put("VideoRecordList", arrayList);
			alljo.put("VideoRecordOpt", stateJo);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		ULog.v("send", alljo.toString());
		return new RC4_Base64_encode_decode().encode3(alljo.toString(),
				"GLOPT" + GID);
	}

	/**
	 * Writes one MotionDetectList entry per bean with its push, sensitivity, photo, video and
	 * local/cloud flags. These are the same keys getMotionDetectOpt reads, so a round trip keeps
	 * every field.
	 */
	public String setMotionDetectJsonStr(MotionDetectOpt mStateBean, String GID) {
		JSONObject alljo = new JSONObject();
		JSONObject stateJo = new JSONObject();

		try {
			stateJo.put("MDetectClose", mStateBean.isMDetectClose());
			JSONArray arrayList = new JSONArray();
			for (int i = 0; i < mStateBean.getMotionDetectList().size(); i++) {
				JSONObject jo = new JSONObject();
				jo.put("Channel", mStateBean.getMotionDetectList().get(i)
						.getChannel());
				jo.put("ChannelOpen", mStateBean.getMotionDetectList().get(i)
						.isChannelOpen());
				jo.put("EnablePush", mStateBean.getMotionDetectList().get(i)
						.isEnablePush());
				jo.put("Sensitivity", mStateBean.getMotionDetectList().get(i)
						.getSensitivity());
				jo.put("PhotoNum", mStateBean.getMotionDetectList().get(i)
						.getPhotoNum());
				jo.put("PhotoItvMs", mStateBean.getMotionDetectList().get(i)
						.getPhotoItvMs());
				jo.put("PreRecVideoSec", mStateBean.getMotionDetectList().get(i)
						.getPreRecVideoSec());
				jo.put("RecVideoDurSec", mStateBean.getMotionDetectList().get(i)
						.getRecVideoDurSec());
				jo.put("LocalPhoto", mStateBean.getMotionDetectList().get(i)
						.isLocalPhoto());
				jo.put("LocalVideo", mStateBean.getMotionDetectList().get(i)
						.isLocalVideo());
				jo.put("CloudPhoto", mStateBean.getMotionDetectList().get(i)
						.isCloudPhoto());
				jo.put("CloudVideo", mStateBean.getMotionDetectList().get(i)
						.isCloudVideo());
				jo.put("IsAllTheTime", mStateBean.getMotionDetectList().get(i)
						.isAllTheTime());

				// Builds each channel's schedule array the same way the VideoRecordOpt overload
				// does, but through getArmtime.
				JSONArray array = new JSONArray();
				for (int j = 0; j < mStateBean.getMotionDetectList().get(i)
						.getArmtime().size(); j++) {
					JSONObject joarmtime = new JSONObject();
					joarmtime.put("WeekDay", mStateBean.getMotionDetectList()
							.get(i).getArmtime().get(j).getWeekDay());
					joarmtime.put("IsEnable", mStateBean.getMotionDetectList()
							.get(i).getArmtime().get(j).isEnable());
					joarmtime.put("StartTime", mStateBean.getMotionDetectList()
							.get(i).getArmtime().get(j).getStartTime());
					joarmtime.put("EndTime", mStateBean.getMotionDetectList()
							.get(i).getArmtime().get(j).getEndTime());
					array.put(joarmtime);
				}
				jo.put("ArmTime", array);
				arrayList.put(jo);
			}
			stateJo.put("MotionDetectList", arrayList);
			alljo.put("MotionDetectOpt", stateJo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ULog.v("send", "joall.toString()):" + alljo.toString());
		return new RC4_Base64_encode_decode().encode3(alljo.toString(),
				"GLOPT" + GID);
	}

	/**
	 * Returns the inner "VideoRecordOpt" object serialized again as plain JSON, without converting
	 * it to a bean. It returns null if the decoded text is not JSON or lacks that key.
	 */
	public String getPartForPlaneRecordJson(byte[] msgvalue, String GID) {
		// Uses the platform default charset to turn the received bytes into the text passed to
		// decode3.
		String value = new String(msgvalue);

		value = new RC4_Base64_encode_decode().decode3(value, "GLOPT" + GID);

		try {
			JSONObject allJo = new JSONObject(value);
			JSONObject stateJo = allJo.getJSONObject("VideoRecordOpt");
			return stateJo.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Top-level and per-channel fields are read with getBoolean, getInt or getJSONArray, so one
	 * missing or mistyped value sends the whole parse to the catch, and the method returns null.
	 * Only IsEnable, StartTime and EndTime inside ArmTime fall back to defaults.
	 */
	public VideoRecordOpt getVideoRecordOpt(byte[] msgvalue, String GID) {
		String value = new String(msgvalue);

		value = new RC4_Base64_encode_decode().decode3(value, "GLOPT" + GID);

		try {
			JSONObject allJo = new JSONObject(value);
			JSONObject stateJo = allJo.getJSONObject("VideoRecordOpt");
			VideoRecordOpt VideoRecordOpt = new VideoRecordOpt();
			VideoRecordOpt.setVideoRecClose(stateJo.getBoolean("VideoRecClose"));

			JSONArray arrayEvent = stateJo.getJSONArray("VideoRecordList");
			List<VideoRecordList> list_motionlist = new ArrayList<VideoRecordList>();
			for (int i = 0; i < arrayEvent.length(); i++) {
				VideoRecordList VideoRecordList = new VideoRecordList();
				JSONObject itemEvent = arrayEvent.getJSONObject(i);
				VideoRecordList.setChannel(itemEvent.getInt("Channel"));
				VideoRecordList.setChannelOpen(itemEvent
						.getBoolean("ChannelOpen"));
				VideoRecordList.setStreamLv1(itemEvent.getInt("StreamLvl"));
				VideoRecordList.setIsAllTheTime(itemEvent
						.getBoolean("IsAllTheTime"));

				JSONArray arrayArmtime = itemEvent.getJSONArray("ArmTime");
				List<ArmTime> Armtime = new ArrayList<ArmTime>();
				for (int j = 0; j < arrayArmtime.length(); j++) {
					JSONObject itemArmtime = arrayArmtime.getJSONObject(j);
					ArmTime armtime = new ArmTime();
					// WeekDay is read strictly; an ArmTime entry without it makes the whole result
					// null.
					armtime.setWeekDay(itemArmtime.getString("WeekDay"));
					armtime.setEnable(getsonTarget(itemArmtime, "IsEnable"));
					armtime.setStartTime(getsonTargetString(itemArmtime,
							"StartTime"));
					armtime.setEndTime(getsonTargetString(itemArmtime, "EndTime"));
					Armtime.add(armtime);
				}
				VideoRecordList.setArmTime(Armtime);
				list_motionlist.add(VideoRecordList);
			}
			VideoRecordOpt.setVideoRecordList(list_motionlist);
			ULog.v("test", "我是解析出来的：" + VideoRecordOpt);
			return VideoRecordOpt;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Returns false when the key is absent or its value cannot be read as a boolean, so missing
	 * flags read as disabled rather than aborting the parse.
	 */
	public boolean getsonTarget(JSONObject jso, String key) {

		try {

			return jso.getBoolean(key);

		} catch (Exception e) {

			return false;
		}
	}

	/**
	 * Returns an empty string when the key is absent or getString throws, letting a schedule entry
	 * without times still be parsed.
	 */
	public String getsonTargetString(JSONObject jso, String key) {

		try {

			return jso.getString(key);

		} catch (Exception e) {

			return "";
		}
	}
	/**
	 * Mirrors getVideoRecordOpt for motion settings. MDetectClose is lenient and defaults to
	 * false, while every per-channel field other than the ArmTime extras is required.
	 */
	public MotionDetectOpt getMotionDetectOpt(byte[] msgvalue, String GID) {
		String value = new String(msgvalue);

		value = new RC4_Base64_encode_decode().decode3(value, "GLOPT" + GID);
		ULog.v("test", "i am from ioctrl:---->" + value);

		try {
			JSONObject allJo = new JSONObject(value);
			JSONObject stateJo = allJo.getJSONObject("MotionDetectOpt");
			MotionDetectOpt MotionDetectOpt = new MotionDetectOpt();
			MotionDetectOpt.setMDetectClose(getsonTarget(stateJo, "MDetectClose"));

			JSONArray arrayEvent = stateJo.getJSONArray("MotionDetectList");
			List<MotionDetectList> list_motionlist = new ArrayList<MotionDetectList>();
			for (int i = 0; i < arrayEvent.length(); i++) {
				MotionDetectList MotionDetectList = new MotionDetectList();
				JSONObject itemEvent = arrayEvent.getJSONObject(i);
				MotionDetectList.setChannel(itemEvent.getInt("Channel"));
				MotionDetectList.setChannelOpen(itemEvent
						.getBoolean("ChannelOpen"));
				MotionDetectList.setEnablePush(itemEvent
						.getBoolean("EnablePush"));
				MotionDetectList.setSensitivity(itemEvent.getInt("Sensitivity"));
				MotionDetectList.setPhotoNum(itemEvent.getInt("PhotoNum"));
				MotionDetectList.setPhotoItvMs(itemEvent.getInt("PhotoItvMs"));
				MotionDetectList.setPreRecVideoSec(itemEvent
						.getInt("PreRecVideoSec"));
				MotionDetectList.setRecVideoDurSec(itemEvent
						.getInt("RecVideoDurSec"));
				MotionDetectList.setLocalPhoto(itemEvent.getBoolean("LocalPhoto"));
				MotionDetectList.setLocalVideo(itemEvent
						.getBoolean("LocalVideo"));
				MotionDetectList
						.setCloudPhoto(itemEvent.getBoolean("CloudPhoto"));
				MotionDetectList
						.setCloudVideo(itemEvent.getBoolean("CloudVideo"));
				MotionDetectList.setAllTheTime(itemEvent
						.getBoolean("IsAllTheTime"));

				JSONArray arrayArmtime = itemEvent.getJSONArray("ArmTime");
				List<ArmTime> Armtime = new ArrayList<ArmTime>();
				for (int j = 0; j < arrayArmtime.length(); j++) {
					JSONObject itemArmtime = arrayArmtime.getJSONObject(j);
					ArmTime armtime = new ArmTime();
					armtime.setWeekDay(itemArmtime.getString("WeekDay"));
					armtime.setEnable(getsonTarget(itemArmtime, "IsEnable"));
					armtime.setStartTime(getsonTargetString(itemArmtime, "StartTime"));
					armtime.setEndTime(getsonTargetString(itemArmtime, "EndTime"));
					Armtime.add(armtime);
				}
				MotionDetectList.setArmtime(Armtime);
				list_motionlist.add(MotionDetectList);
			}
			MotionDetectOpt.setMotionDetectList(list_motionlist);
			ULog.v("test", "我是解析出来的：" + MotionDetectOpt);
			return MotionDetectOpt;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds a request with both "MotionDetectReq" and "VideoRecordReq", each with "Channels" set
	 * to the literal text "uint8_t" rather than a number.
	 */
	public String getmotionJsonStr(String GID) {
		JSONObject jo = new JSONObject();
		try {
			JSONObject jo_motion = new JSONObject();
			jo_motion.put("Channels", "uint8_t");
			jo.put("MotionDetectReq", jo_motion);
			JSONObject jo_video = new JSONObject();
			jo_video.put("Channels", "uint8_t");
			jo.put("VideoRecordReq", jo_video);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new RC4_Base64_encode_decode().encode3(jo.toString(), "GLOPT"
				+ GID);
	}

	/**
	 * Requests only "VideoRecordReq" and sends the argument minus one; for example, Channels 1
	 * puts 0 in the payload.
	 */
	public String getmotionJsonStr(String GID, int Channels) {
		JSONObject jo = new JSONObject();
		try {
			JSONObject jo_video = new JSONObject();
			jo_video.put("Channels", Channels - 1);
			jo.put("VideoRecordReq", jo_video);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new RC4_Base64_encode_decode().encode3(jo.toString(), "GLOPT"
				+ GID);
	}

}

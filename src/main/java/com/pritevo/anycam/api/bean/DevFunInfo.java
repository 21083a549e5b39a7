/*
 * Holds one device's capability flags, mapped by the xUtils database annotations to a table keyed
 * by the device number, and can be serialized. Many getters do more than read a field: when the
 * JSON text in description contains the key's name, they parse description and write a derived
 * value back into the field before returning it. So a value set through a setter survives only
 * until the next getter call that finds its key in description. Getters for the other fields, and
 * the DevCAP bit tests, return stored values without parsing. Because each parsing getter re-reads
 * description on every call, setDescription changes what they return from then on.
 */
package com.pritevo.anycam.api.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

import org.json.JSONObject;

@Table
public class DevFunInfo implements Serializable{
	/**
	 * Primary key column. Besides identifying the row, getNoVideo reads its prefix, so a null
	 * devno sends getNoVideo into its catch block and makes it return 0.
	 */
	@Id
	@Column(column = "devno")
	protected String devno;// 设备编号

	/**
	 * Plain stored value; no getter derives it from description.
	 */
	@Column(column = "ProductType")
	private int ProductType;// 产品类型(0：IPC,1:NVR,2:DVR,3:门铃，4机器人）

	@Column(column = "StreamingClass")
	private int StreamingClass;// 码流类型：0：P2P，1：256k平台p2p等等

	@Column(column = "VideoEncoderType")
	private int VideoEncoderType;// Video编码类型，0旧版//老设备都走这
																// 1--新版//目前暂定新设备，这里为1

	@Column(column = "EchoCancel")
	private int EchoCancel = -1;// 回音消除 1支持，0不支持

	@Column(column = "Battery")
	private int Battery;// 是否有电池 1有，0无

	@Column(column = "Panorama")
	private int Panorama;// 是否支持全景，1支持，0不支持

	@Column(column = "FishEye")
	private int FishEye;// 是否支持鱼眼， 1支持，0不支持

	@Column(column = "PlaybackByFileorTime")
	private int PlaybackByFileorTime;// 1：回放时通过File，0：回放时通过Time,默认为0

	@Column(column = "PTZ")
	private int PTZ;// 是否支持云台，1支持，0不支持

	@Column(column = "SDCard")
	private int SDCard;// 是否有SD卡， 1:有，0：无

	/**
	 * Stored as text rather than a number, and starts as an empty string instead of null.
	 */
	@Column(column = "Channels")
	private String Channels = "";// 通道数

	/**
	 * Starts as an empty string; getPanoData returns it as stored and never parses it.
	 */
	@Column(column = "PanoData")
	private String PanoData = "";// 当有全景时，此值有效 以json串形式存在

	@Column(column = "PanoModelVersion")
	private String PanoModelVersion;// 全景版本

	@Column(column = "SDKVersion")
	private String SDKVersion = "";// 版本号

	@Column(column = "AutoScan")
	private int AutoScan = -1;// 自动扫图,1支持，0不支持

	@Column(column = "VolumeOut")
	private int VolumeOut = -1;// 声音输出,1支持，0不支持

	@Column(column = "PowerMode")
	private int PowerMode = -1;// 省电模式,1支持，0不支持

	/**
	 * Starts at 0 rather than -1, so getCloudAI reports no presets when description has no CloudAI
	 * key. When the key is present it holds the parsed count, not just 1 or 0.
	 */
	@Column(column = "CloudAI")
	private int CloudAI = 0;// 支持多少个智能预置位，0---不支持

	@Column(column = "OsdInfo")
	private int OsdInfo = -1;// OsdInfo,1支持，0不支持

	@Column(column = "Streetlight")
	private int Streetlight = -1;// Streetlight,1支持，0不支持

	@Column(column = "Bluetooth")
	private int Bluetooth = -1;// Bluetooth,1支持，0不支持

	/**
	 * JSON text that every parsing getter reads. It starts as an empty string so that indexOf
	 * works on a new instance. If it is set to null, each parsing getter throws
	 * NullPointerException from its indexOf call, which runs before the try block.
	 */
	@Column(column = "description")
	private String description = "";// 具体描述

	@Column(column = "WarningLamp")
	private int WarningLamp = -1;// 隐私模式,1支持，0不支持

	@Column(column = "Full_Duplex")
	private int Full_Duplex = -1;// 全双工,1支持，0不支持

	/**
	 * The stored value can be a product of format codes, e.g. 640X360 and 320X160 give 1 × 2 = 2.
	 * getMainFormatSwitch only yields 1 or 0 when it reads description, so a 2 read from there
	 * becomes 0.
	 */
	@Column(column = "MainFormatSwitch")
	private int MainFormatSwitch = -1;// 分辨率类型;1:640X360,2:320X160,3:320X640;若支持多种情况乘以相应倍数。例如支持640X360,320X160就是1X2=2

	@Column(column = "LightBrightness")
	private int LightBrightness = -1;// 光线亮度,1支持，0不支持

	@Column(column = "TmpHum")
	private int TmpHum = -1;// 温湿度,1支持，0不支持

	@Column(column = "HCAF")
	private int HCAF = -1;// 海康新的自动对焦,1支持，0不支持

	@Column(column = "humantrace")
	private int humantrace = -1;// 自动跟踪,1支持，0不支持

	@Column(column = "TLE4G")
	private int TLE4G = -1;// 4G模块,1支持，0不支持

	@Column(column = "EmergencyLamp")
	private int EmergencyLamp = -1;// 应急灯,1支持，0不支持

	@Column(column = "Bomb")
	private int Bomb = -1;// 拆包,1支持，0不支持

	@Column(column = "AF")
	private int AF = -1;// 电动自动对焦,1支持，0不支持

	@Column(column = "RecordDayList")
	private int RecordDayList = -1;// 硬盘某天录像列表

	@Column(column = "HCPtzPreset")
	private int HCPtzPreset = -1;// 海康的预置位，1支持，0不支持

	@Column(column = "NoVideo")
	private int NoVideo = -1;// 无媒体 1无足，0支持

	@Column(column = "AliCloud")
	private int AliCloud = -1;// TF卡云存 1无足，0支持

	@Column(column = "SensorSwitch")
	private int SensorSwitch = -1;// 支持鱼眼抗闪烁和传感器抗闪烁切换 1支持，0不支持

	@Column(column = "SensorZoom")
	private int SensorZoom = -1;// 支持传感器局部放大 1支持，0不支持

	@Column(column = "EXPTZ")
	private int EXPTZ = -1;// 是否支持扩展云台控制;0：不支持，1：支持，具体请参考文档

	@Column(column = "VolumeIn")
	private int VolumeIn = -1;// 声音输入;1支持，0不支持

	@Column(column = "HintTone")
	private int HintTone = -1;// 自带提示音,1支持，0不支持

	@Column(column = "DualChanPTZ")
	private int DualChanPTZ = -1;// 双镜头云台,1支持，0不支持

	@Column(column = "Bulb")
	private int Bulb = -1;// 灯泡,1支持，0不支持

	@Column(column = "DualChanEXPTZ")
	private int DualChanEXPTZ = -1;// 双镜头扩展云台,1支持，0不支持

	@Column(column = "ScreenStream")
	private int ScreenStream = -1;// 出画流,1支持，0不支持

	@Column(column = "ScreenMjpegStream")
	private int ScreenMjpegStream = -1;// Mjpeg出画流,1支持，0不支持

	/**
	 * Same product encoding as MainFormatSwitch, and getMultiChannelSwitch likewise reduces a
	 * value read from description to 1 or 0.
	 */
	@Column(column = "MultiChannelSwitch")
	private int MultiChannelSwitch = -1;// 副码流切换:1-640X360,2-320X160,3-320X640;若支持多种情况乘以相应倍数

	@Column(column = "netled")
	private int netled = -1;// 网络灯,1支持，0不支持

	/**
	 * Starts at 0 rather than -1, so getPTZMode returns 0 until description or a setter supplies
	 * another value.
	 */
	@Column(column = "PTZMode")
	private int PTZMode = 0;// PTZMode,1支持，0不支持

	@Column(column = "AlarmClock")
	private int AlarmClock = -1;// AlarmClock,1支持，0不支持

	@Column(column = "APPChannels")
	private int APPChannels = -1;// APPChannels,具体参照APP通道数说明

	@Column(column = "BlackLight")
	private int BlackLight = -1;// 黑光,1支持，0不支持

	@Column(column = "SenorChannelNum")
	private int SenorChannelNum = -1;// 传感器个数

	@Column(column = "NewStreetLight")
	private int NewStreetLight = -1;// NewStreetLight,1支持，0不支持

	@Column(column = "ScreenWidth")
	private int ScreenWidth = -1;// ScreenWidth,具体定义

	@Column(column = "ScreenHeight")
	private int ScreenHeight = -1;// ScreenHeight,具体定义

	@Column(column = "ViseStyle")
	private int ViseStyle = -1;// ViseStyle:0采用I420编码，1采用Nv12编码，默认为1，后续有更多编码方式可在此叠加

	@Column(column = "StreamSwitchEnable")
	private int StreamSwitchEnable = -1;//码流切换控制 0 全部 1 码流切换

	/**
	 * Bit field tested bit by bit: bit 0 (0x1) by isHaveFallDown and bit 4 (0x10) by
	 * isHaveNewAlarmClock. It is never parsed from description.
	 */
	@Column(column = "DevCAP")
	private int DevCAP = 0;// DevCAP,1支持，0不支持,第一位：摔倒检测 第五位:新闹钟

	/**
	 * Starts at 0 and is only read or written as stored.
	 */
	@Column(column = "PTZPointDisable")
	private int PTZPointDisable = 0;// 点击屏幕开关

	public int getAliCloud() {
		return AliCloud;
	}

	public void setAliCloud(int aliCloud) {
		AliCloud = aliCloud;
	}

	/**
	 * Sets AdvanceCfg from description only when the key text is present. Then JSON value 1 gives
	 * 1, any other integer gives 0, and a parse or type failure gives 0. Example: {"AdvanceCfg":1}
	 * gives 1, {"AdvanceCfg":2} gives 0, and malformed text gives 0. When the key text is absent
	 * the field is left as is, so a setter value or the initial -1 comes back.
	 */
	public int getAdvanceCfg() {
		// This plain substring test decides whether to parse at all. A key name that merely
		// appears inside another key or a value also passes it; JSONObject then fails to find the
		// key and the catch block applies.
		if (description.indexOf("AdvanceCfg") != -1) {
			try {
				JSONObject json = new JSONObject(description);
				if (json.getInt("AdvanceCfg") == 1) {
					AdvanceCfg = 1;
				} else {
					AdvanceCfg = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				AdvanceCfg = 0;
			}
		}

		return AdvanceCfg;
	}

	public void setAdvanceCfg(int advanceCfg) {
		AdvanceCfg = advanceCfg;
	}

	/**
	 * Declared after its accessors, which has no effect in Java. It is -1 until getAdvanceCfg
	 * finds the key or setAdvanceCfg is called.
	 */
	@Column(column = "AdvanceCfg")
	private int AdvanceCfg = -1;// AdvanceCfg,1支持，0不支持

	public int getNetled() {
		// Same derivation as getAdvanceCfg: only an integer 1 under "netled" gives 1, and any
		// other value or failure gives 0.
		if (description.indexOf("netled") != -1) {
			try {
				JSONObject json = new JSONObject(description);
				if (json.getInt("netled") == 1) {
					netled = 1;
				} else {
					netled = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				netled = 0;
			}
		}
		return netled;
	}

	public void setNetled(int netled) {
		this.netled = netled;
	}

	/**
	 * Derives TLE4G from description in the same way: integer 1 gives 1, anything else or a
	 * failure gives 0, and an absent key leaves the field unchanged.
	 */
	public int getTLE4G() {
		if (description.indexOf("TLE4G") != -1) {
			try {
				JSONObject json = new JSONObject(description);
				if (json.getInt("TLE4G") == 1) {
					TLE4G = 1;
				} else {
					TLE4G = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				TLE4G = 0;
			}
		}
		return TLE4G;
	}

	public void setTLE4G(int tLE4G) {
		TLE4G = tLE4G;
	}

	/**
	 * Same integer-equals-1 derivation as getTLE4G, applied to the "humantrace" key.
	 */
	public int getHumantrace() {
		if (description.indexOf("humantrace") != -1) {
			try {
				JSONObject json = new JSONObject(description);
				if (json.getInt("humantrace") == 1) {
					humantrace = 1;
				} else {
					humantrace = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				humantrace = 0;
			}
		}
		return humantrace;
	}

	public void setHumantrace(int humantrace) {
		this.humantrace = humantrace;
	}

	/**
	 * Returns the stored value even if description has a Bomb key, because this getter does not
	 * parse.
	 */
	public int getBomb() {
		return Bomb;
	}

	public void setBomb(int bomb) {
		Bomb = bomb;
	}

	/**
	 * The field has no initializer, so it is 0 until derived or set. A description without the key
	 * therefore yields 0, and only an integer 1 under the key yields 1.
	 */
	public int getPlaybackByFileorTime() {
		if (description.indexOf("PlaybackByFileorTime") != -1) {
			try {
				JSONObject json = new JSONObject(description);
				if (json.getInt("PlaybackByFileorTime") == 1) {
					PlaybackByFileorTime = 1;
				} else {
					PlaybackByFileorTime = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				PlaybackByFileorTime = 0;
			}
		}
		return PlaybackByFileorTime;
	}

	public void setPlaybackByFileorTime(int playbackByFileorTime) {
		PlaybackByFileorTime = playbackByFileorTime;
	}

	/**
	 * Plain stored value; only setAF changes it.
	 */
	public int getAF() {
		return AF;
	}

	public void setAF(int aF) {
		AF = aF;
	}

	/**
	 * Same integer-equals-1 derivation as getAdvanceCfg, under the "Bulb" key.
	 */
	public int getBulb() {
		if (description.indexOf("Bulb") != -1) {
			try {
				JSONObject json = new JSONObject(description);
				if (json.getInt("Bulb") == 1) {
					Bulb = 1;
				} else {
					Bulb = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Bulb = 0;
			}
		}

		return Bulb;
	}

	public void setBulb(int bulb) {
		Bulb = bulb;
	}

	public String getPanoModelVersion() {
		return PanoModelVersion;
	}

	public void setPanoModelVersion(String panoModelVersion) {
	}

	public String getChannels() {
		return Channels;
	}

	public void setChannels(String channels) {
		Channels = channels;
	}

	public String getSDKVersion() {
		return SDKVersion;
	}

	public void setSDKVersion(String sDKVersion) {
		SDKVersion = sDKVersion;
	}

	public String getDevno() {
		return devno;
	}

	public void setDevno(String devno) {
		this.devno = devno;
	}

	public int getSDCard() {
		return SDCard;
	}

	public void setSDCard(int sDCard) {
		SDCard = sDCard;
	}

	public int getPTZ() {
		// The substring test also matches "PTZMode", "EXPTZ" or "DualChanPTZ". A description
		// holding only one of those makes getInt("PTZ") throw, and PTZ becomes 0.
		if (description.indexOf("PTZ") != -1) {
			try {
				JSONObject json = new JSONObject(description);
				// Unlike the getters that compare with 1, any positive value counts as supported:
				// 2 gives 1, while 0 or -1 gives 0.
				if (json.getInt("PTZ") <= 0) {
					PTZ = 0;
				} else {
					PTZ = 1;
				}
			} catch (Exception e) {
				e.printStackTrace();
				PTZ = 0;
			}
		}
		return PTZ;
	}

	public void setPTZ(int pTZ) {
		PTZ = pTZ;
	}

	/**
	 * Reads the value through getString and gives 1 only when it equals "1". The catch block does
	 * not reset the field, so a failed parse keeps the previous value (0 on a new instance, since
	 * the field has no initializer).
	 */
	public int getFishEye() {
		if (description.indexOf("FishEye") != -1) {
			try {
				JSONObject json = new JSONObject(description);
				if (json.getString("FishEye").equalsIgnoreCase("1")) {
					FishEye = 1;
				} else {
					FishEye = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return FishEye;
	}

	public void setFishEye(int fishEye) {
		FishEye = fishEye;
	}

	/**
	 * Plain stored value, not derived from description.
	 */
	public int getPanorama() {
		return Panorama;
	}

	public void setPanorama(int panorama) {
		Panorama = panorama;
	}

	public int getProductType() {
		return ProductType;
	}

	public void setProductType(int productType) {
		ProductType = productType;
	}

	public int getBattery() {
		return Battery;
	}

	public void setBattery(int battery) {
		Battery = battery;
	}

	public int getStreamingClass() {
		return StreamingClass;
	}

	public void setStreamingClass(int streamingClass) {
		StreamingClass = streamingClass;
	}

	public int getVideoEncoderType() {
		return VideoEncoderType;
	}

	public void setVideoEncoderType(int videoEncoderType) {
		VideoEncoderType = videoEncoderType;
	}

	/**
	 * Returned as stored; starts at -1 until setEchoCancel is called.
	 */
	public int getEchoCancel() {
		return EchoCancel;
	}

	public void setEchoCancel(int echoCancel) {
		EchoCancel = echoCancel;
	}

	public String getPanoData() {
		return PanoData;
	}

	public void setPanoData(String panoData) {
		PanoData = panoData;
	}

	/**
	 * Integer-equals-1 derivation like getAdvanceCfg, under the "AutoScan" key; a failure gives 0.
	 */
	public int getAutoScan() {
		if (description.indexOf("AutoScan") != -1) {
			try {
				JSONObject json = new JSONObject(description);
				if (json.getInt("AutoScan") == 1) {
					AutoScan = 1;
				} else {
					AutoScan = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				AutoScan = 0;
			}
		}
		return AutoScan;
	}

	public void setAutoScan(int autoScan) {
		AutoScan = autoScan;
	}

	/**
	 * Integer-equals-1 derivation under the "VolumeOut" key; a failure gives 0.
	 */
	public int getVolumeOut() {
		if (description.indexOf("VolumeOut") != -1) {
			try {
				JSONObject json = new JSONObject(description);
				if (json.getInt("VolumeOut") == 1) {
					VolumeOut = 1;
				} else {
					VolumeOut = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				VolumeOut = 0;
			}
		}
		return VolumeOut;
	}

	public void setVolumeOut(int volumeOut) {
		VolumeOut = volumeOut;
	}

	/**
	 * Compares the getString value with "1". Its catch block leaves the field unchanged, so after
	 * a failed parse it can still return -1 or an earlier value.
	 */
	public int getPowerMode() {
		if (description.indexOf("PowerMode") != -1) {
			try {
				JSONObject json = new JSONObject(description);
				if (json.getString("PowerMode").equalsIgnoreCase("1")) {
					PowerMode = 1;
				} else {
					PowerMode = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return PowerMode;
	}

	public void setPowerMode(int powerMode) {
		PowerMode = powerMode;
	}

	/**
	 * Unlike the flag getters, this keeps the numeric count: "4" under CloudAI sets the field to
	 * 4.
	 */
	public int getCloudAI() {
		if (description.indexOf("CloudAI") != -1) {
			try {
				JSONObject json = new JSONObject(description);
				// A value that parseInt rejects throws NumberFormatException, which the catch
				// block absorbs, leaving the previous count (0 on a new instance).
				CloudAI = Integer.parseInt(json.getString("CloudAI"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return CloudAI;
	}

	public void setCloudAI(int cloudAI) {
		CloudAI = cloudAI;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Replacing description changes what every parsing getter returns on its next call. Fields set
	 * earlier through setters are overwritten on that call for each key the new text contains.
	 */
	public void setDescription(String desc) {
		description = desc;
	}

	/**
	 * String-equals-"1" derivation: only a value read as "1" gives 1, any other value gives 0, and
	 * a parse failure gives 0. The same shape repeats in the getters below that call getString.
	 */
	public int getOsdInfo() {
		if (description.indexOf("OsdInfo") != -1) {
			try {
				JSONObject json = new JSONObject(description);
				if (json.getString("OsdInfo").equalsIgnoreCase("1")) {
					OsdInfo = 1;
				} else {
					OsdInfo = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				OsdInfo = 0;
			}
		}
		return OsdInfo;
	}

	public void setOsdInfo(int osdInfo) {
		OsdInfo = osdInfo;
	}

	/**
	 * Substring test is case-sensitive, so the "NewStreetLight" key does not trigger it; the value
	 * is then derived as in getOsdInfo.
	 */
	public int getStreetlight() {
		if (description.indexOf("Streetlight") != -1) {
			try {
				JSONObject json = new JSONObject(description);
				if (json.getString("Streetlight").equalsIgnoreCase("1")) {
					Streetlight = 1;
				} else {
					Streetlight = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Streetlight = 0;
			}
		}
		return Streetlight;
	}

	public void setStreetlight(int streetlight) {
		Streetlight = streetlight;
	}

	public int getBluetooth() {
		if (description.indexOf("Bluetooth") != -1) {
			try {
				JSONObject json = new JSONObject(description);
				if (json.getString("Bluetooth").equalsIgnoreCase("1")) {
					Bluetooth = 1;
				} else {
					Bluetooth = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Bluetooth = 0;
			}
		}
		return Bluetooth;
	}

	public void setBluetooth(int bluetooth) {
		Bluetooth = bluetooth;
	}

	public int getWarningLamp() {
		if (description.indexOf("WarningLamp") != -1) {
			try {
				JSONObject json = new JSONObject(description);
				if (json.getString("WarningLamp").equalsIgnoreCase("1")) {
					WarningLamp = 1;
				} else {
					WarningLamp = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				WarningLamp = 0;
			}
		}
		return WarningLamp;
	}

	public void setWarningLamp(int warningLamp) {
		WarningLamp = warningLamp;
	}

	public int getFull_Duplex() {
		if (description.indexOf("Full_Duplex") != -1) {
			try {
				JSONObject json = new JSONObject(description);
				if (json.getString("Full_Duplex").equalsIgnoreCase("1")) {
					Full_Duplex = 1;
				} else {
					Full_Duplex = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Full_Duplex = 0;
			}
		}
		return Full_Duplex;
	}

	public void setFull_Duplex(int full_Duplex) {
		Full_Duplex = full_Duplex;
	}

	/**
	 * Reduces the value to 1 or 0 as described at the field. Like getPowerMode, its catch block
	 * keeps the previous value rather than setting 0.
	 */
	public int getMainFormatSwitch() {
		if (description.indexOf("MainFormatSwitch") != -1) {
			try {
				JSONObject json = new JSONObject(description);
				if (json.getString("MainFormatSwitch").equalsIgnoreCase("1")) {
					MainFormatSwitch = 1;
				} else {
					MainFormatSwitch = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return MainFormatSwitch;
	}

	public void setMainFormatSwitch(int mainFormatSwitch) {
		MainFormatSwitch = mainFormatSwitch;
	}

	public int getLightBrightness() {
		if (description.indexOf("LightBrightness") != -1) {
			try {
				JSONObject json = new JSONObject(description);
				if (json.getString("LightBrightness").equalsIgnoreCase("1")) {
					LightBrightness = 1;
				} else {
					LightBrightness = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				LightBrightness = 0;
			}
		}
		return LightBrightness;
	}

	public void setLightBrightness(int lightBrightness) {
		LightBrightness = lightBrightness;
	}

	public int getTmpHum() {
		if (description.indexOf("TmpHum") != -1) {
			try {
				JSONObject json = new JSONObject(description);
				if (json.getString("TmpHum").equalsIgnoreCase("1")) {
					TmpHum = 1;
				} else {
					TmpHum = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				TmpHum = 0;
			}
		}
		return TmpHum;
	}

	public void setTmpHum(int tmpHum) {
		TmpHum = tmpHum;
	}

	public int getHCAF() {
		if (description.indexOf("HCAF") != -1) {
			try {
				JSONObject json = new JSONObject(description);
				if (json.getString("HCAF").equalsIgnoreCase("1")) {
					HCAF = 1;
				} else {
					HCAF = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				HCAF = 0;
			}
		}
		return HCAF;
	}

	public void setHCAF(int hCAF) {
		HCAF = hCAF;
	}

	public int getEmergencyLamp() {
		if (description.indexOf("EmergencyLamp") != -1) {
			try {
				JSONObject json = new JSONObject(description);
				if (json.getString("EmergencyLamp").equalsIgnoreCase("1")) {
					EmergencyLamp = 1;
				} else {
					EmergencyLamp = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				EmergencyLamp = 0;
			}
		}

		return EmergencyLamp;
	}

	public void setEmergencyLamp(int emergencyLamp) {
		EmergencyLamp = emergencyLamp;
	}

	public int getRecordDayList() {
		if (description.indexOf("RecordDayList") != -1) {
			try {
				JSONObject json = new JSONObject(description);
				if (json.getString("RecordDayList").equalsIgnoreCase("1")) {
					RecordDayList = 1;
				} else {
					RecordDayList = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				RecordDayList = 0;
			}
		}
		return RecordDayList;
	}

	public void setRecordDayList(int recordDayList) {
		RecordDayList = recordDayList;
	}

	public int getHCPtzPreset() {
		if (description.indexOf("HCPtzPreset") != -1) {
			try {
				JSONObject json = new JSONObject(description);
				if (json.getString("HCPtzPreset").equalsIgnoreCase("1")) {
					HCPtzPreset = 1;
				} else {
					HCPtzPreset = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				HCPtzPreset = 0;
			}
		}
		return HCPtzPreset;
	}

	public void setHCPtzPreset(int hCPtzPreset) {
		HCPtzPreset = hCPtzPreset;
	}

	/**
	 * Derives NoVideo from description with an extra rule for devices whose number starts with
	 * "61".
	 */
	public int getNoVideo() {
		if (description.indexOf("NoVideo") != -1) {
			try {
				JSONObject json = new JSONObject(description);
				if (json.getString("NoVideo").equalsIgnoreCase("1")) {
					NoVideo = 1;
				} else {
					NoVideo = 0;
					// For a value other than "1", a device number starting with "61" still gives
					// 1. Example: {"NoVideo":"0"} with devno "6112" gives 1, while with devno
					// "6212" it gives 0. A null devno throws here, and the catch block sets 0.
					if (devno.startsWith("61")) {// 设备号以61开头时一律置为1
						NoVideo = 1;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				NoVideo = 0;
			}
		}
		return NoVideo;
	}

	public void setNoVideo(int noVideo) {
		NoVideo = noVideo;
	}

	public int getDualChanPTZ() {
		if (description.indexOf("DualChanPTZ") != -1) {
			try {
				JSONObject json = new JSONObject(description);
				if (json.getString("DualChanPTZ").equalsIgnoreCase("1")) {
					DualChanPTZ = 1;
				} else {
					DualChanPTZ = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				DualChanPTZ = 0;
			}
		}
		return DualChanPTZ;
	}

	public void setDualChanPTZ(int dualChanPTZ) {
		DualChanPTZ = dualChanPTZ;
	}

	public int getSensorSwitch() {
		if (description.indexOf("SensorSwitch") != -1) {
			try {
				JSONObject json = new JSONObject(description);
				if (json.getString("SensorSwitch").equalsIgnoreCase("1")) {
					SensorSwitch = 1;
				} else {
					SensorSwitch = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				SensorSwitch = 0;
			}
		}
		return SensorSwitch;
	}

	public void setSensorSwitch(int sensorSwitch) {
		SensorSwitch = sensorSwitch;
	}

	public int getSensorZoom() {
		if (description.indexOf("SensorZoom") != -1) {
			try {
				JSONObject json = new JSONObject(description);
				if (json.getString("SensorZoom").equalsIgnoreCase("1")) {
					SensorZoom = 1;
				} else {
					SensorZoom = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				SensorZoom = 0;
			}
		}
		return SensorZoom;
	}

	public void setSensorZoom(int sensorZoom) {
		SensorZoom = sensorZoom;
	}

	/**
	 * Returns the stored value; unlike getDualChanEXPTZ it never reads description.
	 */
	public int getEXPTZ() {
		return EXPTZ;
	}

	public void setEXPTZ(int eXPTZ) {
		EXPTZ = eXPTZ;
	}

	public int getVolumeIn() {
		if (description.indexOf("VolumeIn") != -1) {
			try {
				JSONObject json = new JSONObject(description);
				if (json.getString("VolumeIn").equalsIgnoreCase("1")) {
					VolumeIn = 1;
				} else {
					VolumeIn = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				VolumeIn = 0;
			}
		}
		return VolumeIn;
	}

	public void setVolumeIn(int volumeIn) {
		VolumeIn = volumeIn;
	}

	public int getHintTone() {
		if (description.indexOf("HintTone") != -1) {
			try {
				JSONObject json = new JSONObject(description);
				if (json.getString("HintTone").equalsIgnoreCase("1")) {
					HintTone = 1;
				} else {
					HintTone = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				HintTone = 0;
			}
		}
		return HintTone;
	}

	public void setHintTone(int hintTone) {
		HintTone = hintTone;
	}

	public int getDualChanEXPTZ() {
		if (description.indexOf("DualChanEXPTZ") != -1) {
			try {
				JSONObject json = new JSONObject(description);
				if (json.getString("DualChanEXPTZ").equalsIgnoreCase("1")) {
					DualChanEXPTZ = 1;
				} else {
					DualChanEXPTZ = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				DualChanEXPTZ = 0;
			}
		}
		return DualChanEXPTZ;
	}

	public void setDualChanEXPTZ(int dualChanEXPTZ) {
		DualChanEXPTZ = dualChanEXPTZ;
	}

	public int getMultiChannelSwitch() {
		if (description.indexOf("MultiChannelSwitch") != -1) {
			try {
				JSONObject json = new JSONObject(description);
				if (json.getString("MultiChannelSwitch").equalsIgnoreCase("1")) {
					MultiChannelSwitch = 1;
				} else {
					MultiChannelSwitch = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				MultiChannelSwitch = 0;
			}
		}
		return MultiChannelSwitch;
	}

	public void setMultiChannelSwitch(int multiChannelSwitch) {
		MultiChannelSwitch = multiChannelSwitch;
	}

	/**
	 * Returns the stored value; only getScreenMjpegStream parses its stream key from description.
	 */
	public int getScreenStream() {
		return ScreenStream;
	}

	public void setScreenStream(int screenStream) {
		ScreenStream = screenStream;
	}

	public int getScreenMjpegStream() {
		if (description.indexOf("ScreenMjpegStream") != -1) {
			try {
				JSONObject json = new JSONObject(description);
				if (json.getString("ScreenMjpegStream").equalsIgnoreCase("1")) {
					ScreenMjpegStream = 1;
				} else {
					ScreenMjpegStream = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				ScreenMjpegStream = 0;
			}
		}
		return ScreenMjpegStream;
	}

	public void setScreenMjpegStream(int screenMjpegStream) {
		ScreenMjpegStream = screenMjpegStream;
	}

	public int getPTZMode() {
		if (description.indexOf("PTZMode") != -1) {
			try {
				JSONObject json = new JSONObject(description);
				if (json.getString("PTZMode").equalsIgnoreCase("1")) {
					PTZMode = 1;
				} else {
					PTZMode = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				PTZMode = 0;
			}
		}
		return PTZMode;
	}

	public void setPTZMode(int pTZMode) {
		PTZMode = pTZMode;
	}

	public int getAlarmClock() {
		if (description.indexOf("AlarmClock") != -1) {
			try {
				JSONObject json = new JSONObject(description);
				if (json.getString("AlarmClock").equalsIgnoreCase("1")) {
					AlarmClock = 1;
				} else {
					AlarmClock = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				AlarmClock = 0;
			}
		}
		return AlarmClock;
	}

	public void setAlarmClock(int alarmClock) {
		AlarmClock = alarmClock;
	}

	/**
	 * Returns a raw count, not a flag. Both branches assign the field, so the initial -1 is never
	 * returned unless the JSON itself holds -1 or a setter value is later read without description
	 * changing. Any setter value is lost on the next call.
	 */
	public int getAPPChannels() {
		if (description.indexOf("APPChannels") != -1) {
			try {
				JSONObject json = new JSONObject(description);
				// Copies the integer as is, e.g. 4 gives 4. A non-integer value throws, which sets
				// 0.
				APPChannels = json.getInt("APPChannels");
			} catch (Exception e) {
				e.printStackTrace();
				APPChannels = 0;
			}

		} else {
			// With no key text in description this resets the field to 0 on every call, so
			// setAPPChannels values are discarded here.
			APPChannels = 0;
		}
		return APPChannels;
	}

	public void setAPPChannels(int aPPChannels) {
		APPChannels = aPPChannels;
	}

	public int getBlackLight() {
		if (description.indexOf("BlackLight") != -1) {
			try {
				JSONObject json = new JSONObject(description);
				if (json.getString("BlackLight").equalsIgnoreCase("1")) {
					BlackLight = 1;
				} else {
					BlackLight = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				BlackLight = 0;
			}
		}
		return BlackLight;
	}

	public void setBlackLight(int blackLight) {
		BlackLight = blackLight;
	}

	/**
	 * This getter and those below, up to getStreamSwitchEnable, return stored values set only
	 * through their setters, with -1 meaning never set.
	 */
	public int getSenorChannelNum() {
		return SenorChannelNum;
	}

	public void setSenorChannelNum(int senorChannelNum) {
		SenorChannelNum = senorChannelNum;
	}

	public int getNewStreetLight() {
		return NewStreetLight;
	}

	public void setNewStreetLight(int newStreetLight) {
		NewStreetLight = newStreetLight;
	}

	public int getScreenWidth() {
		return ScreenWidth;
	}

	public void setScreenWidth(int screenWidth) {
		ScreenWidth = screenWidth;
	}

	public int getScreenHeight() {
		return ScreenHeight;
	}

	public void setScreenHeight(int screenHeight) {
		ScreenHeight = screenHeight;
	}

	public int getViseStyle() {
		return ViseStyle;
	}

	public void setViseStyle(int viseStyle) {
		ViseStyle = viseStyle;
	}

	public int getStreamSwitchEnable() {
		return StreamSwitchEnable;
	}

	public void setStreamSwitchEnable(int streamSwitchEnable) {
		StreamSwitchEnable = streamSwitchEnable;
	}

	/**
	 * Returns the whole bit field; isHaveFallDown and isHaveNewAlarmClock each test one bit of it.
	 */
	public int getDevCAP() {
		return DevCAP;
	}

	public void setDevCAP(int devCAP) {
		DevCAP = devCAP;
	}

	/**
	 * Tests bit 0: DevCAP 1 or 17 gives true, while 16 gives false.
	 */
	public boolean isHaveFallDown() {
		return (DevCAP & 0x1) == 0x1;
	}

	/**
	 * Tests bit 4 (0x10 = 16), the fifth bit. DevCAP 16 or 17 gives true, while 1 gives false.
	 */
	public boolean isHaveNewAlarmClock() {
		return (DevCAP & 0x10) == 0x10;
	}

	/**
	 * Plain stored value; starts at 0.
	 */
	public int getPTZPointDisable() {
		return PTZPointDisable;
	}

	public void setPTZPointDisable(int pTZPointDisable) {
		PTZPointDisable = pTZPointDisable;
	}

}

/*
 * Holds one channel's recording settings as plain mutable fields, with the per-day ArmTime windows
 * kept next to the all-day flag.
 */
package com.pritevo.anycam.api.bean.setting;

import java.util.List;

/**
 * One channel's entry of the device's "VideoRecordList": channel, its switch, stream level,
 * all-day recording and the ArmTime windows.
 */
public class VideoRecordList {

	private int Channel;
	private boolean ChannelOpen;
	private int StreamLvl;
	private boolean IsAllTheTime;
	private List<ArmTime> ArmTime;

	public int getChannel() {
		return Channel;
	}

	public void setChannel(int channel) {
		Channel = channel;
	}

	public boolean isChannelOpen() {
		return ChannelOpen;
	}

	public void setChannelOpen(boolean channelOpen) {
		ChannelOpen = channelOpen;
	}

	/**
	 * The accessor names carry a digit one, getStreamLv1 and setStreamLv1, while the field is
	 * StreamLvl; callers must use these names.
	 */
	public int getStreamLv1() {
		return StreamLvl;
	}

	public void setStreamLv1(int streamLvl) {
		StreamLvl = streamLvl;
	}

	public boolean isIsAllTheTime() {
		return IsAllTheTime;
	}

	public void setIsAllTheTime(boolean isAllTheTime) {
		IsAllTheTime = isAllTheTime;
	}

	public List<ArmTime> getArmTime() {
		return ArmTime;
	}

	/**
	 * Stores the list reference as given, with no copy.
	 */
	public void setArmTime(List<ArmTime> armTime) {
		ArmTime = armTime;
	}
}

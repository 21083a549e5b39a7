package com.pritevo.anycam.api.bean;

import java.util.List;

/**
 * The recording plan of one channel as the device's "VideoRecordOpt" carries it: whether recording
 * is closed, the channel and its switch, the stream level, all-day recording and the weekly
 * WeekDayInfo list, plus the local photo/video choice of the plan screen.
 */
public class MotionDetectInfo {

	private boolean VideoRecClose;
	private int Channel;
	private boolean ChannelOpen;
	private int StreamLvl;
	private boolean IsAllTheTime;
	private boolean LocalPhoto;
	private boolean LocalVideo;
	private List<WeekDayInfo> list;

	public boolean isVideoRecClose() {
		return VideoRecClose;
	}

	public void setVideoRecClose(boolean videoRecClose) {
		VideoRecClose = videoRecClose;
	}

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

	public int getStreamLvl() {
		return StreamLvl;
	}

	public void setStreamLvl(int streamLvl) {
		StreamLvl = streamLvl;
	}

	public boolean isIsAllTheTime() {
		return IsAllTheTime;
	}

	public void setIsAllTheTime(boolean isAllTheTime) {
		IsAllTheTime = isAllTheTime;
	}

	public void setLocalPhoto(boolean localPhoto) {
		LocalPhoto = localPhoto;
	}

	public void setLocalVideo(boolean localVideo) {
		LocalVideo = localVideo;
	}

	public List<WeekDayInfo> getList() {
		return list;
	}

	public void setList(List<WeekDayInfo> list) {
		this.list = list;
	}
}

/*
 * Plain holder for one channel's motion-detection and recording settings, plus a weekly schedule
 * kept as a list of WeekDayInfo2; it has no logic beyond direct field access.
 */
package com.pritevo.anycam.api.bean;

import java.util.List;

public class MotionDetectInfo2 {

	/**
	 * Fields keep their capitalized names, so anything that reads fields by reflection sees
	 * ChannelOpen, Sensitivity and the rest exactly as written. Booleans start false and ints
	 * start at 0 until set.
	 */
	private boolean ChannelOpen;
	private int Channel;
	private boolean EnablePush;
	private int Sensitivity;//移动侦测灵敏度
	private int PhotoNum;
	private int PhotoItvMs;
	private int PreRecVideoSec;
	private int RecVideoDurSe;
	/**
	 * The local and cloud photo and video switches are four independent booleans; nothing here
	 * keeps them consistent with each other or with EnablePush.
	 */
	private boolean LocalPhoto;
	private boolean LocalVideo;
	private boolean CloudPhoto;
	private boolean CloudVideo;
	private boolean IsAllTheTime; //移动侦测是否全天候
	private boolean MDetectClose;
	private boolean VideoRecClose;
	private int StreamLvl;
	/**
	 * Null until setList is called; getList and setList hand over the same list reference without
	 * copying it.
	 */
	private List<WeekDayInfo2> list;
	public int getStreamLvl() {
		return StreamLvl;
	}
	public void setStreamLvl(int streamLvl) {
		StreamLvl = streamLvl;
	}
	public boolean isVideoRecClose() {
		return VideoRecClose;
	}
	public void setVideoRecClose(boolean videoRecClose) {
		VideoRecClose = videoRecClose;
	}
	public List<WeekDayInfo2> getList() {
		return list;
	}
	public void setList(List<WeekDayInfo2> list) {
		this.list = list;
	}
	public boolean isMDetectClose() {
		return MDetectClose;
	}
	public void setMDetectClose(boolean mDetectClose) {
		MDetectClose = mDetectClose;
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
	public boolean isEnablePush() {
		return EnablePush;
	}
	public void setEnablePush(boolean enablePush) {
		EnablePush = enablePush;
	}
	public int getSensitivity() {
		return Sensitivity;
	}
	/**
	 * No range check: any int, including a negative one, is stored as given, and the same holds
	 * for every int setter here.
	 */
	public void setSensitivity(int sensitivity) {
		Sensitivity = sensitivity;
	}
	public int getPhotoNum() {
		return PhotoNum;
	}
	public void setPhotoNum(int photoNum) {
		PhotoNum = photoNum;
	}
	public int getPhotoItvMs() {
		return PhotoItvMs;
	}
	public void setPhotoItvMs(int photoItvMs) {
		PhotoItvMs = photoItvMs;
	}
	public int getPreRecVideoSec() {
		return PreRecVideoSec;
	}
	public void setPreRecVideoSec(int preRecVideoSec) {
		PreRecVideoSec = preRecVideoSec;
	}
	public int getRecVideoDurSe() {
		return RecVideoDurSe;
	}
	public void setRecVideoDurSe(int recVideoDurSe) {
		RecVideoDurSe = recVideoDurSe;
	}
	public boolean isLocalPhoto() {
		return LocalPhoto;
	}
	public void setLocalPhoto(boolean localPhoto) {
		LocalPhoto = localPhoto;
	}
	public boolean isLocalVideo() {
		return LocalVideo;
	}
	public void setLocalVideo(boolean localVideo) {
		LocalVideo = localVideo;
	}
	public boolean isCloudPhoto() {
		return CloudPhoto;
	}
	public void setCloudPhoto(boolean cloudPhoto) {
		CloudPhoto = cloudPhoto;
	}
	public boolean isCloudVideo() {
		return CloudVideo;
	}
	public void setCloudVideo(boolean cloudVideo) {
		CloudVideo = cloudVideo;
	}
	/**
	 * The doubled is-prefix comes from the field name IsAllTheTime; a bean introspector sees the
	 * property as isAllTheTime.
	 */
	public boolean isIsAllTheTime() {
		return IsAllTheTime;
	}
	public void setIsAllTheTime(boolean isAllTheTime) {
		IsAllTheTime = isAllTheTime;
	}
}

/*
 * Holds one channel's motion-detection settings as plain mutable fields. Booleans switch the
 * channel and push and choose where photos and videos are kept, ints carry sensitivity, photo
 * count and timings, and a list of ArmTime entries gives the per-day windows. AllTheTime and the
 * ArmTime windows are separate fields, and nothing here ties one to the other.
 */
package com.pritevo.anycam.api.bean.setting;

import java.util.List;

/**
 * One channel's entry of the device's "MotionDetectList": switch, push, sensitivity, photo count
 * and interval, pre-record and record lengths, where photos and videos go, all-day detection and
 * the ArmTime windows.
 */
public class MotionDetectList {

	private int Channel;
	private boolean ChannelOpen;
	private boolean EnablePush;
	private int Sensitivity;
	/**
	 * None of the int setters checks a range, so zero or negative counts and times are stored as
	 * given.
	 */
	private int PhotoNum;
	private int PhotoItvMs;
	private int PreRecVideoSec;
	private int RecVideoDurSec;
	private boolean LocalPhoto;
	private boolean LocalVideo;
	private boolean CloudPhoto;
	private boolean CloudVideo;
	private boolean AllTheTime;
	/**
	 * Spelt Armtime here, unlike the ArmTime field of VideoRecordList. It stays null until
	 * setArmtime is called.
	 */
	private List<ArmTime> Armtime;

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

	public int getRecVideoDurSec() {
		return RecVideoDurSec;
	}

	public void setRecVideoDurSec(int recVideoDurSec) {
		RecVideoDurSec = recVideoDurSec;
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

	public boolean isAllTheTime() {
		return AllTheTime;
	}

	public void setAllTheTime(boolean allTheTime) {
		AllTheTime = allTheTime;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through it change this entry.
	 */
	public List<ArmTime> getArmtime() {
		return Armtime;
	}

	/**
	 * Keeps the caller's list reference as given; later changes to that list show here, and null
	 * is accepted.
	 */
	public void setArmtime(List<ArmTime> armtime) {
		Armtime = armtime;
	}
}

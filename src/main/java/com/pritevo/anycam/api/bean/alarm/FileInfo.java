package com.pritevo.anycam.api.bean.alarm;

/**
 * One entry of the alarm server's "fileInfoList": a file stored for an alarm, with its bucket,
 * name, type, trigger, channel and location.
 */
public class FileInfo {

	private long alarmId;
	private String fileName;
	private int fileType;
	private int triggerType;
	private int channelNo;
	private String bucket;
	private int location;

	public void setAlarmId(long alarmId) {
		this.alarmId = alarmId;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	public void setTriggerType(int triggerType) {
		this.triggerType = triggerType;
	}

	public void setChannelNo(int channelNo) {
		this.channelNo = channelNo;
	}

	public void setBucket(String bucket) {
		this.bucket = bucket;
	}

	public void setLocation(int location) {
		this.location = location;
	}
}

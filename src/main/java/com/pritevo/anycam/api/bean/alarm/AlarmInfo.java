package com.pritevo.anycam.api.bean.alarm;

/**
 * One entry of the alarm server's "alarmInfoList": the alarm id, the device that raised it and
 * when.
 */
public class AlarmInfo {

	private long alarmId;
	private String devRid;
	private String alarmTime;

	public void setAlarmId(long alarmId) {
		this.alarmId = alarmId;
	}

	public void setDevRid(String devRid) {
		this.devRid = devRid;
	}

	public void setAlarmTime(String alarmTime) {
		this.alarmTime = alarmTime;
	}
}

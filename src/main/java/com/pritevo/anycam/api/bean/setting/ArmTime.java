package com.pritevo.anycam.api.bean.setting;

/**
 * One "ArmTime" entry of the device's recording and motion-detection settings: the weekday, whether
 * it is armed, and its start and end times.
 */
public class ArmTime {

	private String WeekDay;
	private boolean IsEnable;
	private String StartTime;
	private String EndTime;

	public String getWeekDay() {
		return WeekDay;
	}

	public void setWeekDay(String weekDay) {
		WeekDay = weekDay;
	}

	public boolean isEnable() {
		return IsEnable;
	}

	public void setEnable(boolean isEnable) {
		IsEnable = isEnable;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
}

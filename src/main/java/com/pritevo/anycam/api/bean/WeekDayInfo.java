package com.pritevo.anycam.api.bean;

/**
 * One weekday of a recording plan as the device's "ArmTime" entries carry it: the day name, whether
 * it is armed, and its start and end as "HHmmss" strings.
 */
public class WeekDayInfo {

	private String WeekDay;
	private boolean IsEnable;
	private String StartTime;
	private String EndTime;

	public String getWeekDay() {
		return WeekDay;
	}

	public void setWeekDay(String weekDay) {
		this.WeekDay = weekDay;
	}

	public boolean isIsEnable() {
		return IsEnable;
	}

	public void setIsEnable(boolean isEnable) {
		this.IsEnable = isEnable;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String startTime) {
		this.StartTime = startTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		this.EndTime = endTime;
	}
}

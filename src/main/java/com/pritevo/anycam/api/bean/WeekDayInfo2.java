/*
 * Holds one weekday's schedule entry: an enable flag, start and end strings, and a list of DayTime
 * slots that each carry the same three values.
 */
package com.pritevo.anycam.api.bean;

import java.util.ArrayList;
import java.util.List;

public class WeekDayInfo2 {

	private String WeekDay;
	private boolean IsEnable;

	private String StartTime;
	private String EndTime;
	/**
	 * Starts as an empty ArrayList, so getList is non-null until setList replaces it, possibly
	 * with null.
	 */
	List<DayTime> list = new ArrayList<DayTime>();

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

	public List<DayTime> getList() {
		return list;
	}

	public void setList(List<DayTime> list) {
		this.list = list;
	}

	/**
	 * Non-static inner class, so each DayTime keeps a reference to its WeekDayInfo2 and must be
	 * created through an instance, as week.new DayTime(). Times are plain strings with no format
	 * check.
	 */
	public class DayTime {
		private boolean IsEnable;
		private String StartTime;
		private String EndTime;

		public boolean isEnable() {
			return IsEnable;
		}

		public void setEnable(boolean isEnable) {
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
}

/*
 * Holds one instant as six separate int fields and provides field-by-field equality, a strict
 * chronological comparison, a same-or-next-day difference in seconds, and a fixed-width
 * yyyyMMddHHmmss rendering that TL sorts numerically.
 */
package com.pritevo.anycam.activity.customview.views.timeline.bean;

import java.text.DecimalFormat;

public class Data {
	private int year,month,day,hour,minute,secord;

	String pattern = "00";
	/**
	 * Pads each field after the year to two digits, so month 3 renders as "03" and the string
	 * keeps a fixed width.
	 */
	DecimalFormat df = new DecimalFormat(pattern);

	public Data() {
		super();
	}

	/**
	 * Overloads rather than overrides equals(Object), so collections such as ArrayList.remove
	 * still compare Data objects by identity.
	 */
	public boolean equals(Data data) {
		if (year == data.year && month == data.month && day == data.day
				&& hour == data.hour && minute == data.minute
				&& secord == data.secord) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Returns the seconds from this instant to data using time of day only. When data has a later
	 * day, month or year, it is taken as the next day and 24 hours are added. For example,
	 * 23:59:50 to next-day 00:00:10 gives 86410 - 86390 = 20.
	 */
	public int getMuch(Data data){
		int much = 0;
		if(data.day<=day && data.month<=month && data.year<=year){
			 much = data.hour*3600 + data.minute*60+data.secord - (hour*3600+minute*60+secord);
		}else{
		     much = (data.hour+24)*3600 + data.minute*60+data.secord - (hour*3600+minute*60+secord);
		}
	    return much;
	}

	/**
	 * Compares year, then month, day, hour, minute and second; equal instants return false.
	 */
	public boolean BigerThan1(Data data) {
		if (year > data.year) {
			return true;
		} else if (year == data.year) {
			if (month > data.month) {
				return true;
			} else if (month == data.month) {
				if (day > data.day) {
					return true;
				} else if (day == data.day) {
					if (hour > data.hour) {
						return true;
					} else if (hour == data.hour) {
						if (minute > data.minute) {
							return true;
						} else if (minute == data.minute) {
							if (secord > data.secord) {
								return true;
							} else {
								return false;
							}
						}
						return false;
					}
					return false;
				}
				return false;
			}
			return false;
		}
		return false;
	}

	public Data(int year, int month, int day, int hour, int minute, int secord) {
		this.year = year;
		this.month = month;
		this.day = day;
		this.hour = hour;
		this.minute = minute;
		this.secord = secord;
	}

	// yyyyMMddHHmmss
	@Override
	public String toString(){
		// The year is written unpadded and every other field takes two digits, so a four-digit
		// year gives 14 characters.
		return year + df.format(month) + df.format(day) + df.format(hour) + df.format(minute) + df.format(secord);
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public int getMinute() {
		return minute;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getSecord() {
		return secord;
	}

	public void setSecord(int secord) {
		this.secord = secord;
	}
}

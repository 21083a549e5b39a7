/*
 * Mutable holder of a date and a time down to the minute, with public fields.
 */
package com.pritevo.anycam.activity.video.dual;

public class RemoteTime {
    public int day;
    public int month;
    public int year;
    public int hour;
    public int minute;
}

/*
 * Holds one recording's file name, type and start and end times in milliseconds, tells where a
 * Calendar time falls against that span, and sorts by start time.
 */
package com.pritevo.anycam.activity.customview.views.timeline;

import java.util.Calendar;

public class TVideoFile implements Comparable<TVideoFile> {
    public String fileName;
    public long startTimeInMills;
    public long endTimeTnMills;
    public String recordType;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getRecordType(){
        return  recordType;
    }

    public void setRecordType(String type){
        recordType = type;
    }

    public long getStartTimeInMills() {
        return startTimeInMills;
    }

    public void setStartTimeInMills(long startTimeInMills) {
        this.startTimeInMills = startTimeInMills;
    }

    public long getEndTimeTnMills() {
        return endTimeTnMills;
    }

    public void setEndTimeTnMills(long endTimeTnMills) {
        this.endTimeTnMills = endTimeTnMills;
    }

    public boolean isWithinTime(Calendar time){
        // Both ends are inclusive: a time equal to the start or the end counts as within.
        return (startTimeInMills <= time.getTimeInMillis()) && (endTimeTnMills >= time.getTimeInMillis());
    }

    public boolean isTimeBeforeVideoFile(Calendar time){
        return startTimeInMills > time.getTimeInMillis();
    }

    public boolean isTimeAfterVideoFile(Calendar time){
        return endTimeTnMills < time.getTimeInMillis();
    }

    @Override
    public int compareTo(TVideoFile another) {
        // Only start times are compared, so two files with the same start compare as 0 whatever
        // their ends.
        return ((Long)this.startTimeInMills).compareTo(another.getStartTimeInMills());
    }
}

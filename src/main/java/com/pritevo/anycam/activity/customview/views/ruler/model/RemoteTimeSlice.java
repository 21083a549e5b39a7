/*
 * Holds one recorded slice as a type code plus start and end date and clock fields. It reduces
 * each end to seconds since midnight, orders slices by those seconds, and tests whether a
 * following slice of the same type starts close enough to be merged. Ordering and the merge test
 * read only hours, minutes and seconds, so the date fields affect neither.
 */
package com.pritevo.anycam.activity.customview.views.ruler.model;

import com.pritevo.anycam.utils.Log;

/**
 * Camera录像切片（包括Alarm/Record）
 */
public class RemoteTimeSlice implements Comparable<RemoteTimeSlice> {

    /**
     * 切片类型 是Rec还是Alm
     */
    public int recordType;
    /**
     * 录像开始时间
     */
    public int startYear;
    public int startMonth;
    public int startDay;
    public int startHour;
    public int startMin;
    public int startSecond;


    /**
     * 录像结束时间
     */
    public int endYear;
    public int endMonth;
    public int endDay;
    public int endHour;
    public int endMin;
    public int endSecond;


    /**
     * Values are stored unchecked; nothing here verifies field ranges or that the end comes after
     * the start.
     */
    public RemoteTimeSlice(int recordType, int startYear, int startMonth, int startDay, int startHour, int startMin, int startSecond, int endYear, int endMonth, int endDay, int endHour, int endMin, int endSecond) {
        this.recordType = recordType;
        this.startYear = startYear;
        this.startMonth = startMonth;
        this.startDay = startDay;
        this.startHour = startHour;
        this.startMin = startMin;
        this.startSecond = startSecond;
        this.endYear = endYear;
        this.endMonth = endMonth;
        this.endDay = endDay;
        this.endHour = endHour;
        this.endMin = endMin;
        this.endSecond = endSecond;
    }


    /**
     * 开始时间点 距零点的间隔（秒）
     */
    public int getStartTimeInterval() {
        // Example: 01:02:03 gives 3600 + 120 + 3 = 3723; the year, month and day never enter the
        // result.
        return startHour * 60 * 60 + startMin * 60 + startSecond;
    }


    /**
     * 结束时间点 距零点的间隔（秒）
     */
    public int getEndTimeInterval() {
        // Same sum as the start; 23:59:59 gives 86399, the largest value for in-range clock
        // fields.
        return endHour * 60 * 60 + endMin * 60 + endSecond;
    }

    /**
     * Slices are ordered by start time, then by end time, so slices that do not overlap keep their
     * time order. Only slices with the same start and end return 0.
     */
    @Override
    public int compareTo(RemoteTimeSlice o) {
        // 1  大于
        // -1 小于
        int thisStartTimeInterval = getStartTimeInterval();
        int thisEndTimeInterval = getEndTimeInterval();

        int sliceStartTimeInterval = o.getStartTimeInterval();
        int sliceEndTimeInterval = o.getEndTimeInterval();
        int result = Integer.compare(thisStartTimeInterval, sliceStartTimeInterval);
        if (result != 0) {
            return result;
        }
        return Integer.compare(thisEndTimeInterval, sliceEndTimeInterval);
    }

    /**
     * 两个切片类型相同且下一个切片的开始距本切片的结束不足20秒时可融合
     */
    public boolean isCanMix(RemoteTimeSlice o) {
        if (recordType != o.recordType) {// 两个切片状态不同 不与融合
            return false;
        } else {// 两个切片状态相同
            int thisEndTimeInterval = getEndTimeInterval();
            int sliceStartTimeInterval = o.getStartTimeInterval();
            // The gap is negative when the other slice starts before this one ends, and that also
            // counts as mergeable. Example: this ends at 10:00:00 (36000) and the other starts at
            // 10:00:15 (36015), so the gap is 15 and the result is true; a start at 10:00:20 gives
            // 20 and false.
            return sliceStartTimeInterval - thisEndTimeInterval < 20;
        }
    }


    public void printDebug() {
        // Month, day and clock fields are zero-padded to two digits; the line is logged at info
        // level under the class name.
        String startSliceFormat = String.format("recordtype is %d startYear is %d startMoth is %02d startDay is %02d," +
                        "startHour is %02d startMintue is %02d startSec is %02d," +
                        "endYear is %d endMoth is %02d" +
                        "endDay is %02d endHour is %02d endMin is %02d endsec is %02d",
                recordType, startYear, startMonth, startDay,
                startHour, startMin, startSecond,
                endYear, endMonth, endDay,
                endHour, endMin, endSecond);
        Log.i("RemoteTimeSlice", startSliceFormat);
    }
}

/*
 * Sorts a caller's slice list in place, then repeatedly joins adjacent mergeable slices. Each pass
 * of mix is followed by another until a pass joins nothing.
 */
package com.pritevo.anycam.activity.customview.views.ruler.model;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 历史录像切片管理（排序 ——> 合并）
 */
public class RemoteTimeSliceManager {


    /**
     * 将切片列表做排序 合并
     */
    public static ArrayList<RemoteTimeSlice> manager(ArrayList<RemoteTimeSlice> src) {
        // mix only compares neighbours, so the list must be sorted first.
        Collections.sort(src);
        return mix(src);
    }

    /**
     * 融合相邻且可融合的录像切片，直到不再有可融合的切片
     */
    static ArrayList<RemoteTimeSlice> mix(ArrayList<RemoteTimeSlice> src) {
        ArrayList<RemoteTimeSlice> objects = new ArrayList<>();
        // After a join, i skips the partner. With three mergeable slices A, B and C, pass one
        // yields AB and C, and pass two yields ABC.
        for (int i = 0; i < src.size(); i++) {
            RemoteTimeSlice thisSlice = src.get(i);
            if (i == src.size() - 1) {
                objects.add(thisSlice);
                break;
            }
            RemoteTimeSlice nextSlice = src.get(i + 1);
            if (thisSlice.isCanMix(nextSlice)) {
                // The result keeps the earlier start and the later end, so a contained slice
                // cannot shorten it.
                RemoteTimeSlice endSlice = endsBefore(nextSlice, thisSlice) ? thisSlice : nextSlice;
                RemoteTimeSlice newRemoteTimeSlice = new RemoteTimeSlice(thisSlice.recordType,
                        thisSlice.startYear, thisSlice.startMonth, thisSlice.startDay, thisSlice.startHour, thisSlice.startMin, thisSlice.startSecond,
                        endSlice.endYear, endSlice.endMonth, endSlice.endDay, endSlice.endHour, endSlice.endMin, endSlice.endSecond);
                objects.add(newRemoteTimeSlice);

                i++;
            } else {
                objects.add(thisSlice);
            }

        }
        // Equal sizes mean nothing was joined; empty input returns empty.
        if (src.size() == objects.size()) {
            return objects;
        } else {
            return  mix(objects);
        }
    }

    /**
     * 判断切片 a 的结束时间是否早于切片 b 的结束时间
     */
    private static boolean endsBefore(RemoteTimeSlice a, RemoteTimeSlice b) {
        // Field by field from year to second; equal ends give false.
        long[] x = {a.endYear, a.endMonth, a.endDay, a.endHour, a.endMin, a.endSecond};
        long[] y = {b.endYear, b.endMonth, b.endDay, b.endHour, b.endMin, b.endSecond};
        for (int k = 0; k < x.length; k++) {
            if (x[k] != y[k]) {
                return x[k] < y[k];
            }
        }
        return false;
    }
}

/*
 * Fields are cut from the end, two digits each for month, day, hour, minute and second, so
 * whatever comes before the last ten characters is the year, of any length; a text of ten or fewer
 * characters throws.
 */
package com.pritevo.anycam.activity.customview.views.timeline.utilsforTL;

import com.pritevo.anycam.activity.customview.views.timeline.bean.Data;

/** Reads a Data back from the yyyyMMddHHmmss text that Data.toString writes. */
public class String2Data {
    public static Data string2data(String time) {
        int n = time.length();
        return new Data(Integer.parseInt(time.substring(0, n - 10)),
                Integer.parseInt(time.substring(n - 10, n - 8)),
                Integer.parseInt(time.substring(n - 8, n - 6)),
                Integer.parseInt(time.substring(n - 6, n - 4)),
                Integer.parseInt(time.substring(n - 4, n - 2)),
                Integer.parseInt(time.substring(n - 2)));
    }
}

/*
 * Converts "yyyy-MM-dd HH:mm:ss" strings to dates or epoch milliseconds and measures day gaps
 * between dates. Each parse uses a new SimpleDateFormat in the device's default time zone. Each
 * method returns a fixed value on failure (100, -1, 0 or null) rather than throwing.
 */
package com.pritevo.anycam.activity.payItem.tle;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtl {

    public static long getTimeDistance(Date create, Date now) {
        try {
            // Whole days between the two dates, truncated toward zero, plus one. For example,
            // create 2.5 days before now gives 2 + 1 = 3. A null date throws inside the try and
            // yields 100.
            return (now.getTime() - create.getTime()) / (1000 * 60 * 60 * 24) + 1;
        } catch (Exception e) {
            return 100;
        }
    }

    /**
     * 获取给出日期的前一个半天时间（即前一天开始减去12小时）
     *
     * @param date yyyy-MM-dd HH:mm:ss
     * @return -1表示异常
     */
    public static long getPreOneHalfDayDateTimeInMillis(String date) {
        long dateTimeInMillis = getDateTimeInMillis(date);
        // Only a positive timestamp counts as parsed, so a time at or before the epoch is treated
        // like a parse failure. On success, 36 hours (129,600,000 ms) are subtracted.
        if (dateTimeInMillis > 0) {
            return dateTimeInMillis -
                    1000 * 60 * 60 * 36;//前一天减去12小时
        }
        return -1;
    }


    /**
     * @param date yyyy-MM-dd HH:mm:ss
     * @return return 根据date time 得到具体的时间戳(毫秒级 与对象Date().getTime() 比较)，-1 表示异常
     */
    public static long getDateTimeInMillis(String date) {//格式必须是yyyy-MM-dd HH:mm:ss
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date parseDate = sdf.parse(date);

            if (parseDate != null)
                return parseDate.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return -1;
    }

    public static long getDayDistanceNow(String date) {
        try {
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
            Date now = new Date();
            Date d1 = sd.parse(date);//将此时间转换为数字表示的时间
            // Positive when the date lies in the future. Days are truncated toward zero, so 1.9
            // days ahead returns 1 and 0.9 days behind returns 0, which is also the failure
            // result.
            long diff = d1.getTime() - now.getTime();
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (60 * 1000);
            return days;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static Date parseServerTime(String serverTime, String pattern) {//convertStringToDate

        if (pattern == null || pattern.isEmpty())
            pattern = "yyyy-MM-dd HH:mm:ss";

        String serverdateTimePattern = pattern;

        SimpleDateFormat customGoogledateTimePattern = new SimpleDateFormat(serverdateTimePattern);

        Date gDate = null;

        // An empty or null serverTime makes parse throw, so the current time set here is kept. A
        // non-empty string that fails to parse returns null instead.
        if (TextUtils.isEmpty(serverTime))
            gDate = new Date();

        try {
            gDate = customGoogledateTimePattern.parse(serverTime);
        } catch (Exception px) {

        }

        return gDate;
    }

}

/*
 * Stores and reads, per gid, a set of calendar days in the local xUtils database, and parses
 * compact date strings into calendar-view days. Each stored row's id is the zero-padded date plus
 * "-" plus gid, so isTodayHaveData can find today's row by building the same key from the current
 * date. saveTodayCalendars replaces every row for a gid before inserting the new list, and
 * getTodayCalendars reads those rows back as Calendar objects. Each method opens its own DbUtils
 * and closes it in a finally block, so no connection is shared between calls.
 */
package com.pritevo.anycam.utils.CalendarDataModel;

import android.text.TextUtils;

import com.pritevo.anycam.GlnkApplication;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarDataModel {

    /**
     * @return 是否存在今日的 标示
     */
    public static boolean isTodayHaveData(String gid) {

        DbUtils dbUtils = DbUtils.create(GlnkApplication.getApp(), GlnkApplication.upgradeListener);
        String id = getCurCalendarStr() + "-" + gid;
        Selector selector = Selector.from(CalendarSave.class).where("gid", "=", gid).and("id", "=", id);
        try {
            List<CalendarSave> list = dbUtils.findAll(selector);
            if (list == null) return false;
            if (list.size() <= 0) return false;
            else return true;
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            dbUtils.close();
        }
        return false;
    }

    /**
     * Returns every stored day for the gid, not only today, as an empty list when nothing is
     * stored and null when the query throws, so callers must handle both.
     */
    public static List<com.haibin.calendarview.Calendar> getTodayCalendars(String gid){

        DbUtils dbUtils = DbUtils.create(GlnkApplication.getApp(), GlnkApplication.upgradeListener);
        try {
            List<CalendarSave> list = dbUtils.findAll(Selector.from(CalendarSave.class).where("gid", "=", gid));
            List<com.haibin.calendarview.Calendar>  myList = new ArrayList<>();
            // findAll returns null when nothing has been stored yet
            if (list == null) return myList;
            for(CalendarSave save : list){
                if(save == null) continue;
                com.haibin.calendarview.Calendar cal = new com.haibin.calendarview.Calendar();
                cal.setYear(save.getYear());
                cal.setMonth(save.getMonth());
                cal.setDay(save.getDay());
                myList.add(cal);
            }

            return myList;

        } catch (DbException e) {
            e.printStackTrace();
        }finally {
            dbUtils.close();
        }
        return null;
    }

    public static void saveTodayCalendars(List<com.haibin.calendarview.Calendar> list , String gid){

        // A null or empty list returns before the delete, so earlier rows for the gid stay in
        // place rather than being cleared.
        if(list == null || list.size() == 0) return;
        DbUtils dbUtils = DbUtils.create(GlnkApplication.getApp(), GlnkApplication.upgradeListener);
        try {
            // Removes all of the gid's rows first, so the table ends up holding exactly the passed
            // days; if a later save throws, only the rows saved before it remain.
            dbUtils.delete(CalendarSave.class,WhereBuilder.b("gid" , "=" ,gid));
            for(com.haibin.calendarview.Calendar calendar :list){
                CalendarSave calendarSave = new CalendarSave();
                calendarSave.setGid(gid);
                calendarSave.setYear(calendar.getYear());
                calendarSave.setMonth(calendar.getMonth());
                calendarSave.setDay(calendar.getDay());
                // The %02d padding makes a month of 3 become "03", matching the MM pattern in
                // getCurCalendarStr; two entries for the same day produce the same id.
                calendarSave.setId(String.format(Locale.ENGLISH, "%04d-%02d-%02d", calendar.getYear(), calendar.getMonth(), calendar.getDay())+ "-" + gid );
                dbUtils.saveOrUpdate(calendarSave);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }finally {
            dbUtils.close();
        }
    }


    /**
     * Uses the device's default time zone, and Locale.US keeps the digits ASCII so the string
     * matches the ids written with Locale.ENGLISH.
     */
    private static String getCurCalendarStr() {
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return sim.format(new Date(System.currentTimeMillis()));
    }



    /**
     * Expects exactly eight characters laid out as yyyyMMdd; "12345678" gives year 1234, month 56,
     * day 78, because no range is checked, while non-digit text throws inside the try and yields
     * null.
     */
    public static  com.haibin.calendarview.Calendar calendarFromString(String str){
        if(TextUtils.isEmpty(str) || str.length() != 8) return null;
        String year  = str.substring(0,4);
        String month  = str.substring(4,6);
        String day  = str.substring(6,8);

        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();

        try {
            calendar.setYear(Integer.parseInt(year));
            calendar.setMonth(Integer.parseInt(month));
            calendar.setDay(Integer.parseInt(day));
            return calendar;
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }




}

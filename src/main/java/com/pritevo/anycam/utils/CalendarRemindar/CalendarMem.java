/*
 * Writes reminder events into the Android calendar provider through its content URIs. initAccount
 * must run first, because addCalendarAccount fills the new calendar row from the static fields it
 * sets, which are null until then. addCalendarEvent finds the first calendar on the device, or
 * creates one and queries again, then inserts a daily recurring event and a reminder row that
 * fires at each occurrence's start. deleteCalendarEvent scans every event and removes the ones
 * whose location matches, so the location string acts as the link between added and deleted
 * events.
 */
package com.pritevo.anycam.utils.CalendarRemindar;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarMem {

    /**
     * Content URIs of the provider's events, reminders and calendars tables; they are plain
     * strings parsed on each use.
     */
    private static String CALENDAR_EVENT_URL = "content://com.android.calendar/events";
    private static String CALENDAR_REMINDER_URL = "content://com.android.calendar/reminders";
    private static String CALENDAR_URL = "content://com.android.calendar/calendars";

    private static String CalendarName;
    private static String CalendarAccountName;
    private static String CalendarAccountType;
    private static String CalendarDisplayName;


    public static void initAccount(String calendarName, String calendarAccountName, String calendarAccountType, String calendarDisplayName) {
        CalendarName = calendarName;
        CalendarAccountName = calendarAccountName;
        CalendarAccountType = calendarAccountType;
        CalendarDisplayName = calendarDisplayName;
    }


    /**
     * Returns the id of the first calendar the provider lists, not necessarily the one just
     * inserted, because after a successful insert it queries again instead of using the insert's
     * id; -1 means both the lookup and the insert failed.
     */
    private static int checkAndAddCalendarAccount(Context context) {
        int oldId = checkCalendarAccount(context);
        if (oldId >= 0) {
            return oldId;
        } else {
            long addId = addCalendarAccount(context);
            if (addId >= 0) {
                return checkCalendarAccount(context);
            } else {
                return -1;
            }
        }
    }

    /**
     * 检查是否存在日历账户
     */
    private static int checkCalendarAccount(Context context) {
        // The query has no selection, so any calendar already on the device, including ones this
        // class did not create, counts as an existing account.
        Cursor cursor = context.getContentResolver().query(Uri.parse(CALENDAR_URL), null,
                null, null, null);
        try {
            if (null == cursor) {
                return -1;
            }
            int count = cursor.getCount();
            // 存在现有账户，取第一个账户的id返回
            if (count > 0) {
                cursor.moveToFirst();
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            } else {
                return -1;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 添加日历账户，失败时返回 -1
     */
    public static long addCalendarAccount(Context context) {
        // Inserting into the calendars table requires acting as a sync adapter, which is why the
        // URI carries CALLER_IS_SYNCADAPTER together with the same account name and type put in
        // the values.
        try {
            TimeZone timeZone = TimeZone.getDefault();
            ContentValues value = new ContentValues();
            value.put(CalendarContract.Calendars.NAME, CalendarName);
            value.put(CalendarContract.Calendars.ACCOUNT_NAME, CalendarAccountName);
            value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarAccountType);
            value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CalendarDisplayName);
            value.put(CalendarContract.Calendars.VISIBLE, 1);
            value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
            value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
            value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
            value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
            value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CalendarAccountName);
            value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

            Uri calendarUri = Uri.parse(CALENDAR_URL);
            calendarUri = calendarUri.buildUpon()
                    .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CalendarAccountName)
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarAccountType)
                    .build();

            Uri result = context.getContentResolver().insert(calendarUri, value);
            // The new row id is the last path segment of the returned URI; a null URI or any
            // exception gives -1.
            return result == null ? -1 : ContentUris.parseId(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }



    /**
     * alartTime is in epoch milliseconds. days is the number of daily occurrences, so days=7
     * makes seven daily events starting at alartTime. Returns silently if no calendar id is found
     * or the insert fails.
     */
    public static void addCalendarEvent(Context context,String title, long alartTime,int days, String eventLocation, String describe) {
        if (context == null) {
            return;
        }
        int calID = checkAndAddCalendarAccount(context); //获取日历账户的id
        if (calID < 0) { //获取账户id失败直接返回，添加日历事件失败
            return;
        }
        // Setting and reading back the same milliseconds leaves start equal to alartTime,
        // interpreted as an absolute instant.
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(alartTime);
        long start = mCalendar.getTime().getTime(); //起始时间

        ContentValues event = new ContentValues();
        event.put("title", title); //标题
        event.put("description", describe); //描述
        event.put("calendar_id", calID); //插入账户的id
        event.put(CalendarContract.Events.EVENT_LOCATION, eventLocation); //设置地址为事件地址
        event.put(CalendarContract.Events.DTSTART, start); //开始时间
        // A recurring event is stored with a DURATION rather than an end time; "P0S" makes each
        // occurrence zero length.
        event.put(CalendarContract.Events.DURATION,"P0S"); //设置为0
        event.put(CalendarContract.Events.HAS_ALARM, 1);//设置有提醒
        event.put(CalendarContract.Events.RRULE, "FREQ=DAILY;COUNT=" + days);//每天重复，共 days 次
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());//时区
        Uri newEvent = context.getContentResolver().insert(Uri.parse(CALENDAR_EVENT_URL), event); //添加事件
        if (newEvent == null) { //添加日历事件失败直接返回
            return;
        }
        //事件提醒的设定
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
        // 事件开始时提醒
        values.put(CalendarContract.Reminders.MINUTES, 0);
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        context.getContentResolver().insert(Uri.parse(CALENDAR_REMINDER_URL), values);


    }


    /**
     * Scans every event on the device and deletes each one whose eventLocation equals location.
     * location must not be null, because equals is called on it.
     */
    public static void deleteCalendarEvent(Context context, String location) {
        if (context == null) {
            return;
        }
        Cursor eventCursor = context.getContentResolver().query(Uri.parse(CALENDAR_EVENT_URL), null, null, null, null);
        try {
            if (eventCursor == null) {//查询返回空值
                return;
            }

            if (eventCursor.getCount() > 0) {
                eventCursor.moveToFirst();
                // Walks the cursor by position, calling moveToNext once per iteration after the
                // check, so each event row is visited once.
                for (int i = 0; i < eventCursor.getCount(); i++) {
                    String storedLocation = eventCursor.getString(eventCursor.getColumnIndex("eventLocation"));
                    if (location.equals(storedLocation)) {

                        // _ID is the shared "_id" column name, so taking it from Calendars here
                        // still reads the event's own id.
                        int id = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Calendars._ID));// 取得id
                        Uri deleteUri = ContentUris.withAppendedId(Uri.parse(CALENDAR_EVENT_URL), id);
                        int rows = context.getContentResolver().delete(deleteUri, null, null);
                        // A result of -1 ends the whole scan, so events later in the cursor are
                        // left untouched.
                        if (rows == -1) { //事件删除失败
                            return;
                        }
                    }
                    eventCursor.moveToNext();

                }
            }
        } finally {
            if (eventCursor != null) {
                eventCursor.close();
            }
        }
    }

}

/*
 * Shows a month calendar in a dialog and reports the picked day to an OnListener. The Builder
 * inflates the layout and registers itself as the calendar's select and month-change listener. It
 * keeps the last tapped day in mSelectCalendar. The confirm button passes that day, or today if
 * none was tapped, to onSelected; cancel calls onCancel; both then close the dialog.
 * getSchemeCalendar and setCalendars let callers mark particular days on the calendar.
 */
package com.pritevo.anycam.activity.customview.dlg.calendar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pritevo.anycam.R;
import com.pritevo.anycam.utils.ULog;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.hjq.base.BaseDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 时间选择对话框
 */
public class CalendarSelectDialog {

    /**
     * Callback for the dialog's outcome; only onSelected must be implemented, because onCancel
     * defaults to doing nothing.
     */
    public interface OnListener {

        void onSelected(BaseDialog dialog, Calendar calendar);

        /**
         * 选择取消
         */
        default void onCancel(BaseDialog dialog) {}
    }

    /**
     * Builds a Calendar for one day with a fixed scheme color and an empty scheme text, in the
     * form setCalendars expects for marking that day.
     */
    public static Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(0xFF13ACF0);
        calendar.setScheme("");
        return calendar;
    }

    public static final class Builder
            extends BaseDialog.Builder<Builder>
            implements CalendarView.OnCalendarSelectListener,
            CalendarView.OnMonthChangeListener {

        private final String TAG = "CalendarSelectDialog";

        private final CalendarView calendarView;

        private final TextView mYearMothView; // 当前年月
        /**
         * Holds the day last chosen by a tap; it stays null until the user clicks a day, which
         * makes confirm fall back to today.
         */
        private Calendar mSelectCalendar = null;

        // 取消按钮
        private final TextView mCancelView;
        // 确定按钮
        private final TextView mConfirmView;

        private OnListener mListener;

        /**
         * Views and listeners are wired here, so the header and callbacks are ready before the
         * dialog is shown; the header starts at the calendar's current year and month.
         */
        public Builder(Context context) {
            super(context);
            setContentView(R.layout.ui_calendar_dialog);
            setAnimStyle(android.R.style.Animation_Toast);
            setBackgroundDimEnabled(true);
            setCancelable(true);

            calendarView = findViewById(R.id.calendarView);
            mCancelView = findViewById(R.id.tv_ui_cancel);
            mConfirmView = findViewById(R.id.tv_ui_confirm);
            mYearMothView = findViewById(R.id.month_year_text);

            mYearMothView.setText(calendarView.getCurYear() + getContext().getString(R.string.yeartips) + calendarView.getCurMonth() + getContext().getString(R.string.monthtips));

            calendarView.setOnCalendarSelectListener(this);
            calendarView.setOnMonthChangeListener(this);
            setOnClickListener(mCancelView, mConfirmView);
        }

        /**
         * Each calendar is keyed by its toString in the map handed to setSchemeDate, so list
         * entries with the same string collapse into the last one.
         */
        public Builder setCalendars(List<Calendar> calendars){
            Map<String, Calendar> map = new HashMap<>();
            for(Calendar calendar : calendars){
                map.put(calendar.toString(), calendar);
            }
            calendarView.setSchemeDate(map);
            return this;
        }


        public Builder setOnListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onCalendarOutOfRange(Calendar calendar) {

        }

        /**
         * Only user clicks update the selection; a selection raised with isClick false is logged
         * but not kept.
         */
        @Override
        public void onCalendarSelect(Calendar calendar, boolean isClick) {
            ULog.i(TAG, "calendar select");
            if (isClick) {
                mSelectCalendar = calendar;
            }
        }
        /**
         * Whichever view was clicked, dismiss runs after any notification, even when no listener
         * is set.
         */
        @Override
        public void onClick(View view) {
            if (view == mConfirmView && mListener != null) {
                if(mSelectCalendar != null)
                    mListener.onSelected(getDialog(), mSelectCalendar);
                else{
                    // 未选择日期时返回当天
                    final Calendar calendar = new Calendar();
                    // The fallback carries only year, month and day, without the scheme color and
                    // text that getSchemeCalendar sets.
                    calendar.setYear(calendarView.getCurYear());
                    calendar.setDay(calendarView.getCurDay());
                    calendar.setMonth(calendarView.getCurMonth());
                    mListener.onSelected(getDialog(), calendar);
                }

            } else if (view == mCancelView && mListener != null) {
                mListener.onCancel(getDialog());
            }
            dismiss();
        }

        /**
         * Keeps the header in step with paging by joining year and month with the localized
         * suffixes, e.g. year Y and month 3 give Y, the year suffix, 3, the month suffix.
         */
        @Override
        public void onMonthChange(int year, int month) {
            mYearMothView.setText(year + getContext().getString(R.string.yeartips) + month + getContext().getString(R.string.monthtips));
        }
    }
}

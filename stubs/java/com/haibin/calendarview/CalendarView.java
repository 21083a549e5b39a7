// Stand-in for com.haibin.calendarview.CalendarView (CalendarView library; no registry serves
// it): a month grid that opens on today, with arrows to the previous and next month. Days in
// the scheme map are drawn in their scheme colour; a tapped day is selected and reported.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.HashMap;
import java.util.Map;

public class CalendarView extends FrameLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final java.util.Calendar today = java.util.Calendar.getInstance();
    // first day of the month shown
    private final java.util.Calendar shown = java.util.Calendar.getInstance();
    private final LinearLayout grid;
    private Map<String, Calendar> schemes = new HashMap<>();
    private Calendar selected;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shown.set(java.util.Calendar.DAY_OF_MONTH, 1);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout arrows = new LinearLayout(context);
        arrows.addView(cell("<", v -> moveMonth(-1)));
        arrows.addView(new TextView(context), new LinearLayout.LayoutParams(0, 1, 5));
        arrows.addView(cell(">", v -> moveMonth(1)));
        root.addView(arrows);
        LinearLayout week = new LinearLayout(context);
        String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int d = java.util.Calendar.SUNDAY; d <= java.util.Calendar.SATURDAY; d++) week.addView(cell(names[d], null));
        root.addView(week);
        grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        root.addView(grid);
        addView(root);
        fill();
    }

    private TextView cell(String text, OnClickListener click) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 16, 0, 16);
        view.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        if (click != null) view.setOnClickListener(click);
        return view;
    }

    private void moveMonth(int by) {
        shown.add(java.util.Calendar.MONTH, by);
        fill();
        if (monthListener != null) monthListener.onMonthChange(shown.get(java.util.Calendar.YEAR), shown.get(java.util.Calendar.MONTH) + 1);
    }

    // six weeks from the Sunday on or before the 1st; days outside the month stay blank
    private void fill() {
        grid.removeAllViews();
        int year = shown.get(java.util.Calendar.YEAR);
        int month = shown.get(java.util.Calendar.MONTH) + 1;
        int offset = shown.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = shown.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int row = 0; row < 6; row++) {
            LinearLayout line = new LinearLayout(getContext());
            for (int col = 0; col < 7; col++) {
                int day = row * 7 + col - offset + 1;
                if (day < 1 || day > days) {
                    line.addView(cell("", null));
                    continue;
                }
                Calendar calendar = new Calendar();
                calendar.setYear(year);
                calendar.setMonth(month);
                calendar.setDay(day);
                Calendar scheme = schemes.get(calendar.toString());
                TextView view = cell(String.valueOf(day), v -> select(scheme != null ? scheme : calendar));
                if (scheme != null) view.setTextColor(scheme.getSchemeColor());
                if (selected != null && calendar.toString().equals(selected.toString())) view.setBackgroundColor(Color.LTGRAY);
                line.addView(view);
            }
            grid.addView(line);
        }
    }

    private void select(Calendar calendar) {
        selected = calendar;
        fill();
        if (selectListener != null) selectListener.onCalendarSelect(calendar, true);
    }

    public int getCurYear() {
        return today.get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return today.get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return today.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public void setSchemeDate(Map<String, Calendar> schemes) {
        this.schemes = schemes;
        fill();
    }
}

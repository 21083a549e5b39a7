// Stand-in for com.haibin.calendarview.CalendarView (CalendarView library; no registry serves
// it): a month grid that opens on today, with arrows to the previous and next month. Days in
// the scheme map are marked with a disc in their scheme colour (the view's scheme colour when the
// day gives none, as the library does) under white or black text, whichever reads on it; a tapped
// day is selected (grey, or a ring round a marked day) and reported.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.HashMap;
import java.util.Map;

public class CalendarView extends FrameLayout {

    // the colour of a marked day whose Calendar sets none
    private static final int SCHEME_THEME_COLOR = 0xFF1E88E5;

    public interface OnCalendarSelectListener {
        /**
         * Never called here, as this view has no date range; the library calls it for a tap
         * outside its range.
         */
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
        // Months change only through these arrows here; the library pages months with a swipe.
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
                // Days of the neighbouring months stay blank here; by default the library shows
                // them.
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
                boolean isSelected = selected != null && calendar.toString().equals(selected.toString());
                if (scheme != null) mark(view, scheme.getSchemeColor() != 0 ? scheme.getSchemeColor() : SCHEME_THEME_COLOR, isSelected);
                else if (isSelected) view.setBackgroundColor(Color.LTGRAY);
                line.addView(view);
            }
            grid.addView(line);
        }
    }

    private void mark(TextView view, int color, boolean isSelected) {
        color |= 0xFF000000;
        int luminance = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
        view.setTextColor(luminance > 150 ? Color.BLACK : Color.WHITE);
        view.setTypeface(null, Typeface.BOLD);
        view.setBackground(new Disc(color, isSelected ? Color.DKGRAY : 0, getResources().getDisplayMetrics().density));
    }

    // a disc in the middle of the cell, with a ring round it when the day is selected
    private static final class Disc extends Drawable {
        private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float density;

        Disc(int color, int ringColor, float density) {
            fill.setColor(color);
            ring.setColor(ringColor);
            ring.setStyle(Paint.Style.STROKE);
            ring.setStrokeWidth(3 * density);
            this.density = density;
        }

        @Override
        public void draw(Canvas canvas) {
            float r = Math.min(16 * density, Math.min(getBounds().width(), getBounds().height()) / 2f);
            canvas.drawCircle(getBounds().exactCenterX(), getBounds().exactCenterY(), r, fill);
            if (ring.getColor() != 0) canvas.drawCircle(getBounds().exactCenterX(), getBounds().exactCenterY(), r - 1.5f * density, ring);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter filter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

    private void select(Calendar calendar) {
        selected = calendar;
        fill();
        // isClick is always true here, since only a tap selects a day; the library also reports
        // selections it makes itself, with false.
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

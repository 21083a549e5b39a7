// Stand-in for Android-PickerView 4.x's TimePickerView (com.bigkoo.pickerview; no registry
// serves it): a dialog with one NumberPicker per field the builder's type enables (year, month,
// day, hour, minute, second), each followed by its label, and under the wheels cancel/submit
// buttons. Submit hands the chosen time, kept within the builder's range, to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder builder;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Dialog dialog;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        dialog = new Dialog(builder.context);
        Calendar date = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();

        LinearLayout wheels = new LinearLayout(builder.context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (!builder.type[i]) continue;
            NumberPicker picker = new NumberPicker(builder.context);
            int min = i == 0 ? (builder.startDate != null ? builder.startDate.get(Calendar.YEAR) : 1900) : i == 2 ? 1 : 0;
            int max = i == 0 ? (builder.endDate != null ? builder.endDate.get(Calendar.YEAR) : 2100)
                    : i == 1 ? 11 : i == 2 ? 31 : i == 3 ? 23 : 59;
            picker.setMinValue(min);
            picker.setMaxValue(max);
            if (i == 1) picker.setFormatter(value -> String.valueOf(value + 1));
            picker.setValue(Math.max(min, Math.min(max, date.get(FIELDS[i]))));
            picker.setWrapSelectorWheel(builder.cyclic);
            if (i < 2) picker.setOnValueChangedListener((p, oldValue, newValue) -> fitDays());
            pickers[i] = picker;
            wheels.addView(picker);
            TextView label = new TextView(builder.context);
            label.setText(builder.labels[i]);
            wheels.addView(label);
        }

        Button cancel = new Button(builder.context);
        cancel.setText(builder.cancelText != null ? builder.cancelText : builder.context.getString(android.R.string.cancel));
        cancel.setOnClickListener(v -> dialog.dismiss());
        Button submit = new Button(builder.context);
        submit.setText(builder.submitText != null ? builder.submitText : builder.context.getString(android.R.string.ok));
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            Calendar time = getTime();
            // Only the year wheel follows the builder's range, and a time outside it snaps to
            // startDate or endDate here, whereas the library narrows the month, day and time
            // wheels at the range's ends.
            if (builder.startDate != null && time.before(builder.startDate)) time = builder.startDate;
            if (builder.endDate != null && time.after(builder.endDate)) time = builder.endDate;
            builder.listener.onTimeSelect(time.getTime(), null);
        });
        LinearLayout bar = new LinearLayout(builder.context);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(wheels);
        root.addView(bar);
        dialog.setContentView(root);
        fitDays();
    }

    // the day wheel runs to the last day of the chosen month
    private void fitDays() {
        if (pickers[2] == null) return;
        pickers[2].setMaxValue(getTime().getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Calendar getTime() {
        Calendar time = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        int day = pickers[2] != null ? pickers[2].getValue() : time.get(Calendar.DAY_OF_MONTH);
        time.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null && i != 2) time.set(FIELDS[i], pickers[i].getValue());
        }
        time.set(Calendar.DAY_OF_MONTH, Math.min(day, time.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return time;
    }

    public void show() {
        // Without isDialog this stub still shows a Dialog, placed at the bottom, while the library
        // adds its picker to the activity window's decor view instead.
        if (dialog.getWindow() != null) dialog.getWindow().setGravity(builder.dialog ? Gravity.CENTER : Gravity.BOTTOM);
        dialog.show();
    }
}

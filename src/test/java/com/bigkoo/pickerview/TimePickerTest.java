package com.bigkoo.pickerview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The alarm, schedule and download screens take their times from this picker's listener. */
@RunWith(RobolectricTestRunner.class)
public class TimePickerTest {

  @Test
  public void submitHandsTheChosenHourAndMinuteWithinTheRange() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    Calendar start = Calendar.getInstance();
    start.set(2024, 4, 6, 8, 0, 0);
    Calendar end = (Calendar) start.clone();
    end.set(Calendar.HOUR_OF_DAY, 20);
    List<Date> chosen = new ArrayList<>();
    new TimePickerBuilder(activity, (date, v) -> chosen.add(date))
        .setType(new boolean[] {false, false, false, true, true, false})
        .setSubmitText("yes").setDate(start).setRangDate(start, end).isDialog(true).build().show();
    List<View> views = new ArrayList<>();
    collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
    List<NumberPicker> wheels = new ArrayList<>();
    Button submit = null;
    for (View v : views) {
      if (v instanceof NumberPicker) wheels.add((NumberPicker) v);
      if (v instanceof Button && "yes".contentEquals(((Button) v).getText())) submit = (Button) v;
    }
    assertEquals(2, wheels.size());
    wheels.get(0).setValue(13);
    wheels.get(1).setValue(45);
    submit.performClick();
    wheels.get(0).setValue(22);
    submit.performClick();
    shadowOf(Looper.getMainLooper()).idle();

    Calendar first = Calendar.getInstance();
    first.setTime(chosen.get(0));
    assertEquals(6, first.get(Calendar.DAY_OF_MONTH));
    assertEquals(13 * 60 + 45, first.get(Calendar.HOUR_OF_DAY) * 60 + first.get(Calendar.MINUTE));
    assertEquals(end.getTime(), chosen.get(1));
  }

  private static void collect(View view, List<View> out) {
    out.add(view);
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }
  }
}

package com.pritevo.anycam.activity.settings;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.Gson;
import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.api.bean.DevFunInfo;
import com.pritevo.anycam.api.bean.DeviceInfo;
import glnk.standin.VirtualDevice;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens a camera's settings sub-screen as a person does: its group in DeviceSettingsActivity, its group in BaseSettingsActivity, then the row. */
public final class SettingsRows {
  /** The groups of the camera's settings that open BaseSettingsActivity. */
  public static final int IMAGE = R.string.string_manager_pic, EXTRA = R.string.string_extra_setting;

  /** The camera as the device list holds it, with the functions the app stores when it is added. */
  public static DeviceInfo device(String gid) {
    DevFunInfo functions = new Gson().fromJson(VirtualDevice.get(gid).funInfo(), DevFunInfo.class);
    functions.setDevno(gid);
    Constants.addFuntions(functions);
    DeviceInfo info = new DeviceInfo();
    info.setDevno(gid);
    info.setDevname(gid);
    info.setDevuser("admin");
    info.setDevpwd("123456");
    info.setStatus("1");
    return info;
  }

  /** Opens the camera's settings (DeviceSettingsActivity), its group (0: none), taps the row and brings up the screen it starts. */
  public static Activity open(String gid, int group, int row) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceSettingsActivity.class)
        .putExtra("gid", gid).putExtra("device", device(gid));
    Activity settings = tap(Robolectric.buildActivity(DeviceSettingsActivity.class, intent).setup().get(), group == 0 ? row : group);
    return group == 0 ? settings : tap(settings, row);
  }

  private static Activity tap(Activity from, int text) {
    click(from, from.getString(text));
    Intent next = shadowOf(from).getNextStartedActivity();
    assertNotNull("the row opens a screen", next);
    try {
      return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
          .setup().get();
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  /** The screen has had the camera's answer: its loading dialog is gone. */
  public static void loaded() {
    await(() -> !DialogUtil.instance().getIsShowing());
  }

  /** Clicks the view showing this text, or its nearest parent that takes clicks. */
  public static void click(Activity on, String text) {
    idle(200);
    View row = find(on.getWindow().getDecorView(), text);
    assertNotNull("a view showing " + text, row);
    while (!row.hasOnClickListeners())
      row = (View) row.getParent();
    row.performClick();
    idle(100);
  }

  public static View find(View v, String text) {
    if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown())
      return v;
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      View found = find(((ViewGroup) v).getChildAt(i), text);
      if (found != null)
        return found;
    }
    return null;
  }

  /** Lets the camera answer: the main looper and real time run until done. */
  public static void await(BooleanSupplier done) {
    for (long end = System.currentTimeMillis() + 30_000; !done.getAsBoolean() && System.currentTimeMillis() < end; )
      idle(100);
    assertTrue("timed out", done.getAsBoolean());
  }

  public static void idle(long ms) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    try {
      Thread.sleep(10);
    } catch (InterruptedException e) {
      throw new AssertionError(e);
    }
  }
}

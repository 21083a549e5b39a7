/*
 * Each test opens a camera's settings screen through SettingsRows.open, which taps the group row
 * and then the screen's row by their displayed text. It waits for the loading dialog to close
 * (loaded), changes one setting, and saves or finishes the screen. It then opens the same screen
 * again and asserts that the value read back from the camera matches. Between tests the shared
 * PreLink instance is stopped. batteryTypeTest takes a different path: it builds
 * DeviceSettingsActivity itself and drives its click callback directly.
 */
package com.pritevo.anycam.activity.settings;

import static com.pritevo.anycam.activity.settings.SettingsRows.EXTRA;
import static com.pritevo.anycam.activity.settings.SettingsRows.IMAGE;
import static com.pritevo.anycam.activity.settings.SettingsRows.await;
import static com.pritevo.anycam.activity.settings.SettingsRows.click;
import static com.pritevo.anycam.activity.settings.SettingsRows.idle;
import static com.pritevo.anycam.activity.settings.SettingsRows.loaded;
import static com.pritevo.anycam.activity.settings.SettingsRows.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each setting changed on a screen opened from the camera's settings is shown again, read from the camera. */
@RunWith(RobolectricTestRunner.class)
public class SettingsSubScreensTest {
  /**
   * The ids go to SettingsRows.device, which reads each camera's function list from VirtualDevice.
   * Each test picks the camera whose screen it exercises.
   */
  private static final String PLAIN = "A1B2C3D4E5F0", DUAL = "A1B2C3D4E5F2", BATTERY = "A1B2C3D4E5F3", STREETLIGHT = "A1B2C3D4E5F4", LAMP = "A1B2C3D4E5F8";

  @After
  public void stopLink() {
    // This runs after every test, whether it passed or failed, so PreLink is always stopped before
    // the next test.
    PreLink.getInstance().stop();
  }

  /** Toggles a switch as a finger does (the screens act only on a pressed one). */
  private static boolean toggle(Activity screen, int id) {
    CompoundButton button = screen.findViewById(id);
    // The pressed flag is set only for the length of the click and cleared afterwards. The
    // returned checked state is what the reopened screen must show.
    button.setPressed(true);
    button.performClick();
    button.setPressed(false);
    return button.isChecked();
  }

  @Test
  public void nightLightBrightness() {
    Activity screen = open(PLAIN, IMAGE, R.string.string_night_light_brigness);
    loaded();
    // Clicking the checked mode switch turns it off, so the saved brightness comes from the seek
    // bar. The reopened screen asserts the switch is off.
    if (((CompoundButton) screen.findViewById(R.id.modeStatus)).isChecked())
      screen.findViewById(R.id.modeStatus).performClick(); // manual
    SeekBar power = screen.findViewById(R.id.seek_status);
    // The new value always differs from the current one (75 becomes 25, anything else becomes 75),
    // so the final assertion cannot pass on an unchanged value.
    int progress = power.getProgress() == 75 ? 25 : 75;
    power.setProgress(progress);
    screen.findViewById(R.id.save).performClick();
    await(screen::isFinishing);

    screen = open(PLAIN, IMAGE, R.string.string_night_light_brigness);
    loaded();
    assertEquals(false, ((CompoundButton) screen.findViewById(R.id.modeStatus)).isChecked());
    assertEquals(progress, ((SeekBar) screen.findViewById(R.id.seek_status)).getProgress());
  }

  @Test
  public void microphoneVolume() {
    Activity screen = open(DUAL, EXTRA, R.string.string_camera_micphone_volume);
    loaded();
    SeekBar bar = screen.findViewById(R.id.seek_volume_step);
    // Steps one level up and wraps after 5: for example 2 becomes 3 and 5 becomes 0. The result
    // always differs from the current level.
    int level = (bar.getProgress() + 1) % 6;
    bar.setPressed(true); // a drag
    bar.setProgress(level);
    screen.findViewById(R.id.save).performClick();
    await(screen::isFinishing);

    screen = open(DUAL, EXTRA, R.string.string_camera_micphone_volume);
    loaded();
    assertEquals(level, ((SeekBar) screen.findViewById(R.id.seek_volume_step)).getProgress());
  }

  @Test
  public void warningTone() {
    Activity screen = open(DUAL, EXTRA, R.string.string_warning_tone);
    loaded();
    // No save is clicked here: loaded waits for the camera's answer to the toggle, and only then
    // is the screen finished.
    boolean on = toggle(screen, R.id.tgbtn_warning_hont);
    loaded();
    screen.finish();

    screen = open(DUAL, EXTRA, R.string.string_warning_tone);
    loaded();
    assertEquals(on, ((CompoundButton) screen.findViewById(R.id.tgbtn_warning_hont)).isChecked());
  }

  @Test
  public void streetLightMode() {
    Activity screen = open(LAMP, EXTRA, R.string.string_new_street_light);
    loaded();
    screen.findViewById(R.id.normalButton).performClick();
    SeekBar duration = screen.findViewById(R.id.seekBar);
    // opened on a duration the screen offers (its 4-hour steps), as the seek bar shows it
    assertEquals((4 + duration.getProgress() * 4) + screen.getString(R.string.string_hour),
        ((TextView) screen.findViewById(R.id.lightDurationText)).getText().toString());
    // Alternates between 2 and 4, which the formula above shows as 12 and 20 hours. The new value
    // therefore always differs from the one the screen opened with.
    int progress = duration.getProgress() == 2 ? 4 : 2;
    duration.setProgress(progress);
    screen.findViewById(R.id.save).performClick();
    await(screen::isFinishing);

    screen = open(LAMP, EXTRA, R.string.string_new_street_light);
    loaded();
    assertTrue(((CompoundButton) screen.findViewById(R.id.normalButton)).isChecked());
    assertEquals(progress, ((SeekBar) screen.findViewById(R.id.seekBar)).getProgress());
  }

  @Test
  public void fallDownDetection() {
    Activity screen = open(PLAIN, EXTRA, R.string.string_fall_down_check);
    loaded();
    boolean on = toggle(screen, R.id.tgbtn_fall_down);
    loaded();
    // Runs the main looper for a further second after the camera's answer, before the screen is
    // finished.
    idle(1000);
    screen.finish();

    screen = open(PLAIN, EXTRA, R.string.string_fall_down_check);
    loaded();
    assertEquals(on, ((CompoundButton) screen.findViewById(R.id.tgbtn_fall_down)).isChecked());
  }

  @Test
  public void cameraBluetooth() {
    Activity screen = open(BATTERY, EXTRA, R.string.string_bluetooth_switch);
    loaded();
    boolean on = toggle(screen, R.id.tgbtn_bluetooth);
    loaded();
    idle(1000);
    screen.finish();

    screen = open(BATTERY, EXTRA, R.string.string_bluetooth_switch);
    loaded();
    assertEquals(on, ((CompoundButton) screen.findViewById(R.id.tgbtn_bluetooth)).isChecked());
  }

  @Test
  public void screenSchedule() {
    Activity screen = open(PLAIN, EXTRA, R.string.string_screen_shutdown);
    loaded();
    RecyclerView list = screen.findViewById(R.id.recyclerView);
    // The row count is taken before the add, so the reopened screen must hold exactly one more
    // row.
    int rows = list.getAdapter().getItemCount();
    screen.findViewById(R.id.titleview_right).performClick(); // add a schedule
    screen.findViewById(R.id.button_save).performClick();
    // Waits for the camera to answer the save before the screen is closed.
    loaded();
    screen.finish();

    screen = open(PLAIN, EXTRA, R.string.string_screen_shutdown);
    loaded();
    assertEquals(rows + 1, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
  }

  @Test
  public void alarmClocks() {
    Activity screen = open(PLAIN, EXTRA, R.string.string_alarm_clock);
    loaded();
    int clocks = ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    screen.findViewById(R.id.titleview_right).performClick(); // add a clock
    screen.findViewById(R.id.button_save).performClick();
    loaded();
    screen.finish();

    screen = open(PLAIN, EXTRA, R.string.string_alarm_clock);
    loaded();
    assertEquals(clocks + 1, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
  }

  @Test
  public void deviceStatus() {
    // Group 0 means the row is tapped straight on DeviceSettingsActivity, with no
    // BaseSettingsActivity in between. The status text is awaited because it fills in only once
    // the camera answers.
    Activity screen = open(BATTERY, 0, R.string.string_device_info);
    TextView status = screen.findViewById(R.id.statusText);
    await(() -> status.getText().toString().contains("76"));
  }

  @Test
  public void batteryTypeTest() {
    // The settings screen is built here and its callback invoked with 40, instead of going through
    // open. The intent that call starts is kept and used to build TestSBAcitvity twice.
    Activity settings = Robolectric.buildActivity(DeviceSettingsActivity.class, new Intent()
        .putExtra("gid", STREETLIGHT).putExtra("device", SettingsRows.device(STREETLIGHT))).setup().get();
    ((DeviceSettingsActivity) settings).new OnClickCallBack().OnClick(40);
    Intent intent = shadowOf(settings).getNextStartedActivity();
    Activity screen = Robolectric.buildActivity(TestSBAcitvity.class, intent).setup().get();
    TextView type = screen.findViewById(R.id.text);
    await(() -> type.getText().length() > 0);
    // Picks whichever of 30A and 2A is not shown: if the screen shows 30A, the a2 button is
    // clicked, otherwise a30.
    String next = type.getText().toString().equals("30A") ? "2A" : "30A";
    screen.findViewById(next.equals("2A") ? R.id.a2 : R.id.a30).performClick();
    idle(1000);
    screen.finish();

    screen = Robolectric.buildActivity(TestSBAcitvity.class, intent).setup().get();
    TextView again = screen.findViewById(R.id.text);
    // Waits up to the await timeout for the reopened screen to read back the chosen type.
    await(() -> next.equals(again.getText().toString()));
  }
}

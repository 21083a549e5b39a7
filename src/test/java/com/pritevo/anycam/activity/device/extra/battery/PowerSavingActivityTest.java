/*
 * Robolectric tests that open one camera's power-saving screen through SettingsRows, change a
 * setting, save, wait for the screen to finish, then open it again and check what it reads back.
 * Two helpers read the screen's list: checked gathers the items that are on, and timerBar finds
 * the timer row's seek bar. After each test the shared PreLink instance is stopped.
 */
package com.pritevo.anycam.activity.device.extra.battery;

import static com.pritevo.anycam.activity.settings.SettingsRows.await;
import static com.pritevo.anycam.activity.settings.SettingsRows.click;
import static com.pritevo.anycam.activity.settings.SettingsRows.loaded;
import static com.pritevo.anycam.activity.settings.SettingsRows.open;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.settings.SettingsRows;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The power-saving mode chosen on a battery camera is the one checked when the screen is opened again. */
@RunWith(RobolectricTestRunner.class)
public class PowerSavingActivityTest {
  @After
  public void stopLink() {
    // PreLink is reached through getInstance, so one link is shared across tests; stopping it here
    // keeps a test's link from carrying over into the next.
    PreLink.getInstance().stop();
  }

  /**
   * Returns the itemNameStr resource ids of the adapter items whose isOn is set, in adapter order;
   * an empty list means no item is on.
   */
  private static List<Integer> checked(Activity screen) {
    List<Integer> on = new ArrayList<>();
    for (PowerItemAdapter.Item item : ((PowerItemAdapter) ((RecyclerView) screen.findViewById(R.id.item_list)).getAdapter()).data)
      if (item.isOn)
        on.add(item.itemNameStr);
    return on;
  }

  /** The seek bar of the timer row, the one row that shows it. */
  private static SeekBar timerBar(Activity screen) {
    RecyclerView list = screen.findViewById(R.id.item_list);
    // Only children the RecyclerView has laid out are searched, and the first whose seek bar is
    // shown is returned, so any later shown bar is ignored.
    for (int i = 0; i < list.getChildCount(); i++) {
      View bar = list.getChildAt(i).findViewById(R.id.seekbar);
      if (bar.isShown())
        return (SeekBar) bar;
    }
    throw new AssertionError("no timer seek bar shown");
  }

  /** The timer's seek bar covers the adapter's steps: its end saves 240 minutes, which a re-open shows at the end again. */
  @Test
  public void theTimerSavesItsLongestStep() {
    Activity screen = open("A1B2C3D4E5F3", SettingsRows.EXTRA, R.string.string_power_saving);
    loaded();
    click(screen, screen.getString(R.string.string_energy_timer_power));
    SeekBar bar = timerBar(screen);
    // Moving to the maximum picks the adapter's last step, which the re-opened screen must read as
    // 240 minutes.
    bar.setProgress(bar.getMax());
    screen.findViewById(R.id.button_save).performClick();
    // Waiting until the screen is finishing keeps the re-open from starting before the save has
    // run.
    await(screen::isFinishing);

    screen = open("A1B2C3D4E5F3", SettingsRows.EXTRA, R.string.string_power_saving);
    loaded();
    bar = timerBar(screen);
    assertEquals("240 " + screen.getString(R.string.minute), ((TextView) ((View) bar.getParent()).findViewById(R.id.time)).getText().toString());
    assertEquals(bar.getMax(), bar.getProgress());
  }

  @Test
  public void aModeSavedIsCheckedAgain() {
    Activity screen = open("A1B2C3D4E5F3", SettingsRows.EXTRA, R.string.string_power_saving);
    loaded();
    // The mode picked is whichever of the two is not on now, e.g. the timer when continuous power
    // is on, so the save always changes something.
    int mode = checked(screen).contains(R.string.string_ContinueousPowe) ? R.string.string_energy_timer_power : R.string.string_ContinueousPowe;
    click(screen, screen.getString(mode));
    screen.findViewById(R.id.button_save).performClick();
    await(screen::isFinishing);

    screen = open("A1B2C3D4E5F3", SettingsRows.EXTRA, R.string.string_power_saving);
    loaded();
    // After the re-open, exactly one item must be on, and it must be the mode just chosen.
    assertEquals(List.of(mode), checked(screen));
  }
}

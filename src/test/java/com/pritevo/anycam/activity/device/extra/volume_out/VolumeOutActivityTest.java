/*
 * Robolectric test that moves one camera's speaker volume to another step, saves, waits for the
 * screen to finish, and checks that the re-opened screen shows the saved step; the shared PreLink
 * is stopped afterwards.
 */
package com.pritevo.anycam.activity.device.extra.volume_out;

import static com.pritevo.anycam.activity.settings.SettingsRows.await;
import static com.pritevo.anycam.activity.settings.SettingsRows.loaded;
import static com.pritevo.anycam.activity.settings.SettingsRows.open;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.SeekBar;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.settings.SettingsRows;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The speaker volume saved on the camera is shown when the screen is opened again. */
@RunWith(RobolectricTestRunner.class)
public class VolumeOutActivityTest {
  @After
  public void stopLink() {
    PreLink.getInstance().stop();
  }

  @Test
  public void aVolumeSavedIsReadBack() {
    Activity screen = open("A1B2C3D4E5F1", SettingsRows.EXTRA, R.string.sting_volume_out);
    loaded();
    SeekBar bar = screen.findViewById(R.id.seek_volume_step);
    // Picks the next of six steps 20 apart, wrapping after 100, so the saved value always differs:
    // progress 40 gives level 3 and an expected 60, while 100 gives level 0, set as -3, which
    // setProgress clamps and which must read back as 0.
    int level = (bar.getProgress() / 20 + 1) % 6;
    bar.setProgress(level * 20 - 3); // snaps to the level
    screen.findViewById(R.id.save).performClick();
    await(screen::isFinishing);

    screen = open("A1B2C3D4E5F1", SettingsRows.EXTRA, R.string.sting_volume_out);
    loaded();
    assertEquals(level * 20, ((SeekBar) screen.findViewById(R.id.seek_volume_step)).getProgress());
  }
}

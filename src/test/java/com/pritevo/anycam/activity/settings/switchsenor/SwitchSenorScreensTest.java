/*
 * Checks that changes made on the screen-mode settings are kept by the camera. In the first test a
 * lens channel is switched and saved, and the camera is then asked directly over PreLink which
 * channel is in use. In the second test a screen mode different from the current one is saved, and
 * the reopened screen must report it as current. The @After step stops the shared link between
 * tests.
 */
package com.pritevo.anycam.activity.settings.switchsenor;

import static com.pritevo.anycam.activity.settings.SettingsRows.await;
import static com.pritevo.anycam.activity.settings.SettingsRows.click;
import static com.pritevo.anycam.activity.settings.SettingsRows.loaded;
import static com.pritevo.anycam.activity.settings.SettingsRows.open;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.settings.SettingsRows;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The lens channel and the screen mode chosen are kept by the camera. */
@RunWith(RobolectricTestRunner.class)
public class SwitchSenorScreensTest {
  @After
  public void stopLink() {
    PreLink.getInstance().stop();
  }

  @Test
  public void aChannelSwitchedIsKeptByTheCamera() throws Exception {
    Activity screen = open("A1B2C3D4E5F2", SettingsRows.IMAGE, R.string.string_screen_mode);
    loaded();
    // The row's text is the digit 2 joined to the live-channel label.
    click(screen, 2 + screen.getString(R.string.string_channel_live));
    screen.findViewById(R.id.save).performClick();
    await(screen::isFinishing);

    // The screen lists the channels only; the camera's answer names the one in use.
    String[] reply = {null};
    // Replaces the callback on the link the screen left open, so the camera's JSON reply lands in
    // reply[0].
    PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
      @Override
      public void onIOCtrlByManu(byte[] data) {
        reply[0] = new String(data);
      }
    });
    PreLink.getInstance().SendManu("{\"Switch_Multi_Ch\":{\"get\":null}}".getBytes());
    await(() -> reply[0] != null);
    // The camera must report 2 as the channel in use.
    assertEquals(2, new JSONObject(reply[0]).getJSONObject("Switch_Multi_Ch").getJSONObject("get").getInt("cur_channels"));
  }

  @Test
  public void aScreenModeSavedIsTheCurrentOneAgain() {
    Activity screen = open("A1B2C3D4E5F0", SettingsRows.IMAGE, R.string.string_screen_mode);
    loaded();
    RecyclerView modes = screen.findViewById(R.id.recyclerView);
    ScreenModeAdapter adapter = (ScreenModeAdapter) modes.getAdapter();
    // With the layout in the trailing comment, position 3 is mode 20 and position 4 is mode 21.
    // Whichever one is not current gets tapped, so the save always changes the mode.
    int cell = Integer.valueOf(21).equals(adapter.getCurrentScreenMode()) ? 3 : 4; // rows: header, 10, header, 20, 21, header, 30
    int mode = cell == 3 ? 20 : 21;
    // The row must already be laid out for findViewHolderForAdapterPosition to return it.
    modes.findViewHolderForAdapterPosition(cell).itemView.performClick();
    screen.findViewById(R.id.save).performClick();
    await(screen::isFinishing);

    screen = open("A1B2C3D4E5F0", SettingsRows.IMAGE, R.string.string_screen_mode);
    loaded();
    // The reopened screen takes its current mode from the camera, so this reads what the camera
    // kept.
    assertEquals(Integer.valueOf(mode), ((ScreenModeAdapter) ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter()).getCurrentScreenMode());
  }
}

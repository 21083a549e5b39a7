/*
 * Runs the whole firmware update from the camera's settings against the cloud server started once
 * for the class. The first visit must offer the upgrade; confirming it must show the upgrade
 * progress text. Once the virtual camera is back online, a second visit must show that the
 * firmware is the newest version. openFirmware() reaches the firmware screen the way a user does,
 * and shows() checks the most recent dialog for a text.
 */
package com.pritevo.anycam.activity.settings.update;

import static com.pritevo.anycam.activity.settings.SettingsRows.await;
import static com.pritevo.anycam.activity.settings.SettingsRows.device;
import static com.pritevo.anycam.activity.settings.SettingsRows.find;
import static com.pritevo.anycam.activity.settings.SettingsRows.open;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.CloudServer;

/** The firmware server offers a newer release, the camera upgrades with progress, and then reads as up to date. */
@RunWith(RobolectricTestRunner.class)
public class UpdateFirmwareActivity2Test {
  /**
   * Id of the virtual camera that gets the upgrade.
   */
  private static final String CAMERA = "A1B2C3D4E5F6";

  @BeforeClass
  public static void server() throws Exception {
    CloudServer.start();
  }

  @After
  public void stopLink() {
    PreLink.getInstance().stop();
  }

  /** From the camera's settings: init settings, then the firmware row. */
  private static Activity openFirmware() {
    // Robolectric records the intent started by the row click but does not launch it. So the
    // firmware activity is built from that recorded intent.
    Activity init = open(CAMERA, 0, R.string.updateanddeviceinit);
    init.findViewById(R.id.layout1).performClick();
    return Robolectric.buildActivity(UpdateFirmwareActivity2.class, shadowOf(init).getNextStartedActivity()).setup().get();
  }

  /**
   * True only while the latest dialog is showing and contains the text. No dialog, a hidden dialog
   * or text not found all give false.
   */
  private static boolean shows(String text) {
    Dialog d = ShadowDialog.getLatestDialog();
    return d != null && d.isShowing() && find(d.getWindow().getDecorView(), text) != null;
  }

  @Test
  public void aNewerReleaseIsInstalledThenTheCameraIsUpToDate() {
    // Marks the user as signed in and adds the camera to the account's server list before the
    // screen opens.
    Constants.HasLogin = true;
    Constants.listServer.add(device(CAMERA));
    Activity screen = openFirmware();
    await(() -> shows(screen.getString(R.string.please_upgrade_device)));
    ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
    // The progress text shows that the upgrade has started on the camera.
    await(() -> shows(screen.getString(R.string.decice_updata_show2)));
    screen.finish();

    await(() -> glnk.standin.VirtualDevice.get(CAMERA).online); // it restarts with the new firmware
    Activity again = openFirmware();
    // A reopened screen must now report the camera as up to date, not offer the upgrade again.
    await(() -> shows(again.getString(R.string.newest_version)));
  }
}

/*
 * Checks that the main-stream resolution chosen on the image settings of a device reopens as the
 * checked row. The test reads which row is checked and picks the other one, so the save always
 * changes the stored value. It then confirms the dialog and waits for the screen to finish. It
 * reopens the screen and reads the check mark again. The @After step stops the PreLink singleton
 * so its connection does not carry into the next test.
 */
package com.pritevo.anycam.activity.settings.advanced;

import static com.pritevo.anycam.activity.settings.SettingsRows.await;
import static com.pritevo.anycam.activity.settings.SettingsRows.click;
import static com.pritevo.anycam.activity.settings.SettingsRows.find;
import static com.pritevo.anycam.activity.settings.SettingsRows.loaded;
import static com.pritevo.anycam.activity.settings.SettingsRows.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.settings.SettingsRows;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The main-stream resolution chosen (and confirmed) is the one checked when the screen is opened again. */
@RunWith(RobolectricTestRunner.class)
public class ImageRlActivityTest {
  /**
   * Device id of the virtual camera this test opens.
   */
  private static final String FISHEYE = "A1B2C3D4E5F1";

  @After
  public void stopLink() {
    PreLink.getInstance().stop();
  }

  /**
   * Finds the text view that shows the format and moves up to its parent row. It reads that row's
   * check image and counts the row as checked only if the image was created from checkbox_pressed.
   */
  private static boolean checked(Activity screen, String format) {
    ImageView check = ((View) find(screen.getWindow().getDecorView(), format).getParent()).findViewById(R.id.checked);
    return shadowOf(check.getDrawable()).getCreatedFromResId() == R.drawable.checkbox_pressed;
  }

  @Test
  public void aResolutionSavedIsCheckedAgain() {
    Activity screen = open(FISHEYE, SettingsRows.IMAGE, R.string.string_image_rl);
    loaded();
    // Picks the row that is not checked now. If 720P is checked it chooses 1080P, and otherwise it
    // chooses 720P, so the saved value always differs from the starting one.
    String format = checked(screen, "720P") ? "1080P" : "720P";
    click(screen, format);
    // Save brings up a confirmation dialog. The resolution is only sent once that dialog's
    // positive button is pressed.
    screen.findViewById(R.id.save).performClick();
    ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The screen finishes once the save has gone through. Waiting for that keeps the reopen from
    // racing the save.
    await(screen::isFinishing);

    screen = open(FISHEYE, SettingsRows.IMAGE, R.string.string_image_rl);
    loaded();
    // An extra idle after loading, before the check marks are read.
    SettingsRows.idle(200);
    assertEquals(true, checked(screen, format));
  }
}

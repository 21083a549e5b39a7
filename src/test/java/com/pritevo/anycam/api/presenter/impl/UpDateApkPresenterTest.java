/*
 * Runs the app update flow end to end. UpDateApkPresenter checks the CloudServer's version table,
 * and the test accepts the offer dialog. It then waits for the dialog with the R.id.yes view and
 * confirms it, and checks the install intent and the downloaded file. The installed versionCode is
 * set to 0 and package installs are allowed, so the presenter takes the update path. The file in
 * the app's files directory must match the bytes the update URL serves.
 */
package com.pritevo.anycam.api.presenter.impl;

import static com.pritevo.anycam.activity.settings.SettingsRows.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import com.pritevo.anycam.R;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.CloudServer;

/** A newer app in the server's table is downloaded (Downloader) into the app's storage and handed to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpDateApkPresenterTest {

  /** FileProvider keeps each authority's roots in a static map, which outlives a test's data folder. */
  @Before
  public void forgetEarlierTestsFileRoots() throws Exception {
    // The field is private, hence reflection; emptying it makes FileProvider build its roots again
    // from this test's files directory.
    java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
    cache.setAccessible(true);
    ((java.util.Map<?, ?>) cache.get(null)).clear();
  }
  @BeforeClass
  public static void server() throws Exception {
    CloudServer.start();
  }

  @Test
  public void aNewerAppIsDownloadedAndHandedToTheInstaller() throws Exception {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // The installed build is older than the table's, and the user lets the app install packages.
    shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionCode = 0;
    shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
    UpDateApkPresenter presenter = new UpDateApkPresenter(activity, results -> {});
    presenter.CheckVerson(true);
    // await from SettingsRows blocks until the condition holds; the offer is the first AlertDialog
    // to show.
    await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

    // The second dialog is recognised by having an R.id.yes view and showing.
    await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.yes) != null && ShadowDialog.getLatestDialog().isShowing());
    Dialog downloaded = ShadowDialog.getLatestDialog();
    downloaded.findViewById(R.id.yes).performClick();
    // Confirming starts the installer; the APK MIME type shows the intent is a package install.
    Intent install = shadowOf(activity).getNextStartedActivity();
    assertEquals("application/vnd.android.package-archive", install.getType());
    // Where the presenter saved the download, under getFilesDir.
    File apk = new File(activity.getFilesDir(), "jaldezo/down/updata.apk");
    // Fetching the URL again gives the served bytes to compare with the saved file.
    try (InputStream served = new URL("https://update.example/app.apk?v=1").openStream()) {
      assertArrayEquals(served.readAllBytes(), Files.readAllBytes(apk.toPath()));
    }
  }
}

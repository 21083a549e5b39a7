/*
 * Robolectric test that opens one camera's cloud AI screen from its settings and checks that the
 * screen's WebView loaded the store page; the shared PreLink is stopped afterwards.
 */
package com.pritevo.anycam.activity.device.extra.cloud.ai;

import static com.pritevo.anycam.activity.settings.SettingsRows.open;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.settings.SettingsRows;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A camera with cloud AI opens its store page from the camera's settings. */
@RunWith(RobolectricTestRunner.class)
public class CloudAIBuyActivityTest {
  @After
  public void stopLink() {
    PreLink.getInstance().stop();
  }

  @Test
  public void theCloudAiRowOpensTheStorePage() {
    Activity screen = open("A1B2C3D4E5F2", SettingsRows.EXTRA, R.string.string_cloud_ai);
    String url = shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl();
    // The URL is passed as the assertion message, so a failure shows what was loaded.
    assertTrue(url, url.contains("/sto_index_2.php?c="));
  }
}

/*
 * Checks that a main-stream bit rate dragged to zero on the advanced settings screen survives a
 * save and a reopen. The test opens the screen, waits for it to load, and confirms the bar starts
 * at 100. It sets the bar to 0, saves and leaves, then opens the screen again. After reopening,
 * the bar must still read 0 and its label must show the "low" text.
 */
package com.pritevo.anycam.activity.settings.advanced;

import static org.junit.Assert.assertEquals;

import android.widget.SeekBar;
import android.widget.TextView;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.settings.SettingsScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdvancedDeviceTest {
    /**
     * Closes the settings screens after each test, so the next test starts from a fresh screen.
     */
    @After
    public void closeSettings() {
        SettingsScreens.close();
    }

    /** The image quality (main stream bit rate) set low from the image settings stays low. */
    @Test
    public void imageQualityLow() {
        AdvancedActivity advanced = SettingsScreens.open(SettingsScreens.GID, 2, 16);
        SettingsScreens.loaded();
        SeekBar mainBitRate = advanced.findViewById(R.id.sb3);
        // The bar is expected to start at 100. If it were already 0, the later check would pass
        // even without a save.
        assertEquals(100, mainBitRate.getProgress());
        mainBitRate.setProgress(0);
        SettingsScreens.click(advanced, R.id.button_save);
        // Waits for the save to finish before leaving. Otherwise the reopened screen could still
        // read the old value.
        SettingsScreens.loaded();
        SettingsScreens.leave(advanced);
        advanced = SettingsScreens.open(SettingsScreens.GID, 2, 16);
        SettingsScreens.loaded();
        assertEquals(0, ((SeekBar) advanced.findViewById(R.id.sb3)).getProgress());
        // The label beside the bar has to follow the restored value too, not only the bar
        // position.
        assertEquals(advanced.getString(R.string.string_advance_config_low), ((TextView) advanced.findViewById(R.id.tv3)).getText().toString());
    }
}

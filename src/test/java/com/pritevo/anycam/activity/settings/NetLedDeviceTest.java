package com.pritevo.anycam.activity.settings;

import static com.pritevo.anycam.activity.settings.SettingsScreens.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ToggleButton;

import com.pritevo.anycam.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetLedDeviceTest {
    @After
    public void closeSettings() {
        close();
    }

    /** J44.10: the network LED switched off on the camera shows off when the screen is opened again. */
    @Test
    public void theLedSwitchedOffStaysOff() {
        NetLedActivity led = open(GID, 3, 9);
        loaded();
        ToggleButton toggle = led.findViewById(R.id.tgbtn_human_trace);
        assertTrue("on as the camera starts", toggle.isChecked());
        toggle.performClick();
        loaded();
        leave(led);
        led = open(GID, 3, 9);
        loaded();
        assertFalse(((ToggleButton) led.findViewById(R.id.tgbtn_human_trace)).isChecked());
    }
}

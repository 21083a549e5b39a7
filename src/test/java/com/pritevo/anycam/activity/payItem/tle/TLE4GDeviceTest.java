package com.pritevo.anycam.activity.payItem.tle;

import static com.pritevo.anycam.activity.settings.SettingsScreens.*;

import android.widget.TextView;

import com.pritevo.anycam.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TLE4GDeviceTest {
    @After
    public void closeSettings() {
        close();
    }

    /** The 4G entry of a 4G camera's settings opens on the SIM card the camera reports. */
    @Test
    public void opensOnTheCamerasSimCard() {
        TLE4GActivity lte = open("A1B2C3D4E5F3", 1, 12);
        TextView title = lte.findViewById(R.id.titleview_title);
        await(() -> title.getText().toString().contains("8986177789161760243"));
    }
}

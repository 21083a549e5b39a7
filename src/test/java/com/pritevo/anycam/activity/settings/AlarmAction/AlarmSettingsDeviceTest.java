package com.pritevo.anycam.activity.settings.AlarmAction;

import static com.pritevo.anycam.activity.settings.SettingsScreens.*;
import static org.junit.Assert.assertEquals;

import android.widget.SeekBar;
import android.widget.TextView;

import com.pritevo.anycam.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J44.3: the alarm settings of a virtual camera, opened from its settings, written and read back. */
@RunWith(RobolectricTestRunner.class)
public class AlarmSettingsDeviceTest {
    @After
    public void closeSettings() {
        close();
    }

    @Test
    public void sensitivityAndLampInterval() {
        AlarmActionSelectActivity alarm = open(GID, 1, 3);
        AlarmSensitivityActivity sensitivity = openFrom(alarm, R.id.Sensitivity);
        loaded();
        TextView level = sensitivity.findViewById(R.id.tv_sensitive);
        assertEquals("3", level.getText().toString());
        level.setText("1");
        click(sensitivity, R.id.button_save);
        await(sensitivity::isFinishing);
        sensitivity = openFrom(alarm, R.id.Sensitivity);
        loaded();
        assertEquals("1", ((TextView) sensitivity.findViewById(R.id.tv_sensitive)).getText().toString());
        sensitivity.finish();

        AlarmLampIntervalActivity lamp = openFrom(alarm, R.id.interval);
        loaded();
        SeekBar interval = lamp.findViewById(R.id.seekbar);
        assertEquals(50, interval.getProgress());
        interval.setProgress(100);
        click(lamp, R.id.save);
        await(lamp::isFinishing);
        lamp = openFrom(alarm, R.id.interval);
        loaded();
        assertEquals(100, ((SeekBar) lamp.findViewById(R.id.seekbar)).getProgress());
    }
}

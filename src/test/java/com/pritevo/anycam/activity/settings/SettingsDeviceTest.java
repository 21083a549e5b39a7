package com.pritevo.anycam.activity.settings;

import static com.pritevo.anycam.activity.settings.SettingsScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;

import glnk.standin.VirtualDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The camera's settings screens (jobs.md §7) opened from its settings on a virtual camera: a value changed, the screen left and opened again shows it, read from the camera. */
@RunWith(RobolectricTestRunner.class)
public class SettingsDeviceTest {
    @After
    public void closeSettings() {
        close();
    }

    private static void yes() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.yes).performClick();
        idle(200);
    }

    /** J43 and J44.6: the settings sync the camera's time; deleting the camera takes it off the server and the list. */
    @Test
    public void syncTimeThenDeleteTheCamera() {
        DeviceSettingsActivity settings = deviceSettings(HELD);
        tapRow(open(HELD, 1), 5);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> getString(R.string.sync_success).equals(ShadowToast.getTextOfLatestToast()));

        settings.findViewById(R.id.delete_device).performClick();
        yes();
        assertTrue(settings.isFinishing());
        await(() -> getString(R.string.delete_device_success).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Constants.queryDevice(true, HELD));
    }

    /** J44.1: a new name is kept by the server and shown when the screen opens again. */
    @Test
    public void renameTheCamera() {
        DeviceEditActivity edit = open(HELD, 1, 1);
        ((EditText) edit.findViewById(R.id.et_name)).setText("Garden");
        click(edit, R.id.button_change);
        await(edit::isFinishing);
        leave(edit);
        edit = open(HELD, 1, 1);
        assertEquals("Garden", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        assertEquals("Garden", device(HELD).getDevname()); // signed in again: the server's list
    }

    /** J44.2 and J44.9: the camera takes the new password (and the server keeps it); a factory reset brings its first one back. */
    @Test
    public void changeThePasswordThenFactoryReset() {
        LockPasswordUpActivity lock = open(HELD, 1, 2);
        ((EditText) lock.findViewById(R.id.set_oldpass)).setText("123456");
        ((EditText) lock.findViewById(R.id.set_newpass)).setText("Gate2468");
        ((EditText) lock.findViewById(R.id.set_newpass_confirm)).setText("Gate2468");
        click(lock, R.id.button_save);
        await(lock::isFinishing);
        assertTrue(VirtualDevice.get(HELD).login("admin", "Gate2468"));
        assertEquals("Gate2468", device(HELD).getDevpwd()); // signed in again: the server's list
        leave(lock);

        DeviceInitSetActivity init = open(HELD, 1, 8);
        click(init, R.id.refactory_tv);
        yes();
        await(() -> getString(R.string.re_factory_ing).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(VirtualDevice.get(HELD).login("admin", "123456"));
    }

    /** J44.10: the network LED switched off stays off. */
    @Test
    public void networkLedOff() {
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

    /** J44.11: human tracking switched on stays on. */
    @Test
    public void humanTrackingOn() {
        HumanTraceActivity trace = open(GID, 4, 10);
        loaded();
        assertFalse(((ToggleButton) trace.findViewById(R.id.tgbtn_human_trace)).isChecked());
        click(trace, R.id.tgbtn_human_trace);
        loaded();
        leave(trace);
        trace = open(GID, 4, 10);
        loaded();
        assertTrue(((ToggleButton) trace.findViewById(R.id.tgbtn_human_trace)).isChecked());
    }
}

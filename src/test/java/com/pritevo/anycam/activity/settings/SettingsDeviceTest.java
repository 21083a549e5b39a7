package com.pritevo.anycam.activity.settings;

import static com.pritevo.anycam.activity.settings.SettingsScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.main.deviceAdapter.CustomSwitch;

import glnk.standin.VirtualDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The camera's settings screens opened from its settings on a virtual camera: a value changed, the screen left and opened again shows it, read from the camera. */
@RunWith(RobolectricTestRunner.class)
public class SettingsDeviceTest {
    private static final String TYPED = "a1b2c3d4e5f0"; // GID as the add screen keeps a typed id: in lower case

    @After
    public void closeSettings() {
        close();
    }

    private static void yes() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.yes).performClick();
        idle(200);
    }

    /** The settings sync the camera's time; deleting the camera takes it off the server and the list. */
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

    /** A new name is kept by the server and shown when the screen opens again. */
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

    /** The camera takes the new password (and the server and the phone keep it); a factory reset brings its first one back. */
    @Test
    public void changeThePasswordThenFactoryReset() {
        LockPasswordUpActivity lock = open(HELD, 1, 2);
        ((EditText) lock.findViewById(R.id.set_oldpass)).setText("123456");
        ((EditText) lock.findViewById(R.id.set_newpass)).setText("Gate2468");
        ((EditText) lock.findViewById(R.id.set_newpass_confirm)).setText("Gate2468");
        click(lock, R.id.button_save);
        await(lock::isFinishing);
        assertTrue(VirtualDevice.get(HELD).login("admin", "Gate2468"));
        leave(lock);
        Constants.getListInInfo(lock); // the phone's own list, which the next start signs in with
        assertEquals("Gate2468", Constants.queryDevice(true, HELD).getDevpwd());
        assertEquals("Gate2468", device(HELD).getDevpwd()); // signed in again: the server's list

        DeviceInitSetActivity init = open(HELD, 1, 8);
        click(init, R.id.refactory_tv);
        yes();
        await(() -> getString(R.string.re_factory_ing).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(VirtualDevice.get(HELD).login("admin", "123456"));
    }

    /** The camera restarts: it goes offline and comes back. */
    @Test
    public void rebootTheCamera() {
        DeviceInitSetActivity init = open(GID, 1, 8);
        click(init, R.id.reboot_tv);
        yes();
        await(() -> getString(R.string.restarting).equals(ShadowToast.getTextOfLatestToast()));
        await(() -> !VirtualDevice.get(GID).online);
        await(() -> VirtualDevice.get(GID).online);
    }

    /** The network LED switched off stays off. */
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

    /** Human tracking switched on stays on. */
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

    /** Formatting the SD card empties it: opened again, the card shows all its room free. */
    @Test
    public void formatTheSdCard() {
        for (int i = 0; i < 8; i++) // the camera records alarm clips on its card: 1% of it
            VirtualDevice.raiseAlarm(GID, 1);
        SDcardActivity sd = open(GID, 1, 7);
        loaded();
        ListView cards = sd.findViewById(R.id.lv_sd);
        View card = cards.getAdapter().getView(0, null, cards);
        assertFalse(((TextView) card.findViewById(R.id.tv_SD_capacity)).getText().toString().startsWith("100%"));
        card.findViewById(R.id.bt_SD).performClick();
        yes();
        await(() -> getString(R.string.SD_format_success).equals(ShadowToast.getTextOfLatestToast()));
        leave(sd);
        sd = open(GID, 1, 7);
        loaded();
        cards = sd.findViewById(R.id.lv_sd);
        card = cards.getAdapter().getView(0, null, cards);
        assertTrue(((TextView) card.findViewById(R.id.tv_SD_capacity)).getText().toString().startsWith("100%"));
    }

    private static String names(ListView networks) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < networks.getAdapter().getCount(); i++)
            names.append('[').append(((TextView) networks.getAdapter().getView(i, null, networks).findViewById(R.id.text_wifiname)).getText()).append(']');
        return names.toString();
    }

    /** The camera joins another network from its scan list: opened again, that network heads the list. */
    @Test
    public void changeTheCamerasWifi() {
        WifiConfigActivity wifi = open(GID, 3, 14);
        loaded();
        ListView networks = wifi.findViewById(R.id.lv_wifiinfo);
        assertEquals("[Neighbour-E5F0][Guest]", names(networks)); // on no network yet, no blank row for its own
        networks.performItemClick(null, 1, 1);
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.content)).setText("wifi-pass");
        password.findViewById(R.id.yes).performClick();
        await(() -> ShadowDialog.getLatestDialog() != password && ShadowDialog.getLatestDialog().findViewById(R.id.sure_bt) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_bt).performClick();
        assertTrue(wifi.isFinishing());
        leave(wifi);
        wifi = open(GID, 3, 14);
        loaded();
        networks = wifi.findViewById(R.id.lv_wifiinfo);
        assertEquals("[Guest][Neighbour-E5F0]", names(networks));
    }

    /** Auto cruise switched on with the fastest step stays so. */
    @Test
    public void autoCruiseOn() {
        AutoScanActivity scan = open(GID, 4, 15);
        loaded();
        CustomSwitch enabled = scan.findViewById(R.id.enabled_autoscan);
        assertFalse(enabled.isChecked());
        enabled.performClick();
        ((SeekBar) scan.findViewById(R.id.seek_autoscan_step)).setProgress(100);
        click(scan, R.id.titleview_ftv_right);
        await(scan::isFinishing);
        leave(scan);
        scan = open(GID, 4, 15);
        loaded();
        assertTrue(((CustomSwitch) scan.findViewById(R.id.enabled_autoscan)).isChecked());
        assertEquals(100, ((SeekBar) scan.findViewById(R.id.seek_autoscan_step)).getProgress());
    }

    /** The cruise time deleted and added again shows the whole day it now holds. */
    @Test
    public void autoCruiseTimeAddedAgainIsTheWholeDay() {
        AutoScanActivity scan = open(GID, 4, 15);
        loaded();
        assertEquals("23:59", ((TextView) scan.findViewById(R.id.end_time1)).getText().toString());
        click(scan, R.id.btn_delete1);
        click(scan, R.id.autoscan_addtime);
        assertEquals("24:00", ((TextView) scan.findViewById(R.id.end_time1)).getText().toString());
    }

    /** The picture mirrored from the image settings stays mirrored. */
    @Test
    public void mirrorThePicture() {
        DeviceVideoSetActivity image = open(TYPED, 2, 6);
        await(() -> image.findViewById(R.id.right_layout).getVisibility() == View.GONE); // read: not mirrored
        click(image, R.id.left_layout);
        click(image, R.id.button_save);
        await(image::isFinishing);
        leave(image);
        View mirrored = open(TYPED, 2, 6).findViewById(R.id.left_layout);
        await(() -> mirrored.getVisibility() == View.GONE);
    }

    /** Recording switched to alarm-only in standard definition stays so. */
    @Test
    public void recordOnAlarmInStandardDefinition() {
        RecordSettingActivity record = open(TYPED, 1, 4);
        RadioButton hd = record.findViewById(R.id.radio_hd);
        await(hd::isChecked); // read: all the time, high definition
        assertTrue(((RadioButton) record.findViewById(R.id.radio_all_time)).isChecked());
        click(record, R.id.radio_sd);
        click(record, R.id.radio_alarm);
        click(record, R.id.save);
        await(record::isFinishing);
        leave(record);
        record = open(TYPED, 1, 4);
        RadioButton sd = record.findViewById(R.id.radio_sd);
        await(sd::isChecked);
        assertTrue(((RadioButton) record.findViewById(R.id.radio_alarm)).isChecked());
    }
}

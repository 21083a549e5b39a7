/*
 * Robolectric tests of a camera's alarm settings screens, each reached from the
 * AlarmActionSelectActivity that SettingsScreens opens for GID. Each test changes one setting and
 * saves it, then waits for the screen to finish. It then opens the same screen again from the
 * alarm screen and waits until the changed value is shown, so a pass means the value went to the
 * camera and came back. Settings screens are closed after every test.
 */
package com.pritevo.anycam.activity.settings.AlarmAction;

import static com.pritevo.anycam.activity.settings.SettingsScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.settings.SetRecordSoundActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The alarm settings of a virtual camera, opened from its settings, written and read back. */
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
        // loaded is called after each openFrom and before any field is read; the first read of
        // sensitivity must show 3.
        loaded();
        TextView level = sensitivity.findViewById(R.id.tv_sensitive);
        assertEquals("3", level.getText().toString());
        // The level is set on the text view directly and Save sends it; the reopened screen must
        // show 1.
        level.setText("1");
        click(sensitivity, R.id.button_save);
        await(sensitivity::isFinishing);
        sensitivity = openFrom(alarm, R.id.Sensitivity);
        loaded();
        assertEquals("1", ((TextView) sensitivity.findViewById(R.id.tv_sensitive)).getText().toString());
        // The reopened sensitivity screen is finished before the lamp screen is opened from the
        // same alarm screen.
        sensitivity.finish();

        AlarmLampIntervalActivity lamp = openFrom(alarm, R.id.interval);
        loaded();
        SeekBar interval = lamp.findViewById(R.id.seekbar);
        // The interval starts at 50 and is saved as 100.
        assertEquals(50, interval.getProgress());
        interval.setProgress(100);
        click(lamp, R.id.save);
        await(lamp::isFinishing);
        lamp = openFrom(alarm, R.id.interval);
        loaded();
        assertEquals(100, ((SeekBar) lamp.findViewById(R.id.seekbar)).getProgress());
    }

    /** A second alarm time section added is kept by the camera; the rows are listed. */
    @Test
    public void alarmTimeSectionAdded() {
        AlarmActionSelectActivity alarm = open(GID, 1, 3);
        AlarmActionSectionSetActivity sections = openFrom(alarm, R.id.times);
        RecyclerView list = sections.findViewById(R.id.recyclerView);
        // Child views exist only once the section list is loaded and laid out, and the adapter
        // count at that point is the baseline.
        await(() -> list.getChildCount() > 0);
        int one = list.getAdapter().getItemCount();
        // The add icon adds a section in the adapter straight away, before any save, so the count
        // grows at once.
        click(sections, R.id.right_icon);
        int two = list.getAdapter().getItemCount();
        assertTrue(two > one);
        await(() -> list.getChildCount() == two);
        list.getChildAt(0).findViewById(R.id.end_time).performClick(); // the first section ends at 13:45
        List<View> picker = new ArrayList<>();
        // The picker's views are collected by walking the latest dialog's decor view. The first
        // NumberPicker takes the hour and the second the minute, and the button labelled with the
        // confirm string applies them.
        views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), picker);
        List<NumberPicker> wheels = new ArrayList<>();
        picker.stream().filter(NumberPicker.class::isInstance).forEach(v -> wheels.add((NumberPicker) v));
        wheels.get(0).setValue(13);
        wheels.get(1).setValue(45);
        picker.stream().filter(v -> v instanceof Button && getString(R.string.confirm).contentEquals(((Button) v).getText())).findFirst().get().performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(sections, R.id.bt_next);
        await(sections::isFinishing);
        // Opened again after bt_next saved the sections; the wait needs both rows, and the first
        // row must end at 13:45.
        RecyclerView reopened = ((AlarmActionSectionSetActivity) openFrom(alarm, R.id.times)).findViewById(R.id.recyclerView);
        await(() -> reopened.getChildCount() == two);
        assertEquals("13:45", ((TextView) reopened.getChildAt(0).findViewById(R.id.end_time)).getText().toString());
    }

    /**
     * Depth-first: each view is added before its children, so out ends up holding the whole tree.
     */
    private static void views(View v, List<View> out) {
        out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), out);
    }

    /** The second alarm tone chosen is the camera's alarm sound when the screen opens again. */
    @Test
    public void alarmToneChosen() {
        AlarmActionSelectActivity alarm = open(GID, 1, 3);
        SetRecordSoundActivity sound = openFrom(alarm, R.id.sound);
        loaded();
        // cb_sound2 is picked and bt_next saves it; on reopening, the second tone's check image
        // must be the pressed drawable.
        click(sound, R.id.cb_sound2);
        click(sound, R.id.bt_next);
        await(sound::isFinishing);
        ImageView tone2 = ((SetRecordSoundActivity) openFrom(alarm, R.id.sound)).findViewById(R.id.cb_sound2);
        await(() -> shadowOf(tone2.getDrawable()).getCreatedFromResId() == R.drawable.checkbox_pressed);
    }

    /**
     * The microphone held for 1.5 s records a few seconds' worth (8000 samples of 2 bytes a
     * second), which is uploaded to the camera and is its alarm sound when the screen opens again.
     */
    @Test
    public void customAlarmSoundRecordedAndUploaded() throws InterruptedException {
        AlarmActionSelectActivity alarm = open(GID, 1, 3);
        SetRecordSoundActivity sound = openFrom(alarm, R.id.sound);
        loaded();
        View mic = sound.findViewById(R.id.iv_mic);
        // One down event, fifteen rounds of 100 ms real sleep plus 100 ms of looper time, then one
        // up event. The mic is held for 1.5 s on both clocks, so the recording thread and the
        // main-thread timers both advance.
        long down = SystemClock.uptimeMillis();
        mic.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        for (int i = 0; i < 15; i++) {
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        mic.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        // The recording is written under the app's files folder, and the wait covers the time it
        // takes to write after release.
        File wav = new File(GlnkApplication.getApp().getFilesDir(), "jaldezo/file/alert.wav");
        await(wav::exists);
        click(sound, R.id.cb_sound_diy);
        click(sound, R.id.bt_next);
        await(sound::isFinishing);
        // A WAV here is a 44-byte header plus 16,000 bytes per second (8000 two-byte samples), so
        // the bounds accept 1 to 5 seconds: from 44 + 16,000 = 16,044 up to 44 + 80,000 = 80,044
        // bytes.
        assertTrue(wav.length() + " bytes", wav.length() >= 44 + 16000 && wav.length() <= 44 + 5 * 16000);
        // The success toast must have been shown after the upload.
        assertTrue(ShadowToast.showedToast(getString(R.string.actionsuc)));
        ImageView diy = ((SetRecordSoundActivity) openFrom(alarm, R.id.sound)).findViewById(R.id.cb_sound_diy);
        await(() -> shadowOf(diy.getDrawable()).getCreatedFromResId() == R.drawable.checkbox_pressed);
    }
}

package com.pritevo.anycam.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import com.pritevo.anycam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadHistoryTest {

    /** Picks yesterday at hh:mm on the screen's time picker (the camera records 00:00-00:10, 02:00-02:10, ...). */
    private static void pick(DownloadHistory screen, int button, int hour, int minute) {
        screen.findViewById(button).performClick();
        List<View> views = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
        List<NumberPicker> wheels = new ArrayList<>();
        Button submit = null;
        for (View v : views) {
            if (v instanceof NumberPicker) wheels.add((NumberPicker) v);
            if (v instanceof Button && screen.getString(R.string.yes).contentEquals(((Button) v).getText())) submit = (Button) v;
        }
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        int[] values = {day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), hour, minute};
        for (int i = 0; i < wheels.size(); i++) // the wheels end with month, day, hour, minute
            wheels.get(i).setValue(values[values.length - wheels.size() + i]);
        submit.performClick();
    }

    private static ActivityController<DownloadHistory> start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadHistory.class)
                .putExtra("gid", "A1B2C3D4E5F3").putExtra("password", "123456"); // a camera no other test formats
        return Robolectric.buildActivity(DownloadHistory.class, intent).setup();
    }

    private static DownloadHistory open() {
        return start().get();
    }

    private static boolean cacheThreadRunning() {
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("CacheHandler") && t.isAlive());
    }

    /** Downloads yesterday's hh:mm to hh:mm and returns the AVI file written. */
    private static byte[] download(DownloadHistory screen, int hour, int minute) throws Exception {
        pick(screen, R.id.start_time_click, hour, minute);
        pick(screen, R.id.end_tiem_click, hour, minute);
        File avi = new File(screen.getExternalFilesDir("Document"), "down.avi");
        avi.delete();
        screen.findViewById(R.id.yes_click).performClick();
        // The screen stops at the first frame past the end: its main thread answers at once, as on a phone.
        for (long end = System.currentTimeMillis() + 60_000; avi.length() == 0 && System.currentTimeMillis() < end; Thread.sleep(1))
            shadowOf(Looper.getMainLooper()).idle();
        return Files.readAllBytes(avi.toPath());
    }

    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    /** An SD recording (02:05 to 02:05, from the key frame before) is downloaded from the camera and written as an AVI file. */
    @Test
    public void recordingIsWrittenToAnAviFile() throws Exception {
        ByteBuffer b = ByteBuffer.wrap(download(open(), 2, 5)).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(b.array(), 0, 4, StandardCharsets.US_ASCII));
        assertEquals(b.capacity() - 8, b.getInt(4));
        assertEquals("AVI ", new String(b.array(), 8, 4, StandardCharsets.US_ASCII));
        // avih total frames: from the last key frame before 02:05 (the camera sends one a second) to 02:05:02, 10 a second
        int frames = b.getInt(48);
        assertTrue("frames " + frames, frames >= 32 && frames <= 35);
        assertTrue(new String(b.array(), StandardCharsets.US_ASCII).contains("idx1"));
    }

    /** A time with no recording closes the progress: nothing is left to cancel. */
    @Test
    public void timeWithoutRecordingClosesTheProgress() throws Exception {
        DownloadHistory screen = open();
        pick(screen, R.id.start_time_click, 1, 0);
        pick(screen, R.id.end_tiem_click, 1, 5);
        screen.findViewById(R.id.yes_click).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        for (long end = System.currentTimeMillis() + 10_000; progress.isShowing() && System.currentTimeMillis() < end; Thread.sleep(1))
            shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());
    }

    /** A second download from the top of an hour, with no key frame before it, keeps its sound. */
    @Test
    public void secondDownloadKeepsItsSound() throws Exception {
        DownloadHistory screen = open();
        download(screen, 2, 5);
        assertTrue(new String(download(screen, 0, 0), StandardCharsets.US_ASCII).contains("01wb"));
    }

    /** Leaving the screen mid-download ends the thread that caches the frames. */
    @Test
    public void leavingMidDownloadEndsTheCacheThread() throws Exception {
        ActivityController<DownloadHistory> screen = start();
        pick(screen.get(), R.id.start_time_click, 2, 5);
        pick(screen.get(), R.id.end_tiem_click, 2, 9);
        screen.get().findViewById(R.id.yes_click).performClick();
        for (long end = System.currentTimeMillis() + 10_000; !cacheThreadRunning() && System.currentTimeMillis() < end; Thread.sleep(1))
            shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cacheThreadRunning());
        screen.pause().stop().destroy();
        for (long end = System.currentTimeMillis() + 5_000; cacheThreadRunning() && System.currentTimeMillis() < end; )
            Thread.sleep(10);
        assertFalse(cacheThreadRunning());
    }
}

/*
 * Checks that SD playback opened with jump-to-time extras, as from an alarm message, ends up
 * playing close to the alarm's time of day. The test raises an alarm on the virtual camera, puts
 * the alarm's date and time into separate extras, and then polls the screen's private video window
 * through reflection. It passes once the player's position is within five seconds of the alarm's
 * millisecond of the day.
 */
package com.pritevo.anycam.activity.video;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pritevo.anycam.api.bean.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;

import glnk.standin.VirtualDevice;

@RunWith(RobolectricTestRunner.class)
public class GlnkVodSearchActivity2Test {

    /**
     * Reads the private vwin field by reflection and returns -1 while there is no window or no
     * player yet, which keeps the polling loop waiting.
     */
    private static long playingAt(GlnkVodSearchActivity2 screen) throws ReflectiveOperationException {
        Field f = GlnkVodSearchActivity2.class.getDeclaredField("vwin");
        f.setAccessible(true);
        VideoWindow window = (VideoWindow) f.get(screen);
        return window == null || window.getPlayer() == null ? -1 : window.getPlayer().getCurrentPosition();
    }

    /** Opened from an alarm message, playback searches that day's SD recordings and plays the alarm's clip. */
    @Test
    public void alarmMessageJumpsToItsRecording() throws Exception {
        Calendar alarm = Calendar.getInstance();
        assertTrue(VirtualDevice.raiseAlarm("A1B2C3D4E5F0", 1)); // the camera records 30 s from now
        // Millisecond of the day the alarm fell on, the scale the player's position is compared
        // on: 10:05:07 gives ((10*60+5)*60+7)*1000 = 36307000.
        long alarmMs = ((alarm.get(Calendar.HOUR_OF_DAY) * 60L + alarm.get(Calendar.MINUTE)) * 60 + alarm.get(Calendar.SECOND)) * 1000;
        DeviceInfo device = new DeviceInfo();
        device.setDevno("A1B2C3D4E5F0");
        device.setDevpwd("123456");
        // Calendar.MONTH counts from 0, hence the +1 on JumpTimeMonth; the other fields are passed
        // as Calendar gives them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GlnkVodSearchActivity2.class) // as MessageListActivity opens it
                .putExtra("gid", "A1B2C3D4E5F0").putExtra("user", "admin").putExtra("pswd", "123456")
                .putExtra("deviceInfo", device).putExtra("isJumpToTime", true)
                .putExtra("JumpTimeYear", alarm.get(Calendar.YEAR)).putExtra("JumpTimeMonth", alarm.get(Calendar.MONTH) + 1)
                .putExtra("JumpTimeDay", alarm.get(Calendar.DAY_OF_MONTH)).putExtra("JumpTimeHour", alarm.get(Calendar.HOUR_OF_DAY))
                .putExtra("JumpTimeMin", alarm.get(Calendar.MINUTE)).putExtra("JumpTimeSec", alarm.get(Calendar.SECOND));
        ActivityController<GlnkVodSearchActivity2> controller = Robolectric.buildActivity(GlnkVodSearchActivity2.class, intent).setup();
        GlnkVodSearchActivity2 screen = controller.get();
        // At most 100 rounds of 100 ms real sleep plus 200 ms of main-looper time, leaving the
        // loop once the position is within 5000 ms of the alarm.
        for (int i = 0; i < 100 && Math.abs(playingAt(screen) - alarmMs) > 5000; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        long at = playingAt(screen);
        // The position is read before teardown and asserted after it, so the activity is destroyed
        // even when the check fails.
        controller.pause().stop().destroy();
        assertTrue("playing at " + at + ", alarm at " + alarmMs, Math.abs(at - alarmMs) <= 5000);
    }
}

/*
 * Robolectric test that opens the fisheye player for one camera, waits for its first frame and
 * checks that a tap on the picture changes the view mode.
 */
package com.jaldezo.fisheye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.view.View;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.device.AutoAddDevice.Players;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class YuyanNewActivityTest {

    /**
     * Reads the private int field mode by reflection, so renaming or retyping that field breaks
     * the test.
     */
    private static int mode(YuyanNewActivity screen) throws ReflectiveOperationException {
        Field f = YuyanNewActivity.class.getDeclaredField("mode");
        f.setAccessible(true);
        return f.getInt(screen);
    }

    /** A fisheye camera opens the panorama player, which plays and switches its view mode. */
    @Test
    public void fisheyeCameraPlaysAndSwitchesViewMode() throws Exception {
        // Players.open builds the launch intent for this camera id; the next line checks that it
        // targets the panorama screen.
        Intent intent = Players.open("A1B2C3D4E5F1");
        assertEquals(YuyanNewActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<YuyanNewActivity> controller = Robolectric.buildActivity(YuyanNewActivity.class, intent).setup();
        YuyanNewActivity screen = controller.get();
        View progress = screen.findViewById(R.id.progressBar1);
        Players.until(() -> progress.getVisibility() != View.VISIBLE);
        assertNotEquals(View.VISIBLE, progress.getVisibility()); // the first frame arrived

        int before = mode(screen);
        // Tapping img_show must leave mode at a value other than the one read before.
        screen.findViewById(R.id.img_show).performClick();
        assertNotEquals(before, mode(screen));

        // Runs the rest of the activity lifecycle so its teardown code also runs inside the test.
        controller.pause().stop().destroy();
    }
}

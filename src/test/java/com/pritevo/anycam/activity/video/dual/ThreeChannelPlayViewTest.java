/*
 * Drives a ThreeChannelPlayView on its own, outside any activity, on channel 0 of a virtual
 * camera, and checks that one snapshot writes exactly one non-empty file named with the device id.
 */
package com.pritevo.anycam.activity.video.dual;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.pritevo.anycam.utils.storageMap.StoragePathManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ThreeChannelPlayViewTest {

    /** The view plays channel 0 of a virtual camera and a snapshot saves the frame it shows. */
    @Test
    public void playsAChannelAndSnapshotsItsFrame() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ThreeChannelPlayView view = new ThreeChannelPlayView(app);
        view.playChannel("A1B2C3D4E5F2", "123456", 0);
        SinglePlayView channel0 = (SinglePlayView) view.getChildAt(0);
        // Up to 100 rounds of 100 ms, draining the main looper each time so posted callbacks run,
        // until the channel reports its video loaded.
        for (int i = 0; i < 100 && !channel0.isVideoLoad(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A further 500 ms and one more drain after load, before the snapshot is taken.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        view.snapshot();
        File[] shots = new File(StoragePathManager.getSearchImgPath(app)).listFiles((dir, name) -> name.startsWith("A1B2C3D4E5F2_"));
        // The listing is taken before stop and asserted after it, so the view is stopped even when
        // the check fails.
        view.stop();
        assertTrue(shots != null && shots.length == 1 && shots[0].length() > 0);
    }
}

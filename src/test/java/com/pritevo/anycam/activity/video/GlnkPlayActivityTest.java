package com.pritevo.anycam.activity.video;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.pritevo.anycam.R;
import com.pritevo.anycam.utils.storageMap.StoragePathManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GlnkPlayActivityTest {

    /** Opened as the device list opens it, the live view plays the virtual camera and a snapshot saves its frame. */
    @Test
    public void playsTheDeviceAndSnapshotsItsFrame() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, GlnkPlayActivity.class)
                .putExtra("gid", "A1B2C3D4E5F0").putExtra("user", "admin").putExtra("pswd", "123456")
                .putExtra("gidtype", "1").putExtra("isSingleView", true).putExtra("deviceStatus", 1);
        ActivityController<GlnkPlayActivity> controller = Robolectric.buildActivity(GlnkPlayActivity.class, intent).setup();
        MultiVideoView video = controller.get().findViewById(R.id.video_window0);
        for (int i = 0; i < 100 && (!video.isPlaying() || video.getFrame() == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(video.isPlaying());
        assertNotNull(video.getFrame());

        controller.get().findViewById(R.id.ima_capture).performClick();
        File[] shots = new File(StoragePathManager.getSearchImgPath(app))
                .listFiles((dir, name) -> name.startsWith("A1B2C3D4E5F0_") && name.endsWith(".jpg"));
        controller.destroy();
        assertTrue(shots != null && shots.length == 1 && shots[0].length() > 0);
    }
}

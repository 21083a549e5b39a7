package com.pritevo.anycam.activity.video.dual;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.device.AutoAddDevice.Players;
import com.pritevo.anycam.utils.storageMap.StoragePathManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DualChannelActivityTest {

    /** A dual-lens camera opens the two-channel player; both lenses play and a snapshot keeps a picture of each lens. */
    @Test
    public void dualLensCameraPlaysBothChannels() throws Exception {
        Intent intent = Players.open("A1B2C3D4E5F2");
        assertEquals(DualChannelActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<DualChannelActivity> controller = Robolectric.buildActivity(DualChannelActivity.class, intent).setup();
        DualChannelActivity screen = controller.get();
        DualChannelPlayView play = screen.findViewById(R.id.playView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600)); // the second lens starts 2.5 s later
        SinglePlayView main = (SinglePlayView) play.getChildAt(0), point = (SinglePlayView) play.getChildAt(1);
        Players.until(() -> main.isVideoLoad() && point.isVideoLoad());
        assertTrue(main.isVideoLoad() && point.isVideoLoad());

        File dir = new File(StoragePathManager.getSearchImgPath(screen));
        Players.until(() -> { // a lens saves nothing until its first frame is drawn; one snapshot then keeps a picture of each
            for (File shot : dir.listFiles())
                shot.delete();
            screen.findViewById(R.id.snapshot).performClick();
            return dir.list().length == 2;
        });
        controller.pause().stop().destroy();
        assertArrayEquals(new Object[] {"A1B2C3D4E5F2_0_", "A1B2C3D4E5F2_1_"},
                Arrays.stream(dir.list()).map(name -> name.substring(0, 15)).sorted().toArray());
    }

    /** A three-lens camera opens the same player with the three-channel view, and all three lenses play. */
    @Test
    public void threeLensCameraPlaysAllThreeChannels() throws Exception {
        Intent intent = Players.open("A1B2C3D4E5F6");
        assertEquals(DualChannelActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<DualChannelActivity> controller = Robolectric.buildActivity(DualChannelActivity.class, intent).setup();
        ThreeChannelPlayView play = controller.get().findViewById(R.id.three_playView);
        assertEquals(android.view.View.VISIBLE, play.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100)); // the lenses start 2 s apart
        Players.until(() -> loaded(play) == 3);
        int loaded = loaded(play);
        controller.pause().stop().destroy();
        assertEquals(3, loaded);
    }

    private static int loaded(ThreeChannelPlayView play) {
        int n = 0;
        for (int i = 0; i < 3; i++)
            n += ((SinglePlayView) play.getChildAt(i)).isVideoLoad() ? 1 : 0;
        return n;
    }
}

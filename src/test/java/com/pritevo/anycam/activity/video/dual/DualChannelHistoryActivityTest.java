/*
 * Checks that the dual-lens live player's history button starts the dual-channel history player,
 * and that this player loads video in both of its lens views. The live activity is destroyed
 * before the history screen is built from the captured intent, and the two views are then polled
 * until both report loaded.
 */
package com.pritevo.anycam.activity.video.dual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.device.AutoAddDevice.Players;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DualChannelHistoryActivityTest {

    /** The dual-lens player's history button opens playback, which finds today's SD recordings and plays both lenses. */
    @Test
    public void historyPlaysBothLensesRecordings() throws Exception {
        ActivityController<DualChannelActivity> live = Robolectric.buildActivity(DualChannelActivity.class, Players.open("A1B2C3D4E5F2")).setup();
        live.get().findViewById(R.id.history).performClick();
        Intent intent = shadowOf(live.get()).getNextStartedActivity();
        assertEquals(DualChannelHistoryActivity.class.getName(), intent.getComponent().getClassName());
        live.pause().stop().destroy();

        ActivityController<DualChannelHistoryActivity> controller = Robolectric.buildActivity(DualChannelHistoryActivity.class, intent).setup();
        DualChannelPlayView play = controller.get().findViewById(R.id.playView);
        SinglePlayView main = (SinglePlayView) play.getChildAt(0), point = (SinglePlayView) play.getChildAt(1);
        Players.until(() -> main.isVideoLoad() && point.isVideoLoad());
        // The result is captured before teardown and asserted after it, so the player is torn down
        // even when the check fails.
        boolean played = main.isVideoLoad() && point.isVideoLoad();
        controller.pause().stop().destroy();
        assertTrue(played);
    }
}

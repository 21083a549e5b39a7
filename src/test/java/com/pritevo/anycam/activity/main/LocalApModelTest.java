package com.pritevo.anycam.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.user.LoginActivity;
import com.pritevo.anycam.utils.wifiConnect.WifiController;
import com.jaldezo.fisheye.YuyanNewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

/** Without an account, the camera whose hotspot the phone is on is found and played (AP mode). */
@RunWith(RobolectricTestRunner.class)
public class LocalApModelTest {
    private static final String CAM = "A1B2C3D4E5F1";
    private final Application app = RuntimeEnvironment.getApplication();

    /** The next screen the app asked for of this class, waiting for the camera's answers. */
    private Intent next(Class<?> cls) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Intent started;
            while ((started = shadowOf(app).getNextStartedActivity()) != null) {
                if (started.getComponent() != null && cls.getName().equals(started.getComponent().getClassName())) {
                    return started;
                }
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return null;
    }

    /** The app keeps one Wi-Fi controller and the camera's functions for good: the next test starts without them. */
    @After
    public void forgetWifiController() throws Exception {
        java.lang.reflect.Field kept = WifiController.class.getDeclaredField("instance");
        kept.setAccessible(true);
        kept.set(null, null);
        ShadowChoreographer.setPaused(false);
        Constants.listFuntions = new java.util.ArrayList<>();
        Constants.listServer = new java.util.ArrayList<>();
        Constants.isApConnect = false;
    }

    @Test
    public void cameraOnItsHotspotIsPlayed() throws Exception {
        // The search screen's ripple runs without end: frames only as the clock moves.
        ShadowChoreographer.setPaused(true);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo joined = ShadowWifiInfo.newInstance();
        shadowOf(joined).setSSID("cctvp2p-" + CAM);
        shadowOf(wifi).setConnectionInfo(joined);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

        Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("toAP", true)).setup();
        Intent show = next(LocalApModelShowActivity.class);
        assertNotNull(show);
        LocalApModelShowActivity start = Robolectric.buildActivity(LocalApModelShowActivity.class, show).setup().get();
        start.findViewById(R.id.bt_local_ap_next).performClick();
        LocalApModelActivity ap = Robolectric.buildActivity(LocalApModelActivity.class, next(LocalApModelActivity.class)).setup().get();
        ap.findViewById(R.id.img_bg).performClick();

        // The fisheye camera's own answer picks the fisheye player.
        Intent play = next(YuyanNewActivity.class);
        assertNotNull("the camera's player opened", play);
        assertEquals(CAM, play.getStringExtra("gid"));
        assertFalse(Constants.HasLogin);
        assertEquals(CAM, Constants.listServer.get(0).getDevno());
    }
}

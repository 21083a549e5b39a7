package com.pritevo.anycam.activity.settings;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.api.bean.DevFunInfo;
import com.pritevo.anycam.api.bean.DeviceInfo;

import glnk.standin.VirtualDevice;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Opens a camera's settings sub-screen as the app does: BaseSettingsActivity on a virtual camera, a row tapped, the screen it starts. */
final class SettingsScreens {
    static final String GID = "A1B2C3D4E5F0";
    private static ActivityController<DeviceSettingsActivity> device;
    private static ActivityController<BaseSettingsActivity> settings;

    private SettingsScreens() {}

    /** The camera as the device list holds it, its functions as it reports them (0x4D6), the user logged in. */
    static DeviceInfo device(String gid) {
        DeviceInfo d = new DeviceInfo();
        d.setDevno(gid);
        d.setDevname("Camera " + gid.substring(8));
        d.setDevuser("admin");
        d.setDevpwd("123456");
        d.setStatus("1");
        if (Constants.listServer == null)
            Constants.listServer = new ArrayList<>();
        Constants.listServer.removeIf(o -> o.getDevno().equals(gid));
        Constants.listServer.add(d);
        DevFunInfo fun = new Gson().fromJson(VirtualDevice.get(gid).funInfo(), DevFunInfo.class);
        fun.setDevno(gid);
        Constants.addFuntions(fun);
        Constants.HasLogin = true;
        return d;
    }

    /** The camera's settings (DeviceSettingsActivity, as the gear in the device list opens it), set up. */
    static DeviceSettingsActivity deviceSettings(String gid) {
        if (device == null) {
            Intent in = new Intent(RuntimeEnvironment.getApplication(), DeviceSettingsActivity.class)
                    .putExtra("gid", gid).putExtra("device", device(gid));
            device = Robolectric.buildActivity(DeviceSettingsActivity.class, in).setup();
        }
        return device.get();
    }

    /** Settings group {@code style} (1 base, 2 image, 3 extra, 4 cruise) of camera {@code gid}, its row {@code tag} tapped: the screen that opens, set up. */
    static <T extends Activity> T open(String gid, int style, int tag) {
        if (settings == null || settings.get().style != style) {
            if (settings != null)
                settings.pause().stop().destroy();
            settings = Robolectric.buildActivity(BaseSettingsActivity.class, tap(deviceSettings(gid), 15 + style)).setup();
        }
        Intent next = tap(settings.get(), tag);
        return Robolectric.buildActivity(SettingsScreens.<T>classOf(next), next).setup().get();
    }

    /** Taps the row {@code tag} of a settings list: the intent of the screen it starts. */
    static Intent tap(Activity list, int tag) {
        RecyclerView rows = list.findViewById(R.id.Settings);
        ((SettingOptionAdapter) rows.getAdapter()).callBack.OnClick(tag);
        idle(200);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertNotNull("row " + tag + " opens a screen", next);
        return next;
    }

    /** Leaves a screen as the back key does. */
    static void leave(Activity screen) {
        screen.onBackPressed();
        idle(200);
        if (!screen.isFinishing())
            screen.finish();
    }

    static void click(Activity screen, int id) {
        View v = screen.findViewById(id);
        assertNotNull(v);
        v.performClick();
        idle(100);
    }

    static void await(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Waits until the screen's loading dialog is gone: the camera answered. */
    static void loaded() {
        idle(100);
        await(() -> !DialogUtil.instance().getIsShowing());
    }

    static void idle(int ms) {
        for (int i = 0; i < ms / 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            sleep(5);
        }
    }

    static void close() {
        if (settings != null)
            settings.pause().stop().destroy();
        if (device != null)
            device.pause().stop().destroy();
        settings = null;
        device = null;
    }

    private static void sleep(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> Class<T> classOf(Intent intent) {
        try {
            return (Class<T>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}

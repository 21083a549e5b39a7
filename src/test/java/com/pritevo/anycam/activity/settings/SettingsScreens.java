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
import com.pritevo.anycam.api.bean.User;
import com.pritevo.anycam.api.network.JsonGenerator;
import com.pritevo.anycam.api.network.MessageInfo;
import com.pritevo.anycam.api.network.RequestStringCodeCallBack;
import com.pritevo.anycam.api.network.returnCodeResolve;
import com.pritevo.anycam.GlnkApplication;

import glnk.standin.VirtualDevice;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.CloudServer;

/** Opens a camera's settings sub-screen as the app does: BaseSettingsActivity on a virtual camera, a row tapped, the screen it starts. */
public final class SettingsScreens {
    public static final String GID = "A1B2C3D4E5F0", HELD = "A1B2C3D4E5F8";
    private static String account;
    private static ShadowActivity.IntentForResult opened;
    private static ActivityController<DeviceSettingsActivity> device;
    private static ActivityController<BaseSettingsActivity> settings;

    private SettingsScreens() {}

    /**
     * The camera as the device list holds it, with its functions as it reports them (0x4D6). HELD is
     * in the list of an account signed up and in once, through the app's own calls; GID (which other
     * tests add to other accounts) is listed as a sign-in lists it.
     */
    public static DeviceInfo device(String gid) {
        DevFunInfo fun = new Gson().fromJson(VirtualDevice.get(gid).funInfo(), DevFunInfo.class);
        fun.setDevno(gid);
        Constants.addFuntions(fun);
        if (!gid.equals(HELD)) {
            DeviceInfo d = new DeviceInfo();
            d.setDevno(gid);
            d.setDevname("Camera " + gid.substring(8));
            d.setDevuser("admin");
            d.setDevpwd("123456");
            d.setGidtype("1");
            Constants.listServer = new ArrayList<>(Collections.singletonList(d));
            Constants.HasLogin = true;
            return d;
        }
        AtomicReference<Object> answer = new AtomicReference<>();
        if (account == null) {
            try {
                CloudServer.start();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            account = "settings" + System.nanoTime() % 100000000;
            returnCodeResolve.register(account, "Secret123", "blue", "1", "", GlnkApplication.getApp(), new returnCodeResolve.RegisterCallBack() {
                public void registerSuccess() {
                    answer.set(true);
                }

                public void registerFail(int reason) {
                    answer.set(false);
                }
            });
            await(() -> answer.get() != null);
        }
        returnCodeResolve.LoginProgressReceiver login = new returnCodeResolve.LoginProgressReceiver() {
            public void startLogin() {
            }

            public void endLogin() {
            }

            public void loginSuccess(User user) {
                answer.set(user);
            }

            public void loginFail(int errCode) {
                answer.set(errCode);
            }
        };
        answer.set(null);
        returnCodeResolve.login(account, "Secret123", JsonGenerator.LoginFlag.LOGIN, "en", login);
        await(() -> answer.get() != null);
        if (Constants.queryDevice(true, gid) == null) {
            answer.set(null);
            returnCodeResolve.deviceadd(account, gid, "Camera " + gid.substring(8), "123456", "", new RequestStringCodeCallBack<MessageInfo>() {
                public void onHttpResultCallback(MessageInfo info, int resId) {
                    answer.set(info);
                }

                public void onHttpResultError(int resId) {
                    answer.set(resId);
                }
            });
            await(() -> answer.get() != null);
            answer.set(null);
            returnCodeResolve.login(account, "Secret123", JsonGenerator.LoginFlag.LOGIN, "en", login);
            await(() -> answer.get() != null);
        }
        return Constants.queryDevice(true, gid);
    }

    /** The camera's settings (DeviceSettingsActivity, as the gear in the device list opens it), set up. */
    public static DeviceSettingsActivity deviceSettings(String gid) {
        if (device == null) {
            Intent in = new Intent(RuntimeEnvironment.getApplication(), DeviceSettingsActivity.class)
                    .putExtra("gid", gid).putExtra("device", device(gid));
            device = Robolectric.buildActivity(DeviceSettingsActivity.class, in).setup();
        }
        return device.get();
    }

    /** Settings group {@code style} (1 base, 2 image, 3 extra, 4 cruise) of camera {@code gid}, as its row in the camera's settings opens it. */
    public static BaseSettingsActivity open(String gid, int style) {
        if (settings == null || settings.get().style != style) {
            if (settings != null)
                settings.pause().stop().destroy();
            settings = Robolectric.buildActivity(BaseSettingsActivity.class, tapRow(deviceSettings(gid), 15 + style)).setup();
        }
        return settings.get();
    }

    /** That group's row {@code tag} tapped: the screen that opens, set up. */
    public static <T extends Activity> T open(String gid, int style, int tag) {
        Intent next = tapRow(open(gid, style), tag);
        assertNotNull("row " + tag + " opens a screen", next);
        return Robolectric.buildActivity(SettingsScreens.<T>classOf(next), next).setup().get();
    }

    /** The view {@code id} of {@code from} clicked: the screen it starts, set up. */
    public static <T extends Activity> T openFrom(Activity from, int id) {
        click(from, id);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("view " + id + " opens a screen", next);
        return Robolectric.buildActivity(SettingsScreens.<T>classOf(next), next).setup().get();
    }

    public static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Taps the row {@code tag} of a settings list: the intent of the screen it starts, if any. */
    public static Intent tapRow(Activity list, int tag) {
        RecyclerView rows = list.findViewById(R.id.Settings);
        ((SettingOptionAdapter) rows.getAdapter()).callBack.OnClick(tag);
        idle(200);
        opened = shadowOf(list).getNextStartedActivityForResult();
        return opened == null ? null : opened.intent;
    }

    /** Leaves a screen as the back key does. */
    public static void leave(Activity screen) {
        if (!screen.isFinishing())
            screen.onBackPressed();
        idle(200);
        if (!screen.isFinishing())
            screen.finish();
        if (opened != null && opened.requestCode >= 0) // started for a result: the settings list receives it
            settings.get().onActivityResult(opened.requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle(200);
    }

    public static void click(Activity screen, int id) {
        View v = screen.findViewById(id);
        assertNotNull(v);
        v.performClick();
        idle(100);
    }

    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Waits until the screen's loading dialog is gone: the camera answered. */
    public static void loaded() {
        idle(100);
        await(() -> !DialogUtil.instance().getIsShowing());
    }

    public static void idle(int ms) {
        for (int i = 0; i < ms / 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            sleep(5);
        }
    }

    public static void close() {
        if (settings != null)
            settings.pause().stop().destroy();
        if (device != null)
            device.pause().stop().destroy();
        settings = null;
        device = null;
        Constants.listServer = new ArrayList<>(); // signed out, as the next test expects the app
        Constants.HasLogin = false;
        Constants.clearFuntionInfo();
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

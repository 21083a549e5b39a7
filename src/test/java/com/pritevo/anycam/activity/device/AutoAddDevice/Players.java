package com.pritevo.anycam.activity.device.AutoAddDevice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.pritevo.anycam.Constants;
import com.pritevo.anycam.api.bean.DevFunInfo;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.utils.SDKinitUtil;

import org.robolectric.RuntimeEnvironment;

import glnk.client.GlnkClient;
import glnk.standin.VirtualDevice;

/** For the player tests: a virtual camera in the device list, as the app lists it, and the player AutoAddDevice opens for it. */
public final class Players {
    private Players() {}

    public static Intent open(String gid) {
        Application app = RuntimeEnvironment.getApplication();
        SDKinitUtil.initGlnkSDK(app);
        GlnkClient.getInstance().addGID(gid); // the device list adds each camera; its state comes back
        // a state posted in an earlier test went with that test's looper: the listener set anew asks for all
        GlnkClient.getInstance().setOnDeviceStatusChangedListener(null);
        SDKinitUtil.initGlnkSDK(app);
        DeviceInfo info = new DeviceInfo();
        info.setDevno(gid);
        info.setDevname(gid);
        info.setDevuser("admin");
        info.setDevpwd("123456");
        Constants.listServer.add(info);
        DevFunInfo fun = new Gson().fromJson(VirtualDevice.get(gid).funInfo(), DevFunInfo.class); // as the add screen reads it
        fun.setDevno(gid);
        Constants.addFuntions(fun);
        shadowOf(Looper.getMainLooper()).idle();
        new AutoAddDevice().playDevice(app, gid);
        return shadowOf(app).getNextStartedActivity();
    }

    /** The next screen of this class that the activity asked for, waiting for it as until does; null if none came. */
    public static Intent started(Activity from, Class<?> cls) throws InterruptedException {
        Intent[] found = {null};
        until(() -> {
            for (Intent next; found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null; )
                found[0] = next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName()) ? next : null;
            return found[0] != null;
        });
        return found[0];
    }

    /** Lets time pass for the device's threads and the main looper until the condition holds (at most 20 s). */
    public static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }
}

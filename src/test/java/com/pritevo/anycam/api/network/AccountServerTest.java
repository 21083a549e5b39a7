/*
 * Drives registration, login and device add and delete through returnCodeResolve and the
 * AccountSteps login helper, against a CloudServer started once for the class. Each request
 * answers through a callback, so every step stores its answer in an AtomicReference and the shared
 * await helper polls it while draining the main looper. The checks read the app's global session
 * from Constants (HasLogin, userName, listServer), which a login rewrites. A device add or delete
 * therefore shows only after logging in again.
 */
package com.pritevo.anycam.api.network;

import static com.pritevo.anycam.activity.user.AccountSteps.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.api.bean.User;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import stubs.server.CloudServer;

/** Sign up, sign in (device list, a device added and deleted), a refused password and an unknown account through the app's own request code, against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountServerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started before either test so both send their requests to the same running server.
        CloudServer.start();
    }

    /** Waits for a reply the app delivers on another thread or on the main looper. */
    private static <T> T await(AtomicReference<T> answer) throws Exception {
        // Polls at most 200 times with 50 ms sleeps, about 10 s in all; idling the main looper
        // each round runs callbacks the app posted there. On timeout the loop ends and null is
        // returned.
        for (int i = 0; i < 200 && answer.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer.get();
    }

    private static String register(String ua, String password) throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        // The callback turns success into "ok" and failure into "fail " plus the reason code, so
        // callers compare plain strings.
        returnCodeResolve.register(ua, password, "blue", "1", "", GlnkApplication.getApp(), new returnCodeResolve.RegisterCallBack() {
            public void registerSuccess() {
                answer.set("ok");
            }

            public void registerFail(int reason) {
                answer.set("fail " + reason);
            }
        });
        return await(answer);
    }

    @Test
    public void registerLoginAndDeviceList() throws Exception {
        // The nanoTime remainder keeps at most six digits, e.g. 123456789 gives "tester456789", so
        // each run registers a fresh name.
        String ua = "tester" + System.nanoTime() % 1000000;
        assertEquals("ok", register(ua, "Secret123"));
        // Registering the same name again is refused, with reason 4.
        assertEquals("fail 4", register(ua, "Secret123"));

        // login returns a User on success and fills the Constants session fields.
        assertTrue(login(ua, "Secret123") instanceof User);
        assertTrue(Constants.HasLogin);
        assertEquals(ua, Constants.userName);
        // A new account starts with no devices.
        assertEquals(0, Constants.listServer.size());

        // Name before password, as the app's other deviceadd callers pass them.
        AtomicReference<Object> added = new AtomicReference<>();
        // On success a MessageInfo arrives, on failure an Integer resource id, so the instanceof
        // check below tells them apart.
        returnCodeResolve.deviceadd(ua, "A1B2C3D4E5F1", "Door", "123456", "", new RequestStringCodeCallBack<MessageInfo>() {
            public void onHttpResultCallback(MessageInfo info, int resId) {
                added.set(info);
            }

            public void onHttpResultError(int resId) {
                added.set(resId);
            }
        });
        assertTrue(await(added) instanceof MessageInfo);

        // Logging in again reloads listServer from the server, which is how the added device
        // becomes visible.
        assertTrue(login(ua, "Secret123") instanceof User);
        assertEquals(1, Constants.listServer.size());
        assertEquals("Door", Constants.listServer.get(0).getDevname());

        AtomicReference<Boolean> deleted = new AtomicReference<>();
        returnCodeResolve.devicedelete(ua, "A1B2C3D4E5F1", "", new returnCodeResolve.DeviceOptionsCallBack() {
            public void OptionSuccess() {
                deleted.set(true);
            }

            public void OptionFailed() {
                deleted.set(false);
            }
        });
        // Holds true only if OptionSuccess ran.
        assertTrue(await(deleted));
        assertTrue(login(ua, "Secret123") instanceof User);
        assertEquals(0, Constants.listServer.size());
    }

    @Test
    public void wrongPasswordAndUnknownAccountRefused() throws Exception {
        String ua = "other" + System.nanoTime() % 1000000;
        assertEquals("ok", register(ua, "Secret123"));
        // Cleared so the HasLogin check below shows this failed login's outcome, not a value left
        // by an earlier test.
        Constants.HasLogin = false;
        // A wrong password is refused with reason 3.
        assertEquals("fail 3", login(ua, "Secret124"));
        assertEquals(false, Constants.HasLogin);
        // The app reports an unknown account as it reports a wrong password.
        assertEquals("fail 3", login("nobody" + System.nanoTime() % 1000000, "Secret123"));
        assertEquals(false, Constants.HasLogin);
    }
}

package com.jaldezo.ltpushtwo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.jaldezo.ltpushtwo.utils.AlarmMessage;
import com.pritevo.anycam.Constants;
import com.pritevo.anycam.utils.RC4Test;

import glnk.standin.VirtualDevice;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubs.server.CloudServer;

/** J46: a camera's alarm reaches, as a push, the phone its account signed in on, until push is cancelled. */
@RunWith(RobolectricTestRunner.class)
public class AlarmPushTest {
    private static final String KEY = "DEFAULT_KEY_PLACEHOLDER";
    private static final String CAMERA = "A1B2C3D4E5F4";
    static final List<AlarmMessage> received = new ArrayList<>();

    /** A push receiver of the app, as TestLTAliMessageReceiver is. */
    public static class Receiver extends LTAliMessageReceiver {
        @Override
        protected void onLTAliNotification(Context context, AlarmMessage alarmMessage) {
            received.add(alarmMessage);
        }

        @Override
        protected void onLTAliMessage(Context context, AlarmMessage alarmMessage) {
        }

        @Override
        protected void onLTAliNotificationOpened(Context context, AlarmMessage alarmMessage) {
        }

        @Override
        protected void onLTAliNotificationRemoved(Context context, AlarmMessage alarmMessage) {
        }

        @Override
        protected void onLTAliNotificationClickedWithNoAction(Context context, AlarmMessage alarmMessage) {
        }

        @Override
        protected void onLTAliNotificationReceivedInApp(Context context, AlarmMessage alarmMessage) {
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        CloudServer.start();
    }

    private static String call(String path, String json) throws Exception {
        String body = Base64.getEncoder().encodeToString(RC4Test.RC4(json.getBytes(StandardCharsets.UTF_8), KEY));
        Request request = new Request.Builder().url("http://app.login.example" + path)
                .post(RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), body)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            byte[] reply = Base64.getDecoder().decode(response.body().string());
            return new JSONObject(new String(RC4Test.RC4(reply, KEY), StandardCharsets.UTF_8)).getString("re");
        }
    }

    private static void raise() {
        assertTrue(VirtualDevice.raiseAlarm(CAMERA, 1));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void alarmReachesTheSignedInPhoneUntilPushIsCancelled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo receiver = new ActivityInfo();
        receiver.name = Receiver.class.getName();
        receiver.packageName = app.getPackageName();
        shadowOf(app.getPackageManager()).addOrUpdateReceiver(receiver);

        final String[] result = new String[1];
        LTCallbackAliPushServicesDelegate delegate = new LTCallbackAliPushServicesDelegate() {
            @Override
            public void callbackExcute_succeed(String code, String msg) {
                result[0] = "ok";
            }

            @Override
            public void callbackExcute_failed(String code, String msg) {
                result[0] = code;
            }
        };
        LTAliPushServices.getSingleton().initLTPush(app, null, null, "", "", "", "", delegate);
        assertEquals("ok", result[0]);

        String ua = "pushtest" + System.nanoTime() % 1000000;
        assertEquals("1", call("/reg.php", "{\"ua\":\"" + ua + "\",\"up\":\"Secret123\"}"));
        assertEquals("1", call("/devadd.php", "{\"ua\":\"" + ua + "\",\"dev\":\"" + CAMERA + "\",\"dname\":\"Gate\"}"));
        assertEquals("1", call("/sign.php", "{\"ua\":\"" + ua + "\",\"up\":\"Secret123\",\"flag\":\"3\",\"token\":\"" + Constants.AliTOKEN + "\"}"));

        raise();
        assertEquals(1, received.size());
        AlarmMessage m = received.get(0);
        assertEquals(CAMERA, m.getGid());
        assertEquals("Gate", m.getDeviceName());
        assertEquals("1", m.getTypeCode());
        assertEquals("Motion detection", m.getTypeName());
        assertTrue(m.getAlarmTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        result[0] = null;
        final CountDownLatch cancelled = new CountDownLatch(1);
        LTAliPushServices.getSingleton().cancelDevicesPushService(new LTCallbackAliPushServicesDelegate() {
            @Override
            public void callbackExcute_succeed(String code, String msg) {
                result[0] = code;
                cancelled.countDown();
            }

            @Override
            public void callbackExcute_failed(String code, String msg) {
                result[0] = "failed " + code;
                cancelled.countDown();
            }
        });
        assertTrue(cancelled.await(10, TimeUnit.SECONDS));
        assertEquals("1", result[0]);
        raise();
        assertEquals(1, received.size());
        assertEquals("1", call("/devdel.php", "{\"ua\":\"" + ua + "\",\"devno\":\"" + CAMERA + "\",\"dtype\":\"1\"}"));
    }
}

/*
 * Drives the alarm path end to end. Each test creates an account through encrypted HTTP calls,
 * binds the camera, signs in with the phone's push token, then has VirtualDevice raise alarms and
 * checks what the app stores, shows and plays. Shared static settings in Constants are set at the
 * start of each test, and each test ends by deleting the camera from its account.
 */
package com.jaldezo.ltpushtwo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.activity.message.AlarmMessage;
import com.pritevo.anycam.activity.message.InternalPopActivity;
import com.pritevo.anycam.activity.message.MessageListActivity;
import com.pritevo.anycam.activity.video.GlnkPlayActivity;
import com.pritevo.anycam.R;
import com.pritevo.anycam.Constants;
import com.pritevo.anycam.utils.RC4Test;

import glnk.standin.VirtualDevice;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubs.server.CloudServer;

/** A camera's alarm reaches, as a push, the app's receiver on the phone its account signed in on, which
 * stores it, notifies and opens the alarm popup; after push is cancelled no alarm arrives. */
@RunWith(RobolectricTestRunner.class)
public class AlarmPushTest {
    /**
     * The same key encrypts each request body and decrypts each reply in call.
     */
    private static final String KEY = "DEFAULT_KEY_PLACEHOLDER";
    private static final String CAMERA = "A1B2C3D4E5F4";

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once before all tests of the class; both tests reach it through call.
        CloudServer.start();
    }

    /**
     * The request JSON is RC4-encrypted with KEY and Base64-encoded as a plain-text body; the
     * reply is undone the other way, and only its re field is returned, which the tests expect to
     * be "1" on success.
     */
    private static String call(String path, String json) throws Exception {
        String body = Base64.getEncoder().encodeToString(RC4Test.RC4(json.getBytes(StandardCharsets.UTF_8), KEY));
        Request request = new Request.Builder().url("http://app.login.example" + path)
                .post(RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), body)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            byte[] reply = Base64.getDecoder().decode(response.body().string());
            return new JSONObject(new String(RC4Test.RC4(reply, KEY), StandardCharsets.UTF_8)).getString("re");
        }
    }

    /** A new account that holds the camera, signed in with this phone's push token. */
    private static String signIn() throws Exception {
        // The nanoTime remainder varies the account name between runs, with up to 1,000,000
        // values.
        String ua = "msg-push" + System.nanoTime() % 1000000 + "@example.com";
        assertEquals("1", call("/reg.php", "{\"ua\":\"" + ua + "\",\"up\":\"Secret123\"}"));
        assertEquals("1", call("/devadd.php", "{\"ua\":\"" + ua + "\",\"dev\":\"" + CAMERA + "\",\"dname\":\"Gate\"}"));
        // Signs in with Constants.AliTOKEN, so the account is tied to this phone's push token.
        assertEquals("1", call("/sign.php", "{\"ua\":\"" + ua + "\",\"up\":\"Secret123\",\"flag\":\"3\",\"token\":\"" + Constants.AliTOKEN + "\"}"));

        return ua;
    }

    private static void raise() {
        // Type 1 is the alarm the tests later find stored as Motion detection.
        assertTrue(VirtualDevice.raiseAlarm(CAMERA, 1));
        // Runs the work the push posted to the main thread, so its effects are visible to the
        // asserts that follow.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** In the foreground the alarm opens the popup, which rings when the settings say so; a second alarm updates it; view live opens the player. */
    @Test
    public void alarmInTheForegroundPopsUpAndRingsAsTheSettingsSay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Constants.HasLogin = true;
        Constants.pushList = new ArrayList<>();
        Constants.isVirator = true;
        List<Object> sounds = new ArrayList<>();
        // Every data source given to a MediaPlayer is recorded and given a length of 1000 ms with
        // no preparation delay, so sounds counts how often the app started a sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        LTAliPushServices.getSingleton().initLTPush(app, null, null, "", "", "", "", new LTCallbackAliPushServicesDelegate() {
            public void callbackExcute_succeed(String code, String msg) {
            }

            public void callbackExcute_failed(String code, String msg) {
            }
        });
        String ua = signIn();
        // A shown message list puts the app in the foreground, where the alarm is expected to open
        // the popup without posting a notification.
        ActivityController<MessageListActivity> front = Robolectric.buildActivity(MessageListActivity.class,
                new Intent().putExtra("data", new ArrayList<AlarmMessage>())).setup();

        raise();
        Intent popup = shadowOf(app).getNextStartedActivity();
        assertEquals(InternalPopActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().size());
        // Paused as it would be once the popup covers it, before the popup is built from the
        // intent the push started.
        front.pause();
        InternalPopActivity pop = Robolectric.buildActivity(InternalPopActivity.class, popup).setup().get();
        // One sound, since isVirator was set to true above.
        assertEquals(1, sounds.size());
        assertEquals("from Gate", ((TextView) pop.findViewById(R.id.message_gid)).getText().toString());
        assertEquals(View.GONE, pop.findViewById(R.id.alarm_43).getVisibility()); // the talk icon only for calls
        Thread.sleep(1000); // alarms are kept by their time to the second
        // Type 25 is shown as Doorbell; it must update the popup that is already open instead of
        // starting another, and it must show the talk icon.
        assertTrue(VirtualDevice.raiseAlarm(CAMERA, 25));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        assertEquals("Doorbell", ((TextView) pop.findViewById(R.id.message_name)).getText().toString());
        assertEquals(View.VISIBLE, pop.findViewById(R.id.alarm_43).getVisibility());
        pop.findViewById(R.id.answer).performClick();
        Intent live = shadowOf(pop).getNextStartedActivity();
        assertEquals(GlnkPlayActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(CAMERA, live.getStringExtra("_gid"));

        Constants.isVirator = false;
        // The same intent again, now with isVirator false: the popup comes up, but the count stays
        // at one, so no sound is played.
        Robolectric.buildActivity(InternalPopActivity.class, popup).setup();
        assertEquals(1, sounds.size());
        // Removes the camera from the account made for this test.
        assertEquals("1", call("/devdel.php", "{\"ua\":\"" + ua + "\",\"devno\":\"" + CAMERA + "\",\"dtype\":\"1\"}"));
    }

    @Test
    public void alarmReachesTheSignedInPhoneUntilPushIsCancelled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // signed in, app in the background, no camera muted
        Constants.HasLogin = true;
        Constants.pushList = new ArrayList<>();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        // A cached importance for the app's own package makes the app count as in the background
        // for code that reads the running processes.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        process.pkgList = new String[]{app.getPackageName()};
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
        NotificationManager notifications = app.getSystemService(NotificationManager.class);

        // A one-element array lets the anonymous delegates hand a value back to the test.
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
        // Checked right after the call, so initLTPush must report success before it returns.
        assertEquals("ok", result[0]);

        String ua = signIn();

        raise();
        // the manifest's receiver stores the alarm in the app's alarm list ...
        DbUtils db = DbUtils.create(app, GlnkApplication.upgradeListener);
        List<AlarmMessage> stored = db.findAll(Selector.from(AlarmMessage.class).where(AlarmMessage.PUSH_GID, "=", CAMERA));
        assertEquals(1, stored.size());
        AlarmMessage m = stored.get(0);
        assertEquals("Gate", m.getRecordName());
        assertEquals("1", m.getTypeCode());
        assertEquals("Motion detection", m.getType());
        // The alarm time is kept as year-month-day hours:minutes:seconds.
        assertTrue(m.getAlarmTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // ... posts a full-screen notification and opens the alarm popup
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        // The text is the type, the time, and "from" followed by two spaces and the name,
        // separated by blank lines.
        assertEquals("Motion detection\n\n" + m.getAlarmTime() + "\n\nfrom  Gate",
                shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText().toString());
        Intent popup = shadowOf(app).getNextStartedActivity();
        assertEquals(InternalPopActivity.class.getName(), popup.getComponent().getClassName());
        // The popup carries the stored alarm under this extra key.
        assertEquals(CAMERA, ((AlarmMessage) popup.getSerializableExtra("com.pritevo.anycam.neye3ctwo.AlarmMessageTest")).getGid());

        result[0] = null;
        // Cancelling reports back later, so the test waits up to 10 seconds for either callback.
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
        // The success code for a cancelled push is "1".
        assertEquals("1", result[0]);
        raise();
        // After cancelling, a new alarm adds neither a stored row nor a notification.
        assertEquals(1, db.findAll(Selector.from(AlarmMessage.class).where(AlarmMessage.PUSH_GID, "=", CAMERA)).size());
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertEquals("1", call("/devdel.php", "{\"ua\":\"" + ua + "\",\"devno\":\"" + CAMERA + "\",\"dtype\":\"1\"}"));
    }
}

/*
 * Robolectric tests of alarm messages for one camera id. The first test feeds a push payload
 * through PushManager.deliver, runs each service it starts, and checks the result twice. While a
 * MessageListActivity is up, the alarm opens MyPushActivity, stores one AlarmMessage and leads to
 * GlnkPlayActivity. Once that screen is destroyed and the foreground flag cleared, the alarm posts
 * a notification instead. The second test saves two AlarmMessage rows through DbUtils, lists them,
 * checks the playback jump extras of a tapped row, then clears the list and the store. Both tests
 * share static state: Constants.listServer, Constants.isAppInForeground and the database.
 */
package com.pritevo.anycam.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.main.MainActivity;
import com.pritevo.anycam.activity.video.GlnkPlayActivity;
import com.pritevo.anycam.activity.video.GlnkVodSearchActivity2;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.Constants;
import com.pritevo.anycam.utils.Base64;
import com.pritevo.anycam.utils.ReturnMainPage;
import com.igexin.sdk.PushManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Alarm messages: the Getui push route, the alarm popup and a camera's message list. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    /**
     * The camera id used in the device list, in the push content and in every database query.
     */
    private static final String CAMERA = "A1B2C3D4E5F1";

    @Before
    public void mediaPlayerPlaysAnySound() {
        // Every data source gets a 1000 ms length with no preparation delay, so the shadow player
        // can prepare any alarm sound the screens play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private static DbUtils db() {
        // A DbUtils bound to the application with the app's upgrade listener, created anew for
        // each query; messages the app saved are read back through it.
        return DbUtils.create(RuntimeEnvironment.getApplication(), GlnkApplication.upgradeListener);
    }

    /** Delivers a Getui pass-through alarm as the push server sends it; the app's GTIntentService handles it. */
    private static void getuiAlarm(String time) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The content is a "|"-separated string that carries the camera id and a bracketed group
        // holding the camera name, a 0, the alarm type and the time. The popup text checked later
        // is built from the name, the type and the time.
        String content = "vendor|" + CAMERA + "||1||[Porch][0][Motion detection][" + time + "]";
        // The content is wrapped in JSON as message_content and Base64-encoded as push_body. The
        // outer JSON also carries body, the text the background notification shows.
        String pushBody = new String(Base64.encode(new JSONObject().put("message_content", content).toString().getBytes()));
        String payload = new JSONObject().put("push_body", pushBody).put("body", "Motion detection from Porch").toString();
        PushManager.getInstance().initialize(app);
        // deliver must accept the payload. The loop then runs each started service intent as a
        // MyPushIntentService until none is left, so a service started while handling the push is
        // drained too.
        assertTrue(PushManager.deliver(app, "task1", payload.getBytes()));
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            Robolectric.buildService(MyPushIntentService.class, service).create().startCommand(0, 1);
        }
        // Idling the main looper lets whatever the service posted take effect, whether a
        // broadcast, a popup start or a notification.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DeviceInfo camera() {
        DeviceInfo d = new DeviceInfo();
        d.setDevno(CAMERA);
        d.setDevname("Porch");
        d.setDevuser("admin");
        d.setDevpwd("123456");
        // A mutable list holding only this camera replaces the global device list.
        Constants.listServer = new ArrayList<>(Collections.singletonList(d));
        return d;
    }

    /** Over a screen of the app the Getui alarm opens the alarm popup (view live opens the player); in the background a notification. */
    @Test
    public void getuiAlarmPopsUpInTheForegroundAndNotifiesInTheBackground() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        camera();
        // MainActivity is only built, not started, then registered with ReturnMainPage; it is
        // removed again at the end of the test.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        ReturnMainPage.getInstance().addActivity(main);
        // The flag is cleared first, so the assertion below shows that setting up
        // MessageListActivity is what sets it.
        Constants.isAppInForeground = false;
        // screens that other tests left started still listen for the push broadcast: only this test's screen is in front
        Field actions = LocalBroadcastManager.class.getDeclaredField("mActions");
        actions.setAccessible(true);
        ((Map<?, ?>) actions.get(LocalBroadcastManager.getInstance(app))).remove("com.neye3c.push");
        // An empty message list is passed, since this screen only needs to be in front.
        Intent list = new Intent(app, MessageListActivity.class).putExtra("data", new ArrayList<AlarmMessage>()).putExtra("gid", CAMERA);
        ActivityController<MessageListActivity> front = Robolectric.buildActivity(MessageListActivity.class, list).setup();
        assertTrue(Constants.isAppInForeground);

        getuiAlarm("2026-01-02 03:04:05");
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // In the foreground no notification is posted; the popup activity is started instead.
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        Intent popup = shadowOf(app).getNextStartedActivity();
        assertEquals(MyPushActivity.class.getName(), popup.getComponent().getClassName());
        MyPushActivity push = Robolectric.buildActivity(MyPushActivity.class, popup).setup().get();
        // Type, time and source sit in separate paragraphs, with two spaces after "from".
        assertEquals("Motion detection\n\n2026-01-02 03:04:05\n\nfrom  Porch", ((TextView) push.findViewById(R.id.message)).getText().toString());
        // The pushed alarm is also saved, as exactly one AlarmMessage row for this camera.
        assertEquals(1, db().findAll(Selector.from(AlarmMessage.class).where(AlarmMessage.PUSH_GID, "=", CAMERA)).size());
        // The answer button opens live view of the alarm's camera, passed as the gid extra.
        push.findViewById(R.id.answer).performClick();
        Intent live = shadowOf(push).getNextStartedActivity();
        assertEquals(GlnkPlayActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(CAMERA, live.getStringExtra("gid"));

        // Destroying the list screen and clearing the flag puts the app in the background for the
        // second push. The same delivery path now ends in a notification whose text is the
        // payload's body.
        front.pause().stop().destroy();
        Constants.isAppInForeground = false; // the phone's other apps in front
        getuiAlarm("2026-01-02 03:05:00");
        assertEquals("Motion detection from Porch",
                shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText().toString());
        ReturnMainPage.getInstance().remove(main);
    }

    /** A camera's messages, newest first; a tap opens the SD-card playback at the alarm's time; clear empties the list and the store. */
    @Test
    public void messageListJumpsToTheRecordingAndClears() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        camera();
        for (String time : new String[]{"2026-01-02 03:04:05", "2026-01-03 10:20:30"}) {
            // The two saved messages are a day apart, and the list shows the newer one first, so
            // position 0 is the later alarm.
            db().save(new AlarmMessage("info", "Porch", "0", time, CAMERA, "Motion detection", "1"));
        }
        List<AlarmMessage> stored = db().findAll(Selector.from(AlarmMessage.class).where(AlarmMessage.PUSH_GID, "=", CAMERA));
        // The stored rows are wrapped in an ArrayList for the extra, and the same intent is reused
        // for the second screen.
        Intent in = new Intent(app, MessageListActivity.class).putExtra("data", new ArrayList<>(stored)).putExtra("gid", CAMERA);
        ActivityController<MessageListActivity> first = Robolectric.buildActivity(MessageListActivity.class, in).setup();
        MessageListActivity screen = first.get();
        ListView rows = screen.findViewById(R.id.messagelistView);
        assertEquals(2, rows.getAdapter().getCount());
        // Tapping row 0, the later alarm, splits its time into jump extras for the playback search
        // screen; for example, 10:20:30 gives hour 10 and second 30.
        rows.performItemClick(null, 0, 0);
        Intent vod = shadowOf(screen).getNextStartedActivity();
        assertEquals(GlnkVodSearchActivity2.class.getName(), vod.getComponent().getClassName());
        assertEquals(3, vod.getIntExtra("JumpTimeDay", 0));
        assertEquals(10, vod.getIntExtra("JumpTimeHour", 0));
        assertEquals(30, vod.getIntExtra("JumpTimeSec", 0));

        // The first screen is torn down and a second one is built from the same intent, so clear
        // runs on a freshly loaded list.
        first.pause().stop().destroy();
        ActivityController<MessageListActivity> second = Robolectric.buildActivity(MessageListActivity.class, in).setup();
        screen = second.get();
        screen.findViewById(R.id.tv_clear).performClick();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        // Confirming clear must empty both the adapter and this camera's rows in the database.
        confirm.findViewById(R.id.yes).performClick();
        assertEquals(0, ((ListView) screen.findViewById(R.id.messagelistView)).getAdapter().getCount());
        assertEquals(0, db().findAll(Selector.from(AlarmMessage.class).where(AlarmMessage.PUSH_GID, "=", CAMERA)).size());
        second.pause().stop().destroy();
    }
}

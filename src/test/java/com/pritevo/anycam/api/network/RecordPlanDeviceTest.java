/*
 * Writes a weekly recording plan to a device through PreLink and reads it back, with
 * JsonGenerator_setting building the requests and parsing the reply. The link is initialised,
 * connected and given its callback before any data is sent. The callback files every reply in a
 * map keyed by message type. send clears the slot for type + 1, sends, and waits for that slot, so
 * each request's answer is taken as the next type number. The plan is written as 1020, read as
 * 1022, and a time sync goes out as 1007.
 */
package com.pritevo.anycam.api.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.pritevo.anycam.api.bean.MotionDetectInfo;
import com.pritevo.anycam.api.bean.WeekDayInfo;
import com.pritevo.anycam.api.bean.setting.VideoRecordList;
import com.pritevo.anycam.api.bean.setting.VideoRecordOpt;
import com.pritevo.anycam.api.bean.setting._TLV_V_TIMESYNREQ;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The weekly recording plan (DevicePlaned_recordUpActivity's requests) written to the virtual camera and read back. */
@RunWith(RobolectricTestRunner.class)
public class RecordPlanDeviceTest {
    private static final String GID = "A1B2C3D4E5F0";
    /**
     * Keyed by reply type; a later reply of the same type replaces the earlier one.
     */
    private final Map<Integer, byte[]> replies = new ConcurrentHashMap<>();

    @Test
    public void aRecordingPlanWrittenIsReadBack() throws Exception {
        PreLink link = PreLink.getInstance();
        link.init();
        link.connect(GID, "123456");
        link.SetCallBack(new PreLink.CallBack() {
            @Override
            public void onIOCtrl(int type, byte[] data) {
                replies.put(type, data);
            }
        });
        JsonGenerator_setting json = JsonGenerator_setting.getInstance();

        // as the plan screen saves: stream level 1, recording not all day, Tuesday 08:00-18:00 off
        MotionDetectInfo info = new MotionDetectInfo();
        info.setChannel(0);
        info.setChannelOpen(true);
        info.setStreamLvl(1);
        // The same seven days as JSON, passed to setVideoRecordJsonStr alongside info.
        JSONArray days = new JSONArray();
        String[] names = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
        List<WeekDayInfo> list = new ArrayList<>();
        for (String name : names) {
            WeekDayInfo day = new WeekDayInfo();
            day.setWeekDay(name);
            // Only Tuesday is disabled, over 080000 to 180000; every other day is enabled from
            // 000000 to 235959.
            day.setIsEnable(!name.equals("Tue"));
            day.setStartTime(name.equals("Tue") ? "080000" : "000000");
            day.setEndTime(name.equals("Tue") ? "180000" : "235959");
            list.add(day);
            days.put(new JSONObject().put("WeekDay", day.getWeekDay()).put("IsEnable", day.isIsEnable())
                    .put("StartTime", day.getStartTime()).put("EndTime", day.getEndTime()));
        }
        info.setList(list);
        send(link, 1020, json.setVideoRecordJsonStr(info, GID, days).getBytes());

        // Sent as 1022, so its 1023 reply is what getVideoRecordOpt parses.
        VideoRecordOpt read = json.getVideoRecordOpt(send(link, 1022, json.getmotionJsonStr(GID).getBytes()), GID);
        VideoRecordList record = read.getVideoRecordList().get(0);
        assertEquals(1, record.getStreamLv1());
        assertFalse(record.isIsAllTheTime());
        // Index 2 is Tuesday because the days go in the order of names, Sunday first.
        assertEquals("Tue", record.getArmTime().get(2).getWeekDay());
        assertFalse(record.getArmTime().get(2).isEnable());
        assertEquals("080000", record.getArmTime().get(2).getStartTime());
        // Wednesday, at index 3, stays enabled, so only the disabled day changed.
        assertTrue(record.getArmTime().get(3).isEnable());

        // the time sync request (20 bytes) is answered
        _TLV_V_TIMESYNREQ time = new _TLV_V_TIMESYNREQ();
        time.zone = 3600;
        // The current time in whole seconds since the Unix epoch.
        time.sec = (int) (System.currentTimeMillis() / 1000);
        // The serialised request must be exactly 20 bytes before it goes on the link.
        assertEquals(20, time.serialize().length);
        // Only that a 1008 reply arrives is checked; its content is not read.
        send(link, 1007, time.serialize());
        link.stop();
    }

    private byte[] send(PreLink link, int type, byte[] data) {
        // Removed first so a reply left from an earlier send of the same type is not mistaken for
        // this one's.
        replies.remove(type + 1);
        link.SendData(type, data);
        // Up to 500 rounds, each advancing the main looper by 100 ms and sleeping 10 ms of real
        // time, so about 5 s of real waiting.
        for (int i = 0; i < 500 && !replies.containsKey(type + 1); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The message names the request type, so a missing reply is easy to place.
        assertTrue("no answer to " + type, replies.containsKey(type + 1));
        return replies.get(type + 1);
    }
}

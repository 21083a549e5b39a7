/*
 * Drives the PreLink settings link and the glnk SDK against virtual camera devices. It covers JSON
 * requests, TLV requests, an auth failure, LAN search with online status, live view and the SD
 * card recording search. The callback that link() registers fills two shared fields: manu holds
 * JSON replies in arrival order, and tlv holds binary replies by type. The helpers manu() and
 * tlv() send a request and then poll through await(). await() advances the main looper between
 * checks until the reply appears.
 */
package com.pritevo.anycam.activity.settings.prelink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pritevo.anycam.protocol.GLNK_DeviceStorageResponset;
import com.pritevo.anycam.protocol.TLV_V_FormatStorage_Rsp;

import glnk.client.DataSourceListener2;
import glnk.client.GlnkChannel;
import glnk.client.GlnkClient;
import glnk.client.OnLanSearchListener;
import glnk.client.indep.LanSearchIndep;
import glnk.media.AView;
import glnk.media.AViewRenderer;
import glnk.media.GlnkDataSource;
import glnk.media.GlnkDataSourceListener;
import glnk.media.GlnkPlayer;

import java.lang.reflect.Proxy;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings link (PreLink) and the SDK against the virtual camera device. */
@RunWith(RobolectricTestRunner.class)
public class PreLinkDeviceTest {
    /**
     * Device ids of the virtual cameras. OFFLINE must be missing from the LAN search and must
     * report status 0.
     */
    private static final String PLAIN = "A1B2C3D4E5F0", FISHEYE = "A1B2C3D4E5F1", OFFLINE = "A1B2C3D4E5F5", DUAL = "A1B2C3D4E5F2";

    /**
     * JSON replies in arrival order. manu() finds its answer by the list size at the moment it
     * sends.
     */
    private final List<byte[]> manu = new ArrayList<>();
    /**
     * TLV replies keyed by reply type. A later reply of the same type overwrites the earlier one.
     * This is a concurrent map because the callback writes to it while the polling loop reads it.
     */
    private final Map<Integer, byte[]> tlv = new ConcurrentHashMap<>();

    /**
     * Initialises the singleton link and connects it. It then registers a callback that stores
     * each reply in the shared fields, and returns the link.
     */
    private PreLink link(String gid, String password) {
        PreLink link = PreLink.getInstance();
        link.init();
        link.connect(gid, password);
        link.SetCallBack(new PreLink.CallBack() {
            @Override
            public void onIOCtrl(int type, byte[] data) {
                tlv.put(type, data);
            }

            @Override
            public void onIOCtrlByManu(byte[] data) {
                manu.add(data);
            }
        });
        return link;
    }

    /**
     * Records the reply count n before sending, so the answer is the element at index n. For
     * example, with two earlier replies it waits until there are three and returns manu.get(2).
     */
    private String manu(PreLink link, String request) {
        int n = manu.size();
        link.SendManu(request.getBytes());
        await(() -> manu.size() > n);
        return new String(manu.get(n));
    }

    /**
     * The reply type is the request type plus one, so request 1222 is answered under 1223. The old
     * reply is removed first so the wait cannot be satisfied by a stale entry. The request body is
     * a single NUL byte.
     */
    private byte[] tlv(PreLink link, int type) {
        tlv.remove(type + 1);
        link.SendData(type, "\0".getBytes());
        await(() -> tlv.containsKey(type + 1));
        return tlv.get(type + 1);
    }

    /**
     * Writes a setting, reads it back, then formats the card and checks the card list.
     */
    @Test
    public void aSettingWrittenThroughPreLinkIsReadBack() throws Exception {
        PreLink link = link(PLAIN, "123456");
        String set = manu(link, "{\"volume_out\":{\"set\" : { \"VolumeGrade\":5 }}}");
        // A result of 1 means the set was accepted. The get that follows must return the same
        // VolumeGrade of 5.
        assertEquals(1, new JSONObject(set).getJSONObject("volume_out").getInt("result"));
        String get = manu(link, "{\"volume_out\":{\"get\" : null}}");
        assertEquals(5, new JSONObject(get).getJSONObject("volume_out").getJSONObject("get").getInt("VolumeGrade"));

        // formatting the SD card (TLV 0x4C8) empties it: the card list then reads remaining == capacity
        TLV_V_FormatStorage_Rsp format = new TLV_V_FormatStorage_Rsp();
        // The format request is 1224 with an 8-byte body, and its reply arrives under 1225. Unlike
        // tlv(), this path does not clear an older 1225 reply first.
        link.SendData(1224, new byte[8]);
        await(() -> tlv.containsKey(1225));
        format.deserialize(tlv.get(1225));
        assertEquals(1, format.resuslt);
        GLNK_DeviceStorageResponset cards = new GLNK_DeviceStorageResponset();
        // A freshly formatted card must report a non-zero capacity with all of it remaining.
        cards.deserilize(tlv(link, 1222));
        assertTrue(cards.DeviceStorageList.get(0).StorageCap > 0);
        assertEquals(cards.DeviceStorageList.get(0).StorageCap, cards.DeviceStorageList.get(0).StorageCapRemain);
        link.stop();
    }

    /** A link not yet connected is not connected: a callback registered before the first connect gets the reply. */
    @Test
    public void aCallbackRegisteredBeforeTheFirstConnectGetsTheReply() throws Exception {
        // stop() then init() make sure the singleton is not still connected from another test.
        // That way the callback really is registered before the first connect.
        PreLink link = PreLink.getInstance();
        link.stop();
        link.init();
        link.SetCallBack(new PreLink.CallBack() {
            @Override
            public void onIOCtrlByManu(byte[] data) {
                manu.add(data);
            }
        });
        link.connect(PLAIN, "123456");
        String get = manu(link, "{\"volume_out\":{\"get\" : null}}");
        assertTrue(new JSONObject(get).getJSONObject("volume_out").has("get"));
        link.stop();
    }

    @Test
    public void aWrongPasswordIsReportedAsTheAuthFailure() {
        List<Integer> codes = new ArrayList<>();
        PreLink link = link(FISHEYE, "wrong");
        // The disconnect callback is registered after connect(). The wait only succeeds once code
        // -20 has been reported for the wrong password.
        link.setDisconnectedCallBack(new PreLink.OnDisconnectedCallBack() {
            @Override
            public void onDisconnected(int code) {
                codes.add(code);
            }
        });
        await(() -> codes.contains(-20));
        link.stop();
    }

    @Test
    public void lanSearchAndStatusReportTheListedDevices() {
        // Only PLAIN and OFFLINE are added to the client, yet the search must also find FISHEYE.
        // So LAN search reports devices on the network whether or not they were added.
        assertTrue(GlnkClient.supported());
        Map<String, Integer> status = new ConcurrentHashMap<>();
        GlnkClient client = GlnkClient.getInstance();
        client.setOnDeviceStatusChangedListener((gid, st) -> status.put(gid, st));
        client.addGID(PLAIN);
        client.addGID(OFFLINE);
        List<String> found = new ArrayList<>();
        // A one-element array, so the anonymous listener can set the flag.
        boolean[] finished = {false};
        new LanSearchIndep(RuntimeEnvironment.getApplication(), new OnLanSearchListener() {
            public void onSearched(String gid, String ip) {}

            public void onSearched2(String gid, String info) {
                found.add(gid);
            }

            public void onSearchFinish() {
                finished[0] = true;
            }
        }).start();
        // Waits for both the end of the search and one status report for each added id, so the
        // status assertions below see both entries.
        await(() -> finished[0] && status.size() == 2);
        assertTrue(found.contains(PLAIN) && found.contains(FISHEYE) && !found.contains(OFFLINE));
        // Status 1 for the reachable device and 0 for the offline one.
        assertEquals(1, (int) status.get(PLAIN));
        assertEquals(0, (int) status.get(OFFLINE));
    }

    @Test
    public void liveViewShowsGeneratedFramesAfterLogin() {
        // Holds the result passed to onAuthorized. The proxy records only that call and returns
        // null for every other listener method.
        int[] auth = {0};
        GlnkDataSource source = new GlnkDataSource(GlnkClient.getInstance());
        source.setGlnkDataSourceListener((GlnkDataSourceListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {GlnkDataSourceListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onAuthorized"))
                        auth[0] = (int) args[0];
                    return null;
                }));
        source.setMetaData(PLAIN, "admin", "123456", 0, 1, 2);
        AViewRenderer renderer = new AViewRenderer(RuntimeEnvironment.getApplication(), new AView(RuntimeEnvironment.getApplication()));
        GlnkPlayer player = new GlnkPlayer();
        player.prepare();
        player.setDataSource(source);
        player.setDisplay(renderer);
        player.start();
        // Waits for the first rendered frame. After it, login must have succeeded with 1, the
        // video width must be 640, and playback must have moved past position 0.
        await(() -> renderer.getFrame() != null);
        assertEquals(1, auth[0]);
        assertEquals(640, renderer.getVideoWidth());
        assertTrue(player.isPlaying() && player.getCurrentPosition() > 0);
        player.stop();
        source.release();
    }

    @Test
    public void sdCardSearchDeliversTheCountThenEachRecording() {
        // count stays -1 until the search reply arrives. vod is an array so the listener can reach
        // the channel it is attached to, which is created after the listener.
        int[] count = {-1};
        List<Integer> types = new ArrayList<>();
        GlnkChannel[] vod = {null};
        vod[0] = new GlnkChannel(new DataSourceListener2() {
            @Override
            public void onAuthorized(int result) {
                // Searches yesterday from 00:00:00 to 23:59:59. Calendar.MONTH counts from zero,
                // so one is added to get the month number the search expects.
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, -1); // a whole day of recordings
                int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH) + 1, d = c.get(Calendar.DAY_OF_MONTH);
                vod[0].searchRemoteFile2(1, 0xff, y, m, d, 0, 0, 0, y, m, d, 23, 59, 59);
            }

            @Override
            public void onRemoteFileSearchResp2(int result, int n) {
                count[0] = n;
            }

            // Each item checks that the count has already arrived with a positive value, so the
            // order is count first, then items.
            @Override
            protected void onRemoteFileSearchItem2(int type, int sY, int sMo, int sD, int sH, int sMi, int sS, int sMs,
                    int eY, int eMo, int eD, int eH, int eMi, int eS, int eMs) {
                assertTrue("items after the count", count[0] > 0);
                types.add(type);
            }
        });
        vod[0].setMetaData(DUAL, "admin", "123456", 0, 2, 0);
        vod[0].start();
        // Finished once exactly as many items have arrived as the reply announced.
        await(() -> count[0] > 0 && types.size() == count[0]);
        vod[0].release();
    }

    /**
     * Makes up to 500 rounds. Each round advances the main looper by 100 ms of its own clock and
     * then sleeps 10 ms for real threads, so the real wait adds up to about five seconds. An
     * interrupt fails the test, and so does a condition still false after the last round.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}

// Stand-in for the camera SDK's (glnk) data channel: one session with a virtual device
// (glnk.standin.VirtualDevice). It runs the session on its own thread, as the SDK's native side
// would: connect and log in, hand each request to the device and deliver its answer, stream
// generated frames to a player, send the phone's microphone to the device while talking, search and
// play back the SD-card recordings. Events go through the
// first commit's postEventFromNative of the JNIDataAdapter or GlnkDataSource bound to it (by their
// native_setup), data through their private callbacks.
package glnk.client;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import glnk.standin.Jni;
import glnk.standin.VirtualDevice;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class DataChannel {
    static final int TLV = 0, MANU = 1, JSON = 2, NO_REPLY = 3;
    private static final int APP_JSON_CMD_REQ = 0x3A07; // a TLV type whose answer comes as JSON
    private static final int FRAME_MS = 100, DOWNLOAD_MS = 5; // a recording sent with no player (a download) goes 20 times as fast
    private static final AtomicLong ids = new AtomicLong(1);
    private static final Map<Long, DataChannel> channels = new ConcurrentHashMap<>();

    static {
        GlnkClient.supported(); // loads the SDK's native libraries, as GlnkClient's class does
    }

    private final long id = ids.getAndIncrement();
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "glnk-channel");
        t.setDaemon(true);
        return t;
    });
    private String gid = "", user = "", pwd = "", ip;
    private int ch, streamType;
    int authMode = 1;
    private volatile int state; // 0 idle, 1 connected, 2 logged in
    private volatile WeakReference<?> adapter; // the JNIDataAdapter
    private volatile Object dataSource;        // the GlnkDataSource
    private volatile Jni.FrameSink player;
    private ScheduledFuture<?> frames;
    private long position;   // playback: ms since midnight of the day played
    private long playEnd;
    private int speed = 1;
    private boolean paused, playing;
    public final int[] audioModes = new int[3];
    public final boolean[] talking = new boolean[3]; // set by the app's thread, read by the talk thread
    public int synchro;

    public DataChannel(GlnkClient client, int tag) {
        channels.put(id, this);
    }

    public static DataChannel of(long context) {
        return channels.get(context);
    }

    public long getChannelContext() {
        return id;
    }

    public void bindAdapter(WeakReference<?> adapterRef) {
        adapter = adapterRef;
    }

    public void bindDataSource(Object source) {
        dataSource = source;
    }

    public int setMetaData(byte[] gid, byte[] user, byte[] pwd, int ch, int streamType, int extra) {
        this.gid = new String(gid);
        this.user = user == null ? "" : new String(user);
        this.pwd = pwd == null ? "" : new String(pwd);
        this.ch = ch;
        this.streamType = streamType;
        return 0;
    }

    public int setMetaData2(String ip, int port, byte[] user, byte[] pwd, int ch, int streamType, int extra) {
        VirtualDevice d = VirtualDevice.byIp(ip);
        this.ip = ip;
        return setMetaData(d == null ? new byte[0] : d.gid.getBytes(), user, pwd, ch, streamType, extra);
    }

    public HashMap<String, Object> getDeviceInfo() {
        HashMap<String, Object> info = new HashMap<>();
        VirtualDevice d = VirtualDevice.get(gid);
        info.put("channelNum", d == null ? 1 : d.channels);
        return info;
    }

    public int startStream(int fps, int bps, int stype) {
        return 0;
    }

    public int stopStream() {
        return 0;
    }

    public void setLongConnFlag(int flag) {
    }

    public void release() {
        disconnect();
        channels.remove(id);
        worker.shutdown();
    }

    // ---- the session (called by GlnkChannel, glnk.standin.Jni and the virtual device) ----

    public boolean isAuthorized() {
        return state == 2;
    }

    public String gid() {
        return gid;
    }

    int connect() {
        if (state != 0 || worker.isShutdown())
            return state == 0 ? -1 : 0;
        state = 1;
        run(() -> {
            VirtualDevice d = VirtualDevice.get(gid);
            post(1, 0, 0, null);
            if (d == null || !d.online) {
                worker.schedule(() -> drop(-2), 1, TimeUnit.SECONDS);
                return;
            }
            // a session without credentials in plain mode is open as soon as it connects, so a
            // request made on onConnected is answered
            boolean open = user.isEmpty() && pwd.isEmpty() && authMode == 0;
            if (open)
                state = 2;
            post(2, 1, 0, d.ip);
            if (streamType == 2)
                post(60, 1, 0, null);
            if (open)
                return;
            if (d.login(user, pwd)) {
                state = 2;
                post(5, 1, 1, null);
                startLive();
            } else {
                post(5, 2, 0, null);
                drop(-20);
            }
        });
        return 0;
    }

    void disconnect() {
        state = 0;
        stopFrames();
    }

    /** The device ends the session (wrong password, reboot, going offline). */
    public void drop(int reason) {
        if (state == 0)
            return;
        disconnect();
        post(3, reason, 0, null);
    }

    /** Every session with this device ends with the reason given. */
    public static void dropAll(String gid, int reason) {
        for (DataChannel c : channels.values())
            if (c.gid.equalsIgnoreCase(gid))
                c.run(() -> c.drop(reason));
    }

    int keepAlive() {
        if (state != 2)
            return -1;
        run(() -> post(8, (int) (System.currentTimeMillis() / 1000), 0, null));
        return 0;
    }

    int request(int kind, int type, byte[] payload) {
        if (state != 2)
            return -1;
        byte[] data = payload == null ? new byte[0] : payload.clone();
        run(() -> {
            VirtualDevice d = VirtualDevice.get(gid);
            if (kind == JSON || type == APP_JSON_CMD_REQ) {
                deliver("onJsonDataRsp", "onCallBackJson", (Object) d.onJson(data));
            } else if (kind == TLV) {
                byte[] reply = d.onTlv(this, ch, type, data);
                if (reply != null)
                    deliver("onIOCtrl", "onDataSIOCtrl", type + 1, reply);
            } else if (kind == MANU) {
                deliver("onIOCtrlByManu", "onDataSIOCtrlByManu", (Object) d.onManu(data));
            }
        });
        return 0;
    }

    /** A further answer from the device (the upgrade progress stream). */
    public void reply(int type, byte[] data) {
        run(() -> {
            if (state == 2)
                deliver("onIOCtrl", "onDataSIOCtrl", type, data);
        });
    }

    int ptz(int cmd, int speed) {
        if (state != 2)
            return -1;
        run(() -> VirtualDevice.get(gid).ptz(cmd, speed));
        return 0;
    }

    int search(int[] from, int[] to) {
        if (state != 2)
            return -1;
        run(() -> {
            List<long[]> found = VirtualDevice.get(gid).recordings(millis(from), millis(to));
            post(42, 1, found.size(), null);
            post(41, 1, found.size(), null);
            // the items follow the count through the same Looper
            onLooper(() -> {
                Calendar s = Calendar.getInstance(), e = Calendar.getInstance();
                for (long[] r : found) {
                    s.setTimeInMillis(r[1]);
                    e.setTimeInMillis(r[2]);
                    deliver("onRemoteFileSearchItem2", null, (int) r[0], s.get(Calendar.YEAR), s.get(Calendar.MONTH) + 1,
                            s.get(Calendar.DAY_OF_MONTH), s.get(Calendar.HOUR_OF_DAY), s.get(Calendar.MINUTE),
                            s.get(Calendar.SECOND), 0, e.get(Calendar.YEAR), e.get(Calendar.MONTH) + 1,
                            e.get(Calendar.DAY_OF_MONTH), e.get(Calendar.HOUR_OF_DAY), e.get(Calendar.MINUTE),
                            e.get(Calendar.SECOND), 0);
                }
            });
        });
        return 0;
    }

    public int playback(int y, int mo, int d, int h, int mi, int s) {
        if (state != 2)
            return -1;
        run(() -> {
            long at = millis(new int[] {y, mo, d, h, mi, s});
            long[] rec = VirtualDevice.get(gid).recordingAt(at);
            post(51, 2 << 16 | (rec == null ? 0 : 1), 0, null);
            if (rec != null)
                startPlayback(at, rec[2]);
        });
        return 0;
    }

    int playbackCtrl(RecPlayCtrl ctrl, int arg, int packedDate, int packedTime) {
        if (state != 2)
            return -1;
        run(() -> {
            switch (ctrl) {
                case Play_Ctrl_Pause: paused = true; break;
                case Play_Ctrl_Start:
                case Play_Ctrl_Resume: paused = false; break;
                case Play_Ctrl_Plus: speed = Math.max(1, arg); break;
                case Play_Ctrl_Minus: speed = 1; break;
                case Play_Ctrl_Stop: stopFrames(); break;
                case Play_Ctrl_SeekTo:
                    long at = millis(new int[] {packedDate >> 16, packedDate >> 8 & 0xff, packedDate & 0xff,
                            packedTime >> 16, packedTime >> 8 & 0xff, packedTime & 0xff});
                    long[] rec = VirtualDevice.get(gid).recordingAt(at);
                    if (rec != null)
                        startPlayback(at, rec[2]);
                    break;
            }
            post(53, 1, 0, null);
        });
        return 0;
    }

    int panoDownload(String name) {
        if (state != 2)
            return -1;
        run(() -> {
            byte[] all = VirtualDevice.get(gid).panoFile(), fname = name.getBytes();
            deliver("onPanoFileDownload", null, 1, 0, fname, null, all.length);
            for (int off = 0; off < all.length; off += 1024) {
                byte[] chunk = java.util.Arrays.copyOfRange(all, off, Math.min(all.length, off + 1024));
                deliver("onPanoFileDownload", null, 2, 0, fname, chunk, all.length);
            }
            deliver("onPanoFileDownload", null, 3, 0, fname, null, all.length);
        });
        return 0;
    }

    // ---- player, talk and recording of a GlnkDataSource bound to this channel ----

    /** A player attached (or detached with null): a live session starts, connecting if needed. */
    public void setPlayer(Jni.FrameSink sink) {
        player = sink;
        if (sink == null) {
            run(this::stopFrames);
        } else if (state == 0) {
            connect();
        } else {
            run(this::startLive);
        }
    }

    public int startTalking(int stream) {
        if (state != 2)
            return -1;
        talking[stream] = true;
        if (stream == 2) {
            run(() -> post(9, 1, 0, null));
            Thread talk = new Thread(this::talk, "talk " + gid);
            talk.setDaemon(true);
            talk.start();
        }
        return 0;
    }

    /** While talking, the phone's microphone (8 kHz, 16-bit mono) goes to the device. */
    private void talk() {
        int rate = 8000, size = AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord mic = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        byte[] chunk = new byte[rate / 25 * 2]; // 40 ms
        long bytes = 0;
        mic.startRecording();
        for (int n; talking[2] && state == 2 && (n = mic.read(chunk, 0, chunk.length)) > 0; )
            bytes += n;
        mic.stop();
        mic.release();
        VirtualDevice d = VirtualDevice.get(gid);
        if (d != null)
            d.hear(bytes * 1000 / (rate * 2));
    }

    public long position() {
        return position;
    }

    public long duration() {
        return playEnd;
    }

    private void startLive() {
        if (player != null && state == 2 && streamType != 2) {
            startFrames();
        }
    }

    private void startPlayback(long at, long end) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(at);
        long midnight = at - ((c.get(Calendar.HOUR_OF_DAY) * 60L + c.get(Calendar.MINUTE)) * 60 + c.get(Calendar.SECOND)) * 1000;
        position = at - midnight;
        playEnd = end - midnight;
        playing = true;
        paused = false;
        if (adapterObject() != null)
            deliver("onAVStreamFormat", null, (Object) VirtualDevice.get(gid).streamFormat(ch));
        startFrames();
    }

    private void startFrames() {
        boolean playingBack = playing;
        stopFrames();
        playing = playingBack;
        frames = worker.scheduleAtFixedRate(this::frame, FRAME_MS, playing && player == null ? DOWNLOAD_MS : FRAME_MS, TimeUnit.MILLISECONDS);
    }

    private void stopFrames() {
        if (frames != null)
            frames.cancel(false);
        frames = null;
        playing = false;
    }

    private void frame() {
        VirtualDevice d = VirtualDevice.get(gid);
        if (playing) {
            if (paused)
                return;
            position += (long) FRAME_MS * speed;
            if (position >= playEnd) {
                stopFrames();
                post(54, 1, 0, null);
                return;
            }
            if (adapterObject() != null && d != null) { // the recording's data to a command channel (DownloadHistory)
                boolean key = position / FRAME_MS % 10 == 0;
                deliver("onVideoData", null, d.frameData((int) position, key), 0, (int) position, key);
                byte[] audio = new byte[800]; // 100 ms of G.711 A-law silence
                java.util.Arrays.fill(audio, (byte) 0xD5);
                deliver("onAudioData", null, audio, (int) position);
            }
        } else {
            Calendar c = Calendar.getInstance();
            position = ((c.get(Calendar.HOUR_OF_DAY) * 60L + c.get(Calendar.MINUTE)) * 60 + c.get(Calendar.SECOND)) * 1000
                    + c.get(Calendar.MILLISECOND);
        }
        Jni.FrameSink p = player;
        if (p != null && d != null)
            p.onFrame(d.width(ch), d.height(ch), (int) position);
    }

    // ---- delivery to the bound JNIDataAdapter / GlnkDataSource ----

    private void run(Runnable r) {
        if (!worker.isShutdown())
            worker.execute(r);
    }

    private Object adapterObject() {
        WeakReference<?> a = adapter;
        return a == null ? null : a.get();
    }

    private void post(int what, int arg1, int arg2, Object obj) {
        WeakReference<?> a = adapter;
        if (a != null)
            Jni.call(JNIDataAdapter.class, "postEventFromNative", a, what, arg1, arg2, obj);
        Object ds = dataSource;
        if (ds != null)
            Jni.call(ds.getClass(), "postEventFromNative", ds, what, arg1, arg2, obj);
    }

    private void deliver(String adapterMethod, String sourceMethod, Object... args) {
        Object a = adapterObject();
        if (a != null)
            Jni.call(a, adapterMethod, args);
        Object ds = dataSource;
        if (ds != null && sourceMethod != null)
            Jni.call(ds, sourceMethod, args);
    }

    private void onLooper(Runnable r) {
        Object sink = adapterObject() != null ? adapterObject() : dataSource;
        if (sink != null)
            ((Handler) Jni.field(sink, "mEventHandler")).post(r);
    }

    private static long millis(int[] t) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(t[0], t[1] - 1, t[2], t[3], t[4], t[5]);
        return c.getTimeInMillis();
    }
}

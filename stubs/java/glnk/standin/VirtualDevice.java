// A plain stand-in for the cameras that the camera SDK (glnk) talks to; it is no real device. The
// devices it serves are listed in a settings file (stubs/device/devices.properties: id, kind,
// password and what each supports), each created on first use with the user admin and that password. Each keeps its settings in memory (and, with
// -Dcloud.data=FILE, its password and settings in FILE.cameras for the next start) and answers the app's TLV, "manu" JSON and
// JSON requests from them, so a setting written is read back; it keeps its SD-card recordings as
// timed entries, and raiseAlarm adds one and tells alarmHook (for the push stand-in); PTZ moves turn it and move its lens.
package glnk.standin;

import android.os.Handler;
import android.os.Looper;

import glnk.client.DataChannel;
import glnk.client.OnLanSearchListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

public final class VirtualDevice {
    public static final String DEFAULT_USER = "admin";
    public static final String DEFAULT_PASSWORD = "123456";
    /** The devices served, {id, kind, password, supports}, from the settings file the system property stubs.devices names. */
    static final String[][] KNOWN = loadDevices(System.getProperty("stubs.devices", "stubs/device/devices.properties"));
    /** Told (gid, alarm type) when a device raises an alarm; set by the push stand-in. */
    public static volatile BiConsumer<String, Integer> alarmHook;

    private static final Map<String, VirtualDevice> devices = new ConcurrentHashMap<>();
    /** -Dcloud.data=FILE: the cameras' passwords and settings stay in FILE.cameras from one start to the next, beside the cloud's data. */
    private static final String KEPT = System.getProperty("cloud.data", "").isEmpty() ? "" : System.getProperty("cloud.data") + ".cameras";
    private static final Map<String, JSONObject> kept = loadKept();
    private static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "glnk-device");
        t.setDaemon(true);
        return t;
    });
    private static final int SD_CAP = 29800, MB_PER_RECORDING = 40, PAN_MAX = 175, TILT_MAX = 45, LENS_MAX = 100;

    public final String gid, kind, ip;
    public final int channels;
    public volatile boolean online;
    /** On the home network (found by a LAN search); a "new" camera joins it once it is given Wi-Fi settings. */
    public volatile boolean onLan;
    /** Where the camera looks, in degrees from its start position (PTZ moves change it). */
    public volatile int pan, tilt;
    /** Where its lens is, in steps from its start position (zoom in and focus near count up). */
    public volatile int zoom, focus;
    /** How long the phone last talked to it, in ms of sound. */
    public volatile long heard;
    private ScheduledFuture<?> move;
    private boolean lensMove;
    private String user, password;
    private JSONObject manu, opt, version, wifi;
    private final int[] videoMode = {7, 7, 7};
    private int bulbMode, bulbKey = 50, sdRemain;
    private final List<long[]> recordings = new ArrayList<>(); // {type, start ms, end ms}
    private final List<int[]> presets = new ArrayList<>(); // cruise points {pan, tilt}, point 1 first
    private volatile boolean upgrading;
    private ByteArrayOutputStream upload;
    private byte[] alarmSound;

    private final String[] listed;

    private VirtualDevice(int index, String[] listed) {
        this.listed = listed;
        this.gid = listed[0];
        this.kind = listed[1];
        this.channels = kind.equals("dual") ? 2 : kind.equals("three") ? 3 : kind.equals("recorder") ? 8 : 1;
        this.ip = lanAddress(index);
        reset();
        online = !kind.equals("offline");
        onLan = !kind.equals("new");
        seedRecordings();
        JSONObject k = kept.get(gid);
        if (k != null) { // as an earlier start left it
            password = k.optString("password");
            manu = k.optJSONObject("manu");
            opt = k.optJSONObject("opt");
            version = k.optJSONObject("version");
            wifi = k.optJSONObject("wifi");
            onLan = k.optBoolean("onLan");
            bulbMode = k.optInt("bulbMode");
            bulbKey = k.optInt("bulbKey");
            JSONArray kp = k.optJSONArray("presets");
            for (int i = 0; kp != null && i < kp.length(); i++)
                presets.add(new int[]{kp.optJSONArray(i).optInt(0), kp.optJSONArray(i).optInt(1)});
        }
    }

    private static Map<String, JSONObject> loadKept() {
        Map<String, JSONObject> map = new ConcurrentHashMap<>();
        try {
            JSONObject all = KEPT.isEmpty() || !new File(KEPT).exists() ? new JSONObject()
                    : json(new String(Files.readAllBytes(new File(KEPT).toPath()), StandardCharsets.UTF_8));
            for (Iterator<String> i = all.keys(); i.hasNext(); ) {
                String g = i.next();
                map.put(g, all.getJSONObject(g));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("unreadable camera state in " + KEPT, e);
        }
        return map;
    }

    /** Writes this camera's password and settings to the KEPT file, if one is named; called after each request. */
    private synchronized void keep() {
        if (KEPT.isEmpty())
            return;
        try {
            kept.put(gid, json(new JSONObject().put("password", password).put("manu", manu).put("opt", opt).put("version", version)
                    .put("wifi", wifi).put("onLan", onLan).put("bulbMode", bulbMode).put("bulbKey", bulbKey)
                    .put("presets", presetsJson()).toString()));
            synchronized (kept) {
                Files.write(new File(KEPT).toPath(), new JSONObject(kept).toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONArray presetsJson() throws JSONException {
        JSONArray a = new JSONArray();
        for (int[] point : presets)
            a.put(new JSONArray().put(point[0]).put(point[1]));
        return a;
    }

    private static String[][] loadDevices(String file) {
        List<String[]> list = new ArrayList<>();
        try {
            for (String line : java.nio.file.Files.readAllLines(java.nio.file.Paths.get(file))) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#") && line.contains("=")) {
                    String[] v = (line.substring(line.indexOf('=') + 1) + ";").split(";", 2); // kind, password; supports
                    String[] kp = (v[0] + ",").split(",");
                    list.add(new String[] {line.substring(0, line.indexOf('=')).trim(), kp[0].trim(),
                            kp[1].trim().isEmpty() ? DEFAULT_PASSWORD : kp[1].trim(), v[1].replace(";", " ").trim()});
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("no device list at " + file, e);
        }
        return list.toArray(new String[0][]);
    }

    /** The device with this id, created on first use, or null when no such device exists. */
    public static VirtualDevice get(String gid) {
        for (int i = 0; i < KNOWN.length; i++) {
            if (KNOWN[i][0].equalsIgnoreCase(gid)) {
                int n = i;
                return devices.computeIfAbsent(KNOWN[i][0], g -> new VirtualDevice(n, KNOWN[n]));
            }
        }
        return null;
    }

    public static VirtualDevice byIp(String ip) {
        for (String[] k : KNOWN)
            if (get(k[0]).ip.equals(ip))
                return get(k[0]);
        return null;
    }

    /** The device raises an alarm: it records a clip on its SD card and tells alarmHook. */
    public static boolean raiseAlarm(String gid, int type) {
        VirtualDevice d = get(gid);
        if (d == null || !d.online)
            return false;
        long now = System.currentTimeMillis();
        synchronized (d) {
            d.addRecording(type, now, now + 30_000);
        }
        BiConsumer<String, Integer> hook = alarmHook;
        if (hook != null)
            hook.accept(d.gid, type);
        return true;
    }

    public synchronized boolean login(String user, String password) {
        return this.user.equals(user) && this.password.equals(password);
    }

    private void reset() {
        try {
            resetSettings();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void resetSettings() throws JSONException {
        user = DEFAULT_USER;
        password = listed[2];
        manu = json(MANU_DEFAULTS);
        opt = json(OPT_DEFAULTS);
        version = json("{\"AppCom\":\"3\",\"SolCom\":\"12\",\"ReleaseTime\":\"20240510\",\"HDVersion\":\"V2\"}");
        wifi = json("{\"ssid\":\"\",\"password\":\"\"}");
        if (kind.equals("battery4g"))
            manu.optJSONObject("lte4g").put("cardid", String.format("8986%015d", Long.parseLong(gid, 16) % 1_000_000_000_000_000L)); // a 19-digit ICCID
        bulbMode = 0;
    }

    private void seedRecordings() {
        if (kind.equals("offline"))
            return;
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, -2);
        long now = System.currentTimeMillis();
        for (int n = 0; c.getTimeInMillis() + 600_000 < now; n++, c.add(Calendar.HOUR_OF_DAY, 2))
            addRecording(n % 3 == 2 ? 1 : 0, c.getTimeInMillis(), c.getTimeInMillis() + 600_000);
        sdRemain = SD_CAP - recordings.size() * MB_PER_RECORDING;
    }

    private void addRecording(int type, long start, long end) {
        recordings.add(new long[] {type, start, end});
        sdRemain = Math.max(0, sdRemain - MB_PER_RECORDING);
    }

    public synchronized List<long[]> recordings(long from, long to) {
        List<long[]> found = new ArrayList<>();
        for (long[] r : recordings)
            if (r[2] > from && r[1] <= to)
                found.add(r.clone());
        return found;
    }

    /** The recording playing at that time, or else the next one starting within a minute. */
    public synchronized long[] recordingAt(long at) {
        for (long[] r : recordings)
            if (r[1] <= at + 60_000 && at < r[2])
                return r.clone();
        return null;
    }

    public int width(int ch) {
        return videoMode[Math.min(ch, 2)] == 7 ? 640 : 320;
    }

    public int height(int ch) {
        return width(ch) * 9 / 16;
    }

    /** The stream-format record a recording is sent with: H.264 video, G.711 A-law audio (40 bytes, packed, little-endian). */
    public byte[] streamFormat(int ch) {
        return le(40).putInt(875967048).put((byte) ch).putShort((short) width(ch)).putShort((short) height(ch)).putInt(1024)
                .put((byte) 10).put((byte) 24).put((byte) 10).put((byte) 0) // fps, colour depth, key-frame interval
                .put((byte) 0).putShort((short) 31257).putShort((short) 1).putInt(8000).putInt(64000)
                .putShort((short) 1).putShort((short) 8).putShort((short) 0).putShort((short) 100).array(); // 100 ms of audio a chunk
    }

    /** A recorded frame's bytes: no codec here, so a generated payload carrying the time (a key frame is longer). */
    public byte[] frameData(int ts, boolean key) {
        ByteBuffer b = le(key ? 512 : 128).put(fixed(gid, 16)).putInt(ts);
        while (b.hasRemaining())
            b.put((byte) (ts >> 4 ^ b.position()));
        return b.array();
    }

    /** The phone talked to the camera for that long: its speaker plays it, and it is printed. */
    public void hear(long ms) {
        heard = ms;
        System.out.println("[camera " + gid + "] talk: heard " + ms + " ms from the phone");
    }

    /**
     * A move (9 up, 10 down, 11 left, 12 right; 6 zoom in, 5 zoom out; 7 focus near, 8 focus far)
     * turns the camera or moves its lens a step of {@code speed} at once and then every 100 ms,
     * until a stop (0) or the end of its range; the position where it stopped is printed.
     */
    public synchronized void ptz(int cmd, int speed) {
        if (move != null) {
            move.cancel(false);
            move = null;
            System.out.println("[camera " + gid + "] PTZ " + (lensMove ? "zoom " + zoom + " focus " + focus : "pan " + pan + " tilt " + tilt));
        }
        if (cmd >= 5 && cmd <= 12) {
            int dx = cmd == 11 ? -speed : cmd == 12 ? speed : 0, dy = cmd == 9 ? speed : cmd == 10 ? -speed : 0,
                    dz = cmd == 6 ? speed : cmd == 5 ? -speed : 0, df = cmd == 7 ? speed : cmd == 8 ? -speed : 0;
            lensMove = cmd <= 8;
            turn(dx, dy, dz, df);
            move = timer.scheduleAtFixedRate(() -> turn(dx, dy, dz, df), 100, 100, TimeUnit.MILLISECONDS);
        }
    }

    private synchronized void turn(int dx, int dy, int dz, int df) {
        int p = Math.max(-PAN_MAX, Math.min(PAN_MAX, pan + dx)), t = Math.max(-TILT_MAX, Math.min(TILT_MAX, tilt + dy)),
                z = Math.max(-LENS_MAX, Math.min(LENS_MAX, zoom + dz)), f = Math.max(-LENS_MAX, Math.min(LENS_MAX, focus + df));
        if (p == pan && t == tilt && z == zoom && f == focus && move != null) // the end of its range
            ptz(0, 0);
        pan = p;
        tilt = t;
        zoom = z;
        focus = f;
    }

    public byte[] panoFile() {
        byte[] b = new byte[4096];
        for (int i = 0; i < b.length; i++)
            b[i] = (byte) (gid.charAt(i % gid.length()) + i);
        return b;
    }

    /** DevFunInfo JSON (0x4D6); "description" carries the same flags as a JSON string. */
    public synchronized String funInfo() {
        try {
            return funInfoJson();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private String funInfoJson() throws JSONException {
        JSONObject f = new JSONObject();
        f.put("PTZ", 0).put("SDCard", 1).put("VolumeOut", 1).put("VolumeIn", 1).put("RecordDayList", 1)
                .put("netled", 1).put("HintTone", 1).put("AdvanceCfg", 1).put("APPChannels", channels)
                .put("PlaybackByFileorTime", 0).put("ViseStyle", 1).put("Full_Duplex", 0);
        for (String flag : listed[3].split("\\s+")) // what the settings file says it supports: Name or Name=value
            if (!flag.isEmpty())
                f.put(flag.split("=")[0], flag.contains("=") ? Integer.parseInt(flag.split("=")[1]) : 1);
        String flags = f.toString();
        return f.put("ProductType", 0).put("Channels", String.valueOf(channels)).put("SDKVersion", version.optString("AppCom"))
                .put("description", flags).toString();
    }

    // ---- TLV requests: sendData(type, payload) -> onIOCtrl(type + 1, reply) ----

    public synchronized byte[] onTlv(DataChannel session, int ch, int type, byte[] p) {
        try {
            return tlv(session, type, p);
        } catch (JSONException | RuntimeException e) { // a request it cannot read is refused
            return le(8).putInt(0).putInt(0).array();
        } finally {
            keep();
        }
    }

    private byte[] tlv(DataChannel session, int type, byte[] p) throws JSONException {
        ByteBuffer in = ByteBuffer.wrap(p).order(ByteOrder.LITTLE_ENDIAN);
        switch (type) {
            case 433: { // Wi-Fi scan: the networks in reach with a name, its own (once it has one) first
                List<String> seen = new ArrayList<>();
                for (String ssid : new String[] {wifi.optString("ssid"), "Neighbour-" + gid.substring(8), "Guest"})
                    if (!ssid.isEmpty() && !seen.contains(ssid))
                        seen.add(ssid);
                ByteBuffer out = le(4 + 68 * seen.size()).putInt(seen.size());
                for (int i = 0; i < seen.size(); i++)
                    out.put(fixed("", 32)).put(fixed(seen.get(i), 32)).putInt(90 - 20 * i);
                return out.array();
            }
            case 435: // Wi-Fi config: name[32], ssid[128], password[32]
                wifi.put("ssid", cString(p, 32, 128)).put("password", cString(p, 160, 32));
                onLan = true;
                return le(4).putShort((short) 1).putShort((short) 0).array();
            case 449: // password change: name[32], old[16], new[16]
                if (cString(p, 32, 16).equals(password))
                    password = cString(p, 48, 16);
                return le(8).putInt(1).putInt(0).array();
            case 469: // version
                return fixedBytes(version.toString().getBytes(StandardCharsets.UTF_8), 256);
            case 431: { // video mode: deviceId, short channel, short reserve, int mode
                int deviceId = in.getInt(), channel = in.getShort();
                in.getShort();
                int mode = in.getInt();
                videoMode[Math.min(Math.max(channel, 0), 2)] = mode;
                ByteBuffer out = le(24).putInt(deviceId).putShort((short) channel).putShort((short) 0);
                out.order(ByteOrder.BIG_ENDIAN).putInt(1).putInt(mode == 7 ? 1024 : 512)
                        .putShort((short) width(channel)).putShort((short) height(channel))
                        .put((byte) 10).put((byte) 24).put((byte) 10).put((byte) 0);
                return out.array();
            }
            case 1007: // time sync: istwelve, zone, dst, sec, usec
                in.getInt();
                in.getInt();
                return le(8).putInt(1).putInt(0).array();
            case 1020: // recording / motion settings
            case 1036: { // image settings
                JSONObject set = json(unglopt(session, p));
                for (Iterator<String> k = set.keys(); k.hasNext(); ) {
                    String key = k.next();
                    merge(opt, key.equals("ImageSetOpt") ? "ImageGetOpt" : key, set.get(key));
                }
                return glopt(session, new JSONObject().put("ReSuc", true));
            }
            case 1022:
                return glopt(session, new JSONObject().put("VideoRecordOpt", opt.get("VideoRecordOpt"))
                        .put("MotionDetectOpt", opt.get("MotionDetectOpt")));
            case 1038:
                return glopt(session, new JSONObject().put("ReSuc", true).put("ImageGetOpt", opt.get("ImageGetOpt")));
            case 1046: // reboot
                reboot();
                return glopt(session, new JSONObject().put("ReSuc", true));
            case 1048: // factory reset
                reset();
                reboot();
                return glopt(session, new JSONObject().put("ReSuc", true));
            case 1063: { // switches: type, value
                int kindOf = in.getInt(), value = in.getInt();
                JSONObject trace = manu.getJSONObject("humantrace");
                switch (kindOf) {
                    case 5: trace.put("isOn", value); break;
                    case 6: manu.getJSONObject("netled").put("isOn", value); break;
                    case 7: trace.put("TourStart", value == 2 ? 1 : 0).put("autoscan", value == 2 ? 0 : value); break;
                    case 11: manu.getJSONObject("hinttone").put("isOn", value); break;
                }
                return le(8).putInt(1).putInt(0).array();
            }
            case 1220: // firmware upgrade: progress records, then done and a restart
                upgrade(session);
                return progress(1, 0);
            case 1226: // stop upgrade
                upgrading = false;
                return le(4).putInt(1).array();
            case 1222: // SD cards
                return le(20).putInt(20).putInt(1).putInt(SD_CAP).putInt(sdRemain).putInt(0).array();
            case 1224: // format SD
                recordings.clear();
                sdRemain = SD_CAP;
                return le(8).putInt(1).putInt(0).array();
            case 1237: // device functions
                return funInfo().getBytes(StandardCharsets.UTF_8);
            case 1247:
                return le(12).putInt(bulbMode).putInt(bulbKey).putInt(0).array();
            case 1249:
                bulbMode = in.getInt();
                bulbKey = in.getInt();
                return le(8).putInt(1).putInt(0).array();
            case 1251: { // charging, signal, battery, temperature, humidity, zoom
                boolean battery = kind.equals("battery4g") || kind.equals("streetlight");
                return le(24).putInt(0).putInt(kind.equals("battery4g") ? 80 : 100).putInt(battery ? 76 : 100)
                        .putInt(23).putInt(45).putInt(1).array();
            }
            case 1253: { // PTZ preset / cruise: mode, value (1 add, 2 delete, 3 replace, 4 go to the point value, 5 cruise)
                int mode = in.getInt(), value = in.getInt();
                if (mode == 6)
                    manu.getJSONObject("humantrace").put("TourInterval", value);
                boolean known = value >= 1 && value <= presets.size();
                if (mode >= 2 && mode <= 4 && !known || mode == 1 && !known && value != presets.size() + 1 || mode == 5 && presets.isEmpty())
                    return le(12).putInt(0).putInt(mode).putInt(value).array();
                if (mode == 5)
                    cruise(manu.getJSONObject("humantrace").getInt("TourInterval"));
                if (mode == 1 && !known)
                    presets.add(new int[]{pan, tilt});
                else if (mode == 1 || mode == 3)
                    presets.set(value - 1, new int[]{pan, tilt});
                if (mode == 2)
                    presets.remove(value - 1);
                if (mode == 4) {
                    pan = presets.get(value - 1)[0];
                    tilt = presets.get(value - 1)[1];
                }
                if (mode <= 4)
                    System.out.println("[camera " + gid + "] preset " + value + (mode == 2 ? " deleted" : mode == 4 ? ": PTZ pan " + pan + " tilt " + tilt
                            : " at pan " + pan + " tilt " + tilt) + ", " + presets.size() + " kept");
                return le(12).putInt(1).putInt(mode).putInt(value).array();
            }
            default: // every request gets one answer: unknown ones are refused
                return le(8).putInt(0).putInt(0).array();
        }
    }

    /** Start cruise: turns to each kept point in turn, interval seconds apart, printing each as go to does. */
    private void cruise(int interval) {
        List<int[]> points = new ArrayList<>(presets);
        for (int i = 0; i < points.size(); i++) {
            int point = i + 1;
            int[] at = points.get(i);
            timer.schedule(() -> {
                synchronized (this) {
                    pan = at[0];
                    tilt = at[1];
                    System.out.println("[camera " + gid + "] cruise, preset " + point + ": PTZ pan " + pan + " tilt " + tilt);
                }
            }, (long) i * interval, TimeUnit.SECONDS);
        }
    }

    private byte[] progress(int type, int len) {
        return le(12).putInt(type).putInt(100).putInt(len).array();
    }

    private void upgrade(DataChannel session) {
        upgrading = true;
        for (int step = 1; step <= 6; step++) {
            int n = step;
            timer.schedule(() -> {
                synchronized (this) {
                    if (!upgrading)
                        return;
                    if (n < 6) {
                        session.reply(1221, progress(2, n * 20));
                        return;
                    }
                    upgrading = false;
                    try {
                        version.put("SolCom", String.valueOf(version.optInt("SolCom") + 1));
                    } catch (JSONException ignored) {
                    }
                    keep();
                    session.reply(1221, progress(3, 100));
                    reboot();
                }
            }, step, TimeUnit.SECONDS);
        }
    }

    /** Ends every session, goes offline, and comes back online after a few seconds. */
    private void reboot() {
        timer.schedule(() -> {
            online = false;
            DataChannel.dropAll(gid, -2);
            Jni.postStatus(gid, -2);
            timer.schedule(() -> {
                online = true;
                Jni.postStatus(gid, 1);
            }, 3, TimeUnit.SECONDS);
        }, 300, TimeUnit.MILLISECONDS);
    }

    // ---- "manu" JSON requests and the alarm-sound upload: sendManuData -> onIOCtrlByManu ----

    public synchronized byte[] onManu(byte[] p) {
        if (p.length >= 60 && new String(p, 0, 16, StandardCharsets.ISO_8859_1).contains("downloadfile"))
            return uploadPacket(p);
        String reply;
        try {
            reply = manu(new String(p, StandardCharsets.UTF_8).replace("\0", "").trim());
        } catch (JSONException | RuntimeException e) {
            reply = "{\"result\":0}";
        }
        keep();
        return reply.getBytes(StandardCharsets.UTF_8);
    }

    private String manu(String text) throws JSONException {
        JSONObject req = (JSONObject) new JSONTokener(text).nextValue();
        String key = req.keys().next();
        Object v = req.opt(key);
        if (key.equals("get") || key.equals("set")) { // verb first: {"get":{"Name":null}}
            String name = ((JSONObject) v).keys().next();
            if (key.equals("set")) {
                merge(manu, name, ((JSONObject) v).get(name));
                return "{\"re\":1}";
            }
            return new JSONObject().put(name, name.equals("RecordDayList") ? recordDays() : state(name)).toString();
        }
        JSONObject body = v instanceof JSONObject ? (JSONObject) v : null;
        if (body == null) // {"netled":null}, {"scanpoint":"get"}
            return new JSONObject().put(key, state(key)).toString();
        if (body.has("set")) {
            set(key, body.getJSONObject("set"));
            return new JSONObject().put(key, new JSONObject().put("result", 1)).toString();
        }
        if (key.equals("alarm_clock") || key.equals("screen_schedule"))
            return new JSONObject().put(key + "_get", new JSONObject().put("get", state(key))).toString();
        if (!body.has("get")) { // e.g. stream_cut_off_time
            merge(manu, key, body);
            return new JSONObject().put(key, new JSONObject().put("result", 1)).toString();
        }
        return new JSONObject().put(key, new JSONObject().put("get", state(key))).toString();
    }

    private Object state(String key) throws JSONException {
        Object s = manu.opt(key);
        if (s == null) {
            s = new JSONObject();
            manu.put(key, s);
        }
        return s;
    }

    /** A "set": the request names some fields differently from the "get" that reads them back. */
    private void set(String key, JSONObject set) throws JSONException {
        if (set.has("Schedule")) { // alarm_clock, screen_schedule
            manu.put(key, set.get("Schedule"));
            return;
        }
        JSONObject s = (JSONObject) state(key);
        for (Iterator<String> k = set.keys(); k.hasNext(); ) {
            String f = k.next();
            Object value = set.get(f);
            if (key.equals("new_street_light")) { // {"PirMode":"NULL"} or {"LightOnMode":{"Duration":n}}
                s.put("cur_mode", f);
                JSONArray modes = s.optJSONArray("support_mode");
                for (int i = 0; modes != null && i < modes.length(); i++)
                    if (value instanceof JSONObject && modes.getJSONObject(i).has(f))
                        modes.put(i, new JSONObject().put(f, value));
                continue;
            }
            switch (f) {
                case "mode": f = "cur_mode"; break;
                case "type": f = "cur_type"; break;
                case "main_format": f = "cur_main_format"; break;
                case "Channels": f = "cur_channels"; break;
            }
            s.put(f, value);
        }
    }

    private JSONArray recordDays() {
        TreeSet<String> days = new TreeSet<>();
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        for (long[] r : recordings)
            days.add(day.format(r[1]));
        return new JSONArray(days);
    }

    /** 60-byte header: token[16] "downloadfile", filename[32], type (1 open, 2 data, 3 end), size, len. */
    private byte[] uploadPacket(byte[] p) {
        ByteBuffer in = ByteBuffer.wrap(p, 48, 12).order(ByteOrder.LITTLE_ENDIAN);
        int type = in.getInt(), size = in.getInt(), len = in.getInt();
        if (type == 1)
            upload = new ByteArrayOutputStream(size);
        else if (type == 2 && upload != null)
            upload.write(p, 60, Math.min(len, p.length - 60));
        else if (type == 3 && upload != null)
            alarmSound = upload.toByteArray();
        return le(20).put(fixed("downloadfile", 16)).putInt(1).array();
    }

    // ---- JSON requests (APP_JSON_CMD_REQ): int len + JSON -> onJsonDataRsp ----

    public synchronized byte[] onJson(byte[] p) {
        String text = new String(p, Math.min(4, p.length), Math.max(0, p.length - 4), StandardCharsets.UTF_8)
                .replace("\0", "").trim();
        int action = 0;
        try {
            action = ((JSONObject) new JSONTokener(text).nextValue()).getJSONObject("param").optInt("action");
        } catch (JSONException | ClassCastException ignored) {
        }
        return (action == 1 ? "{\"type\":5,\"result\":1}" : action == 2 ? "{\"type\":6,\"result\":1}" : "{\"result\":0}")
                .getBytes(StandardCharsets.UTF_8);
    }

    /** The network name a camera was last given (empty when none). */
    public String wifiSsid() {
        return wifi.optString("ssid");
    }

    /** The Wi-Fi hotspots (IPCAM-id) of the cameras on no network yet, which a phone nearby sees. */
    public static List<String> hotspots() {
        List<String> names = new ArrayList<>();
        for (String[] k : KNOWN) {
            if (get(k[0]).online && !get(k[0]).onLan) {
                names.add("IPCAM-" + k[0]);
            }
        }
        return names;
    }

    /** The "new" cameras on no network yet that listen for sound (not those set up over Bluetooth) join the network heard. */
    private static void joinHeard(String ssid, String password) {
        for (String[] k : KNOWN) {
            if (!(" " + k[3] + " ").contains(" Bluetooth ")) {
                get(k[0]).join(ssid, password);
            }
        }
    }

    /** This camera, if "new" and on no network yet, joins the network it is given. */
    public void join(String ssid, String password) {
        if (kind.equals("new") && !onLan) {
            try {
                wifi.put("ssid", ssid).put("password", password);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            onLan = true;
            keep();
        }
    }

    /** The cameras on no network yet that can be set up over Bluetooth (they advertise while waiting). */
    public static List<String> waitingForBluetooth() {
        List<String> ids = new ArrayList<>();
        for (String[] k : KNOWN) {
            VirtualDevice d = get(k[0]);
            if (d.online && !d.onLan && (" " + k[3] + " ").contains(" Bluetooth ")) {
                ids.add(k[0]);
            }
        }
        return ids;
    }

    /**
     * What the "new" cameras in earshot hear of a sound-wave set-up (16-bit mono samples, one tone
     * each toneMs on one of the 19 frequencies, see voice.encoder.VoicePlayer): each tone is read
     * back as the strongest frequency, the hex digits between start and end make the text, and the
     * text (network name and password, each after its length, then a check) is taken when its
     * check holds.
     */
    public static void hear(byte[] pcm, int[] freqs, int sampleRate, int toneMs) {
        int per = sampleRate * toneMs / 1000, last = -1;
        StringBuilder hex = null;
        for (int t = 0; (t + 1) * per * 2 <= pcm.length; t++) {
            int best = -1;
            double bestPower = 1e6;
            for (int f = 0; f < freqs.length; f++) {
                double w = 2 * Math.cos(2 * Math.PI * freqs[f] / sampleRate), s1 = 0, s2 = 0;
                for (int i = 0; i < per; i++) {
                    int o = (t * per + i) * 2;
                    double s0 = (short) ((pcm[o] & 0xFF) | (pcm[o + 1] << 8)) + w * s1 - s2;
                    s2 = s1;
                    s1 = s0;
                }
                double power = s1 * s1 + s2 * s2 - w * s1 * s2;
                if (power > bestPower) {
                    bestPower = power;
                    best = f;
                }
            }
            if (best == 16) {
                hex = new StringBuilder();
            } else if (best == 17 && hex != null) {
                break;
            } else if (best >= 0 && hex != null) {
                last = best == 18 ? last : best;
                hex.append(Character.forDigit(last, 16));
            }
        }
        if (hex == null || hex.length() % 2 != 0) {
            return;
        }
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        try {
            int ssidLength = Integer.parseInt(new String(b, 0, 2, StandardCharsets.US_ASCII), 16);
            int passwordLength = Integer.parseInt(new String(b, 2 + ssidLength, 2, StandardCharsets.US_ASCII), 16);
            int check = Integer.parseInt(
                    new String(b, 4 + ssidLength + passwordLength, 2, StandardCharsets.US_ASCII), 16), sum = 0;
            for (int i = 2; i < 4 + ssidLength + passwordLength; i++) {
                sum += i < 2 + ssidLength || i >= 4 + ssidLength ? b[i] & 0xFF : 0;
            }
            if ((sum & 0xFF) == check) {
                joinHeard(new String(b, 2, ssidLength, StandardCharsets.UTF_8),
                        new String(b, 4 + ssidLength, passwordLength, StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) { // heard wrong: nothing joins
        }
    }

    // ---- LAN search ----

    /** One pass reports every online device on this LAN (all but the 4G one), then finishes. */
    public static final class LanSearch {
        private final OnLanSearchListener listener;
        private final Handler handler;
        private final Runnable pass = this::pass;

        public LanSearch(OnLanSearchListener listener) {
            this.listener = listener;
            Looper l = Looper.myLooper();
            handler = new Handler(l != null ? l : Looper.getMainLooper());
        }

        public void start() {
            handler.removeCallbacks(pass);
            handler.postDelayed(pass, 1000);
        }

        public void stop() {
            handler.removeCallbacks(pass);
        }

        private void pass() {
            for (String[] k : KNOWN) {
                VirtualDevice d = get(k[0]);
                if (d.online && d.onLan && !d.kind.equals("battery4g")) {
                    listener.onSearched(d.gid, d.ip);
                    listener.onSearched2(d.gid, d.ip);
                }
            }
            listener.onSearchFinish();
        }
    }

    // ---- encodings ----

    /** "GLOPT" payloads: Base64(RC4(json, "GLOPT" + gid)), with the gid as the app opened the session (the add screen keeps a typed id in lower case). */
    private static String unglopt(DataChannel session, byte[] p) {
        String b64 = new String(p, StandardCharsets.US_ASCII).replace("\0", "").trim();
        return new String(rc4(session, Base64.getMimeDecoder().decode(b64)), StandardCharsets.UTF_8);
    }

    private static byte[] glopt(DataChannel session, JSONObject json) {
        return Base64.getEncoder().encode(rc4(session, json.toString().getBytes(StandardCharsets.UTF_8)));
    }

    private static byte[] rc4(DataChannel session, byte[] data) {
        byte[] key = ("GLOPT" + session.gid()).getBytes(StandardCharsets.UTF_8);
        int[] s = new int[256];
        for (int i = 0; i < 256; i++)
            s[i] = i;
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (key[i % key.length] & 0xff)) & 0xff;
            int t = s[i]; s[i] = s[j]; s[j] = t;
        }
        byte[] out = new byte[data.length];
        for (int n = 0, i = 0, j = 0; n < data.length; n++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i]; s[i] = s[j]; s[j] = t;
            out[n] = (byte) (data[n] ^ s[(s[i] + s[j]) & 0xff]);
        }
        return out;
    }

    private static void merge(JSONObject into, String key, Object value) throws JSONException {
        Object old = into.opt(key);
        if (old instanceof JSONObject && value instanceof JSONObject) {
            JSONObject v = (JSONObject) value;
            for (Iterator<String> k = v.keys(); k.hasNext(); ) {
                String f = k.next();
                ((JSONObject) old).put(f, v.get(f));
            }
        } else {
            into.put(key, value);
        }
    }

    private static JSONObject json(String text) throws JSONException {
        return new JSONObject(text);
    }

    private static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static byte[] fixed(String s, int size) {
        return fixedBytes(s.getBytes(StandardCharsets.UTF_8), size);
    }

    private static byte[] fixedBytes(byte[] b, int size) {
        byte[] out = new byte[size];
        System.arraycopy(b, 0, out, 0, Math.min(b.length, size - 1));
        return out;
    }

    private static String cString(byte[] p, int off, int max) {
        int end = off;
        while (end < Math.min(p.length, off + max) && p[end] != 0)
            end++;
        return off >= p.length ? "" : new String(p, off, end - off, StandardCharsets.UTF_8);
    }

    private static String lanAddress(int index) {
        byte[] a = InetAddress.getLoopbackAddress().getAddress();
        a[a.length - 1] = (byte) (10 + index);
        try {
            return InetAddress.getByAddress(a).getHostAddress();
        } catch (UnknownHostException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final String ALL_DAY = "[" + String.join(",", java.util.Collections.nCopies(7,
            "{\"WeekDay\":\"%s\",\"IsEnable\":true,\"StartTime\":\"000000\",\"EndTime\":\"235959\"}")) + "]";
    private static final String ARM_TIME = String.format(ALL_DAY, "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat");

    private static final String OPT_DEFAULTS = "{\"VideoRecordOpt\":{\"VideoRecClose\":false,\"VideoRecordList\":"
            + "[{\"Channel\":0,\"ChannelOpen\":true,\"StreamLvl\":0,\"IsAllTheTime\":true,\"ArmTime\":" + ARM_TIME + "}]},"
            + "\"MotionDetectOpt\":{\"MDetectClose\":false,\"MotionDetectList\":[{\"Channel\":0,\"ChannelOpen\":true,"
            + "\"EnablePush\":true,\"Sensitivity\":3,\"PhotoNum\":1,\"PhotoItvMs\":500,\"PreRecVideoSec\":5,"
            + "\"RecVideoDurSec\":30,\"LocalPhoto\":false,\"LocalVideo\":true,\"CloudPhoto\":false,\"CloudVideo\":false,"
            + "\"IsAllTheTime\":true,\"ArmTime\":" + ARM_TIME + "}]},"
            + "\"ImageGetOpt\":{\"VerticalRotation\":false,\"HorizontalRotation\":false,\"Lightness\":50,\"Color\":50,"
            + "\"Contrast\":50,\"Saturation\":50,\"SceneMode\":\"auto\",\"Infrared\":\"auto\"}}";

    private static final String MANU_DEFAULTS = "{"
            + "\"volume_in\":{\"VolumeGrade\":3},\"volume_out\":{\"VolumeGrade\":3},\"falldown\":{\"isOn\":0},"
            + "\"bat_type\":{\"cur_type\":\"12A\"},"
            + "\"autoscan\":{\"AutoScanEnable\":0,\"AutoScanStep\":1,\"AutoScanSched\":[{\"StartTime\":0,\"EndTime\":1439}]},"
            + "\"alarm_action\":{\"AlarmAudioType\":0,\"StayDelayTime\":0,\"PirEnable\":1,\"MotionEnable\":1,"
            + "\"MotionSensitive\":3,\"FigureFilterEnable\":0,\"PIRSensitivity\":3,\"Action\":[{\"ActionRecord\":1,"
            + "\"ActionPushup\":1,\"WarningLamp\":0,\"ActionSound\":0,\"ActionLight\":0,\"StartTime\":0,\"EndTime\":1439,"
            + "\"ActionV12\":0}]},"
            + "\"power_mode\":{\"support_mode\":[\"ContinueousPower\",\"SmartPower\",\"TimerPower\"],"
            + "\"cur_mode\":\"SmartPower\",\"timer_power_interval\":30},"
            + "\"streetlight_mode\":{\"support_mode\":[\"ManualMode\",\"SmartModeEx\"],\"cur_mode\":\"SmartModeEx\","
            + "\"sched\":[{\"StartTime\":1080,\"EndTime\":360,\"Power\":80}],\"ManualModeOn\":0,\"SmartNightPower\":30,"
            + "\"SmartTriggerPower\":100},"
            + "\"new_street_light\":{\"support_mode\":[{\"PirMode\":\"NULL\"},{\"LightOnMode\":{\"Duration\":43200}}],"
            + "\"cur_mode\":\"PirMode\"},"
            + "\"vise_style\":{\"style\":10,\"support_styles\":[10,20,21,30]},"
            + "\"Switch_Multi_Ch\":{\"support_channels\":[1,2],\"cur_channels\":1},"
            + "\"AdvanceCfg\":{\"MainBitRate\":2,\"SubBitRate\":1,\"SubFrameRate\":1,\"MainFrameRate\":2,\"PtzStep\":1,"
            + "\"support_main_format\":[\"1080P\",\"720P\"],\"cur_main_format\":\"1080P\"},"
            + "\"alarm_clock\":[{\"AlarmTime\":420,\"AlarmDuration\":10,\"AlarmOn\":0,\"AlarmAudioType\":0}],"
            + "\"screen_schedule\":[{\"StartTime\":0,\"EndTime\":1439,\"ScreenOn\":1}],"
            + "\"netled\":{\"isOn\":1},\"hinttone\":{\"isOn\":1},"
            + "\"humantrace\":{\"isOn\":0,\"autoscan\":0,\"TourStart\":0,\"TourInterval\":10},"
            + "\"lte4g\":{\"cardid\":\"\"},\"scanpoint\":{\"points\":[]},"
            + "\"LightBrightness\":{\"LightBrightnessMode\":0,\"LightBrightnessPower\":2},"
            + "\"WarningLampInterval\":{\"Interval\":1},\"bluetooth\":{\"isOn\":0}}";
}

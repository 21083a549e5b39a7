// Stand-in for the Java side of the camera SDK's native library (libglnkav): stubs/c/glnkav.c
// hands the JNI calls of GlnkService, JNIDataAdapter and GlnkDataSource to these methods, which
// bind them to the virtual device's sessions (glnk.client.DataChannel) and post the SDK's events
// back through the first commit's postEventFromNative methods.
package glnk.standin;

import glnk.client.DataChannel;
import glnk.io.GlnkService;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Static maps tie SDK objects to sessions by the long kept in each object's private mNativeContext
 * field, read and written by reflection. Player handles come from registerPlayer starting at 1, so
 * 0 never names a player. Service events go through a weak reference to the service and are
 * dropped while none is set up.
 */
public final class Jni {
    /** A player's drawing side: the session hands it each generated frame. */
    public interface FrameSink {
        void onFrame(int width, int height, int timestampMsOfDay);
    }

    private static final Map<Long, FrameSink> players = new ConcurrentHashMap<>();
    private static final AtomicLong playerIds = new AtomicLong(1);
    private static final Map<Long, FileOutputStream> recordings = new ConcurrentHashMap<>();
    private static final Set<String> gids = ConcurrentHashMap.newKeySet();
    private static volatile WeakReference<?> service;

    private Jni() {}

    public static long registerPlayer(FrameSink sink) {
        long handle = playerIds.getAndIncrement();
        players.put(handle, sink);
        return handle;
    }

    // ---- GlnkService ----

    static void serviceSetup(Object thiz, Object weakThis) {
        service = (WeakReference<?>) weakThis;
        setField(thiz, "mNativeContext", 1L);
    }

    static void serviceRelease(Object thiz) {
        gids.clear(); // the released SDK forgets the devices added to it
        setField(thiz, "mNativeContext", 0L);
    }

    static int addGID(String gid) {
        if (gids.add(gid))
            postStatus(gid);
        return 0;
    }

    static int lookUpState() {
        for (String gid : gids)
            postStatus(gid);
        return 0;
    }

    static int reqDevFunInfo(String gid) {
        VirtualDevice d = VirtualDevice.get(gid);
        if (d != null)
            postService(5, 0, gid + "--" + d.funInfo());
        return 0;
    }

    /** DEV_STATE_CHG for a gid the app added (in whichever case it added it): 1 online, 0 offline or unknown, -2 dropped. */
    public static void postStatus(String gid, int status) {
        // Matches case-insensitively but posts the gid as it was added, so the app sees its own
        // spelling.
        for (String added : gids)
            if (added.equalsIgnoreCase(gid))
                postService(1, status, added);
    }

    private static void postStatus(String gid) {
        VirtualDevice d = VirtualDevice.get(gid);
        postService(1, d != null && d.online ? 1 : 0, gid);
    }

    private static void postService(int what, int arg1, Object obj) {
        WeakReference<?> ref = service;
        if (ref != null)
            call(GlnkService.class, "postEventFromNative", ref, what, arg1, 0, obj);
    }

    // ---- JNIDataAdapter ----

    static void adapterSetup(Object thiz, Object weakThis, long ctx) {
        DataChannel c = DataChannel.of(ctx);
        if (c != null)
            c.bindAdapter((WeakReference<?>) weakThis);
        setField(thiz, "mNativeContext", ctx);
    }

    static void adapterRelease(Object thiz) {
        DataChannel c = DataChannel.of((Long) field(thiz, "mNativeContext"));
        if (c != null)
            c.bindAdapter(null);
        setField(thiz, "mNativeContext", 0L);
    }

    // ---- GlnkDataSource ----

    static void dsSetup(Object thiz, long ctx) {
        DataChannel c = DataChannel.of(ctx);
        if (c != null)
            c.bindDataSource(thiz);
        setField(thiz, "mNativeContext", ctx);
    }

    static void dsRelease(Object thiz) {
        DataChannel c = channel(thiz);
        if (c != null) {
            c.bindDataSource(null);
            c.release();
        }
        dsStopRecording(thiz);
        setField(thiz, "mNativeContext", 0L);
    }

    static int dsSetPlayer(Object thiz, long handle) {
        DataChannel c = channel(thiz);
        if (c == null)
            return -1;
        FrameSink sink = players.get(handle);
        long key = (Long) field(thiz, "mNativeContext");
        // The frame lambda feeds the player and, while recordings holds a stream under the data
        // source's context, appends the stamp big-endian, the order GlnkPlayer.replay reads back;
        // write errors are dropped.
        c.setPlayer(sink == null ? null : (w, h, ts) -> {
            sink.onFrame(w, h, ts);
            FileOutputStream out = recordings.get(key);
            if (out != null) {
                try {
                    out.write(new byte[] {(byte) (ts >> 24), (byte) (ts >> 16), (byte) (ts >> 8), (byte) ts});
                } catch (IOException ignored) {
                }
            }
        });
        return 0;
    }

    static int dsSetAudioMode(Object thiz, int stream, int mode) {
        DataChannel c = channel(thiz);
        if (c == null)
            return -1;
        // stream indexes audioModes directly, so a stream outside the array's range throws.
        c.audioModes[stream] = mode;
        return 0;
    }

    static int dsGetAudioMode(Object thiz, int stream) {
        DataChannel c = channel(thiz);
        return c == null ? 0 : c.audioModes[stream];
    }

    /** Records the session as one 4-byte timestamp per frame (the stand-in has no codec). */
    static int dsStartRecording(Object thiz, String path, int type) {
        DataChannel c = channel(thiz);
        if (c == null || !c.isAuthorized())
            return -1;
        try {
            recordings.put(c.getChannelContext(), new FileOutputStream(path));
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    static boolean dsIsRecording(Object thiz) {
        return recordings.containsKey((Long) field(thiz, "mNativeContext"));
    }

    static void dsStopRecording(Object thiz) {
        FileOutputStream out = recordings.remove((Long) field(thiz, "mNativeContext"));
        try {
            if (out != null)
                out.close();
        } catch (IOException ignored) {
        }
    }

    static int dsStartTalking(Object thiz, int stream) {
        DataChannel c = channel(thiz);
        return c == null ? -1 : c.startTalking(stream);
    }

    static boolean dsIsTalking(Object thiz, int stream) {
        DataChannel c = channel(thiz);
        return c != null && c.talking[stream];
    }

    static int dsStopTalking(Object thiz, int stream) {
        DataChannel c = channel(thiz);
        if (c != null)
            c.talking[stream] = false;
        return 0;
    }

    static int dsRemoteFileRequest2(Object thiz, int y, int mo, int d, int h, int mi, int s) {
        DataChannel c = channel(thiz);
        return c == null ? -1 : c.playback(y, mo, d, h, mi, s);
    }

    static int dsSeekTo(Object thiz, int ms) {
        return 0;
    }

    static int dsGetDuration(Object thiz) {
        DataChannel c = channel(thiz);
        return c == null ? 0 : (int) c.duration();
    }

    static void dsSetSynchro(Object thiz, int enable) {
        DataChannel c = channel(thiz);
        if (c != null)
            c.synchro = enable;
    }

    static int dsGetSynchro(Object thiz) {
        DataChannel c = channel(thiz);
        return c == null ? 0 : c.synchro;
    }

    private static DataChannel channel(Object ds) {
        return DataChannel.of((Long) field(ds, "mNativeContext"));
    }

    // ---- reflection on the SDK classes' private members, as native code reaches them ----

    /** Calls the method of that name and arity on target (an object, or a Class for a static). */
    public static Object call(Object target, String name, Object... args) {
        Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
        // Takes the first declared method in reflection's order with that name and argument count,
        // without checking parameter types; inherited methods are not searched.
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                try {
                    return open(m).invoke(target instanceof Class ? null : target, args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(name, e);
                }
            }
        }
        throw new IllegalStateException("no method " + name + " in " + cls);
    }

    public static Object field(Object target, String name) {
        try {
            return open(target.getClass().getDeclaredField(name)).get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
    }

    private static void setField(Object target, String name, Object value) {
        try {
            open(target.getClass().getDeclaredField(name)).set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
    }

    private static <T extends AccessibleObject> T open(T member) {
        member.setAccessible(true);
        return member;
    }
}

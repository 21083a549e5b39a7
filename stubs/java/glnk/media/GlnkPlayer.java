// Stand-in for the camera SDK's (glnk) player. It has no decoder: attached to a GlnkDataSource it
// starts that source's session with the virtual device, which hands it generated frames that it
// passes to its VideoRenderer; its position is the time of day of the latest frame. A local file
// (as the stand-in records them: a 4-byte time stamp per frame) is replayed the same way.
package glnk.media;

import glnk.client.RecPlayCtrl;
import glnk.standin.Jni;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;

/**
 * Registers itself with Jni for a frame handle when built; start hands that handle to the data
 * source and stop hands it 0. Local replay runs on a daemon thread that reads big-endian 4-byte
 * stamps and draws each at 640x360 every 100 ms. It posts event 61 (result and frames×100, so a
 * 40-byte file gives 1000), 62 (position) and 63 (end), the last three only to a GlnkDataSource.
 * Replacing or clearing localPlay ends the thread, and pause drops frames instead of queueing
 * them.
 */
public class GlnkPlayer {
    private final long handle = Jni.registerPlayer(this::onFrame);
    private BaseDataSource dataSource;
    private VideoRenderer renderer;
    private volatile boolean playing, paused;
    private volatile long position;
    private volatile Thread localPlay;

    public void prepare() {
    }

    public void setDataSource(BaseDataSource source) {
        dataSource = source;
        source.setPlayer(this);
    }

    public BaseDataSource getDataSource() {
        return dataSource;
    }

    public void setDisplay(VideoRenderer renderer) {
        this.renderer = renderer;
    }

    public void start() {
        if (dataSource == null)
            throw new IllegalStateException("no data source");
        playing = true;
        paused = false;
        dataSource.setPlayerDataSource(handle);
        dataSource.start();
    }

    public void stop() {
        LocalFileStop();
        if (playing && dataSource != null)
            dataSource.setPlayerDataSource(0);
        playing = false;
    }

    public void release() {
        stop();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPlaying() {
        return playing && !paused;
    }

    public long getCurrentPosition() {
        return position;
    }

    public void seekTo(int millis) {
        position = millis;
        if (dataSource != null)
            dataSource.seekTo(millis);
    }

    public void setSpeakerMute(boolean mute) {
        if (dataSource != null)
            dataSource.setSpeakerMute(mute);
    }

    public void setMicrophoneMute(boolean mute) {
        if (dataSource != null)
            dataSource.setMicrophoneMute(mute);
    }

    public void setPlayerType(int type) {
    }

    public void setCtrlToJni(RecPlayCtrl ctrl, int speed) {
        if (dataSource instanceof GlnkDataSource)
            ((GlnkDataSource) dataSource).getGlnkChannel().remoteFileCtrlRequest2(ctrl, speed, 0, 0);
    }

    public void setYuyanAuth(int auth) {
    }

    public void LocalFilePlay(String path) {
        LocalFileStop();
        Thread t = new Thread(() -> replay(path), "glnk-local-play");
        t.setDaemon(true);
        localPlay = t;
        playing = true;
        t.start();
    }

    public void LocalFileStop() {
        Thread t = localPlay;
        localPlay = null;
        if (t != null)
            t.interrupt();
    }

    private void replay(String path) {
        ByteBuffer stamps;
        try {
            stamps = ByteBuffer.wrap(Files.readAllBytes(new File(path).toPath()));
        } catch (IOException e) {
            post(61, -1, 0);
            return;
        }
        int frames = stamps.remaining() / 4;
        post(61, 0, frames * 100);
        for (int n = 0; n < frames && localPlay == Thread.currentThread(); n++) {
            int ts = stamps.getInt();
            while (paused && localPlay == Thread.currentThread())
                sleep(100);
            onFrame(640, 360, ts);
            post(62, n * 100, 0);
            if (!sleep(100))
                return;
        }
        post(63, 0, 0);
    }

    private void post(int what, int arg1, int arg2) {
        if (dataSource instanceof GlnkDataSource)
            Jni.call(GlnkDataSource.class, "postEventFromNative", dataSource, what, arg1, arg2, null);
    }

    private static boolean sleep(long ms) {
        try {
            Thread.sleep(ms);
            return true;
        } catch (InterruptedException e) {
            return false;
        }
    }

    private void onFrame(int w, int h, int ts) {
        if (paused)
            return;
        position = ts;
        VideoRenderer r = renderer;
        if (r != null)
            r.draw(w, h, ts);
    }
}

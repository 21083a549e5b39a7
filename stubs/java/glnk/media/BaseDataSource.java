// Stand-in for the camera SDK's (glnk) base of the player's data sources (GlnkDataSource and the
// cloud ones). The defaults answer "not supported"; each source overrides what it has.
package glnk.media;

public abstract class BaseDataSource {
    private int trackType;

    int setPlayerDataSource(long player) { return -1; }

    int getStreamingType() { return 0; }

    boolean isSpeakerMute() { return true; }

    int setSpeakerMute(boolean mute) { return -1; }

    boolean isMicrophoneMute() { return true; }

    int setMicrophoneMute(boolean mute) { return -1; }

    void seekTo(int millis) {}

    int getDuration() { return 0; }

    public void setPlayer(GlnkPlayer player) {}

    public int start() { return 0; }

    public void stop() {}

    public int startStream(int fps, int bps, int stype) { return -1; }

    public int stopStream() { return -1; }

    public int speed(int speed, int frameFilter) { return -1; }

    public int setTalkFlag(boolean enable) { return -1; }

    public int setTrackFlag(boolean enable) { return -1; }

    public boolean getTalkFlag() { return false; }

    public boolean getTrackFlag() { return false; }

    public void release() {}

    public void setTrackType(int type) {
        trackType = type;
    }
}

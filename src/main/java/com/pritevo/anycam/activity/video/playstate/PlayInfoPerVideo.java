package com.pritevo.anycam.activity.video.playstate;

/**
 * Which device channel a window of a grid page plays. Two infos are equal when they name the same
 * device, channel and window.
 */
public class PlayInfoPerVideo {
    public String gid;
    public int channel;
    public int videoIndex = -1;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PlayInfoPerVideo)) {
            return false;
        }
        PlayInfoPerVideo other = (PlayInfoPerVideo) o;
        return channel == other.channel && videoIndex == other.videoIndex
                && (gid == null ? other.gid == null : gid.equalsIgnoreCase(other.gid));
    }

    @Override
    public int hashCode() {
        return 31 * channel + videoIndex;
    }
}

package com.pritevo.anycam.activity.video.playstate;

import java.util.HashMap;

/**
 * Told the play state of each channel of the selected device whenever it changes; the map is
 * null when none of its channels plays.
 */
public interface IChannelStateObserver {
    void updateChannel(HashMap<Integer, IChannelPlayState> channelStates);
}

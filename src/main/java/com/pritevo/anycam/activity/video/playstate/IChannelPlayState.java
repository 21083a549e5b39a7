package com.pritevo.anycam.activity.video.playstate;

import com.pritevo.anycam.activity.video.MultiVideoView;
import com.pritevo.anycam.activity.video.PlayArguments;

/**
 * Play state of one channel of a device: its id (0 playing, 1 waiting) and the action a click on
 * the channel performs from that state.
 */
public interface IChannelPlayState {
    void performAction(MultiVideoView view, PlayArguments args);

    int getState();
}

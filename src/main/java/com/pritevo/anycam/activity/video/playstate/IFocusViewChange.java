package com.pritevo.anycam.activity.video.playstate;

import com.pritevo.anycam.activity.video.SingleVideoView;

/**
 * Told when another video window gets the focus, or the focus window stops, with that window's
 * record, talk and listen states, its stream type and its channel (-1 when it plays nothing).
 */
public interface IFocusViewChange {
    void updateNewFocusInfo(SingleVideoView focusView, boolean isRecording, boolean isTalking,
                            boolean isTracking, int streamType, int channel);
}

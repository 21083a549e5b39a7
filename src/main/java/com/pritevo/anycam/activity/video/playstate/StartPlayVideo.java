/*
 * Play state for a channel: performAction() passes the play arguments straight to
 * MultiVideoView.play(), and getState() always reports the constant 1.
 */
package com.pritevo.anycam.activity.video.playstate;

import com.pritevo.anycam.activity.video.MultiVideoView;
import com.pritevo.anycam.activity.video.PlayArguments;
import com.pritevo.anycam.utils.ULog;

/**
 * 播放视频
 */
public class StartPlayVideo implements IChannelPlayState {
    private static final String TAG = "StartPlayVideo";

    @Override
    public void performAction(MultiVideoView view, PlayArguments args) {
        ULog.d(TAG, " performAction  = ");
        view.play(args);
    }

    @Override
    public int getState() {
        return 1;
    }
}

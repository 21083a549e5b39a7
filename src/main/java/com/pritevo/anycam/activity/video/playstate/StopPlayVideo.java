package com.pritevo.anycam.activity.video.playstate;

import com.pritevo.anycam.activity.video.MultiVideoView;
import com.pritevo.anycam.activity.video.PlayArguments;
import com.pritevo.anycam.utils.ULog;

/**
 * 停止视频: the state of a playing channel, whose action stops it.
 */
public class StopPlayVideo implements IChannelPlayState {
    private static final String TAG = "StopPlayVideo";

    @Override
    public void performAction(MultiVideoView view, PlayArguments args) {
        ULog.d(TAG, " performAction  = ");
        view.stop(args);
    }

    /**
     * State id 0 marks a playing channel (DeviceChannelsView checks its box for it).
     */
    @Override
    public int getState() {
        return 0;
    }
}

package com.pritevo.anycam.activity.video.playstate;

/**
 * The record state of a window that plays without recording: its action starts a recording.
 */
public class StartRecodVideo implements IRecordState {
    @Override
    public boolean getRecording() {
        return true;
    }
}

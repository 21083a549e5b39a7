package com.pritevo.anycam.activity.video.playstate;

/**
 * The record state of a window that records: its action stops the recording.
 */
public class StopRecordVideo implements IRecordState {
    @Override
    public boolean getRecording() {
        return false;
    }
}

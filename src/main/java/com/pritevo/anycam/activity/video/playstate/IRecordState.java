package com.pritevo.anycam.activity.video.playstate;

/**
 * Record state of a playing window, named after the action it offers: StartRecodVideo while it
 * does not record, StopRecordVideo while it records. getRecording() tells whether the offered
 * action starts a recording, so it is false while one runs.
 */
public interface IRecordState {
    boolean getRecording();
}

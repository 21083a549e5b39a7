/*
 * Carries one chunk of audio or video bytes with its key-frame flag.
 */
package com.pritevo.anycam.activity.device.download;

/**
 * 音视频数据
 */
public class VideoAudioData {
    public byte[] data;
    public boolean isKeyFrame;
    public int timeTemp;
}

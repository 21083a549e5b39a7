/*
 * Wraps an Android H.264 encoder used in synchronous mode. initMediaCodec configures and starts
 * it, encodeVideo queues one raw frame, and encodeVideoH264 drains finished output into a
 * MeidaFrameOutPut. Every video dequeue uses a zero timeout, so it returns at once. Presentation
 * times are microseconds since this object was created. Private methods set up an AAC encoder,
 * queue PCM into it, and release its output buffers without reading them.
 */
package com.pritevo.anycam.activity.video.camera;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.pritevo.anycam.utils.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

public class MediaCodecHelpler extends MediaCodec.Callback {

    public static final String TAG = "MediaCodecHelpler";
    private MediaCodec videoMediaCodec;
    private MediaCodec audioMediaCodec;
    /**
     * Base for presentation timestamps; a frame queued 40 ms after construction gets 40000 µs.
     */
    private long nanoTime = System.nanoTime();
    /**
     * Zero timeout: a dequeue returns a negative status at once when nothing is ready.
     */
    private static final int WAIT_TIME = 0;

    public void initMediaCodec(int width,int height){
        // Defaults are 500000 bit/s at 20 frames per second.
        initMediaCodec(width,height,500000,20);
    }

    public void initMediaCodec(int width,int height,int bitRate,int frameRate){

        Log.d(TAG,"width:"+width);
        Log.d(TAG,"Height:"+height);

        try {
            MediaFormat mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC,width,height);
            mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT,MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
            mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
            // Requests a key frame about once per second, since this key is measured in seconds.
            mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 4000000);

            videoMediaCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            videoMediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // No callback, so the codec runs in synchronous mode for the dequeue calls below.
            videoMediaCodec.setCallback(null);
            videoMediaCodec.start();
        } catch (IOException e) {
            // Encoder creation failure is rethrown unchecked, so callers do not handle
            // IOException.
            throw new RuntimeException(e);
        }
    }

    public void encodeVideo(byte[]data){
            int videoInputBufferIndex = videoMediaCodec.dequeueInputBuffer(WAIT_TIME);
            // When no input buffer is free the frame is dropped, not kept for later.
            if (videoInputBufferIndex >= 0) {
                ByteBuffer videoInputBuffer = videoMediaCodec.getInputBuffer(videoInputBufferIndex);

                videoInputBuffer.clear();
                videoInputBuffer.remaining();
                // data must fit in the input buffer, or put throws BufferOverflowException.
                videoInputBuffer.put(data,0,data.length);
                videoMediaCodec.queueInputBuffer(videoInputBufferIndex,0,data.length,(System.nanoTime() - nanoTime)/1000L,0);
            }
    }

    /**
     * Drains every ready output buffer and releases each one unrendered. Its encoded bytes are
     * copied first into videoOutputBuffer, after the bytes there that the caller has not read yet.
     * Afterwards videobufferindex holds the negative status that ended the loop.
     */
    public void encodeVideoH264(final MeidaFrameOutPut meidaFrameOutPut){

        MediaCodec.BufferInfo frameInfo = new MediaCodec.BufferInfo();

        meidaFrameOutPut.videobufferindex = videoMediaCodec.dequeueOutputBuffer(frameInfo,WAIT_TIME);
        Log.d(TAG,"videobufferindex:"+meidaFrameOutPut.videobufferindex);
        // If the first status is INFO_OUTPUT_FORMAT_CHANGED, nothing is drained this call; the
        // next call dequeues again and reaches the data.
        if(meidaFrameOutPut.videobufferindex != MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            while (meidaFrameOutPut.videobufferindex >= 0) {
                ByteBuffer encoded = videoMediaCodec.getOutputBuffer(meidaFrameOutPut.videobufferindex);
                ByteBuffer unread = meidaFrameOutPut.videoOutputBuffer;
                // For example, 10 unread bytes plus a 200-byte encoded buffer give a new 210-byte
                // buffer with the old bytes first; flip then leaves it readable from position 0.
                meidaFrameOutPut.videoOutputBuffer = ByteBuffer.allocate((unread == null ? 0 : unread.remaining()) + encoded.remaining());
                if (unread != null)
                    meidaFrameOutPut.videoOutputBuffer.put(unread);
                meidaFrameOutPut.videoOutputBuffer.put(encoded).flip();
                Log.d(TAG, "Video mediaMuxer writeSampleData");

                // Released only after copying, since the codec may reuse the buffer's memory once
                // it is released.
                videoMediaCodec.releaseOutputBuffer(meidaFrameOutPut.videobufferindex, false);
                meidaFrameOutPut.videobufferindex = videoMediaCodec.dequeueOutputBuffer(frameInfo, WAIT_TIME);
            }
        }

    }

    /**
     * Configures an AAC-LC encoder for the given rate, channels and bit rate, accepting at most
     * 8192 bytes per input buffer.
     */
    private void initAudioCodec(int sampleRate, int channelCount, int bitRate) {

        MediaFormat mediaFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC,sampleRate,channelCount);
        mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 1024*8);
        try {
            audioMediaCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            audioMediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private void callbackData(byte[] bytes, int length) {
        // A timeout of -1 blocks until an input buffer is free, unlike the non-blocking video
        // path.
        int audioInputBufferIndex = audioMediaCodec.dequeueInputBuffer(-1);

        if (audioInputBufferIndex < 0) {
            return;
        }
        Log.d(TAG, "AudioCodec.dequeueInputBuffer:" + audioInputBufferIndex);

        ByteBuffer audioInputBuffer = audioMediaCodec.getInputBuffers()[audioInputBufferIndex];
        audioInputBuffer.clear();
        Log.d(TAG, "call back Data length:" + length);
        Log.d(TAG, "call back Data audioInputBuffer remain:" + audioInputBuffer.remaining());
        audioInputBuffer.put(bytes);
        audioInputBuffer.limit(bytes.length);
        audioMediaCodec.queueInputBuffer(audioInputBufferIndex, 0, bytes.length, (System.nanoTime() - nanoTime) / 1000L, 0);
    }

    private void encodePCMToAC() {

        int outputBufferIndex;
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        // Zero timeout; each ready buffer is released unrendered and its contents are not used.
        outputBufferIndex = audioMediaCodec.dequeueOutputBuffer(bufferInfo, 0L);
        Log.d(TAG, "CALL BACK DATA FLAG:"+outputBufferIndex);
        // On a format change the method returns without draining anything.
        if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
        } else {
            while (true) {
                if (outputBufferIndex < 0) {
                    break;
                }

                audioMediaCodec.getOutputBuffer(outputBufferIndex);
                audioMediaCodec.releaseOutputBuffer(outputBufferIndex, false);
                outputBufferIndex = audioMediaCodec.dequeueOutputBuffer(bufferInfo, 0L);
            }
        }
    }

    /**
     * Holder reused by encodeVideoH264 across calls; the caller reads from videoOutputBuffer, and
     * any bytes it leaves unread are kept ahead of the next output.
     */
    public static class MeidaFrameOutPut{
        public ByteBuffer videoOutputBuffer;
        public int videobufferindex;
        public boolean isOK = false;
    }


    /**
     * The video codec is given no callback, so these hooks are not reached through it.
     */
    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {

    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {


    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException e) {

    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {

    }
}

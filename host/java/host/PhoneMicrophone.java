package host;

import android.media.AudioFormat;
import android.media.AudioRecord;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The phone's microphone: an AudioRecord that delivers samples at the rate it was made with, as a
 * real one does. A read waits until that many samples' worth of time has passed since recording
 * started (a read that must not block gets what has come so far); the samples are a quiet 440 Hz
 * tone. Robolectric's own answers every read at once (with silence). The start uses it, and the tests.
 */
@Implements(AudioRecord.class)
public class PhoneMicrophone {
  private static final double LEVEL = 100 / 32768.0; // quiet: about -50 dB of full scale
  private static final int TONE = 440; // Hz
  @RealObject private AudioRecord record;
  private volatile long startedAt; // System.nanoTime() when recording started; 0 when stopped
  private long delivered; // frames handed to the app since then

  /** A quarter second of frames as the least buffer, the size Robolectric's own gives for 16-bit mono. */
  @Implementation
  protected static int native_get_min_buff_size(int sampleRateInHz, int channelCount, int audioFormat) {
    int bytes = audioFormat == AudioFormat.ENCODING_PCM_8BIT ? 1 : audioFormat == AudioFormat.ENCODING_PCM_16BIT ? 2
        : audioFormat == AudioFormat.ENCODING_PCM_FLOAT ? 4 : 0;
    return bytes == 0 ? AudioRecord.ERROR_BAD_VALUE : sampleRateInHz / 4 * channelCount * bytes;
  }

  @Implementation
  protected int native_start(int syncEvent, int sessionId) {
    delivered = 0;
    startedAt = System.nanoTime();
    return AudioRecord.SUCCESS;
  }

  @Implementation
  protected void native_stop() {
    startedAt = 0;
  }

  @Implementation
  protected boolean native_setInputDevice(int deviceId) {
    return true;
  }

  @Implementation
  protected int native_read_in_short_array(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
    int channels = record.getChannelCount();
    long first = delivered;
    int frames = take(sizeInShorts / channels, isBlocking);
    for (int i = 0; i < frames * channels; i++) {
      audioData[offsetInShorts + i] = (short) Math.round(sample(first + i / channels) * Short.MAX_VALUE);
    }
    return frames < 0 ? frames : frames * channels;
  }

  @Implementation
  protected int native_read_in_float_array(float[] audioData, int offsetInFloats, int sizeInFloats, boolean isBlocking) {
    int channels = record.getChannelCount();
    long first = delivered;
    int frames = take(sizeInFloats / channels, isBlocking);
    for (int i = 0; i < frames * channels; i++) {
      audioData[offsetInFloats + i] = (float) sample(first + i / channels);
    }
    return frames < 0 ? frames : frames * channels;
  }

  @Implementation
  protected int native_read_in_byte_array(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
    return read(ByteBuffer.wrap(audioData, offsetInBytes, sizeInBytes).slice(), sizeInBytes, isBlocking);
  }

  @Implementation
  protected int native_read_in_direct_buffer(Object jBuffer, int sizeInBytes, boolean isBlocking) {
    return read(((ByteBuffer) jBuffer).duplicate(), sizeInBytes, isBlocking);
  }

  /** Bytes in the record's encoding: 8-bit unsigned, 16-bit or float, little-endian as the platform's. */
  private int read(ByteBuffer out, int sizeInBytes, boolean isBlocking) {
    out.order(ByteOrder.LITTLE_ENDIAN);
    int encoding = record.getAudioFormat();
    int width = encoding == AudioFormat.ENCODING_PCM_8BIT ? 1 : encoding == AudioFormat.ENCODING_PCM_FLOAT ? 4 : 2;
    int channels = record.getChannelCount();
    long first = delivered;
    int frames = take(sizeInBytes / width / channels, isBlocking);
    for (int i = 0; i < frames * channels; i++) {
      double v = sample(first + i / channels);
      if (width == 1) {
        out.put((byte) (128 + Math.round(v * 127)));
      } else if (width == 4) {
        out.putFloat((float) v);
      } else {
        out.putShort((short) Math.round(v * Short.MAX_VALUE));
      }
    }
    return frames < 0 ? frames : frames * channels * width;
  }

  /**
   * Hands out up to {@code wanted} frames: a blocking read waits until the last of them is due (or
   * recording stops), one that must not block takes what is due now. The number taken, or an error
   * when the record isn't recording.
   */
  private int take(int wanted, boolean isBlocking) {
    long since = startedAt;
    if (since == 0) {
      return AudioRecord.ERROR_INVALID_OPERATION;
    }
    int rate = record.getSampleRate();
    long due = since + (delivered + wanted) * 1_000_000_000L / rate;
    try {
      for (long left; isBlocking && startedAt == since && (left = due - System.nanoTime()) > 0; ) {
        Thread.sleep(Math.min(left / 1_000_000 + 1, 20));
      }
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    long come = (System.nanoTime() - since) * rate / 1_000_000_000L - delivered;
    int frames = (int) Math.max(0, Math.min(wanted, come));
    delivered += frames;
    return frames;
  }

  /** The quiet tone at frame n (-1..1). */
  private double sample(long n) {
    return LEVEL * Math.sin(2 * Math.PI * TONE * n / record.getSampleRate());
  }
}

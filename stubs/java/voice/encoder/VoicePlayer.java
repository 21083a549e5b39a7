// Stand-in for the vendor sound-wave Wi-Fi set-up player (voice.encoder, not served). It turns the
// text to send into tones and plays them through AudioTrack: the text's UTF-8 bytes go out as hex
// digits, one tone per digit on the first 16 frequencies; the 17th marks the start, the 18th the
// end, and the 19th stands for "same digit again" so that equal neighbours stay apart. What is played
// reaches the virtual cameras waiting for their network (glnk.standin.VirtualDevice.hear).
package voice.encoder;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.nio.charset.StandardCharsets;

public class VoicePlayer {
    private static final int SAMPLE_RATE = 44100;
    private static final int TONE_MS = 50;
    private static final int START = 16, END = 17, REPEAT = 18;

    private int[] mFreqs;
    private volatile boolean mStopped;
    private AudioTrack mTrack;

    public void setFreqs(int[] freqs) {
        if (freqs == null || freqs.length < 19) {
            throw new IllegalArgumentException("19 frequencies needed");
        }
        mFreqs = freqs.clone();
    }

    /** Plays the text playCount times with muteInterval ms of silence after each; blocks until done or stopped. */
    public void play(String text, int playCount, int muteInterval) {
        byte[] pcm = toPcm(symbols(text));
        byte[] silence = new byte[SAMPLE_RATE * muteInterval / 1000 * 2];
        mStopped = false;
        int min = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(min, 4096), AudioTrack.MODE_STREAM);
        synchronized (this) {
            mTrack = track;
        }
        try {
            track.play();
            for (int i = 0; i < playCount && !mStopped; i++) {
                write(track, pcm);
                write(track, silence);
                glnk.standin.VirtualDevice.hear(pcm, mFreqs, SAMPLE_RATE, TONE_MS);
            }
        } finally {
            synchronized (this) {
                mTrack = null;
            }
            track.release();
        }
    }

    public void stop() {
        mStopped = true;
        synchronized (this) {
            if (mTrack != null) mTrack.pause();
        }
    }

    private void write(AudioTrack track, byte[] data) {
        for (int off = 0; off < data.length && !mStopped; ) {
            int n = track.write(data, off, Math.min(4096, data.length - off));
            if (n <= 0) return;
            off += n;
        }
    }

    private int[] symbols(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        int[] out = new int[bytes.length * 2 + 2];
        int n = 0, prev = -1;
        out[n++] = START;
        for (byte b : bytes) {
            for (int nibble : new int[]{(b >> 4) & 0xF, b & 0xF}) {
                int s = nibble == prev ? REPEAT : nibble;
                out[n++] = s;
                prev = s == REPEAT ? -1 : nibble;
            }
        }
        out[n] = END;
        return out;
    }

    private byte[] toPcm(int[] symbols) {
        int perTone = SAMPLE_RATE * TONE_MS / 1000;
        byte[] pcm = new byte[symbols.length * perTone * 2];
        int k = 0;
        for (int s : symbols) {
            double step = 2 * Math.PI * mFreqs[s] / SAMPLE_RATE;
            for (int i = 0; i < perTone; i++) {
                double ramp = Math.min(1.0, Math.min(i, perTone - i) / (perTone * 0.1));
                short v = (short) (Math.sin(step * i) * ramp * 0.8 * Short.MAX_VALUE);
                pcm[k++] = (byte) v;
                pcm[k++] = (byte) (v >> 8);
            }
        }
        return pcm;
    }
}

/*
 * play builds a fresh MediaPlayer, prepares it asynchronously and starts it from the prepared
 * callback. The surface callbacks attach the display when the surface appears and detach it when
 * it goes, because play may run before the surface exists. A progress Runnable, posted on the
 * view's own queue, refreshes the seek bar and time text; showState restarts it after every state
 * change. The prepared flag gates every call that needs a prepared player, and release clears the
 * pending updates, the player and the flag together.
 */
package com.pritevo.anycam.activity.localfile;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pritevo.anycam.R;
import com.pritevo.anycam.utils.Log;

/**
 * Plays a local video file with android.media.MediaPlayer on a SurfaceView, with a play/pause
 * button, a seek bar and the position / length text along the bottom.
 */
public class PlayerView extends FrameLayout implements SurfaceHolder.Callback {
    private static final String TAG = "PlayerView";
    private final SurfaceView surfaceView;
    private final ImageView playButton;
    private final SeekBar seekBar;
    private final TextView timeView;
    private MediaPlayer player;
    private String path;
    /**
     * True only from onPrepared until release; getCurrentPosition, getDuration and seekTo are
     * called only while it is set.
     */
    private boolean prepared;
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player != null && prepared) {
                seekBar.setProgress(player.getCurrentPosition());
                showTime();
                // Reschedules itself only while playing, so a pause or the end of the file ends
                // the loop until showState posts it again.
                if (player.isPlaying()) postDelayed(this, 500);
            }
        }
    };

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(context);
        // The surface fills the view; the control bar is added after it so it is drawn on top of
        // the video.
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        surfaceView.getHolder().addCallback(this);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setOnClickListener(v -> togglePlay());
        bar.addView(playButton);
        seekBar = new SeekBar(context);
        // Width 0 with weight 1 gives the seek bar whatever width the button and the time text
        // leave.
        bar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        timeView = new TextView(context);
        timeView.setTextColor(Color.WHITE);
        bar.addView(timeView);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int position, boolean fromUser) {
                // fromUser filters out the setProgress calls made by the progress Runnable, which
                // would otherwise seek to where the player already is.
                if (fromUser && player != null && prepared) {
                    player.seekTo(position);
                    showTime();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    /** Opens the file and starts playing it once it is prepared. */
    public void play(String path) {
        // Releasing first means a second play call replaces the old player instead of leaving it
        // running.
        release();
        this.path = path;
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            prepared = true;
            // The seek bar's maximum is in milliseconds, the unit of getCurrentPosition, so a bar
            // position can be passed straight to seekTo.
            seekBar.setMax(mp.getDuration());
            mp.start();
            showState();
        });
        player.setOnCompletionListener(mp -> showState());
        player.setOnErrorListener((mp, what, extra) -> {
            Log.e(TAG, "cannot play " + path + ": " + what + "/" + extra);
            timeView.setText(R.string.local_video_play_fail);
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            return true;
        });
        try {
            player.setDataSource(path);
            // When the surface is not valid yet, surfaceCreated attaches it once it exists.
            if (surfaceView.getHolder().getSurface().isValid()) player.setDisplay(surfaceView.getHolder());
            player.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "cannot open " + path + ": " + e);
            timeView.setText(R.string.local_video_play_fail);
        }
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public void pause() {
        if (isPlaying()) player.pause();
        // showState runs even when nothing was playing, so the icon and the time always match the
        // player.
        showState();
    }

    private void togglePlay() {
        if (player == null || !prepared) return;
        if (player.isPlaying()) player.pause();
        else player.start();
        showState();
    }

    private void showState() {
        playButton.setImageResource(isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        // Removing before posting keeps a single progress loop, however often the state changes.
        removeCallbacks(progress);
        post(progress);
    }

    private void showTime() {
        timeView.setText(clock(player.getCurrentPosition()) + "/" + clock(player.getDuration()));
    }

    private static String clock(int ms) {
        // Negative values clamp to 0 and minutes are not capped at 60: 83500 ms gives 83 s,
        // "01:23"; 3725000 ms gives "62:05".
        int s = Math.max(ms, 0) / 1000;
        return String.format("%02d:%02d", s / 60, s % 60);
    }

    public void release() {
        removeCallbacks(progress);
        if (player != null) {
            player.release();
            // Set to null so later surface callbacks and isPlaying see that there is no player.
            player = null;
        }
        prepared = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaching the display keeps the player from drawing on a surface that is being
        // destroyed.
        if (player != null) player.setDisplay(null);
    }
}

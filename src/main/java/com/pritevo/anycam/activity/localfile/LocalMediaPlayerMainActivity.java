/*
 * Builder.start packs the file path and orientation into an Intent; initView applies the
 * orientation and finds the PlayerView, and initData passes it the path. Playback follows the
 * screen's life: onPause pauses the player, and onDestroy releases the MediaPlayer so no decoder
 * stays held after the screen closes.
 */
package com.pritevo.anycam.activity.localfile;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.R;

/**
 * Plays a recording saved on the phone (an .mp4 of the Local tab) full screen in a PlayerView.
 * Opened through Builder: the file and the screen orientation (an ActivityInfo.SCREEN_ORIENTATION_*
 * value) travel as extras.
 */
public class LocalMediaPlayerMainActivity extends AppActivity {
    private static final String EXTRA_VIDEO_SOURCE = "videoSource";
    private static final String EXTRA_ORIENTATION = "orientation";
    private PlayerView playerView;

    public static class Builder {
        private String videoSource;
        /**
         * Left at 0 when setActivityOrientation is not called, and 0 is the value of
         * ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, so a builder without an orientation still
         * opens in landscape.
         */
        private int orientation;

        public Builder setVideoSource(String path) {
            videoSource = path;
            return this;
        }

        public Builder setActivityOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public void start(Context context) {
            Intent intent = new Intent(context, LocalMediaPlayerMainActivity.class);
            // Both extras are always written, even when unset, so the activity's own defaults only
            // apply to intents built elsewhere.
            intent.putExtra(EXTRA_VIDEO_SOURCE, videoSource);
            intent.putExtra(EXTRA_ORIENTATION, orientation);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_play_activity;
    }

    @Override
    protected void initView() {
        // The landscape default only applies when the extra is missing from the intent.
        setRequestedOrientation(getIntent().getIntExtra(EXTRA_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
        playerView = findViewById(R.id.pv_video_play_view);
    }

    @Override
    protected void initData() {
        // play releases any earlier player first, so calling initData again does not leave two
        // players running.
        playerView.play(getIntent().getStringExtra(EXTRA_VIDEO_SOURCE));
    }

    @Override
    protected void onPause() {
        // Pause before super.onPause so the video stops as soon as the screen leaves the
        // foreground.
        playerView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releasing here frees the MediaPlayer; the view itself cannot tell when its screen has
        // finished.
        playerView.release();
        super.onDestroy();
    }
}

package com.pritevo.anycam.activity.main;

import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import com.hjq.toast.ToastUtils;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.handle.TitleBarHandler;

/**
 * Plays the guide video (how to add a camera) from the app's raw resource "guide", with the
 * player's own controls; the title bar's back closes it. If the video cannot be played, a
 * message says so and the screen closes.
 */
public class PlayMp4Activity extends AppActivity {
    private VideoView videoView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_mp4;
    }

    @Override
    protected void initView() {
        TitleBarView titleBarView = findViewById(R.id.titlebar);
        titleBarView.setTitleBarClickListener(new TitleBarHandler() {
            @Override
            public void ClickLeft() {
                finish();
            }

            @Override
            public void ClickRight() {
            }
        });
        videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setOnErrorListener((mp, what, extra) -> {
            ToastUtils.show(R.string.local_video_play_fail);
            finish();
            return true;
        });
    }

    @Override
    protected void initData() {
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/raw/guide"));
        videoView.start();
    }

    @Override
    protected void onPause() {
        videoView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }
}

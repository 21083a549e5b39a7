/*
 * getInstance reads the frame ids of the array resource once. Each FramesSequenceAnimation it
 * creates plays them in one ImageView through a self-rescheduling Runnable on the main looper.
 * start posts the first step, and each step shows one frame and posts the next after delayMillis;
 * stop clears the flag and the posted step. Animations from one container share its frame ids but
 * keep their own position and state.
 */
package com.pritevo.anycam.utils.animutils;

import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.pritevo.anycam.GlnkApplication;

/**
 * Frame-by-frame loading animation: the pictures of an array resource shown in turn in an
 * ImageView, one every given number of milliseconds, until stopped.
 */
public class AnimationsContainer {
    private final int[] frames;
    private final int delayMillis;

    private AnimationsContainer(int arrayResId, int delayMillis) {
        TypedArray array = GlnkApplication.getApp().getResources().obtainTypedArray(arrayResId);
        frames = new int[array.length()];
        for (int i = 0; i < frames.length; i++) {
            // An entry that is no resource gives 0.
            frames[i] = array.getResourceId(i, 0);
        }
        // Returned to the system right after reading, as TypedArray requires.
        array.recycle();
        this.delayMillis = delayMillis;
    }

    public static AnimationsContainer getInstance(int arrayResId, int delayMillis) {
        return new AnimationsContainer(arrayResId, delayMillis);
    }

    public FramesSequenceAnimation createProgressDialogAnim(ImageView imageView) {
        return new FramesSequenceAnimation(imageView);
    }

    public class FramesSequenceAnimation {
        private final ImageView imageView;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private int index;
        private boolean running;

        private final Runnable next = new Runnable() {
            @Override
            public void run() {
                // Ends the loop after stop, and never shows anything for an empty array.
                if (!running || frames.length == 0) {
                    return;
                }
                imageView.setImageResource(frames[index]);
                // Wraps to the first frame: with 3 frames the index runs 0, 1, 2, 0.
                index = (index + 1) % frames.length;
                handler.postDelayed(this, delayMillis);
            }
        };

        FramesSequenceAnimation(ImageView imageView) {
            this.imageView = imageView;
        }

        public synchronized void start() {
            // A second start while running does nothing, so steps are never posted twice.
            if (!running) {
                running = true;
                handler.post(next);
            }
        }

        public synchronized void stop() {
            running = false;
            // index is kept, so a later start resumes with the next frame, not the first.
            handler.removeCallbacks(next);
        }
    }
}

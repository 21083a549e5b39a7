/*
 * Empty container for the dual-channel playback controls, adding nothing to SimpleLayout. Each
 * shorter constructor chains down to the four-argument one, passing null attributes and zero style
 * values.
 */
package com.pritevo.anycam.activity.video.dual;

import android.content.Context;
import android.util.AttributeSet;

import com.hjq.widget.layout.SimpleLayout;

/**
 * 双通道界面播放控制
 */
public class DualChannelVideoControl extends SimpleLayout {

    public DualChannelVideoControl(Context context) {
        this(context, null);
    }

    public DualChannelVideoControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DualChannelVideoControl(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DualChannelVideoControl(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}

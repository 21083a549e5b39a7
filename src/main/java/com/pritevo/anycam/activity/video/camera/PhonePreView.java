package com.pritevo.anycam.activity.video.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * Surface on the live-view screen where the phone's own camera picture shows while the phone
 * sends it to the device (the layout holds it; nothing drives it yet).
 */
public class PhonePreView extends TextureView {
    public PhonePreView(Context context) {
        super(context);
    }

    public PhonePreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * A SimpleLayout that fills itself with the PTZ control layout when it is constructed. The shorter
 * constructors pass null attributes and zero style values into the four-argument one. Only the
 * inflation happens here; no buttons are looked up and no listeners are attached.
 */
package com.pritevo.anycam.activity.video.videocontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;

import com.pritevo.anycam.R;
import com.hjq.widget.layout.SimpleLayout;

public class NormalControlView extends SimpleLayout {
    private Button FlowBtn;
    private Button CloudBtn;
    private Button BulbBtn;
    private Button RemoteBtn;

    private Button VideoIncBtn;
    private Button VideoDecBtn;

    private Button PtzUpBtn;
    private Button PtzDownBtn;
    private Button PtzLeftBtn;
    private Button PtzRightBtn;
    private Button PtzIncBtn;
    private Button PtzDecBtn;
    private Button PtzNearBtn;
    private Button PtzFarBtn;
    private Button StreetLightBtn;


    public NormalControlView(Context context) {
        this(context, null);
    }

    public NormalControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The layout is attached directly to this view, so its children become this view's children.
     */
    public NormalControlView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_ptz_control, this, true);
    }
}

/*
 * Opens a camera into this TextureView whenever the view is both attached and shown, and stops or
 * releases it otherwise. update() makes that choice and is called from attach and from every
 * visibility change. It builds one Camera2Helper only when none exists, with this view as both
 * preview target and listener, then starts it. When the view is detached or not shown, it only
 * stops the helper and keeps it. Detach releases and drops the helper, so the next attach builds a
 * new one. The listener callbacks only log.
 */
package com.pritevo.anycam.activity.video.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.camera2.CameraDevice;
import android.util.AttributeSet;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.pritevo.anycam.utils.Log;

/**
 * The phone's front camera shown small in the player while the view is on screen (shown and
 * attached); hidden or detached, the camera is closed.
 */
public class PhonePreView extends TextureView implements Camera2Listener {
    private static final String TAG = "PhonePreView";
    private static final String FRONT_CAMERA_ID = "1";
    /**
     * Null until the view is first attached and shown, and null again after detach. It is kept
     * across hide and show, so stop and start reuse it.
     */
    private Camera2Helper camera2Helper;

    public PhonePreView(Context context) {
        this(context, null);
    }

    public PhonePreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        update();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        update();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The helper is dropped as well as released, so a later attach builds a new one with the
        // size and rotation of that moment.
        if (camera2Helper != null) {
            camera2Helper.release();
            camera2Helper = null;
        }
        super.onDetachedFromWindow();
    }

    private void update() {
        if (isAttachedToWindow() && isShown()) {
            if (camera2Helper == null) {
                // Size and rotation are read only here, at build time. A later resize or rotation
                // keeps these values until a detach forces a rebuild. The preview size is bounded
                // between 160x120 and 640x480. With no display, rotation falls back to ROTATION_0.
                camera2Helper = new Camera2Helper.Builder()
                        .cameraListener(this)
                        .maxPreviewSize(new Point(640, 480))
                        .minPreviewSize(new Point(160, 120))
                        .specificCameraId(FRONT_CAMERA_ID)
                        .context(getContext().getApplicationContext())
                        .previewOn(this)
                        .previewViewSize(new Point(getWidth(), getHeight()))
                        .rotation(getDisplay() == null ? Surface.ROTATION_0 : getDisplay().getRotation())
                        .build();
            }
            // This runs on every attach or visibility change that leaves the view shown, so
            // start() can be called on a helper that is already running.
            camera2Helper.start();
        } else if (camera2Helper != null) {
            // Only stopped, not released, so showing the view again restarts the same helper.
            camera2Helper.stop();
        }
    }

    /**
     * These callbacks only log. The picture reaches the view through previewOn(this), not through
     * them.
     */
    @Override
    public void onCameraOpened(CameraDevice cameraDevice, String cameraId, Size previewSize, int displayOrientation) {
        Log.i(TAG, "camera " + cameraId + " opened, preview " + previewSize);
    }

    @Override
    public void onCameraClosed() {
        Log.i(TAG, "camera closed");
    }

    @Override
    public void onCameraError(Exception e) {
        Log.e(TAG, "camera: " + e.getMessage());
    }

    @Override
    public void connectStart() {
        Log.i(TAG, "preview started");
    }
}

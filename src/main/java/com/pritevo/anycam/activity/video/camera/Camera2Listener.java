package com.pritevo.anycam.activity.video.camera;

import android.hardware.camera2.CameraDevice;
import android.util.Size;

/**
 * What Camera2Helper tells its user about the phone camera.
 */
public interface Camera2Listener {
    void onCameraOpened(CameraDevice cameraDevice, String cameraId, Size previewSize, int displayOrientation);

    void onCameraClosed();

    void onCameraError(Exception e);

    /** The preview session runs: frames now reach the preview and the extra surface. */
    void connectStart();
}

/*
 * Opens a camera2 device and runs a repeating preview request into a TextureView and an optional
 * extra surface, reporting through Camera2Listener. start() picks the camera id and preview size
 * and creates a handler thread for callbacks. It then opens the camera at once, or once the view's
 * surface becomes available. onOpened stores the device and calls startPreview, whose session
 * callback starts the repeating request and signals connectStart. A generation counter, raised by
 * every stop(), lets callbacks from an open that has since been stopped close their camera and do
 * nothing else.
 */
package com.pritevo.anycam.activity.video.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Opens a phone camera with the camera2 API and previews it on a TextureView and, when given, on
 * an extra surface (an encoder's input). The preview size is the camera's size within
 * minPreviewSize..maxPreviewSize whose shape is closest to the view's. The camera is the one
 * asked for, else the first; a phone without one gets onCameraError.
 */
public class Camera2Helper {
    /**
     * The builder itself serves as the configuration and is read again on each start.
     */
    private final Builder config;
    private final Camera2Listener listener;
    private HandlerThread thread;
    private Handler handler;
    private CameraDevice cameraDevice;
    private CameraCaptureSession session;
    private String cameraId;
    private Size previewSize;
    /**
     * Raised by every stop(); an open records the value, and its callbacks act only while it is
     * unchanged.
     */
    private int generation;

    private Camera2Helper(Builder builder) {
        config = builder;
        listener = builder.listener;
    }

    public synchronized void start() {
        // Once a device has opened, start does nothing more.
        if (cameraDevice != null) return;
        CameraManager manager = (CameraManager) config.context.getSystemService(Context.CAMERA_SERVICE);
        try {
            String[] ids = manager.getCameraIdList();
            if (ids.length == 0) {
                error(new Exception("no camera on this phone"));
                return;
            }
            // A requested id that is not in the list, or no requested id, falls back to the first
            // camera.
            cameraId = Arrays.asList(ids).contains(config.specificCameraId) ? config.specificCameraId : ids[0];
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
            previewSize = choosePreviewSize(characteristics);
            // The thread is made once and reused by later starts until release() clears it.
            if (thread == null) {
                thread = new HandlerThread("Camera2Helper");
                thread.start();
                handler = new Handler(thread.getLooper());
            }
            int orientation = displayOrientation(characteristics);
            // Without an available surface, opening waits for the texture listener; destroying the
            // surface stops the camera, and returning true lets the texture be released.
            if (config.previewDisplayView.isAvailable()) {
                open(manager, orientation);
            } else {
                config.previewDisplayView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                    @Override
                    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                        open(manager, orientation);
                    }

                    @Override
                    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                    }

                    @Override
                    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                        stop();
                        return true;
                    }

                    @Override
                    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                    }
                });
            }
        } catch (CameraAccessException | RuntimeException e) {
            error(e);
        }
    }

    @SuppressLint("MissingPermission")
    private void open(CameraManager manager, int orientation) {
        final int openGeneration;
        synchronized (this) {
            // The generation is taken under the lock before opening; a stop() before onOpened
            // makes this open stale.
            openGeneration = generation;
        }
        try {
            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    synchronized (Camera2Helper.this) {
                        // A stale open closes the device it brought and leaves the fields
                        // untouched.
                        if (openGeneration != generation) {
                            camera.close();
                            return;
                        }
                        cameraDevice = camera;
                    }
                    // The listener gets the device, id, size and orientation before the capture
                    // session is made.
                    if (listener != null) listener.onCameraOpened(camera, cameraId, previewSize, orientation);
                    startPreview(camera);
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    // The device is closed for both current and stale opens; only a current one
                    // goes on to stop(), which clears the fields and fires onCameraClosed.
                    camera.close();
                    synchronized (Camera2Helper.this) {
                        if (openGeneration != generation) return; // a stale open, already stopped
                    }
                    stop();
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    camera.close();
                    synchronized (Camera2Helper.this) {
                        if (openGeneration != generation) return; // a stale open, already stopped
                    }
                    stop();
                    error(new Exception("camera " + cameraId + " error " + error));
                }
            }, handler);
        } catch (CameraAccessException | RuntimeException e) {
            error(e);
        }
    }

    private void startPreview(CameraDevice camera) {
        try {
            SurfaceTexture texture = config.previewDisplayView.getSurfaceTexture();
            // Sizing the texture's buffers to the chosen preview size makes its frames match the
            // camera's output.
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            List<Surface> surfaces = new ArrayList<>();
            surfaces.add(new Surface(texture));
            if (config.surface != null) surfaces.add(config.surface);
            // The one request targets every surface, and all of them are also the session's
            // outputs, as camera2 requires of request targets.
            CaptureRequest.Builder request = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            for (Surface surface : surfaces) request.addTarget(surface);
            camera.createCaptureSession(surfaces, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession captureSession) {
                    try {
                        synchronized (Camera2Helper.this) {
                            // A stop() before configuration has cleared cameraDevice; the session
                            // is then neither stored nor started.
                            if (cameraDevice == null) return;
                            session = captureSession;
                        }
                        // With no capture callback, the repeating request keeps frames flowing
                        // until the session is closed.
                        captureSession.setRepeatingRequest(request.build(), null, handler);
                        if (listener != null) listener.connectStart();
                    } catch (CameraAccessException | RuntimeException e) {
                        error(e);
                    }
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession captureSession) {
                    error(new Exception("camera " + cameraId + " preview session failed"));
                }
            }, handler);
        } catch (CameraAccessException | RuntimeException e) {
            error(e);
        }
    }

    private Size choosePreviewSize(CameraCharacteristics characteristics) {
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size[] sizes = map == null ? null : map.getOutputSizes(SurfaceTexture.class);
        Point view = config.previewViewSize;
        // The wanted ratio is the long side over the short side, so the view's orientation does
        // not matter; a missing or empty view size gives 4:3. Example: a 1080x2340 view wants
        // 2.167, so 1920x1080 (1.778, off by 0.389) beats 1440x1080 (1.333, off by 0.833).
        float wanted = view != null && view.x > 0 && view.y > 0 ? (float) Math.max(view.x, view.y) / Math.min(view.x, view.y) : 4f / 3;
        Size best = null;
        for (Size size : sizes == null ? new Size[0] : sizes) {
            // Sizes beyond the maximum or below the minimum on either axis are skipped; a null
            // limit places no bound.
            if (config.maxPreviewSize != null && (size.getWidth() > config.maxPreviewSize.x || size.getHeight() > config.maxPreviewSize.y)) continue;
            if (config.minPreviewSize != null && (size.getWidth() < config.minPreviewSize.x || size.getHeight() < config.minPreviewSize.y)) continue;
            // The strict comparison keeps the earlier size on a tie, so the order of the camera's
            // list decides.
            if (best == null || Math.abs((float) size.getWidth() / size.getHeight() - wanted) < Math.abs((float) best.getWidth() / best.getHeight() - wanted))
                best = size;
        }
        // With no size inside the limits, the first listed size is used; with no list at all, a
        // size equal to maxPreviewSize.
        if (best == null) best = sizes != null && sizes.length > 0 ? sizes[0] : new Size(config.maxPreviewSize.x, config.maxPreviewSize.y);
        return best;
    }

    /** Degrees the preview is to be turned to look upright on the screen in its rotation. */
    private int displayOrientation(CameraCharacteristics characteristics) {
        Integer sensor = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
        // Rotation 0..3 becomes 0..270 degrees, and a missing sensor orientation counts as 0.
        int degrees = config.rotation * 90, sensorDegrees = sensor == null ? 0 : sensor;
        if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT)
            return (360 - (sensorDegrees + degrees) % 360) % 360;
        return (sensorDegrees - degrees + 360) % 360;
    }

    private void error(Exception e) {
        if (listener != null) listener.onCameraError(e);
    }

    public void stop() {
        CameraDevice device;
        synchronized (this) {
            // Raising the generation under the lock makes any pending open or callback stale
            // before the device is closed.
            generation++;
            if (session != null) session.close();
            session = null;
            device = cameraDevice;
            cameraDevice = null;
        }
        // The device is closed outside the lock, and onCameraClosed fires only when a device had
        // actually opened.
        if (device != null) {
            device.close();
            if (listener != null) listener.onCameraClosed();
        }
    }

    public void release() {
        stop();
        // quitSafely lets callbacks already queued run before the looper ends; the null fields
        // make a later start create a new thread.
        if (thread != null) thread.quitSafely();
        thread = null;
        handler = null;
    }

    /**
     * Camera2Helper reads these fields directly. start() needs context and previewOn set, while
     * the other settings are optional.
     */
    public static final class Builder {
        private Camera2Listener listener;
        private Context context;
        private TextureView previewDisplayView;
        private Surface surface;
        private String specificCameraId;
        private Point maxPreviewSize, minPreviewSize, previewViewSize;
        private int rotation;

        public Builder cameraListener(Camera2Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder previewOn(TextureView view) {
            previewDisplayView = view;
            return this;
        }

        /** An extra target for the frames, e.g. an encoder's input surface; may be null. */
        public Builder surface(Surface surface) {
            this.surface = surface;
            return this;
        }

        public Builder specificCameraId(String cameraId) {
            specificCameraId = cameraId;
            return this;
        }

        public Builder maxPreviewSize(Point size) {
            maxPreviewSize = size;
            return this;
        }

        public Builder minPreviewSize(Point size) {
            minPreviewSize = size;
            return this;
        }

        public Builder previewViewSize(Point size) {
            previewViewSize = size;
            return this;
        }

        /** The display's rotation, Surface.ROTATION_0..270. */
        public Builder rotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public Camera2Helper build() {
            return new Camera2Helper(this);
        }
    }
}

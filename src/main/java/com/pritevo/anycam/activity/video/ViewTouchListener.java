/*
 * Turns touches on video windows into pinch-zoom and drag of each window's picture, keeping a
 * fitted matrix and a zoom factor for every window. onTouch routes each masked action to an
 * onAction* hook. Each hook finds the window from the view's tag, and select() swaps that window's
 * saved state into the working fields before acting. A window gets its fit matrix from reset();
 * until then select() uses the identity matrix. A pinch scales the matrix captured when the second
 * finger landed, about the fingers' midpoint, while a one-finger drag moves the picture only when
 * zoom is above 1.
 */
package com.pritevo.anycam.activity.video;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.pritevo.anycam.Constants;

import java.util.HashMap;
import java.util.Map;

/**
 * Touch base for video windows (the touched view's tag is its VideoWindow). Two fingers pinch-zoom
 * the window's picture, between the fitted size that reset() sets and MAX_ZOOM times it; one finger
 * moves the picture while it is zoomed in. Subclasses add their own gestures in the onAction*
 * methods and call super.
 */
public abstract class ViewTouchListener implements View.OnTouchListener {
    /**
     * Zoom is measured against the fitted picture, so with 4 a pinch can enlarge the picture to at
     * most four times its fitted size.
     */
    private static final float MAX_ZOOM = 4f;

    protected VideoWindow[] windows;
    private final Matrix fitMatrix = new Matrix();
    private final Matrix startMatrix = new Matrix();
    /**
     * startZoom and startDistance are taken when the second finger lands; the pinch zoom is
     * startZoom times the current finger distance over startDistance.
     */
    private float zoom = 1f, startZoom = 1f, startDistance;
    private float midX, midY, lastX, lastY;
    private boolean pinching;
    // zoom state of each window; the fields above hold the state of the current window
    private final Map<VideoWindow, Matrix> fits = new HashMap<>();
    private final Map<VideoWindow, Float> zooms = new HashMap<>();
    /**
     * The window whose state lives in zoom and fitMatrix; null until the first touch on a tagged
     * view.
     */
    private VideoWindow current;

    public ViewTouchListener(VideoWindow[] windows) {
        this.windows = windows;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onActionDown(v, event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                onActionPointerDown(v, event);
                break;
            case MotionEvent.ACTION_MOVE:
                onActionMove(v, event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onActionPointerUp(v, event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onActionUp(v, event);
                break;
        }
        // Consuming every event keeps the moves and ups of the gesture coming to this listener.
        return true;
    }

    /** Fits the video into the view (or fills it in full-view mode) and drops any zoom. */
    public void reset(VideoWindow window, int viewWidth, int viewHeight, int videoWidth, int videoHeight) {
        Matrix fit = new Matrix();
        // Any zero or negative size leaves fit as the identity matrix.
        if (viewWidth > 0 && viewHeight > 0 && videoWidth > 0 && videoHeight > 0) {
            float scaleX = viewWidth / (float) videoWidth, scaleY = viewHeight / (float) videoHeight;
            if (Constants.isFullView) {
                fit.postScale(scaleX, scaleY);
            } else {
                // Example: view 1000x500, video 640x480 gives scaleX 1.5625 and scaleY 1.0417; the
                // smaller wins, the picture is 666.7 wide, and it is shifted (1000 - 666.7) / 2 =
                // 166.7 right to center it.
                float scale = Math.min(scaleX, scaleY);
                fit.postScale(scale, scale);
                fit.postTranslate((viewWidth - videoWidth * scale) / 2f, (viewHeight - videoHeight * scale) / 2f);
            }
        }
        fits.put(window, fit);
        zooms.put(window, 1f);
        // Only the current window's working fields need refreshing; another window reads the
        // stored fit and zoom of 1 when select() next picks it.
        if (window == current) {
            fitMatrix.set(fit);
            zoom = 1f;
            pinching = false;
        }
        window.scaleTo(fit);
    }

    private void select(VideoWindow window) {
        if (window == current) {
            return;
        }
        if (current != null) {
            // Saves the outgoing window's zoom so that each window keeps its own zoom; the fit
            // matrix is not saved back because only reset() changes it.
            zooms.put(current, zoom);
        }
        current = window;
        Float z = zooms.get(window);
        zoom = z == null ? 1f : z;
        Matrix fit = fits.get(window);
        if (fit != null) {
            fitMatrix.set(fit);
        } else {
            fitMatrix.reset();
        }
        // Ends any pinch that was begun on another window.
        pinching = false;
    }

    public boolean hasZoomIn() {
        return zoom > 1f;
    }

    protected void onActionDown(View view, MotionEvent event) {
        VideoWindow window = windowOf(view);
        if (window != null) {
            select(window);
        }
        lastX = event.getX();
        lastY = event.getY();
    }

    protected void onActionPointerDown(View view, MotionEvent event) {
        VideoWindow window = windowOf(view);
        // Only the second finger starts a pinch; a third or later finger is ignored.
        if (window == null || event.getPointerCount() != 2) {
            return;
        }
        select(window);
        startDistance = distance(event);
        // With fingers under 10 px apart pinching stays false, so later moves never divide by that
        // tiny distance.
        if (startDistance < 10f) {
            return;
        }
        pinching = true;
        startZoom = zoom;
        // The renderer's current matrix includes any earlier pan, so the pinch builds on what is
        // on screen.
        startMatrix.set(window.mRenderer.getMatrix());
        midX = (event.getX(0) + event.getX(1)) / 2f;
        midY = (event.getY(0) + event.getY(1)) / 2f;
    }

    protected void onActionMove(View view, MotionEvent event) {
        VideoWindow window = windowOf(view);
        if (window == null) {
            return;
        }
        select(window);
        if (pinching && event.getPointerCount() >= 2) {
            // Example: startZoom 1.5 with fingers going from 100 px to 300 px apart gives 1.5 * 3
            // = 4.5, clamped to 4; m is then scaled by 4 / 1.5 about the midpoint.
            float newZoom = Math.max(1f, Math.min(MAX_ZOOM, startZoom * distance(event) / startDistance));
            Matrix m = new Matrix(startMatrix);
            m.postScale(newZoom / startZoom, newZoom / startZoom, midX, midY);
            zoom = newZoom;
            // At zoom 1 the fitted matrix replaces m, snapping any pan back so the picture never
            // sits off center at its fitted size.
            window.scaleTo(zoom == 1f ? fitMatrix : m);
        } else if (!pinching && hasZoomIn() && event.getPointerCount() == 1) {
            Matrix m = new Matrix(window.mRenderer.getMatrix());
            m.postTranslate(event.getX() - lastX, event.getY() - lastY);
            window.scaleTo(m);
            lastX = event.getX();
            lastY = event.getY();
        }
    }

    protected void onActionPointerUp(View view, MotionEvent event) {
        // Lifting either finger ends the pinch, so the remaining finger can drag if the picture is
        // zoomed in.
        pinching = false;
        // the finger that stays is where a following move starts from
        int stay = event.getActionIndex() == 0 ? 1 : 0;
        lastX = event.getX(stay);
        lastY = event.getY(stay);
    }

    protected void onActionUp(View view, MotionEvent event) {
        pinching = false;
    }

    private static VideoWindow windowOf(View view) {
        Object tag = view.getTag();
        // A view without a VideoWindow tag gives null, and the hooks then skip zoom work for it.
        return tag instanceof VideoWindow ? (VideoWindow) tag : null;
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1), dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}

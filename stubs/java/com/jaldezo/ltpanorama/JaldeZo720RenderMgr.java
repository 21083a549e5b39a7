// Stand-in for the vendor 720-degree panorama-template renderer (com.jaldezo.ltpanorama): draws the
// frame as is (see LTRenderManager). It keeps the shape the app switches through (720 ball, 722
// fisheye, 723 asteroid) and the template settings it is given, and its "panorama picture" is the
// frame it shows.
package com.jaldezo.ltpanorama;

import com.jaldezo.ltpanorama.shape.PanoTemplateRectangleFBO;

public class JaldeZo720RenderMgr extends LTRenderManager {
    private static final int[] SHAPES = {720, 722, 723};
    private int shape = 0;
    private String renderType, panoramaMode, templateConfigFile, templateSecretKey;

    public JaldeZo720RenderMgr() {
        renderMode = 720;
    }

    /** Switches to the next shape and returns it. */
    public int nextModelShape() {
        shape = (shape + 1) % SHAPES.length;
        renderMode = SHAPES[shape];
        return renderMode;
    }

    /** Back to the ball (crystal) shape. */
    public int fishEyeReturnToCrystal() {
        shape = 0;
        renderMode = SHAPES[0];
        return renderMode;
    }

    public void setPanoRenderType(String type) {
        renderType = type;
    }

    public void setPanoramaMode(String mode) {
        panoramaMode = mode;
    }

    public void setPanoTemConfigFile(String path) {
        templateConfigFile = path;
    }

    public void setPanoTemSecretKey(String key) {
        templateSecretKey = key;
    }

    public void setPreviewPanoramaPicture(String path) {
        setPicture(path);
    }

    /** Hands the shown frame to the callback; width and height are 0 and the buffer null before the first frame. */
    public void getPanoramaPicture(PanoTemplateRectangleFBO.ScreenShotReadyCallback callback) {
        synchronized (this) {
            callback.onScreenShotReady(renderMode, SHAPES[shape], frameWidth(), frameHeight(), viewWidth(), viewHeight(), readFrame());
        }
    }
}

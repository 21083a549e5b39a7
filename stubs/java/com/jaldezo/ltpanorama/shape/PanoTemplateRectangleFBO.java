// Stand-in for the vendor panorama template shape (com.jaldezo.ltpanorama.shape); only its
// screenshot callback type is used by the app.
package com.jaldezo.ltpanorama.shape;

import java.nio.IntBuffer;

public class PanoTemplateRectangleFBO {
    public interface ScreenShotReadyCallback {
        /** imageBuffer holds width x height RGBA pixels, rows bottom up, as glReadPixels gives them. */
        void onScreenShotReady(int renderMode, int shape, int width, int height, int viewportW, int viewportH, IntBuffer imageBuffer);
    }
}

// Stand-in for the camera SDK's (glnk) video renderer base: keeps the latest frame and tells the
// size listener when the picture size changes.
package glnk.media;

import android.graphics.Bitmap;

public abstract class VideoRenderer {
    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(VideoRenderer renderer, int width, int height);
    }

    protected OnVideoSizeChangedListener sizeListener;
    protected volatile Bitmap frame;
    protected int width, height;

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        sizeListener = listener;
    }

    public int getVideoWidth() {
        return width;
    }

    public int getVideoHeight() {
        return height;
    }

    public Bitmap getFrame() {
        return frame;
    }

    public void clearScreen() {
        frame = null;
    }

    public void release() {
        frame = null;
    }

    /** The player hands over one frame; called on the session's thread. */
    abstract void draw(int width, int height, int timestampMsOfDay);
}

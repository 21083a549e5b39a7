// Stand-in for the camera SDK's (glnk) renderer into an AView. The stand-in has no decoder: each
// frame is a generated picture (a colour that shifts with time and a bar that moves across, inside a
// dark edge, so that pictures side by side in the grid read apart), drawn
// into the view on the main thread and handed to the YUV / RGB565 callbacks when asked.
package glnk.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AViewRenderer extends VideoRenderer {
    public interface InvalidateImgCallback {
        void imgCallback();
    }

    public interface ValidateYUVCallback {
        void yuv_Callback(int w, int h, byte[] y, int ySize, byte[] u, int uSize, byte[] v, int vSize);
    }

    public interface ValidateRGBCallback {
        void rgb_Callback(byte[] rgb565, int size, int w, int h);
    }

    private final AView view;
    private final Matrix matrix = new Matrix();
    private final Handler main = new Handler(Looper.getMainLooper());
    private InvalidateImgCallback invalidateCallback;
    private ValidateYUVCallback yuvCallback;
    private volatile ValidateRGBCallback rgbRequest;
    private int callBackDataType;

    public AViewRenderer(Context context, AView view) {
        this.view = view;
        if (view != null)
            view.renderer = this;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public Matrix matrixChangeTo(Matrix m) {
        matrix.set(m);
        if (view != null)
            view.postInvalidate();
        return matrix;
    }

    public View getView() {
        return view;
    }

    public void setInvalidateCallBack(InvalidateImgCallback callback) {
        invalidateCallback = callback;
    }

    public void setCallBackDataType(int type) {
        callBackDataType = type;
    }

    public void setValidateYUVCallback(ValidateYUVCallback callback) {
        yuvCallback = callback;
    }

    public void setYuvRequestRGBFrame(ValidateRGBCallback callback) {
        rgbRequest = callback;
    }

    @Override
    void draw(int w, int h, int ts) {
        int[] argb = picture(w, h, ts);
        Bitmap bitmap = Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
        if (callBackDataType == 1 && yuvCallback != null)
            yuv(argb, w, h);
        ValidateRGBCallback rgb = rgbRequest;
        if (rgb != null) {
            rgbRequest = null;
            byte[] out = new byte[w * h * 2];
            for (int i = 0; i < argb.length; i++) {
                int c = argb[i], p = (c >> 8 & 0xf800) | (c >> 5 & 0x07e0) | (c >> 3 & 0x1f);
                out[2 * i] = (byte) p;
                out[2 * i + 1] = (byte) (p >> 8);
            }
            rgb.rgb_Callback(out, out.length, w, h);
        }
        main.post(() -> {
            frame = bitmap;
            if (w != width || h != height) {
                width = w;
                height = h;
                if (sizeListener != null)
                    sizeListener.onVideoSizeChanged(this, w, h);
            }
            if (view != null)
                view.invalidate();
            if (invalidateCallback != null)
                invalidateCallback.imgCallback();
        });
    }

    private static int[] picture(int w, int h, int ts) {
        int[] px = new int[w * h];
        int shade = ts / 1000 % 60 * 3, bar = (int) ((long) ts / 40 % w);
        int background = 0xff000000 | 40 << 16 | (60 + shade) << 8 | (200 - shade);
        java.util.Arrays.fill(px, background);
        for (int y = 0; y < h; y++)
            for (int x = bar; x < Math.min(w, bar + w / 16); x++)
                px[y * w + x] = 0xffffffff;
        int edge = Math.max(2, h / 45), dark = 0xff202020;
        java.util.Arrays.fill(px, 0, edge * w, dark);
        java.util.Arrays.fill(px, (h - edge) * w, h * w, dark);
        for (int y = edge; y < h - edge; y++) {
            java.util.Arrays.fill(px, y * w, y * w + edge, dark);
            java.util.Arrays.fill(px, (y + 1) * w - edge, (y + 1) * w, dark);
        }
        return px;
    }

    private void yuv(int[] argb, int w, int h) {
        byte[] y = new byte[w * h], u = new byte[w * h / 4], v = new byte[w * h / 4];
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                int c = argb[j * w + i], r = c >> 16 & 0xff, g = c >> 8 & 0xff, b = c & 0xff;
                y[j * w + i] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if (j % 2 == 0 && i % 2 == 0) {
                    int k = j / 2 * (w / 2) + i / 2;
                    u[k] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    v[k] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
        yuvCallback.yuv_Callback(w, h, y, y.length, u, u.length, v, v.length);
    }
}

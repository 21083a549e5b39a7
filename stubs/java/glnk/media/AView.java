// Stand-in for the camera SDK's (glnk) video view: draws the AViewRenderer's latest frame through
// its matrix.
package glnk.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class AView extends View {
    AViewRenderer renderer;

    public AView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap frame = renderer == null ? null : renderer.getFrame();
        if (frame != null)
            canvas.drawBitmap(frame, renderer.getMatrix(), null);
    }
}

// Stand-in for com.roundview.RoundImageView (round-view library fork; no registry serves it):
// an ImageView clipped to rounded corners with an optional stroke, set from code.
package com.roundview;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ImageView;

public class RoundImageView extends ImageView {
    private final RoundHelper round;

    public RoundImageView(Context context) {
        super(context);
        round = new RoundHelper(this, null);
    }

    public void setRadius(int radius) {
        round.setRadius(radius);
    }

    public void setStrokeColor(int color) {
        round.strokeColor = color;
        invalidate();
    }

    public void setStrokeWidth(float width) {
        round.strokeWidth = width;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        round.draw(canvas, () -> super.draw(canvas));
    }
}

// Stand-in for the round-corner part of the com.roundview library (a fork of a round-view widget
// set; no registry serves it). Shared by the Round* views: reads the r* attributes the app's
// attrs declare (rRadius, rTopLeftRadius ..., rStrokeColor, rStrokeWidth), clips the view to
// its rounded outline and draws the stroke.
package com.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

class RoundHelper {
    // attribute names as the app's res declares them; index order matters below
    private static final String[] NAMES = {"rRadius", "rTopRadius", "rBottomRadius", "rLeftRadius", "rRightRadius",
            "rTopLeftRadius", "rTopRightRadius", "rBottomRightRadius", "rBottomLeftRadius", "rStrokeWidth", "rStrokeColor"};

    private final View view;
    // corner radii: top-left, top-right, bottom-right, bottom-left
    final float[] corners = new float[4];
    float strokeWidth;
    int strokeColor;
    private final Path path = new Path();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    RoundHelper(View view, AttributeSet attrs) {
        this.view = view;
        view.setWillNotDraw(false);
        strokePaint.setStyle(Paint.Style.STROKE);
        if (attrs != null) read(view.getContext(), attrs);
    }

    private void read(Context context, AttributeSet attrs) {
        float[] values = new float[NAMES.length];
        for (int i = 0; i < NAMES.length; i++) {
            values[i] = -1;
            int id = context.getResources().getIdentifier(NAMES[i], "attr", context.getPackageName());
            if (id == 0) continue;
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
            if (a.hasValue(0)) {
                if (i == 10) strokeColor = a.getColor(0, 0);
                else values[i] = a.getDimension(0, 0);
            }
            a.recycle();
        }
        // the most specific value wins: a corner, then its side, then rRadius
        int[][] sides = {{1, 3}, {1, 4}, {2, 4}, {2, 3}};
        for (int c = 0; c < 4; c++) {
            float v = values[5 + c];
            if (v < 0) v = values[sides[c][0]];
            if (v < 0) v = values[sides[c][1]];
            if (v < 0) v = values[0];
            corners[c] = Math.max(v, 0);
        }
        strokeWidth = Math.max(values[9], 0);
    }

    void setRadius(float radius) {
        for (int i = 0; i < 4; i++) corners[i] = radius;
        view.invalidate();
    }

    private void updatePath() {
        float inset = strokeWidth / 2;
        RectF rect = new RectF(inset, inset, view.getWidth() - inset, view.getHeight() - inset);
        float[] radii = {corners[0], corners[0], corners[1], corners[1], corners[2], corners[2], corners[3], corners[3]};
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
    }

    /** Draws the view through its rounded outline, then the stroke on top. */
    void draw(Canvas canvas, Runnable drawView) {
        updatePath();
        int save = canvas.save();
        canvas.clipPath(path);
        drawView.run();
        canvas.restoreToCount(save);
        if (strokeWidth > 0 && strokeColor != 0) {
            strokePaint.setColor(strokeColor);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, strokePaint);
        }
    }
}

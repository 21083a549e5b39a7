// Stand-in for com.mikhaellopez.circularfillableloaders.CircularFillableLoaders. The served
// 1.2.0 AAR lacks the setProgress(int, int) the app calls, so it is left out of pom.xml and this
// class takes its place: an ImageView drawn as a circle holding a wave, whose water line sits at
// (100 - progress)% of its height; setProgress(progress, ms) moves the line over ms.
package com.mikhaellopez.circularfillableloaders;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Draws the image clipped to a circle, with a tinted sine wave filled from the water line down.
 * The color, border and wave height are fixed and the layout's cfl_* attributes are ignored, and
 * the wave only moves when progress changes, unlike the library's constantly rolling wave.
 */
public class CircularFillableLoaders extends ImageView {
    private static final int WAVE_COLOR = Color.argb(180, 33, 150, 243);
    private float progress;
    private ValueAnimator animator;
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path circle = new Path();
    private final Path wave = new Path();

    public CircularFillableLoaders(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(WAVE_COLOR);
        borderPaint.setColor(WAVE_COLOR);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4);
    }

    public void setProgress(int progress) {
        if (animator != null) animator.cancel();
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setProgress(int progress, int milliseconds) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(this.progress, Math.max(0, Math.min(100, progress)));
        animator.setDuration(milliseconds);
        animator.addUpdateListener(a -> {
            this.progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2f - 2;
        circle.reset();
        circle.addCircle(cx, cy, r, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        float line = cy - r + 2 * r * progress / 100f;
        wave.reset();
        wave.moveTo(cx - r, line);
        for (float x = cx - r; x <= cx + r; x += 4) {
            wave.lineTo(x, line + (float) Math.sin((x - cx) / r * 2 * Math.PI) * size / 40f);
        }
        wave.lineTo(cx + r, cy + r);
        wave.lineTo(cx - r, cy + r);
        wave.close();
        canvas.drawPath(wave, wavePaint);
        canvas.restoreToCount(save);
        canvas.drawCircle(cx, cy, r, borderPaint);
    }
}

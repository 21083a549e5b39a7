/*
 * Paints the text with a multicolour horizontal gradient that slides across it in steps, giving a
 * shimmer. onSizeChanged builds the gradient, installs it on the text paint and creates its
 * matrix, the first time a positive measured width is seen. From then on, each onDraw shifts the
 * gradient one step and schedules the next redraw 50 ms later, so the animation keeps itself
 * going.
 */
package com.pritevo.anycam.activity.customview.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class FlickerTextView extends TextView {
    private int mViewWidth = 0;
    private TextPaint mPaint;
    private LinearGradient mLinearGradient;
    private int mTranslate = 0;
    private Matrix mGradientMatrix;

    public FlickerTextView(Context context) {
        this(context,null,0);
    }

    public FlickerTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FlickerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Until onSizeChanged has built the matrix, the text draws with no shader and no redraw
        // loop is started.
        if (mGradientMatrix != null) {
            mTranslate += mViewWidth / 7;
            // Example at width 700: the step is 100, so the offset runs 100, 200 … 1400, then 1500
            // exceeds 1400 and jumps to -700. The sweep starts again from the left, and CLAMP
            // fills the exposed side with the white edge colour.
            if (mTranslate > 2 * mViewWidth) {
                mTranslate = -mViewWidth;
            }
            mGradientMatrix.setTranslate(mTranslate, 0);
            mLinearGradient.setLocalMatrix(mGradientMatrix);
            postInvalidateDelayed(50);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero measured width leaves mViewWidth at 0, so the next size change tries again; once
        // set, later resizes keep the first width and gradient.
        if (mViewWidth == 0) {
            mViewWidth = getMeasuredWidth();
            if (mViewWidth > 0) {
                mPaint = getPaint();
                mLinearGradient = new LinearGradient(0, 0, mViewWidth, 0,
                        new int[]{Color.WHITE,Color.RED,Color.GREEN,Color.CYAN,Color.WHITE,Color.BLUE,Color.WHITE},
                        null, Shader.TileMode.CLAMP);
                mPaint.setShader(mLinearGradient);
                mGradientMatrix = new Matrix();
            }
        }
    }

}

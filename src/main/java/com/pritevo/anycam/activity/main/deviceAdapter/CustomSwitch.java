/*
 * The state lives in checked; setChecked redraws only when the value actually changes, and
 * performClick flips it and then notifies the listener. onMeasure asks for 48 by 28 dp unless the
 * parent imposes a size, and onDraw scales the track and thumb from the view's height, so any size
 * keeps the same proportions.
 */
package com.pritevo.anycam.activity.main.deviceAdapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * A two-state switch drawn as a track and a thumb. A click flips it and tells the listener;
 * setChecked only sets the state, so a row that is bound again does not report a change.
 */
public class CustomSwitch extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    /**
     * Holds at most one listener, which each set call replaces; it may be null.
     */
    private OnCheckedChangeListener listener;

    public CustomSwitch(Context context) {
        this(context, null);
    }

    public CustomSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable so that a tap reaches performClick.
        setClickable(true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        toggle();
        // The state is flipped before super.performClick, so any OnClickListener already sees the
        // new value; the change listener runs after it.
        boolean handled = super.performClick();
        if (listener != null) {
            listener.onCheckedChanged(checked);
        }
        return handled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the default unless the measure spec limits it; at density 2 the wish
        // is 96 by 56 px.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        // The track covers the middle two thirds of the height: with h = 56 it spans y 9.33 to
        // 46.67, with corner radius h/3.
        rect.set(0, h / 6, w, h * 5 / 6);
        paint.setColor(checked ? Color.rgb(0x4C, 0xAF, 0x50) : Color.rgb(0xBD, 0xBD, 0xBD));
        canvas.drawRoundRect(rect, h / 3, h / 3, paint);
        paint.setColor(Color.WHITE);
        // The thumb's radius is h/2 − 2; its centre sits h/2 from the right edge when checked and
        // h/2 from the left edge otherwise.
        canvas.drawCircle(checked ? w - h / 2 : h / 2, h / 2, h / 2 - 2, paint);
    }
}

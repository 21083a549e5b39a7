/*
 * A ScrollView that lets its children keep vertical drag gestures unless
 * setCanScrollWhileInLastIndex has just been called. Down and cancel events are always passed to
 * ScrollView's own touch handling so it can track the gesture, but they are never intercepted.
 * Each move is intercepted only while canScroll is true, and a delayed task clears that flag 50ms
 * later.
 */
package com.pritevo.anycam.activity.customview.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 竖直方向的ScrollView
 */
public class VerticalScrollview extends ScrollView {

    private boolean canScroll = false; // 标记是否响应滚动事件

    public VerticalScrollview(Context context) {
        super(context);
    }

    public VerticalScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScrollview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_CANCEL:
            // Both calls pass the event to ScrollView's touch handling without intercepting it, so
            // children still receive the event.
            super.onTouchEvent(ev);
            break;
        case MotionEvent.ACTION_MOVE:
            // While the flag is set, each move posts another reset. The flag therefore ends 50ms
            // after the first such move, unless it is set again.
            if (canScroll) { // 判断移动事件处理是否响应
                // 延迟重置标记
                postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        canScroll = false;
                    }
                }, 50);
                // ScrollView's touch result becomes the intercept decision; true takes the rest of
                // the gesture away from the children.
                return super.onTouchEvent(ev);
            } else {
                return false;
            }
        case MotionEvent.ACTION_DOWN:
            super.onTouchEvent(ev);
            break;
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);
        // Always returning true keeps this view receiving the rest of any gesture it gets.
        return true;

    }

    /**
     * Opens one short window in which the next move events may be intercepted.
     */
    public void setCanScrollWhileInLastIndex() {
        canScroll = true;
    }

}

/*
 * currentItem is the wheel's one piece of state: dragging, clicking and outside callers all change
 * it through setCurrentItem. That method bounds or wraps the index, tells each changing listener
 * and redraws; onDraw then paints the rows around it. The height is visibleItems rows, each 1.6
 * times the text size. Until an adapter with items is set, the wheel draws nothing and ignores
 * moves.
 */
package com.pritevo.anycam.activity.customview.timepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items: the current one in the middle, visibleItems rows in all. Dragging moves
 * it by whole rows, a click steps to the next item; cyclic wheels wrap around.
 */
public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private ArrayWheelAdapter<?> adapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    /**
     * This is the Y of the last whole-row step, not only of the first touch: each row counted on
     * ACTION_MOVE is taken off it.
     */
    private float downY;
    /**
     * Set once a drag has moved at least one row, so lifting the finger is not also taken as a
     * click.
     */
    private boolean dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        setClickable(true);
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setTextSize(int size) {
        paint.setTextSize(size);
        requestLayout();
    }

    /**
     * Rows are drawn from -count/2 to count/2 around the current one, so odd counts fill the
     * height exactly: 5 draws rows -2 to 2.
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        // Affects only later moves and drawing; the current index stays as it is.
        this.cyclic = cyclic;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // Wraps both ways: with 10 items, -1 becomes 9 and 12 becomes 2. Java's % keeps the
            // sign, which is why count is added before the second %.
            index = ((index % count) + count) % count;
        }
        // The same index gives no listener call and no redraw.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener l : changingListeners) {
                l.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    private int rowHeight() {
        // At 16sp on a scaled density of 2, the text is 32 px and a row is (int) 51.2 = 51 px.
        return (int) (paint.getTextSize() * 1.6f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) paint.measureText("0000") + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(rowHeight() * visibleItems, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up gives positive rows and later items. The cast truncates, so
                // a 100 px drag with 51 px rows counts 1 row and carries the other 49 px in downY.
                int rows = (int) ((downY - event.getY()) / rowHeight());
                if (rows != 0) {
                    dragged = true;
                    downY -= rows * rowHeight();
                    setCurrentItem(currentItem + rows);
                }
                // Consuming every move keeps the rest of the gesture coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
                if (dragged) {
                    // Returning before super keeps a drag from also firing performClick.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // Steps one item per click; at the end of a non-cyclic wheel, setCurrentItem ignores the
        // step.
        setCurrentItem(currentItem + 1);
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        int row = rowHeight();
        float centreY = getHeight() / 2f;
        for (int i = -visibleItems / 2; i <= visibleItems / 2; i++) {
            int index = currentItem + i;
            if (cyclic) {
                // The same wrap as setCurrentItem, so a cyclic wheel shows the last items above
                // the first one.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            // The baseline sits a third of the text size below each row's centre; the row at
            // offset 0 is the current item, drawn in black.
            canvas.drawText(adapter.getItem(index), getWidth() / 2f, centreY + i * row + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public CharSequence getContentDescription() {
        // Accessibility services read the current item's text from this.
        return adapter == null ? null : adapter.getItem(currentItem);
    }
}

package com.pritevo.anycam.activity.customview.views.ruler.UI;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pritevo.anycam.activity.customview.views.ruler.model.RemoteTimeSlice;

import java.util.ArrayList;

/**
 * The 24-hour time ruler of SD-card playback: a RulerView with a line marking its centre and the
 * time under that line. Times are seconds since midnight; the ruler reports dp, and one dp is 20
 * seconds.
 */
public class ScrollRulerLayout extends FrameLayout implements RulerView.RulerViewListener {

    public interface ScrollRulerLayoutListener {
        /** True when a finger goes down on the ruler, false once the chosen time was reported. */
        void isMoving(boolean moving);

        /** The time under the centre line when the ruler comes to rest. */
        void scrollDidStop(int hour, int min, int sec);
    }

    private final RulerView rulerView;
    private final TextView timeView;
    private ScrollRulerLayoutListener listener;

    public ScrollRulerLayout(Context context) {
        this(context, null);
    }

    public ScrollRulerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        rulerView = new RulerView(context);
        addView(rulerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        rulerView.setScope(0);
        rulerView.listener = this;

        android.view.View centerLine = new android.view.View(context);
        centerLine.setBackgroundColor(Color.RED);
        int lineWidth = (int) (2 * getResources().getDisplayMetrics().density);
        addView(centerLine, new LayoutParams(lineWidth, LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL));

        timeView = new TextView(context);
        // dark red on white, drawn over the centre line, so the time reads over the line and the video
        timeView.setTextColor(0xFFC62828);
        timeView.setBackgroundColor(Color.WHITE);
        addView(timeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    public void setListener(ScrollRulerLayoutListener listener) {
        this.listener = listener;
    }

    public void setTimes(ArrayList<RemoteTimeSlice> times) {
        rulerView.setTimes(times);
    }

    public void scrollToTimeInterval(int seconds) {
        rulerView.scrollToTimeInterval(seconds);
        showTime(seconds);
    }

    public void moveZero() {
        rulerView.moveZero();
        showTime(0);
    }

    public void refreshProgress() {
        rulerView.refreshProgress();
    }

    @Override
    public void beginMove() {
        if (listener != null) listener.isMoving(true);
    }

    @Override
    public void moving(int selected) {
        showTime(toSeconds(selected));
    }

    @Override
    public void stop(int selected) {
        int seconds = toSeconds(selected);
        showTime(seconds);
        if (listener != null) {
            listener.scrollDidStop(seconds / 3600, seconds % 3600 / 60, seconds % 60);
            listener.isMoving(false);
        }
    }

    /** Ruler dp to seconds since midnight, kept within the day. */
    private static int toSeconds(int dp) {
        return Math.max(0, Math.min(dp * 20, 24 * 3600 - 1));
    }

    private void showTime(int seconds) {
        timeView.setText(String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60));
    }
}

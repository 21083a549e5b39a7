/*
 * Checks that dragging a ScrollRulerLayout reports, through its listener, the time under the
 * centre. The ruler helper lays the layout out 400 px wide, moves it to 3600 s and turns each
 * callback into a string. The drag helper sends its first child a down, move and up sequence. The
 * tests compare the whole list of strings, so the callbacks must arrive in this order: moving
 * true, the stopped time, then moving false.
 */
package com.pritevo.anycam.activity.customview.views.ruler.UI;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScrollRulerLayoutTest {

    /** A ruler 400 px wide at 01:00:00 whose listener notes what it hears. */
    private static ScrollRulerLayout ruler(List<String> heard) {
        ScrollRulerLayout ruler = new ScrollRulerLayout(RuntimeEnvironment.getApplication());
        ruler.setListener(new ScrollRulerLayout.ScrollRulerLayoutListener() {
            @Override
            public void isMoving(boolean moving) {
                heard.add("moving " + moving);
            }

            @Override
            public void scrollDidStop(int hour, int min, int sec) {
                // Zero padding makes the text match the expected "01:10:00" form exactly.
                heard.add(String.format("%02d:%02d:%02d", hour, min, sec));
            }
        });
        // The ruler must be measured before layout, because layout takes its height from
        // getMeasuredHeight.
        ruler.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST));
        ruler.layout(0, 0, 400, ruler.getMeasuredHeight());
        // 3600 s is 01:00:00, the start time for the drag.
        ruler.scrollToTimeInterval(3600);
        return ruler;
    }

    /** A finger drags the ruler 30 px left. */
    private static void drag(ScrollRulerLayout ruler) {
        View rulerView = ruler.getChildAt(0);
        // The finger goes from x 100 to x 70, a 30 px move to the left, with event times of 0,
        // 1000 and 3000 ms.
        rulerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        rulerView.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 70, 10, 0));
        rulerView.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, 70, 10, 0));
    }

    /** Dragging the ruler 30 px left from 01:00:00 stops at 01:10:00 (1 dp is 20 s at density 1). */
    @Test
    public void dragReportsTheTimeUnderTheCentre() {
        List<String> heard = new ArrayList<>();
        drag(ruler(heard));
        // 30 px at 20 s each is 600 s, and 3600 + 600 = 4200 s, which reads as 01:10:00.
        assertEquals(List.of("moving true", "01:10:00", "moving false"), heard);
    }

    /** Back at midnight, as another day's records open, the same drag starts from there: 00:10:00. */
    @Test
    public void dragAfterMovingToMidnightStartsThere() {
        List<String> heard = new ArrayList<>();
        ScrollRulerLayout ruler = ruler(heard);
        // moveZero brings the ruler back to 0 s, so the same 600 s drag reads as 00:10:00.
        ruler.moveZero();
        drag(ruler);
        assertEquals(List.of("moving true", "00:10:00", "moving false"), heard);
    }
}

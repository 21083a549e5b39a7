/*
 * Draws a scrollable day ruler: recorded time slices as full-height coloured bands, then 289 ticks
 * laid out from RulerHelper, with labels on every sixth tick. Horizontal drags move the content
 * through a Scroller, and fast releases fling it within the range measured in onDraw.
 * computeScroll applies the scroller's X and calls scrollFinish once a fling settles. Reported
 * positions are the content X under the view's center, in dp, and one dp equals 20 units of the
 * stored timeInterval.
 */
package com.pritevo.anycam.activity.customview.views.ruler.UI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.pritevo.anycam.activity.customview.views.ruler.model.RemoteTimeSlice;
import com.pritevo.anycam.utils.Log;

import java.util.ArrayList;

public class RulerView extends View implements ScrollChange {

    private static final String TAG = "RulerView";
    private Paint mTextPaint;
    private Paint mLinePaint;
    private int mLineWidth;
    /**
     * The tick pitch is mLineSpace plus mLineWidth, 15 dp, so 288 ticks span about 4320 dp, which
     * is 86400 timeInterval units at 20 per dp.
     */
    private int mLineSpace;
    private int mSmallLineHeight;
    private int mLongLineHeight;
    private Rect mRect;

    private int mTextIndex = 0;

    private Scroller mScroller;
    private VelocityTracker velocityTracker;
    private int mMinVelocity;
    private int mCountWidth;
    /**
     * Scroll range past the content start, computed once in onDraw; -1 until then.
     */
    private int mCountRange = -1;
    private float mPreDistance = -1;

    private RulerHelper mRulerHelper;
    private int dpFor05;
    private int dpFor5;

    /**
     * mPressUp and isFling together let computeScroll tell a released fling from a drag step, so
     * that scrollFinish runs once when the fling ends.
     */
    private boolean mPressUp = false;
    private boolean isFling = false;

    private Paint continuePaint;
    private Paint movePaint;
    ArrayList<RemoteTimeSlice> timeSlices;

    private ScrollSelected scrollSelected;
    public RulerViewListener listener;

    /**
     * Last selected position in units of 1/20 dp, reapplied by refreshProgress.
     */
    private int timeInterval = 0;
    /**
     * A value of -1 means the margins have not yet been read from the layout params.
     */
    private int mMarginLeft = -1;
    private int mMarginRight = -1;

    public RulerView(Context context) {
        super(context);
        init(context);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        initDistanceForDp();

        mRulerHelper = new RulerHelper(this);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(dp2px(10));
        mTextPaint.setColor(Color.parseColor("#1C1C1C"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStrokeWidth(mLineWidth);
        mLinePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setColor(Color.parseColor("#2C2C2C"));

        continuePaint = new Paint();
        continuePaint.setAntiAlias(false);
        continuePaint.setStyle(Paint.Style.FILL);
        continuePaint.setStrokeCap(Paint.Cap.BUTT);
        continuePaint.setColor(Color.parseColor("#00FF7F"));//绿
        continuePaint.setAlpha(200);

        movePaint = new Paint();
        movePaint.setAntiAlias(false);
        movePaint.setStyle(Paint.Style.FILL);
        movePaint.setStrokeCap(Paint.Cap.BUTT);
        movePaint.setColor(Color.parseColor("#FFD700"));//黄
        movePaint.setAlpha(200);

        mRect = new Rect();

        mScroller = new Scroller(context);
        velocityTracker = VelocityTracker.obtain();
        mMinVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    private void initDistanceForDp() {
        mLineWidth = dp2px(1);
        mLineSpace = dp2px(14);
        mSmallLineHeight = dp2px(30);
        mLongLineHeight = dp2px(50);

        dpFor05 = dp2px(0.5f);
        dpFor5 = dp2px(5);
    }

    public void setScope(int offSet) {
        mRulerHelper.setScope(offSet);

        int lineNumbers = mRulerHelper.getCounts();
        // Total content width is the pitch times the tick count; for example, 288 × (28 px + 2 px)
        // = 8640 px at density 2.
        mCountWidth = (mLineSpace * lineNumbers) + (lineNumbers * mLineWidth);
        invalidate();
    }

    public void setTimes(ArrayList<RemoteTimeSlice> timeMap) {
        this.timeSlices = timeMap;
        invalidate();
    }

    public void setCurrentItem(String text) {
        mRulerHelper.setCurrentItem(text);
    }

    public String getCurrentText() {
        return mRulerHelper.getCurrentText();
    }

    public void setScrollSelected(ScrollSelected scrollSelected) {
        this.scrollSelected = scrollSelected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // Under wrap_content the height becomes 120 dp. Half the measured width becomes the center
        // X against which selections are read.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = dp2px(120);
        }

        mRulerHelper.setCenterPoint(width / 2);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Bands are drawn before the ticks so the ticks stay on top, and they are drawn even
        // before setScope has run.
        if (timeSlices != null && timeSlices.size() > 0) {
            drawRemote(canvas);
        }

        if (mRulerHelper.getCounts() <= 0)
            return;

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();

        // Read on the first sized draw: the range is the ruler width minus the view width plus
        // both margins, for example 8640 − 1080 + 0 + 0 = 7560 px.
        if (mMarginLeft == -1 || mCountRange == -1) {
            if (params != null) {
                mMarginLeft = params.leftMargin;
                mMarginRight = params.rightMargin;
            }
            Log.i(TAG, "getWidth() is " + getWidth());
            mCountRange = mCountWidth - getWidth() + mMarginLeft + mMarginRight;
        }

        drawRuler(canvas);

    }

    private void drawRuler(Canvas canvas) {
        mTextIndex = 0;
        // The bound is inclusive, giving 289 ticks, so the long ticks at 0, 6, …, 288 number 49,
        // matching the 49 labels.
        for (int i = 0; i <= mRulerHelper.getCounts(); i++) {
            boolean isLongLine = mRulerHelper.isLongLine(i);
            int lineStart = mLineWidth * i;
            mRect.left = lineStart + (i * mLineSpace) + mMarginLeft;
            mRect.top = getStartY(isLongLine);
            mRect.right = mRect.left + mLineWidth;
            mRect.bottom = getEndY(isLongLine);
            if (isLongLine) {
                // Long-tick X values are recorded only until the helper holds one per label; the
                // last one triggers the initial scroll to the current text.
                if (!mRulerHelper.isFull()) {
                    mRulerHelper.addPoint(mRect.left);
                }
                String text = mRulerHelper.getTextByIndex(mTextIndex);
                mTextIndex++;

                // The label baseline sits 5 dp above the bottom, centred on the tick.
                canvas.drawText(text, mRect.centerX(), getMeasuredHeight() - dpFor5, mTextPaint);
            }

            canvas.drawRect(mRect, mLinePaint);
            mRect.setEmpty();
        }

    }

    private int getStartY(boolean isLongLine) {
        int startY;

        if (isLongLine) {
            // Ticks are centred vertically and raised by 0.5 dp; for example, height 240 px and
            // long height 100 px give a top of 70 − 1 = 69 px.
            startY = ((getMeasuredHeight() - mLongLineHeight) / 2) - dpFor05;
        } else {
            startY = ((getMeasuredHeight() - mSmallLineHeight) / 2) - dpFor05;
        }
        return startY;
    }

    private int getEndY(boolean isLongLine) {
        int endY = -1;
        if (isLongLine) {
            // The bottom mirrors getStartY: the height minus the same gap, for example 240 − 70 −
            // 1 = 169 px.
            endY = getMeasuredHeight() - ((getMeasuredHeight() - mLongLineHeight) / 2) - dpFor05;
        } else {
            endY = getMeasuredHeight() - ((getMeasuredHeight() - mSmallLineHeight) / 2) - dpFor05;
        }
        return endY;
    }

    private void drawRemote(Canvas canvas) {
        int startY = 0;
        int endY = getMeasuredHeight();
        for (int i = 0; i < timeSlices.size(); i++) {
            RemoteTimeSlice remoteTime = timeSlices.get(i);
            int startTime = remoteTime.getStartTimeInterval();
            int endTime = remoteTime.getEndTimeInterval();
            // Slice bounds map to X at 20 units per dp, shifted by the left margin; for example,
            // start 3000 gives 150 dp, which is 300 px at density 2.
            mRect.left = dp2px(startTime / 20.0f) + mMarginLeft;
            mRect.top = startY;
            mRect.bottom = endY;
            mRect.right = dp2px(endTime / 20.0f) + mMarginLeft;
            canvas.drawRect(mRect, isContinueRemote(remoteTime.recordType) ? continuePaint : movePaint);
            mRect.setEmpty();
        }
    }

    float startX;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops any running fling, so the finger takes over from the current position.
                mScroller.forceFinished(true);
                mPressUp = false;
                isFling = false;
                startX = event.getX();
                if (listener != null) {
                    listener.beginMove();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                mPressUp = false;
                float moveX = event.getX();
                float distane = moveX - startX;
                if (mPreDistance != distane) {
                    // Content moves opposite to the finger: a 30 px drag to the right moves the
                    // scroller's final X by −30 with no animation.
                    doScroll((int) -distane, 0, 0);
                    invalidate();
                }
                startX = event.getX();
                if (listener != null) {
                    // Reports px2dp of the scroller's current X plus the center X.
                    int timeInterval = mScroller.getCurrX() + mRulerHelper.getCenterPointX();
                    listener.moving(px2dp(timeInterval));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mPressUp = true;
                // Velocity is measured in px per second and capped at 3000.
                velocityTracker.computeCurrentVelocity(1000, 3000);
                float velocity = velocityTracker.getXVelocity();
                if (Math.abs(velocity) >= mMinVelocity) {
                    isFling = true;
                    // Only 35% of the velocity is used, negated like drag steps, so 2000 px/s
                    // flings at −700. The bounds let the scroll X run from −center to center plus
                    // mCountRange.
                    int ignoreVelocity = (int) (velocity * 0.35);
                    int currentCountByX = mScroller.getCurrX();
                    int startY = 0;
                    int pointX = mRulerHelper.getCenterPointX();
                    int max = pointX + mCountRange;
                    int min = -pointX;
                    mScroller.fling(currentCountByX, startY,
                            -ignoreVelocity, startY,
                            min, max, startY, startY);

                    invalidate();
                } else {
                    isFling = false;
                    // A slow release settles at once, with no fling.
                    scrollFinish();
                }
                velocityTracker.clear();
                break;
        }

        return true;
    }

    public void scrollFinish() {
        // Selection is the final X plus the center; for example, final X 100 and center 540 give
        // 640 px, which is 320 dp at density 2 and is stored as 6400.
        int endX = mScroller.getFinalX();
        int startPositon = endX + mRulerHelper.getCenterPointX();
        int scrollDistance = mRulerHelper.getScrollDistance(startPositon);
        // getScrollDistance returns 0, so the else branch runs and reports the value without a
        // snap.
        if (0 != scrollDistance) {
            mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), -scrollDistance, 0);
            if (listener != null) {
                int timeInterval = mScroller.getFinalX() + mRulerHelper.getCenterPointX();
                int selected = px2dp(timeInterval);
                listener.stop(selected);
                this.timeInterval = selected * 20;
            }

            invalidate();
        } else {
            if (listener != null) {
                int timeInterval = mScroller.getFinalX() + mRulerHelper.getCenterPointX();
                int selected = px2dp(timeInterval);
                listener.stop(selected);
                this.timeInterval = selected * 20;
            }
        }
    }

    private void doScroll(int dx, int dy, int duration) {
        // Starting from the final X rather than the current X lets successive drag steps add up
        // even before computeScroll has applied earlier ones.
        mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), dx, dy, duration);
    }

    @Override
    public void computeScroll() {

        // While the scroller runs, its X is applied and a redraw keeps the animation going.
        // Clearing both flags before scrollFinish makes it run once per fling.
        if (mScroller.computeScrollOffset()) {
            if (mScroller.getCurrX() == mScroller.getFinalX() && mPressUp && isFling) {
                mPressUp = false;
                isFling = false;
                scrollFinish();
            }
            scrollTo(mScroller.getCurrX(), 0);
            invalidate();
        }

        super.computeScroll();
    }

    public void destroy() {
        // After this call the tracker and the helper's lists are null, so the view should take no
        // further touches or draws.
        velocityTracker.recycle();
        velocityTracker = null;
        mRulerHelper.destroy();
        scrollSelected = null;
    }

    private int dp2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel; for example, 0.5 dp at density 2 gives 1 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public int px2dp(int x) {
        // Rounds to the nearest dp; for example, 641 px at density 2 gives 321.
        return (int) ((x / getContext().getResources().getDisplayMetrics().density) + .5f);
    }

    public void scrollToTimeInterval(int timeInterval) {
        // Puts the position under the center: 6400 becomes 320 dp, which is 640 px, minus center
        // 540, giving scroll X 100. The zero-length startScroll rebases the scroller so later
        // drags continue from there.
        int scrollToX = dp2px(timeInterval / 20.0f) - mRulerHelper.getCenterPointX();
        scrollTo(scrollToX, 0);
        mScroller.startScroll(scrollToX, 0, 0, 0);

        this.timeInterval = timeInterval;

    }

    @Override
    public void startScroll(int distance) {
        // distance is the center minus the target X, so scrolling by its negative over 300 ms
        // brings the target under the center; postInvalidate drives computeScroll.
        doScroll(-distance, 0, 300);
        postInvalidate();

    }

    public void moveZero() {
        // Uses the same scroll X that scrollToTimeInterval(0) would give.
        int scrollToX = -mRulerHelper.getCenterPointX();
        scrollTo(scrollToX, 0);
        mScroller.startScroll(scrollToX, 0, 0, 0);
    }

    public void refreshProgress() {
        // Reapplies the stored timeInterval the way scrollToTimeInterval does, then rebases the
        // scroller on the new scroll X.
        scrollTo(dp2px(timeInterval / 20.0f) - mRulerHelper.getCenterPointX(), 0);
        mScroller.startScroll(getScrollX(), 0, 0, 0);

    }

    /**
     * beginMove fires on touch down, moving on each drag step, and stop from scrollFinish; all
     * values are in dp.
     */
    public interface RulerViewListener {
        void beginMove();

        void moving(int selctetd);

        void stop(int selected);

    }

    public boolean isContinueRemote(int type) {
        // Types 4 and 0 select continuePaint in drawRemote; every other type selects movePaint.
        return type == 4 || type == 0;
    }

}

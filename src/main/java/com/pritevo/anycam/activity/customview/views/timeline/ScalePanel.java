/*
 * Draws a horizontally scrollable 24-hour timeline whose center line marks the selected time,
 * shades recorded video spans on it, and reports scroll and file changes to a listener. The center
 * time is held as an hour (mValue) plus a pixel offset into that hour (mMove), with scaleUnit
 * pixels per hour. Touch drags and Scroller flings change mMove, changeMoveAndValue carries whole
 * hours into mValue, and each onDraw turns the pair back into mCalendar before drawing ticks,
 * labels and record rectangles. When a scroll ends the listener gets the calendar, and one second
 * later the sorted file list is searched for the file at that time. setCalendar and setScaleUnit
 * rebuild mMove from the calendar's minute and second, while freshPlayingProgress drives the
 * Scroller so the center advances at real-time speed.
 */
package com.pritevo.anycam.activity.customview.views.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.pritevo.anycam.R;
import com.pritevo.anycam.utils.ULog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * scale panel
 */

public class ScalePanel extends View
{

    private static final String TAG = "ScalePanel";

     public static final int MOD_TYPE_HALF = 2;
    public static final int MOD_TYPE_ONE = 10;

    /**
     * Text size in dp; init multiplies it by the display density, and drawScaleLine also uses
     * TEXT_SIZE * mDensity as the top y of the hour and half-hour lines.
     */
    private static final int TEXT_SIZE = 12;
    private static final int WHOLE_HOUR_HEIGHT = 4;
    private static final int HALF_HOUR_HEIGHT = 10;
    /**
     * Gap in dp between the label row at the bottom and lineBottom.
     */
    private static final int OUTLINE_PADDING_DATETEXT = 5;

    private static final int INLINE_PADDING_OUTLINE = 8;

    private static final int DATE_TIME_HEIGHT = 0;

    /**
     * Hour shown at the center line; drawScaleLine folds it into 0..23 and changeMoveAndValue adds
     * the whole hours carried out of mMove. Together with mMove it fixes the center time: hour
     * mValue plus mMove / scaleUnit of an hour.
     */
    private int mValue = 12;

    /**
     * Pixels per hour at density 1 and zoom 1; scaleUnit scales it by the density and by the
     * setScaleUnit factor.
     */
    private int mLineDivider = 180;

    private OnPannelValueChangeListener mListener;

    private Paint linePaint;
    private Paint bgColorPaint;
    private Paint alarmColorPaint;
    private Paint breakColorPaint;

    private float mDensity;


    /**
     * View size cached in onLayout and 0 until the first layout; every x position is measured from
     * mWidth / 2, the center line.
     */
    private float mHeight,mWidth;

    /**
     * Origin for the next x delta: a touch x during drags, a Scroller x during flings and
     * playback. countMoveEnd resets it to 0 because a fling starts at x 0.
     */
    private float mLastX;

    /**
     * Pixel offset of the center line past hour mValue; changeMoveAndValue keeps it within one
     * scaleUnit of zero. A negative value means the center lies in the previous hour.
     */
    private float mMove;

    /**
     * Minimum fling speed in px/s from ViewConfiguration; slower releases end the scroll at once
     * instead of flinging.
     */
    private int mMinVelocity;
    private VelocityTracker mVelocityTracker;
    private Scroller mScroller;
    /**
     * Tick baseline y, recomputed in drawScaleLine; hour and half-hour lines run down to
     * lineBottom + HALF_HOUR_HEIGHT dp.
     */
    float lineBottom,lineTop;
    private TextPaint textPaint;
    float textWidth = 0;

    int gap = 12;
    int indexWidth = 2;
    int indexTitleWidth = 24;
    int indexTitleHight = 10;
    int shadow = 6;
    String color_2 = "#FA690C";

    /**
     * Pixels per hour at the current zoom, mLineDivider * density * zoom. Every time-to-pixel
     * conversion multiplies or divides by it; at density 3 and zoom 1 it is 540 px, so one minute
     * spans 9 px.
     */
    private float scaleUnit;



    private Paint middlePaint;

    /**
     * Chooses between HH:00 labels and label_am/label_pm labels in int2Str and int2Str2.
     */
    private boolean is24Format = true;

    private static final int ITEM_HALF_DIVIDER = 180;

    private static final int ITEM_MAX_HEIGHT = 20;

    public ScalePanel(Context context) {
        super(context);
        init();
    }

    public ScalePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    /**
     * Creates the Scroller and paints, reads the density and fling threshold, and starts mCalendar
     * at the current day's 00:00:00, so the center is at hour 0 with no offset until setCalendar
     * is called.
     */
    private void init(){
        mScroller = new Scroller(getContext());
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        mDensity = dm.density;
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mMinVelocity = configuration.getScaledMinimumFlingVelocity();
        linePaint = new Paint();
        linePaint.setStrokeWidth(1);
        linePaint.setColor(getResources().getColor(R.color.out_rect_line));

        bgColorPaint = new Paint();
        bgColorPaint.setColor(getResources().getColor(R.color.normal_timearea_record));
        bgColorPaint.setAlpha(0x80);

        alarmColorPaint = new Paint();
        alarmColorPaint.setColor(getResources().getColor(R.color.alarm_timearea_record));
        alarmColorPaint.setAlpha(0x80);

        breakColorPaint = new Paint();
        breakColorPaint.setColor(getResources().getColor(R.color.break_timearea_record));

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(TEXT_SIZE * mDensity);
        textPaint.setColor(getResources().getColor(R.color.out_rect_line));

        dateAndTimePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        dateAndTimePaint.setTextSize(TEXT_SIZE * mDensity);
        dateAndTimePaint.setColor(getResources().getColor(R.color.out_rect_line));

        middlePaint = new Paint();

        // Zoom factor 1 until setScaleUnit is called.
        scaleUnit =  mLineDivider * mDensity;

        // mCalendar is the time under the center line; drawScaleLine rewrites its hour, minute and
        // second on every frame, while its date comes from whatever calendar setCalendar last
        // stored.
        mCalendar = Calendar.getInstance();
        mCalendar.set(Calendar.HOUR_OF_DAY,0);
        mCalendar.set(Calendar.MINUTE,0);
        mCalendar.set(Calendar.SECOND,0);
        initDateAndTime(mCalendar);

        leftCalendar = Calendar.getInstance();
        rightCalendar = Calendar.getInstance();

    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        mWidth = getWidth();
        mHeight = getHeight();
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // leftandright suppresses duplicate record rectangles within one frame, so it must be
        // emptied before each redraw or rectangles from the previous frame would block this
        // frame's.
        leftandright.clear();
        // Scale first, then the center line, so the marker is painted over ticks and record spans.
        drawScaleLine(canvas);
        drawMiddleLine(canvas);
    }

    private boolean isNeedDrawableLeft,isNeedDrawableRight;
    private final boolean IS_ONE_DAY = true;
    private float offsetPercent;
    private int minute,second;
    /**
     * Converts mValue and mMove into the center hour, minute and second stored in mCalendar,
     * paints record spans, then walks outward from the center one hour per iteration, drawing
     * ticks and labels to the right until they pass the right edge and to the left until they
     * reach the left padding.
     */
    private void drawScaleLine(Canvas canvas){
        canvas.save();
        // Both sides start as needing ticks; the loop below clears each flag once its side runs
        // off screen.
        isNeedDrawableLeft = true;
        isNeedDrawableRight = true;
        // Positions below use width / 2 as the center.
        float width = mWidth;
        float fontHeight;
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        fontHeight = fontMetrics.descent - fontMetrics.ascent;
        int textHeight = (int) Math.ceil(fontHeight);
        // startY is the top of the bottom row reserved for labels, which are drawn at baseline
        // mHeight - 1.
        float startY = mHeight - getPaddingBottom() - textHeight;
        lineBottom = startY - OUTLINE_PADDING_DATETEXT * mDensity;
        lineTop = lineBottom - ITEM_MAX_HEIGHT * mDensity;
        // Folds the center hour into 0..23, e.g. 25 becomes 1 and -1 becomes 23.
        if (mValue > 0){
                mValue %= 24;
        }else if(mValue < 0){
            mValue = mValue % 24 + 24;
        }

            // A negative offset puts the center left of hour mValue, in the previous hour at
            // fraction 1 + mMove / scaleUnit. Example: mValue 10, mMove -135, scaleUnit 540 gives
            // hour 9 at 0.75, that is 09:45:00; hour 0 wraps to 23.
            if(mMove < 0 ){
                hour = mValue -1;
                if (hour == -1){
                    hour = 23;
                }
                offsetPercent = mMove / scaleUnit+1;
            }else{
                offsetPercent = mMove / scaleUnit;
                hour = mValue;

                // isChange is raised when the center sits in hour 0 with a non-negative offset and
                // cleared as soon as the hour is anything else.
                if (hour == 0 && !isChange){
                    isChange = true;
                }
            }

            if (hour != 0)
                isChange = false;

            // Writes hour, minute and second into mCalendar; the record positions and the time
            // text below read the updated calendar.
            countMinAndSecond(offsetPercent);

            // Spans are painted before the ticks, so the scale lines appear over them.
            if (data != null && data.size() > 0){
                calulateDrawPosition(canvas);
            }


        // count is the hour distance from the center hour. Hour mValue + count sits at width / 2 -
        // mMove + count * scaleUnit and its half hour half a scaleUnit further; the loop ends only
        // after both sides are marked done.
        int count = 0;
        while (true){
            float callculateDrawPositionByTime = width / 2 - mMove + scaleUnit * count;
            float callculateDrawPositionByTime1 = (float) (width / 2 - mMove + scaleUnit * (count + 0.5));

            // The right side stops for good once an hour tick plus the right padding reaches
            // mWidth; isNeedDrawableRight is never set back within the frame.
            if (isNeedDrawableRight && getPaddingRight() + callculateDrawPositionByTime < mWidth) {
                drawLineForMin(canvas, width, count);
                canvas.drawLine(callculateDrawPositionByTime, TEXT_SIZE * mDensity, callculateDrawPositionByTime, lineBottom + HALF_HOUR_HEIGHT * mDensity, linePaint);
                canvas.drawLine(callculateDrawPositionByTime1, TEXT_SIZE  * mDensity, callculateDrawPositionByTime1, lineBottom + HALF_HOUR_HEIGHT * mDensity, linePaint);
                // The half-hour label is centered with the full-hour label's width, so both labels
                // of an hour share one offset.
                textWidth = Layout.getDesiredWidth(int2Str(mValue + count), textPaint);
                canvas.drawText(int2Str(mValue + count), callculateDrawPositionByTime - textWidth / 2, mHeight - 1, textPaint);
                canvas.drawText(int2Str2(mValue + count), callculateDrawPositionByTime1 - textWidth / 2, mHeight - 1, textPaint);
            } else {
                isNeedDrawableRight = false;
            }
            // count 0 is the center hour, already drawn on the right side, so the left side starts
            // at count 1 with mirrored positions width / 2 - mMove - count * scaleUnit.
            if (count > 0){
                float callculateDrawPositionByTimeLeft = width / 2 - mMove - count * scaleUnit ;
                float callculateDrawPositionByTimeLeft1 = (float) (width / 2 - mMove - (count - 0.5) * scaleUnit);

                // The left side is marked done when its hour tick reaches the left padding. Both
                // branches draw the same ticks and labels, so left hours keep being drawn off
                // screen while the right side is still running.
                if (!isNeedDrawableLeft || callculateDrawPositionByTimeLeft <= getPaddingLeft()){
                    drawLineForMin2(canvas, width, count);
                    canvas.drawLine(callculateDrawPositionByTimeLeft, TEXT_SIZE  * mDensity, callculateDrawPositionByTimeLeft, lineBottom + HALF_HOUR_HEIGHT * mDensity, linePaint);
                    canvas.drawLine(callculateDrawPositionByTimeLeft1, TEXT_SIZE * mDensity, callculateDrawPositionByTimeLeft1, lineBottom + HALF_HOUR_HEIGHT * mDensity, linePaint);
                    textWidth = Layout.getDesiredWidth(int2Str(mValue - count), textPaint);
                    canvas.drawText(int2Str(mValue - count), callculateDrawPositionByTimeLeft - textWidth / 2, mHeight - 1, textPaint);
                    canvas.drawText(int2Str2(mValue - count), callculateDrawPositionByTimeLeft1 - textWidth / 2, mHeight - 1, textPaint);
                    isNeedDrawableLeft = false;
                }else{
                    drawLineForMin2(canvas, width, count);
                    canvas.drawLine(callculateDrawPositionByTimeLeft, TEXT_SIZE  * mDensity, callculateDrawPositionByTimeLeft, lineBottom + HALF_HOUR_HEIGHT * mDensity, linePaint);
                    canvas.drawLine(callculateDrawPositionByTimeLeft1, TEXT_SIZE * mDensity, callculateDrawPositionByTimeLeft1, lineBottom + HALF_HOUR_HEIGHT * mDensity, linePaint);
                    textWidth = Layout.getDesiredWidth(int2Str(mValue - count), textPaint);
                    canvas.drawText(int2Str(mValue - count), callculateDrawPositionByTimeLeft - textWidth / 2, mHeight - 1, textPaint);
                    canvas.drawText(int2Str2(mValue - count), callculateDrawPositionByTimeLeft1 - textWidth / 2, mHeight - 1, textPaint);
                }
            }
            // The loop ends once both sides are done.
            if (isNeedDrawableLeft || isNeedDrawableRight) {
                count++;
            }
            else
            {
                break;
            }
        }

        // Time text is drawn after the scale, on top of it.
        drawTimeText(canvas);

        canvas.restore();
    }

    /**
     * Draws the 5-minute ticks of hour mValue + count at i / 12 of an hour (0.083333336 is 1/12)
     * for i = 1..11, skipping i = 6, the half hour, which has its own long line. They span the
     * middle 30 % of the height, from 0.35 to 0.65.
     */
    private void drawLineForMin(Canvas canvas, float width, int count){
        for (int i = 0; i < 12; i++){
            if (i != 0 && i != 6){
                float callculateDrawPositionByTime = width / 2 - mMove + (count + i * 0.083333336f) * scaleUnit;
                canvas.drawLine(callculateDrawPositionByTime, mHeight * 0.35f, callculateDrawPositionByTime,
                        mHeight * 0.65f, linePaint);

            }
        }
    }

    /**
     * Same 5-minute ticks for hour mValue - count on the left, placed at width / 2 - mMove -
     * (count - i / 12) * scaleUnit.
     */
    private void drawLineForMin2(Canvas canvas, float width, int count){
        for (int i = 0; i < 12; i++){
            if (i != 0 && i != 6){
                float callculateDrawPositionByTime = width / 2 - mMove - (count - i * 0.083333336f) * scaleUnit;
                canvas.drawLine(callculateDrawPositionByTime, mHeight * 0.35f, callculateDrawPositionByTime,
                        mHeight * 0.65f, linePaint);
            }
        }
    }

    /**
     * Per-frame map from a drawn rectangle's left x to its right x; drawBgColorRect skips a
     * rectangle whose left x already maps to the same right x, which happens because
     * calulateDrawPosition can start drawBgColor at several indices in one frame.
     */
    HashMap<Float,Float> leftandright = new HashMap<>();
    /**
     * Finds where record painting starts. The visible window is the center time plus or minus half
     * the width in hours, e.g. width 1080 px and scaleUnit 540 px give plus or minus one hour.
     */
    private void calulateDrawPosition(Canvas canvas){

        long minusTimeInMills = (long) (mWidth / 2 / scaleUnit * 3600 * 1000);
        long currentTimeInMills = mCalendar.getTimeInMillis();

        long leftTimeInMills = currentTimeInMills - minusTimeInMills;
        long rightTimeInMills = currentTimeInMills + minusTimeInMills;

        for (int i = 0; i < data.size(); i++) {
            TVideoFile video = data.get(i);
            String type = video.getRecordType();
            // Files are visited in sorted order; each one starting strictly inside the window
            // begins a drawBgColor run, which itself walks on through later files.
            if ((leftTimeInMills < video.getStartTimeInMills() && rightTimeInMills > video.getStartTimeInMills())/*start time is between left and right time*/) {
                long videoStartTime = video.getStartTimeInMills();
                long videoEndTime = video.getEndTimeTnMills();
                drawBgColor(canvas,videoStartTime,videoEndTime,i,type);
            } else if (leftTimeInMills > video.getStartTimeInMills() && leftTimeInMills < video.getEndTimeTnMills()/*start time is less than left time*/) {
                // getPositionByTime maps leftCalendar's time to x 0, so this span is drawn from
                // the left edge; the return stops the loop, since drawBgColor already walks onward
                // from index i.
                drawBgColor(canvas,leftCalendar.getTimeInMillis(),video.getEndTimeTnMills(),i,type);
                return;
            }
        }
    }
    private Calendar leftCalendar;
    private Calendar rightCalendar;
    /**
     * Computes the same visible window as calulateDrawPosition and stores its edges in
     * leftCalendar and rightCalendar.
     */
    @Deprecated
    private void calulateDrawPositionOld(Canvas canvas){

        long dis = (long) (mWidth / 2 / scaleUnit * 3600 * 1000);
        long currentTime = mCalendar.getTimeInMillis();
        long leftTimeInMills = currentTime - dis;
        long rightTimeInMills = currentTime + dis;
        leftCalendar.setTimeInMillis(leftTimeInMills);
        rightCalendar.setTimeInMillis(rightTimeInMills);
    }
    /**
     * Draws the span of file position, then each later file in turn, stopping after the first
     * whose left x lies past the right edge. A gap to the next file's start of at most 2 px (zoom
     * exactly 1) or 8 px (any other nowSize, including its initial 0) is closed by stretching the
     * span to that start, so nearly adjacent files read as one block.
     */
    public void drawBgColor(Canvas canvas, long startTime, long endTime, int position, final String recordType) {
        canvas.save();
        float leftPosition = getPositionByTime(startTime, false);
        float rightPosition = getPositionByTime(endTime, true);
        if (position + 1 < data.size()) {
            float nextLeftPosition = getPositionByTime(data.get(position + 1).getStartTimeInMills(), false);
            if (nextLeftPosition - rightPosition <= (nowSize == 1.0f ? 2 : 8)) {
                rightPosition = nextLeftPosition;
            }
        }
        // If the end maps left of the start, the span is drawn from x 1 instead.
        if (leftPosition > rightPosition) {
            leftPosition = 1;
        }
        drawBgColorRect(leftPosition, 0, rightPosition, mHeight, recordType, canvas);
        // Continues with the following files in sorted order, each with the gap closing applied
        // against its own successor.
        int i = position + 1;
        while (i < data.size()) {
            final TVideoFile videoFile = data.get(i);
            final String recordType2 = videoFile.getRecordType();
            leftPosition = getPositionByTime(videoFile.getStartTimeInMills(), false);
            rightPosition = getPositionByTime(videoFile.getEndTimeTnMills(), true);
            i++;
            if (i < data.size()) {
                float nextLeftPosition2 = getPositionByTime(data.get(i).getStartTimeInMills(), false);
                if (nextLeftPosition2 - rightPosition <= (nowSize == 1.0f ? 2 : 8)) {
                    rightPosition = nextLeftPosition2;
                }
            }
            // Both branches draw the span; the else also breaks, so the first file beyond mWidth
            // is still drawn off screen and nothing after it.
            if (leftPosition <= mWidth) {
                drawBgColorRect(leftPosition, 0, rightPosition, mHeight, recordType2, canvas);
            } else {
                drawBgColorRect(leftPosition, 0, rightPosition, mHeight, recordType2, canvas);
                break;
            }
        }
        canvas.restore();
    }

    /**
     * Selects which record-type codes count as normal recordings in drawBgColorRect.
     */
    boolean isCloud = false;

    public void setCloud(boolean cloud) {
        isCloud = cloud;
    }

    /**
     * Skips empty spans and spans already drawn this frame, otherwise records and fills one. With
     * isCloud, type "00" or "0" gets the normal color and any other type the alarm color; without
     * it, "04" or "4" is normal and the rest alarm. recordType must be non-null.
     */
    private void drawBgColorRect(float leftPosition, float top, float rightPosition, float bottom, String recordType, Canvas canvas) {
        HashMap<Float,Float> anyFixedPointMap = new HashMap<>();
        anyFixedPointMap.put(leftPosition,rightPosition);
        // anyFixedPointMap holds only this pair, so its get returns rightPosition; the test
        // compares it with the entry leftandright holds for leftPosition, and a missing entry
        // compares unequal.
        if (leftPosition == rightPosition || leftandright.size() != 0 && anyFixedPointMap.get(leftPosition).equals(leftandright.get(leftPosition))){
            return;
        }
        leftandright.put(leftPosition,rightPosition);
        if (isCloud) {
            if (recordType.equals("00") || recordType.equals("0"))
                canvas.drawRect(new RectF(leftPosition, top, rightPosition, bottom), bgColorPaint);
            else
                canvas.drawRect(leftPosition, top, rightPosition, bottom, alarmColorPaint);
        }
        else {
            if (recordType.equals("04") || recordType.equals("4"))
                canvas.drawRect(new RectF(leftPosition, top, rightPosition, bottom), bgColorPaint);
            else
                canvas.drawRect(leftPosition, top, rightPosition, bottom, alarmColorPaint);
        }
    }
    /**
     * Maps a time to x: the center line is mWidth / 2 and each hour away shifts scaleUnit px,
     * earlier times to the left. Example: center 10:00, time 09:30, scaleUnit 540 gives mWidth / 2
     * - 270. Both branches compute the same value.
     */
    public float getPositionByTime(Calendar calendar){
        long dis = mCalendar.getTimeInMillis() - calendar.getTimeInMillis();
        if (dis >= 0){
            return (float) (mWidth / 2 - dis * 1.0 / 3600 / 1000 * scaleUnit);
        }else{
            return (float) (mWidth / 2 - dis * 1.0 / 3600 / 1000 * scaleUnit);
        }
    }

    /**
     * Same mapping for a millisecond time, except that a time exactly equal to leftCalendar's maps
     * to 0; isEnd is true for span ends passed by drawBgColor.
     */
    public float getPositionByTime(long timeInMills,boolean isEnd){
        if (timeInMills == leftCalendar.getTimeInMillis()){
            return 0;
        }
        long dis = mCalendar.getTimeInMillis() - timeInMills;
        int halfCount = (int) (mWidth / 2 / scaleUnit);
        int hour2 = 24 - hour;
        if ((hour2 - halfCount < 0 || hour - halfCount < 0) && dis - (halfCount * 60 * 60 * 1000) > 0 && isEnd && dis < 0) {
            dis = dis - 24 * 60 * 60 * 1000;
        }
        return (float) (mWidth / 2 - dis * 1.0 / 3600 / 1000 * scaleUnit);
    }

    /**
     * Replaces the file list, sorts it ascending in place by the files' natural order, makes the
     * first file current and reports its name, marking the choice as automatic for
     * updateTimeProgress. Passing the same list object again empties it, because the old list is
     * cleared first. An empty list leaves mCurrentVideoFile as it was, and that file is still
     * reported.
     */
    public void setTimeData(List<TVideoFile> timeBlocks){
        if (data != null){
            data.clear();
        }
        data = timeBlocks;
        if (timeBlocks != null) {
            Collections.sort(timeBlocks); // asc
        }
        if (timeBlocks != null && !timeBlocks.isEmpty()) {
            mCurrentVideoFile = timeBlocks.get(0);
        }
        postInvalidate();
        if(mCurrentVideoFile != null  && mListener != null) {
            mListener.onValueChangeAndGetFileName(mCurrentVideoFile.getFileName());
            isFromAuto = true;
        }
    }

    private TextPaint dateAndTimePaint;
    String dateStr,timeStr;
    /**
     * Shows the center time as HH:mm:ss just right of the center line at y 75 px, only while
     * isChangeFromInSide is set, that is from a touch down until handler message 2 clears it.
     */
    private void drawTimeText(Canvas canvas){
        timeStr = date2timeStr(mCalendar.getTime());
        if (isChangeFromInSide){
            textWidth = Layout.getDesiredWidth(timeStr, textPaint);
            canvas.drawText(timeStr,mWidth/2 + 15 * mDensity,75,dateAndTimePaint);
        }
    }

    private void drawDateText(Canvas canvas){
        dateStr = date2DateStr(mCalendar.getTime());
        textWidth = Layout.getDesiredWidth(dateStr, textPaint);
        canvas.drawText(dateStr,mWidth/2 - textWidth - 35 * mDensity,75,dateAndTimePaint);

    }

    /**
     * Turns a fraction of an hour into minute and second and writes them, with the current hour,
     * into mCalendar; 0.75 gives 2700 s, minute 45 and second 0. Because initDateAndTime keeps the
     * caller's Calendar object, this also changes the calendar passed to setCalendar.
     */
    public int[] countMinAndSecond(float offset){
        float currentSeconds = 3600 * offset;
        minute = (int) (currentSeconds / 60);
        second = (int) (currentSeconds % 60);
        mCalendar.set(Calendar.HOUR_OF_DAY,hour);
        mCalendar.set(Calendar.MINUTE,minute);
        mCalendar.set(Calendar.SECOND,second);
        return new int[]{minute,second};
    }

    /**
     * Draws the center marker at x = mWidth / 2, indexWidth px wide, from above the top edge to
     * the bottom; only the second setColor takes effect.
     */
    private void drawMiddleLine(Canvas canvas){
        canvas.save();
        middlePaint.setColor(getResources().getColor(R.color.out_rect_line));
        middlePaint.setStrokeWidth(indexWidth);
        middlePaint.setColor(getResources().getColor(R.color.milldle_line));
        canvas.drawLine(mWidth/2,0 - 12 * mDensity,mWidth/2,mHeight,middlePaint);
        canvas.restore();
    }

    /**
     * A finger moving left by d px adds d to mMove, moving the scale left and the center time
     * later. isRun makes the view ignore touches, and any touch clears isPlaying. Up and cancel
     * hand over to countMoveEnd, then countVelocityTracker, and return false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();

        if (isRun){
            return false;
        }

        int x = (int) event.getX();

        if (mVelocityTracker == null){
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        isPlaying = false;
        switch (action){
            case MotionEvent.ACTION_DOWN:
                // Cancels a pending file search and any running fling or playback scroll so the
                // drag starts from a still scale; isChangeFromInSide then blocks setCalendar.
                removeCallbacks(getFileRunnable);
                mScroller.forceFinished(true);
                mLastX = x;
                isChangeFromInSide = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves with two pointers and moves of 2 px or less are not applied, and since
                // mLastX is still updated below, those small steps are dropped rather than
                // accumulated.
                if (event.getPointerCount() != 2 && Math.abs(mLastX - x) > 2){
                    mMove += (mLastX - x);
                    changeMoveAndValue();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // countMoveEnd must run first: it resets mLastX to 0, the start x of the fling
                // countVelocityTracker may launch, so computeScroll's deltas begin from 0.
                countMoveEnd();
                countVelocityTracker();
                return false;
            case MotionEvent.ACTION_UP:
                countMoveEnd();
                countVelocityTracker();
                return false;
        }
        mLastX = x;
        return true;
    }

    /**
     * Carries whole hours out of mMove into mValue, truncating toward zero, then notifies and
     * redraws. With scaleUnit 540, mMove 600 gives mValue + 1 and mMove 60; mMove -600 gives
     * mValue - 1 and mMove -60. At hour 0 a negative offset is reset to 0, and at hour 23 an
     * offset of a full hour or more is held just under one hour. mMove 0 changes nothing.
     */
    private void changeMoveAndValue(){
        float c = mMove / scaleUnit;
        int b = (int) c;
        if (Math.abs(c) > 0){
            if (mValue == 0 && c < 0) {
                mMove = 0;
                notifyValueChange();
                postInvalidate();
                return;
            }else if (mValue == 23 && c >= 1.0f) {
                mMove = (float) (0.999999 * scaleUnit);
                notifyValueChange();
                postInvalidate();
                return;
            }
            mValue += b;
            mMove = mMove - b * scaleUnit;
            notifyValueChange();
            postInvalidate();
        }
    }

    /**
     * Measures release speed in px/s capped at 1500. Above the system minimum it starts an
     * unbounded fling from x 0 that computeScroll turns into mMove changes; otherwise the scroll
     * ends at once through notifyChangeOver.
     */
    public void countVelocityTracker(){
        mVelocityTracker.computeCurrentVelocity(1000,1500);
        float xVelocity = mVelocityTracker.getXVelocity();

        if (Math.abs(xVelocity) > mMinVelocity){
            mScroller.fling(0,0, (int) xVelocity,0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        }else{
            notifyChangeOver();
        }

    }

    /**
     * Resets the delta origin and reports the current hour; runs at touch up or cancel and when a
     * fling or playback scroll reaches its final x.
     */
    public void countMoveEnd(){
        mLastX = 0;
        notifyValueChange();
        postInvalidate();
    }

    private void notifyValueChange(){
        if (mListener != null){
            mListener.onValueChange(mValue);
        }
    }

    /**
     * Bound to the looper of the thread that builds the view. Message 1, from setCalendar and
     * setScaleUnit, rebuilds mMove from the stored minute and second and redraws; message 2 clears
     * isChangeFromInSide, so setCalendar works again and the time text disappears.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initOffSet();
                    invalidate();
                    break;
                case 2:
                    isChangeFromInSide = false;
                    break;
            }
        }
    };
    /**
     * Ends a scroll: reports the center calendar, then, if a file list is set, schedules
     * searchFiles one second later, replacing any pending search, so only the last of several
     * quick scrolls triggers a lookup. Without a listener no search is scheduled. With a null list
     * it returns before rescheduling message 2, so this call does not lead to isChangeFromInSide
     * being cleared.
     */
    private void notifyChangeOver(){
        if (mListener != null) {
            if (mCalendar != null){
                // The listener receives mCalendar itself, which the next drawScaleLine overwrites,
                // so a value it keeps must be copied.
                mListener.onValueChangeEnd(mCalendar);
            }
            if (data == null) {
                ULog.i(TAG, "empty");
                return;
            }
            removeCallbacks(getFileRunnable);
            postDelayed(getFileRunnable, 1000);
        }
        handler.removeMessages(2);
        handler.sendEmptyMessageDelayed(2, 20000);
    }

    private void findFiles(int startFile, int size){
        if (isPlaying){
            return;
        }
        for (int i = startFile; i < size; i++) {
            TVideoFile file = data.get(i);
            if (file.isWithinTime(mCalendar)){ // in the time
                selectedFile(file);
            }else if(file.isTimeBeforeVideoFile(mCalendar)) {
                if (i != startFile) {
                    TVideoFile prevFile = data.get(i - 1);
                    if (prevFile.isWithinTime(mCalendar)) {
                        selectedFile(prevFile);
                    } else if (prevFile.isTimeBeforeVideoFile(mCalendar)) {
                        continue;
                    } else {
                        selectedFile(getNearCalendarFile(prevFile, file));
                    }
                } else {
                    selectedFile(file);
                }
            }else if(file.isTimeAfterVideoFile(mCalendar)){
                if (i < size - 1) {
                    TVideoFile nextFile = data.get(i + 1);
                    if (nextFile.isWithinTime(mCalendar)) {
                        selectedFile(nextFile);
                    } else if (nextFile.isTimeAfterVideoFile(mCalendar)) {
                        continue;
                    } else if (nextFile.isTimeBeforeVideoFile(mCalendar)) {
                        selectedFile(getNearCalendarFile(file, nextFile));
                    }
                }else{
                    selectedFile(data.get(size - 1));
                }
            }
        }
    }

    /**
     * Reports a file only when it is a different object from the current one, then makes it
     * current and marks the choice as not automatic for updateTimeProgress. Requires a listener.
     */
    private void selectedFile(TVideoFile videoFile){
        if (mCurrentVideoFile != videoFile){
            mListener.onValueChangeAndGetFileName(videoFile.getFileName());
            mCurrentVideoFile = videoFile;
            isFromAuto = false;
        }
    }

    /**
     * Returns whichever file lies closer to the center time, measured to prevFile's end and file's
     * start; ties go to prevFile. Example: center 10:05, prevFile ends 10:00, file starts 10:20,
     * distances 5 and 15 minutes, so prevFile.
     */
    private TVideoFile getNearCalendarFile(TVideoFile prevFile, TVideoFile file){
          long prevDis = mCalendar.getTimeInMillis() - prevFile.getEndTimeTnMills();
          long nextDis = mCalendar.getTimeInMillis() - file.getStartTimeInMills();
          long dis = Math.abs(prevDis) - Math.abs(nextDis);
        if (dis > 0){
            return file;
        }else{
            return prevFile;
        }
    }

    private TVideoFile findTVideoFileInTime(Calendar cal, int startFile, boolean isLeft){
        int pos = 0;
        if (isLeft){
            pos = search(0, startFile, cal);
        }else{
            pos = search(startFile, data.size(), cal);
        }
        return data.get(pos);
    }

    private int search(int startFile, int endFile, Calendar cal){
        int indexInBlocks = (startFile + endFile) / 2;
        TVideoFile file = data.get(indexInBlocks);
        if (file.isWithinTime(cal)) {
            return indexInBlocks;
        } else if (file.isTimeAfterVideoFile(cal)) {
            return search(indexInBlocks, endFile, cal);
        }else{
            return search(startFile, indexInBlocks, cal);
        }
    }

    /**
     * Called by the framework while drawing; each step applies the Scroller's x change as mLastX -
     * currX, so an increasing x moves the center earlier, matching a drag to the right, and
     * changeMoveAndValue's postInvalidate brings the next step. Reaching the final x ends the
     * scroll like a touch release, which also triggers the file search.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (mScroller.computeScrollOffset()){
            if (mScroller.getCurrX() == mScroller.getFinalX()){
                countMoveEnd();
                notifyChangeOver();
            } else {
                int nowX = mScroller.getCurrX();
                mMove += (mLastX - nowX);
                changeMoveAndValue();
                mLastX = nowX;
            }
        }
    }
    /**
     * Zoom factor last passed to setScaleUnit, 0 before any call; drawBgColor uses it to pick the
     * gap-closing tolerance.
     */
    public float nowSize;
    /**
     * Clamps the zoom to 1..4, rescales scaleUnit and posts message 1, so mMove is rebuilt from
     * the stored minute and second and the center time is kept. Example: at density 3, zoom 2
     * gives scaleUnit 1080, and 10:30:00 gives mMove 540.
     */
    public void setScaleUnit(float scaleSize) {
        if (scaleSize > 4.0f) {
            scaleSize = 4.0f;
        }
        if (scaleSize < 1.0f) {
            scaleSize = 1.0f;
        }
        nowSize = scaleSize;
        scaleUnit = mLineDivider * mDensity * scaleSize;
        handler.sendEmptyMessage(1);
    }

    /**
     * Seconds past the hour / 3600 * scaleUnit; mValue is left alone, so it must already hold the
     * hour.
     */
    private void initOffSet(){
        mMove = (minute * 60 + second) * scaleUnit / 3600;
    }

    /**
     * A repeated true is ignored; false stops the playback scroll and the getCurrXRunnable log
     * loop; true starts updateTimeProgress.
     */
    public void freshPlayingProgress(boolean isPlaying){

        if (this.isPlaying && isPlaying){
            return;
        }
        this.isPlaying = isPlaying;
        if (!isPlaying){
            removeCallbacks(getCurrXRunnable);
            mScroller.forceFinished(true);
            return;
        }

        updateTimeProgress();
    }

        /**
         * Logs the Scroller state and reposts itself every second until removed.
         */
        Runnable getCurrXRunnable = new Runnable() {
            @Override
            public void run() {
                ULog.i("scroller dalay","scroller.getCurrX()" + mScroller.getCurrX() + "finalX " + mScroller.getFinalX()
                        + "isFinished" + mScroller.isFinished() + "delay = " + mScroller.getDuration() / 1000);
                postDelayed(this, 1000);
            }
        };

    /**
     * Set while playback drives the scale; any touch clears it, and while it is set searchFiles
     * and playNextVideoFile do nothing.
     */
    private boolean isPlaying = false;
    /**
     * Starts a Scroller run that moves the center forward at playback speed. The last startScroll
     * covers -scrollDis2 px, the file's length in px, over the file's length in ms, so
     * computeScroll advances the center scaleUnit px per real hour. Earlier startScroll calls only
     * position the Scroller; the last starts at its final x when the file was chosen automatically
     * and at getScrollX() otherwise. Requires mCurrentVideoFile.
     */
    private void updateTimeProgress(){
        postInvalidate();

        mScroller.forceFinished(true);

        // Distance in px from the current file's start to the center time; milliseconds are
        // truncated to whole seconds before scaling.
        int scrollDis = (int) ((mCalendar.getTimeInMillis() - mCurrentVideoFile.getStartTimeInMills()) / 1000 * scaleUnit / 3600);
        mScroller.startScroll(mScroller.getFinalX(), mScroller.getCurrY(), mScroller.getFinalX() - mScroller.getCurrX(), 0);
        mScroller.startScroll( mScroller.getCurrX(), mScroller.getCurrY(), scrollDis, 0 );

        mScroller.setFinalX(mScroller.getFinalX());
        mScroller.forceFinished(false);

        // Example: a 10-minute file at scaleUnit 540 gives scrollDis2 90 px, run over 600000 ms.
        long duration = (mCurrentVideoFile.getEndTimeTnMills() - (mCurrentVideoFile.getStartTimeInMills()));
        int scrollDis2 = (int) (duration / 1000 * scaleUnit / 3600);

        if(isFromAuto){
            mScroller.startScroll(mScroller.getFinalX(), mScroller.getCurrY(), -scrollDis2, 0, (int)Math.abs(duration));
        }else {
            mScroller.startScroll(getScrollX(), mScroller.getCurrY(), -scrollDis2, 0, (int)Math.abs(duration));
        }
    }

    private void moveToDefineTime(Calendar calendar){
        int dis =  (int) ((mCalendar.getTimeInMillis() - calendar.getTimeInMillis()) / 1000f * scaleUnit / 3600);
        mScroller.startScroll(mScroller.getCurrX(),mScroller.getCurrY(),-dis , mScroller.getCurrY(), 10);
    }

    /**
     * Label for a full hour; number is folded into 0..23 first, so the scale loop can pass mValue
     * + count beyond the day, e.g. 25 gives 01:00 and -1 gives 23:00.
     */
    public String int2Str(int number) {
        String timeStr = "";

        if (number > 0){
            number %= 24;
        }else if(number < 0){
            number = number % 24 + 24;
        }
        // When is24Format is false, labels use label_am/label_pm with the hour mod 12. For example,
        // 15 becomes label_pm + "03:00", and 12 becomes label_pm + "12:00". Otherwise the label is
        // "HH:00".
        if (!is24Format){
            if (Math.abs(number) >= 12){
                timeStr = String.valueOf(number == 12 ? 12 : number % 12);
                if (timeStr.length() == 1) {
                    timeStr = getResources().getString(R.string.label_pm) + "0" + timeStr + ":00";
                } else if (timeStr.length() == 2) {
                    timeStr = getResources().getString(R.string.label_pm) + timeStr + ":00";
                }
            }else{
                // Hour 0 is not shown as 12 here: it yields label_am followed by 00:00.
                timeStr = String.valueOf(number);
                if (timeStr.length() == 1) {
                    timeStr = getResources().getString(R.string.label_am) + "0" + timeStr + ":00";
                } else if (timeStr.length() == 2) {
                    timeStr = getResources().getString(R.string.label_am) + timeStr + ":00";
                }
            }
            return timeStr;
        }

        timeStr = String.valueOf(number);
        if (timeStr.length() == 1) {
            timeStr = "0" + timeStr + ":00";
        } else if (timeStr.length() == 2) {
            timeStr = timeStr + ":00";
        }
        return timeStr;
    }

    /**
     * Half-hour label built like int2Str with :30, e.g. 9 gives 09:30 and, in 12-hour mode, 13
     * gives label_pm followed by 01:30.
     */
    public String int2Str2(int value) {
        String timeStr = "";

        if (value > 0){
            value %= 24;
        }else if(value < 0){
            value = value % 24 + 24;
        }
        if (!is24Format){
            if (Math.abs(value) >= 12){
                timeStr = String.valueOf(value == 12 ? 12 : value % 12);
                if (timeStr.length() == 1) {
                    timeStr = getResources().getString(R.string.label_pm) + "0" + timeStr + ":30";
                } else if (timeStr.length() == 2) {
                    timeStr = getResources().getString(R.string.label_pm) + timeStr + ":30";
                }
            }else{
                timeStr = String.valueOf(value);
                if (timeStr.length() == 1) {
                    timeStr = getResources().getString(R.string.label_am) + "0" + timeStr + ":30";
                } else if (timeStr.length() == 2) {
                    timeStr = getResources().getString(R.string.label_am) + timeStr + ":30";
                }
            }
            return timeStr;
        }

        timeStr = String.valueOf(value);
        if (timeStr.length() == 1) {
            timeStr = "0" + timeStr + ":30";
        } else if (timeStr.length() == 2) {
            timeStr = timeStr + ":30";
        }
        return timeStr;
    }

    public String date2DateStr(Date date){
    SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
        return s.format(date);
    }
    /**
     * Uses a new formatter per call, in the default time zone and locale.
     */
    public String date2timeStr(Date date){
        SimpleDateFormat s = new SimpleDateFormat("HH:mm:ss");
        return s.format(date);
    }

    private void moveToDefineEndTime(Calendar calendar){
        int dis =  (int) ((mCalendar.getTimeInMillis() - calendar.getTimeInMillis()) / (1000 * 60 * 60f) * scaleUnit);
        mScroller.startScroll(mScroller.getCurrX(),mScroller.getCurrY(),mScroller.getCurrX() + dis , mScroller.getCurrY());
    }
    /**
     * Sets the current file without notifying the listener or changing isFromAuto; searchFiles and
     * updateTimeProgress work from it.
     */
    public void setCurrentFile(TVideoFile file){
        mCurrentVideoFile = file;
    }
    public TVideoFile getCurrentFile(){
        return mCurrentVideoFile;
    }

    /**
     * File last selected; searchFiles, playNextVideoFile and updateTimeProgress start from it, and
     * selectedFile compares against it by reference.
     */
    public TVideoFile mCurrentVideoFile;

    /**
     * Files sorted ascending by setTimeData; null until then.
     */
    private List<TVideoFile> data;
    public Calendar mCalendar;
    /**
     * Hour of the center time as last computed by drawScaleLine or stored by initDateAndTime;
     * countMinAndSecond writes it into mCalendar.
     */
    private int hour;

    public void setCalendar(Calendar calendar){
        // Ignored while the user has been scrolling, until handler message 2 clears the flag 20 s
        // after the scroll ends. The offset is set at once and recomputed 1 s later, and repeated
        // calls restart that delay.
        if (isChangeFromInSide){
            return;
        }
        ULog.i(TAG, "setCalendar time Calendar " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE));
        initDateAndTime(calendar);
        initOffSet();
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * Same as setCalendar(Calendar) for a millisecond time, wrapped in a new Calendar in the
     * default zone.
     */
    public void setCalendar(long timeInMills){
        if (isChangeFromInSide){
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMills);
        ULog.i(TAG, "setCalendar time timeInMills " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE));
        initDateAndTime(calendar);
        initOffSet();
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * isChangeFromInSide is set on touch down and cleared by handler message 2; it gates
     * setCalendar and the time text.
     */
    public boolean isChange,isChangeFromInSide;
    /**
     * Adopts the calendar object itself as mCalendar and moves the center to its hour; minute and
     * second are kept for initOffSet, which the callers run next.
     */
    private void initDateAndTime(Calendar calendar){
        mCalendar = calendar;
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);
        mValue = hour;
    }

    public void setValueChangeListener(OnPannelValueChangeListener listener){
        mListener = listener;
    }

    /**
     * Center hour as a float; a large drag step can leave it outside 0..23 until the next draw
     * folds it back.
     */
    public float getValue(){
        return mValue;
    }

    public void setIs24Format(boolean value){
        is24Format = value;
    }

    public boolean isEnd;

    /**
     * When true, onTouchEvent ignores all touches.
     */
    public boolean isRun;
    /**
     * Posted by notifyChangeOver one second after a scroll ends and cancelled on touch down.
     */
    private Runnable getFileRunnable = new Runnable() {
        @Override
        public void run() {
            searchFiles();
        }
    };

    /**
     * True after setTimeData picked the first file, false after selectedFile; updateTimeProgress
     * chooses its start x from it.
     */
    private boolean isFromAuto = true;

    /**
     * Picks the file for the center time after a scroll, starting from the current file. Nothing
     * changes during playback, on an empty list, or when the current file already covers the time;
     * otherwise it walks toward earlier files when the time lies before the current file and
     * toward later ones otherwise, selecting a file that covers the time or one next to the gap it
     * falls in. Needs a non-null list and current file.
     */
    private void searchFiles() {
        if (isPlaying)
            return;
        if(this.data.isEmpty()) {
            ULog.i(TAG, "empty");
            return;
        }
        if (mCurrentVideoFile.isWithinTime(mCalendar)){
            ULog.i(TAG, "in the same time");
            return;
        }
        int currentFilePos = data.indexOf(mCurrentVideoFile);

        if(mCurrentVideoFile.isTimeBeforeVideoFile(mCalendar)){

            ULog.i(TAG, "向前找");

            for(int i = currentFilePos; i > - 1; i-- ){
                TVideoFile file = data.get(i);
                if (file.isWithinTime(mCalendar)){
                    selectedFile(file);
                    return;
                }else if(file.isTimeBeforeVideoFile(mCalendar)){
                    continue;
                }else if(file.isTimeAfterVideoFile(mCalendar)){
                    if(i > 0){
                        TVideoFile nextFile = data.get(i - 1);
                        if (nextFile.isWithinTime(mCalendar)) {
                            selectedFile(nextFile);
                            return;
                        } else if (nextFile.isTimeBeforeVideoFile(mCalendar)) {
                            continue;
                        } else {
                            if (i == currentFilePos) {
                                selectedFile(nextFile);
                                return;
                            }
                            ULog.i(TAG, "向前找到文件");

                            selectedFile(getNearCalendarFile(nextFile, file));
                            return;
                        }
                    }else{
                        selectedFile(getNearCalendarFile(file, data.get(i + 1)));
                        return;
                    }
                }
            }
        } else {

            ULog.i(TAG, "向后找");

            int size = this.data.size();
            // When the current file is the last one, the search wraps to the first file.
            if (currentFilePos == this.data.size() - 1){
                selectedFile(this.data.get(0));
            } else {
                for (int i = ++currentFilePos; i < size; i++) {
                    TVideoFile file = data.get(i);
                    if (file.isWithinTime(mCalendar)) { // in the time
                        selectedFile(file);
                        return;
                    } else if (file.isTimeBeforeVideoFile(mCalendar)) {
                        return;
                    } else if (file.isTimeAfterVideoFile(mCalendar) && i < size - 1) {
                        TVideoFile nextFile = data.get(i + 1);
                        if (nextFile.isWithinTime(mCalendar)) {
                            selectedFile(nextFile);
                            continue;
                        } else if (nextFile.isTimeAfterVideoFile(mCalendar)) {
                            continue;
                        } else {

                            ULog.i(TAG, "向后找到文件");

                            selectedFile(getNearCalendarFile(file, nextFile));
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Advances to the next file by list position, wrapping from the last to the first, or picks
     * the first when none is current. indexOf uses equals, and a current file not in the list also
     * leads to the first file. Does nothing while playing, without a listener or with no files.
     */
    public void playNextVideoFile() {
        if(isPlaying)
            return;
        if (mListener != null && (data != null && !data.isEmpty())) {
            if (mCurrentVideoFile == null) {
                selectedFile(data.get(0));
                return;
            }
            int indexOf = data.indexOf(mCurrentVideoFile);
            if (indexOf >= (data.size() - 1)) {
                selectedFile(data.get(0));
                return;
            } else {
                selectedFile(data.get(indexOf + 1));
                return;
            }
        }
    }

    /**
     * owner must be implement
     */
    public interface OnPannelValueChangeListener{
        /**
         * Receives mValue, the center hour, on each hour carry, clamp and at the end of a move.
         */
        public void onValueChange(float value);
        /**
         * Receives mCalendar itself when a scroll or fling ends.
         */
        public void onValueChangeEnd(Calendar calendar);
        /**
         * Receives the name of a newly selected file, from setTimeData or a search.
         */
        public void onValueChangeAndGetFileName(String fileName);
    }
}

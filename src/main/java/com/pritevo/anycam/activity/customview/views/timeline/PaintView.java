/*
 * Draws an hour ruler: a framed bar, hour and half-hour ticks with labels, green blocks for
 * recorded intervals that fall in the visible window, and a red centre line marking the time held
 * in buleData. Dragging shifts buleData by seconds and redraws it. When the touch ends, TL
 * resolves a recording for that time and jump() passes it to the IPaintView listener, with a
 * percent into the clip when if_on_time finds one. start() runs a Handler loop that adds one
 * second per second while startflag is true. Most state, buleData and the paints among it, is
 * static and shared by every instance.
 */
package com.pritevo.anycam.activity.customview.views.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.timeline.bean.Data;
import com.pritevo.anycam.activity.customview.views.timeline.handle.IPaintView;
import com.pritevo.anycam.activity.customview.views.timeline.utilsforTL.String2Data;
import com.pritevo.anycam.activity.customview.views.timeline.utilsforTL.TIME;
import com.pritevo.anycam.activity.customview.views.timeline.utilsforTL.TL;
import com.pritevo.anycam.utils.ULog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/*
* 自定义的View，用于时间线显示和操作。
* */
public class PaintView extends View {
    private static final String TAG = "PaintView";

    /**
     * 监听接口
     */
    private IPaintView listener = null;

    //返回屏幕的高度成员
    int screenHeight;
    /**
     * Static, so the width from the last constructed view applies to every instance. All x
     * positions are measured from it, and the centre line sits at screenWidth / 2.
     */
    static int screenWidth;

    /**
     * 我们的外框矩形
     */
    RectF outRect;

    /**
     * Inner strip, inset 15 px inside outRect at top and bottom; drawTimeArea fills recorded
     * intervals in green between its top and bottom.
     */
    RectF inRectF;

    /*描述绘制区域的变量 */
    static float first_right_add, first_left_add, first_all_right, first_all_left, outRectTop = 85, outRectBottom = outRectTop + 100,
            inRectTop = outRectTop + 15, inRectBottom = outRectBottom - 15;

    /**
     * Vertical layout follows from outRectTop. The red line overhangs the frame by 3 px on each
     * side, ticks hang below the frame (half-hour ticks 15 px, hour ticks 30 px), and hour labels
     * sit at the foot of the hour tick.
     */
    float indicateLineStartY = outRectTop - 3,
            indicateLineStopY = outRectBottom + 3, lineStart = outRectBottom, shortLineStop = outRectBottom + 15, longLineStop = outRectBottom + 30, textTimeY = longLineStop;

    /**
     * Scale in pixels per hour. At 200, one pixel is 18 seconds, and a 1080 px screen shows 540 /
     * 200 * 3600 = 9720 seconds on each side of centre.
     */
    int perHourDis = 200;

    /**
     * Time under the red centre line. Ticking, dragging and setBlueData all change it, and
     * calcuteCurrentTime writes into this same object in place.
     */
    static Data buleData = new Data();

    /*临时变量，用于记录手指的操作时记录位置的临时变量 */
    float x_temp01 = 0, y_temp01 = 0, x_temp02 = 0, y_temp02 = 0;

    /**
     * Scratch hour values used only while drawTimeLine draws labels; temp keeps the last drag
     * distance in whole pixels.
     */
    static int time_leftfirst, time_leftbeside_first, time_rightfirst, time_rightbeside_first, temp;

    /**
     * Seconds covered by half the screen width, recomputed by getLeftandRightBorderTime.
     */
    float halfScreemSecord = 0;

    /**
     * leftData and rightData are reused to hold the edge times of the visible window. After
     * getArea runs, left and right point at those same objects, and drawTimeArea reads them.
     */
    Data leftData = new Data(), rightData = new Data(), left, right;

    /**
     * One Calendar serves every call of calcuteCurrentTime, and each call overwrites its state.
     */
    static Calendar calendar = Calendar.getInstance();

    /*我们的的画笔 */
    private static Paint the_paint = new Paint(), the_paint_green = new Paint();

    //定时更新秒数的消息标志
    final int ADD = 23;

    /**
     * Drives the one-second clock. Each constructor creates it, and start() posts the first ADD
     * message.
     */
    Handler handler;

    static String standard_str;

    /**
     * calcuteCurrentTime parses Data.toString() with this pattern, so that text has to parse under
     * it; if it doesn't, the target Data is left unchanged.
     */
    static SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());

    /**
     * While true, each ADD message re-posts the next one a second later; clearing it ends the loop
     * at the next message.
     */
    public boolean startflag = false;
    /**
     * Lets check() start thread t only on its first call.
     */
    public boolean flag2 = true;

    /**
     * Parallel lists: index i of startTime, endTime and fileName describe one recording.
     * drawTimeArea reads endTime.get(i) for every index of startTime, so endTime must be at least
     * as long.
     */
    ArrayList<Data> startTime = new ArrayList<>();
    ArrayList<Data> endTime = new ArrayList<>();
    ArrayList<String> fileName = new ArrayList<>();

    /**
     * Reused result list; after getLeftandRightBorderTime it holds leftData then rightData.
     */
    static List<Data> left_right_list = new ArrayList<Data>();

    /**
     * Holds whatever getArea returned for the interval being drawn, which may be null.
     */
    static List<Data> getarea_list = new ArrayList<Data>();
    /**
     * Every getArea call reuses this list, so a returned list is only valid until the next call.
     */
    static List<Data> area_list = new ArrayList<Data>();

    static List<Data> get_leftrightList = new ArrayList<Data>();

    String gid = "";
    TL tl = new TL();
    /**
     * Set to buleData when a touch ends. It is the same object, not a copy, so later ticks change
     * it too.
     */
    static Data the_on_time_buledata = null;
    //是否已经check
    public boolean selfCHehecked = false;
    public static Thread t = null;

    static Timer timer;

    static TimerTask task;

    static Date date = null;

    /**
     * Offsets in seconds from the left window edge and their x positions, recomputed for each
     * interval in drawTimeArea.
     */
    static float leftline, rightline, leftAreaSecord = 0, rightAreaSecord = 0;

    /**
     * True from ACTION_DOWN until the touch ends; onDraw shows the current-time text only then.
     */
    static boolean flag_drawtime = false, is_B_A;

    /**
     * 24-hour text of buleData, stored by getCurrentTime.
     */
    static String currentTime;

    boolean ifDrawAll = false;

    /**
     * When true, getTimeText and getCurrentTime give 24-hour text; it starts false.
     */
    private boolean is24Format = false;

    /**
     * AM and PM prefixes, read from resources when the view is created and put in front of hours
     * in 12-hour mode.
     */
    private final String STR_AM_LABEL = getResources().getString(R.string.label_am);
    private final String STR_PM_LABEL = getResources().getString(R.string.label_pm);

    /**
     * This constructor sets up screen size, the two rectangles and the green colour, and creates
     * the tick handler.
     */
    @SuppressWarnings("deprecation")
    public PaintView(Context context) {
        super(context);
        initScreenSize(context);
        // Both frames span the full display width, not the view's measured width.
        outRect = new RectF(0, outRectTop, screenWidth, outRectBottom);
        inRectF = new RectF(0, inRectTop, screenWidth, inRectBottom);
        // Green is the fill colour for recorded intervals.
        the_paint_green.setColor(getResources().getColor(R.color.GREEN));

        /* 创建一个Handler子类对象，用来处理定时到后的动作 */
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == ADD) {

                    ULog.v("test", "i am in the add");

                    // Each tick adds one second to buleData, redraws, and queues the next tick.
                    // Once startflag is false, no new message is posted and the loop stops.
                    if (startflag) {
                        calcuteCurrentTime(1, buleData, buleData);
                        invalidate();

                        handler.sendEmptyMessageDelayed(ADD, 1000);

                    }
                }
            }
        };
    }

    /**
     * Must be set before jump() gets a non-null TIME, since jump() calls the listener directly.
     */
    public void setPaintViewListener(IPaintView lis) {
        this.listener = lis;
    }

    /**
     * A null TIME is dropped. per is the percent offset into the clip and current is the time it
     * refers to; when the time is in no clip they are 0 and null.
     */
    public void jump(TIME tt, int per, Data current) {
        if (tt == null) {
            return;
        }
        listener.jumped(tt, per, current);
    }

    /**
     * defStyleAttr is ignored and setup goes through the two-argument constructor.
     */
    public PaintView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    /**
     * Resolves a recording from buleData through TL.get_time_through_blank and forwards it with
     * percent 0 and no time.
     */
    public void jumpIt() {

        TIME tt = tl.get_time_through_blank(startTime, endTime, buleData, gid, fileName);
        jump(tt, 0, null);
    }

    public void stopcheck() {
        selfCHehecked = false;
    }

    public void startcheck() {
        selfCHehecked = true;
    }

    /**
     * The already queued ADD message still arrives but does nothing, because startflag is false.
     */
    public void stop() {
        startflag = false;
        stopcheck();
    }


    public void check() {
        if (flag2) {
            t.start();
            flag2 = false;
        }
    }

    /**
     * Removing pending ADD messages first keeps a single tick chain alive, so calling start twice
     * does not make the clock run double speed.
     */
    public void start() {
        startflag = true;
        handler.removeMessages(ADD);
        handler.sendEmptyMessage(ADD);
        ULog.i(TAG, "start " + Thread.currentThread().getStackTrace()[2].getLineNumber());
    }

    /*
        设置蓝色的数据
    */
    public void setBlueData(Data bData){
        // buleData is static, so this sets the time for every instance; setParams then reassigns
        // the lists, gid and this same value.
        this.buleData = bData;
        setParams(this.startTime, this.endTime, this.fileName, this.buleData, this.gid);
    }

    /*
    获取蓝色数据
    */
    public Data getBlueData(){
        return  buleData;
    }


    /*
   * 设置数据的方法；
   * */
    public void setParams(ArrayList<Data> startTime, ArrayList<Data> endTime, ArrayList<String> fileName, String gid) {
        // The lists are kept by reference, so later changes the caller makes to them appear on the
        // next draw.
        this.startTime = startTime;
        this.endTime = endTime;
        this.fileName = fileName;
        this.gid = gid;
    }

    /*
    * 设置数据的方法；
    * */
    public void setParams(ArrayList<Data> startTime, ArrayList<Data> endTime, ArrayList<String> fileName, Data buleData, String gid) {
        // Same as the four-argument form, but it also replaces the shared centre time.
        this.startTime = startTime;
        this.endTime = endTime;
        this.fileName = fileName;
        this.buleData = buleData;
        this.gid = gid ;
        ULog.i(TAG, "setParams " + Thread.currentThread().getStackTrace()[2].getLineNumber());
    }

    @SuppressWarnings("deprecation")
    public PaintView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initScreenSize(context);
        // Same setup as the one-argument constructor; Android uses this constructor when the view
        // is inflated from XML.
        outRect = new RectF(0, outRectTop, screenWidth, outRectBottom);
        inRectF = new RectF(0, inRectTop, screenWidth, inRectBottom);

	     /* 设置我们的画笔 */
        the_paint_green.setColor(getResources().getColor(R.color.GREEN));


        /* 创建一个Handler子类对象，用来处理定时到后的动作 */
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == ADD) {

                    ULog.v("test", "i am in the add");

                    if (startflag) {
                        calcuteCurrentTime(1, buleData, buleData);
                        invalidate();

                        handler.sendEmptyMessageDelayed(ADD, 1000);

                    }
                }
            }
        };

    }

    /*
     * 这个是PaintView的工厂界面让我们得到手指的动作然后我们做不同的反应；
     * */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every action, so the view keeps getting MOVE and UP events after DOWN.
        float x_temp = event.getX(), y_temp = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN sets the drag reference point and turns on the current-time text.
                x_temp01 = x_temp;
                y_temp01 = y_temp;

                flag_drawtime = true;
                break;

            case MotionEvent.ACTION_MOVE:


                x_temp02 = x_temp;
                y_temp02 = y_temp;


                //  根据手指移动的距离调整时间并重绘；
                if (x_temp01 != 0) {
                    // Each move event applies 10 seconds per whole pixel moved since the reference
                    // point, and the fraction carries over. Dragging left moves time forward and
                    // dragging right moves it back. For example, 7.6 px to the left gives +70 s.
                    int distance = (int) ((x_temp01 - x_temp) > 0 ? (x_temp01 - x_temp) : (x_temp - x_temp01));
                    temp = distance;
                    if (x_temp01 > x_temp) {

                        calcuteCurrentTime(distance * 10, buleData, buleData);
                        invalidate();
                    } else if (x_temp01 < x_temp) {

                        calcuteCurrentTime(-distance * 10, buleData, buleData);
                        invalidate();
                    }
                    // Move the reference point by the whole pixels applied, keeping the fraction.
                    x_temp01 = x_temp01 > x_temp ? x_temp01 - distance : x_temp01 + distance;

                }


                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                //  通知监听者跳转到当前时间对应的录像位置；
                the_on_time_buledata = buleData;
                // With no recordings, the end of a touch reports nothing.
                if (null != startTime && startTime.size() > 0) {
                    // A null result from if_on_time sends the getTIME recording with percent 0 and
                    // no time; otherwise the position is given as a percent of the returned clip.
                    TIME re = tl.if_on_time(buleData, startTime, endTime, gid, fileName);
                    if (re == null) {
                        ULog.v("test", "-----percent   0----->");
                        jump(tl.getTIME(startTime, endTime, buleData, gid, fileName), 0, null);
                    } else {
                        ULog.v("test", "-----percent  not 0----->");
                        // Percent is start.getMuch(centre) * 100 / start.getMuch(end), truncated
                        // to int; for spans of 150 and 600 it gives 25.
                        int percent = (int) (String2Data.string2data(re.getStartTime()).getMuch(the_on_time_buledata) * 100.0F / String2Data.string2data(re.getStartTime()).getMuch(String2Data.string2data(re.getEndTime())));
                        jump(tl.getTIME(startTime, endTime, buleData, gid, fileName), percent, the_on_time_buledata);
                    }
                }

                // Hides the current-time text again.
                flag_drawtime = false;
                break;
            default:
                break;
        }
        return true;
    }


    /*
    * 计算当前时间和标尺的秒数
    * @param add 模拟增加的秒数；
    * @param standard 代表外部传入的标准数据；
    * @param fillData 代表需要我们设置的数据；
    * */
    private static void calcuteCurrentTime(int add, Data standard, Data fillData) {

        // Adds add seconds to standard and writes all six fields into fillData. The two may be the
        // same object, because every value is read back from the Calendar after parsing.
        // Calendar.add carries overflow across fields, so 23:59:50 plus 20 becomes 00:00:10 on the
        // next day, with month and year rolling over as needed.
        if (standard != null) {
            standard_str = standard.toString();
            if (standard_str != null) {
                try {
                    date = sdf.parse(standard_str);

                    calendar.setLenient(true);

                    calendar.setTime(date);

                    calendar.add(Calendar.SECOND, add);

                    fillData.setYear(calendar.get(Calendar.YEAR));

                    // Calendar months count from 0 and Data months from 1.
                    fillData.setMonth(calendar.get(Calendar.MONTH) + 1);

                    fillData.setDay(calendar.get(Calendar.DAY_OF_MONTH));

                    fillData.setHour(calendar.get(Calendar.HOUR_OF_DAY));

                    fillData.setMinute(calendar.get(Calendar.MINUTE));

                    fillData.setSecord(calendar.get(Calendar.SECOND));

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }else {
                ULog.i("paintView", "standard_str == null");
            }
        }else {
            ULog.i("paintView", "standarData == null");
        }
    }

    /*
    * 根据当前传入的模拟的数据，得到当前左右边界的时间；
    * */
    private List<Data> getLeftandRightBorderTime() {
        left_right_list.clear();
        // For a width of 1080, 540 / 200 * 3600 = 9720 seconds. The int casts below drop any
        // fraction.
        halfScreemSecord = screenWidth / 2.0f / perHourDis * 3600;
        // Both edges go into the reused leftData and rightData, so the returned list holds those
        // two objects every time.
        calcuteCurrentTime(-(int) halfScreemSecord, buleData, leftData);

        calcuteCurrentTime((int) halfScreemSecord, buleData, rightData);

        left_right_list.add(leftData);
        left_right_list.add(rightData);
        return left_right_list;
    }

    /*
     * 画图的回调函数；当界面出现或者被破坏时；
     * */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The current-time text is drawn only while a finger is down. The other steps run in the
        // same order in both branches, with the red line last so it sits on top.
        if (!flag_drawtime) {
            drawRect(canvas);
            drawTimeLine(canvas);
            drawTimeArea(canvas);
            indicateLine(canvas);
        } else {
            drawRect(canvas);
            drawTimeText(canvas);
            drawTimeLine(canvas);
            drawTimeArea(canvas);
            indicateLine(canvas);
        }

    }

    /*
    * 画区间的回调；
    * */
    private void drawTimeArea(Canvas canvas) {
        // For each interval, the visible start and end become seconds after the left edge and then
        // x = seconds / 3600 * perHourDis.
        leftAreaSecord = 0;
        rightAreaSecord = 0;
        if (null != startTime && startTime.size() > 0) {

            for (int i = 0; i < startTime.size(); i++) {
                // getArea also refreshes left and right, which the lines below read, so it has to
                // run first.
                getarea_list = getArea(startTime.get(i), endTime.get(i));
                if (null != getarea_list) {
                    Data areaStart = getarea_list.get(0);
                    int leftSecord = left.getHour() * 3600 + left.getMinute() * 60
                            + left.getSecord();

                    // When an endpoint's day differs from the left edge's day, it counts as the
                    // next day and 24 hours are added. This covers a window that crosses one
                    // midnight.
                    if (areaStart.getDay() == left.getDay()) {
                        leftAreaSecord = areaStart.getHour() * 3600 + areaStart.getMinute() * 60
                                + areaStart.getSecord() - leftSecord;
                    } else {
                        leftAreaSecord = (areaStart.getHour() + 24) * 3600 + areaStart.getMinute() * 60
                                + areaStart.getSecord() - leftSecord;
                    }

                    Data areaEnd = getarea_list.get(1);
                    if (areaEnd.getDay() == left.getDay()) {
                        rightAreaSecord = areaEnd.getHour() * 3600 + areaEnd.getMinute() * 60
                                + areaEnd.getSecord() - leftSecord;
                    } else {
                        rightAreaSecord = (areaEnd.getHour() + 24) * 3600 + areaEnd.getMinute() * 60
                                + areaEnd.getSecord() - leftSecord;
                    }

                    // Float arithmetic: a left edge at 22:00:00 and a start at 01:00:00 the next
                    // day give 25*3600 - 22*3600 = 10800 s, then 10800 / 3600 * 200 = 600 px.
                    leftline = leftAreaSecord / 3600 * perHourDis;
                    rightline = rightAreaSecord / 3600 * perHourDis;
                    canvas.drawRect(leftline, inRectTop, rightline, inRectBottom,
                            the_paint_green);
                }
            }
        }
    }

    /*
    *  获得我们有效区间的边界
    * */
    private List<Data> getArea(Data start, Data end) {
        // Clips one interval to the window between left and right. It returns a visible start
        // (start or left) and end (end or right), chosen by the BigerThan1 checks on each pair, or
        // null when no branch matches.
        area_list.clear();
        get_leftrightList.clear();
        // The edges are recomputed from buleData on each call and kept in left and right.
        get_leftrightList = getLeftandRightBorderTime();

        left = get_leftrightList.get(0);
        right = get_leftrightList.get(1);


        // When end.BigerThan1(start) is false, the method falls through to null.
        if (end.BigerThan1(start)) {

            if (left.BigerThan1(end)) {
                return null;
            } else if (end.BigerThan1(left) && right.BigerThan1(end)) {

                if (start.BigerThan1(left)) {
                    area_list.add(start);
                    area_list.add(end);
                    return area_list;
                } else {
                    area_list.add(left);
                    area_list.add(end);
                    return area_list;
                }
            } else if (end.BigerThan1(right)) {
                if (left.BigerThan1(start)) {
                    area_list.add(left);
                    area_list.add(right);
                    return area_list;
                } else if (start.BigerThan1(left) && right.BigerThan1(start)) {
                    area_list.add(start);
                    area_list.add(right);
                    return area_list;
                } else if (start.BigerThan1(right)) {

                    return null;

                }
            }
        }
        return null;
    }


    @SuppressWarnings("deprecation")
    private void drawRect(Canvas canvas) {
        // Grey outline for the outer frame, then the inner strip outlined in the timebackground
        // colour. The paint stays in STROKE style, and the ticks and labels drawn later use it.
        the_paint.setColor(Color.GRAY);
        the_paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(outRect, the_paint);
        the_paint.setColor(getResources().getColor(R.color.timebackground));
        canvas.drawRect(inRectF, the_paint);
    }

    /*
    * 提示线
    * */
    private void indicateLine(Canvas canvas) {
        the_paint.setColor(Color.RED);
        // Integer division: an odd width of 1079 puts the line at x 539.
        canvas.drawLine(screenWidth / 2, indicateLineStartY, screenWidth / 2, indicateLineStopY, the_paint);
    }

    /*
     * 画时间线的回调函数；
     * */
    public void drawTimeLine(Canvas canvas) {
        the_paint.setColor(Color.GRAY);

        /*
        * 计算到第一刻分钟数的长度；
        * */
        float f = (float) buleData.getMinute() / 60;
        // At minute 15 with perHourDis 200, the previous hour tick is 50 px left of centre and the
        // next is 150 px right. Seconds are ignored, so the ticks shift only once a minute.
        first_left_add = f * perHourDis;
        first_right_add = perHourDis - first_left_add;

        first_all_left = screenWidth / 2 - first_left_add;
        first_all_right = screenWidth / 2 + first_right_add;

        canvas.drawLine(first_all_right, lineStart, first_all_right, longLineStop, the_paint);
        // perHourDis / 2 is integer division, 100 px, which places the half-hour tick.
        canvas.drawLine(first_all_right - perHourDis / 2, lineStart, first_all_right - perHourDis / 2, shortLineStop, the_paint);
        time_rightfirst = buleData.getHour() + 1;
        // Labels past 23 wrap back to 0.
        time_rightfirst = (time_rightfirst >= 24 ? time_rightfirst - 24 : time_rightfirst);
        canvas.drawText(getTimeText(time_rightfirst),first_all_right + 5, textTimeY, the_paint);

        canvas.drawLine(first_all_left, lineStart, first_all_left, longLineStop, the_paint);
        canvas.drawLine(first_all_left + perHourDis / 2, lineStart, first_all_left + perHourDis / 2, shortLineStop, the_paint);
        time_leftfirst = buleData.getHour();
        time_leftfirst = (time_leftfirst == 24 ? time_leftfirst - 24 : time_leftfirst);
        canvas.drawText(getTimeText(time_leftfirst),first_all_left + 5, textTimeY, the_paint);

        //向右画线
        for (int i = 2; first_all_right + perHourDis <= screenWidth; i++) {

            /*右边        左边
             *       ||
             * */
            first_all_right = first_all_right + perHourDis;

            // Each step right draws an hour tick with half-hour ticks on both sides. i counts
            // hours from the centre's hour and starts at 2 because hour + 1 is drawn above; the
            // loop stops before a tick would pass screenWidth.
            canvas.drawLine(first_all_right, lineStart, first_all_right, longLineStop, the_paint);

            canvas.drawLine(first_all_right + perHourDis / 2, lineStart, first_all_right + perHourDis / 2, shortLineStop, the_paint);

            canvas.drawLine(first_all_right - perHourDis / 2, lineStart, first_all_right - perHourDis / 2, shortLineStop, the_paint);
            //修改位置

            time_rightbeside_first = buleData.getHour() + i;
            time_rightbeside_first = (time_rightbeside_first >= 24 ? time_rightbeside_first - 24 : time_rightbeside_first);

            canvas.drawText(getTimeText(time_rightbeside_first),first_all_right + 5, textTimeY, the_paint);

        }

        //向左画
        for (int i = -1; first_all_left - perHourDis >= 0; i--) {

            /*右边        左边
             ||
			 * */
            first_all_left = first_all_left - perHourDis;

            canvas.drawLine(first_all_left, lineStart, first_all_left, longLineStop, the_paint);

            canvas.drawLine(first_all_left + perHourDis / 2, lineStart, first_all_left + perHourDis / 2, shortLineStop, the_paint);

            canvas.drawLine(first_all_left - perHourDis / 2, lineStart, first_all_left - perHourDis / 2, shortLineStop, the_paint);
            //修改位置
            time_leftbeside_first = buleData.getHour() + i;
            // i starts at -1 because the tick at first_all_left carries the centre's own hour.
            // Negative hours wrap by 24, so one before 0 reads 23.
            time_leftbeside_first = (time_leftbeside_first < 0 ? time_leftbeside_first + 24 : time_leftbeside_first);
            canvas.drawText(getTimeText(time_leftbeside_first),first_all_left + 5, textTimeY, the_paint);

        }

    }

    private String getTimeText(int time){
        String str = String.valueOf(time);
       // 24-hour mode returns only the hour number. 12-hour mode uses the PM label from 12 on,
       // so 12 gets the PM label and 0 shows as the AM label plus "0:00".
       if(is24Format){
           return str;
       }else {
           if (time >= 12){
               return STR_PM_LABEL + (time == 12 ? 12 : time - 12) +":00";
           }else {
               return STR_AM_LABEL + time +":00";
           }
       }

    }

    /**
     * Minutes and seconds are not zero-padded, so 9:05:03 prints as 9:5:3. In 12-hour mode, 12
     * stays 12 under the PM label and 0 stays 0 under the AM label.
     */
    private String getCurrentTime() {
        String str = buleData.getHour() + ":" + buleData.getMinute()
                + ":" + buleData.getSecord();
        currentTime = str;
        if (!is24Format) {
            if (buleData.getHour() >= 12){
                return STR_PM_LABEL + (buleData.getHour() == 12 ? 12 : buleData.getHour() -12) + ":" + buleData.getMinute()
                        + ":" + buleData.getSecord();
            }else {
                str = STR_AM_LABEL + buleData.getHour() +":"+ buleData.getMinute()
                        + ":" + buleData.getSecord();
            }
        }

        return str;
    }

    private void drawTimeText(Canvas canvas) {
        // The size stays 23 on the shared static paint, so the hour labels drawn after it use 23
        // too.
        the_paint.setTextSize(23.0f);
        the_paint.setColor(Color.BLACK);
        // y 77 is 8 px above outRectTop. The -30 is a fixed offset, not a measured text width.
        canvas.drawText(getCurrentTime(), screenWidth / 2 - 30, 77, the_paint);
    }

    /* 初始化屏幕尺寸  */
    private void initScreenSize(Context context) {
        // Reads the whole display's metrics rather than the view's size, and widthPixels becomes
        // screenWidth for every instance.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

}

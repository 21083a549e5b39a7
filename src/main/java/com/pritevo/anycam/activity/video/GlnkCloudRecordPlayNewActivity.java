/*
 * Plays back one device's cloud recordings for a chosen day on a ScalePanel timeline. The day's
 * entries come from an alarm clip or a path list in the Intent, or from a search whose
 * "HH:mm:ss-HH:mm:ss" periods flow through SearchAliOSSSourceCB into workHandler. When that search
 * ends with a non-zero reason, it falls back to a GlnkAliOSSMgr file list. MyHandler's VODFILE
 * step builds the TVideoFile list, and play() then feeds a data source to a VideoWindow or, with
 * IsYuyan, to a GlnkPlayer whose YUV frames reach a panorama renderer on a GLSurfaceView.
 * isNewSearch picks the data source class that every cast on mAliOSSDataSource assumes.
 */
package com.pritevo.anycam.activity.video;

import android.app.ActivityManager;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ConfigurationInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.Uri;
import android.opengl.GLException;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.dlg.CloudJumpManager;
import com.pritevo.anycam.activity.customview.views.FourIconView;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.customview.views.timeline.ScalePanel;
import com.pritevo.anycam.activity.customview.views.timeline.TVideoFile;
import com.pritevo.anycam.activity.customview.views.timeline.utilsforTL.TestSplit;
import com.pritevo.anycam.activity.message.AlarmMessageFile;
import com.pritevo.anycam.activity.payItem.cloudrecord.CloudRecordDevice;
import com.pritevo.anycam.activity.payItem.cloudrecord.WebPayActivity;
import com.pritevo.anycam.activity.video.playstate.CloudCommonCode;
import com.pritevo.anycam.api.bean.DevFunInfo;
import com.pritevo.anycam.api.network.returnCodeResolve;
import com.pritevo.anycam.handle.FourIconHandler;
import com.pritevo.anycam.handle.TitleBarHandler;
import com.pritevo.anycam.utils.HttpUtil;
import com.pritevo.anycam.utils.LTUtils.DeviceStatusManager;
import com.pritevo.anycam.utils.Log;
import com.pritevo.anycam.utils.ULog;
import com.pritevo.anycam.utils.storageMap.StoragePathManager;
import com.pritevo.anycam.utils.utilforSize;
import com.hjq.toast.ToastUtils;
import com.jaldezo.ltpanorama.LTRenderManager;
import com.jaldezo.ltpanorama.JaldeZo180RenderMgr;
import com.jaldezo.ltpanorama.JaldeZo360RenderMgr;
import com.jaldezo.ltpanorama.JaldeZo720RenderMgr;
import com.jaldezo.ltpanorama.shape.PanoTemplateRectangleFBO;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import glnk.client.GlnkClient;
import glnk.cloud.AliOSSConfigSource4;
import glnk.cloud.AliOSSMgrCb;
import glnk.cloud.AliOSSSource;
import glnk.cloud.AliOSSSourceCB;
import glnk.cloud.GlnkAliOSSMgr;
import glnk.media.AViewRenderer;
import glnk.media.AliOSSDataSource;
import glnk.media.AliOSSDataSource3;
import glnk.media.BaseDataSource;
import glnk.media.GlnkDataSourceListener;
import glnk.media.GlnkPlayer;
import glnk.media.VideoRenderer;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Besides being the screen, the activity is the listener for video size changes, for the end
 * callbacks of both AliOSSDataSource variants, for view clicks and for NumberPicker events, so
 * play() can register this directly on whichever source it creates.
 */
public class GlnkCloudRecordPlayNewActivity extends AppActivity implements  VideoRenderer.OnVideoSizeChangedListener,
        GlnkDataSourceListener, View.OnClickListener, NumberPicker.OnValueChangeListener,
        NumberPicker.Formatter, NumberPicker.OnScrollListener,
        AliOSSDataSource.AliOSSDataSourceListener, AliOSSDataSource3.AliOSSDataSourceListener {
    /**
     * Timeline view, bound in initTimeScaleTable and set to null in onDestroy, which is why timer
     * and handler code checks it again before each use.
     */
    ScalePanel mScalePanel;
    TitleBarView titlebar;
    FourIconView fourIconView;
    private String imgpath;
    NumberPicker datepicker;
    /**
     * Paths passed as the Intent extra "files". The first one must contain a '/', and its second
     * segment is parsed as yyyyMMddHHmmss in initView to pick the playback day.
     */
    private ArrayList<String> files;
    private DevFunInfo funtionforDeviceno;
    private VideoWindow vwin;
    private LinearLayout lin = null;
    private RelativeLayout layout_2 = null;
    private int screenWidth;
    private int screenHeight;
    private Rect rect = new Rect();
    /**
     * Maps with "fileName" and "gid" keys built from file-list results and handed to
     * TestSplit.getTimeVideo_CloudFile. It keeps growing across VODFILE messages until
     * newSearchFile clears it.
     */
    private ArrayList<HashMap<String, Object>> list0 = new ArrayList<HashMap<String, Object>>();
    private String endTimeStr;
    /**
     * Bounds for day navigation. maxCalendar is today at 23:59:59 and minCalendar is choiceDay
     * days earlier at 00:00:00; both are fixed when initView runs.
     */
    private Calendar maxCalendar, minCalendar;
    TextView time;
    private Calendar startTime;
    private Calendar endtime;
    private SharedPreferences preferences;
    private int sourceid;
    /**
     * Date of the clip being played. getTimeInPlayer combines it with the player position, read as
     * a time of day, to place the timeline cursor.
     */
    private Integer nStartYear, nStartMonth, nStartDay;
    private ImageView iv_img;
    private View progressBar;
    /**
     * Alarm clip passed as the "file" extra. When present, the day shows only this entry and
     * play() limits playback to its start and end.
     */
    private AlarmMessageFile messageFile;
    private AliOSSSource cloudFile;
    /**
     * Target timeline zoom, toggled between 1 and 4 by a double tap or a pinch; starTimer3
     * animates mScalePanel.nowSize towards it.
     */
    private int nowSize;
    private String dname;
    private String deviceaccount;
    private String devicepswd;
    private boolean isSeeking;
    private boolean isAdd;
    private boolean isRun;
    /**
     * Current zoom while a starTimer3 animation runs, stepped by 0.1 on the timer thread.
     */
    private float size;
    /**
     * Seeks issued by the current timeline gesture. onValueChangeEnd lets only the first one
     * through, and TouchCancel resets the count.
     */
    private int count;
    private String fishType, CapMode;
    private boolean isNextFile;
    private View ivplay;
    private LTRenderManager renderer;
    private View ViewChange2, ViewChange3, ViewChange4;
    private ImageView ivRectangle, ivPanorama, ivCruise, ivCruise2, ivCylinde, ivBall, ivAsteroid, ivFishEye, ivVr, ivWide, ivFront, ivAfter;
    /**
     * Render mode sent to renderer.setRenderMode and compared by the mode buttons and NextMode.
     * Its values are the numeric codes used in the setFish methods, onClick and the Click*Mode
     * methods.
     */
    private int mode = 360;
    /**
     * Cloud file paths for the file-list path. play() refuses to start when isNewSearch is false
     * and this list is empty. MyAliOSSMgrCb appends results here and passes the whole list as the
     * VODFILE payload.
     */
    private ArrayList<String> list = new ArrayList<>();
    private GlnkPlayer player;
    private GLSurfaceView glSurfaceView;
    /**
     * Intent extra that selects panoramic playback through GlnkPlayer and a GL renderer instead of
     * a VideoWindow. It decides which views and code paths exist for the rest of the screen's
     * life.
     */
    private boolean IsYuyan;
    private boolean isV7;
    private String filename;
    private final String TAG = "GlnkCloudRecordPlayNewActivity";

    private String panoModelVesion;

    private View cloud_combo_info;

    private TextView tvFileTime;
    private TextView tvTime;
    private AViewRenderer avrenderer;
    /**
     * thedata is the playback day as yyyyMMdd and is passed to setPlayDate on every new data
     * source.
     */
    private String devicegid, thedata;
    private TextView noVideoShow;
    private PowerManager.WakeLock wl;
    private GlnkAliOSSMgr mAliOSSSearchFile;
    /**
     * Data source of the current playback: an AliOSSDataSource3 while isNewSearch is true and an
     * AliOSSDataSource otherwise. stopAliSource releases it and sets it to null.
     */
    private BaseDataSource mAliOSSDataSource;
    private int triggertype;
    private boolean isRecordSearchFirst;
    /**
     * Day of the running period search, parsed from endTime. addVideoTimePeriod sets each period's
     * hours, minutes and seconds on a copy of it.
     */
    private Calendar searchDate;
    /**
     * Derived from triggertype in initView. It decides the record type given to searched periods
     * and whether SEARCH sets isRecordSearchFirst.
     */
    public boolean isAlarm = true;
    /**
     * Search type given to AliOSSConfigSource4. workHandler parses data only while it is one of
     * the two types chosen in searchCloudByDateFirst.
     */
    int nOptType;
    /**
     * True while the day comes from the period search or an alarm clip, and false once the
     * file-list fallback or an Intent path list is in use. Recording, listening, seeking and
     * stopAliSource all cast mAliOSSDataSource according to this flag.
     */
    public boolean isNewSearch = true;
    /**
     * Set for search end reasons that have no mapped message; SHOW_TEXT then appends errorCode in
     * brackets to the toast.
     */
    private boolean unknowError;
    private int errorCode;
    /**
     * Sorted entries of the shown day. The first element anchors the timeline and is what the play
     * button starts.
     */
    ArrayList<TVideoFile> mVideoFiles;

    /**
     * Receives the period-search callbacks posted by SearchAliOSSSourceCB. It is built with the
     * no-argument constructor during field initialisation, so its messages run on the looper of
     * the thread that creates the activity rather than on the callback thread.
     */
    Handler workHandler = new Handler() {

        private int totalFileCount = 0;
        private int currentFileCount = 0;

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SEARCH_SIZE:
                    totalFileCount = msg.arg1;
                    break;
                case SEARCH_DATA:
                    Bundle bundle = msg.getData();
                    byte[] data = bundle.getByteArray("data");
                    // Each SEARCH_DATA chunk is decoded with the platform default charset and
                    // treated as one period string. Chunks not shaped as HH:mm:ss-HH:mm:ss are
                    // logged and skipped by addVideoTimePeriod.
                    String sData = new String(data);

                    // Both search types store the period the same way; the record type that tells
                    // them apart is chosen inside addVideoTimePeriod.
                    if(nOptType == CloudCommonCode.ALI_CONFIG_TYPE_IFRAME)
                    {
                        addVideoTimePeriod(sData);
                    }
                    else if(nOptType == CloudCommonCode.ALI_CONFIG_TYPE_ALARM_VIDEO)
                    {
                        addVideoTimePeriod(sData);
                    }

                    currentFileCount++;
                    break;
                // arg1 is the search end reason. Zero finishes the search with the periods
                // gathered so far. Every other reason, mapped or not, switches to the file-list
                // fallback through SEARCH_OLD.
                case ON_ENDS:
                    unknowError = false;
                    int err = R.string.cloud_readiness;
                    switch (msg.arg1) {
                        case 403: {
                            err = R.string.cloud_time_fail;
                            break;
                        }
                        case 404: {
                            err = R.string.cloud_no_data_today;
                            break;
                        }
                        case 8000: {
                            err = R.string.cloud_parse_file_error;
                            break;
                        }
                        case 8001: {
                            err = R.string.cloud_operate_error;
                            break;
                        }
                        case 8002: {
                            err = R.string.cloud_no_data_anymore;
                            break;
                        }
                        case 8003: {
                            err = R.string.cloud_no_permission;
                            break;
                        }

                        // Unmapped reasons keep the default message and record the raw code for
                        // SHOW_TEXT.
                        default:
                            errorCode = msg.arg1;
                            unknowError = true;
                            break;
                    }

                    // endTime may still be yyyy-MM-dd here. Stripping the dashes gives the
                    // yyyyMMdd key under which addVideoTimePeriod stored the periods through
                    // TestSplit.addDevice.
                    if (msg.arg1 == 0) {
                        isCloudAdd = true;
                        if (null != endTime && endTime.contains("-")) {
                            endTime = endTime.replaceAll("-", "").trim();
                        }
                        // Reads back every period stored for this gid and day. VODFILE is then
                        // posted with no payload, so it takes the isNewSearch branch that keeps
                        // this list as it is.
                        mVideoFiles = TestSplit.getDeviceOfDay(devicegid, endTime, isCloudAdd);
                        handler.sendEmptyMessage(handler.VODFILE);
                        totalFileCount = 0;
                        currentFileCount = 0;
                    } else {
                        // Fallback: SEARCH_OLD sets isNewSearch to false and lists files instead
                        // of periods.
                        handler.sendEmptyMessage(handler.SEARCH_OLD);
                    }
                    break;

            }
        }
    };

    private boolean isCloudAdd;

    /**
     * Period search in progress. stopAliSearch stops and clears it before each new search, so only
     * one search feeds workHandler.
     */
    private AliOSSConfigSource4 aliOSSConfigSource4 = null;

    /**
     * Message codes for workHandler only. MyHandler has its own codes, so SEARCH_SIZE and
     * MyHandler.UPDATE both being 8 does not clash.
     */
    static final int ON_ENDS = 6;
    static final int SEARCH_DATA = 9;
    static final int SEARCH_SIZE = 8;

    /**
     * Company id of the device, taken from Constants.listServer. initView finishes the activity
     * when it is null or blank, and every search, data source and download passes it.
     */
    private String mCompany_ID = "";

    private MyHandler handler = new MyHandler(this);

    /**
     * Runs the screen's UI steps on the main thread. Holding the activity through a WeakReference
     * keeps delayed messages from keeping a finished activity reachable, and each message is
     * dropped once the activity is gone or destroyed.
     */
    private static class MyHandler extends Handler {

        /**
         * Codes for this handler's what field. A code with no case in handleMessage is accepted
         * and has no effect.
         */
        final int CLOSE = 3;
        final int SHOW_TEXT = 5;
        final int SEARCH_OLD = 7;
        final int UPDATE = 8;
        final int VODFILE = 9;
        final int LAYOUT_INIT = 10;
        final int VIDEO_PLAY = 11;
        final int VOD_PLAY = 12;
        final int VOD_COUNT_ZERO = 14;
        final int JUMP_CHECK = 15;
        final int REQUEST_NEWDAY = 16;
        final int FRESH_PROGRESS = 17;
        final int FRESH_TIME = 23;
        final int DIMISS_CTRL_ICON = 18;
        final int TOUCH_CANCLE = 19;
        final int MOVE_CANCLE = 20;
        private final int SHOW_SENOR = 24;
        final int SEARCH = 25;
        final int DELAY_INIT_GL = 32;
        final int YUYAN_GET_PIC = 31;
        final int CLOUD_INFO_SHOW = 33;

        WeakReference<GlnkCloudRecordPlayNewActivity> mActivity = null;

        public MyHandler(GlnkCloudRecordPlayNewActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GlnkCloudRecordPlayNewActivity activity = mActivity.get();
            if (activity != null && !activity.isDestroyed()) {
                switch (msg.what) {

                    case CLOSE:
                        activity.stop();
                        break;
                    // obj must be a string resource id. The same text is shown as a toast and in
                    // the noVideoShow overlay, and the spinner is hidden.
                    case SHOW_TEXT:
                        if (activity.unknowError) {
                            ToastUtils.show(activity.getString((int) msg.obj) + "(" + activity.errorCode + ")");
                        } else {
                            ToastUtils.show((int) msg.obj);
                        }
                        activity.noVideoShow.setText((int) msg.obj);
                        activity.noVideoShow.setVisibility(View.VISIBLE);
                        activity.progressBar.setVisibility(View.GONE);
                        break;
                    case LAYOUT_INIT:
                        activity.initVideoWindowLayout();
                        break;
                    // File-list fallback. Clearing isNewSearch first makes later play() calls
                    // build an AliOSSDataSource from file paths. Results arrive in MyAliOSSMgrCb,
                    // which posts VODFILE with the collected list.
                    case SEARCH_OLD:
                        activity.isNewSearch = false;
                        if (null != activity.endTime) {
                            activity.endTime = activity.endTime.replaceAll("-", "").trim();
                        }

                        activity.stopAliSearch();
                        activity.mAliOSSSearchFile = new GlnkAliOSSMgr(activity.new MyAliOSSMgrCb());
                        // Any earlier search is stopped just above, so callbacks from two managers
                        // do not mix. The returned code is only logged.
                        int searchResult = activity.mAliOSSSearchFile.requestFileList(activity.mCompany_ID, activity.devicegid, activity.endTime, 999);
                        Log.i("GlnkCloudRecordPlayNewActivity", "cloud search result " + searchResult + "gid= " + activity.devicegid + "comId = " + activity.mCompany_ID);
                        break;
                    case VOD_PLAY:
                        activity.play((String) msg.obj);
                        break;
                    case FRESH_PROGRESS:
                        if (activity.mScalePanel != null) {
                            if (activity.vwin != null) {
                                activity.mScalePanel.freshPlayingProgress(false);
                            } else {
                                activity.mScalePanel.freshPlayingProgress(false);
                            }
                        }
                        break;
                    // Turns a finished search into the timeline. In the period case mVideoFiles is
                    // already filled, except that an alarm clip replaces it with its single entry.
                    // In the file-list case msg.obj holds path strings, which are added to list0
                    // and converted as a whole.
                    case VODFILE:
                        activity.noVideoShow.setVisibility(View.GONE);
                        if (activity.isNewSearch) {
                            if (null != activity.endTime && activity.endTime.contains("-")) {
                                activity.endTime = activity.endTime.replaceAll("-", "").trim();
                            }
                            if (null != activity.messageFile) {
                                activity.setFileAtTime();
                            }
                        } else {
                            // A VODFILE with no payload outside the period case has nothing to
                            // add, so the timeline is left untouched.
                            if (msg.obj == null) {
                                ULog.i("GlnkCloudRecordPlayNewActivity", "file == null");
                                break;
                            }
                            ArrayList<String> file = (ArrayList<String>) msg.obj;
                            for (int i = 0; i < file.size(); i++) {
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("fileName", file.get(i));
                                map.put("gid", activity.devicegid);
                                activity.list0.add(map);
                            }
                            activity.mVideoFiles = TestSplit.getTimeVideo_CloudFile(activity.list0, "/");
                        }
                        // An empty day shows the "no video" overlay and stops the spinner; nothing
                        // is played.
                        if (activity.mVideoFiles == null || (activity.mVideoFiles).isEmpty()) {
                            sendEmptyMessage(VOD_COUNT_ZERO);
                        } else {
                            // Sorting uses TVideoFile's natural order, so the first entry is the
                            // one the play button and the reset cursor use.
                            Collections.sort(activity.mVideoFiles);
                            activity.isTouching = false;
                            if (activity.mScalePanel != null) {
                                activity.mScalePanel.setCalendar(activity.mVideoFiles.get(0).getStartTimeInMills());
                            }
                            // lastseachtime is where getTimeInPlayer holds the cursor while
                            // isSeach is true, that is, before any frame has been shown.
                            activity.lastseachtime = activity.mVideoFiles.get(0).getStartTimeInMills();
                            if (activity.mScalePanel != null) {
                                activity.mScalePanel.setTimeData(activity.mVideoFiles);
                            }
                            activity.isSeach = true;
                            // Starts the one-second FRESH_TIME loop and shows the play button.
                            // Playback itself waits for a tap or a timeline drag.
                            activity.starTimer();
                            activity.ivplay.bringToFront();
                            activity.progressBar.setVisibility(View.GONE);
                            activity.ivplay.setVisibility(View.VISIBLE);
                        }
                        activity.haveDate = true;
                        break;
                    // Dropping any pending SEARCH first keeps at most one retry queued. The search
                    // waits, checking again every second, until the device has an entry in
                    // DeviceStatusManager and Constants.gidIsLink is false.
                    case SEARCH:
                        removeMessages(SEARCH);
                        if (DeviceStatusManager.getInstance().getStatusMap().get(activity.devicegid) == null || Constants.gidIsLink) {
                            sendEmptyMessageDelayed(SEARCH, 1000);
                            break;
                        }
                        // Because isRecordSearchFirst is set whenever isAlarm is false,
                        // searchCloudByDateFirst reached through this message keeps nOptType at
                        // ALI_CONFIG_TYPE_IFRAME.
                        if (!activity.isAlarm) {
                            activity.isRecordSearchFirst = true;
                        }
                        if (null != activity.endTime) {
                            activity.endTime = activity.endTime.replaceAll("-", "").trim();
                        }
                        ULog.i("endtime", activity.endTime);
                        activity.searchCloudByDateFirst();
                        break;
                    case VOD_COUNT_ZERO:
                        activity.noVideoShow.setVisibility(View.VISIBLE);
                        activity.noVideoShow.bringToFront();
                        activity.progressBar.setVisibility(View.GONE);
                        break;
                    case FRESH_TIME:
                        activity.getTimeInPlayer();
                        break;
                    case DIMISS_CTRL_ICON:
                        activity.mScalePanel.setVisibility(View.GONE);
                        activity.fourIconView.setVisibility(View.GONE);
                        if (activity.IsYuyan) {
                            activity.setYuyanVisible(false);
                        }
                        break;
                    // Sent 3 seconds after the finger leaves the timeline and at the end of a zoom
                    // animation. It clears the touching, seeking and seek-count state.
                    case TOUCH_CANCLE:
                        activity.TouchCancel();
                        break;
                    // Clears isRun on both sides 2 seconds after a zoom animation starts, whatever
                    // state the animation is in. While isRun is set, the timeline ignores moves
                    // and double taps.
                    case MOVE_CANCLE:
                        activity.isRun = false;
                        activity.mScalePanel.isRun = false;
                        break;
                    // Screenshot path for the non-720 panorama renderer: it asks avrenderer for
                    // one RGB frame. createBitmapFromGLSurface also sends this when the GL read
                    // gives a uniform centre column.
                    case YUYAN_GET_PIC:
                        activity.avrenderer.setYuvRequestRGBFrame(new AViewRenderer.ValidateRGBCallback() {
                            @Override
                            public void rgb_Callback(byte[] imageData, int imageSize, int width, int height) {
                                // RGB_565 uses 2 bytes per pixel, so copyPixelsFromBuffer needs
                                // imageData to hold at least width * height * 2 bytes; for 640x360
                                // that is 460800 bytes.
                                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                                bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(imageData));
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // CapMode picks the storage kind: 0 for "capPic" and 2
                                            // for "record". Saving runs on the UI thread, and any
                                            // exception is only printed.
                                            switch (activity.CapMode) {

                                                case "capPic":
                                                    StoragePathManager.save(GlnkApplication.getApp(), bitmap, activity.devicegid, 0);
                                                    break;
                                                case "record":
                                                    StoragePathManager.save(GlnkApplication.getApp(), bitmap, activity.devicegid, 2);
                                                    break;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        });
                        break;
                    case DELAY_INIT_GL:
                        activity.initOpenGL();
                        break;
                    // obj is the CloudRecordDevice matched in initData. Its registration and
                    // expiry strings are shown through CloudJumpManager, whose accept and jump
                    // callbacks do nothing here.
                    case CLOUD_INFO_SHOW:
                        CloudRecordDevice obj = (CloudRecordDevice) msg.obj;
                        CloudJumpManager.getInstance().showCloudInfoManager(activity, obj.getRegtime(), obj.getExptimeString(), new CloudJumpManager.CallBack() {
                            @Override
                            public void accept() {

                            }

                            @Override
                            public void jump() {

                            }
                        });
                        break;
                }
            }
        }
    }

    /**
     * Switches the screen to another day. It returns at once while the spinner is visible, so a
     * day change cannot start while a search or play is starting. Otherwise it tears down
     * playback, clears all lists and queues SEARCH for the new day.
     */
    private void newSearchFile(Calendar calendar) {
        if (progressBar.getVisibility() == View.VISIBLE) {
            return;
        }
        handler.removeMessages(handler.FRESH_TIME);
        // Three forms of the same day are kept: thedata as yyyyMMdd for setPlayDate, endTime as
        // yyyy-MM-dd (its dashes are stripped before searching) and endTimeStr as MM/dd/yyyy for
        // the label.
        SimpleDateFormat sdffile = new SimpleDateFormat("yyyyMMdd");
        thedata = sdffile.format(new Date(calendar.getTimeInMillis()));
        endTime = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
        endTimeStr = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(calendar.getTime());
        time.setText(endTimeStr);
        mScalePanel.freshPlayingProgress(false);
        ULog.v("test", "endTime:------------->" + endTime);
        list0.clear();
        if (mVideoFiles != null) {
            mVideoFiles.clear();
        }
        list.clear();

        // Changes the caller's Calendar in place to 00:00:00 of the previous day. The timeline
        // stays there until VODFILE moves it to the first recording.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH) - 1, 0, 0, 0);
        if (mScalePanel != null) {
            mScalePanel.setCalendar(calendar);
        }
        isdateinit = false;
        if (vwin != null) {
            if (vwin.isPlaying()) {
                vwin.stop();
                vwin.release();
                if (mScalePanel != null) {
                    mScalePanel.freshPlayingProgress(false);
                }
            }

            vwin = null;
        }

        // CLOSE runs stop() later on the handler, after this method has already released the data
        // source.
        handler.sendEmptyMessage(handler.CLOSE);
        // stopAliSource casts according to isNewSearch, so it must run before isNewSearch is reset
        // to true. While the flag still describes the source that was created, a file-list source
        // is released through the AliOSSDataSource cast.
        stopAliSource();
        isNewSearch = true;
        progressBar.setVisibility(View.VISIBLE);
        noVideoShow.setVisibility(View.GONE);
        progressBar.bringToFront();
        // ivplay stays hidden until VODFILE finds recordings for the new day.
        Message message = handler.obtainMessage(handler.SEARCH);
        ivplay.setVisibility(View.GONE);
        handler.sendMessage(message);
    }

    /**
     * Shifts a date back by whole days through a lenient Calendar, so month and year borders roll
     * over: the 2nd of a month minus 3 days lands on the second-to-last day of the previous month.
     * The time of day is kept.
     */
    public static Date getDateBefore(Date d, int day) {
        Calendar now = Calendar.getInstance();
        now.setTime(d);
        now.set(Calendar.DATE, now.get(Calendar.DATE) - day);
        return now.getTime();
    }

    /**
     * Forward counterpart of getDateBefore. A day of 0 returns the same instant, and a negative
     * day moves backwards.
     */
    public static Date getDateAfter(Date d, int day) {
        Calendar now = Calendar.getInstance();
        now.setTime(d);
        now.set(Calendar.DATE, now.get(Calendar.DATE) + day);
        return now.getTime();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_history_cloud_new;
    }

    /**
     * Builds the whole screen from the Intent extras: the icon bar handlers, the renderer or
     * VideoWindow, and the day range from triggertype. It then loads the first data, which is an
     * alarm clip, a path list or a search for today.
     */
    @Override
    protected void initView() {

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);

        ivplay = findViewById(R.id.iv_play);
        progressBar = findViewById(R.id.progressBar1);
        // The play button starts the first recording of the day through playfristfile.
        ivplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playfristfile();
            }
        });
        fourIconView = (FourIconView) findViewById(R.id.four_icon);
        fourIconView.setCloudStyle(true);

        // thedata defaults to today; initView replaces it below when an alarm clip or a path list
        // gives another day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        thedata = sdf.format(new Date(System.currentTimeMillis())); //默认不带参数的就是取当前时间

        fourIconView.setFourIconClickListener(new FourIconHandler() {
            @Override
            public void takephoto() {
                // Screenshots take one of three routes: the 720 renderer's own FBO capture, a
                // frame requested from avrenderer through YUYAN_GET_PIC, or VideoWindow.getFrame
                // for plain playback.
                CapMode = "capPic";
                if (IsYuyan) {
                    if (!isV7) {
                        handler.sendEmptyMessage(handler.YUYAN_GET_PIC);
                    } else {
                        if (renderer != null) {
                            ((JaldeZo720RenderMgr) renderer).getPanoramaPicture(new PanoTemplateRectangleFBO.ScreenShotReadyCallback() {
                                @Override
                                public void onScreenShotReady(int x, int y, int w, int h, int winNo, int currentCDIndex, IntBuffer imageBuffer) {
                                    // Capture callbacks with an empty size or no buffer are
                                    // dropped. Otherwise the pixel reordering runs on a
                                    // HandlePanoramaScreenshot thread, which returns to the UI
                                    // thread to save.
                                    if (w == 0 || h == 0) return;
                                    if (imageBuffer ==  null) return;
                                    new HandlePanoramaScreenshot(w,h,imageBuffer).start();
                                }
                            });
                        }
                    }
                } else {
                    // Cancels a pending DIMISS_CTRL_ICON, which would hide the timeline and the
                    // icon bar.
                    handler.removeMessages(handler.DIMISS_CTRL_ICON);
                    if (vwin != null) {
                        bitmap_capture = vwin.getFrame();
                        if (bitmap_capture != null) {
                            StoragePathManager.save(GlnkCloudRecordPlayNewActivity.this, bitmap_capture, devicegid, 0);
                        } else {
                            ToastUtils.show(R.string.screenshot_fail);
                        }
                    }
                }

            }

            // Toggles local recording of the stream. The flag, toast, REC label and icon change
            // first, and then the matching data source is told to start or stop.
            @Override
            public void record() {
                handler.removeMessages(handler.DIMISS_CTRL_ICON);
                if (recording) {
                    ToastUtils.show(R.string.stop_record);
                    recording = false;
                } else {
                    ToastUtils.show(R.string.start_record);
                    recording = true;
                }
                updateRecStatus(recording);
                fourIconView.setRecordSelected(recording);
                if (recording) {
                    CapMode = "record";
                    // The first argument to startRecordVideo and the file extension both depend on
                    // IsYuyan or isV7: 3 with ".BareStream" for panoramic streams, 5 with ".mp4"
                    // otherwise. An empty path skips the start call after the flag and label have
                    // already switched.
                    filename = StoragePathManager.getRecordPath(GlnkApplication.getApp(), devicegid);
                    if (!TextUtils.isEmpty(filename)) {
                        if (isNewSearch) {
                            if (IsYuyan || isV7) {
                                ((AliOSSDataSource3) mAliOSSDataSource).startRecordVideo(3, filename + ".BareStream");
                            } else {
                                ((AliOSSDataSource3) mAliOSSDataSource).startRecordVideo(5, filename + ".mp4");
                            }
                        } else {
                            int result;
                            if (IsYuyan || isV7) {
                                ((AliOSSDataSource) mAliOSSDataSource).startRecordVideo(3, filename + ".BareStream");
                            } else {
                                result = ((AliOSSDataSource) mAliOSSDataSource).startRecordVideo(5, filename + ".mp4");
                                Log.i("GlnkCloudRecordPlayNewActivity", result + "");
                            }
                        }
                    }
                } else {
                    // Stopping casts according to isNewSearch as it stands now. Seeks in
                    // onValueChangeEnd also stop recording.
                    if (isNewSearch) {
                        ((AliOSSDataSource3) mAliOSSDataSource).stopRecordVideo();
                    } else {
                        ((AliOSSDataSource) mAliOSSDataSource).stopRecordVideo();
                    }
                }
            }

            // volume records whether startTracking was last called on the source. onValueChangeEnd
            // reads it to pause tracking around a seek and resume it 1 second later.
            @Override
            public void listen() {
                handler.removeMessages(handler.DIMISS_CTRL_ICON);
                if (volume) {
                    volume = false;

                } else {
                    volume = true;
                }
                fourIconView.setListenSelected(volume);
                if (volume) {
                    if (isNewSearch) {
                        ((AliOSSDataSource3) mAliOSSDataSource).startTracking();
                    } else {
                        ((AliOSSDataSource) mAliOSSDataSource).startTracking();
                    }
                } else {
                    if (isNewSearch) {
                        ((AliOSSDataSource3) mAliOSSDataSource).stopTracking();
                    } else {
                        ((AliOSSDataSource) mAliOSSDataSource).stopTracking();
                    }
                }
            }

            @Override
            public void fullscreen() {
                handler.removeMessages(handler.SHOW_SENOR);

                // Portrait or sensor orientation counts as portrait. The bitwise | evaluates both
                // sides but gives the same result as ||. The request switches to the other
                // orientation, and changeLayout reflows the screen when the configuration change
                // reaches this activity.
                boolean isportrait = getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT | getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR;

                if (isportrait) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    handler.sendEmptyMessageDelayed(handler.SHOW_SENOR, 5000);
                }
                handler.sendEmptyMessageDelayed(handler.SHOW_SENOR, 5000);
            }

            @Override
            public void fastspeed() {

            }

            @Override
            public void pause() {

            }
        });
        // The right title icon opens CloudInformationActivity for this gid. The left one stops
        // playback before finishing.
        titlebar = (TitleBarView) findViewById(R.id.titlebar);
        titlebar.setRightIncon(R.drawable.cloud);
        titlebar.setRightIconSize(dp2px(30));
        titlebar.setTitleBarClickListener(new TitleBarHandler() {
            @Override
            public void ClickRight() {
                // 云组合
                Intent intent = new Intent(GlnkCloudRecordPlayNewActivity.this, CloudInformationActivity.class);
                intent.putExtra("gid", devicegid);
                startActivity(intent);
            }

            @Override
            public void ClickLeft() {
                stop();
                finish();
            }
        });
        // The timeline must exist before the code below runs, because changeLayout reaches
        // mScalePanel through relocateTimeScale.
        initTimeScaleTable();
        lin = (LinearLayout) findViewById(R.id.linall);
        layout_2 = (RelativeLayout) lin.findViewById(R.id.video_window1);
        iv_img = (ImageView) findViewById(R.id.iv_img);

        // gid identifies the device for every search, data source and stored file.
        Intent intent = getIntent();
        devicegid = intent.getStringExtra("gid");
        deviceaccount = intent.getStringExtra("user");
        devicepswd = intent.getStringExtra("pswd");
        triggertype = intent.getIntExtra("triggertype", 0);
        isV7 = intent.getBooleanExtra("isV7", false);
        IsYuyan = intent.getBooleanExtra("IsYuyan", false);
        // fishType is read from the "status" preferences under "fish" plus the gid and defaults to
        // "360". It chooses the non-720 renderer below and the overlay shown by setYuyanVisible.
        preferences = getApplicationContext().getSharedPreferences("status", Context.MODE_APPEND);
        fishType = preferences.getString("fish" + devicegid, "360");
        funtionforDeviceno = Constants.getFuntionforDeviceno(devicegid);

        tvTime = findViewById(R.id.tv_time);
        // Panoramic layout: the title bar floats over the video, so the BELOW rule that places the
        // video under it is removed. V7 devices always get the 720 renderer, others get 360 or 180
        // according to fishType, and any other stored value leaves renderer null.
        if (IsYuyan) {
            titlebar.setTitle("");
            titlebar.setTitleBackgroundColor(R.drawable.jianbian);
            titlebar.bringToFront();
            titlebar.setLeftIconSize(dp2px(20));
            titlebar.setRightIconSize(dp2px(20));
            ((RelativeLayout.LayoutParams) layout_2.getLayoutParams()).removeRule(RelativeLayout.BELOW);
            ViewChange2 = findViewById(R.id.view_change);
            ViewChange3 = findViewById(R.id.view_change2);
            ViewChange4 = findViewById(R.id.view_change4);
            ivCruise = (ImageView) findViewById(R.id.img_cruise);
            ivRectangle = (ImageView) findViewById(R.id.img_rectangle);
            ivPanorama = (ImageView) findViewById(R.id.img_panorama);
            ivCylinde = (ImageView) findViewById(R.id.img_cylinde);
            ivCruise2 = (ImageView) findViewById(R.id.img_cruise2);
            ivBall = (ImageView) findViewById(R.id.img_ball);
            ivFishEye = (ImageView) findViewById(R.id.img_finsheye);
            ivAsteroid = (ImageView) findViewById(R.id.img_asteroid);
            ivWide = (ImageView) findViewById(R.id.img_wide);
            ivVr = (ImageView) findViewById(R.id.img_vr);

            if (isV7) {
                setFish720();
            } else {
                if (fishType.equals("360")) {
                    setFish360();
                } else if (fishType.equals("180")) {
                    setFish180();
                }
            }
        } else {
            // Plain playback uses one VideoWindow in layout_2; play() recreates it after stop()
            // has cleared it.
            vwin = new VideoWindow(this, 0, layout_2, 2);
            vwin.setOnVideoSizeChangedListener(this);
            vwin.setViewTouchListener(new WindowTouchListener((VideoWindow[]) null));
            titlebar.setTitle(R.string.label_cloud_record);
        }

        // triggertype sets whether searched periods count as alarms and sets choiceDay, the number
        // of days the user may go back. Values missing from the first switch keep isAlarm true,
        // and values missing from the second leave choiceDay at 0.
        int openType = intent.getIntExtra("triggertype", 0);
        triggertype = openType;
        switch (openType) {
            case 32:
                isAlarm = false;
                break;
            case 48:
                isAlarm = true;
                break;
            case 64:
                isAlarm = false;
                break;
            case 80:
                isAlarm = true;
                break;
            case 96:
                isAlarm = false;
                break;
            case 112:
            case 144:
                isAlarm = true;
                break;
            case 160:
                isAlarm = false;
                break;
            case 176:
                isAlarm = true;
                break;
            default:
                break;
        }

        switch (openType) {
            case 32:
            case 48:
                choiceDay = 7;
                break;
            case 64:
            case 80:
                choiceDay = 3;
                break;
            case 96:
            case 112:
                choiceDay = 30;
                break;
            case 144:
                choiceDay = 144;
                break;
            case 160:
            case 176:
                choiceDay = 15;
                break;
        }
        // Today counts as one of the allowed days, so for choiceDay 7 the earliest day is 6 days
        // before today. A choiceDay left at 0 becomes -1.
        choiceDay = choiceDay - 1;
        noVideoShow = (TextView) findViewById(R.id.tv_toast);
        // Registers triggertype with GlnkClient before any cloud request is made.
        GlnkClient.getInstance().addVasId(triggertype);
        files = intent.getStringArrayListExtra("files");
        messageFile = (AlarmMessageFile) intent.getSerializableExtra("file");
        imgpath = intent.getStringExtra("imgpath");
        // Looks up the device name and company id. finish() only ends the activity after initView
        // returns, so the rest of the setup still runs when the id is missing.
        for (int i = 0; i < Constants.listServer.size(); i++) {
            if (devicegid.equals(Constants.listServer.get(i).getDevno())) {
                dname = Constants.listServer.get(i).getDevname();
                mCompany_ID = Constants.listServer.get(i).getComid();
                if (mCompany_ID == null) {
                    finish();
                } else if (mCompany_ID.trim().length() < 1) {
                    finish();
                }
            }
        }
        Date today = new Date();

        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String nowdate = sdf2.format(today);
        datepicker = (NumberPicker) findViewById(R.id.datepicker);
        isdateinit = false;

        // endTime starts as today's yyyy-MM-dd; every handler that searches with it strips the
        // dashes first.
        endTime = nowdate;
        maxCalendar = Calendar.getInstance();
        maxCalendar.set(Calendar.HOUR_OF_DAY, 23);
        maxCalendar.set(Calendar.MINUTE, 59);
        maxCalendar.set(Calendar.SECOND, 59);
        minCalendar = Calendar.getInstance();
        minCalendar.set(Calendar.HOUR_OF_DAY, 0);
        minCalendar.set(Calendar.MINUTE, 0);
        minCalendar.set(Calendar.SECOND, 0);
        // minCalendar keeps the milliseconds of the moment Calendar.getInstance was called, and
        // the previous-day button's comparison depends on them.
        Date dateBefore = getDateBefore(minCalendar.getTime(), choiceDay);
        minCalendar.setTime(dateBefore);
        ivFront = (ImageView) findViewById(R.id.iv_front);
        ivAfter = (ImageView) findViewById(R.id.iv_after);
        // Moves to the previous day while that day is still inside the allowed range. If endTime
        // does not parse, the calendar stays at now and the previous day is counted from today.
        ivFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != endTime && endTime.contains("-")) {
                    endTime = endTime.replaceAll("-", "").trim();
                }
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                try {
                    Date date = simpleDateFormat.parse(endTime);
                    calendar.setTime(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Date time = calendar.getTime();
                Date dateBefore = getDateBefore(time, 1);
                calendar.setTime(dateBefore);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                // Second 1 lifts the candidate above minCalendar's 00:00:00 plus leftover
                // milliseconds, so the earliest allowed day passes the >= test. At second 0 with
                // zero milliseconds it would fall just below.
                calendar.set(Calendar.SECOND, 1);
                if (calendar.getTimeInMillis() >= minCalendar.getTimeInMillis()) {
                    newSearchFile(calendar);
                }
            }
        });
        // Moves to the next day only while that day's 00:00:00 is before maxCalendar (today at
        // 23:59:59), so today is the last day reachable.
        ivAfter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != endTime && endTime.contains("-")) {
                    endTime = endTime.replaceAll("-", "").trim();
                }

                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                try {
                    Date date = simpleDateFormat.parse(endTime);
                    calendar.setTime(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Date time = calendar.getTime();
                Date dateAfter = getDateAfter(time, 1);
                calendar.setTime(dateAfter);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                if (calendar.getTimeInMillis() >= maxCalendar.getTimeInMillis()) {

                } else {
                    newSearchFile(calendar);
                }
            }
        });
        time = (TextView) findViewById(R.id.textviewtime);
        endTimeStr = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(today);
        time.setText(endTimeStr);
        nowSize = 1;
        // Opens a DatePickerDialog at the current day, limited to the same range as the day
        // buttons. Choosing a day runs newSearchFile at its 00:00:00.
        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date nowdata = null;
                try {
                    nowdata = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(endTime);
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
                Calendar calendar = Calendar.getInstance();
                if (null != nowdata) {
                    calendar.setTime(nowdata);
                }

                DatePickerDialog dialog = new DatePickerDialog(v.getContext(),
                        android.R.style.Theme_Holo_Light_Panel,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                Calendar calendar = Calendar.getInstance();
                                calendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
                                newSearchFile(calendar);
                            }
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // The limits are rebuilt from the current time when the dialog opens, so the
                // picker range follows the clock, unlike minCalendar and maxCalendar.
                Calendar instance = Calendar.getInstance();
                instance.set(Calendar.HOUR_OF_DAY, 23);
                instance.set(Calendar.MINUTE, 59);
                instance.set(Calendar.SECOND, 59);
                dialog.getDatePicker().setMaxDate(instance.getTime().getTime());
                instance.set(Calendar.HOUR_OF_DAY, 0);
                instance.set(Calendar.MINUTE, 0);
                instance.set(Calendar.SECOND, 0);
                dialog.getDatePicker().setMinDate(getDateBefore(instance.getTime(), choiceDay).getTime());
                dialog.show();
            }

        });

        // Applies the current orientation once at start; onConfigurationChanged repeats this on
        // later changes.
        changeLayout(getResources().getConfiguration());

        handler.sendEmptyMessage(handler.LAYOUT_INIT);
        list0.clear();
        tvFileTime = (TextView) findViewById(R.id.tv_file_time);

        // Mode buttons are bound only in panoramic mode. addRecordStatus needs layout_2, which is
        // bound above.
        initListener();
        addRecordStatus();

        // Chooses the day's source. An alarm clip posts VODFILE with no payload and hides the date
        // controls. A path list clears isNewSearch and posts VODFILE with the paths. Otherwise
        // today is searched behind the spinner.
        if (null != messageFile) {
            Calendar fileTime = messageFile.getFileTime();

            nStartYear = fileTime.get(Calendar.YEAR);
            nStartMonth = fileTime.get(Calendar.MONTH);
            nStartDay = fileTime.get(Calendar.DAY_OF_MONTH);

            SimpleDateFormat sdfTime = new SimpleDateFormat("MM/dd/yyyy");
            String vodFileTime = sdfTime.format(fileTime.getTime());
            SimpleDateFormat sdffile = new SimpleDateFormat("yyyyMMdd");
            thedata = sdffile.format(fileTime.getTime());
            tvFileTime.setText(vodFileTime);
            tvFileTime.setVisibility(View.VISIBLE);
            findViewById(R.id.ll_time_view).setVisibility(View.INVISIBLE);
            Message msg = handler.obtainMessage(handler.VODFILE);
            handler.sendMessage(msg);
            Uri uri = Uri.parse("file:///" + imgpath);
            iv_img.setImageURI(uri);
        } else if (null != files && files.size() != 0) {

            isNewSearch = false;
            // The second '/'-separated segment is parsed as yyyyMMddHHmmss, and
            // SimpleDateFormat.parse ignores any text after the pattern. A parse failure is only
            // printed, and the day stays today.
            String fileName = files.get(0).split("/")[1];
            SimpleDateFormat sdfTime = new SimpleDateFormat("yyyyMMddHHmmss");
            Calendar fileTime = Calendar.getInstance();
            try {
                fileTime.setTime(sdfTime.parse(fileName));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            nStartYear = fileTime.get(Calendar.YEAR);
            nStartMonth = fileTime.get(Calendar.MONTH);
            nStartDay = fileTime.get(Calendar.DAY_OF_MONTH);

            SimpleDateFormat sdfCnTime = new SimpleDateFormat("MM/dd/yyyy");
            String vodFileTime = sdfCnTime.format(fileTime.getTime());
            SimpleDateFormat sdffile = new SimpleDateFormat("yyyyMMdd");
            thedata = sdffile.format(fileTime.getTime());
            tvFileTime.setText(vodFileTime);
            list.addAll(files);
            tvFileTime.setVisibility(View.VISIBLE);
            Message msg = handler.obtainMessage(handler.VODFILE, files.size(), 0, files);
            handler.sendMessage(msg);
            Uri uri = Uri.parse("file:///" + imgpath);
            iv_img.setImageURI(uri);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.bringToFront();
            iv_img.setVisibility(View.GONE);
            ToastUtils.show(R.string.searching_file);
            Message msg = handler.obtainMessage(handler.SEARCH);
            handler.sendMessage(msg);
        }

        ULog.w("bilibili", "GlnkCloudRecordPlayNewActivity onCreate");
        // V7 devices need a panorama template file before play() can hand it to the 720 renderer.
        // checkConfigExist downloads it when it is missing or outdated.
        if (isV7) {
            checkConfigExist();
        }
    }

    /**
     * Keeps the screen on and asks the server for this device's cloud storage plan. Each matching
     * record is posted as CLOUD_INFO_SHOW, so the dialog is shown on the main thread.
     */
    @Override
    protected void initData() {
        wakeUpAndUnlock(this);

        returnCodeResolve.queryDeviceCloudStorageInfo(devicegid, new HttpUtil.IGetHttpResult() {

            @Override
            public void onGetHttpResult(String s) {
                // The response holds a stodevlist object whose values are arrays of plan records.
                // Any parse failure, including a missing stodevlist, ends in the empty catch, and
                // nothing is shown.
                try {
                    JSONObject result = new JSONObject(s);
                    JSONObject stodevlist = result.optJSONObject("stodevlist");
                    CloudRecordDevice record;
                    Iterator<String> keys = stodevlist.keys();
                    while (keys.hasNext()) {
                        JSONArray jsonArray = stodevlist.getJSONArray(keys.next());
                        int length = jsonArray.length();
                        for (int j = 0; j < length; j++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(j);
                            record = new CloudRecordDevice();
                            record.setRid(jsonObject.optString("rid"));
                            record.setDevno(jsonObject.optString("devno"));
                            record.setStoragerid(jsonObject.optString("storagerid"));
                            record.setRentrid(jsonObject.optString("rentrid"));
                            record.setRegtime(jsonObject.optString("regtime"));
                            record.setExptimeString(jsonObject.optString("exptime"));
                            record.setDsize(jsonObject.optString("dsize"));
                            record.setStatus(jsonObject.optString("status"));
                            record.setOptype(jsonObject.optString("optype"));
                            record.setTargettype(jsonObject.optString("targettype"));
                            record.setStorageName(jsonObject.optString("storagename"));
                            record.setDays(jsonObject.optString("days"));
                            record.setMsgId(jsonObject.optString("msgid"));
                            // Only records for this gid are shown; several matching records each
                            // post their own dialog.
                            if (record.getDevno().equals(devicegid)) {
                                Message msg = new Message();
                                msg.what = handler.CLOUD_INFO_SHOW;
                                msg.obj = record;
                                handler.sendMessage(msg);
                            }
                        }
                    }
                } catch (Exception e) {
                }

            }
        });

    }

    public void wakeUpAndUnlock(Context context) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    /**
     * Downloads the template only when PanoramaConfigFilePathExists reports it absent or stale.
     */
    private void checkConfigExist() {
        if (!PanoramaConfigFilePathExists()) {
            downloadStart();

        }
    }

    /**
     * Starts a download of "Pano/<gid>/pano.tem" for a device listed in Constants.listFuntions,
     * after stopping any earlier download. panoModelVesion is kept so MyAliOSSSource can store it
     * once the download succeeds; an empty listed version is stored as "0".
     */
    private void downloadStart() {
        stopFile();
        boolean downloadFlag = false;
        if (Constants.listFuntions != null) {
            Iterator<DevFunInfo> it = Constants.listFuntions.iterator();
            while (it.hasNext()) {
                DevFunInfo funInfo = it.next();
                if (funInfo.getDevno().equals(devicegid)) {
                    panoModelVesion = funInfo.getPanoModelVersion();
                    if (TextUtils.isEmpty(panoModelVesion)) {
                        panoModelVesion = "0";
                        downloadFlag = true;
                    } else {
                        downloadFlag = true;
                    }
                    break;
                }
            }
        }
        if (downloadFlag) {
            cloudFile = new AliOSSSource(new MyAliOSSSource());
            String fileName = "Pano/" + devicegid + "/pano.tem";
            cloudFile.setMetaData(mCompany_ID, devicegid, fileName, true);
            cloudFile.start();
        }
    }

    /**
     * Stops and drops the template download; it does nothing when no download is running.
     */
    private void stopFile() {
        if (null != cloudFile) {
            cloudFile.stop();
            cloudFile = null;
        }
    }

    /**
     * Returns filesDir/jaldezo/file/PanoramaConfigFile/<gid>/pano.tem and creates the folder if
     * needed. With Newpath true, an existing file is deleted first, and null is returned if that
     * delete fails, so MyAliOSSSource opens no stream.
     */
    public String getPanoramaConfigFilePath(boolean Newpath) {
        File base = GlnkApplication.getApp().getFilesDir();
        String folder = base.toString() + "/jaldezo/file/PanoramaConfigFile/" + devicegid;
        File destFolder = new File(folder);
        if (!destFolder.exists()) {
            destFolder.mkdirs();

        }
        String path = base.toString() + "/jaldezo/file/PanoramaConfigFile/" + devicegid + "/" + "pano.tem";
        File filelocation = new File(path);
        if (Newpath) {
            // delete if exist
            if (filelocation.exists()) {
                boolean rt = filelocation.delete();
                if (!rt) {
                    return null;
                }
            }
        }
        return path;
    }


    /**
     * reqGlEsVersion holds the major version in its upper 16 bits, so 0x20000 means OpenGL ES 2.0.
     * Emulator builds recognised by fingerprint or model pass even when they report less.
     */
    private boolean checkGLEnvironment() {
        final ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        final ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        return configurationInfo.reqGlEsVersion >= 0x20000
                || (Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86"));
    }


    /**
     * Returns true only when the template file exists in a non-empty folder and the version stored
     * for this gid is present and not older than the one listed in Constants.listFuntions. A newer
     * listed version, for example 3 against a stored 2, also clears the stored version. Versions
     * that are not integers skip the comparison.
     */
    public boolean PanoramaConfigFilePathExists() {
        File base = GlnkApplication.getApp().getFilesDir();
        String fileName = base.toString() + "/jaldezo/file/PanoramaConfigFile/" + devicegid + "/" + "pano.tem";
        String file_folder = base.toString() + "/jaldezo/file/PanoramaConfigFile/" + devicegid;
        File file = new File(fileName);
        File folder = new File(file_folder);
        boolean isFileExists = file.exists();
        String panoModelVesion = Constants.getPanoModelVesion(this, devicegid);

        long folderSize = utilforSize.getFolderSize(folder);
        if (folderSize == 0) {
            isFileExists = false;
        }

        // A missing stored version, or no function list to compare with, counts as a missing file
        // and leads to a download.
        if (TextUtils.isEmpty(panoModelVesion)) return false;
        if (Constants.listFuntions == null || Constants.listFuntions.size() == 0) return false;
        for (DevFunInfo info : Constants.listFuntions) {
            if (info.getDevno().equals(devicegid)) {
                String panoModelVersion = info.getPanoModelVersion();
                try {
                    int listedVersion = Integer.valueOf(panoModelVersion);
                    int storedVersion = Integer.valueOf(panoModelVesion);
                    if (listedVersion > storedVersion) {
                        Constants.setPanoModelVesion(this, "", devicegid);
                        return false;
                    }
                } catch (Exception e) {

                }
                break;
            }
        }
        return isFileExists;

    }

    /**
     * Creates the GLSurfaceView for the panorama renderer and replaces any earlier one kept as
     * layout_2's tag. It runs from DELAY_INIT_GL after play() has created mAliOSSDataSource, which
     * it turns tracking on for. The tag lets stop, onPause and onResume find the attached surface.
     */
    private void initOpenGL() {
        handler.sendEmptyMessage(handler.SHOW_SENOR);
        GLSurfaceView old = (GLSurfaceView) layout_2.getTag();
        if (old != null) {
            layout_2.removeView(old);
        }
        glSurfaceView = new GLSurfaceView(this);
        if (checkGLEnvironment()) {
            glSurfaceView = new GLSurfaceView(this);
            glSurfaceView.setEGLContextClientVersion(2);
            glSurfaceView.setRenderer(renderer);
            glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            glSurfaceView.setLayoutParams(params);
            glSurfaceView.setVisibility(View.VISIBLE);
            glSurfaceView.setOnTouchListener(new GLViewTouchListener());
            glSurfaceView.setClickable(true);
            glSurfaceView.onResume();
            layout_2.addView(glSurfaceView);
            layout_2.setTag(glSurfaceView);
            // The new surface is added last and would cover the mode bars and the title bar, so
            // they are raised again.
            ViewChange2.bringToFront();
            ViewChange3.bringToFront();
            ViewChange4.bringToFront();
            titlebar.bringToFront();
            starTimer();
            fourIconView.setListenSelected(true);
            if (isNewSearch) {
                ((AliOSSDataSource3) mAliOSSDataSource).startTracking();
            } else {
                ((AliOSSDataSource) mAliOSSDataSource).startTracking();
            }
        } else {
            ToastUtils.show("this device does not support OpenGL ES 2.0");
            return;
        }
    }

    /**
     * Shows or hides the mode bar that belongs to the current renderer: ViewChange4 for 720,
     * ViewChange2 for 360 and ViewChange3 for 180. fishType is reloaded from preferences if it is
     * null.
     */
    private void setYuyanVisible(boolean visible) {

        if (isV7) {
            if (ViewChange4 != null) {
                ViewChange4.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        } else {
            if (fishType == null) {
                preferences = getApplicationContext().getSharedPreferences("status", Context.MODE_APPEND);
                fishType = preferences.getString("fish" + devicegid, "360");
            }
            if (fishType.equals("360")) {
                if (ViewChange2 != null) {
                    ViewChange2.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            } else {
                if (fishType.equals("180")) {
                    if (ViewChange3 != null) {
                        ViewChange3.setVisibility(visible ? View.VISIBLE : View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Resets the 720 mode icons to their unselected images and hides those four, so the caller can
     * show only the one for the new mode.
     */
    private void clearEt720() {
        ivBall.setImageResource(R.drawable.cruise);
        ivWide.setImageResource(R.drawable.wide);
        ivVr.setImageResource(R.drawable.vrmode);
        ivAsteroid.setImageResource(R.drawable.asteroid);
        ivWide.setVisibility(View.GONE);
        ivBall.setVisibility(View.GONE);
        ivAsteroid.setVisibility(View.GONE);
        ivFishEye.setVisibility(View.GONE);
    }

    /**
     * The 180 renderer gets no explicit render mode here; play() sends mode 180 once playback
     * starts.
     */
    private void setFish180() {

        renderer = new JaldeZo180RenderMgr();
        mode = 180;
        ViewChange3.setVisibility(View.VISIBLE);
    }

    /**
     * The 360 renderer starts in mode 360 with automatic cruising off.
     */
    private void setFish360() {

        mode = 360;
        ViewChange2.setVisibility(View.VISIBLE);
        renderer = new JaldeZo360RenderMgr();
        renderer.setRenderMode(360);
        renderer.setAutoCruise(false);
    }

    /**
     * Sets up the 720 renderer and its bar. The mode icons share the activity's onClick, which
     * cycles shapes through NextMode.
     */
    private void setFish720() {

        if (isV7) {
            ivFishEye.setVisibility(View.GONE);
            ivVr.setVisibility(View.GONE);
        }
        renderer = new JaldeZo720RenderMgr();
        mode = 720;
        ivAsteroid.setVisibility(View.GONE);
        ivWide.setVisibility(View.GONE);
        ivFishEye.setVisibility(View.GONE);
        ivVr.setVisibility(View.GONE);
        ViewChange4.setVisibility(View.VISIBLE);
        ivAsteroid.setOnClickListener(this);
        ivFishEye.setOnClickListener(this);
        ivVr.setOnClickListener(this);
        ivBall.setOnClickListener(this);
    }

    private void clear360() {
        ivCruise.setImageResource(R.drawable.cruise);
        ivPanorama.setImageResource(R.drawable.panorama);
        ivCylinde.setImageResource(R.drawable.pillar);
        ivRectangle.setImageResource(R.drawable.rectangle);
    }

    /**
     * ClickFinshEyeMode, ClickNormalMode and ClickPlantMode only switch the icons and the mode
     * value; the renderer has already changed shape in nextModelShape.
     */
    private void ClickFinshEyeMode() {
        if (mode == 722)
            return;
        mode = 722;
        clearEt720();
        ivFishEye.setVisibility(View.VISIBLE);
    }

    private void ClickNormalMode() {
        if (mode == 720)
            return;
        mode = 720;
        clearEt720();
        ivBall.setVisibility(View.VISIBLE);
    }

    private void ClickPlantMode() {
        if (mode == 723)
            return;
        mode = 723;
        clearEt720();
        ivAsteroid.setVisibility(View.VISIBLE);
    }


    /**
     * Asks the 720 renderer for its next shape and mirrors it in the icons. A null renderer does
     * nothing, and a mode of 725 returns to 720 and rebuilds the GL surface instead. A shape code
     * other than 720, 722 or 723 leaves the mode and icons unchanged.
     */
    private void NextMode() {

        if (renderer == null) {
            return;
        }
        if (mode == 725) {
            mode = 720;
            clearEt720();
            ivBall.setVisibility(View.VISIBLE);
            initOpenGL();
            return;
        }
        // Only the 720 renderer has nextModelShape. Callers must ensure renderer is a
        // JaldeZo720RenderMgr.
        int nextMode = ((JaldeZo720RenderMgr) renderer).nextModelShape();

        if (nextMode == 720) {
            ClickNormalMode();
        } else if (nextMode == 722) {
            ClickFinshEyeMode();
        } else if (nextMode == 723) {
            ClickPlantMode();
        }
        ivVr.setImageResource(R.drawable.vrmode);
    }


    /**
     * queueEvent runs the call on the GL thread, where the renderer's state is used while drawing.
     */
    private void doubleClick() {
        glSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                renderer.handleDoubleClick();
            }
        });
    }


    /**
     * mDensity stays 1, so the REC label's margins are raw pixels: top 2 * 1 * 5 = 10 and right
     * 10.
     */
    private float mDensity = 1;
    private TextView mTxtRec;
    private int RIGHT_MARGIN = 10;
    private int TOP_MARGIN = 2;

    /**
     * Adds a red REC label at the top right of the video area, hidden until recording is switched
     * on.
     */
    private void addRecordStatus() {
        String strRec = "REC";
        RelativeLayout.LayoutParams statelayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        statelayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        statelayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        statelayoutParams.topMargin = (int) (TOP_MARGIN * mDensity * 5);
        statelayoutParams.rightMargin = (int) (RIGHT_MARGIN * mDensity);
        mTxtRec = new TextView(this);
        mTxtRec.setTextSize(14.0f);
        mTxtRec.setTextColor(getResources().getColor(R.color.RED));
        mTxtRec.setText(strRec);
        layout_2.addView(mTxtRec, statelayoutParams);
        updateRecStatus(false);
    }

    /**
     * Needs mTxtRec, so it may only run after addRecordStatus. Bringing the label to the front
     * keeps it above a video view added later.
     */
    public void updateRecStatus(boolean bState) {
        mTxtRec.setVisibility(bState ? View.VISIBLE : View.GONE);
        if (bState) {
            mTxtRec.bringToFront();
        }
    }

    // check whether two events form a double click
    private boolean checkDoubleClick(MotionEvent ev1, MotionEvent ev2) {
        // Two events count as a double click when they are at most 250 ms apart and within
        // sqrt(5000), about 70.7 px, of each other. A move of 50 by 40 gives 2500 + 1600 = 4100 <
        // 5000 and passes.
        long gestureTime = ev2.getEventTime() - ev1.getEventTime();
        if (gestureTime > 250L)
            return false;

        int deltaX = (int) ev2.getX() - (int) ev1.getX();
        int deltaY = (int) ev2.getY() - (int) ev1.getY();

        int slop = 5000;
        int distanceSquared = deltaX * deltaX + deltaY * deltaY;
        return distanceSquared < slop;
    }

    // return the distance between two point
    private float spacing(MotionEvent event) {
        // Distance between the first two pointers. Callers use it only after ACTION_POINTER_DOWN,
        // when a second pointer exists.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private int sp2px(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    /**
     * Plays the first entry of the day after 500 ms, unless playback is already set up (isdateinit
     * with a live surface or a playing window). isdateinit is set before the delay, so repeated
     * taps queue only one play. The spinner is shown either way.
     */
    private void playfristfile() {
        progressBar.setVisibility(View.VISIBLE);
        ivplay.setVisibility(View.GONE);
        if (mVideoFiles != null) {
            final TVideoFile mVideoFile = mVideoFiles.get(0);
            if (IsYuyan) {
                if (!isdateinit || glSurfaceView == null) {
                    if (mVideoFile != null) {
                        isdateinit = true;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                handler.removeMessages(handler.FRESH_TIME);
                                if (mVideoFile != null)
                                    sendPlayMsgToHandler(mVideoFile.getFileName());
                            }
                        }, 500);
                    }
                }
            } else {
                if (!isdateinit || vwin == null || !vwin.isPlaying()) {
                    if (mVideoFile != null) {
                        isdateinit = true;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                handler.removeMessages(handler.FRESH_TIME);
                                if (mVideoFile != null)
                                    sendPlayMsgToHandler(mVideoFile.getFileName());
                            }
                        }, 500);
                    }
                }
            }

        }
    }

    /**
     * timer3 drives the zoom animation in starTimer3; onDestroy cancels it.
     */
    private Timer timer3;
    /**
     * Finger distance at the start of a pinch; ACTION_MOVE compares against it to decide between
     * zooming in and out.
     */
    private double lastDisBetweenFingers;

    /**
     * Animates the timeline zoom from mScalePanel.nowSize to nowSize in steps of 0.1 every 20 ms
     * on a Timer thread, so going from 1 to 4 takes about 30 steps, or 600 ms. The last step
     * overshoots slightly, and setScaleUnit(nowSize) snaps it to the target. isRun blocks further
     * gestures meanwhile.
     */
    private void starTimer3() {
        // A fresh Timer replaces a cancelled one because a cancelled java.util.Timer cannot
        // schedule new tasks.
        if (timer3 == null) {
            timer3 = new Timer();
        } else {
            timer3.cancel();
            timer3 = new Timer();
        }
        isAdd = false;
        if (mScalePanel != null) {
            mScalePanel.isRun = true;
            isRun = true;
            if (nowSize > mScalePanel.nowSize) {
                isAdd = true;
            }
        }

        size = mScalePanel.nowSize;
        handler.removeMessages(handler.MOVE_CANCLE);
        handler.sendEmptyMessageDelayed(handler.MOVE_CANCLE, 2000);
        timer3.schedule(new TimerTask() {

            @Override
            public void run() {
                if (mScalePanel != null) {
                    if (isAdd) {
                        size = size + 0.1f;
                        mScalePanel.setScaleUnit(size);
                        if (size >= nowSize) {
                            mScalePanel.setScaleUnit(nowSize);
                            timer3.cancel();
                            isRun = false;
                            mScalePanel.isRun = false;
                            mScalePanel.isChangeFromInSide = false;
                            handler.sendEmptyMessage(handler.TOUCH_CANCLE);
                        }
                    } else {
                        size = size - 0.1f;
                        mScalePanel.setScaleUnit(size);
                        if (size <= nowSize) {
                            mScalePanel.setScaleUnit(nowSize);
                            timer3.cancel();
                            isRun = false;
                            mScalePanel.isRun = false;
                            mScalePanel.isChangeFromInSide = false;
                            handler.sendEmptyMessage(handler.TOUCH_CANCLE);
                        }
                    }
                } else {
                    // With the panel gone, as after onDestroy, the task cancels itself.
                    timer3.cancel();
                    isRun = false;
                    if (mScalePanel != null) {
                        mScalePanel.isRun = false;
                    }
                }
            }
        }, 0, 20);
    }

    private long lastClickTime, lastseachtime;

    /**
     * Binds the timeline. It sets up touch handling for zoom and seek-gesture state and a value
     * listener that plays or seeks when a drag ends. The initial position is yesterday at
     * 00:00:00.
     */
    private void initTimeScaleTable() {

        mScalePanel = (ScalePanel) findViewById(R.id.scalepanel);
        mScalePanel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Two taps within 200 ms toggle the zoom between 1 and 4. The second tap
                    // resets lastClickTime, so a third quick tap starts a new pair. Every down
                    // marks a new gesture: isTouching is set, the seek count and isSeeking are
                    // cleared, and any pending TOUCH_CANCLE is removed.
                    case MotionEvent.ACTION_DOWN: {
                        if (event.getPointerCount() == 2) {
                            float xmove1 = Math.abs(event.getX(0) - event.getX(1));
                            float ymove1 = Math.abs(event.getY(0) - event.getY(1));
                            lastDisBetweenFingers = Math.sqrt(xmove1 * xmove1 + ymove1 * ymove1);
                        }
                        handler.removeMessages(handler.TOUCH_CANCLE);
                        isSeeking = false;
                        isTouching = true;
                        count = 0;
                        if ((System.currentTimeMillis() - lastClickTime) < 200) {// 双击
                            lastClickTime = 0;
                            if (isRun) return false;
                            nowSize = nowSize == 1 ? 4 : 1;
                            if (!isRun && mScalePanel != null) {
                                if (mScalePanel.nowSize != nowSize) {
                                    starTimer3();
                                }
                            }
                            break;
                        } else {
                            lastClickTime = System.currentTimeMillis();
                        }
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        if (isRun) {
                            return false;
                        }
                        // Spreading two fingers zooms to 4 and pinching zooms to 1.
                        // lastDisBetweenFingers is not updated during the move, so the decision
                        // compares against the distance at pointer down.
                        if (event.getPointerCount() == 2) {// 缩放
                            float xmove1 = Math.abs(event.getX(0) - event.getX(1));
                            float ymove1 = Math.abs(event.getY(0) - event.getY(1));
                            double disBetweenFingers = Math.sqrt(xmove1 * xmove1 + ymove1 * ymove1);
                            if (disBetweenFingers > lastDisBetweenFingers) {
                                switch (nowSize) {
                                    case 1: {
                                        nowSize = 4;
                                        break;
                                    }
                                    case 4: {
                                        nowSize = 4;
                                        break;
                                    }
                                }
                            } else {
                                switch (nowSize) {
                                    case 1: {
                                        nowSize = 1;
                                        break;
                                    }
                                    case 4: {
                                        nowSize = 1;
                                        break;
                                    }
                                }
                            }
                            if (!isRun && mScalePanel != null) {
                                if (mScalePanel.nowSize != nowSize) {
                                    starTimer3();
                                }
                            }
                        }
                        isTouching = true;
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        handler.removeMessages(handler.TOUCH_CANCLE);
                        handler.sendEmptyMessageDelayed(handler.TOUCH_CANCLE, 3000);
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                    // getAction() keeps the pointer index in bits 8-15, so ACTION_POINTER_DOWN +
                    // 256 is the second pointer going down. Both forms record the starting
                    // distance.
                    case (MotionEvent.ACTION_POINTER_DOWN + 256): {
                        ULog.d("dispatch", "dispatch onTouchEvent  ACTION_POINTER_DOWN video");
                        float xmove1 = Math.abs(event.getX(0) - event.getX(1));
                        float ymove1 = Math.abs(event.getY(0) - event.getY(1));
                        lastDisBetweenFingers = Math.sqrt(xmove1 * xmove1 + ymove1 * ymove1);
                        break;
                    }
                }
                // Returning false leaves the event to ScalePanel's own touch handling, which does
                // the dragging.
                return false;
            }
        });
        mScalePanel.setValueChangeListener(new ScalePanel.OnPannelValueChangeListener() {

            // The delayed Runnables read this field when they run, so a later onValueChangeEnd
            // that picks another file changes what they play.
            public TVideoFile mVideoFile;

            @Override
            public void onValueChange(float nScaleUnit) {

            }

            @Override
            public void onValueChangeAndGetFileName(String filename) {
            }

            // Called when a drag ends on a time. The loop skips files that lie wholly before that
            // time and acts on the first file that contains it or starts after it. Every path
            // through the body returns, so only that one file is handled. With files 01:00-01:10
            // and 02:00-02:30, a drop at 01:30 picks the second file, and a drop after 02:30 does
            // nothing.
            @Override
            public void onValueChangeEnd(Calendar mCalendar) {
                long time = mCalendar.getTimeInMillis();
                mVideoFile = null;
                if (mVideoFiles != null) {
                    for (TVideoFile file : mVideoFiles
                            ) {
                        if (file.getStartTimeInMills() <= time && time <= file.getEndTimeTnMills()) {
                            mVideoFile = file;
                        } else if (time >= file.getStartTimeInMills()) {
                            continue;
                        } else {
                            mVideoFile = file;
                        }
                        // If playback is not set up yet, the chosen file is played after 500 ms
                        // from its own start instead of being seeked to.
                        if (IsYuyan) {
                            if (!isdateinit || glSurfaceView == null) {
                                if (mVideoFile != null) {
                                    isdateinit = true;
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            handler.removeMessages(handler.FRESH_TIME);
                                            if (mVideoFile != null)
                                                sendPlayMsgToHandler(mVideoFile.getFileName());
                                        }
                                    }, 500);
                                    return;
                                }
                            }
                        } else {
                            if (!isdateinit || vwin == null || !vwin.isPlaying()) {
                                if (mVideoFile != null) {
                                    isdateinit = true;
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            handler.removeMessages(handler.FRESH_TIME);
                                            if (mVideoFile != null)
                                                sendPlayMsgToHandler(mVideoFile.getFileName());
                                        }
                                    }, 500);
                                    return;
                                }
                            }
                        }
                        ULog.i("GlnkCloudRecordPlayNewActivity", "seekto_isTouching:" + isTouching + "isSeeking:" + isSeeking);
                        // Seeks are skipped for record type "04", for changes not made by a finger
                        // (isTouching false), while a seek is in flight, and when there is no
                        // source. && binds tighter than ||, so the record-type test forms one
                        // term.
                        if (mScalePanel.getCurrentFile() != null && mScalePanel.getCurrentFile().getRecordType() != null && mScalePanel.getCurrentFile().getRecordType().equals("04")
                                || !isTouching || isSeeking || mAliOSSDataSource == null) {
                            return;
                        }
                        count++;
                        ULog.i("AliCloudFileSource", "count" + count);
                        // Only the first value change of a gesture seeks; TouchCancel resets count
                        // 3 seconds after the finger lifts.
                        if (count > 1) return;

                        isSeeking = true;
                        // The seek target is the time of day where the drag ended, not the chosen
                        // file's start.
                        final int HOUR = mCalendar.get(Calendar.HOUR_OF_DAY);
                        final int MINUTE = mCalendar.get(Calendar.MINUTE);
                        final int SECOND = mCalendar.get(Calendar.SECOND);
                        // With listening on, tracking is stopped, the seek runs 500 ms later and
                        // tracking restarts at 1000 ms. A seek also stops any recording and clears
                        // the record icon.
                        if (volume) {
                            if (mAliOSSDataSource == null) return;
                            if (isNewSearch) {
                                ((AliOSSDataSource3) mAliOSSDataSource).stopTracking();
                            } else {
                                ((AliOSSDataSource) mAliOSSDataSource).stopTracking();
                            }
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ULog.i("GlnkCloudRecordPlayNewActivity", "seekto_Hour:" + HOUR + "MINUTE:" + MINUTE + "SECOND:" + SECOND);
                                    if (!isDestroyed()) {
                                        if (mAliOSSDataSource != null) {
                                            if (isNewSearch) {
                                                ((AliOSSDataSource3) mAliOSSDataSource).seekTo(HOUR, MINUTE, SECOND);
                                                fourIconView.setRecordSelected(false);
                                                recording = false;
                                                ((AliOSSDataSource3) mAliOSSDataSource).stopRecordVideo();
                                            } else {
                                                ((AliOSSDataSource) mAliOSSDataSource).seekTo(HOUR, MINUTE, SECOND);
                                                fourIconView.setRecordSelected(false);
                                                recording = false;
                                                ((AliOSSDataSource) mAliOSSDataSource).stopRecordVideo();
                                            }
                                        }
                                    }
                                }
                            }, 500);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mAliOSSDataSource != null) {
                                        if (isNewSearch) {
                                            ((AliOSSDataSource3) mAliOSSDataSource).startTracking();
                                        } else {
                                            ((AliOSSDataSource) mAliOSSDataSource).startTracking();
                                        }
                                        fourIconView.setListenSelected(true);
                                    }
                                }
                            }, 1000);
                        } else {
                            ULog.i("GlnkCloudRecordPlayNewActivity", "seekto_Hour:" + HOUR + "MINUTE:" + MINUTE + "SECOND:" + SECOND);
                            if (isNewSearch) {
                                ((AliOSSDataSource3) mAliOSSDataSource).seekTo(HOUR, MINUTE, SECOND);
                                recording = false;
                                ((AliOSSDataSource3) mAliOSSDataSource).stopRecordVideo();
                            } else {
                                ((AliOSSDataSource) mAliOSSDataSource).seekTo(HOUR, MINUTE, SECOND);
                                recording = false;
                                ((AliOSSDataSource) mAliOSSDataSource).stopRecordVideo();
                            }
                            fourIconView.setRecordSelected(recording);
                        }
                        return;
                    }
                }
            }
        });

        // The initial cursor is at 00:00:00 yesterday, the same position newSearchFile uses when
        // the chosen day is today.
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.DAY_OF_MONTH, instance.get(Calendar.DAY_OF_MONTH) - 1);
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        mScalePanel.setCalendar(instance.getTimeInMillis());


    }

    /**
     * Ends a timeline gesture, so the next finger-driven change may seek again.
     */
    private void TouchCancel() {
        isTouching = false;
        isSeeking = false;
        count = 0;
    }

    /**
     * Shows the spinner and stops a playing window at once. The actual play happens in VOD_PLAY,
     * so it runs after the handler work already queued.
     */
    private void sendPlayMsgToHandler(String fileName) {
        progressBar.setVisibility(View.VISIBLE);
        noVideoShow.setVisibility(View.GONE);
        progressBar.bringToFront();
        ivplay.setVisibility(View.GONE);
        if (vwin != null && vwin.isPlaying()) {
            vwin.stop();
        }
        Message msg = handler.obtainMessage(handler.VOD_PLAY, fileName);
        handler.sendMessage(msg);
    }

    /**
     * When the activity handles configuration changes itself, rotation is applied here without
     * rebuilding the screen.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        changeLayout(newConfig);
    }

    /**
     * orientationMode 1 means landscape and 2 means portrait. initVideoWindowLayout reads it
     * through LAYOUT_INIT to size the video and toggle full screen. The title bar is hidden in
     * landscape.
     */
    private void changeLayout(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientationMode = 1;
            titlebar.setVisibility(View.GONE);
            if (isV7) {
                ViewChange4.setVisibility(View.VISIBLE);
                ivVr.setVisibility(View.GONE);
            }

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            orientationMode = 2;
            titlebar.setVisibility(View.VISIBLE);
            if (isV7) {
                ivVr.setVisibility(View.GONE);
                ViewChange4.setVisibility(View.VISIBLE);
            }
        }

        handler.sendEmptyMessage(handler.LAYOUT_INIT);
        relocateTimeScale(newConfig.orientation);
    }

    /**
     * Pins the timeline container to the top in landscape and to the bottom in portrait, where the
     * timeline is also made visible again.
     */
    private void relocateTimeScale(int orientation) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mScalePanel.setVisibility(View.VISIBLE);
        }
        View rela = findViewById(R.id.paintView_rela);
        rela.setLayoutParams(lp);
    }

    /**
     * Starts as landscape until changeLayout runs from initView.
     */
    private int orientationMode = 1;
    private boolean isTouching;
    private String endTime;
    private int choiceDay;
    private boolean isinit;
    /**
     * isSeach stays true until a frame is shown; until then getTimeInPlayer holds the cursor at
     * lastseachtime instead of reading the player.
     */
    private boolean isSeach = true;
    /**
     * isdateinit marks that playback has been requested for the current day. playfristfile and
     * onValueChangeEnd start a new play only while it is false or nothing is playing. It is
     * cleared on a day change or when a source ends.
     */
    private boolean isdateinit;
    boolean haveDate = false;

    /**
     * Stops the player side without releasing mAliOSSDataSource, which stopAliSource does.
     * playerStoping turns a nested call into a no-op. Panoramic mode clears the renderer, releases
     * the GlnkPlayer and removes the GL surface, while plain mode stops and drops the VideoWindow
     * and stops any search.
     */
    private void stop() {
        ULog.v("GlnkCloudRecordPlayNewActivity", "Stop");
        if (playerStoping) {
            return;
        }
        playerStoping = true;
        handler.removeMessages(handler.CLOSE);
        if (IsYuyan) {
            if (renderer != null) {
                renderer.clearBuffer();
            }

            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
            GLSurfaceView old = (GLSurfaceView) layout_2.getTag();
            if (old != null) {
                layout_2.removeView(old);
            }
            glSurfaceView = null;
        } else {
            if (vwin != null) {
                vwin.stop();
                vwin = null;
            }
            stopAliSearch();
        }
        ULog.v("GlnkCloudRecordPlayNewActivity", "Stop");
        handler.removeMessages(handler.FRESH_TIME);
        playerStoping = false;
    }


    boolean volume = false;
    boolean recording = false;
    Bitmap bitmap_capture = null;
    private boolean playerStoping;

    /**
     * Volume keys adjust both the music and the DTMF streams and show the system volume UI for
     * music. The event still goes on to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        final AudioManager audiomanage = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        switch (keyCode) {

            case KeyEvent.KEYCODE_VOLUME_UP:
                audiomanage.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                audiomanage.adjustStreamVolume(AudioManager.STREAM_DTMF,
                        AudioManager.ADJUST_RAISE, 0);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audiomanage.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                audiomanage.adjustStreamVolume(AudioManager.STREAM_DTMF,
                        AudioManager.ADJUST_LOWER, 0);
                break;
            // In landscape, Back only returns to portrait and consumes the key; in portrait it
            // stops playback and finishes.
            case KeyEvent.KEYCODE_BACK: {
                if (orientationMode == 1) {
                    handler.removeMessages(handler.SHOW_SENOR);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    handler.sendEmptyMessageDelayed(handler.SHOW_SENOR, 5000);
                    return true;
                } else {
                    stop();
                    finish();
                }
                break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ULog.w("GlnkCloudRecordPlayNewActivity", "GlnkCloudRecord onPause");
        // Only a surface that got its renderer (and so was added to layout_2) has a GL thread.
        if (glSurfaceView != null && glSurfaceView == layout_2.getTag()) {
            glSurfaceView.onPause();
        }
    }

    /**
     * Clears every queued MyHandler message and runnable first, so none runs against released
     * objects. It then cancels the zoom timer, drops the timeline and the day list, and releases
     * the player, the data source and the template download in that order.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wl != null) {
            wl.release();
        }

        handler.removeCallbacksAndMessages(null);
        if (timer3 != null) {
            timer3.cancel();
        }
        mScalePanel.freshPlayingProgress(false);
        mScalePanel = null;
        if (mVideoFiles != null) {
            mVideoFiles.clear();
            mVideoFiles = null;
        }
        stop();
        stopAliSource();
        stopFile();
    }


    /**
     * Only the attached surface is resumed, as in onPause. Panoramic mode lays the content under a
     * black status bar; setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
     * set and the translucent flags cleared.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (glSurfaceView != null && glSurfaceView == layout_2.getTag()) {
            glSurfaceView.onResume();
        }
        if (IsYuyan) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.BLACK));
        }
    }

    /**
     * Removing any pending FRESH_TIME keeps a single one-second loop, since getTimeInPlayer
     * schedules the next tick itself.
     */
    private void starTimer() {
        handler.removeMessages(handler.FRESH_TIME);
        getTimeInPlayer();
    }

    /**
     * One tick of the cursor loop. While the timeline is touched, nothing moves. Before the first
     * frame, the cursor holds lastseachtime; after it, the player position is read as a time of
     * day on nStartYear, nStartMonth and nStartDay. Plain mode ends the loop when the window has
     * no player or is not playing, until starTimer runs again.
     */
    private void getTimeInPlayer() {
        if (!isTouching) {
            if (isSeach) {
                if (mScalePanel != null && !isDestroyed()) {
                    mScalePanel.setCalendar(lastseachtime);
                }
            } else {
                if (!IsYuyan) {
                    if (vwin != null) {
                        player = vwin.getPlayer();
                        if (vwin.getPlayer() == null || !vwin.isPlaying())
                            return;
                    } else {
                        handler.sendEmptyMessageDelayed(handler.FRESH_TIME, 1000);
                        return;
                    }

                }
                if (player == null) {
                    handler.sendEmptyMessageDelayed(handler.FRESH_TIME, 1000);
                    return;
                }
                // A zero or negative position means no time yet, and the tick is retried in 1
                // second.
                final long currentTimeInMillis = player.getCurrentPosition() > 0 ? player.getCurrentPosition() : 0;
                if (currentTimeInMillis == 0) {
                    handler.sendEmptyMessageDelayed(handler.FRESH_TIME, 1000);
                    return;
                }

                // Example: 3725000 ms gives 3725000 / 3600000 = 1 hour, 62 minutes mod 60 = 2 and
                // 3725 seconds mod 60 = 5, so the cursor goes to 01:02:05.
                long HOUR = currentTimeInMillis / (1000 * 60 * 60);
                long MINUTE = (currentTimeInMillis / (1000 * 60)) % 60;
                long SECOND = (currentTimeInMillis / 1000) % 60;

                Calendar mCalendar = Calendar.getInstance();
                mCalendar.set(Calendar.YEAR, nStartYear);
                mCalendar.set(Calendar.MONTH, nStartMonth);
                mCalendar.set(Calendar.DAY_OF_MONTH, nStartDay);
                mCalendar.set(Calendar.HOUR_OF_DAY, (int) HOUR);
                mCalendar.set(Calendar.MINUTE, (int) MINUTE);
                mCalendar.set(Calendar.SECOND, (int) SECOND);
                ULog.i("GlnkCloudRecordPlayNewActivity", HOUR + ":" + MINUTE + ":" + SECOND);
                long timeInMillis = mCalendar.getTimeInMillis();
                if (IsYuyan) {
                    if (null != tvTime) {
                        tvTime.setText(new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(mCalendar.getTime()));
                        tvTime.bringToFront();
                    }
                }
                if (mScalePanel != null && !isDestroyed()) {
                    mScalePanel.setCalendar(timeInMillis);
                }
            }
        }
        handler.sendEmptyMessageDelayed(handler.FRESH_TIME, 1000);
    }

    /**
     * Builds and starts a data source for fileName, replacing any current one. Period entries and
     * alarm clips use an AliOSSDataSource3 positioned by time of day, and file-list entries use an
     * AliOSSDataSource opened by name. The source then goes to the VideoWindow or, in panoramic
     * mode, to a new GlnkPlayer feeding the GL renderer.
     */
    private void play(String fileName) {
        if (devicegid != null) {
            if (isNewSearch || list.size() >= 1) {
                if (vwin != null) {
                    if (vwin.isPlaying()) {
                        vwin.stop();
                        vwin.release();
                        if (mScalePanel != null) {
                            mScalePanel.freshPlayingProgress(false);
                        }
                    }
                }
                // Released while isNewSearch still matches the old source, since stopAliSource
                // casts according to it.
                stopAliSource();
                if (!IsYuyan) {
                    // play the first file
                    if (vwin == null) {

                        vwin = new VideoWindow(this, 0, layout_2, 2);
                        vwin.setOnVideoSizeChangedListener(this);
                        handler.sendEmptyMessage(handler.LAYOUT_INIT);
                    }
                }


                System.out.println("gid: " + "play(string) " + devicegid + ", fileName: " + fileName);
                // The name is split on "/". For period entries, pathName[0] is read as epoch
                // milliseconds, the form addVideoTimePeriod gives them, and a parse failure leaves
                // mCalendar at now.
                TestSplit.GetResult mGetResult = new TestSplit.GetResult("/", fileName).invoke2();
                String[] pathName = mGetResult.getResult();
                Calendar mCalendar = Calendar.getInstance();
                if (isNewSearch) {
                    try {
                        mCalendar.setTimeInMillis(Long.valueOf(pathName[0]));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The only effect of this check is to clear isNextFile.
                    if ((mScalePanel.getCurrentFile().getRecordType() != null && mScalePanel.getCurrentFile().getRecordType().equals("04")
                            || isNextFile)) {
                        if (isNextFile) {
                            isNextFile = false;
                        }
                    }

                    // The playing day drives getTimeInPlayer's cursor, so it is taken from the
                    // file being opened.
                    nStartYear = mCalendar.get(Calendar.YEAR);
                    nStartMonth = mCalendar.get(Calendar.MONTH);
                    nStartDay = mCalendar.get(Calendar.DAY_OF_MONTH);

                    mAliOSSDataSource = new AliOSSDataSource3();
                    ((AliOSSDataSource3) mAliOSSDataSource).setPlayDate(thedata);
                    ((AliOSSDataSource3) mAliOSSDataSource).setMetaData(mCompany_ID, devicegid, 0, "");
                    // An alarm clip plays only its own interval, from startTime to endtime as set
                    // by setFileAtTime, and its day replaces the one taken from the name.
                    if (null != messageFile) {
                        final int HOUR = startTime.get(Calendar.HOUR_OF_DAY);
                        final int MINUTE = startTime.get(Calendar.MINUTE);
                        final int SECOND = startTime.get(Calendar.SECOND);

                        int endHour = endtime.get(Calendar.HOUR_OF_DAY);
                        int endMinute = endtime.get(Calendar.MINUTE);
                        int endSecond = endtime.get(Calendar.SECOND);

                        nStartYear = startTime.get(Calendar.YEAR);
                        nStartMonth = startTime.get(Calendar.MONTH);
                        nStartDay = startTime.get(Calendar.DAY_OF_MONTH);

                        ((AliOSSDataSource3) mAliOSSDataSource).seekTo(HOUR, MINUTE, SECOND);
                        ((AliOSSDataSource3) mAliOSSDataSource).setPlayInterval(HOUR, MINUTE, SECOND, endHour, endMinute, endSecond);
                    } else {
                        // Other entries seek to their start. The same seek is sent again 500 ms
                        // later to whatever source is current then.
                        final int HOUR = mCalendar.get(Calendar.HOUR_OF_DAY);
                        final int MINUTE = mCalendar.get(Calendar.MINUTE);
                        final int SECOND = mCalendar.get(Calendar.SECOND);
                        ((AliOSSDataSource3) mAliOSSDataSource).seekTo(HOUR, MINUTE, SECOND);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                final int HOUR = mCalendar.get(Calendar.HOUR_OF_DAY);
                                final int MINUTE = mCalendar.get(Calendar.MINUTE);
                                final int SECOND = mCalendar.get(Calendar.SECOND);
                                if (mAliOSSDataSource != null) {
                                    ((AliOSSDataSource3) mAliOSSDataSource).seekTo(HOUR, MINUTE, SECOND);
                                }
                            }
                        }, 500);
                    }
                    ((AliOSSDataSource3) mAliOSSDataSource).setAliOSSDataSourceListener(this);
                } else {
                    // File-list names carry the start as yyyyMMddHHmmss in pathName[1]; a parse
                    // failure leaves the time at now.
                    DateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                    try {
                        mCalendar.setTime(sdf.parse(pathName[1]));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if ((mScalePanel.getCurrentFile().getRecordType() != null && mScalePanel.getCurrentFile().getRecordType().equals("04") || isNextFile)) {
                        if (isNextFile) {
                            isNextFile = false;
                        }
                    }
                    nStartYear = mCalendar.get(Calendar.YEAR);
                    nStartMonth = mCalendar.get(Calendar.MONTH);
                    nStartDay = mCalendar.get(Calendar.DAY_OF_MONTH);
                    mAliOSSDataSource = new AliOSSDataSource();
                    ((AliOSSDataSource) mAliOSSDataSource).setPlayDate(thedata);
                    ((AliOSSDataSource) mAliOSSDataSource).setMetaData(mCompany_ID, devicegid, fileName);
                    final int HOUR = mCalendar.get(Calendar.HOUR_OF_DAY);
                    final int MINUTE = mCalendar.get(Calendar.MINUTE);
                    final int SECOND = mCalendar.get(Calendar.SECOND);
                    ((AliOSSDataSource) mAliOSSDataSource).seekTo(HOUR, MINUTE, SECOND);
                    ((AliOSSDataSource) mAliOSSDataSource).setAliOSSDataSourceListener(this);
                }

                // The invalidate callback fires on the first drawn frame. isSeach turns false so
                // the cursor follows the player, the cover and spinner go away, listening starts
                // and the timer restarts. The callback clears itself, so this runs once per play.
                if (!IsYuyan) {
                    vwin.setDataSource(mAliOSSDataSource);
                    vwin.setViewTouchListener(new WindowTouchListener((VideoWindow[]) null));
                    isinit = true;
                    vwin.setInvalidateCallBack(new VideoWindow.ViewInvalidateImgCallback() {

                        @Override
                        public void imgCallback() {
                            isSeach = false;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    iv_img.setVisibility(View.GONE);
                                    progressBar.setVisibility(View.GONE);
                                    volume = true;
                                    if (isNewSearch) {
                                        ((AliOSSDataSource3) mAliOSSDataSource).startTracking();
                                    } else {
                                        ((AliOSSDataSource) mAliOSSDataSource).startTracking();
                                    }
                                    fourIconView.setListenSelected(true);
                                    starTimer();
                                    updateRecStatus(recording);
                                    if (null != vwin) {
                                        vwin.winSizeReset();
                                    }
                                }
                            });
                            if (vwin != null) {
                                vwin.setInvalidateCallBack(null);
                            }
                            if (isinit) {
                                isinit = false;
                            }
                        }
                    });
                    vwin.start();
                } else {
                    // V7 renderers get the downloaded template path and the gid as its key before
                    // frames arrive.
                    if (isV7) {
                        if (renderer != null) {
                            ((JaldeZo720RenderMgr) renderer).setPanoTemConfigFile(getPanoramaConfigFilePath(false));
                            ((JaldeZo720RenderMgr) renderer).setPanoTemSecretKey(devicegid);
                        }
                    }
                    // A new AViewRenderer is made for each play. Its YUV callback passes each
                    // frame's planes to the panorama renderer, which the GL thread draws.
                    if (avrenderer != null) {
                        avrenderer.release();
                        avrenderer = null;
                    }
                    avrenderer = new AViewRenderer(this, null);
                    avrenderer.setCallBackDataType(1);
                    avrenderer.setValidateYUVCallback(new AViewRenderer.ValidateYUVCallback() {

                        @Override
                        public void yuv_Callback(int yuvWidth, int yuvHeight, byte[] yData, int ySize, byte[] uData, int uSize, byte[] vData, int vSize) {
                            if (renderer != null) {
                                renderer.addBuffer(yuvWidth, yuvHeight, yData, uData, vData);
                            }
                        }
                    });
                    // The previous GlnkPlayer is released before the new one is prepared, given
                    // the source and the display, and started.
                    if (player != null) {
                        player.stop();
                        player.release();
                        player = null;
                    }

                    player = new GlnkPlayer();
                    player.prepare();
                    player.setDataSource(mAliOSSDataSource);
                    player.setDisplay(avrenderer);
                    player.start();

                    ULog.w("GlnkCloudRecordPlayNewActivity", "fish eye 360 connected!");
                    if (renderer != null) {
                        renderer.setRenderMode(mode);
                    }
                    // The GL surface is built only for the first play, 2 seconds later through
                    // DELAY_INIT_GL; initOpenGL then uses the source created above.
                    if (glSurfaceView == null) {
                        handler.sendEmptyMessageDelayed(handler.DELAY_INIT_GL, 2000);
                    }
                    isSeach = false;
                }
                // play() runs on the main thread from VOD_PLAY, so runOnUiThread runs this at
                // once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mScalePanel != null) {
                            mScalePanel.freshPlayingProgress(false);
                        }
                    }
                });
            }
        }
    }

    /**
     * Stops tracking, stops and releases the current source, and clears the field. The cast
     * follows isNewSearch, so callers run this before changing that flag.
     */
    private void stopAliSource() {
        if (null != mAliOSSDataSource) {
            if (isNewSearch) {
                ((AliOSSDataSource3) mAliOSSDataSource).stopTracking();
            } else {
                ((AliOSSDataSource) mAliOSSDataSource).stopTracking();
            }
            mAliOSSDataSource.stop();
            mAliOSSDataSource.release();
            mAliOSSDataSource = null;
        }
    }

    private void stopAliSearch_old() {
        if (null != mAliOSSSearchFile) {
            mAliOSSSearchFile.stopFileListReq();
            mAliOSSSearchFile.release();
            mAliOSSSearchFile = null;
        }
    }

    /**
     * Starts the period search for endTime, which must already be yyyyMMdd since both searchDate
     * and setMetaData use it. It returns false without starting when setMetaData rejects the
     * request. Results flow through SearchAliOSSSourceCB into workHandler.
     */
    public boolean searchCloudByDateFirst() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        try {
            searchDate = Calendar.getInstance();
            searchDate.setTime(sdf.parse(endTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Any earlier period search or file-list search is stopped before the new one is created.
        stopAliSearch();
        nOptType = CloudCommonCode.ALI_CONFIG_TYPE_IFRAME;
        if (!isRecordSearchFirst && !isAlarm) {
            nOptType = CloudCommonCode.ALI_CONFIG_TYPE_ALARM_VIDEO;
        }
        aliOSSConfigSource4 = new AliOSSConfigSource4(new SearchAliOSSSourceCB());
        int setMetaDataRet = aliOSSConfigSource4.setMetaData(devicegid, 0, endTime, nOptType);
        if (setMetaDataRet != 0) {
            return false;
        }
        aliOSSConfigSource4.start();
        return true;

    }

    private void stopAliSearch() {
        if (aliOSSConfigSource4 != null) {
            aliOSSConfigSource4.stop();
            aliOSSConfigSource4 = null;
        }
        stopAliSearch_old();
    }

    /**
     * End of an AliOSSDataSource3 stream. Only reasons -7005 and -7003 are handled. The cover and
     * play button return, playback stops, and the cursor goes back to the alarm start or the
     * search anchor, so the next tap replays from there.
     */
    @Override
    public void onEnds(final AliOSSDataSource3 source, int reason) {
        ULog.i("GlnkCloudRecordPlayNewActivity", "onEnds===" + reason);
        if (reason != -7005 && reason != -7003)
            return;
        iv_img.setVisibility(View.VISIBLE);
        iv_img.bringToFront();
        ivplay.setVisibility(View.VISIBLE);
        ivplay.bringToFront();
        stop();
        if (null != messageFile) {
            long startTimeinMills = messageFile.getStarTime().getTimeInMillis();
            mScalePanel.setCalendar(startTimeinMills);
        } else {
            mScalePanel.setCalendar(lastseachtime);
        }
        isdateinit = false;

    }

    /**
     * Reads the GL framebuffer into a Bitmap on the GL thread. If every pixel of the centre column
     * equals the first pixel, it requests an RGB frame through YUYAN_GET_PIC instead and returns
     * null.
     */
    private Bitmap createBitmapFromGLSurface(int x, int y, int w, int h, GL10 gl) {
        int bitmapBuffer[] = new int[w * h];
        int bitmapSource[] = new int[w * h];
        IntBuffer intBuffer = IntBuffer.wrap(bitmapBuffer);
        intBuffer.position(0);
        try {
            gl.glReadPixels(x, y, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, intBuffer);
            int offset1, offset2;
            int firstPixel = bitmapBuffer[0];
            int center = w / 2;
            boolean ret = true;
            for (int i = 0; i < h; i++) {
                if (bitmapBuffer[center + i * w] != firstPixel) {
                    ret = false;
                    break;
                }
            }
            if (ret) {
                handler.sendEmptyMessage(handler.YUYAN_GET_PIC);
                return null;
            }
            // flip vertically and swap red and blue channels
            for (int i = 0; i < h; i++) {
                // Rows are flipped because glReadPixels starts at the bottom row. Bits 0-7 and
                // 16-23 of each pixel are swapped, so 0xFF112233 becomes 0xFF332211.
                offset1 = i * w;
                offset2 = (h - i - 1) * w;
                for (int j = 0; j < w; j++) {
                    int texturePixel = bitmapBuffer[offset1 + j];
                    int blue = (texturePixel >> 16) & 0xff;
                    int red = (texturePixel << 16) & 0x00ff0000;
                    int pixel = (texturePixel & 0xff00ff00) | red | blue;
                    bitmapSource[offset2 + j] = pixel;
                }
            }

        } catch (GLException e) {
            ULog.i("GlnkCloudRecordPlayNewActivity", "createBitmapFromGLSurface: " + e.getMessage());
            return null;
        }
        return Bitmap.createBitmap(bitmapSource, w, h, Bitmap.Config.ARGB_4444);
    }


    /**
     * Reads the current GL frame on the GL thread, where the EGL context is current, and delivers
     * the result on the UI thread. The result may be null.
     */
    public void captureBitmap(final BitmapReadyCallbacks bitmapReadyCallbacks) {
        if (glSurfaceView == null) return;

        glSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                EGL10 egl = (EGL10) EGLContext.getEGL();
                GL10 gl = (GL10) egl.eglGetCurrentContext().getGL();

                Bitmap snapshotBitmap = createBitmapFromGLSurface(0, 0, glSurfaceView.getWidth(), glSurfaceView.getHeight(), gl);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bitmapReadyCallbacks.onBitmapReady(snapshotBitmap);
                    }
                });
            }
        });
    }

    public static interface BitmapReadyCallbacks {
        void onBitmapReady(Bitmap bitmap);
    }

    /**
     * Collects a file-list response. A 200 result with items sets how many items to expect; once
     * that many have arrived, they are appended to list and VODFILE is posted with list. For a
     * listSize of 3, the third item posts the message. Any other result posts VOD_COUNT_ZERO.
     */
    class MyAliOSSMgrCb extends AliOSSMgrCb {

        int fileCount = 0;
        private ArrayList<String> listSource;

        @Override
        public void onFileListResp(int result, int listSize, String remote) {
            ULog.d("GlnkCloudRecordPlayNewActivity", "onFileListResp = " + result + " listSize = " + listSize);
            if (result == 200 && listSize > 0) {
                fileCount = listSize;
                if (listSource != null) {
                    listSource.clear();
                }
            } else {
                handler.sendEmptyMessage(handler.VOD_COUNT_ZERO);
                Log.i("GlnkCloudRecordPlayNewActivity", "result: " + result + ", msg: " + remote);
            }
        }

        @Override
        public void onFileListItem(String item, int itemIndex) {
            ULog.i("GlnkCloudRecordPlayNewActivity", "onFileListItem = " + item);
            if (listSource == null) {
                listSource = new ArrayList<String>();
            }
            listSource.add(item);
            if (listSource.size() == fileCount) {
                ULog.v("handler", "i am in the onRemoteFileSearchItem handler----------------->");
                list.addAll(listSource);
                Message msg = handler.obtainMessage(handler.VODFILE, fileCount, 0, list);
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Writes the downloaded template to the path from getPanoramaConfigFilePath(true). The stored
     * version is updated only when the download ends with reason 0. Write failures, including
     * those from a stream that never opened, are logged and skipped.
     */
    class MyAliOSSSource extends AliOSSSourceCB {
        private DataOutputStream out;

        @Override
        public void onFileLength(int fileLength) {
            ULog.i("GlnkCloudRecordPlayNewActivity", "onFileLength length===" + fileLength);
            String path = getPanoramaConfigFilePath(true);
            if (!TextUtils.isEmpty(path)) {
                try {
                    out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(path)));
                } catch (FileNotFoundException e) {
                    ULog.i("GlnkCloudRecordPlayNewActivity", e.toString());
                }
            }
        }

        @Override
        public void onFileData(byte[] fileData) {
            super.onFileData(fileData);
            try {
                out.write(fileData);
            } catch (Exception e) {
                ULog.i("GlnkCloudRecordPlayNewActivity", e.toString());
            }
        }

        @Override
        public void onEnds(int reason) {
            super.onEnds(reason);
            ULog.i("GlnkCloudRecordPlayNewActivity", "onEnds result===" + reason);
            if (reason == 0) {
                Constants.setPanoModelVesion(GlnkCloudRecordPlayNewActivity.this, panoModelVesion, devicegid);
            }
            try {
                out.close();
            } catch (Exception e) {
                ULog.i("GlnkCloudRecordPlayNewActivity", e.toString());
            }
        }
    }

    /**
     * Turns one "HH:mm:ss-HH:mm:ss" period into a TVideoFile on searchDate and stores it with
     * TestSplit.addDevice under the gid and endTime. For "08:15:00-08:20:30", the name is "<start
     * ms>/<end ms>", with both times on the search day.
     */
    private void addVideoTimePeriod(String sdata) {
        if (sdata == null) {
            ULog.i("GlnkCloudRecordPlayNewActivity", "addVideoTime sdata is null");
            return;
        }

        // Strings with the wrong number of parts are logged and dropped. Numbers that do not parse
        // make Integer.parseInt throw NumberFormatException.
        String arrData1[] = sdata.split("-");
        if (arrData1.length != 2) {
            ULog.i("GlnkCloudRecordPlayNewActivity", "arrData1 length is err");
            return;
        }
        String arrTimeData2[] = arrData1[0].split(":");
        if (arrTimeData2.length != 3) {
            ULog.i("GlnkCloudRecordPlayNewActivity", "arrTimeData2 length is err = " + arrTimeData2.length);
            return;
        }
        String arrTimeData3[] = arrData1[1].split(":");
        if (arrTimeData3.length != 3) {
            ULog.i("GlnkCloudRecordPlayNewActivity", "arrTimeData3 length is err = " + arrTimeData3.length);
            return;
        }
        int nStartHour = Integer.parseInt(arrTimeData2[0]);
        int nStartMinute = Integer.parseInt(arrTimeData2[1]);
        int nStartSecond = Integer.parseInt(arrTimeData2[2]);

        int nEndHour = Integer.parseInt(arrTimeData3[0]);
        int nEndMinute = Integer.parseInt(arrTimeData3[1]);
        int nEndSecond = Integer.parseInt(arrTimeData3[2]);

        // Record type "1" goes to alarm searches and alarm-video results, and "0" to results of
        // the ALI_CONFIG_TYPE_IFRAME search when isAlarm is false.
        TVideoFile file = new TVideoFile();
        if (isAlarm) {
            file.setRecordType("1");
        } else {
            if (nOptType == CloudCommonCode.ALI_CONFIG_TYPE_IFRAME) {
                file.setRecordType("0");
            } else {
                file.setRecordType("1");
            }
        }
        Calendar cs = Calendar.getInstance();
        Calendar ce = Calendar.getInstance();

        // searchDate was parsed from yyyyMMdd, so its milliseconds are 0 and the period bounds
        // fall on whole seconds.
        cs.setTimeInMillis(searchDate.getTimeInMillis());
        ce.setTimeInMillis(searchDate.getTimeInMillis());

        cs.set(Calendar.HOUR_OF_DAY, nStartHour);
        cs.set(Calendar.MINUTE, nStartMinute);
        cs.set(Calendar.SECOND, nStartSecond);

        ce.set(Calendar.HOUR_OF_DAY, nEndHour);
        ce.set(Calendar.MINUTE, nEndMinute);
        ce.set(Calendar.SECOND, nEndSecond);

        file.setFileName(cs.getTimeInMillis() + "/" + ce.getTimeInMillis());
        file.setStartTimeInMills(cs.getTimeInMillis());
        file.setEndTimeTnMills(ce.getTimeInMillis());
        TestSplit.addDevice(file, devicegid, endTime);

    }

    /**
     * Sizes layout_2 from the screen. Landscape uses the full height. Portrait uses 6/10 of the
     * height for panoramic playback and 3/7 otherwise, or the device's aspect ratio when it is
     * known, capped at 0.6 of the screen height.
     */
    private void initVideoWindowLayout() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        if (orientationMode == 1) { // landscape
            // when the video window is on full screen (landscape mode) , hide the top and bottom status bar
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

        }
        if (orientationMode == 2) { // portrait
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        if (orientationMode == 2) {// 竖屏
            if (IsYuyan) {
                rect.bottom = screenHeight * 6 / 10;
            } else {
                rect.bottom = screenHeight * 3 / 7;
                if (funtionforDeviceno != null) {
                    // A value of -1 for either dimension keeps 3/7. Example: a 1080x2340 screen
                    // and a 1920x1080 device give funratio 0.5625 and screenratio 1404 / 1080 =
                    // 1.3, so the height is 1080 * 0.5625 = 607 px.
                    if (funtionforDeviceno.getScreenWidth() != -1 && funtionforDeviceno.getScreenHeight() != -1) {

                        float temproW = screenHeight * 0.6f;
                        float maxminW = screenWidth * 1.0f;
                        float screenratio = temproW / maxminW;
                        float funratio = (funtionforDeviceno.getScreenHeight() * 1.0f) / (funtionforDeviceno.getScreenWidth());
                        float maxminratio = Math.min(funratio, screenratio);
                        rect.bottom = (int) (screenWidth * maxminratio);
                    }
                }
            }
        } else {//横屏
            rect.bottom = screenHeight;
        }
        rect.left = 0;
        rect.top = 0;
        rect.right = screenWidth;
        // Plain playback resizes the window. Panoramic playback moves its mode bars to the bottom
        // in portrait and centres them in landscape.
        if (!IsYuyan) {
            if (null != vwin) {
                vwin.setLayoutParams(rect, 0);
            }
        } else {
            RelativeLayout.LayoutParams Params2 = (RelativeLayout.LayoutParams) ViewChange2.getLayoutParams();
            RelativeLayout.LayoutParams ParamsY3 = (RelativeLayout.LayoutParams) ViewChange3.getLayoutParams();
            RelativeLayout.LayoutParams ParamsY4 = (RelativeLayout.LayoutParams) ViewChange4.getLayoutParams();
            if (orientationMode == 2) {
                SetParamsEnd(Params2, ViewChange2);
                SetParamsEnd(ParamsY3, ViewChange3);
                SetParamsEnd(ParamsY4, ViewChange4);
            } else {
                SetParamseHorzontal(Params2, ViewChange2);
                SetParamseHorzontal(ParamsY3, ViewChange3);
                SetParamseHorzontal(ParamsY4, ViewChange4);
            }
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout_2.getLayoutParams();
        params.leftMargin = rect.left;
        params.topMargin = rect.top;
        params.width = rect.right;
        params.height = rect.bottom;
        if (null != layout_2) {
            layout_2.setLayoutParams(params);
        }
    }

    private void SetParamseHorzontal(RelativeLayout.LayoutParams param, View view) {
        param.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        view.setLayoutParams(param);
    }

    private void SetParamsEnd(RelativeLayout.LayoutParams param, View view) {
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        param.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        view.setLayoutParams(param);
    }

    /**
     * Replaces the day list with the alarm clip alone and stores startTime and endtime, which
     * play() uses to limit playback to that interval.
     */
    private void setFileAtTime() {
        mVideoFiles = new ArrayList<TVideoFile>();
        TVideoFile file = new TVideoFile();
        file.setFileName(messageFile.getFile());
        file.setRecordType("1");
        startTime = messageFile.getStarTime();
        endtime = messageFile.getEndTime();
        file.setStartTimeInMills(messageFile.getStarTime().getTimeInMillis());
        file.setEndTimeTnMills(messageFile.getEndTime().getTimeInMillis());
        mVideoFiles.add(file);
    }

    /**
     * Most callbacks from here on are empty bodies required by the implemented interfaces, so
     * these events do not change the screen.
     */
    @Override
    public void onAppVideoFrameRate(int frameRate) {

    }

    @Override
    public void onVideoFrameRate(int frameRate) {

    }

    @Override
    public void onDataRate(int dataRate) {

    }

    @Override
    public void onConnecting() {

    }

    @Override
    public void onPermision(int status) {

    }

    @Override
    public void onDisconnected(int error) {

    }

    @Override
    public void onConnected(int connectionId, String forwardIp, int forwardPort) {

    }

    @Override
    public void onGetFwdAddr(int connectId, String forwardIp, int forwardPort) {

    }

    @Override
    public void onReConnecting() {

    }

    @Override
    public void onAudioData(byte[] data, int len) {

    }

    @Override
    public void onVideoData(byte[] data, int width, int height, boolean isIframe) {

    }

    @Override
    public void onModeChanged(int videoWidth, String ip, int port) {

    }

    @Override
    public void onEndOfFileCtrl(int result) {

    }

    @Override
    public void onRemoteFileEOF() {

    }

    @Override
    public void onRemoteFileCtrlResp2(int op, int result) {

    }

    @Override
    public void onRemoteFileResp(int result, int fileCount, int fileSize) {

    }

    @Override
    public void onLocalFileOpenResp(int nResult, int nFileHand) {
    }

    public void onLocalFileOpenResp(int nFileHand) {
    }

    @Override
    public void onLocalFileEOF() {

    }

    @Override
    public void onLocalFilePlayingStamp(int nSecond) {

    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {

    }

    @Override
    public void onIOCtrl(int subCmd, byte[] data) {

    }

    public void onRecvDevRecVersion(int mainVersion, int subVersion) {

    }

    @Override
    public void onOpenVideoProcess(int process) {

    }

    @Override
    public void onIOCtrlByManu(byte[] data) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onAuthorized(int connectionId) {

    }

    @Override
    public void onJsonDataRsp(byte[] value) {

    }

    @Override
    public void onTalkingResp(int result) {

    }

    /**
     * Panoramic mode only; all mode buttons share onClick.
     */
    protected void initListener() {
        if (IsYuyan) {
            ivCruise.setOnClickListener(this);
            ivPanorama.setOnClickListener(this);
            ivRectangle.setOnClickListener(this);
            ivCylinde.setOnClickListener(this);
            ivCruise2.setOnClickListener(this);
            ivBall.setOnClickListener(this);
            ivAsteroid.setOnClickListener(this);
            ivFishEye.setOnClickListener(this);
            ivVr.setOnClickListener(this);
        }
    }

    /**
     * The 360 renderer buttons each act only when the mode changes: they reset the icons and
     * highlight the chosen one before telling the renderer. The 720 buttons all advance the shape
     * through NextMode. txt_reorder opens WebPayActivity for this gid.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_cruise) {
            if (mode != 360) {
                mode = 360;
                clear360();
                ivCruise.setImageResource(R.drawable.cruise_preese);
                renderer.setRenderMode(360);
            }
        } else if (id == R.id.img_panorama) {
            if (mode != 1440) {
                mode = 1440;
                clear360();
                ivPanorama.setImageResource(R.drawable.panorama_preese);
                renderer.setRenderMode(1440);
            }
        } else if (id == R.id.img_rectangle) {
            if (mode != 490) {
                mode = 490;
                clear360();
                ivRectangle.setImageResource(R.drawable.rectangle_presse);
                renderer.setRenderMode(490);
            }
        } else if (id == R.id.img_cylinde) {
            if (mode != 240) {
                mode = 240;
                clear360();
                ivCylinde.setImageResource(R.drawable.pillar_preese);
                renderer.setRenderMode(240);
            }
        } else if (id == R.id.img_cruise2) {
        } else if (id == R.id.img_finsheye) {
            NextMode();
        } else if (id == R.id.img_ball) {
            NextMode();
        } else if (id == R.id.img_vr) {
        } else if (id == R.id.img_asteroid) {
            NextMode();
        } else if (id == R.id.txt_reorder) {
            Intent intent = new Intent(this, WebPayActivity.class);
            intent.putExtra("gid", devicegid);
            startActivity(intent);
        }

    }

    /**
     * Any scroll state change hides datepicker 2 seconds later. The Handler binds to the calling
     * thread's looper.
     */
    @Override
    public void onScrollStateChange(NumberPicker view, int scrollState) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                datepicker.setVisibility(View.GONE);
            }
        }, 2000);

    }

    /**
     * Pads single digits for NumberPicker labels: 7 gives "07" and 12 stays "12".
     */
    @Override
    public String format(int value) {
        String tmpStr = String.valueOf(value);
        if (value < 10) {
            tmpStr = "0" + tmpStr;
        }
        return tmpStr;
    }

    /**
     * End of an AliOSSDataSource stream. It is ignored while the timeline is touched and for any
     * reason other than -4003. Otherwise the play button returns, the cursor goes back to the
     * first entry and isdateinit is cleared, so the next tap replays. The cover image is shown
     * again only when the day came from an Intent path list.
     */
    @Override
    public void onEnds(AliOSSDataSource source, int reason) {
        ULog.i("GlnkCloudRecordPlayNewActivity", "onEnds===" + reason);
        if (isTouching || reason != -4003)
            return;
        if (null == files) {
            ivplay.setVisibility(View.VISIBLE);
            ivplay.bringToFront();
            long startTimeinMills = mVideoFiles.get(0).getStartTimeInMills();
            mScalePanel.setCalendar(startTimeinMills);
            isdateinit = false;
        } else {
            iv_img.setVisibility(View.VISIBLE);
            iv_img.bringToFront();
            ivplay.setVisibility(View.VISIBLE);
            ivplay.bringToFront();
            long startTimeinMills = mVideoFiles.get(0).getStartTimeInMills();
            mScalePanel.setCalendar(startTimeinMills);
            isdateinit = false;

        }

    }

    /**
     * Fills the plan panel from the local CloudRecordDevice table. A null result from findAll
     * leaves the panel as laid out; otherwise the first record for this gid is shown. The database
     * is closed in every case.
     */
    private void initCloudComboInfo() {
        findViewById(R.id.txt_reorder).setOnClickListener(this);
        cloud_combo_info = findViewById(R.id.id_combo_info);
        DbUtils dbUtils = DbUtils.create(getApplicationContext());
        try {
            ArrayList<CloudRecordDevice> cloudDevices = (ArrayList<CloudRecordDevice>) dbUtils.findAll(CloudRecordDevice.class);
            if (null == cloudDevices) return;

            CloudRecordDevice firstDevice = dbUtils.findFirst(Selector.from(CloudRecordDevice.class).where("devno", "=", devicegid));
            freshCloudRecordInfos(firstDevice);
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            dbUtils.close();
        }
    }

    /**
     * A missing record hides the panel. Dates are converted from GMT+8 to device time.
     */
    private void freshCloudRecordInfos(CloudRecordDevice cloudDevice) {
        if (null == cloudDevice) {
            findViewById(R.id.id_combo_info).setVisibility(View.GONE);
            return;
        }
        findViewById(R.id.id_combo_info).setVisibility(View.VISIBLE);
        TextView available = (TextView) findViewById(R.id.txt_available_time_content);
        available.setText(convertToLocalTime(cloudDevice.getRegtime()));

        TextView invaliable = (TextView) findViewById(R.id.txt_invailable_time_content);
        invaliable.setText(convertToLocalTime(cloudDevice.getExptimeString()));

        TextView comboName = (TextView) findViewById(R.id.txt_combo_content);
        comboName.setText(cloudDevice.getStorageName());
    }

    /**
     * Touch handling for the plain VideoWindow. A one-finger drag of 100 px or more sends one
     * pan/tilt command per gesture and calls stopPTZ on release, unless the window is draggable or
     * zoomed in. A tap that moves less than 10 px in landscape toggles the controls.
     */
    private class WindowTouchListener extends ViewTouchListener {

        int[] point1 = {0, 0};
        int x1, y1, x2, y2;
        boolean isSendConnand = false;

        public WindowTouchListener(VideoWindow[] windows) {
            super(windows);
        }

        @Override
        protected void onActionDown(View v, MotionEvent event) {
            super.onActionDown(v, event);
            x1 = (int) event.getX();
            y1 = (int) event.getY();

            VideoWindow window = (VideoWindow) v.getTag();
            if (window.isDragable() || hasZoomIn()) return;

            point1[0] = (int) event.getX();
            point1[1] = (int) event.getY();
        }

        @Override
        protected void onActionPointerDown(View v, MotionEvent event) {
            super.onActionPointerDown(v, event);
        }

        @Override
        protected void onActionMove(View v, MotionEvent event) {
            super.onActionMove(v, event);

            VideoWindow window = (VideoWindow) v.getTag();
            if (window.isDragable() || hasZoomIn()) return;
            int pointerCount = event.getPointerCount();
            if (pointerCount != 1)
                return;

            // isSendConnand limits a gesture to one command until onActionUp.
            if (isSendConnand) return;

            int xCurrent = (int) event.getX();
            int yCurrent = (int) event.getY();
            int xBase = point1[0];
            int yBase = point1[1];

            int xStep = 100;
            int yStep = 100;

            int slideX = Math.abs(xCurrent - xBase);
            int slideY = Math.abs(yCurrent - yBase);

            if (slideX < xStep && slideY < yStep)
                return;

            // The axis with the larger slide decides the command. Dragging from (200, 300) to
            // (350, 320) gives slideX 150 and slideY 20, so command 11 is sent.
            if (slideX > slideY) {
                if (xCurrent > xBase) {
                    // to the RIGHT
                    sendPtz(window, 11);
                } else {
                    // to the LEFT
                    sendPtz(window, 12);
                }
            } else {
                if (yCurrent > yBase) {
                    // to the DOWN
                    sendPtz(window, 9);
                } else {
                    // to the UP
                    sendPtz(window, 10);
                }
            }
            // The base moves to the current point, although the flag blocks further commands in
            // this gesture.
            point1[0] = xCurrent;
            point1[1] = yCurrent;
            isSendConnand = true;
        }

        @Override
        protected void onActionPointerUp(View v, MotionEvent event) {
            super.onActionPointerUp(v, event);

        }

        @Override
        protected void onActionUp(View v, MotionEvent event) {
            super.onActionUp(v, event);

            x2 = (int) event.getX();
            y2 = (int) event.getY();
            if (isSendConnand) {
                VideoWindow window = (VideoWindow) v.getTag();
                window.stopPTZ();
                isSendConnand = false;
            }

            if (Math.abs(x2 - x1) < 10 && Math.abs(y2 - y1) < 10 && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                toggleIconOnSingleClick();
            }
        }

        private void sendPtz(VideoWindow window, int command) {
            window.ptz(command, 4);
        }
    }

    /**
     * Shows or hides the icon bar and the timeline together; ignored while the timeline is
     * touched.
     */
    private void toggleIconOnSingleClick() {
        if (isTouching) {
            return;
        }
        if (fourIconView.getVisibility() == View.VISIBLE) {
            fourIconView.setVisibility(View.GONE);
            if (mScalePanel != null) {
                mScalePanel.setVisibility(View.GONE);
            }
        } else if (fourIconView.getVisibility() == View.GONE) {
            fourIconView.setVisibility(View.VISIBLE);
            if (mScalePanel != null) {
                mScalePanel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Touch handling on the GL surface. One finger rotates through handleTouchDown,
     * handleTouchMove and handleTouchUp with a fling velocity, and two fingers zoom through
     * handleMultiTouch. Every renderer call goes through queueEvent onto the GL thread.
     */
    private class GLViewTouchListener implements View.OnTouchListener {
        private long currentMS;
        private long lastClickTime;
        /**
         * Gesture state, not the activity's render mode: 0 for none, 1 for one finger, 2 for a
         * pinch.
         */
        private int mode = 0; // no touch
        private float oldDist;

        private VelocityTracker mVelocityTracker = null;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    oldDist = spacing(event);
                    mode = 2;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    mode = 0;
                    break;
                case MotionEvent.ACTION_DOWN:
                    mode = 1;
                    break;
                case MotionEvent.ACTION_UP:
                    mode = 0;
                    break;
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (mode == 1) {
                    final float x = event.getX();
                    final float y = event.getY();
                    glSurfaceView.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            renderer.handleTouchDown(x, y);
                        }
                    });

                    if (mVelocityTracker == null) {
                        mVelocityTracker = VelocityTracker.obtain();
                    } else {
                        mVelocityTracker.clear();
                    }
                    mVelocityTracker.addMovement(event);
                }

                // A second down within 500 ms is a double tap. In 720 mode it advances the shape,
                // and for the 360 renderer it calls handleDoubleClick.
                if ((System.currentTimeMillis() - lastClickTime) < 500) {// 双击
                    lastClickTime = 0;
                    if (GlnkCloudRecordPlayNewActivity.this.mode == 720) {
                        NextMode();
                    }
                    if (renderer instanceof JaldeZo360RenderMgr) {
                        doubleClick();
                    }
                } else {
                    lastClickTime = System.currentTimeMillis();
                }
                currentMS = System.currentTimeMillis();

            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                final float x = event.getX();
                final float y = event.getY();
                // The velocity comes from the last computeCurrentVelocity call in ACTION_MOVE, in
                // pixels per second.
                final float xVelocity = mVelocityTracker.getXVelocity();
                final float yVelocity = mVelocityTracker.getYVelocity();
                glSurfaceView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        renderer.handleTouchUp(x, y, xVelocity, yVelocity);
                    }
                });

                long newCurrentTimeMillis = System.currentTimeMillis();
                // A press shorter than 100 ms in landscape counts as a tap and toggles the
                // controls.
                if ((newCurrentTimeMillis - currentMS < 100) && (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
                    toggleIconOnSingleClick();
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (mode == 1) {
                    final float x = event.getX();
                    final float y = event.getY();
                    glSurfaceView.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            renderer.handleTouchMove(x, y);
                        }
                    });
                    mVelocityTracker.addMovement(event);
                    // 1000 provides pixels per second
                    mVelocityTracker.computeCurrentVelocity(1000);
                }
                if (mode == 2) {
                    float newDist = spacing(event);
                    // Zoom is sent only when the spread grows by more than 10 px or shrinks by
                    // more than 15 px. From 200, a move to 215 sends +15 and makes 215 the new
                    // base, while 190 sends nothing.
                    if (newDist > oldDist + 10f || newDist < oldDist - 15f) {
                        final float distance = newDist - oldDist;
                        glSurfaceView.queueEvent(new Runnable() {
                            @Override
                            public void run() {
                                renderer.handleMultiTouch(distance);
                            }
                        });
                        oldDist = newDist;
                    }
                }
            }
            return false;
        }

    }

    /**
     * Forwards the period-search callbacks to workHandler, so parsing and UI work run on its
     * looper. The length goes as SEARCH_SIZE, each chunk as SEARCH_DATA in a Bundle, and the end
     * reason as ON_ENDS.
     */
    private class SearchAliOSSSourceCB extends AliOSSSourceCB {
        @Override
        public void onFileLength(int length) {
            Message msg = workHandler.obtainMessage(SEARCH_SIZE, length, 0, null);
            workHandler.sendMessage(msg);
        }

        @Override
        public void onFileData(byte[] data) {
            Message msg2 = new Message();
            Bundle bundle = new Bundle();
            bundle.putByteArray("data", data);
            msg2.setData(bundle);
            msg2.what = SEARCH_DATA;
            workHandler.sendMessage(msg2);
        }

        @Override
        public void onEnds(int reason) {
            Message msg = workHandler.obtainMessage(ON_ENDS, reason, 0, null);
            workHandler.sendMessage(msg);
        }
    }

    /**
     * Plain mode only: lays out the window once if it has no rect yet, then fits it to the new
     * video size.
     */
    @Override
    public void onVideoSizeChanged(VideoRenderer renderer, int width, int height) {
        if (!IsYuyan) {
            if (null != vwin) {
                if (vwin.rect == null) {
                    initVideoWindowLayout();
                }
                vwin.winSizeReset(width, height);
            }
        }
    }

    /**
     * Converts "yyyy-MM-dd HH:mm:ss" from GMT+8 to the device's zone, so 12:00:00 becomes 05:00:00
     * of the same day at UTC+1. null or blank input gives "", and unparseable text is returned
     * unchanged.
     */
    private String convertToLocalTime(String time) {
        if ((null == time)) return "";
        if (time.trim().length() < 1) return "";

        TimeZone tz = TimeZone.getTimeZone("GMT+8");
        SimpleDateFormat sourceSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        sourceSdf.setTimeZone(tz);
        SimpleDateFormat targetSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        targetSdf.setTimeZone(Calendar.getInstance().getTimeZone());

        String target = "";
        try {
            Date sourceDate = sourceSdf.parse(time);
            target = targetSdf.format(sourceDate);
        } catch (ParseException e) {
            e.printStackTrace();
            target = time;
        }
        return target;
    }

    /**
     * Turns the 720 renderer's screenshot buffer into a Bitmap off the capture callback thread,
     * then saves it as a photo on the UI thread.
     */
    private class HandlePanoramaScreenshot extends Thread
    {
        int w, h;
        IntBuffer imageBuffer;

        public HandlePanoramaScreenshot(int w, int h, IntBuffer imageBuffer)
        {
            this.w = w;
            this.h = h;
            this.imageBuffer = imageBuffer;
        }

        public void run() {
            int mirroredPixels[] = new int[w * h];
            // array() needs an array-backed buffer, and its length must reach w * h.
            int[] originArray = imageBuffer.array();
            for (int row = 0; row < h; ++row)
                for (int col = 0; col < w; ++col)
                {
                    // Index (h - row) * w - 1 - col equals (h - 1 - row) * w + (w - 1 - col), so
                    // the image is flipped both ways, a 180-degree rotation. In a 4x2 image, the
                    // pixel at row 0, column 0 lands at index 7.
                    mirroredPixels[(h - row) * w - 1 - col] = originArray[row * w + col];
                }

            // The ints are copied into ARGB_8888 pixels as raw 32-bit words, with no channel
            // reordering.
            final Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(IntBuffer.wrap(mirroredPixels));

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StoragePathManager.save(GlnkApplication.getApp(), bitmap, devicegid, 0);
                }
            });
        }

    }
}

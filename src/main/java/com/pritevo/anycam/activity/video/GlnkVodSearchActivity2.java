package com.pritevo.anycam.activity.video;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.opengl.GLException;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.dlg.calendar.CalendarSelectDialog;
import com.pritevo.anycam.activity.customview.views.FourIconView;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.customview.views.ruler.UI.ScrollRulerLayout;
import com.pritevo.anycam.activity.customview.views.ruler.model.RemoteTimeSlice;
import com.pritevo.anycam.activity.device.extra.ai_request.AIRequestCallBack;
import com.pritevo.anycam.activity.device.extra.ai_request.AIRequestManager;
import com.pritevo.anycam.activity.main.StaticHandler;
import com.pritevo.anycam.activity.message.data.CloudAiMessageData;
import com.pritevo.anycam.activity.payItem.cloudprogress.CloudProgress;
import com.pritevo.anycam.activity.payItem.cloudprogress.CloudProgressBuyActivity;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.pritevo.anycam.activity.video.remoteAdpater.RemoteApdater;
import com.pritevo.anycam.activity.video.remoteAdpater.RemotePushData;
import com.pritevo.anycam.api.bean.DevFunInfo;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.handle.FourIconHandler;
import com.pritevo.anycam.handle.TitleBarHandler;
import com.pritevo.anycam.utils.CalendarDataModel.CalendarDataModel;
import com.pritevo.anycam.utils.ULog;
import com.pritevo.anycam.utils.animutils.AnimationsContainer;
import com.pritevo.anycam.utils.helper.UpdateSimIdHelper;
import com.pritevo.anycam.utils.storageMap.StoragePathManager;
import com.pritevo.anycam.utils.threadpool.MyThreadPool;
import com.pritevo.anycam.utils.utilforSize;
import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;
import com.jaldezo.ltpanorama.LTRenderManager;
import com.jaldezo.ltpanorama.JaldeZo360RenderMgr;
import com.jaldezo.ltpanorama.JaldeZo720RenderMgr;
import com.jaldezo.ltpanorama.shape.PanoTemplateRectangleFBO;

import glnk.client.DataSourceListener2;
import glnk.client.GlnkChannel;
import glnk.client.GlnkClient;
import glnk.client.RecPlayCtrl;
import glnk.media.AViewRenderer;
import glnk.media.GlnkDataSource;
import glnk.media.GlnkDataSourceListener;
import glnk.media.GlnkPlayer;
import glnk.media.VideoRenderer;
import glnk.utils.DateUtil;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GlnkVodSearchActivity2 extends AppActivity implements VideoRenderer.OnVideoSizeChangedListener, GlnkDataSourceListener, View.OnClickListener, NumberPicker.OnValueChangeListener, NumberPicker.Formatter, NumberPicker.OnScrollListener, SensorEventListener {
    private static final String TAG = "GlnkVodSearchActivity2";

    /**
     * Static, so every instance shares it and it keeps its value between visits to this screen
     * within the process. The play_back_onDevRecVersion message overwrites it with the version the
     * device reports. A value of 1 selects searchRemoteFile2 in SEARCH, the slice-based request in
     * playRemoteFile, the sort-and-scroll in VODFILE and the single-replay gate in filechange, and
     * it makes onRemoteFileEOF return at once.
     */
    private static int nVersion = 1;
    /**
     * Either "capPic" or "record", set by the take-photo and record buttons. The YUYAN_GET_PIC
     * handler reads it to pass 0 or 2 to StoragePathManager.save; if neither was set, the switch
     * on a null string throws, and the surrounding catch there absorbs it.
     */
    private String CapMode;
    /**
     * True selects the panorama path: a GL surface whose renderer is fed YUV frames through
     * avrenderer, instead of a VideoWindow. Most methods branch on it, and initView and
     * initVWindow only build vwin when it is false.
     */
    private boolean IsYuyan;
    /**
     * Target time passed in the intent and used while isJumpToTime is set. SEARCH then searches
     * this date instead of endTime, and JUMPDATE seeks to it two seconds after the playback source
     * connects. isJumpTimeInDuration may rewrite the hour, minute and second to the start of a
     * matching slice.
     */
    private int JumpTimeDay;
    private int JumpTimeHour;
    private int JumpTimeMin;
    private int JumpTimeMonth;
    private int JumpTimeSec;
    private int JumpTimeYear;
    /**
     * Mode-selector bars for panorama mode: setFish360 shows ViewChange2, setFish180 shows
     * ViewChange3 and setFish720 shows ViewChange4. initVideoWindowLayout reads the layout params
     * of all three, so all three must be found when IsYuyan is true.
     */
    private View ViewChange2;
    private View ViewChange3;
    private View ViewChange4;
    /**
     * Receives decoded frames from the player and, through its YUV callback, copies each frame
     * into renderer. play() and playLocal() release it and build a new one before attaching a new
     * player.
     */
    private AViewRenderer avrenderer;
    /**
     * Channel count reported for the device by getDeviceChannelCount. Above 1, initView opens the
     * channel-and-date dialog at start, tapping the date label opens it again, and onResume does
     * not schedule CONNECT, so the search waits for that dialog's Search button.
     */
    private int channelCount;
    /**
     * NumberPicker from the layout; onScrollStateChange hides it two seconds after any
     * scroll-state change.
     */
    NumberPicker datepicker;
    private DevFunInfo devFunInfo;
    String deviceaccount;
    String devicegid;
    String devicepswd;
    private DeviceInfo dinfo;
    String dname;
    /**
     * Selected day as yyyy-MM-dd text. The date label shows it, and SEARCH parses it for both ends
     * of the search range.
     */
    String endTime;
    private String filename;
    private String fishType;
    private FourIconView fourIconView;
    private GLSurfaceView glSurfaceView;
    boolean haveNext;
    /**
     * Set by the playback source's onDisconnected. While it is set, remoteJumpDate does nothing,
     * and the next ruler stop clears it and restarts playback through filechange instead of
     * seeking.
     */
    private boolean isDisconnected;
    /**
     * Lets filechange run once without an active ruler drag; filechange clears it when it uses it.
     * SEARCH, onDisconnected, onRemoteFileEOF and onEndOfFileCtrl set it, and REPLAYREAY clears
     * it.
     */
    private boolean isEnd;
    private boolean isGetVersion;
    /**
     * True for devices drawn by the 720 renderer. play and playLocal then hand that renderer the
     * panorama config file path, and VIDEO_PLAY waits until that file is present.
     */
    private boolean isV7;
    private ImageView ivAsteroid;
    private ImageView ivBall;
    private ImageView ivCruise;
    private ImageView ivCruise2;
    private ImageView ivCylinde;
    private ImageView ivFishEye;
    private ImageView ivPanorama;
    private ImageView ivRectangle;
    private ImageView ivVr;
    private ImageView ivWide;
    private String localpath;
    /**
     * True when the screen plays the local file at localpath instead of searching the device. The
     * ruler is hidden, the seek bar drives player.seekTo, CONNECT calls playLocal, and stop()
     * finishes the activity in this mode.
     */
    private boolean lordingLocal;
    private long mPlayStartime;
    private int needseek;
    private SharedPreferences preferences;
    public ImageView progressBar;
    /**
     * JaldeZo360RenderMgr or JaldeZo720RenderMgr, chosen in initYuyan. The touch handlers reach it
     * only through glSurfaceView.queueEvent, so its calls run on the GL thread.
     */
    private LTRenderManager renderer;
    ScrollRulerLayout scrollRulerLayout;
    private SeekBar seekbar;
    private int sourceid;
    private String token;
    private TextView tvProgress1;
    private TextView tvProgress2;
    private TextView tvTime;
    /**
     * Flat video window inside layout_2. reConnectPlay releases it and builds a new one, so code
     * must not keep a reference to an older window.
     */
    private VideoWindow vwin;
    private PowerManager.WakeLock wl;
    private LinearLayout linearContainer = null;
    private RelativeLayout layout_2 = null;
    private LinearLayout fastSpeedLayout = null;
    /**
     * Video-area size computed by initVideoWindowLayout: right holds the width and bottom the
     * height, and both are copied into layout_2's params.
     */
    private Rect rect = new Rect();
    Bitmap bitmap_capture = null;
    TextView time;
    TitleBarView titlebar;
    boolean volume = false;
    boolean pause = false;
    boolean recording = false;
    private RemoteTimeSlice playFile;
    /**
     * Current player. In the flat remote path getTimeInPlayer replaces it with vwin's player, so
     * stop() then stops that one.
     */
    private GlnkPlayer player;
    private String mCurrentPlayFile = null;
    private MyHandler handler = new MyHandler(this);
    /**
     * Date part of a seek position. scrollDidStop fills it from selectCalendar, and playRemoteFile
     * fills it from the first slice.
     */
    private Integer nStartYear, nStartMonth, nStartDay;
    /**
     * Set when remoteFileRequest2 returns 0 and cleared by reConnectPlay. When it is false,
     * onDisconnected restarts playback at once; when it is true, onDisconnected only moves on if
     * an end-of-file was seen.
     */
    private boolean isPlayingCurFile = false;
    /**
     * Number of search items received since the last search response. The response resets it to 0,
     * and so does a complete list.
     */
    private int Count = -1;

    /**
     * Name passed with VOD_PLAY to playRemoteFile. filechange stores it, and scrollDidStop hands
     * it back after a disconnect.
     */
    private String fileName = "";
    /**
     * True while the ruler is being dragged, as reported by isMoving. getTimeInPlayer leaves the
     * ruler alone while it is set, so the drag is not overridden, and filechange only proceeds
     * when this flag or isEnd is set.
     */
    private boolean isTouching = false;
    private boolean isinit = true;
    /**
     * Current render or view mode code. setFish360, setFish180 and setFish720 set 360, 180 and
     * 720; the 360 buttons set 1440, 490 and 240; the 720 shape cycle sets 722 and 723; NextMode
     * also handles 725. play and playLocal pass it to renderer.setRenderMode. GLViewTouchListener
     * has its own field of the same name for gesture state.
     */
    private int mode = 360;
    /**
     * False from play() until the first frame arrives, through the first YUV callback or
     * imgCallBack. scrollDidStop ignores ruler stops while it is false, so no seek goes out before
     * the stream is showing.
     */
    private boolean isImgEnabled = false;
    /**
     * Toggled by the fast-speed button after the speed panel's visibility has been set from the
     * old value. Starting from false, the first tap hides the panel and sets it to true, and the
     * second tap shows the panel and sets it back to false.
     */
    private boolean isFast = false;
    /**
     * Recordings of the selected day. The handler appends items in arrival order, sorts the list
     * once per search on the first VODFILE and hands it to the ruler; scrollDidStop and
     * playRemoteFile read it, and playRemoteFile plays from index 0. An empty list makes onResume
     * reconnect instead of replaying.
     */
    private ArrayList<RemoteTimeSlice> remoteTimeSlices = new ArrayList<RemoteTimeSlice>();
    /**
     * Channel used only to search for recordings, separate from source's own channel used for
     * playback. CLOSE and playRemoteFile release it.
     */
    private GlnkChannel vodChannel;
    /**
     * Local file duration from onLocalFileOpenResp; getTimeString treats it as milliseconds.
     */
    private int totaltime;
    private String totalminandsec;
    /**
     * Last local playback position shown, in milliseconds. onLocalFilePlayingStamp only updates
     * the display for larger stamps, and a seek-bar drag sets it directly.
     */
    private int curstamp;
    /**
     * Playback data source. play, playLocal and initNoLocal create it, releaseWindowAndSource
     * nulls it, and callbacks and posted runnables read it. volatile makes writes visible across
     * threads. Callers check for null because the field stays null between reConnectPlay and the
     * next VIDEO_PLAY.
     */
    volatile GlnkDataSource source;
    /**
     * Set from the intent, and cleared when a new day is picked in the date dialogs. While it is
     * set, SEARCH searches JumpTime's date and onConnected schedules JUMPDATE.
     */
    private boolean isJumpToTime = false;
    /**
     * Set from the AI check in initData. When true, the AI photo list is built and each newly
     * picked day reloads its messages.
     */
    private boolean isHaveAI = false;
    /**
     * Day being browsed, set to midnight when picked. scrollDidStop takes year, month and day from
     * it, so it must be set before any ruler seek; loadCalendarMessage reads it as well.
     */
    private Calendar selectCalendar;
    /**
     * Margins of the REC label. With mDensity at 1.0, the top margin is 2 * 1.0 * 5 = 10 px and
     * the right margin is 10 * 1.0 = 10 px.
     */
    private int RIGHT_MARGIN = 10;
    private int TOP_MARGIN = 2;
    private float mDensity = 1.0f;
    /**
     * REC overlay created by addRecordStatus and shown by updateRecStatus.
     */
    private TextView mTxtRec;
    /**
     * 1 means landscape and 2 portrait. changeLayout sets it; initVideoWindowLayout and onKeyDown
     * read it. The default of 1 holds until changeLayout first runs in initView.
     */
    int orientationMode = 1;
    /**
     * Keeps the flat branch of stop() from running again while a stop is already in progress.
     */
    private boolean playerStoping = false;
    private int screenWidth;
    private int screenHeight;
    /**
     * Throttle for remoteJumpDate. A jump clears it and HOLD_JUMP sets it back one second later,
     * so at most one jump seek goes out per second.
     */
    private boolean isCanJumpRemote = true;
    private MyGlnkVodSearchDataSource vodSource;
    /**
     * File count from the latest search response, or -1 until one arrives. onRemoteFileSearchItem2
     * publishes the list when its size reaches this count, and the search channel's onDisconnected
     * publishes a partial list when the two differ.
     */
    private int fileCount = -1;
    /**
     * Set by onRemoteFileEOF and cleared by onRemoteFileResp. onDisconnected plays the next file
     * only while it is set.
     */
    private boolean hasRemoteEoF = false;
    boolean isPause = false;
    /**
     * Spinner index of the chosen channel, or -1 when none is chosen. With -1 the search uses mask
     * 0xff and playback uses channel 0; otherwise the index is used as the channel and as the
     * single bit 1 << channel.
     */
    int selectChannel = -1;
    boolean isSend = false;


    /**
     * Layout the base activity inflates for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.layout_history;
    }

    /**
     * Order matters here. The title bar, ruler, layout_2 and fourIconView are looked up before
     * anything uses them, the intent extras are read before the window is built, and the video
     * window or renderer exists before changeLayout places the controls. Remote mode then gets its
     * source and date handling from initNoLocal, local mode gets its seek bar, and LAYOUT_INIT
     * sizes the video area from the display metrics.
     */
    @Override
    protected void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        // Starts in portrait; the full-screen button and the title bar's right icon change
        // orientation afterwards.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        tv_connect_status = findViewById(R.id.tv_connect_status);
        initFourIconBtn();
        titlebar = findViewById(R.id.titlebar);
        titlebar.setTitleBarClickListener(new TitleBarHandler() {
            @Override
            public void ClickRight() {
                // Switches to landscape only from portrait or sensor orientation. Any pending
                // SHOW_SENOR is dropped, and a new one is queued for five seconds later.
                handler.removeMessages(handler.SHOW_SENOR);
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT | getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                handler.sendEmptyMessageDelayed(handler.SHOW_SENOR, 5000);
            }

            @Override
            public void ClickLeft() {
                finish();
            }
        });

        initTimeScaleTable();
        layout_2 = findViewById(R.id.video_window1);
        fastSpeedLayout = findViewById(R.id.view_fast_speed);


        Intent intent = getIntent();
        devicegid = intent.getStringExtra("gid");
        lordingLocal = intent.getBooleanExtra("lordinglocal", false);
        deviceaccount = intent.getStringExtra("user");
        devicepswd = intent.getStringExtra("pswd");
        dinfo = intent.getParcelableExtra("deviceInfo");
        localpath = intent.getStringExtra("localpath");
        isV7 = intent.getBooleanExtra("isV7", false);
        IsYuyan = intent.getBooleanExtra("IsYuyan", false);
        isJumpToTime = intent.getBooleanExtra("isJumpToTime", false);
        JumpTimeYear = intent.getIntExtra("JumpTimeYear", 0);
        JumpTimeMonth = intent.getIntExtra("JumpTimeMonth", 0);
        JumpTimeDay = intent.getIntExtra("JumpTimeDay", 0);
        JumpTimeHour = intent.getIntExtra("JumpTimeHour", 0);
        JumpTimeMin = intent.getIntExtra("JumpTimeMin", 0);
        JumpTimeSec = intent.getIntExtra("JumpTimeSec", 0);

        preferences = getApplicationContext().getSharedPreferences("status", Context.MODE_PRIVATE);
        // Lens type saved per device under the key "fish" + gid, defaulting to "360"; initYuyan
        // and setYuyanVisible branch on it.
        fishType = preferences.getString("fish" + devicegid, "360");
        tvTime = findViewById(R.id.tv_time);
        if (IsYuyan) {
            initYuyan();

        } else {
            vwin = new VideoWindow(this, 0, layout_2, 2);
            vwin.setOnVideoSizeChangedListener(this);
        }
        // Applies the starting orientation so the title bar, control bar and ruler are placed
        // before playback starts.
        changeLayout(getResources().getConfiguration());
        // Device ids that start with "9" switch the control bar to its cloud style.
        if (devicegid.startsWith("9")) {
            fourIconView.setCloudStyle(true);
        }

        seekbar = findViewById(R.id.seekbar);
        tvProgress1 = findViewById(R.id.tv_progress1);
        tvProgress2 = findViewById(R.id.tv_progress2);

        if (!lordingLocal) {
            initNoLocal();
        } else {
            // The device name comes from the file name: the last path segment up to its first
            // underscore, so ".../abc_12.mp4" gives "abc". A name without an underscore gives
            // "local".
            String localdeviceid = localpath.substring(localpath.lastIndexOf("/") + 1);

            if (localdeviceid.contains("_")) {
                String[] split = localdeviceid.split("_");
                dname = split[0];
            } else {
                dname = "local";
            }
            scrollRulerLayout.setVisibility(View.GONE);
            seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        // Maps the 0–100 seek bar to milliseconds of totaltime. For example,
                        // progress 25 of a 120000 ms file gives 30000, shown as "0:30" with
                        // "-1:30" remaining, and the player seeks there. Only user drags seek, so
                        // the setProgress calls in onLocalFilePlayingStamp do not feed back into a
                        // seek.
                        int realprogress = (int) ((float) progress / (float) 100 * totaltime);
                        curstamp = realprogress;
                        String curminandsec = getTimeString(realprogress);
                        tvProgress1.setText(curminandsec);
                        tvProgress2.setText("-" + getTimeString(totaltime - realprogress));
                        player.seekTo(realprogress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }

        // Sizes the video area once the window and views exist.
        handler.sendEmptyMessage(handler.LAYOUT_INIT);
        remoteTimeSlices.clear();
        initListener();
        addRecordStatus();
        // On a multi-channel device the user picks a channel and a day first; nothing connects
        // until that dialog's Search button is pressed.
        if (channelCount > 1) {
            showSelectOptionDialog();
        }
        wakeUpAndUnlock(this);
        ULog.w(TAG, "GlnkVodSearch onCreate");

        // The loading animation is shown only for remote playback. VOD_PLAY, YUVINIT, initOpenGL,
        // VOD_COUNT_ZERO or the search channel's disconnect hide it later.
        if (!lordingLocal) {
            AddProgressBar();
        }
    }


    @Override
    protected void initData() {
        // Asks the AI service whether this device supports AI events. An answer of "1", compared
        // without regard to case, sets isHaveAI and posts INIT_VIEW so the photo list is built on
        // the main thread; any other answer or an error leaves the list off.
        aiRequestManager = new AIRequestManager();
        aiRequestManager.checkAiDevice(Constants.userName, devicegid, new AIRequestCallBack() {
            @Override
            public void checkAi(String account, String did, String containAiModel, String isSupport, String isSdk) {
                super.checkAi(account, did, containAiModel, isSupport, isSdk);
                if (isSupport.equalsIgnoreCase("1")) {
                    isHaveAI = true;
                    remoteRecordHandler.sendEmptyMessage(INIT_VIEW);
                } else {
                    isHaveAI = false;
                }
            }

            @Override
            public void errorCode(int code) {
                super.errorCode(code);
            }
        });
        // Reports an entry event with a fixed label through Constants.
        Constants.postClickIntoRemote("浏览回放");

    }


    /**
     * Caches the day list under the device number first, so later taps on the date label can use
     * CalendarDataModel instead of asking the device again. An open dialog is dismissed first so
     * that only one is on screen.
     */
    public void showCalendarSelectDialog(List<com.haibin.calendarview.Calendar> todayCalendars) {
        CalendarDataModel.saveTodayCalendars(todayCalendars, dinfo.getDevno());
        if (isDestroyed())
            return;
        if (calendarSelectDialog != null && calendarSelectDialog.isShowing()) {
            calendarSelectDialog.dismiss();
        }
        calendarSelectDialog = new CalendarSelectDialog.Builder(GlnkVodSearchActivity2.this)
                .setCalendars(todayCalendars)
                .setOnListener(new CalendarSelectDialog.OnListener() {
                    // A day change resets playback in a fixed order: stop the player, release the
                    // search channel with CLOSE, then schedule CONNECT two seconds later,
                    // replacing any pending one, which opens a new search channel and searches
                    // endTime. isSetTime is cleared so the new list is sorted and scrolled to
                    // again.
                    @Override
                    public void onSelected(BaseDialog dialog, com.haibin.calendarview.Calendar calendar) {
                        isJumpToTime = false;
                        if (!lordingLocal) {
                            AddProgressBar();
                        }
                        isinit = true;
                        isSetTime = false;
                        Calendar c = Calendar.getInstance();
                        // java.util.Calendar counts months from 0, so the picked month is reduced
                        // by one; the time is set to midnight.
                        c.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay(), 0, 0, 0);
                        selectCalendar = c;
                        endTime = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(c.getTime());
                        scrollRulerLayout.moveZero();
                        time.setText(endTime);
                        volume = false;
                        recording = false;
                        updateRecStatus(recording);
                        ULog.v("test", "endTime:------------->" + endTime);
                        remoteTimeSlices.clear();
                        handler.removeMessages(handler.FRESH_TIME);
                        stop();
                        handler.sendEmptyMessage(handler.CLOSE);
                        handler.removeMessages(handler.CONNECT);
                        handler.sendEmptyMessageDelayed(handler.CONNECT, 2000L);
                        if (isHaveAI) {
                            loadCalendarMessage(devicegid, selectCalendar);
                        }
                    }
                }).create();
        calendarSelectDialog.show();
    }


    /**
     * Sets up remote mode: it creates the playback source, looks up the device name in the server
     * list, sets selectCalendar and endTime to today or to the jump date, and installs the date
     * label's click handler.
     */
    private void initNoLocal() {
        source = new GlnkDataSource(GlnkClient.getInstance());

        // Without a server list only dname is set. endTime, selectCalendar, the date label and its
        // click handler are all set up in the else branch.
        if (Constants.listServer == null) {
            dname = "";
        } else {
            // Scans the whole list, so if several entries share the gid the last one wins.
            for (int i = 0; i < Constants.listServer.size(); i++) {
                if (devicegid.equals(Constants.listServer.get(i).getDevno())) {
                    dname = Constants.listServer.get(i).getDevname();
                }
            }
            if (!IsYuyan) {
                titlebar.setTitle(dname);
            }

            Date date = new Date();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault());

            String bjtoal = df.format(date);
            selectCalendar = Calendar.getInstance();
            // With a jump date, the calendar and endTime follow the intent, with month and day
            // zero-padded to match yyyy-MM-dd.
            if (isJumpToTime) {
                selectCalendar.set(Calendar.YEAR, JumpTimeYear);
                selectCalendar.set(Calendar.MONTH, JumpTimeMonth - 1);
                selectCalendar.set(Calendar.DAY_OF_MONTH, JumpTimeDay);
                bjtoal = String.format("%d-%02d-%02d", JumpTimeYear, JumpTimeMonth, JumpTimeDay);
            }
            scrollRulerLayout.moveZero();
            datepicker = findViewById(R.id.datepicker);
            endTime = bjtoal;

            time = findViewById(R.id.textviewtime);
            time.setText(endTime);

            // Also loads devFunInfo as a side effect; the click handler and initVideoWindowLayout
            // read it.
            channelCount = getDeviceChannelCount(devicegid);
            time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Multi-channel devices pick the channel and the day together in the option
                    // dialog.
                    if (channelCount > 1) {
                        showSelectOptionDialog();
                        return;
                    }
                    // Devices whose function info has RecordDayList set to 1 can report which days
                    // have recordings. A calendar with those days marked is shown, taken from the
                    // cache when it holds today's list and otherwise fetched from the device.
                    if (devFunInfo != null && devFunInfo.getRecordDayList() == 1) {
                        if (CalendarDataModel.isTodayHaveData(dinfo.getDevno())) {
                            List<com.haibin.calendarview.Calendar> todayCalendar = CalendarDataModel.getTodayCalendars(dinfo.getDevno());
                            handler.sendMessage(handler.obtainMessage(handler.CALEDAR_SELECT_DIALOG, todayCalendar));

                        } else {
                            // The loading dialog stays up until CALEDAR_SELECT_DIALOG dismisses
                            // it. If no answer comes within 10 s, TIMEOUT_SEARCH_DATE shows the
                            // calendar with an empty day list and stops the link.
                            DialogUtil.instance().showLoadingDialog(GlnkVodSearchActivity2.this, R.string.searching_file);
                            handler.sendEmptyMessageDelayed(handler.TIMEOUT_SEARCH_DATE, 10 * 1000);
                            PreLink.getInstance().connect(devicegid, devicepswd);
                            PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
                                // The reply is JSON with a RecordDayList array of day strings.
                                // Entries that calendarFromString cannot parse are dropped, and
                                // the list goes to the handler so the dialog is shown on its
                                // thread.
                                @Override
                                public void onIOCtrlByManu(byte[] data) {
                                    super.onIOCtrlByManu(data);
                                    handler.removeMessages(handler.TIMEOUT_SEARCH_DATE);
                                    try {
                                        String str = new String(data);
                                        JSONObject jsonObject = new JSONObject(str);
                                        JSONArray jsonArray = jsonObject.getJSONArray("RecordDayList");
                                        List<com.haibin.calendarview.Calendar> todayCalendar = new ArrayList<>();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            com.haibin.calendarview.Calendar calendarFromString = CalendarDataModel.calendarFromString(jsonArray.getString(i));
                                            if (calendarFromString != null)
                                                todayCalendar.add(calendarFromString);
                                        }
                                        handler.sendMessage(handler.obtainMessage(handler.CALEDAR_SELECT_DIALOG, todayCalendar));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            // A dropped link runs the timeout path at once instead of waiting the
                            // full 10 s.
                            PreLink.getInstance().setDisconnectedCallBack(new PreLink.OnDisconnectedCallBack() {
                                @Override
                                public void onDisconnected(int errorCode) {
                                    handler.removeMessages(handler.TIMEOUT_SEARCH_DATE);
                                    handler.sendEmptyMessage(handler.TIMEOUT_SEARCH_DATE);
                                }
                            });
                            // Sent only after both callbacks are registered, so the reply and a
                            // disconnect each have a handler.
                            PreLink.getInstance().SendManu("{\"get\":{\"RecordDayList\":null}}".getBytes());
                        }
                    } else {
                        // Without a day list, a plain date picker opens on the day currently
                        // shown, or on today if endTime does not parse.
                        Date currDate = null;
                        try {
                            currDate = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).parse(endTime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        Calendar today = Calendar.getInstance();
                        if (currDate != null) {
                            today.setTime(currDate);
                        }
                        if (datePickerDialog != null && datePickerDialog.isShowing()) {
                            datePickerDialog.dismiss();
                        }
                        datePickerDialog = new DatePickerDialog(v.getContext(), R.style.MyDatePickerDialogTheme,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker datePicker,
                                                          int year, int month, int day) {
                                        isJumpToTime = false;
                                        if (!lordingLocal) {
                                            AddProgressBar();
                                        }
                                        isinit = true;
                                        isSetTime = false;
                                        Calendar c = Calendar.getInstance();
                                        // DatePickerDialog already reports months from 0, so the
                                        // value goes into Calendar unchanged.
                                        c.set(year, month, day, 0, 0, 0);
                                        selectCalendar = c;
                                        endTime = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(c.getTime());
                                        scrollRulerLayout.moveZero();
                                        time.setText(endTime);
                                        volume = false;
                                        recording = false;
                                        updateRecStatus(recording);
                                        ULog.v("test", "endTime:------------->" + endTime);
                                        remoteTimeSlices.clear();
                                        handler.removeMessages(handler.FRESH_TIME);
                                        stop();
                                        handler.sendEmptyMessage(handler.CLOSE);
                                        handler.removeMessages(handler.CONNECT);
                                        handler.sendEmptyMessageDelayed(handler.CONNECT, 2000L);
                                        if (isHaveAI) {
                                            loadCalendarMessage(devicegid, selectCalendar);
                                        }
                                    }
                                }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
                        // Not cancelable, so the dialog closes only through its buttons.
                        datePickerDialog.setCancelable(false);
                        datePickerDialog.setCanceledOnTouchOutside(false);
                        datePickerDialog.show();
                    }
                }

            });
        }
    }

    /**
     * Sets up panorama mode. The title bar gets its background drawable and is laid over the video
     * by removing layout_2's BELOW rule, and the mode icons are looked up. The 720 renderer is
     * chosen when isV7; otherwise the 360 renderer is chosen for fishType "360" or "180". Any
     * other fishType creates no renderer here.
     */
    private void initYuyan() {
        titlebar.setTitle("");
        titlebar.setTitleBackgroundColor(R.drawable.jianbian);
        titlebar.bringToFront();
        titlebar.setLeftIconSize(dp2px(20));
        titlebar.setRightIconSize(dp2px(20));
        ((RelativeLayout.LayoutParams) layout_2.getLayoutParams()).removeRule(RelativeLayout.BELOW);

        ViewChange2 = findViewById(R.id.view_change);
        ViewChange3 = findViewById(R.id.view_change2);
        ViewChange4 = findViewById(R.id.view_change4);

        ivCruise = findViewById(R.id.img_cruise);
        ivRectangle = findViewById(R.id.img_rectangle);
        ivPanorama = findViewById(R.id.img_panorama);
        ivCylinde = findViewById(R.id.img_cylinde);
        ivCruise2 = findViewById(R.id.img_cruise2);

        ivBall = findViewById(R.id.img_ball);
        ivFishEye = findViewById(R.id.img_finsheye);
        ivAsteroid = findViewById(R.id.img_asteroid);
        ivWide = findViewById(R.id.img_wide);
        ivVr = findViewById(R.id.img_vr);
        findViewById(R.id.view_fast_speed).setVisibility(View.GONE);
        findViewById(R.id.view_change).setVisibility(View.GONE);
        if (isV7) {
            setFish720();
            return;
        }
        if (fishType.equals("360")) {
            setFish360();
        } else if (fishType.equals("180")) {
            setFish180();
        }
    }

    /**
     * Wires the five control-bar actions; each one flips activity fields and sends its command
     * through source or vwin.
     */
    private void initFourIconBtn() {
        fourIconView = (FourIconView) findViewById(R.id.four_icon);
        fourIconView.setFourIconClickListener(new FourIconHandler() {
            @Override
            public void pause() {
                // Flips pause and sends Pause or Resume on source's channel; no command is sent
                // when source has no channel.
                GlnkVodSearchActivity2.this.pause = !GlnkVodSearchActivity2.this.pause;
                fourIconView.setPauseSelected(pause);
                RecPlayCtrl rs_type = pause ? RecPlayCtrl.Play_Ctrl_Pause : RecPlayCtrl.Play_Ctrl_Resume;
                if (source.getGlnkChannel() != null) {
                    source.getGlnkChannel().remoteFileCtrlRequest2(rs_type, 0, 0, 0);
                }
            }

            @Override
            public void takephoto() {
                // There are three capture paths. With the 720 renderer, the renderer returns a
                // panorama screenshot that HandlePanoramaScreenshot mirrors and saves. Other
                // panorama renderers post YUYAN_GET_PIC to grab one decoded frame. The flat window
                // saves vwin.getFrame() with 0, or shows a failure toast when no frame is
                // available.
                CapMode = "capPic";
                if (IsYuyan) {
                    if (isV7) {
                        if (renderer != null) {
                            ((JaldeZo720RenderMgr) renderer).getPanoramaPicture(new PanoTemplateRectangleFBO.ScreenShotReadyCallback() {
                                @Override
                                public void onScreenShotReady(int type, int nPicFromat, int nWidth, int nHeight, int nPicSize, int nTimeStamp, IntBuffer intBuffer) {
                                    // A zero size or a missing buffer means no picture was
                                    // produced, so nothing is saved.
                                    if (nWidth != 0 && nHeight != 0 && intBuffer != null) {
                                        HandlePanoramaScreenshot handlePanoramaScreenshot =
                                                new HandlePanoramaScreenshot(nWidth, nHeight, intBuffer);
                                        handlePanoramaScreenshot.start();
                                    }
                                }
                            });

                        }
                    } else {
                        handler.sendEmptyMessage(handler.YUYAN_GET_PIC);
                    }
                } else {
                    bitmap_capture = vwin.getFrame();
                    if (bitmap_capture != null) {
                        StoragePathManager.save(GlnkVodSearchActivity2.this, bitmap_capture, devicegid, 0);
                    } else {
                        ToastUtils.show(R.string.screenshot_fail);
                    }
                }
            }

            @Override
            public void record() {
                // Flips recording, updates the REC label and the icon, then starts or stops
                // writing.
                if (recording) {
                    ToastUtils.show(R.string.stop_record);
                    recording = false;
                    updateRecStatus(recording);
                } else {
                    ToastUtils.show(R.string.start_record);
                    recording = true;
                    updateRecStatus(recording);
                }
                fourIconView.setRecordSelected(recording);
                if (recording) {
                    CapMode = "record";
                    // Panorama streams are written raw with type 3 to a .BareStream file, and flat
                    // streams with type 5 to an .mp4 file, both at the path StoragePathManager
                    // gives for the device.
                    filename = StoragePathManager.getRecordPath(GlnkApplication.getApp(), devicegid);
                    if (filename != "") {
                        if (IsYuyan || isV7) {
                            source.startRecordVideo(3, filename + ".BareStream");
                        } else {
                            source.startRecordVideo(5, filename + ".mp4");
                        }
                    }
                } else {
                    if (source != null) {
                        source.stopRecordVideo();
                    }
                }
            }

            @Override
            public void listen() {
                // Flips volume. Turning it on starts audio tracking unless source is already
                // talking; turning it off stops tracking.
                if (volume) {
                    volume = false;
                } else {
                    volume = true;
                }
                fourIconView.setListenSelected(volume);
                if (volume) {
                    if (source != null && source.isTalking()) {
                        System.out.println("tracking or talking");
                    } else if (source != null) {
                        int result = source.startTracking();
                        System.out.println("startTracking: " + result);
                    }
                } else {
                    source.stopTracking();
                }
            }

            @Override
            public void fullscreen() {
                // Ignored while the loading animation is showing.
                if (progressBar != null && progressBar.getVisibility() == View.VISIBLE)
                    return;
                System.out.println("getRequestedOrientation():" + getRequestedOrientation());
                handler.removeMessages(handler.SHOW_SENOR);
                // Portrait or sensor orientation goes to landscape, and anything else goes back to
                // portrait; SHOW_SENOR is queued again for five seconds later either way.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT | getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                handler.sendEmptyMessageDelayed(handler.SHOW_SENOR, 5000);
            }

            @Override
            public void fastspeed() {
                // Brought to the front first so the speed panel sits above the video when it is
                // shown.
                fastSpeedLayout.bringToFront();
                if (!isFast) {
                    fastSpeedLayout.setVisibility(View.GONE);
                } else {
                    fastSpeedLayout.setVisibility(View.VISIBLE);
                }
                isFast = !isFast;
            }
        });
    }

    /**
     * Accepts OpenGL ES 2.0 or later, since reqGlEsVersion keeps the major version in its upper 16
     * bits and 0x20000 therefore means 2.0. Common emulator builds are accepted whatever they
     * report.
     */
    private boolean checkGLEnvironment() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000
                || Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86");
    }

    /**
     * Builds <files dir>/.../PanoramaConfigFile/<gid>/pano.tem and creates the directory if
     * needed. With deleteOld true, an existing file is deleted, and null is returned if the delete
     * fails. The callers here pass false and only want the path.
     */
    public String getPanoramaConfigFilePath(boolean deleteOld) {
        File filesDir = GlnkApplication.getApp().getFilesDir();
        String dirPath = filesDir.toString() + "/jaldezo/file/PanoramaConfigFile/" + devicegid;
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String filePath = filesDir.toString() + "/jaldezo/file/PanoramaConfigFile/" + devicegid + "/pano.tem";
        File file = new File(filePath);
        if (deleteOld && file.exists() && !file.delete()) {
            return null;
        }
        return filePath;
    }

    /**
     * If a volume key is pressed while the ringer is not in normal mode and notification-policy
     * access is missing, that settings page opens and the key is consumed. Otherwise the volume
     * keys adjust the music and DTMF streams together, and Back stops playback and finishes 1.5 s
     * later. Any exception falls through to the default key handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            int original = audioManager.getRingerMode();
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP
                    || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
                    && !notificationManager.isNotificationPolicyAccessGranted()
                    && original != AudioManager.RINGER_MODE_NORMAL) {
                Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                startActivity(intent);
                return true;
            }
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                    audioManager.adjustStreamVolume(AudioManager.STREAM_DTMF,
                            AudioManager.ADJUST_RAISE, 0);
                    break;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                    audioManager.adjustStreamVolume(AudioManager.STREAM_DTMF,
                            AudioManager.ADJUST_LOWER, 0);
                    break;
                default:
                    break;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // In landscape, Back first returns to portrait; the activity still finishes below.
                if (orientationMode == 1) {
                    handler.removeMessages(handler.SHOW_SENOR);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    handler.sendEmptyMessageDelayed(handler.SHOW_SENOR, 5000);
                }
                stop();
                handler.removeMessages(handler.FINISH);
                // Delaying finish gives stop() time to run, and in panorama mode stop() hands
                // player release to a worker thread.
                handler.sendEmptyMessageDelayed(handler.FINISH, 1500);
                return true;
            }
        } catch (Exception e) {
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the GL surface that draws renderer. A surface left from an earlier call, kept in
     * layout_2's tag, is removed first so only one stays attached. After the new surface is added,
     * the mode bars are brought to the front so they stay above the video, the loading animation
     * is hidden and audio starts. A local file starts playing here, because playLocal waits for a
     * surface; remote playback starts the ruler sync instead.
     */
    private void initOpenGL() {

        GLSurfaceView oldPreViewSurface = (GLSurfaceView) layout_2.getTag();
        if (oldPreViewSurface != null) {
            layout_2.removeView(oldPreViewSurface);
        }

        handler.sendEmptyMessage(handler.SHOW_SENOR);

        glSurfaceView = new GLSurfaceView(this);
        if (checkGLEnvironment()) {
            glSurfaceView = new GLSurfaceView(this);
            glSurfaceView.setEGLContextClientVersion(2);
            glSurfaceView.setRenderer(renderer);
            glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
            glSurfaceView.setOnTouchListener(new GLViewTouchListener());
            RelativeLayout.LayoutParams glsurfaceParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            glSurfaceView.setLayoutParams(glsurfaceParam);
            glSurfaceView.onResume();
            RelativeLayout.LayoutParams glparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            glSurfaceView.setLayoutParams(glparam);
            glSurfaceView.setVisibility(View.VISIBLE);
            glSurfaceView.setOnTouchListener(new GLViewTouchListener());
            glSurfaceView.setClickable(true);
            glSurfaceView.onResume();
            layout_2.addView(glSurfaceView);
            layout_2.setTag(glSurfaceView);
            ViewChange2.bringToFront();
            ViewChange3.bringToFront();
            ViewChange4.bringToFront();
            if (null != progressBar)
                progressBar.setVisibility(View.GONE);

            volume = true;
            source.startTracking();
            if (fourIconView != null)
                fourIconView.setListenSelected(volume);
            if (lordingLocal) {
                if (player != null) {
                    player.LocalFilePlay(localpath);
                }
                return;
            }
            starTimer();

        } else {
            ToastUtils.show("this device does not support OpenGL ES 2.0");
        }

    }

    /**
     * Resets the 720 icons to their normal images and hides all four, so the caller can then show
     * only the icon for the new shape.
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
     * Mode 180 reaches the renderer later, when play or playLocal call
     * renderer.setRenderMode(mode).
     */
    private void setFish180() {
        renderer = new JaldeZo360RenderMgr();
        mode = 180;
        ViewChange3.setVisibility(View.VISIBLE);
    }

    private void setFish360() {
        mode = 360;
        ViewChange2.setVisibility(View.VISIBLE);
        renderer = new JaldeZo360RenderMgr();
        renderer.setRenderMode(360);
        renderer.setAutoCruise(false);
    }

    /**
     * The 720 shape icons are hidden here and shown one at a time by the Click*Mode methods; taps
     * on them go to onClick, which calls NextMode.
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

    /**
     * Distance between the first two pointers; for example, pointers at (0, 0) and (30, 40) give
     * 50. The event must carry at least two pointers.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Turns touches on the GL surface into renderer calls, each queued onto the GL thread. Its
     * mode field is 1 for one finger, 2 after a second finger lands and 0 after a lift, so moves
     * either rotate or pinch. onTouch returns false, which leaves the event to the surface's own
     * handling.
     */
    private class GLViewTouchListener implements View.OnTouchListener {
        private long currentMS;
        private long lastClickTime;
        private VelocityTracker mVelocityTracker = null;
        private int mode = 0;
        private float oldDist;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // This first pass works on the masked action so it can track the gesture mode,
            // including secondary pointers that the raw comparisons below never match.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    oldDist = spacing(event);
                    mode = 2;
                    break;
                case MotionEvent.ACTION_DOWN:
                    mode = 1;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:
                    mode = 0;
                    break;
            }
            // Compared without the mask, so only primary down, up and move events reach these
            // branches.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (mode == 1/*action down*/) {
                    final float x = event.getX();
                    final float y = event.getY();
                    glSurfaceView.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            renderer.handleTouchDown(x, y);
                        }
                    });
                    // One tracker is reused across gestures and cleared on each down.
                    if (mVelocityTracker == null) {
                        mVelocityTracker = VelocityTracker.obtain();
                    } else {
                        mVelocityTracker.clear();
                    }
                    /** Add a user's movement to the tracker. */
                    mVelocityTracker.addMovement(event);
                }
                // Two downs within 500 ms count as a double tap. In mode 720 it cycles the
                // panorama shape, and the 360 renderer receives handleDoubleClick. lastClickTime
                // drops to 0 so a third quick tap starts a new pair.
                if ((System.currentTimeMillis() - lastClickTime) < 500) {
                    ULog.w(TAG, "SurfaceView-GL double click in thread." + Thread.currentThread().getName());
                    lastClickTime = 0;
                    if (GlnkVodSearchActivity2.this.mode == 720) {
                        NextMode();
                    }
                    if (renderer instanceof JaldeZo360RenderMgr) {
                        glSurfaceView.queueEvent(new Runnable() {
                            @Override
                            public void run() {
                                renderer.handleDoubleClick();
                            }
                        });
                    }
                } else {
                    lastClickTime = System.currentTimeMillis();
                }
                // Time of the down; the up handler uses it to tell a tap from a drag.
                currentMS = System.currentTimeMillis();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                final float x = event.getX();
                final float y = event.getY();
                // These velocities come from the last computeCurrentVelocity call during the
                // moves.
                final float xVelocity = mVelocityTracker.getXVelocity();
                final float yVelocity = mVelocityTracker.getYVelocity();
                glSurfaceView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        renderer.handleTouchUp(x, y, xVelocity, yVelocity);
                    }
                });
                long time = System.currentTimeMillis() - currentMS;
                Log.i(TAG, "点击出现进度条");
                // A touch shorter than 100 ms counts as a tap; in landscape it shows or hides the
                // controls.
                if (time < 100) {
                    if (GlnkVodSearchActivity2.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        toggleIconOnSingleClick();
                    }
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
                    // Each move is added and the velocity is recomputed with a 1000 ms unit, that
                    // is, in pixels per second; the up handler reads the result.
                    mVelocityTracker.addMovement(event);
                    // 计算当前的速度
                    mVelocityTracker.computeCurrentVelocity(1000);
                }
                if (mode == 2) {
                    float newDist = spacing(event);
                    // A pinch step is sent only past a threshold, and the threshold is larger for
                    // shrinking. With oldDist 200, a distance of 212 sends +12 and makes 212 the
                    // new base, while 190 sends nothing because shrinking needs a distance below
                    // 185.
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
     * Each Click*Mode method does nothing when its mode is already set; otherwise it records the
     * mode and shows only its own icon.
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
     * From 725, the view goes back to 720 and rebuilds the GL surface. Otherwise the 720 renderer
     * picks the next shape, and the matching icon is shown. The cast requires a
     * JaldeZo720RenderMgr.
     */
    private void NextMode() {

        if (renderer == null)
            return;
        if (mode == 725) {
            mode = 720;
            clearEt720();
            ivBall.setVisibility(View.VISIBLE);
            initOpenGL();
            return;
        }
        // nextModelShape returns the new shape: 720, 722 and 723 select the ball, fish-eye and
        // asteroid icons, and any other value leaves the icons as they are.
        int v7mode = ((JaldeZo720RenderMgr) renderer).nextModelShape();
        ULog.i(TAG, "v7mode is change ret" + "============" + v7mode);
        if (v7mode == 720) {
            ClickNormalMode();
        } else if (v7mode == 722) {
            ClickFinshEyeMode();
        } else if (v7mode == 723) {
            ClickPlantMode();
        }
        ivVr.setImageResource(R.drawable.vrmode);
    }

    /**
     * Adds a red "REC" label at the top right of the video area and hides it; updateRecStatus
     * shows it while recording.
     */
    private void addRecordStatus() {
        RelativeLayout.LayoutParams procParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        procParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        procParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        procParam.topMargin = (int) (TOP_MARGIN * mDensity * 5);
        procParam.rightMargin = (int) (RIGHT_MARGIN * mDensity);
        mTxtRec = new TextView(this);
        mTxtRec.setTextSize(14);
        mTxtRec.setTextColor(getResources().getColor(R.color.RED));
        mTxtRec.setText("REC");
        layout_2.addView(mTxtRec, procParam);
        updateRecStatus(false);
    }

    /**
     * Needs mTxtRec, so addRecordStatus must already have run; when shown, the label is brought
     * above the video.
     */
    public void updateRecStatus(boolean status) {
        mTxtRec.setVisibility(status ? View.VISIBLE : View.GONE);
        if (status)
            mTxtRec.bringToFront();
    }

    /**
     * Returns true only when pano.tem exists, its folder is not empty, a stored model version
     * exists and the function list is loaded. If the device's function info reports a higher
     * version than the stored one (stored "3" and device "4", for example), the stored version is
     * cleared and false is returned; non-numeric versions skip that check. VIDEO_PLAY retries
     * every 3 s while this returns false.
     */
    public boolean PanoramaConfigFilePathExists() {
        Context context = GlnkApplication.getApp();
        File fullPathmode = context.getFilesDir();
        String dirPathmode = fullPathmode.toString() + "/jaldezo/file/PanoramaConfigFile/" + devicegid + "/pano.tem";
        String dirPathFlderSize = fullPathmode.toString() + "/jaldezo/file/PanoramaConfigFile/" + devicegid;
        File mFile = new File(dirPathmode);
        File mFilesize = new File(dirPathFlderSize);
        boolean Result = false;
        if (mFile.exists()) {
            Result = true;
        }
        String Version = Constants.getPanoModelVesion(this, devicegid);
        if (utilforSize.getFolderSize(mFilesize) == 0) {
            Result = false;
        }
        if (TextUtils.isEmpty(Version))
            return false;
        if (Constants.listFuntions == null || Constants.listFuntions.size() == 0)
            return false;
        for (DevFunInfo devFunInfo : Constants.listFuntions) {
            if (!devFunInfo.getDevno().equals(devicegid))
                continue;
            String endVersion = devFunInfo.getPanoModelVersion();


            try {
                if (Integer.valueOf(endVersion) > Integer.valueOf(Version)) {
                    Constants.setPanoModelVesion(this, "", devicegid);
                    Result = false;
                }
            } catch (Exception e) {

            }

            break;
        }
        return Result;
    }

    @Override
    public void onAppVideoFrameRate(int iFrameRate) {

    }

    /**
     * Only adds the keep-screen-on flag to this window.
     */
    public void wakeUpAndUnlock(Context context) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Shows the frame-animation loading indicator centered in the video area. The ImageView is
     * created once and reused, and a running animation is stopped before a new one starts so two
     * never drive the same view.
     */
    private void AddProgressBar() {
        ULog.d(TAG, " AddProgressBar (progressBar != null) = " + (progressBar != null));
        if (progressBar != null) {
            progressBar.bringToFront();
            progressBar.setVisibility(View.VISIBLE);
            if (animation != null) {
                animation.stop();
                animation = null;
            }
            animation = AnimationsContainer.getInstance(R.array.frame, 100).createProgressDialogAnim(progressBar);
            animation.start();
            return;
        } else {
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            param.addRule(RelativeLayout.CENTER_IN_PARENT);
            param.leftMargin = 0;
            param.topMargin = 0;
            progressBar = new ImageView(this);
            layout_2.addView(progressBar, param);

            animation = AnimationsContainer.getInstance(R.array.frame, 100).createProgressDialogAnim(progressBar);
            animation.start();
        }
    }

    /**
     * Seeks remote playback to a date and time. It does nothing with an empty list or after a
     * disconnect, and after a jump further jumps are ignored until HOLD_JUMP fires one second
     * later. Date and time are each packed into one int, with year or hour in the upper 16 bits,
     * month or minute in bits 8–15 and day or second in bits 0–7; 13:05:09, for example, packs to
     * 13*65536 + 5*256 + 9 = 853257.
     */
    private void remoteJumpDate(int jumpYear, int jumpMonth, int jumpDay, int jumpHour, int jumpMin, int jumpSecond) {
        if (remoteTimeSlices == null || remoteTimeSlices.size() == 0)
            return;
        //防止重复seek
        if (isDisconnected || !isCanJumpRemote)
            return;
        isCanJumpRemote = false;
        handler.removeMessages(handler.HOLD_JUMP);
        handler.sendEmptyMessageDelayed(handler.HOLD_JUMP, 1000);
        int startTime = ((jumpYear & 0xffff) << 16) + ((jumpMonth & 0xff) << 8) + (jumpDay & 0xff);
        int endTime = ((jumpHour & 0xffff) << 16) + ((jumpMin & 0xff) << 8) + (jumpSecond & 0xff);
        if (source != null) {
            if (source.getGlnkChannel() != null) {
                int seekreturn = source.getGlnkChannel().remoteFileCtrlRequest2(RecPlayCtrl.Play_Ctrl_SeekTo, 0, startTime, endTime);
                if (seekreturn != 0) {
                    ULog.i(TAG, "跳转失败:result=" + seekreturn);
                }
                // Restarts the one-second ruler sync so the ruler follows the new position.
                starTimer();
            }
        }
    }

    /**
     * Connects the timeline ruler: its drag state goes to isTouching, and a finished drag becomes
     * a seek.
     */
    private void initTimeScaleTable() {
        scrollRulerLayout = findViewById(R.id.scalepanel);

        scrollRulerLayout.setListener(new ScrollRulerLayout.ScrollRulerLayoutListener() {
            @Override
            public void isMoving(boolean moving) {
                isTouching = moving;
            }

            // Snaps the position where the ruler stopped to a recording and seeks there. A time
            // inside a slice is used as is, a time before a slice jumps to that slice's start, and
            // a time after every slice is ignored. With slices at 3600–5400 and 7200–9000 s,
            // stopping at 6000 moves to 7200, which is 02:00:00. The loop relies on the order
            // VODFILE sorted the list into, and nothing happens until the first frame has set
            // isImgEnabled.
            @Override
            public void scrollDidStop(int hour, int min, int sec) {
                try {
                    if (remoteTimeSlices == null || remoteTimeSlices.size() == 0)
                        return;
                    if (!isImgEnabled) {
                        return;
                    }

                    // After a disconnect a seek cannot go out, so playback is restarted through
                    // filechange, with ifFristPlay cleared so the single-replay gate lets the call
                    // through.
                    if (isDisconnected) {
                        Log.d(TAG, "scrollDidStop isDisconneted");
                        isDisconnected = false;
                        String Filenameget = fileName;
                        fileName = "";
                        ifFristPlay = false;
                        filechange(Filenameget);
                        return;
                    }

                    int currentTimeSecond = hour * 3600 + min * 60 + sec;
                    boolean valid = false;

                    for (RemoteTimeSlice slice : remoteTimeSlices) {
                        if (slice.getStartTimeInterval() <= currentTimeSecond && currentTimeSecond <= slice.getEndTimeInterval()) {
                            valid = true;
                            break;
                        } else if (currentTimeSecond < slice.getStartTimeInterval()) {
                            currentTimeSecond = slice.getStartTimeInterval();
                            valid = true;
                            break;
                        }
                    }
                    if (!valid) {
                        isTouching = false;
                        return;
                    }
                    nStartYear = selectCalendar.get(Calendar.YEAR);
                    nStartMonth = selectCalendar.get(Calendar.MONTH) + 1;
                    nStartDay = selectCalendar.get(Calendar.DAY_OF_MONTH);
                    // Splits the second of the day into parts; for example, 3725 gives 1, 2 and 5.
                    int nStartHour = currentTimeSecond / 3600;
                    int nStartMin = (currentTimeSecond % 3600) / 60;
                    int nStartSec = currentTimeSecond % 60;

                    // Same packing as remoteJumpDate; the month has 1 added above because
                    // Calendar.MONTH counts from 0.
                    int startTimestamp = ((nStartYear & 0xffff) << 16) + ((nStartMonth & 0xff) << 8) + 
                            (nStartDay & 0xff);
                    int endTimestamp = ((nStartHour & 0xffff) << 16) + ((nStartMin & 0xff) << 8) + 
                            (nStartSec & 0xff);


                    if (source != null) {
                        if (source.getGlnkChannel() != null) {
                            int seekreturn = source.getGlnkChannel().remoteFileCtrlRequest2(RecPlayCtrl.Play_Ctrl_SeekTo, 0, startTimestamp, endTimestamp);
                            if (seekreturn != 0) {
                                ULog.i(TAG, "拖动失败:result=" + seekreturn);
                            }
                            starTimer();
                            ULog.i(TAG, "seek to " + nStartHour + ":" + nStartMin + ":" + nStartSec + " and result is " + seekreturn);
                        }
                    }
                } catch (Exception e) {
                    ULog.i(TAG, e.toString());
                }
            }
        });
    }

    /**
     * Schedules a replay when a file change is allowed, that is, when isEnd was set (and is
     * cleared here) or the user is dragging the ruler. With nVersion 1, only the first call since
     * ifFristPlay was cleared goes through. REPLAY runs one second later, and repeated calls
     * restart that wait.
     */
    private void filechange(String fileName) {
        if (isEnd) {
            isEnd = false;
        } else {
            if (!isTouching) {
                return;
            }
        }
        this.fileName = fileName;
        if (GlnkVodSearchActivity2.nVersion == 1) {
            if (ifFristPlay) {
                return;
            }
            ifFristPlay = true;
        }

        isTouching = false;
        handler.removeMessages(handler.REPLAY);
        handler.sendEmptyMessageDelayed(handler.REPLAY, 1000);
    }

    /**
     * Last result of remoteFileRequest2, static so it outlives the activity. It starts at -99,
     * which is non-zero, so playRemoteFile treats it as a failure until a request returns 0.
     */
    static int result_vodfile_request = -99;

    /**
     * String.split takes a regular expression, so splitBy must be escaped for characters such as
     * "." or "|".
     */
    public static String[] mySplit(String str, String splitBy) {
        return str.split(splitBy);
    }

    /**
     * Calls reConnectPlay directly on the caller's thread; no message is posted.
     */
    private void sendPlayMsgToHandler() {
        reConnectPlay();
    }

    /** Stops and releases the playing window and its data source. */
    private void releaseWindowAndSource() {
        if (vwin != null) {
            vwin.stop();
            vwin.release();
            vwin = null;
        }
        if (source != null) {
            source.stop();
            source.release();
            source = null;
        }
    }

    /**
     * Restarts playback from scratch. The window and source are released, a new window is built
     * and the layout is reapplied. VIDEO_PLAY runs 500 ms later and replaces any pending one, so a
     * burst of calls starts only one playback; play() then creates a new source because this one
     * is now null.
     */
    private void reConnectPlay() {
        releaseWindowAndSource();
        this.isPlayingCurFile = false;
        initVWindow();
        handler.sendEmptyMessage(handler.LAYOUT_INIT);
        handler.removeMessages(handler.VIDEO_PLAY);
        handler.sendEmptyMessageDelayed(handler.VIDEO_PLAY, 500);
    }

    /**
     * Panorama mode draws through the GL surface and needs no window.
     */
    private void initVWindow() {
        if (!IsYuyan) {
            vwin = new VideoWindow(this, 0, layout_2, 2);
            vwin.setOnVideoSizeChangedListener(this);
        }
    }


    /**
     * Touch handling for the flat video window, layered on ViewTouchListener. A single-finger drag
     * on a window that is neither draggable nor zoomed is reported once per gesture as a direction
     * code: 11 right, 12 left, 9 down, 10 up. Lifting the finger calls stopPTZ if a code was sent,
     * and a short tap in landscape toggles the controls.
     */
    private class WindowTouchListener extends ViewTouchListener {
        private long currentMS;
        int[] point1 = {0, 0};
        int x1, y1;
        int x2, y2;
        boolean isSendConnand = false;

        public WindowTouchListener(VideoWindow[] windowlist) {
            super(windowlist);
        }

        @Override
        protected void onActionDown(View view, MotionEvent event) {
            super.onActionDown(view, event);
            x1 = (int) event.getX();
            y1 = (int) event.getY();
            // The drag origin is recorded only for a window that is neither draggable nor zoomed,
            // the same condition onActionMove checks.
            if (!((VideoWindow) view.getTag()).isDragable() && !hasZoomIn()) {
                point1[0] = (int) event.getX();
                point1[1] = (int) event.getY();
            }
            currentMS = System.currentTimeMillis();
        }

        @Override
        protected void onActionPointerDown(View view, MotionEvent event) {
            super.onActionPointerDown(view, event);
        }

        @Override
        protected void onActionMove(View view, MotionEvent event) {
            super.onActionMove(view, event);
            VideoWindow v = (VideoWindow) view.getTag();
            if (!v.isDragable()) { // video View is not draggable
                if (hasZoomIn()) { // return immediately if video view is zoom
                    // in.
                    return;
                }
                if (event.getPointerCount() != 1) {
                    return;
                }
                if (isSendConnand) {
                    return;
                }
                int mX = (int) event.getX();
                int mY = (int) event.getY();
                int mSubX = Math.abs(mX - point1[0]);
                int mSubY = Math.abs(mY - point1[1]);

                // Moves under 100 px on both axes are ignored, and the larger axis decides the
                // direction; for example, 150 px right and 40 px down gives 11.
                if (mSubX < 100 && mSubY < 100) {
                    return;
                }
                if (mSubX > mSubY) {
                    if (mX > point1[0]) {
                        changeImage(v, 11);
                    } else {
                        changeImage(v, 12);
                    }
                } else {
                    if (mY > point1[1]) {
                        changeImage(v, 9);
                    } else {
                        changeImage(v, 10);
                    }
                }
                // The new point becomes the origin, and isSendConnand blocks further codes until
                // the finger lifts.
                point1[0] = mX;
                point1[1] = mY;
                isSendConnand = true;
                return;
            }
        }

        @Override
        protected void onActionPointerUp(View view, MotionEvent event) {
            super.onActionPointerUp(view, event);
        }

        @Override
        protected void onActionUp(View view, MotionEvent event) {
            super.onActionUp(view, event);
            x2 = (int) event.getX();
            y2 = (int) event.getY();
            if (isSendConnand) {
                ((VideoWindow) view.getTag()).stopPTZ();
                isSendConnand = false;
            }
            long time = System.currentTimeMillis() - currentMS;
            if (time < 100) {
                if (GlnkVodSearchActivity2.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    toggleIconOnSingleClick();
                }
            }
        }

        private void changeImage(final VideoWindow v, int cmd) {
        }
    }

    /**
     * Reapplies the layout for the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        changeLayout(newConfig);
    }

    /**
     * Sets orientationMode before the relocations and LAYOUT_INIT, because they read it. Landscape
     * hides the title bar and the AI photo list and schedules DIMISS_CTRL_ICON to hide the
     * controls after 5 s; portrait shows them and cancels that. FRESH_PROGRESS redraws the ruler
     * 500 ms later.
     */
    private void changeLayout(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientationMode = 1;
            titlebar.setVisibility(View.GONE);
            if (isV7) {
                ViewChange4.setVisibility(View.VISIBLE);
            }
            handler.removeMessages(handler.DIMISS_CTRL_ICON);
            handler.sendEmptyMessageDelayed(handler.DIMISS_CTRL_ICON, 5000);
            if (recordsRv != null) {
                recordsRv.setVisibility(View.GONE);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            orientationMode = 2;
            titlebar.setVisibility(View.VISIBLE);
            setYuyanVisible(true);
            handler.removeMessages(handler.DIMISS_CTRL_ICON);
            if (isV7) {
                ViewChange4.setVisibility(View.VISIBLE);
            }
            if (recordsRv != null) {
                recordsRv.setVisibility(View.VISIBLE);
            }
        }
        relocateFourIconView(newConfig.orientation);
        relocateTimeScale(newConfig.orientation);
        handler.sendEmptyMessageDelayed(handler.FRESH_PROGRESS, 500);
        handler.sendEmptyMessage(handler.LAYOUT_INIT);
    }

    /**
     * In 720 mode only ViewChange4 is toggled. Otherwise fishType picks ViewChange2 for "360" or
     * ViewChange3 for "180", and fishType is reloaded from preferences if it is null.
     */
    private void setYuyanVisible(boolean visible) {
        if (isV7) {
            if (ViewChange4 != null) {
                ViewChange4.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
            return;
        }
        if (fishType == null) {
            preferences = getApplicationContext().getSharedPreferences("status", Context.MODE_APPEND);
            fishType = preferences.getString("fish" + devicegid, "360");
        }
        if (fishType.equals("360")) {
            if (ViewChange2 != null) {
                ViewChange2.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        } else if (fishType.equals("180")) {
            if (ViewChange3 != null) {
                ViewChange3.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Landscape places the control bar over the bottom of the video and hides the date row;
     * portrait puts the bar below the video and shows the date row.
     */
    private void relocateFourIconView(int orntation) {
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (orntation == Configuration.ORIENTATION_LANDSCAPE) {
            param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            fourIconView.setFullScreenSelected(true);
            findViewById(R.id.ll_choose_date_time).setVisibility(View.GONE);
        } else {
            param.addRule(RelativeLayout.BELOW, R.id.video_window1);
            fourIconView.setFullScreenSelected(false);
            findViewById(R.id.ll_choose_date_time).setVisibility(View.VISIBLE);
        }
        fourIconView.setLayoutParams(param);
    }

    /**
     * Local and remote modes use different ruler containers, paintView_rela2 and paintView_rela.
     * Landscape pins the container to the top with a transparent ruler background; portrait places
     * it below the date row and makes the ruler visible.
     */
    private void relocateTimeScale(int orntation) {
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        if (orntation == Configuration.ORIENTATION_LANDSCAPE) {
            param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            if (!lordingLocal)
                scrollRulerLayout.setBackgroundResource(R.color.transparent);
        } else {
            param.addRule(RelativeLayout.BELOW, R.id.ll_choose_date_time);
            if (!lordingLocal)
                scrollRulerLayout.setVisibility(View.VISIBLE);
        }
        if (lordingLocal) {
            findViewById(R.id.paintView_rela2).setLayoutParams(param);
        } else {
            findViewById(R.id.paintView_rela).setLayoutParams(param);
        }
    }

    /**
     * Stops playback. In panorama mode the GL surface is paused; a local file is stopped and
     * released on a pool thread and the activity then finishes, while a remote player is taken out
     * of the field and released on a pool thread. In flat mode the player and the search channel
     * are stopped and released on the calling thread, and a local file also finishes the activity.
     * Since onPause calls this, leaving the screen in local mode ends it.
     */
    private void stop() {
        if (IsYuyan) {
            if (glSurfaceView != null) {
                glSurfaceView.onPause();
            }
            if (player != null) {
                if (lordingLocal) {
                    MyThreadPool.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            if (player != null) {
                                player.LocalFileStop();
                                player.release();
                                player = null;
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            });
                        }
                    });
                    return;
                }
                // Capturing the old player and nulling the field at once lets play() create a new
                // player while the old one is still being released.
                final GlnkPlayer oldPlayer = player;
                player = null;
                MyThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        oldPlayer.stop();
                        oldPlayer.release();
                    }
                });
            }
        } else {
            if (playerStoping == true) {
                return;
            }
            playerStoping = true;
            if (lordingLocal) {
                if (player != null) {
                    player.LocalFileStop();
                    player.release();
                    player = null;
                }
                finish();
            }
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
            if (vodChannel != null) {
                vodChannel.stop();
                vodChannel.setGlnkSource(null);
                vodChannel.release();
                vodChannel = null;
            }
            playerStoping = false;
        }
    }

    /**
     * stop() ends or pauses playback whenever the screen goes to the background.
     */
    @Override
    protected void onPause() {
        super.onPause();


        ULog.w(TAG, "GlnkVodSearch onPause");
        stop();
    }

    /**
     * Checked in onResume; while it is true, resuming neither replays nor reconnects.
     */
    private boolean isReturnFromDeviceAlarmList;

    /**
     * Restores what onPause and onStop tore down. The GL surface resumes after 2 s. Remote mode
     * replays a known list, or reconnects after 1 s on a single-channel device; local mode
     * reconnects, which plays the file again. Panorama mode draws under a black status bar, while
     * flat mode asks CloudProgress whether the device's service has expired and, if so, posts the
     * purchase prompt with the returned sim.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ULog.d(TAG, "isReturnFromDeviceAlarmList : " + isReturnFromDeviceAlarmList);
        if (glSurfaceView != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (glSurfaceView != null) {
                        glSurfaceView.onResume();
                    }
                }
            }, 2000);
        }
        if (!lordingLocal) {
            if (!isReturnFromDeviceAlarmList) {
                if (remoteTimeSlices != null && remoteTimeSlices.size() > 0)
                    handler.sendEmptyMessage(handler.REPLAY);
                else {
                    if (channelCount <= 1) {
                        //延时重新连接，以免在跳转相册选择图片后无法显示当天录像文件列表
                        handler.removeMessages(handler.CONNECT);
                        handler.sendEmptyMessageDelayed(handler.CONNECT, 1000);
                        ULog.w(TAG, "第二次 handler.CONNECT");
                    }
                }
            }
        } else {
            handler.removeMessages(handler.CONNECT);
            handler.sendEmptyMessageDelayed(handler.CONNECT, 1000);
        }
        if (IsYuyan) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.BLACK));
        } else {
            String iccidData = UpdateSimIdHelper.getSpICCIDData(devicegid);
            CloudProgress.checkCloudxpiryE(devicegid, iccidData, new CloudProgress.Listener() {
                @Override
                public void getSim(String sim, boolean expired) {
                    if (expired) {
                        Message msg = handler.obtainMessage(handler.MUST_BUY_CLOUD_PROGRESS);
                        msg.obj = sim;
                        msg.sendToTarget();
                    }
                }
            });
        }


    }

    /**
     * Stops the loading animation only; the view stays where it is.
     */
    private void FrameAniStop() {
        if (null != progressBar) {
            if (animation != null)
                animation.stop();
        }
    }

    /**
     * Tears down in an order that keeps queued work away from released objects. PreLink, the wake
     * lock, the search polling timer and any local player go first; then every pending handler
     * message is dropped before the window and source are released, and finally the animation and
     * the AI requests stop.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PreLink.getInstance().stop();
        if (wl != null) {
            wl.release();
            wl = null;
        }
        ULog.d(TAG, "on onDestroy");
        if (timer2 != null) {
            timer2.cancel();
            timer2 = null;
        }

        if (lordingLocal)
            stopPlayLocal();
        handler.removeCallbacksAndMessages(null);
        releaseWindowAndSource();
        FrameAniStop();
        if (aiRequestManager != null) {
            aiRequestManager.cancel();
            aiRequestManager = null;
        }
    }

    /**
     * Drops every pending message on both handlers, so a queued CONNECT, REPLAY or FRESH_TIME tick
     * does not run in the background; onResume schedules them again.
     */
    @Override
    protected void onStop() {
        ULog.d(TAG, "on stop");
        super.onStop();
        remoteRecordHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);//remove all handler events.
    }

    /**
     * Listener for vodChannel, the channel used only for searching. Most results are posted to the
     * handler, so remoteTimeSlices grows on the handler's thread in arrival order;
     * onRemoteFileSearchResp writes fileCount directly.
     */
    private class MyGlnkVodSearchDataSource extends DataSourceListener2 {
        @Override
        public void onConnected(int sessionId, String ip, int relay) {
            String text = "onConnected:" + " mode: " + sessionId + ", ip: " + ip + ", port: " + relay;
        }

        /**
         * A status of 1 posts SEARCH 10 ms later; any other status posts CLOSE to release the
         * search channel.
         */
        @Override
        public void onAuthorized(int status) {
            Log.d(TAG, "onAuthorized: " + status);
            // 设备端鉴权结果 1-通过 非1-未通过
            if (status == 1) {
                handler.sendEmptyMessageDelayed(handler.SEARCH, 10);
            } else {
                handler.sendEmptyMessage(handler.CLOSE);
            }
        }

        public void onRecvDevRecVersion(int mVersion, int nReverse) {

        }

        @Override
        public void onIOCtrlByManu(byte[] data) {

        }

        @Override
        public void onPermision(final int permission) {
        }

        /**
         * If the search channel drops after some items arrived but before the reported count was
         * reached, whatever arrived is still published, so 3 of 5 files, for example, reach the
         * ruler.
         */
        @Override
        public void onDisconnected(int error) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                }
            });
            String text = "\nonDisconnected: " + error;
            Message msg = handler.obtainMessage(handler.SHOW_TEXT, 0, 0, text);
            handler.sendMessage(msg);
            if (fileCount != remoteTimeSlices.size() && remoteTimeSlices.size() != 0) {
                ULog.d(TAG, "file size = " + remoteTimeSlices.size());
                Message msg1 = handler.obtainMessage(handler.VODFILE, remoteTimeSlices.size(), 0, remoteTimeSlices);
                handler.sendMessage(msg1);
            }
        }

        @Override
        protected void onRemoteFileSearchItem2(int recordType, int startYear, int startMonth, int startDay, int startHour,
                                               int startMinute, int startSecond, int startMs, int endYear, int endMonth,
                                               int endDay, int endHour, int endMinute, int endSecond, int endMs) {
            super.onRemoteFileSearchItem2(recordType, startYear, startMonth, startDay, startHour,
                    startMinute, startSecond, startMs, endYear, endMonth, endDay, endHour, endMinute, endSecond, endMs);
            // The fields travel in a Bundle so the handler can build the RemoteTimeSlice on its
            // own thread; the milliseconds are carried along, but the slice constructor takes
            // none.
            final Bundle bundle = new Bundle();
            bundle.putInt("recordType", recordType);
            bundle.putInt("startYear", startYear);
            bundle.putInt("startMonth", startMonth);
            bundle.putInt("startDay", startDay);
            bundle.putInt("startHour", startHour);
            bundle.putInt("startMinute", startMinute);
            bundle.putInt("startSecond", startSecond);
            bundle.putInt("startMs", startMs);

            bundle.putInt("endYear", endYear);
            bundle.putInt("endMonth", endMonth);
            bundle.putInt("endDay", endDay);
            bundle.putInt("endHour", endHour);
            bundle.putInt("endMinute", endMinute);
            bundle.putInt("endSecond", endSecond);
            bundle.putInt("endMs", endMs);
            Message msg = new Message();
            msg.what = MyHandler.onRemoteFileSearchItem2;
            msg.setData(bundle);
            handler.sendMessage(msg);
        }

        @Override
        public void onRemoteFileSearchResp(int res, int count) {
            ULog.d(TAG, "onRemoteFileSearchResp: " + res + ", count: " + count);
            // Written on the callback thread; a count of 0 shows the no-recordings toast.
            fileCount = count;
            if (count == 0) {
                handler.sendEmptyMessage(handler.VOD_COUNT_ZERO);
            }
        }

        /**
         * Result and count travel in arg1 and arg2.
         */
        @Override
        public void onRemoteFileSearchResp2(int res, int count) {
            Message msg = new Message();
            msg.arg1 = res;
            msg.arg2 = count;
            msg.what = MyHandler.onRemoteFileSearchResp2;
            handler.sendMessage(msg);
        }


        /**
         * Both values travel in arg1 and arg2; the handler stores the first in nVersion.
         */
        @Override
        protected void onDevRecVersion(int mVersion, int nReverse) {
            super.onDevRecVersion(mVersion, nReverse);
            Message msg = new Message();
            msg.arg1 = mVersion;
            msg.arg2 = nReverse;
            msg.what = MyHandler.play_back_onDevRecVersion;
            handler.sendMessage(msg);
        }

    }

    /**
     * Main message loop of the screen; StaticHandler passes the activity into handle. Each message
     * code has a distinct value, so a new code must not reuse one. Several codes are instance
     * constants, so callers reach them through the handler object.
     */
    private static class MyHandler extends StaticHandler<GlnkVodSearchActivity2> {
        public static final int play_back_onDevRecVersion = 104;
        final int CONNECT = 2;
        final int CLOSE = 3;
        final int SHOW_TEXT = 5;
        final int SEARCH = 7;
        final int UPDATE = 8;
        final int VODFILE = 9;
        final int LAYOUT_INIT = 10;
        final int VIDEO_PLAY = 11;
        final int VOD_PLAY = 12;
        final int VOD_COUNT_ZERO = 14;
        final int NEXTVOD_TURE = 15;
        final int FRESH_PROGRESS = 16;
        final int FRESH_UPDATE_CONNECT = 17;
        final int FRESH_UPDATE_DISCONNECT = 24;
        final int DIMISS_CTRL_ICON = 18;
        final int TOUCH_CANCLE = 19;
        final int REPLAY = 20;
        final int REPLAYREAY = 21;
        final int FRESH_TIME = 23;
        final int DELAY_INIT_GL = 25;
        private final int SHOW_SENOR = 26;
        final int YUYAN_GET_PIC = 31;
        final int YUVINIT = 32;
        public static final int play_back_onDisconnected = 102;
        public static final int play_back_onRemoteFileSearchResp = 103;
        public static final int onRemoteFileSearchItem = 101;
        public static final int onRemoteFileSearchItem2 = 100;
        public static final int onRemoteFileSearchResp2 = 105;
        final int JUMPDATE = 33;
        public final int IMG_CALLBAK = 34;
        public final int FINISH = 35;
        public final int MUST_BUY_CLOUD_PROGRESS = 60;
        public static final int SEND_MOVE = 200;
        public final int HOLD_JUMP = 108;
        public final int TIMEOUT_SEARCH_DATE = 61;
        public final int CALEDAR_SELECT_DIALOG = 62;


        public MyHandler(GlnkVodSearchActivity2 activity) {
            super(activity);
        }

        @Override
        public void handle(GlnkVodSearchActivity2 activity, Message msg) {
            // Messages that arrive after destroy are dropped.
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            switch (msg.what) {
                // On timeout, shows the calendar with no days marked and drops the link.
                case TIMEOUT_SEARCH_DATE:
                    sendMessage(obtainMessage(CALEDAR_SELECT_DIALOG, new ArrayList<>()));
                    PreLink.getInstance().stop();
                    break;
                case CALEDAR_SELECT_DIALOG:
                    DialogUtil.dismissDialog();
                    activity.showCalendarSelectDialog((List<com.haibin.calendarview.Calendar>) msg.obj);
                    PreLink.getInstance().stop();
                    break;
                case FINISH:
                    activity.finish();
                    break;
                case IMG_CALLBAK:
                    activity.imgCallBack();
                    break;
                case JUMPDATE:
                    activity.remoteJumpDate(activity.JumpTimeYear, activity.JumpTimeMonth, activity.JumpTimeDay
                            , activity.JumpTimeHour, activity.JumpTimeMin, activity.JumpTimeSec);
                    break;
                // Runs five seconds after play() in panorama mode when a surface already exists.
                // It resumes the surface, hides the loading animation, starts the ruler sync and
                // turns audio on; it is skipped if source was released in the meantime.
                case YUVINIT:
                    if (activity.source == null) {
                        return;
                    }
                    if (activity.glSurfaceView != null) {
                        activity.glSurfaceView.onResume();
                    }
                    activity.progressBar.setVisibility(View.GONE);
                    activity.starTimer();
                    if (activity.source != null) {
                        activity.volume = true;
                        activity.source.startTracking();
                        if (activity.fourIconView != null)
                            activity.fourIconView.setListenSelected(activity.volume);
                    }
                    break;
                // Asks avrenderer for one RGB frame. The bytes become an RGB_565 bitmap, which
                // uses two bytes per pixel, so copyPixelsFromBuffer needs width * height * 2
                // bytes. Saving runs on the UI thread and passes 2 for "record" and 0 for
                // "capPic".
                case YUYAN_GET_PIC:
                    activity.avrenderer.setYuvRequestRGBFrame(new AViewRenderer.ValidateRGBCallback() {
                        @Override
                        public void rgb_Callback(byte[] mImageData, int mImageSize, int imgWidth, int imgHeight) {
                            final Bitmap bmp = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.RGB_565);
                            bmp.copyPixelsFromBuffer(ByteBuffer.wrap(mImageData));
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        switch (activity.CapMode) {
                                            case "record":
                                                StoragePathManager.save(GlnkApplication.getApp(), bmp, activity.devicegid, 2);
                                                break;
                                            case "capPic":
                                                StoragePathManager.save(GlnkApplication.getApp(), bmp, activity.devicegid, 0);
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
                // Shows the disconnect reason with the error code, or clears the text when arg1 is
                // 0, and then stops playback.
                case FRESH_UPDATE_DISCONNECT:
                    if (msg.arg1 == 0) {
                        activity.tv_connect_status.setText("");
                    } else {
                        activity.tv_connect_status.setText(activity.getString(msg.arg1) + "[" + activity.errcode + "]");
                    }
                    activity.stop();
                    break;
                case FRESH_PROGRESS:
                    activity.scrollRulerLayout.refreshProgress();
                    break;
                case NEXTVOD_TURE:
                    activity.haveNext = false;
                    break;
                case VOD_COUNT_ZERO:
                    ToastUtils.show(R.string.vodnull);
                    activity.progressBar.setVisibility(View.GONE);
                    break;
                case LAYOUT_INIT:
                    activity.initVideoWindowLayout();
                    break;
                // Hides the loading animation and requests the first recording on source.
                case VOD_PLAY:
                    activity.progressBar.setVisibility(View.GONE);
                    activity.playRemoteFile((String) msg.obj);
                    break;
                case REPLAYREAY:
                    activity.isEnd = false;
                    break;
                // REPLAY is ignored in local mode.
                case REPLAY:
                    if (activity.lordingLocal)
                        return;
                    activity.sendPlayMsgToHandler();
                    break;
                // arg1 is a string resource id, and 0 clears the text; the empty message sent one
                // second after connecting relies on that.
                case FRESH_UPDATE_CONNECT:
                    if (msg.arg1 == 0) {
                        activity.tv_connect_status.setText("");
                    } else {
                        activity.tv_connect_status.setText(msg.arg1);
                    }
                    break;
                // Auto-hide in landscape: the control bar, ruler and mode bars go away, and a
                // short tap brings them back.
                case DIMISS_CTRL_ICON:
                    activity.fourIconView.setVisibility(View.GONE);
                    activity.scrollRulerLayout.setVisibility(View.GONE);
                    if (activity.IsYuyan) {
                        activity.setYuyanVisible(false);
                    }
                    break;
                // For 720 devices playback waits for the panorama config: VIDEO_PLAY retries every
                // 3 s until PanoramaConfigFilePathExists returns true.
                case VIDEO_PLAY:
                    removeMessages(VIDEO_PLAY);
                    if (activity.isV7) {
                        if (activity.PanoramaConfigFilePathExists()) {
                            activity.play();
                            break;
                        } else {
                            sendEmptyMessageDelayed(VIDEO_PLAY, 3000);
                            break;
                        }
                    } else {
                        activity.play();
                    }
                    break;
                // Runs only when a search channel exists. It restarts the 3 s polling timer,
                // clears the list and the once-per-search flags, and searches the whole day,
                // 00:00:00 to 23:59:59, of endTime, or of the jump date when isJumpToTime is set.
                // A selectChannel of -1 searches mask 0xff; otherwise a single bit is used, so
                // channel 2 gives 1 << 2 = 4. A negative return shows a failure toast.
                case SEARCH: {
                    activity.isEnd = true;
                    if (activity.vodChannel != null) {
                        if (activity.timer2 != null) {
                            activity.timer2.cancel();
                        }
                        activity.timer2 = new Timer();
                        activity.isSetTime = false;
                        activity.TimertoRun();
                        activity.ifFristPlay = false;
                        activity.remoteTimeSlices.clear();
                        activity.isGetVersion = true;
                        // Start and end come from the same day string; only the times passed with
                        // them differ.
                        Date startTime = DateUtil.getDateFromString(activity.endTime, "yyyy-MM-dd");
                        Date endTime = DateUtil.getDateFromString(activity.endTime, "yyyy-MM-dd");
                        Calendar start = Calendar.getInstance();
                        start.setTime(startTime);
                        Calendar endd = Calendar.getInstance();
                        endd.setTime(endTime);
                        int channel = activity.selectChannel;
                        int channelMask = 1 << channel;
                        ULog.d(TAG, "channel = " + channel + " result = " + (channelMask & 0xff));
                        if (GlnkVodSearchActivity2.nVersion == 1) {
                            Log.i(TAG, "start run function searchRemoteFile2");
                            int searchreturn = !activity.isJumpToTime ?
                                    activity.vodChannel.searchRemoteFile2(channel == -1 ? 0xff : channelMask, 0xff, start.get(Calendar.YEAR),
                                            start.get(Calendar.MONTH) + 1, start.get(Calendar.DATE), 0, 0, 0,
                                            endd.get(Calendar.YEAR), endd.get(Calendar.MONTH) + 1,
                                            endd.get(Calendar.DATE), 23, 59, 59) :
                                    activity.vodChannel.searchRemoteFile2(channel == -1 ? 0xff : channelMask, 0xff, activity.JumpTimeYear, activity.JumpTimeMonth, activity.JumpTimeDay, 0, 0, 0,
                                            activity.JumpTimeYear, activity.JumpTimeMonth, activity.JumpTimeDay, 23, 59, 59);
                            if (searchreturn < 0) {
                                ToastUtils.show(R.string.searching_fail);
                            }
                        }
                    }
                    break;
                }
                // Local mode plays the file; remote mode opens the search channel, whose
                // authorization then posts SEARCH.
                case CONNECT:

                    if (activity.lordingLocal) {
                        activity.playLocal();
                    } else {
                        Log.i(TAG, "start connect to and search vod");
                        activity.connectTo(activity.devicegid, activity.deviceaccount, activity.devicepswd);
                    }
                    break;
                // One ruler-sync tick; getTimeInPlayer queues the next one.
                case FRESH_TIME:
                    activity.getTimeInPlayer();
                    break;
                case CLOSE:
                    if (activity.vodChannel == null)
                        break;
                    activity.vodChannel.stop();
                    activity.vodChannel.release();
                    activity.vodChannel = null;
                    break;
                case play_back_onDisconnected:
                    ULog.d(TAG, "Jersey>>>======onDisconnected:searchDisconn");
                    break;
                // Stores the reported version in the static nVersion. Only version 1 starts a
                // search, 100 ms later, replacing any pending SEARCH.
                case play_back_onDevRecVersion:
                    removeMessages(play_back_onDevRecVersion);
                    int mVersion = msg.arg1;
                    ULog.i(TAG, "onDevRecVersion mVersion : " + mVersion + ",nReverse === " + msg.arg2);
                    nVersion = mVersion;
                    if (nVersion == 1) {
                        VersionManager.getInstance().setVersionType(1);
                        removeMessages(SEARCH);
                        sendEmptyMessageDelayed(SEARCH, 100);
                    }
                    break;
                // Records how many files the device will send and resets Count; a count of 0 shows
                // the no-recordings toast.
                case onRemoteFileSearchResp2: {
                    removeMessages(onRemoteFileSearchResp2);
                    int result = msg.arg1;
                    int count = msg.arg2;
                    ULog.d(TAG, "onRemoteFileSearchResp2: = " + result + "\n count: = " + count + " \n ThreadName = " + Thread.currentThread().getName());
                    //返回录像文件数目
                    activity.Count = 0;
                    activity.fileCount = count;
                    if (count == 0) {
                        sendEmptyMessage(VOD_COUNT_ZERO);
                    }
                    break;
                }
                // Rebuilds the slice and appends it. When fileCount is known and the list reaches
                // it, the polling timer stops and VODFILE publishes the list at once; items that
                // arrive before the count is known are published later by the timer or by a
                // disconnect.
                case onRemoteFileSearchItem2:
                    Bundle bundle = msg.getData();
                    int recordType = bundle.getInt("recordType");

                    int startYear = bundle.getInt("startYear");
                    int startMonth = bundle.getInt("startMonth");
                    int startDay = bundle.getInt("startDay");
                    int startHour = bundle.getInt("startHour");
                    int startMinute = bundle.getInt("startMinute");
                    int startSecond = bundle.getInt("startSecond");
                    int startMs = bundle.getInt("startMs");

                    int endYear = bundle.getInt("endYear");
                    int endMonth = bundle.getInt("endMonth");
                    int endDay = bundle.getInt("endDay");
                    int endHour = bundle.getInt("endHour");
                    int endMinute = bundle.getInt("endMinute");
                    int endSecond = bundle.getInt("endSecond");
                    int endMs = bundle.getInt("endMs");

                    activity.Count++;
                    RemoteTimeSlice slice = new RemoteTimeSlice(recordType, startYear, startMonth,
                            startDay, startHour, startMinute, startSecond,
                            endYear, endMonth, endDay, endHour, endMinute, endSecond);
                    activity.remoteTimeSlices.add(slice);
                    // all reported files received: stop the polling timer and publish the list
                    if (activity.fileCount != -1 && activity.remoteTimeSlices.size() == activity.fileCount) {
                        activity.timer2.cancel();
                        activity.Count = 0;
                        ULog.v("handler", "i am in the onRemoteFileSearchItem2 handler----------------->");
                        sendMessage(activity.handler.obtainMessage(VODFILE, activity.fileCount, 0, activity.remoteTimeSlices));
                    }
                    break;
                case VODFILE:
                    if (activity.remoteTimeSlices != null && activity.remoteTimeSlices.size() == 0) {
                        break;
                    }
                    if (activity.remoteTimeSlices != null) {
                        // isSetTime makes the sort and the first ruler jump happen once per
                        // search; SEARCH and a newly picked day reset it. Every VODFILE hands the
                        // list to the ruler and restarts playback through reConnectPlay; the first
                        // one stops the 3-second timer.
                        if (activity.timer2 != null) {
                            activity.timer2.cancel();
                        }
                        if (!activity.isSetTime) {
                            activity.isSetTime = true;
                            Collections.sort(activity.remoteTimeSlices);
                            if (GlnkVodSearchActivity2.nVersion == 1) {
                                activity.scrollRulerLayout.scrollToTimeInterval(activity.remoteTimeSlices.get(0).getStartTimeInterval());
                            }
                        }
                        activity.scrollRulerLayout.setTimes(activity.remoteTimeSlices);
                        activity.reConnectPlay();
                    } else {
                        ToastUtils.show("录像文件名格式错误");
                    }
                    break;
                // Re-enables remoteJumpDate one second after the last jump.
                case HOLD_JUMP:
                    activity.isCanJumpRemote = true;
                    break;
                case MUST_BUY_CLOUD_PROGRESS:
                    activity.mustBuyCloudProgress((String) msg.obj);
                    break;
            }
        }
    }


    /**
     * Opens the search channel on the chosen channel, or channel 0 when none is chosen. If a
     * channel already exists it is only released and nothing connects, so a later CONNECT is
     * needed; the day-change handlers post CLOSE first so their CONNECT finds no channel. An empty
     * gid also does nothing.
     */
    private void connectTo(String gid, String account, String pswd) {
        if (vodChannel != null) {
            vodChannel.stop();
            vodChannel.release();
            vodChannel = null;
            Log.i(TAG, "start release vodChannel before connect to");
            return;
        }
        if (TextUtils.isEmpty(gid))
            return;
        ULog.w(TAG, "设备sd卡连接... ...");
        vodSource = new MyGlnkVodSearchDataSource();
        vodChannel = new GlnkChannel(vodSource);
        int mType = 2;
        vodChannel.setMetaData(gid, account, pswd, selectChannel == -1 ? 0 : selectChannel, mType, 0);
        vodChannel.start();


    }

    /**
     * Plays localpath. The source gets fixed metadata and does not reconnect. In panorama mode
     * avrenderer passes decoded YUV frames to renderer, and if no GL surface exists yet the file
     * waits for DELAY_INIT_GL, whose initOpenGL starts it; in flat mode the file plays at once
     * through vwin's renderer.
     */
    private void playLocal() {
        source = new GlnkDataSource(GlnkClient.getInstance());
        source.setMetaData("DEVICE_GID", "admin", "DEVICE_PASSWORD", 0, 2, 2);
        source.setGlnkDataSourceListener(this);
        source.getGlnkChannel().setReconnectable(false);
        if (IsYuyan) {


            if (avrenderer != null) {
                avrenderer.release();
                avrenderer = null;
            }

            if (isV7) {
                if (renderer != null) {
                    ((JaldeZo720RenderMgr) renderer).setPanoTemConfigFile(getPanoramaConfigFilePath(false));
                    ((JaldeZo720RenderMgr) renderer).setPanoTemSecretKey(devicegid);
                }
            }
            avrenderer = new AViewRenderer(this, null);
            avrenderer.setCallBackDataType(1);
            avrenderer.setValidateYUVCallback(new AViewRenderer.ValidateYUVCallback() {
                @Override
                public void yuv_Callback(int yuvWidth, int yuvHeigth, byte[] yBuffer, int ySize, byte[] uBuffer, int uSize, byte[] vBuffer, int vSize) {
                    if (renderer != null) {
                        renderer.addBuffer(yuvWidth, yuvHeigth, yBuffer, uBuffer, vBuffer);
                    }
                }
            });

            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
            player = new GlnkPlayer();
            player.prepare();
            player.setPlayerType(1);
            player.setDisplay(avrenderer);
            player.setDataSource(source);
            ULog.w(TAG, "fish eye 360 connected!");

            if (renderer != null) {
                renderer.setRenderMode(mode);
            }

            if (glSurfaceView == null) {
                handler.sendEmptyMessage(handler.DELAY_INIT_GL);
                return;
            }
            player.LocalFilePlay(localpath);
            return;

        }
        if (vwin == null) {
            vwin = new VideoWindow(this, 0, layout_2, 2);
            vwin.setOnVideoSizeChangedListener(this);
        }
        vwin.setDataSource(source);
        player = new GlnkPlayer();
        player.prepare();
        player.setPlayerType(1);
        player.setDisplay(vwin.mRenderer);
        player.setDataSource(source);
        player.LocalFilePlay(localpath);
        vwin.setViewTouchListener(new WindowTouchListener(null));
    }

    private void stopPlayLocal() {
        if (player != null) {
            player.LocalFileStop();
            player.release();
            player = null;
        }
    }


    /**
     * Starts remote playback of the selected device and channel. The source does not reconnect on
     * its own; onDisconnected rebuilds playback through reConnectPlay instead. The recording
     * itself is requested later, when the source reports authorization and VOD_PLAY calls
     * playRemoteFile.
     */
    private void play() {
        isImgEnabled = false;
        if (source == null)
            source = new GlnkDataSource(GlnkClient.getInstance());
        source.setMetaData(devicegid + "", deviceaccount + "", devicepswd + "", selectChannel == -1 ? 0 : selectChannel, 2, 2);
        source.getGlnkChannel().setReconnectable(false);
        source.setGlnkDataSourceListener(this);


        // Panorama path: a fresh avrenderer copies every decoded YUV frame into renderer, and the
        // first frame enables ruler seeks. Without a surface, DELAY_INIT_GL builds one 2 s later;
        // with a surface, YUVINIT finishes start-up 5 s later.
        if (IsYuyan) {
            if (isV7) {
                if (renderer != null) {
                    ((JaldeZo720RenderMgr) renderer).setPanoTemConfigFile(getPanoramaConfigFilePath(false));
                    ((JaldeZo720RenderMgr) renderer).setPanoTemSecretKey(devicegid);
                }
            }
            if (avrenderer != null) {
                avrenderer.release();
                avrenderer = null;
            }
            if (renderer != null) {
                renderer.setRenderMode(mode);
            }
            isFirstInit = true;
            avrenderer = new AViewRenderer(this, null);
            avrenderer.setCallBackDataType(1);
            avrenderer.setValidateYUVCallback(new AViewRenderer.ValidateYUVCallback() {
                @Override
                public void yuv_Callback(int yuvWidth, int yuvHeigth, byte[] yBuffer, int ySize, byte[] uBuffer, int uSize, byte[] vBuffer, int vSize) {
                    if (renderer != null) {
                        isImgEnabled = true;
                        renderer.addBuffer(yuvWidth, yuvHeigth, yBuffer, uBuffer, vBuffer);
                        if (isFirstInit) {
                            isFirstInit = false;
                        }
                    }

                }
            });

            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
            player = new GlnkPlayer();
            player.prepare();
            player.setDataSource(source);
            player.setDisplay(avrenderer);
            player.start();

            ULog.w(TAG, "fish eye 360 connected!");

            if (glSurfaceView == null) {
                handler.removeMessages(handler.DELAY_INIT_GL);
                handler.sendEmptyMessageDelayed(handler.DELAY_INIT_GL, 2000);
                return;
            }
            handler.removeMessages(handler.YUVINIT);
            handler.sendEmptyMessageDelayed(handler.YUVINIT, 5000);
            return;

        }
        if (vwin != null) {

            // The flat window reports its first image through IMG_CALLBAK, which enables seeks,
            // starts the ruler sync and turns audio on.
            vwin.setInvalidateCallBack(new VideoWindow.ViewInvalidateImgCallback() {
                @Override
                public void imgCallback() {
                    handler.sendEmptyMessage(handler.IMG_CALLBAK);
                }
            });
            vwin.setDataSource(source);
            vwin.setViewTouchListener(new WindowTouchListener(null));
            vwin.start();
        }

    }

    /**
     * Runs on the flat window's first image: it enables ruler seeks, starts the ruler sync and
     * audio, and then removes the callback. An early return when source is missing or already
     * talking leaves the callback in place.
     */
    private void imgCallBack() {
        if (isDestroyed())
            return;
        isImgEnabled = true;
        starTimer();
        try {
            if (source == null || source.isTalking()) {
                return;
            }
            source.startTracking();
            volume = true;
            fourIconView.setListenSelected(volume);
            updateRecStatus(recording);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (vwin != null) {
            vwin.setInvalidateCallBack(null);
        }
    }

    /**
     * Shows or hides the ruler (or the local container), the mode bars and the control bar
     * together, based on the ruler's current visibility.
     */
    private void toggleIconOnSingleClick() {
        if (scrollRulerLayout.getVisibility() == View.VISIBLE) {
            if (!lordingLocal) {
                if (scrollRulerLayout != null) {
                    scrollRulerLayout.setVisibility(View.GONE);
                }
            } else {
                findViewById(R.id.paintView_rela2).setVisibility(View.GONE);
            }
            setYuyanVisible(false);
            fourIconView.setVisibility(View.GONE);
            return;
        }
        if (scrollRulerLayout.getVisibility() == View.GONE) {
            if (!lordingLocal) {
                if (scrollRulerLayout != null) {
                    scrollRulerLayout.setVisibility(View.VISIBLE);
                }
            } else {
                findViewById(R.id.paintView_rela2).setVisibility(View.VISIBLE);
            }
            setYuyanVisible(true);
            fourIconView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Landscape: the mode bar is centered horizontally instead of bottom-aligned.
     */
    private void SetParamseHorzontal(RelativeLayout.LayoutParams params, View view) {
        params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        view.setLayoutParams(params);
    }

    /**
     * Portrait: the mode bar is aligned to the bottom of the video instead of centered.
     */
    private void SetParamsEnd(RelativeLayout.LayoutParams params, View view) {
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        view.setLayoutParams(params);
    }

    /**
     * Sizes the video area from the display. Portrait panorama takes 6/10 of the screen height, so
     * 2160 px gives 1296. Portrait flat takes 3/7 of the height (2160 gives 925), or the width
     * times the device's aspect when function info gives a screen size: 1920 by 1080 gives 1080 *
     * 1080 / 1920 = 607, and view style 31 uses 0.6 * height / width, giving 1296 again. Landscape
     * uses height / width, so the area fills the screen.
     */
    private void initVideoWindowLayout() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        if (orientationMode == 1) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (orientationMode == 2) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        float ratio;
        if (orientationMode == 2) {
            ratio = (float) screenWidth / screenHeight;
            if (devFunInfo != null && devFunInfo.getScreenWidth() != -1 && devFunInfo.getScreenHeight() != -1) {
                if (devFunInfo.getViseStyle() == 31) {
                    ratio = screenHeight * 0.6f / screenWidth;
                } else {
                    ratio = (float) devFunInfo.getScreenHeight() / devFunInfo.getScreenWidth();
                }
            }
        } else {
            ratio = 0f;
        }
        if (orientationMode == 1) {
            ratio = (float) screenHeight / screenWidth;
        }
        rect.left = 0;
        rect.top = 0;
        rect.right = screenWidth;
        if (orientationMode == 2) {
            if (IsYuyan) {
                rect.bottom = screenHeight * 6 / 10;
            } else {
                rect.bottom = screenHeight * 3 / 7;
                if (devFunInfo != null && devFunInfo.getScreenWidth() != -1 && devFunInfo.getScreenHeight() != -1) {
                    rect.bottom = (int) (screenWidth * ratio);
                }
            }
        } else {
            rect.bottom = (int) (screenWidth * ratio);
        }
        if (IsYuyan) {
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) ViewChange2.getLayoutParams();
            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) ViewChange3.getLayoutParams();
            RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) ViewChange4.getLayoutParams();
            if (orientationMode == 2) {
                SetParamsEnd(params2, ViewChange2);
                SetParamsEnd(params3, ViewChange3);
                SetParamsEnd(params4, ViewChange4);
            } else {
                SetParamseHorzontal(params2, ViewChange2);
                SetParamseHorzontal(params3, ViewChange3);
                SetParamseHorzontal(params4, ViewChange4);
            }
        } else {
            if (vwin != null) {
                vwin.setLayoutParams(rect, 0);
            }
        }
        // layout_2 takes the computed rectangle; the flat window was sized from the same rect
        // above.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_2.getLayoutParams();
        layoutParams.leftMargin = rect.left;
        layoutParams.topMargin = rect.top;
        layoutParams.width = rect.right;
        layoutParams.height = rect.bottom;
        if (layout_2 != null) {
            layout_2.setLayoutParams(layoutParams);
        }
    }

    /**
     * Reads the current GL frame. If the middle column is a single color, the frame is taken as
     * empty, YUYAN_GET_PIC is posted to grab a decoded frame instead, and null is returned.
     * Otherwise the rows are flipped, since glReadPixels starts at the bottom row, and the lowest
     * and third bytes of each pixel are swapped, so 0xFF112233 becomes 0xFF332211. Must run on the
     * GL thread.
     */
    private Bitmap createBitmapFromGLSurface(int x, int y, int w, int h, GL10 gl) {
        int[] bitmapBuffer = new int[w * h];
        int[] bitmapSource = new int[w * h];
        IntBuffer intBuffer = IntBuffer.wrap(bitmapBuffer);
        intBuffer.position(0);
        try {
            gl.glReadPixels(x, y, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, intBuffer);
            int firstPixel = bitmapBuffer[0];
            int midColumn = w / 2;
            boolean hasContent = false;
            for (int row = 0; row < h; row++) {
                if (bitmapBuffer[row * w + midColumn] != firstPixel) {
                    hasContent = true;
                    break;
                }
            }
            if (!hasContent) {
                // uniform middle column: nothing rendered yet, take the picture from the YUV frame instead
                handler.sendEmptyMessage(handler.YUYAN_GET_PIC);
                return null;
            }
            // flip vertically and swap the red and blue channels
            for (int i = 0; i < h; i++) {
                int offset1 = i * w;
                int offset2 = (h - i - 1) * w;
                for (int j = 0; j < w; j++) {
                    int texturePixel = bitmapBuffer[offset1 + j];
                    bitmapSource[offset2 + j] = (texturePixel & 0xff00ff00)
                            | ((texturePixel << 16) & 0xff0000)
                            | ((texturePixel >> 16) & 0xff);
                }
            }
        } catch (GLException e) {
            ULog.i(TAG, "createBitmapFromGLSurface: " + e.getMessage() + e);
            return null;
        }
        return Bitmap.createBitmap(bitmapSource, w, h, Bitmap.Config.ARGB_4444);
    }

    /**
     * Runs the read on the GL thread, where the EGL context is current, and hands the bitmap,
     * which may be null, to the callback on the UI thread. Nothing happens without a surface.
     */
    public void captureBitmap(final BitmapReadyCallbacks bitmapReadyCallbacks) {
        if (glSurfaceView == null) {
            return;
        }
        glSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                EGL10 egl = (EGL10) EGLContext.getEGL();
                GL10 gl = (GL10) egl.eglGetCurrentContext().getGL();
                final Bitmap snapshotBitmap = createBitmapFromGLSurface(0, 0, glSurfaceView.getWidth(),
                        glSurfaceView.getHeight(), gl);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bitmapReadyCallbacks.onBitmapReady(snapshotBitmap);
                    }
                });
            }
        });
    }

    /**
     * Closes the search channel and, with nVersion 1, requests playback from the first slice's
     * start; a slice starting at 08:15:00, for example, asks for its date with 8, 15 and 0. A
     * result of 0 marks the file as playing, and any other result restarts playback through
     * reConnectPlay.
     */
    private void playRemoteFile(String currentPlayFile) {
        handler.sendEmptyMessage(handler.CLOSE);
        if (source == null) {
            return;
        }
        if (nVersion == 1) {
            if (source == null || remoteTimeSlices.size() == 0) {
                return;
            }
            RemoteTimeSlice slice = remoteTimeSlices.get(0);
            nStartYear = slice.startYear;
            nStartMonth = slice.startMonth;
            nStartDay = slice.startDay;
            int startHour = slice.startHour;
            int startMin = slice.startMin;
            int startSecond = slice.startSecond;
            ULog.i(TAG, nStartYear + ":" + nStartMonth + ":" + nStartDay + "-" + startHour + ":" + startMin + ":" + startSecond);
            result_vodfile_request = source.remoteFileRequest2(nStartYear, nStartMonth, nStartDay, startHour, startMin, startSecond);
            ULog.d(TAG, "result_vodfile_request = " + result_vodfile_request + " " + currentPlayFile);
        }
        mCurrentPlayFile = currentPlayFile;
        if (result_vodfile_request == 0) {
            isPlayingCurFile = true;
            return;
        }
        reConnectPlay();
    }

    /**
     * Cancels a pending tick and runs one now; getTimeInPlayer then queues itself again every
     * second.
     */
    private void starTimer() {
        Log.i(TAG, "重新开始计时");
        handler.removeMessages(handler.FRESH_TIME);
        getTimeInPlayer();
    }

    @Override
    public void onVideoFrameRate(int iFrameRate) {
        Log.i(TAG, "onVideoFrameRate :" + iFrameRate);
    }

    private void TimertoRun() {
        // Every 3 s, starting 3 s after the search, this asks the handler to publish whatever has
        // arrived. It is cancelled once the list is first published.
        timer2.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Message msg1 = handler.obtainMessage(handler.VODFILE, fileCount, 0, remoteTimeSlices);
                handler.sendMessage(msg1);
            }
        }, 3000, 3000);
    }

    /**
     * Prompt that cannot be cancelled. Yes opens the purchase screen with gid and sim and closes
     * this screen; No just closes it.
     */
    private void mustBuyCloudProgress(final String sim) {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setMessage("您使用的流量卡非本平台卡，试用服务器转发视频时间已到，请使用本平台的流量卡或者充值云转发服务");
        b.setCancelable(false);
        b.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
                Intent intent = new Intent(GlnkVodSearchActivity2.this, CloudProgressBuyActivity.class);
                intent.putExtra("gid", devicegid);
                intent.putExtra("sim", sim);
                startActivity(intent);
                finish();
            }
        });
        b.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
                finish();
            }
        });
        b.show();
    }

    /**
     * Compares times of day only, with the jump target moved 10 s earlier. If the target falls
     * inside the slice, the jump time is rewritten to the slice start and true is returned; if it
     * falls before the slice, true is returned unchanged; if after, false. For example, with a
     * slice at 36000–37800 s and a jump to 10:15:10, 36910 - 10 = 36900 lies inside, so the jump
     * becomes 10:00:00.
     */
    private boolean isJumpTimeInDuration(int startYear, int startMonth, int startDay, int startHour, int startMinute,
                                         int startSecond, int endYear, int endMonth, int endDay, int endHour, int endMinute, int endSecond) {
        int duration = startHour * 3600 + startMinute * 60 + startSecond;
        int jumpduration = JumpTimeHour * 3600 + JumpTimeMin * 60 + JumpTimeSec - 10;
        if (jumpduration >= duration && jumpduration <= endHour * 3600 + endMinute * 60 + endSecond) {
            JumpTimeHour = startHour;
            JumpTimeMin = startMinute;
            JumpTimeSec = startSecond;
            return true;
        }
        return jumpduration >= duration ? false : true;
    }

    private void playNextVideoFile() {
        sendPlayMsgToHandler();
    }

    /**
     * Authorization on the playback source: when a list exists, VOD_PLAY requests the recording; a
     * status other than 1 does nothing.
     */
    @Override
    public void onAuthorized(final int status) {
        if (status != 1)
            return;
        if (this.scrollRulerLayout == null) return;
        if (remoteTimeSlices != null && remoteTimeSlices.size() >= 1) {
            Message msg = handler.obtainMessage(handler.VOD_PLAY, fileName);
            handler.sendMessage(msg);
        }


    }

    @Override
    public void onGetFwdAddr(int type, String ip, int port) {

    }

    /**
     * Shows the connected text, and the empty message one second later clears it. With a jump
     * target, JUMPDATE seeks two seconds later, replacing any pending one.
     */
    @Override
    public void onConnected(int mode, String ip, int port) {
        handler.sendMessage(handler.obtainMessage(handler.FRESH_UPDATE_CONNECT, R.string.onConnected, 0));
        handler.removeMessages(handler.FRESH_UPDATE_CONNECT);
        handler.sendEmptyMessageDelayed(handler.FRESH_UPDATE_CONNECT, 1000);
        if (this.isJumpToTime) {
            handler.removeMessages(handler.JUMPDATE);
            handler.sendEmptyMessageDelayed(handler.JUMPDATE, 2000);
        }
    }

    @Override
    public void onReConnecting() {
        handler.sendMessage(handler.obtainMessage(handler.FRESH_UPDATE_CONNECT, R.string.on_re_Connecting, 0));
    }

    @Override
    public void onConnecting() {
        handler.sendMessage(handler.obtainMessage(handler.FRESH_UPDATE_CONNECT, R.string.onConnecting, 0));
    }

    int errcode;
    TextView tv_connect_status;

    /**
     * Maps -2 to the offline text and every other error to the no-network text, shows it and stops
     * playback. On the UI thread it then restarts playback if no file was playing yet, or moves on
     * if the file had ended.
     */
    @Override
    public void onDisconnected(int error) {
        int res = R.string.no_network;
        if (error == -5400) {
            res = R.string.no_network;
        } else if (error == -2) {
            res = R.string.offine;
        }
        errcode = error;

        handler.sendMessage(handler.obtainMessage(handler.FRESH_UPDATE_DISCONNECT, res, error));

        isDisconnected = true;
        isEnd = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isPlayingCurFile) {
                    sendPlayMsgToHandler();
                } else {
                    if (hasRemoteEoF) {
                        playNextVideoFile();
                    }
                }
            }
        });

    }

    /**
     * Resizes the flat window to the new video size; ignored when there is no window.
     */
    @Override
    public void onVideoSizeChanged(VideoRenderer arg0, int width, int height) {
        if (vwin == null)
            return;
        vwin.winSizeReset(width, height);
    }

    @Override
    public void onVideoData(byte[] arg0, int width, int height, boolean arg3) {

    }

    @Override
    public void onIOCtrl(int cmd, byte[] buf) {
        if (cmd == 1002) {
            ULog.i(TAG, "debug 1002");
        } else if (cmd == 48 || cmd == 49) {
            ULog.i(TAG, "heart");
        }
    }

    @Override
    public void onIOCtrlByManu(byte[] data) {

    }

    /**
     * Ignored when nVersion is 1. Otherwise shows the end-of-file text and restarts playback, and
     * sets hasRemoteEoF so that a following disconnect also moves on.
     */
    @Override
    public void onRemoteFileEOF() {
        if (nVersion == 1) {
            return;
        }
        String text = "onRemoteFileEOF";
        System.out.println(text);
        Message msg = handler.obtainMessage(handler.FRESH_UPDATE_CONNECT, R.string.sd_file_end, 0);
        handler.sendMessage(msg);
        isEnd = true;
        playNextVideoFile();
        hasRemoteEoF = true;
    }

    /**
     * Restarts playback on the UI thread when a file ends and a list exists; isEnd lets the next
     * filechange call through without a drag.
     */
    @Override
    public void onEndOfFileCtrl(int channel) {
        ULog.i(TAG, "onEndOfFileCtrl");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed())
                    return;
                if (remoteTimeSlices == null || remoteTimeSlices.isEmpty())
                    return;
                isEnd = true;
                sendPlayMsgToHandler();
            }
        });
    }

    @Override
    public void onModeChanged(int mode, String mac, int timestamp) {

    }

    /**
     * Without a duration, the seek controls are hidden.
     */
    public void onLocalFileOpenResp(int ret) {
        tvProgress1.setVisibility(View.GONE);
        tvProgress2.setVisibility(View.GONE);
        seekbar.setVisibility(View.GONE);
    }

    /**
     * Shows the seek controls for a file of duration milliseconds; 125000, for example, shows
     * "-2:05". Audio starts through a posted runnable unless source is already talking.
     */
    @Override
    public void onLocalFileOpenResp(int ret, int duration) {
        handler.sendEmptyMessage(handler.SHOW_SENOR);
        seekbar.setVisibility(View.VISIBLE);
        tvProgress1.setVisibility(View.VISIBLE);
        tvProgress2.setVisibility(View.VISIBLE);
        totaltime = duration;
        seekbar.setProgress(0);
        totalminandsec = getTimeString(totaltime);
        tvProgress1.setText("0:00");
        curstamp = 0;
        tvProgress2.setText("-" + totalminandsec);
        if (source != null && !source.isTalking()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isDestroyed())
                        return;
                    int result = source.startTracking();
                    volume = true;
                    System.out.println("startTracking: " + result);
                }
            });
        } else
            System.out.println("tracking or talking");

    }

    /**
     * Converts milliseconds to m:ss without wrapping the minutes: 125000 gives "2:05" and 3725000
     * gives "62:05".
     */
    private String getTimeString(int curstamp) {
        long curmin = curstamp / 60000;
        long cursec = (curstamp / 1000) % 60;
        if (cursec < 10) {
            return curmin + ":0" + cursec;
        }
        return curmin + ":" + cursec;
    }

    /**
     * Progress is a percentage of totaltime; stamp 30000 of 120000 gives 25. Only stamps past
     * curstamp update the display, and a user seek resets curstamp so later stamps show again.
     */
    @Override
    public void onLocalFilePlayingStamp(int stamp) {
        double result = stamp / (double) totaltime;
        int realprogress = (int) (result * 100);

        if (stamp > curstamp) {
            curstamp = stamp;
            String curminandsec = getTimeString(stamp);
            tvProgress1.setText(curminandsec);
            tvProgress2.setText("-" + getTimeString(totaltime - stamp));
            seekbar.setProgress(realprogress);
        }

    }

    @Override
    public void onLocalFileEOF() {
        seekbar.setProgress(100);
    }

    /**
     * A new remote file response clears the next-file and end-of-file flags.
     */
    @Override
    public void onRemoteFileResp(int result, int type, int count) {
        haveNext = false;
        hasRemoteEoF = false;
    }

    /**
     * One ruler-sync tick. The player position is read as milliseconds from midnight and the ruler
     * is scrolled to it as seconds of the day, so 37815000 gives 10:30:15, which is 37815. The
     * ruler is not moved while the user drags it. Panorama mode also shows the time in tvTime, and
     * flat mode skips a position of 0 and moves the AI photo list at each whole minute. Every path
     * queues the next tick one second later.
     */
    private void getTimeInPlayer() {
        try {
            String currentTime;
            long hour;
            long minute;
            long second;
            if (IsYuyan) {
                GlnkPlayer player = this.player;
                if (player == null) {
                    handler.removeMessages(handler.FRESH_TIME);
                    handler.sendEmptyMessageDelayed(handler.FRESH_TIME, 1000);
                    return;
                }
                if (isTouching) {
                    handler.removeMessages(handler.FRESH_TIME);
                    handler.sendEmptyMessageDelayed(handler.FRESH_TIME, 1000);
                    return;
                }

                long lastTime = Math.max(player.getCurrentPosition(), 0);
                hour = lastTime / (1000 * 60 * 60);
                minute = (lastTime / 60000) % 60;
                second = (lastTime / 1000) % 60;

                if (tvTime != null) {
                    currentTime = String.format("%02d:%02d:%02d", hour, minute, second);
                    Log.i(TAG, "移动到时间" + currentTime);
                    tvTime.setText(currentTime);
                    tvTime.bringToFront();
                }

                int currentTimeSecond = (int) (hour * 3600 + minute * 60 + second);
                if (scrollRulerLayout != null && !isDestroyed())
                    scrollRulerLayout.scrollToTimeInterval(currentTimeSecond);
            } else {
                if (vwin == null) {
                    Log.d(TAG, "vwin is null");
                    handler.sendEmptyMessageDelayed(handler.FRESH_TIME, 1000);
                    return;
                }
                if (vwin.isPlaying()) {
                    if (this.isTouching) {
                        Log.d(TAG, "vwin scroll isTouching");
                        handler.sendEmptyMessageDelayed(handler.FRESH_TIME, 1000);
                        return;
                    }
                    // Stores the window's player in the field, so stop() then releases that
                    // player.
                    player = vwin.getPlayer();
                    long lastTime = Math.max(player.getCurrentPosition(), 0);
                    if (lastTime == 0) {
                        handler.sendEmptyMessageDelayed(handler.FRESH_TIME, 1000);
                        return;
                    }
                    hour = lastTime / (1000 * 60 * 60);
                    minute = (lastTime / 60000) % 60;
                    second = (lastTime / 1000) % 60;
                    int currentTimeSecond = (int) (hour * 3600 + minute * 60 + second);
                    if (scrollRulerLayout != null && !isDestroyed())
                        scrollRulerLayout.scrollToTimeInterval(currentTimeSecond);
                    if (second == 0) {
                        freshTempPhoto(currentTimeSecond);
                    }
                }

            }
        } catch (Exception e) {
            ULog.i(TAG, e.toString());
        }

        handler.sendEmptyMessageDelayed(handler.FRESH_TIME, 1000);
    }

    /**
     * The play/pause and speed buttons are always wired; panorama mode also wires its mode icons
     * here.
     */
    protected void initListener() {
        findViewById(R.id.play_pause).setOnClickListener(this);
        findViewById(R.id.img_fast_normal).setOnClickListener(this);
        findViewById(R.id.img_fast_2_speed).setOnClickListener(this);
        findViewById(R.id.img_fast_4_speed).setOnClickListener(this);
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

    private void clear360() {
        ivCruise.setImageResource(R.drawable.cruise);
        ivPanorama.setImageResource(R.drawable.panorama);
        ivCylinde.setImageResource(R.drawable.pillar);
        ivRectangle.setImageResource(R.drawable.rectangle);
    }

    /**
     * Commands need a data source, which is vwin's in flat mode and source in panorama mode;
     * without one the click is ignored. Render-mode buttons change renderer only when the mode
     * differs, and the speed buttons send Play_Ctrl_Plus with 1, 2 or 4 and hide the speed panel.
     */
    @Override
    public void onClick(View v) {
        GlnkDataSource dataSource;
        if (!IsYuyan) {
            if (vwin == null) {
                return;
            }
            dataSource = (GlnkDataSource) vwin.getDataSource();
        } else {
            dataSource = source;
        }
        if (dataSource == null) {
            return;
        }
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
                renderer.setRenderMode(360);
                // Panorama mode is entered by setting 360 first and then 1440.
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
            if (mode != 180) {
                mode = 180;
                renderer.setRenderMode(180);
            }
        } else if (id == R.id.img_finsheye || id == R.id.img_ball || id == R.id.img_asteroid) {
            NextMode();
        } else if (id == R.id.img_vr) {
            // no action for the VR button
        } else if (id == R.id.play_pause) {
            // Pauses or resumes the window's player locally, without sending a device command.
            if (!isPause) {
                vwin.player.pause();
                isPause = true;
                ULog.d(TAG, "pause result =-1");
            } else {
                vwin.player.resume();
                isPause = false;
                ULog.d(TAG, "resume result =-1");
            }
        } else if (id == R.id.img_fast_2_speed) {
            fastSpeedLayout.setVisibility(View.GONE);
            fourIconView.setFastSpeedImage(2);
            dataSource.getGlnkChannel().remoteFileCtrlRequest2(RecPlayCtrl.Play_Ctrl_Plus, 2, 0, 0);
        } else if (id == R.id.img_fast_4_speed) {
            fourIconView.setFastSpeedImage(4);
            fastSpeedLayout.setVisibility(View.GONE);
            dataSource.getGlnkChannel().remoteFileCtrlRequest2(RecPlayCtrl.Play_Ctrl_Plus, 4, 0, 0);
        } else if (id == R.id.img_fast_normal) {
            fourIconView.setFastSpeedImage(1);
            fastSpeedLayout.setVisibility(View.GONE);
            dataSource.getGlnkChannel().remoteFileCtrlRequest2(RecPlayCtrl.Play_Ctrl_Plus, 1, 0, 0);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

    }

    private boolean ifFristPlay = false;

    private boolean isFirstInit = false;

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {

    }

    /**
     * Any scroll-state change hides datepicker two seconds later.
     */
    @Override
    public void onScrollStateChange(NumberPicker numberPicker, int i) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                datepicker.setVisibility(View.GONE);
            }
        }, 2000);
    }

    /**
     * Formats two-digit labels: 7 gives "07", and 12 stays "12".
     */
    @Override
    public String format(int value) {
        String tmpStr = String.valueOf(value);
        if (value < 10) {
            tmpStr = "0" + tmpStr;
        }
        return tmpStr;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    private RemoteApdater remoteApdater;
    private AnimationsContainer.FramesSequenceAnimation animation;

    /**
     * Lets a multi-channel device pick a channel and a day. Changing the day only updates endTime
     * and the labels, clears the list and releases the search channel. The Search button stops
     * playback and posts CONNECT 200 ms later, replacing any pending one. Cancelling the dialog
     * hides the loading animation.
     */
    private void showSelectOptionDialog() {
        Dialog dialog = new Dialog(this, R.style.custom2dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_select_option_dialog, null);
        TextView txtSearch = view.findViewById(R.id.txt_select_date);
        Spinner spnChannel = view.findViewById(R.id.spn_channel);
        Button btnSearch = view.findViewById(R.id.btn_sch);
        txtSearch.setText(endTime);
        int deviceChannelCount = getDeviceChannelCount(devicegid);
        // Labels are 1-based, so index 0 shows as channel 1.
        String[] channels = new String[deviceChannelCount];
        for (int i = 0; i < channels.length; i++) {
            channels[i] = getString(R.string.label_channel_item, i + 1);
        }
        spnChannel.setAdapter(new ArrayAdapter<>(this, R.layout.layout_channel_item, channels));
        spnChannel.setSelection(selectChannel >= 0 ? selectChannel : 0);
        spnChannel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectChannel = i;
                ULog.d(TAG, "select position " + selectChannel);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                selectChannel = -1;
            }
        });
        txtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date currDate = null;
                try {
                    currDate = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).parse(endTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Calendar today = Calendar.getInstance();
                if (currDate != null) {
                    today.setTime(currDate);
                }
                new DatePickerDialog(v.getContext(), R.style.MyDatePickerDialogTheme,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker,
                                                  int year, int month, int day) {
                                Calendar c = Calendar.getInstance();
                                c.set(year, month, day, 0, 0, 0);
                                endTime = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(c.getTime());
                                try {
                                    time.setText(endTime);
                                    txtSearch.setText(endTime);
                                } catch (Exception e) {
                                    ULog.v(TAG, "timeisnull");
                                }
                                ULog.v("test", "endTime:------------->" + endTime);
                                remoteTimeSlices.clear();
                                recording = false;
                                updateRecStatus(recording);
                                handler.sendEmptyMessage(handler.CLOSE);
                            }
                        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date label shows the chosen channel's label before the day.
                if (selectChannel != -1)
                    time.setText(getString(R.string.label_channel_item, selectChannel + 1) + " " + endTime);
                else
                    time.setText(endTime);
                stop();
                handler.removeMessages(handler.CONNECT);
                Message msg = handler.obtainMessage(handler.CONNECT);
                handler.sendMessageDelayed(msg, 200);
                isSend = true;
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                progressBar.setVisibility(View.GONE);
            }
        });
        // Stretches the dialog to the screen width; the attributes are applied after show().
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = new DisplayMetrics(); // 获取屏幕尺寸
        WindowManager m = getWindowManager();
        Display defaultDisplay = m.getDefaultDisplay();
        defaultDisplay.getMetrics(d);
        lp.width = d.widthPixels;
        dialogWindow.setAttributes(lp);
    }

    private DatePickerDialog datePickerDialog;
    private BaseDialog calendarSelectDialog;


    /**
     * Takes the channel count from function info, else from stored device info, else returns 1. It
     * sets devFunInfo as a side effect and parses the count as an int, which throws on non-numeric
     * text.
     */
    private int getDeviceChannelCount(String devno) {
        devFunInfo = Constants.getFuntionforDeviceno(devno);
        if (devFunInfo != null) {
            return Integer.parseInt(devFunInfo.getChannels());
        } else {
            DeviceInfo deviceInfo = Constants.queryDevice(true, devno);
            if (deviceInfo == null)
                return 1;
            return Integer.parseInt(deviceInfo.getChanums());
        }
    }

    private RecyclerView recordsRv;
    private ArrayList<RemotePushData> remoteArDataS = new ArrayList<>();
    private AIRequestManager aiRequestManager;
    /**
     * Message codes for remoteRecordHandler. It is a separate handler from MyHandler, so values
     * shared with MyHandler's codes do not clash.
     */
    private final int HANDLE_LOAD_TOKEN = 1;
    private final int HANDLE_LOAD_PHOTO = 2;
    private final int SORT_REMOTE_DATA = 3;
    private final int REFRESH = 5;
    private final int INIT_VIEW = 4;
    /**
     * Timer created by SEARCH; it posts VODFILE every 3 s until VODFILE or a complete list cancels
     * it.
     */
    private Timer timer2;
    /**
     * Makes the first VODFILE of each search sort the list and scroll the ruler; SEARCH and a
     * newly picked day clear it.
     */
    private boolean isSetTime = false;

    /**
     * Builds the horizontal AI photo list. Tapping an item jumps to 30 s before its time, so
     * 10:00:00 (36000 s) becomes 35970 s, 09:59:30; times of 30 s or less are used unchanged.
     */
    private void initRecordPhotoRecyclerView() {
        recordsRv = findViewById(R.id.message_record_list);
        recordsRv.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recordsRv.setLayoutManager(layoutManager);
        remoteApdater = new RemoteApdater(R.layout.layout_remote_adpater, remoteArDataS);
        remoteApdater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RemotePushData push = remoteArDataS.get(position);
                int second = push.getHour() * 3600 + push.getMin() * 60 + push.getSec();
                if (second > 30) {
                    second -= 30;
                }
                int hour = second / 3600;
                int minute = (second - hour * 3600) / 60;
                int sec = second - hour * 3600 - minute * 60;
                remoteJumpDate(push.getYear(), push.getMonth(), push.getDay(), hour, minute, sec);
            }
        });

        recordsRv.setAdapter(remoteApdater);
        loadCalendarMessage(devicegid, selectCalendar);
    }

    /**
     * Calendar counts months from 0, so one is added before the request.
     */
    private void loadCalendarMessage(String devid, Calendar calendar) {
        loadMessage(devid, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Only the online list is used, and it replaces any pending SORT_REMOTE_DATA. downloadSuccess
     * schedules REFRESH 2 s later.
     */
    private void loadMessage(String devid, int year, int month, int day) {
        aiRequestManager.loadMessage(devid, year, month, day, new AIRequestCallBack() {
            @Override
            public void downloadSuccess(String data) {
                super.downloadSuccess(data);
                remoteRecordHandler.removeMessages(REFRESH);
                remoteRecordHandler.sendEmptyMessageDelayed(REFRESH, 2000);
            }

            @Override
            public void getMessageListSuccess(List onLineData, List offLineData) {
                super.getMessageListSuccess(onLineData, offLineData);
                List<CloudAiMessageData> list = new ArrayList<>();
                list.addAll(onLineData);
                Message msg = remoteRecordHandler.obtainMessage();
                msg.obj = list;
                msg.what = SORT_REMOTE_DATA;
                remoteRecordHandler.removeMessages(SORT_REMOTE_DATA);
                remoteRecordHandler.sendMessage(msg);
            }

            @Override
            public void errorCode(int errorCode) {
                super.errorCode(errorCode);
            }
        });
    }

    /**
     * Scrolls the photo list to the entry RemotePushData.indexOfList picks for the given second of
     * the day.
     */
    private void freshTempPhoto(int currentTimeSecond) {
        int position = RemotePushData.indexOfList(remoteArDataS, currentTimeSecond);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recordsRv.getLayoutManager();
        MoveToPosition(linearLayoutManager, recordsRv, position);
    }

    /**
     * Positions at or before the first visible item, and positions after the last visible one, use
     * scrollToPosition; a visible position scrolls by its child's top offset.
     */
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int position) {
        int firstVisible = manager.findFirstVisibleItemPosition();
        int lastVisible = manager.findLastVisibleItemPosition();
        if (position <= firstVisible) {
            mRecyclerView.scrollToPosition(position);
        } else if (position <= lastVisible) {
            int top = mRecyclerView.getChildAt(position - firstVisible).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(position);
        }
    }

    @Override
    public void onAudioData(byte[] data, int len) {

    }

    @Override
    public void onDataRate(int bytesPerSecond) {

    }

    @Override
    public void onJsonDataRsp(byte[] data) {

    }

    @Override
    public void onOpenVideoProcess(int progress) {

    }

    @Override
    public void onPermision(int permission) {

    }

    @Override
    public void onRemoteFileCtrlResp2(int result, int cmd) {

    }

    @Override
    public void onTalkingResp(int result) {

    }


    /**
     * Handler created on the activity's thread for the AI photo list. SORT_REMOTE_DATA turns the
     * messages into sorted RemotePushData entries, and 4 s later HANDLE_LOAD_PHOTO gives the list
     * to the adapter. Messages after destroy are ignored.
     */
    private final Handler remoteRecordHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (isDestroyed())
                return false;
            switch (msg.what) {
                case INIT_VIEW:
                    initRecordPhotoRecyclerView();
                    break;
                case HANDLE_LOAD_PHOTO:
                    remoteApdater.setNewData(remoteArDataS);
                    break;
                case SORT_REMOTE_DATA:
                    ArrayList<CloudAiMessageData> datas = (ArrayList<CloudAiMessageData>) msg.obj;
                    ArrayList<RemotePushData> list = new ArrayList<>();
                    for (CloudAiMessageData aiMessage : datas) {
                        RemotePushData push = new RemotePushData();
                        push.setDate(aiMessage.push_date);
                        push.setRemotePhotoResource(aiMessage.photoResource);
                        list.add(push);
                    }
                    // A new list object replaces remoteArDataS; the adapter keeps the old one
                    // until HANDLE_LOAD_PHOTO runs.
                    remoteArDataS = RemotePushData.sort(list);
                    remoteRecordHandler.sendEmptyMessageDelayed(HANDLE_LOAD_PHOTO, 4 * 1000);
                    break;
            }
            return false;
        }
    });

    /**
     * Receives captureBitmap's result on the UI thread; the bitmap may be null.
     */
    public interface BitmapReadyCallbacks {
        void onBitmapReady(Bitmap bitmap);
    }

    /**
     * Turns a panorama screenshot into a bitmap on its own thread and saves it on the UI thread.
     * Writing each pixel to index (h - i) * w - 1 - j mirrors both axes, so in a 2 by 2 image the
     * first pixel goes to index 3 and the last to index 0. imageBuffer must be backed by an array,
     * since array() requires one.
     */
    private class HandlePanoramaScreenshot extends Thread {
        int w;
        int h;
        IntBuffer imageBuffer;

        public HandlePanoramaScreenshot(int w, int h, IntBuffer imageBuffer) {
            this.w = w;
            this.h = h;
            this.imageBuffer = imageBuffer;
        }

        @Override
        public void run() {
            long startTime = System.nanoTime();
            int[] mirrored = new int[w * h];
            int[] source = imageBuffer.array();
            // mirror the image both horizontally and vertically
            for (int i = 0; i < h; i++) {
                for (int j = 0; j < w; j++) {
                    mirrored[(h - i) * w - 1 - j] = source[w * i + j];
                }
            }
            ULog.w(TAG, "currentTime : mirror-reversed data " + (System.nanoTime() - startTime));
            long copyStartTime = System.nanoTime();
            final Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(IntBuffer.wrap(mirrored));
            ULog.w(TAG, "currentTime : copyPixelsFromBuffer " + (System.nanoTime() - copyStartTime));
            System.nanoTime();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StoragePathManager.save(GlnkApplication.getApp(), bitmap, devicegid, 0);
                }
            });
        }
    }


}

/*
 * A RelativeLayout that plays one camera channel, either live or as a remote recording, through a
 * GlnkPlayer that reads a GlnkDataSource and draws through an AViewRenderer into a child AView.
 * Touch input is decoded according to the mTouchStyle bit flags into several actions: PTZ
 * commands, percentage tap points, pinch zoom and panning, and double-tap reset. All of these end
 * up rewriting the renderer's Matrix, using a stretch mode or an aspect-fit mode chosen by isFull.
 * Data-source callbacks report connection, authorization, talk and IO-control results, and UI
 * changes from them go through MyHandler, which also runs the timed hiding of status text and PTZ
 * buttons. play or playRemote must run before any capture, record, talk or stream call has a
 * player to act on, and stopPlay tears everything down on a pool thread.
 */
package com.pritevo.anycam.activity.video.dual;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.main.StaticHandler;
import com.pritevo.anycam.protocol.OWSP_StreamType;
import com.pritevo.anycam.protocol._TLV_T_BULBMODE_RSP;
import com.pritevo.anycam.protocol._TLV_V_VideoModeRequest;
import com.pritevo.anycam.protocol._TLV_V_VideoModeResponse;
import com.pritevo.anycam.utils.Log;
import com.pritevo.anycam.utils.storageMap.StoragePathManager;
import com.pritevo.anycam.utils.threadpool.MyThreadPool;

import glnk.client.GlnkChannel;
import glnk.client.GlnkClient;
import glnk.client.RecPlayCtrl;
import glnk.media.AView;
import glnk.media.AViewRenderer;
import glnk.media.GlnkDataSource;
import glnk.media.GlnkDataSourceListener;
import glnk.media.GlnkPlayer;
import glnk.media.VideoRenderer;

import java.io.File;

public class SinglePlayView extends RelativeLayout implements VideoRenderer.OnVideoSizeChangedListener, GlnkDataSourceListener, AViewRenderer.InvalidateImgCallback {

    /**
     * Touch-style bits; callers OR them together and pass the result to setTouchListenerStyle, so
     * PTZ_MODE | ZOOM_MODE gives 33, and the touch listener tests each bit on its own with a mask.
     */
    public static final int PTZ_MODE = 1;// 云台操作模式
    public static final int POINT_MODE = 1 << 1;// 点击操作模式
    public static final int LANSPACE_SINGLE_MODE = 1 << 2;
    public static final int LANSPACE_DOUBLE_MODE = 1 << 3;
    public static final int REMOTE_MODE = 1 << 4;
    public static final int ZOOM_MODE = 1 << 5;
    public static final int ZOOM_CLICK_MODE = 1 << 6;

    /**
     * Always built as an AViewRenderer in play/playRemote, which is why the matrix code casts it
     * without checking; it is null before play and after stopPlay.
     */
    private VideoRenderer mRender;
    private GlnkPlayer mPlayer;
    private GlnkDataSource mDataSource;

    private int channel;
    // 进度条、状态提示
    private ImageView mProgressImageView;
    private TextView mProgressTextView;
    private TextView mStatusTextView;
    // 手指图标
    private ImageView mImageView;

    private ImageView mPlayWindowBackground;
    private MyHandler handler;

    private Button mLeftBtn;
    private Button mRightBtn;
    private Button mTopBtn;
    private Button mBottomBtn;

    /**
     * Set by the first onLayout so the finger icon gets its centered default bounds only once;
     * later positions come from taps rewriting its layout params.
     */
    private boolean isFristInit = false;
    private int mTouchStyle = 0;
    /**
     * Becomes true once a second finger lands or a pinch moves; while true, a single tap only
     * records the pan start point instead of firing PTZ or point actions, until resetVideoMartix
     * clears it.
     */
    private boolean isScaleMode = false;// 是否缩放开关
    private long lastClickTimeMills = 0;// 最近一次点击时间
    /**
     * Finger distance in pixels from the previous pinch step; zero means no baseline yet, in which
     * case the next pinch step resets the zoom instead of dividing by it.
     */
    private double lastDisBetweenFingers = 0;
    /**
     * Current zoom factor, kept between 1 and 9 by the zoom and pinch code and set back to 1 by
     * every resetVideoMartix call.
     */
    private float lastRatio = 1;
    //记录最后一次点击坐标，视频拉伸到大于屏幕时，计算视频平移量使用
    private float startX = 0;
    private float startY = 0;
    //视频移动后x、y轴平移量
    private float lastTranX = 0;
    private float lastTranY = 0;
    private int mLastWidth = 0;
    private int mLastHeight = 0;
    /**
     * Picks the matrix mode: true stretches the video to the view size on both axes, false keeps
     * the video's aspect ratio and centers it.
     */
    private boolean isFull = true;

    private AView mAView;


    /**
     * 录像时间,录像截图前缀
     */
    private String gid;
    private String password;

    private AnimationDrawable mAnim;

    /**
     * Gates most capture, record and talk calls: reports true only while a player exists and says
     * it is playing.
     */
    public boolean isVideoLoad() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    private Bitmap bitmap_capture;
    private RemoteTime mRemoteTime;

    /**
     * Latch so imgCallback posts IMG_SHOWED once per play; play and playRemote clear it again.
     */
    private Boolean isImgShow = false;

    /**
     * When true, a successful authorization (status 1) makes onAuthorized request the remote file
     * for the date in mRemoteTime.
     */
    private Boolean isRemote = false;

    public void setRemote(boolean isRemote) {
        this.isRemote = isRemote;
    }

    private onPointListener mOnPointListener;

    public void setOnPointListener(onPointListener mOnPointListener) {
        this.mOnPointListener = mOnPointListener;
    }

    public interface onPointListener {
        void doubleClickInLanSpace();

        void singleClickInLanSpace();

        void goToPoint(int x, int y);
    }

    /**
     * Sends the raw PTZ code over the channel when one exists, then shows a matching hint for two
     * seconds whether or not anything was sent; 0 blanks the status text, and codes not listed
     * leave the status unchanged.
     */
    public void sendPtzMoveCmd(int param) {
        GlnkChannel ch = mDataSource.getGlnkChannel();
        if (ch != null) {
            ch.sendPTZCmd(param, 4);
        }
        switch (param) {
            case 10:
                updateStatus(R.string.down, 2);
                break;
            case 12:
                updateStatus(R.string.right, 2);
                break;
            case 11:
                updateStatus(R.string.left, 2);
                break;
            case 9:
                updateStatus(R.string.up, 2);
                break;
            case 6:
                updateStatus(R.string.zoom_in, 2);
                break;
            case 5:
                updateStatus(R.string.zoom_out, 2);
                break;
            case 0:
                updateStatus("", 2);
                break;
        }
    }

    /**
     * Each call re-arms the six-second HOLD_PTZ_BTN message, so the PTZ buttons stay visible while
     * commands keep arriving and hide six seconds after the last one.
     */
    private void sendPtzCommand(int param) {
        handler.removeMessages(MyHandler.HOLD_PTZ_BTN);
        handler.sendEmptyMessageDelayed(MyHandler.HOLD_PTZ_BTN, 6000L);
        sendPtzMoveCmd(param);
    }

    public void zoomAFInc() {
        sendPtzCommand(6);
    }

    public void zoomAFDec() {
        sendPtzCommand(5);
    }

    public void zoomAFStop() {
        sendPtzCommand(0);
    }

    /**
     * Steps the zoom up by 0.01 per call. In stretch mode the offset keeps the enlarged frame
     * centered: on a 1000x500 view at ratio 1.5 the video is scaled to 1500x750 and moved by
     * (-250, -125). In fit mode it scales uniformly to the smaller of the two ratios and centers
     * the result.
     */
    public void zoomInc() {
        lastRatio = (float) (lastRatio + 0.01);
        lastRatio = Math.min(lastRatio, 9);
        if (isFull) {
            int dx = -(int) (getWidth() * (lastRatio - 1) * 0.5);
            int dy = -(int) (getHeight() * (lastRatio - 1) * 0.5);
            initMartix(((AViewRenderer) mRender).getMatrix(), mRender
                            .getVideoWidth(), mRender.getVideoHeight(),
                    (int) (getWidth() * lastRatio),
                    (int) (getHeight() * lastRatio), dx, dy);
        } else {
            // Fit mode example: view 1000x500, video 1280x720, ratio 1 gives scale min(0.781,
            // 0.694) = 0.694, a 888x500 frame, translated by (56, 0).
            Matrix mtx = ((AViewRenderer) mRender).getMatrix();
            mtx.reset();
            float scale = Math.min(getWidth() * lastRatio
                    / mRender.getVideoWidth(), getHeight() * lastRatio
                    / mRender.getVideoHeight());
            mtx.postScale(scale, scale);
            int w = (int) (mRender.getVideoWidth() * scale);
            int h = (int) (mRender.getVideoHeight() * scale);
            mtx.postTranslate((getWidth() - w) / 2, (getHeight() - h)
                    / 2);
        }
    }

    /**
     * Mirror of zoomInc with the floor at 1, so repeated calls end at the unzoomed picture instead
     * of shrinking below the view.
     */
    public void zoomDec() {
        lastRatio = (float) (lastRatio - 0.01);
        lastRatio = Math.max(lastRatio, 1);
        if (isFull) {
            int dx = -(int) (getWidth() * (lastRatio - 1) * 0.5);
            int dy = -(int) (getHeight() * (lastRatio - 1) * 0.5);
            initMartix(((AViewRenderer) mRender).getMatrix(), mRender
                            .getVideoWidth(), mRender.getVideoHeight(),
                    (int) (getWidth() * lastRatio),
                    (int) (getHeight() * lastRatio), dx, dy);
        } else {
            Matrix mtx = ((AViewRenderer) mRender).getMatrix();
            mtx.reset();
            float scale = Math.min(getWidth() * lastRatio
                    / mRender.getVideoWidth(), getHeight() * lastRatio
                    / mRender.getVideoHeight());
            mtx.postScale(scale, scale);
            int w = (int) (mRender.getVideoWidth() * scale);
            int h = (int) (mRender.getVideoHeight() * scale);
            mtx.postTranslate((getWidth() - w) / 2, (getHeight() - h)
                    / 2);
        }
    }

    public void resetZoom() {
        resetVideoMartix();
    }

    /**
     * Does nothing unless a player is playing; builds a video-mode request for this channel with
     * HD or SD mode and sends it as data type 431. The reply is parsed in onIOCtrl, which then
     * shows the success hint.
     */
    public void switchStream(boolean isHD) {
        if (mDataSource != null) {
            if (mPlayer == null || !mPlayer.isPlaying()) {
                return;
            }

            GlnkChannel ch = mDataSource.getGlnkChannel();
            if (ch != null) {
                _TLV_V_VideoModeRequest request = new _TLV_V_VideoModeRequest();
                request.channel = (short) channel;
                request.mode = (isHD ? OWSP_StreamType.OWSP_VIEWMODE_HD : OWSP_StreamType.OWSP_VIEWMODE_SD);
                ch.sendData(431, request.serialize());
                // Shows the switching hint for six seconds; a success reply replaces it with a
                // two-second message through the SUCCESS handler case.
                updateStatus(R.string.switching, 6);
            }
        }
    }

    /**
     * Grabs the current rendered frame and hands it to StoragePathManager under the bare gid with
     * mode 1, while snapshot uses gid plus channel with mode 0; the field is cleared afterwards so
     * no frame stays referenced.
     */
    public void saveShowPic(){
        if(isVideoLoad() && mRender != null){
            bitmap_capture = mRender.getFrame();
            if (bitmap_capture != null) {
                StoragePathManager.save(getContext(),bitmap_capture,gid,1);
                if (bitmap_capture != null && bitmap_capture.isRecycled()) {
                    bitmap_capture.recycle();
                }
                bitmap_capture = null;
            }
        }
    }

    public void snapshot() {
        if (isVideoLoad() && mRender != null) {
            bitmap_capture = mRender.getFrame();
            if (bitmap_capture != null) {
                StoragePathManager.save(getContext(), bitmap_capture, gid + "_" + channel, 0);
                if (bitmap_capture != null && bitmap_capture.isRecycled()) {
                    bitmap_capture.recycle();
                }
                bitmap_capture = null;
            }
        }

    }

    /**
     * Recording goes to the path for gid with "_" plus the channel number and ".mp4" appended, so
     * each channel of a device gets its own file name.
     */
    public void startTakeRecord() {
        if (isVideoLoad() && mDataSource != null) {
            String path = StoragePathManager.getRecordPath(getContext(), gid) + "_" + channel + ".mp4";
            mDataSource.startRecordVideo(5, path);
        }
    }

    /**
     * Also clears every pending handler message, which cancels any scheduled status hide and
     * PTZ-button hide along with the recording stop.
     */
    public void stopTakeRecord() {
        if (isVideoLoad() && mDataSource != null) {
            mDataSource.stopRecordVideo();
        }

        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Listening is stopped before talking starts, so this view never asks the data source to track
     * and talk at the same time.
     */
    public void startTalk() {
        if (isVideoLoad() && mDataSource != null && mDataSource.isTracking()) {
            mDataSource.stopTracking();
        }

        if (isVideoLoad() && mDataSource != null && !mDataSource.isTalking()) {
            mDataSource.startTalking();
        }
    }

    public void stopTalk() {
        if (isVideoLoad() && mDataSource != null && mDataSource.isTalking()) {
            mDataSource.stopTalking();
        }

    }

    /** 按一下mic的设置，在全部close/open状态间切换 */
    public void startPressMirc(boolean isClient) {
        if (mPlayer != null) {
            mPlayer.setSpeakerMute(isClient);
            mPlayer.setMicrophoneMute(!isClient);
        }
    }

    public void startListen() {
        if (isVideoLoad() && mDataSource != null && !mDataSource.isTracking()) {
            mDataSource.startTracking();
        }
    }

    public void stopListen() {
        if (isVideoLoad() && mDataSource != null && mDataSource.isTracking()) {
            mDataSource.stopTracking();
        }
    }

    /**
     * Creates the four direction buttons on first use and only unhides them afterwards. It places
     * them with direct layout() calls, not layout params, so onLayout must reposition them through
     * resetPtzBtn after every layout pass. The call also starts the six-second auto-hide.
     */
    private void addFourPtzButton() {
        handler.removeMessages(MyHandler.HOLD_PTZ_BTN);
        handler.sendEmptyMessageDelayed(MyHandler.HOLD_PTZ_BTN, 6000L);
        int btnWidth = Constants.dp2px(38, getContext());// btn大小38dp
        int width = getWidth();
        int height = getHeight();

        if (mLeftBtn == null) {
            mLeftBtn = new Button(getContext());
            mLeftBtn.setBackgroundResource(R.drawable.control_ptz_left);
            mLeftBtn.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // ACTION_DOWN falls through to ACTION_MOVE, so the press and every move while
                    // held each send the command and re-arm the hide timer; returning false leaves
                    // the event to the button's own handling.
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:

                        case MotionEvent.ACTION_MOVE:

                            sendPtzCommand(11);
                            break;
                    }

                    return false;
                }
            });
            addView(mLeftBtn);
        } else {
            mLeftBtn.setVisibility(View.VISIBLE);
        }
        // Left button: 38dp square, 5 px from the left edge, vertically centered; the other three
        // use the same margin on their own edges.
        mLeftBtn.layout(5, height / 2 - btnWidth / 2, btnWidth + 5, height / 2
                + btnWidth / 2);

        Log.i("mLeftBtn addFourPtzButton", "l:" + 5 + " t:"
                + (height / 2 - btnWidth / 2) + " r:" + (btnWidth + 5) + " b:"
                + (height / 2 + btnWidth / 2));

        mLeftBtn.bringToFront();

        if (mRightBtn == null) {
            mRightBtn = new Button(getContext());
            mRightBtn.setBackgroundResource(R.drawable.control_ptz_right);
            mRightBtn.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:

                        case MotionEvent.ACTION_MOVE:
                            sendPtzCommand(12);
                            break;
                    }
                    return false;
                }
            });
            addView(mRightBtn);
        } else {
            mRightBtn.setVisibility(View.VISIBLE);
        }
        mRightBtn.layout(width - btnWidth - 5, height / 2 - btnWidth / 2,
                width - 5, height / 2 + btnWidth / 2);
        Log.i("mRightBtn addFourPtzButton", "l:" + (width - btnWidth - 5) + " t:"
                + (height / 2 - btnWidth / 2) + " r:" + (width - 5) + " b:"
                + (height / 2 + btnWidth / 2));
        mRightBtn.bringToFront();

        if (mTopBtn == null) {
            mTopBtn = new Button(getContext());
            mTopBtn.setBackgroundResource(R.drawable.control_ptz_up);
            mTopBtn.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:

                        case MotionEvent.ACTION_MOVE:
                            sendPtzCommand(9);
                            break;
                    }

                    return false;
                }
            });
            addView(mTopBtn);
        } else {
            mTopBtn.setVisibility(View.VISIBLE);
        }
        mTopBtn.layout(width / 2 - btnWidth / 2, 5, width / 2 + btnWidth / 2,
                5 + btnWidth);
        mTopBtn.bringToFront();

        if (mBottomBtn == null) {
            mBottomBtn = new Button(getContext());
            mBottomBtn.setBackgroundResource(R.drawable.control_ptz_down);
            mBottomBtn.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:

                        case MotionEvent.ACTION_MOVE:
                            sendPtzCommand(10);
                            break;
                    }
                    return false;
                }
            });
            addView(mBottomBtn);
        } else {
            mBottomBtn.setVisibility(View.VISIBLE);
        }
        mBottomBtn.layout(width / 2 - btnWidth / 2, height - btnWidth - 5,
                width / 2 + btnWidth / 2, height - 5);
        mBottomBtn.bringToFront();
    }

    /**
     * Cancels the pending auto-hide too, so a later HOLD_PTZ_BTN message cannot fire for buttons
     * that are already gone.
     */
    private void hideFourPtzBtn() {
        handler.removeMessages(MyHandler.HOLD_PTZ_BTN);
        if (mLeftBtn != null) {
            mLeftBtn.setVisibility(View.GONE);
        }
        if (mRightBtn != null) {
            mRightBtn.setVisibility(View.GONE);
        }
        if (mTopBtn != null) {
            mTopBtn.setVisibility(View.GONE);
        }
        if (mBottomBtn != null) {
            mBottomBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Same geometry as addFourPtzButton for the given size; buttons that were never created are
     * skipped, and visibility is left unchanged.
     */
    private void resetPtzBtn(int width, int height) {
        int btnWidth = Constants.dp2px(38, getContext());// btn大小38dp
        if (mLeftBtn != null) {
            mLeftBtn.layout(5, height / 2 - btnWidth / 2, btnWidth + 5, height / 2
                    + btnWidth / 2);
            Log.i("mLeftBtn resetPtzBtn", "l:" + 5 + " t:"
                    + (height / 2 - btnWidth / 2) + " r:" + (btnWidth + 5) + " b:"
                    + (height / 2 + btnWidth / 2));
        }
        if (mRightBtn != null) {
            mRightBtn.layout(width - btnWidth - 5, height / 2 - btnWidth / 2,
                    width - 5, height / 2 + btnWidth / 2);
            Log.i("mRightBtn resetPtzBtn", "l:" + (width - btnWidth - 5) + " t:"
                    + (height / 2 - btnWidth / 2) + " r:" + (width - 5) + " b:"
                    + (height / 2 + btnWidth / 2));
        }
        if (mTopBtn != null) {
            mTopBtn.layout(width / 2 - btnWidth / 2, 5, width / 2 + btnWidth / 2,
                    5 + btnWidth);
        }
        if (mBottomBtn != null) {
            mBottomBtn.layout(width / 2 - btnWidth / 2, height - btnWidth - 5,
                    width / 2 + btnWidth / 2, height - 5);
        }
    }

    /**
     * The finger icon is shown only when POINT_MODE is set, REMOTE_MODE is clear and
     * Constants.isHideFingers is false; every other combination hides it.
     */
    public void setTouchListenerStyle(int style) {
        mTouchStyle = style;
        if((mTouchStyle & POINT_MODE) > 0 && (mTouchStyle & REMOTE_MODE) == 0 && !Constants.isHideFingers){
            mImageView.setVisibility(VISIBLE);
        }else {
            mImageView.setVisibility(GONE);
        }
    }

    /**
     * Sends raw bytes with a type code over the current channel; silently does nothing while the
     * channel is not available.
     */
    public void sendType( int type, byte[] param){
        GlnkChannel ch = mDataSource.getGlnkChannel();
        if (ch != null) {
            ch.sendData(type, param);
        }
    }

    public void getBulb(){
        sendType(1247,"\0".getBytes());
    }

    /**
     * Receives bulb responses; onIOCtrl parses type 1248 payloads and routes them here through the
     * GET_BULB handler case.
     */
    private onBulbListener mBulbListener;

    public interface onBulbListener{
        void getBulbValue(_TLV_T_BULBMODE_RSP rsp);
    }

    public void setBulbListener(onBulbListener bulbListener){
        mBulbListener = bulbListener;
    }

    private void genBulbValue(_TLV_T_BULBMODE_RSP rsp){
        if(mBulbListener != null){
            mBulbListener.getBulbValue(rsp);
        }
    }

    /**
     * Stops the progress UI, drops all pending messages and ends any recording, then nulls the
     * fields right away so other methods treat the view as stopped. Teardown of renderer, player
     * and data source runs on a MyThreadPool thread with local copies of the references, and any
     * exception it throws is swallowed.
     */
    public void stopPlay() {
        stopSafeProgressTask();
        handler.removeCallbacksAndMessages(null);
        if (mDataSource != null && mDataSource.isRecordingVideo()) {
            mDataSource.stopRecordVideo();
        }
        final GlnkPlayer player = mPlayer;
        final VideoRenderer render = mRender;
        final GlnkDataSource dataSource = mDataSource;
        if (player != null) {
            // The player and renderer fields are cleared together only when a player exists; the
            // data source field is always cleared.
            mPlayer = null;
            mRender = null;
        }
        mDataSource = null;
        MyThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                try {
                    if (player != null) {
                        render.clearScreen();
                        player.stop();
                        player.release();
                        render.release();
                    }
                    if (dataSource != null) {
                        dataSource.stop();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Turns the player position in milliseconds into whole seconds via hours, minutes and seconds;
     * 3,725,400 ms gives 1 h, 2 min, 5 s, so 3725. Negative positions count as 0, and with no
     * player the result is 0.
     */
    public int getTimeTemp() {
        if (mPlayer == null) {
            return 0;
        }

        long delta = Math.max(mPlayer.getCurrentPosition(), 0);

        long hour = delta / (1000 * 60 * 60);
        long mins = (delta / (1000 * 60)) % 60;
        long sec = (delta / 1000) % 60;

        return (int) (hour * 3600 + mins * 60 + sec);
    }

    /**
     * Shows the device's stored image at 0.2 alpha over the video only if the file exists;
     * stopSafeProgressTask and onDisconnected hide it again.
     */
    public void setImageBackgound(String deviceId){
        String path = StoragePathManager.getImgRebackPath(GlnkApplication.getApp(), deviceId.toLowerCase());
        try {

            File f = new File(path);
            if (f.exists()){
                mPlayWindowBackground.setVisibility(View.VISIBLE);
                mPlayWindowBackground.setImageURI(Uri.parse(path));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Convenience form that plays with stream type 1.
     */
    public void play(String gid, String pswd, int channel) {
        play(gid, pswd, channel, 1);
    }

    /**
     * Order matters: the renderer is bound to mAView and the data source gets its metadata and
     * listener before the player is prepared, given that source and display, and started. The
     * progress animation then runs until the first image arrives.
     */
    public void play(String gid, String pswd, int channel, int streamType) {

        mRender = new AViewRenderer(getContext(), mAView);
        ((AViewRenderer) mRender).setOnVideoSizeChangedListener(this);
        ((AViewRenderer) mRender).setInvalidateCallBack(this);

        mDataSource = new GlnkDataSource(GlnkClient.getInstance());
        this.gid = gid;
        this.password = pswd;
        this.channel = channel;
        mDataSource.setMetaData(gid, "admin", pswd, channel, streamType, 2);
        mDataSource.setGlnkDataSourceListener(this);

        mPlayer = new GlnkPlayer();
        mPlayer.prepare();
        mPlayer.setDataSource(mDataSource);
        mPlayer.setDisplay(mRender);
        mPlayer.start();
        isImgShow = false;
        startSafeProgressTask();

        this.requestLayout();
    }

    /**
     * Same setup as play but with stream type 2 and the remote time stored; the recording itself
     * is requested later in onAuthorized, once isRemote is set and authorization returns 1.
     */
    public void playRemote(String gid, String pswd, int channel, RemoteTime mRemoteTime) {
        this.gid = gid;
        this.password = pswd;
        this.channel = channel;
        this.mRemoteTime = mRemoteTime;

        mRender = new AViewRenderer(getContext(), mAView);
        ((AViewRenderer) mRender).setOnVideoSizeChangedListener(this);
        ((AViewRenderer) mRender).setInvalidateCallBack(this);

        mDataSource = new GlnkDataSource(GlnkClient.getInstance());
        mDataSource.setMetaData(gid, "admin", pswd, channel, 2, 2);
        mDataSource.setGlnkDataSourceListener(this);

        mPlayer = new GlnkPlayer();
        mPlayer.prepare();
        mPlayer.setDataSource(mDataSource);
        mPlayer.setDisplay(mRender);
        mPlayer.start();
        isImgShow = false;
        startSafeProgressTask();

        this.requestLayout();
    }


    /**
     * Sends a seek control with the two time words; only acts while a channel exists and the
     * player is playing.
     */
    public void seekTo(int timeHigh,int timeLong){
        if(mDataSource != null && mDataSource.getGlnkChannel() != null && mPlayer.isPlaying()){
            mDataSource.getGlnkChannel().remoteFileCtrlRequest2(RecPlayCtrl.Play_Ctrl_SeekTo,0,timeHigh,timeLong);
        }
    }

    public void puaseRemote(){
        if(mDataSource != null && mDataSource.getGlnkChannel() != null && mPlayer.isPlaying()){
            mDataSource.getGlnkChannel().remoteFileCtrlRequest2(RecPlayCtrl.Play_Ctrl_Pause,0,0,0);
        }
    }

    public void resumeRemote(){
        if(mDataSource != null && mDataSource.getGlnkChannel() != null && mPlayer.isPlaying()){
            mDataSource.getGlnkChannel().remoteFileCtrlRequest2(RecPlayCtrl.Play_Ctrl_Resume,0,0,0);
        }
    }

    /**
     * Child order sets the z-order: the video AView is at the bottom, then the faded background
     * image, the progress spinner and text, the bottom-left status text, and the finger icon on
     * top. The handler is created before the touch listener that depends on it.
     */
    public SinglePlayView(Context context) {
        super(context);
        mAView = new AView(context);
        RelativeLayout.LayoutParams mlp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        addView(mAView);
        mAView.setBackgroundColor(Color.BLACK);

        mPlayWindowBackground = new ImageView(context);
        addView(mPlayWindowBackground,mlp);
        mPlayWindowBackground.setAlpha(0.2f);

        mPlayWindowBackground.setVisibility(View.GONE);
        mPlayWindowBackground.setAdjustViewBounds(true);

        mProgressImageView = new ImageView(context);
        LayoutParams lpImage = new LayoutParams(Constants.dp2px(40, context),Constants.dp2px(40, context));
        lpImage.addRule(CENTER_IN_PARENT);
        addView(mProgressImageView, lpImage);
        mProgressImageView.setVisibility(View.GONE);

        mProgressTextView = new TextView(context);
        LayoutParams lpText = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpText.addRule(CENTER_IN_PARENT);
        addView(mProgressTextView, lpText);
        mProgressTextView.setVisibility(View.GONE);
        mProgressTextView.setTextColor(Color.WHITE);
        mProgressTextView.setGravity(Gravity.CENTER);
        mProgressTextView.setTextAlignment(TEXT_ALIGNMENT_CENTER);

        mStatusTextView = new TextView(context);
        lpText = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        mStatusTextView.setTextColor(Color.WHITE);
        mStatusTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        lpText.addRule(ALIGN_PARENT_LEFT);
        lpText.addRule(ALIGN_PARENT_BOTTOM);
        lpText.setMargins(5, 0, 0, 5);
        addView(mStatusTextView, lpText);
        mImageView = new ImageView(context);
        LayoutParams lpImg = new LayoutParams(Constants.dp2px(50, context),Constants.dp2px(50, context));
        lpImg.addRule(CENTER_IN_PARENT);
        mImageView.setBackgroundResource(R.drawable.ic_ptz_point_click_highlight);
        addView(mImageView,lpImg);
        mImageView.setVisibility(View.GONE);

        handler = new MyHandler(this);

        setOnTouchListener(new OnTouchListener() {

            @SuppressLint("NewApi")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Each mode bit is isolated with a mask; a nonzero result means that mode is on.
                int ptzMode = mTouchStyle & PTZ_MODE;
                int pointMode = mTouchStyle & POINT_MODE;
                int spaceModeSingle = mTouchStyle & LANSPACE_SINGLE_MODE;
                int spaceModeDouble = mTouchStyle & LANSPACE_DOUBLE_MODE;
                int remoteMode = mTouchStyle & REMOTE_MODE;
                int zoomMode = mTouchStyle & ZOOM_MODE;

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        if (event.getPointerCount() == 1) {
                            long thisClickTime = System.currentTimeMillis();
                            // A second single-finger press within 300 ms of the last one counts as
                            // a double tap: zoom is reset, PTZ buttons are hidden and the
                            // double-click listener fires when LANSPACE_DOUBLE_MODE is set.
                            if (thisClickTime - lastClickTimeMills < 300) {
                                resetVideoMartix();// 双击回复原样
                                hideFourPtzBtn();
                                if (spaceModeDouble > 0 && mOnPointListener != null) {
                                    mOnPointListener.doubleClickInLanSpace();
                                }

                            } else if (!isScaleMode) {
                                // PTZ or remote mode takes priority over point mode; only PTZ mode
                                // adds the direction buttons, while LANSPACE_SINGLE_MODE reports
                                // the single click in either case.
                                if (ptzMode > 0 || remoteMode > 0) {

                                    if(spaceModeSingle > 0 && mOnPointListener != null){
                                        mOnPointListener.singleClickInLanSpace();
                                    }

                                    if (ptzMode > 0) {
                                        addFourPtzButton();
                                    }
                                } else if (pointMode > 0) {
                                    float x = event.getX();
                                    float y = event.getY();

                                    // Tap position as a whole percentage of the view: a tap at
                                    // (250, 100) on a 1000x400 view gives (25, 25).
                                    int xx = (int) (x / getWidth() * 100);
                                    int yy = (int) (y / getHeight() * 100);

                                    if(mImageView != null) {
                                        RelativeLayout.LayoutParams lp = (LayoutParams) mImageView.getLayoutParams();
                                        // Centers the finger icon on the tap and drops the center
                                        // rule so the margins take effect.
                                        lp.leftMargin = (int) x - lp.width / 2;
                                        lp.topMargin = (int) y - lp.height / 2;
                                        lp.removeRule(CENTER_IN_PARENT);
                                        mImageView.setLayoutParams(lp);
                                    }

                                    if (mOnPointListener != null) {
                                        // goToPoint is only sent when
                                        // Constants.isHaveFingersGesture is true; the icon still
                                        // moves either way.
                                        if(Constants.isHaveFingersGesture){
                                            mOnPointListener.goToPoint(xx, yy);
                                        }

                                    }
                                }
                            } else {
                                // In scale mode a single-finger press only records the pan origin,
                                // so the next ACTION_MOVE measures its delta from here.
                                startX = event.getX();
                                startY = event.getY();
                            }

                            lastClickTimeMills = thisClickTime;// 记录这次点击的时间
                        } else if (event.getPointerCount() == 2) {
                            hideFourPtzBtn();// 如果发现还有一只手一直按着，那么给他两个点的时候取消ptz按钮
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        Log.i("ACTIONMOVE", "pointer count:"
                                + event.getPointerCount());
                        if (event.getPointerCount() == 1) {
                            // Panning only applies while zoomed; at ratio 1 single-finger moves do
                            // nothing.
                            if (lastRatio > 1) {
                                Matrix matrix = ((AViewRenderer)
                                        mRender).getMatrix();
                                matrix.reset();
                                float dx = event.getX() - startX;
                                float dy = event.getY() - startY;
                                startX = event.getX();
                                startY = event.getY();
                                lastTranX += dx;
                                lastTranY += dy;
                                // 不移动出界
                                if (mRender != null && mAView != null) {
                                    if ((isFull)) {
                                        // Stretch-mode bounds: at width 1000 and ratio 2 the frame
                                        // is 2000 wide, so lastTranX is clamped to [-1000, 0] and
                                        // the view never shows past the frame's edges.
                                        int minX = (int) (getWidth() * (1 - lastRatio));
                                        int minY = (int) (getHeight() * (1 - lastRatio));
                                        lastTranX = Math.min(0, lastTranX);
                                        lastTranX = Math.max(minX, lastTranX);
                                        lastTranY = Math.min(0, lastTranY);
                                        lastTranY = Math.max(minY, lastTranY);
                                        initMartix(((AViewRenderer) mRender).getMatrix(), mRender.getVideoWidth(), mRender.getVideoHeight(), (int) (getWidth() * lastRatio), (int) (getHeight() * lastRatio), (int) lastTranX,
                                                (int) lastTranY);
                                    } else {
                                        matrix.reset();
                                        float scale = Math.min(getWidth()
                                                * lastRatio / mRender.getVideoWidth(), getHeight() * lastRatio
                                                / mRender.getVideoHeight());
                                        // Fit-mode bounds come from the gap between view and
                                        // scaled frame: a positive gap lets the frame slide within
                                        // [0, gap], and a negative gap (frame larger than the
                                        // view) allows [gap, 0].
                                        int w = (int) (getWidth() - mRender
                                                .getVideoWidth() * scale);
                                        int h = (int) (getHeight() - mRender
                                                .getVideoHeight() * scale);
                                        int maxX = Math.max(0, w);
                                        int maxY = Math.max(0, h);
                                        int minX = Math.min(0, w);
                                        int minY = Math.min(0, h);
                                        lastTranX = Math.min(maxX, lastTranX);
                                        lastTranX = Math.max(minX, lastTranX);
                                        lastTranY = Math.min(maxY, lastTranY);
                                        lastTranY = Math.max(minY, lastTranY);
                                        matrix.postScale(scale, scale);
                                        matrix.postTranslate(lastTranX, lastTranY);
                                    }

                                }

                            }
                        } else if (event.getPointerCount() == 2 && zoomMode > 0) {
                            isScaleMode = true;
                            float x = Math.abs(event.getX(0) - event.getX(1));
                            float y = Math.abs(event.getY(0) - event.getY(1));
                            double disBetweenFingers = Math.sqrt(x * x + y * y);

                            float centX = (event.getX(1) + event.getX(0)) / 2;
                            float centY = (event.getY(1) + event.getY(0)) / 2;

                            float viewCenterX = getWidth() / 2;
                            float viewCenterY = getHeight() / 2;
                            Log.i("onTouch", "centX " + centX + " centY " + centY);
                            Log.i("onTouch", "videoCenterX " + viewCenterX + " videoCenterY " + viewCenterY);

                            // The ratio is updated only when the pinch can move it: spreading
                            // while below 9 or closing while above 1, so a pinch against a limit
                            // leaves both the ratio and the distance baseline unchanged.
                            if ((disBetweenFingers > lastDisBetweenFingers && lastRatio < 9) || (disBetweenFingers <= lastDisBetweenFingers && lastRatio > 1)) {
                                if (lastDisBetweenFingers == 0) {
                                    lastRatio = 1;
                                    resetVideoMartix();
                                } else {
                                    // Relative change in finger distance is added to the ratio:
                                    // going from 200 px to 220 px adds 0.1.
                                    lastRatio += ((float) (disBetweenFingers / lastDisBetweenFingers) - 1f);
                                    lastRatio = Math.min(lastRatio, 9);
                                    lastRatio = Math.max(1, lastRatio);
                                }

                                // Offset that keeps the pinch center fixed relative to the
                                // unzoomed picture in stretch mode: center x 300 at ratio 1.1
                                // gives -30, and 300 × 1.1 − 30 = 300.
                                int tranXPoint = (int) (-centX * (lastRatio - 1));
                                int tranYPoint = (int) (-centY * (lastRatio - 1));
                                Log.i("onTouch", "transX " + tranXPoint + " transY " + tranYPoint);
                                if (mRender != null && mAView != null) {
                                    if (isFull) {
                                        initMartix(((AViewRenderer) mRender).getMatrix(), mRender.getVideoWidth(), mRender.getVideoHeight(), (int) (getWidth() * lastRatio), (int) (getHeight() * lastRatio), tranXPoint,
                                                tranYPoint);
                                        lastTranX = tranXPoint;
                                        lastTranY = tranYPoint;
                                    } else {

                                        // In fit mode the pinch center is ignored; the zoomed
                                        // frame is recentered and the pan offset is reset to that
                                        // centered position.
                                        Matrix mtx = ((AViewRenderer)
                                                mRender).getMatrix();
                                        mtx.reset();
                                        float scale = Math.min(getWidth()
                                                * lastRatio / mRender.getVideoWidth(), getHeight() * lastRatio
                                                / mRender.getVideoHeight());
                                        mtx.postScale(scale, scale);
                                        int w = (int) (mRender.getVideoWidth() * scale);
                                        int h = (int) (mRender.getVideoHeight() * scale);
                                        mtx.postTranslate((getWidth() - w) / 2, (getHeight() - h)
                                                / 2);
                                        lastTranX = (getWidth() - w) / 2;
                                        lastTranY = (getHeight() - h) / 2;
                                    }
                                }
                                lastDisBetweenFingers = disBetweenFingers;
                            }
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_POINTER_UP:
                        // When a gesture ends within 0.01 of unzoomed, the matrix snaps back to
                        // exact fit, which also sets the ratio to 1 and leaves scale mode.
                        if (lastRatio <= 1.01f) {
                            resetVideoMartix();
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // Stores the starting finger distance as the pinch baseline so the first
                        // two-finger move compares against it, and hides the PTZ buttons.
                        float x = Math.abs(event.getX(0) - event.getX(1));
                        float y = Math.abs(event.getY(0) - event.getY(1));
                        lastDisBetweenFingers = Math.sqrt(x * x + y
                                * y);
                        hideFourPtzBtn();
                        isScaleMode = true;
                        break;
                }

                // Consumes every event, so touches never pass through to views under this one.
                return true;
            }
        });
    }



    /** 服务器连接，认证结果回调 */
    private onConnectListener mOnConnectListener;

    /**
     * Notified at the end of every onAuthorized call with the channel and raw status, whether the
     * status was a success or a failure.
     */
    public interface onConnectListener {
        /**
         * next channel activate;
         *
         * @param channel
         * @param status
         */
        public void onAuthed(int channel, int status);
    }

    public void setmOnConnectListener(onConnectListener mOnConnectListener) {
        this.mOnConnectListener = mOnConnectListener;
    }

    private onErrorPasswordListener mErrorPasswordListener;

    public void setErrorPasswordListener(onErrorPasswordListener mErrorPasswordListener) {
        this.mErrorPasswordListener = mErrorPasswordListener;
    }

    public interface onErrorPasswordListener{
        public void errorPassword();

        public void defaultPassword();
    }


    private onTalkListener mTalkListener;

    public interface onTalkListener{
        public void talkIsBusy();
        public void talkIsFail();
    }
    public void setTalkListener(onTalkListener listener){
        mTalkListener = listener;
    }


    /**
     * Runs UI work on the handler thread for callbacks and delayed tasks; handle receives the
     * owner view and returns early when it is null.
     */
    private static class MyHandler extends StaticHandler<SinglePlayView> {
        public final static int HIDE_STATUS = 1;// 隐藏状态提示
        public final static int IMG_SHOWED = 2;
        public final static int HOLD_PTZ_BTN = 3;// 保持ptz按钮显示
        public final static int SWITCH_STEARM = 4;// 切换码流，需要重新layout
        public static final int SUCCESS = 5;//信息发送成功
        public static final int GET_BULB = 6;

        public MyHandler(SinglePlayView a) {
            super(a);
        }

        @Override
        public void handle(SinglePlayView owner, Message msg) {
            if (owner == null) {
                return;
            }
            switch (msg.what) {
                case HIDE_STATUS:
                    owner.mStatusTextView.setVisibility(GONE);
                    break;
                case IMG_SHOWED:
                    owner.stopSafeProgressTask();
                    break;
                case HOLD_PTZ_BTN:
                    owner.hideFourPtzBtn();
                    break;
                case SWITCH_STEARM:
                    owner.requestLayout();
                    break;
                case SUCCESS:
                    owner.updateStatus(R.string.string_send_command_success, 2);
                    break;
                case GET_BULB:
                    // msg.obj carries the parsed bulb response set in onIOCtrl.
                    owner.genBulbValue((_TLV_T_BULBMODE_RSP) msg.obj);
                    break;
            }
        }
    }

    /**
     * Starts a nine-second countdown that ticks every 500 ms while the spinner animation runs; it
     * is stopped by the first image, by stopPlay or by the handler IMG_SHOWED case.
     */
    private void startSafeProgressTask() {
        mProgressTextView.setVisibility(VISIBLE);
        mProgressImageView.setVisibility(VISIBLE);
        mProgressTextView.setText(getContext().getString(R.string.secure_encrypted_transmission, 85));
        mSafeProgressTimer = new CountDownTimer(9000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Percentage climbs linearly from 85 toward 99: with 4500 ms left the elapsed 4500
                // ms gives 4500 × 14 / 9000 + 85 = 92.
                int number = (int) ((9000 - millisUntilFinished) * 14 / 9000
                        + 85);
                mProgressTextView.setText(getContext().getString(R.string.secure_encrypted_transmission, number));
            }

            @Override
            public void onFinish() {
            }
        };
        mSafeProgressTimer.start();
        mProgressImageView.setBackgroundResource(R.drawable.frame5);
        mAnim = (AnimationDrawable) mProgressImageView.getBackground();
        mAnim.start();

    }

    private CountDownTimer mSafeProgressTimer;

    /**
     * Safe to call when nothing was started, since the timer and animation are null-checked; it
     * hides the spinner, text and background image in every case.
     */
    private void stopSafeProgressTask() {
        if (mSafeProgressTimer != null) {
            mSafeProgressTimer.cancel();
        }
        if (mAnim != null) {
            mAnim.stop();
        }
        mProgressImageView.setVisibility(GONE);
        mProgressTextView.setVisibility(GONE);
        mPlayWindowBackground.setVisibility(View.GONE);
    }

    public void setFull(boolean isFull) {
        this.isFull = isFull;
    }

    /**
     * Same as resetVideoMartix() but uses the supplied video size instead of reading it from the
     * renderer; onVideoSizeChanged calls it with the newly reported dimensions.
     */
    private void resetVideoMartix(int videoWidth, int videoHeight) {
        if (mRender != null && mAView != null) {
            if (isFull) {
                initMartix(((AViewRenderer) mRender).getMatrix(), videoWidth, videoHeight, getWidth(), getHeight(), 0, 0);
            } else {
                Matrix mtx = ((AViewRenderer) mRender).getMatrix();
                mtx.reset();
                float widthRatio = (getWidth() * 1f) / (videoWidth * 1f);
                float heightRatio = (getHeight() * 1f) / (videoHeight * 1f);
                // The smaller ratio makes the whole frame fit, and the translate then centers it
                // only along the axis that has spare room: the horizontal one when the width ratio
                // is larger, otherwise the vertical one.
                float scale = Math.min(widthRatio, heightRatio);
                mtx.postScale(scale, scale);
                // 判断哪个比例较大
                if (widthRatio > heightRatio) {
                    // 缩放后的真实宽高
                    int w = (int) (videoWidth * scale);
                    mtx.postTranslate((getWidth() - w) / 2, 0f);
                } else {
                    // 缩放后的真实宽高
                    int h = (int) (videoHeight * scale);
                    mtx.postTranslate(0f, (getHeight() - h) / 2);
                }

            }
            // Zoom state is cleared only when a renderer and AView exist; otherwise the ratio and
            // scale mode are kept.
            lastRatio = 1;
            isScaleMode = false;
        }
    }

    private void resetVideoMartix() {
        if (mRender != null && mAView != null) {
            if (isFull) {
                initMartix(((AViewRenderer) mRender).getMatrix(), mRender.getVideoWidth(), mRender.getVideoHeight(), getWidth(), getHeight(), 0, 0);
            } else {
                Matrix mtx = ((AViewRenderer) mRender).getMatrix();
                mtx.reset();
                float widthRatio = (getWidth() * 1f) / (mRender.getVideoWidth() * 1f);
                float heightRatio = (getHeight() * 1f) / (mRender.getVideoHeight() * 1f);
                float scale = Math.min(widthRatio, heightRatio);
                mtx.postScale(scale, scale);
                // 判断哪个比例较大
                if (widthRatio > heightRatio) {
                    // 缩放后的真实宽高
                    int w = (int) (mRender.getVideoWidth() * scale);
                    mtx.postTranslate((getWidth() - w) / 2, 0f);
                } else {
                    // 缩放后的真实宽高
                    int h = (int) (mRender.getVideoHeight() * scale);
                    mtx.postTranslate(0f, (getHeight() - h) / 2);
                }
            }
            lastRatio = 1;
            isScaleMode = false;
        }
    }

    /**
     * Scales each axis separately to reach width x height, ignoring aspect ratio, then shifts by
     * (dx, dy); 1280x720 into 1000x500 scales x by 0.781 and y by 0.694.
     */
    private void initMartix(Matrix matrix, int videoWidth, int videoHeight, int width, int height, int dx, int dy) {
        Log.d("SingleLayout", videoWidth + " " + videoHeight + " " + width + " " + height);
        matrix.reset();
        matrix.postScale(width / (videoWidth * 1f), height / (videoHeight * 1f));
        matrix.postTranslate(dx, dy);
    }

    public void updateStatus(int resId, int delaySecond) {
        updateStatus(getContext().getString(resId), delaySecond);
    }

    /**
     * Replaces any pending hide so the newest text always gets its full delaySecond × 1000 ms
     * before disappearing.
     */
    public void updateStatus(String text, int delaySecond) {
        handler.removeMessages(MyHandler.HIDE_STATUS);
        mStatusTextView.setText(text);
        mStatusTextView.setVisibility(VISIBLE);
        handler.sendEmptyMessageDelayed(MyHandler.HIDE_STATUS, delaySecond * 1000);
    }

    @Override
    public boolean performClick() {

        return super.performClick();
    }

    @Override
    public void onVideoSizeChanged(VideoRenderer render, int videoWidth,
                                   int videoHeight) {
        if (mRender != null && mAView != null) {
            resetVideoMartix(videoWidth, videoHeight);
        }
    }

    private int getSizeFromDp(int size) {
        return Constants.dp2px(size, getContext());
    }

    /**
     * Children are placed by hand on every pass. The video and background fill the view, the
     * spinner and progress text sit around the center, and the status text goes to the bottom-left
     * 250 px. Because every pass ends with resetVideoMartix, any re-layout drops the current zoom
     * and pan, and resetPtzBtn keeps existing PTZ buttons at the new edges.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        Log.i("SingleLayout", " l " + left + " t " + top + " r " + right
                + " b " + bottom);
        mLastWidth = width;
        mLastHeight = height;
        mAView.layout(0, 0, width, height);
        mPlayWindowBackground.layout(0,0,width,height);

        mProgressImageView.layout(width / 2 - 20, height / 2 - 20,
                width / 2 + 20, height / 2 + 20);
        mProgressTextView.layout(width / 2 - 200, height / 2 + 25,
                width / 2 + 200, height / 2 + 85);
        mStatusTextView.layout(0, height - 60, 250, height);
        if(!isFristInit){
            isFristInit = true;
            mImageView.layout(width / 2 - 40, height / 2 - 40,width / 2 + 40,height / 2 + 40);
        }
        resetVideoMartix();
        resetPtzBtn(width, height);
    }

    @Override
    public void imgCallback() {
        // Only the first image after a play posts IMG_SHOWED, which ends the progress display
        // through the handler instead of touching views here.
        if(!isImgShow){
            isImgShow = true;
            handler.sendEmptyMessage(MyHandler.IMG_SHOWED);
        }

    }

    @Override
    public void onVideoFrameRate(int rate) {
        Log.i("SinglePlayView", "onVideoFrameRate:" + rate + " channel:" + channel);
    }

    @Override
    public void onAudioData(byte[] buf, int length) {
    }

    @Override
    public void onVideoData(byte[] buf, int isKeyFrame, int width, boolean isH265) {
    }

    @Override
    public void onTalkingResp(int resp) {
        // Reply 8 reports busy, reply 1 reports nothing, and any other value reports failure.
        if (resp == 8) {
            if (mTalkListener != null) {
                mTalkListener.talkIsBusy();
            }
        } else if (resp != 1) {
            if (mTalkListener != null) {
                mTalkListener.talkIsFail();
            }
        }
    }

    @Override
    public void onRemoteFileResp(int version, int id, int flag) {

    }

    @Override
    public void onLocalFileOpenResp(int channel, int status) {

    }

    @Override
    public void onLocalFilePlayingStamp(int reportStamp) {

    }

    @Override
    public void onLocalFileEOF() {

    }

    @Override
    public void onJsonDataRsp(byte[] jsonData) {

    }

    @Override
    public void onAppVideoFrameRate(int fps) {

    }

    @Override
    public void onIOCtrlByManu(byte[] params) {

    }

    @Override
    public void onIOCtrl(int type, byte[] params) {
        switch (type){
            // Video-mode reply: parsed and logged, then a two-second success hint is shown through
            // the SUCCESS message.
            case 432:
                _TLV_V_VideoModeResponse res = new _TLV_V_VideoModeResponse(params);
                Log.d("TLV_T_VIDEOMODE_RSP","swith response = " + res.toString());
                handler.sendEmptyMessage(MyHandler.SUCCESS);
                break;
            // Bulb reply: parsed here, then passed to the handler so the bulb listener is called
            // on the handler thread.
            case 1248:
                _TLV_T_BULBMODE_RSP rsp = new _TLV_T_BULBMODE_RSP(params);
                Message msg = handler.obtainMessage(MyHandler.GET_BULB);
                msg.obj = rsp;
                msg.sendToTarget();
                break;
        }
    }

    @Override
    public void onRemoteFileEOF() {
        Log.i("SinglePlayView", "onRemoteFileEOF");
    }

    @Override
    public void onConnecting() {
        Log.i("SinglePlayView", "onConnecting");
    }

    @Override
    public void onGetFwdAddr(int opt, String address, int port) {
        Log.i("SinglePlayView", "onGetFwdAddr");
    }

    @Override
    public void onConnected(int opt, String address, int port) {
        Log.i("SinglePlayViewOverride", "onConnected channel:" + channel);
    }

    @Override
    public void onAuthorized(int status) {

        Log.i("SinglePlayViewOverride", "onAuthorized:" + status + " channel:" + channel);

        // Known status codes map to specific messages shown for ten seconds; status 2 also tells
        // the password listener, and unknown codes show the raw number.
        if (status == 2) {
            updateStatus(R.string.user_pswd_wrong, 10);
            //密码错误
            if(mErrorPasswordListener != null) {
                mErrorPasswordListener.errorPassword();
            }
        } else if (status == 24) {
            updateStatus(R.string.err_channel_video, 10);
        } else if (status == 5) {
            updateStatus(R.string.err_max_user, 10);
        } else if (status == 9) {
            updateStatus(R.string.err_channel, 10);
        } else if (status == 31) {
            updateStatus(R.string.err_device, 10);
        } else if (status == 1) {
            updateStatus("", 10);
            //默认密码
            if(password.equalsIgnoreCase("123456")) if(mErrorPasswordListener != null) mErrorPasswordListener.defaultPassword();
        } else {
            updateStatus("status:" + status, 10);
        }

        // For remote playback, success triggers the recording request for mRemoteTime's year,
        // month and day starting at 0:00:00; the request's return code is logged.
        if(isRemote && status == 1){
            Log.d("Remote","remoteFileRequest2 (" + mRemoteTime.year + "," + mRemoteTime.month + ","
                    + mRemoteTime.day + "," + "0,0,0)");
            int re = mDataSource.remoteFileRequest2(mRemoteTime.year,mRemoteTime.month,mRemoteTime.day,0,0,0);
            Log.d("Remote", "re is " + re);
        }


        if (mOnConnectListener != null) {
            Log.d("Remote","next channel " + channel);
            mOnConnectListener.onAuthed(channel, status);
        }

    }

    @Override
    public void onDisconnected(int code) {
        // Drops the progress UI without cancelling the countdown or animation, then shows the
        // disconnect code for ten seconds.
        mProgressImageView.setVisibility(View.GONE);
        mProgressTextView.setVisibility(View.GONE);
        mPlayWindowBackground.setVisibility(View.GONE);
        updateStatus("offline:" + code, 10);
        Log.i("SinglePlayView", "onDisconnected:" + code + " channel:" + channel);
    }

    @Override
    public void onDataRate(int rate) {
        Log.i("SinglePlayView", "onDataRate:" + rate + " channel:" + channel);
    }

    @Override
    public void onPermision(int value) {
    }

    @Override
    public void onModeChanged(int channel, String streamid, int viewmode) {
    }

    @Override
    public void onReConnecting() {
        Log.i("SinglePlayView", "onReConnecting channel:" + channel);
    }

    @Override
    public void onEndOfFileCtrl(int what) {
        Log.i("SinglePlayView", "onEndOfFileCtrl:" + what + " channel:" + channel);
    }

    @Override
    public void onRemoteFileCtrlResp2(int t, int i1) {
        Log.i("SinglePlayView", "onRemoteFileCtrlResp2: " + t + " i1: " + i1 + " channel:" + channel);
    }

    @Override
    public void onOpenVideoProcess(int process) {
        Log.i("SinglePlayView", "onOpenVideoProcess:" + process);
    }
}

/*
 * Hosts one live camera stream inside a RelativeLayout. It builds a Glnk data source from
 * PlayArguments, either by device id or by ip and port, and hands it to a GlnkPlayer that draws
 * through an AViewRenderer into an AView child, with a status line and a "REC" label laid over it.
 * SDK listener callbacks are not handled in place: each one packs its arguments into a Message for
 * MyHandler, whose switch calls the matching HandlerRun method, which updates the status text or
 * forwards the event to IOnGetDeviceResponse. The renderer's Matrix is shared state: initMatrix
 * records the fitted default scale and offset, and touch panning, pinching, step zoom and absolute
 * zoom all rebuild the matrix from lastRatio or lastRatioX/Y, totalTranslate and
 * curBitmapWidth/Height. Constants.isFullView chooses between stretching each axis on its own and
 * one aspect-keeping scale.
 */
package com.pritevo.anycam.activity.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.main.StaticHandler;
import com.pritevo.anycam.activity.video.playstate.IRecordState;
import com.pritevo.anycam.activity.video.playstate.StartRecodVideo;
import com.pritevo.anycam.activity.video.playstate.StopRecordVideo;
import com.pritevo.anycam.api.bean.DevFunInfo;
import com.pritevo.anycam.protocol.OWSP_StreamType;
import com.pritevo.anycam.protocol._TLV_V_VideoModeRequest;
import com.pritevo.anycam.utils.Encrypt;
import com.pritevo.anycam.utils.Log;
import com.pritevo.anycam.utils.ULog;

import glnk.client.GlnkChannel;
import glnk.client.GlnkClient;
import glnk.media.AView;
import glnk.media.AViewRenderer;
import glnk.media.GlnkDataSource;
import glnk.media.GlnkDataSourceListener;
import glnk.media.GlnkPlayer;
import glnk.media.VideoRenderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;

/**
 * Implements both listener roles so that one object gets frame-size changes from the renderer and
 * connection, IO and file events from the data source; play(PlayArguments) registers it for both.
 */
public class SingleVideoView extends RelativeLayout implements VideoRenderer.OnVideoSizeChangedListener, GlnkDataSourceListener {
    private static final String TAG = SingleVideoView.class.getSimpleName();


    /**
     * These are the what codes that MyHandler.handle switches on, and handle dispatches on nothing
     * else, so each must stay distinct. stopInMain(Handler) also sends SHOW_STATUS to a
     * caller-supplied handler.
     */
    private static final int SHOW_STATUS = 1;
    private static final int KEEP_ALIVE = 2;
    private static final int AViewRendererImageCallBackHandler = 3;
    private static final int VIDEO_ON_AUTH = 5;
    private static final int VIDEO_ON_CONNECTED = 6;
    private static final int VIDEO_ON_CONNECTING = 7;
    private static final int VIDEO_ON_DISCONNECTED = 8;
    private static final int VIDEO_ON_RECONNECTING = 9;
    private static final int VIDEO_IOCTRL = 10;
    private static final int VIDEO_IOCTRL_MANU = 11;
    private static final int VIDEO_ON_Remote_File_EOF = 12;
    private static final int VIDEO_ON_Remote_File_Resp = 13;
    private static final int VIDEO_ON_Talking_Resp = 14;

    private static final int VIDEO_ON_SIZE_CHANGED=15;
    /**
     * Speed sent with every touch-driven PTZ direction and with the stop command 0 in stopPTZ.
     */
    private static final int DEFAULT_PTZ_ARG = 4;

    /**
     * Start at -1 until setSingleScreenWidthAndHeight assigns them.
     */
    private int funScreenWidth = -1;
    private int funScreenHeight = -1;

    private AView mVideoView = null;
    private GlnkPlayer player = null;
    private VideoRenderer mRender;

    //录像使用
    private String mVodFile = null;

    private TextView mTxtStatus = null;
    private TextView mTxtRec = null;

    /**
     * Values in dp; addRecordStatus multiplies them by mDensity, so at density 3.0 the right
     * margin of 10 becomes 30 px and the top margin of 2 becomes 6 px.
     */
    private int	RIGHT_MARGIN = 10;
    private int TOP_MARGIN = 2;
    private float mDensity = 1f;

    private String gid = null;

    private PlayArguments playArguments;


    private float springNum = 0;
    /**
     * Object-level flag: set true in play(PlayArguments) before the source is built, and false by
     * stopPlaying, stop and the disconnect handler. The public isPlaying() method asks the player
     * instead.
     */
    private boolean isPlaying; //只标识本对象内视频是否正在播放
    private DevFunInfo funtionforDeviceno;

    public static final int STATUS_ZOOM_IN = 2;
    public static final int STATUS_ZOOM_OUT = 3;
    public int index = -1;
    /**
     * The default ratios are the fitted scale that initMatrix computes. lastRatio and lastRatioX/Y
     * track the current scale. Comparing the two decides whether a one-finger drag sends PTZ or
     * pans the zoomed picture.
     */
    private float defaultRatioX;
    private float defaultRatio;
    private boolean passwordErrorShown;
    private boolean isFocusView = false;
    /**
     * Per-move delta in raw screen pixels. The touch handler zeroes one axis when applying it
     * would open a gap at an edge of the view.
     */
    private float[] movedDistance = new float[2];//移动距离
    /**
     * Set on every two-finger move: STATUS_ZOOM_IN when the fingers moved apart, STATUS_ZOOM_OUT
     * otherwise.
     */
    private int currentStatus = STATUS_ZOOM_IN;//用来标识当前是放大还是缩小
    private boolean isSingleView = false;//标志是否是单屏
    /**
     * Last command passed to ptz(); stopPTZ sets it back to -1.
     */
    private int lastCMD = -1;
    private float lastRatioX;
    private float lastRatioY;
    private float defaultRatioY;

    private IGetChannels channelListener = null;
    private IOnGetDeviceResponse onGetDeviceResponse = null;

    public boolean isSingleView() {
        return isSingleView;
    }

    public void setSingleView(boolean singleView) {
        isSingleView = singleView;
    }

    /**
     * Exact float equality. It holds after initMatrix, which writes the same value to both fields,
     * and after a zoom that clamps back down to the default.
     */
    public boolean isDefaultRatio() {
        if (Constants.isFullView) {
            return lastRatioX==defaultRatioX;
        }
        return lastRatio==defaultRatio;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Records whether a heartbeat was pending before all handler messages are dropped, so
        // onAttachedToWindow can restart it. Without this, detaching the view would end the
        // 5-second heartbeat chain for good. Queued status updates are discarded and are not
        // restored.
        keepAlivePendingOnDetach = myHandler.hasMessages(KEEP_ALIVE);
        myHandler.removeCallbacksAndMessages(null);
    }

    private boolean keepAlivePendingOnDetach = false;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (keepAlivePendingOnDetach) {
            keepAlivePendingOnDetach = false;
            // Sends the heartbeat at once instead of waiting 5 s; keepAlive then reschedules
            // itself.
            myHandler.sendEmptyMessage(KEEP_ALIVE);
        }
    }

    public SingleVideoView(Context context) {
        // Goes through the AttributeSet constructor, so prepare and the handler are set up in
        // exactly one place.
        this(context,null);
    }


    public SingleVideoView(Context context, int index)
    {
        this(context);
        // Grid position supplied by the caller; the other constructors leave it at -1.
        this.index = index;
    }

    public void setSingleScreenWidthAndHeight(int funScreenWidth,int funScreenHeight){
        this.funScreenHeight = funScreenHeight;
        this.funScreenWidth = funScreenWidth;
    }

    public SingleVideoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // prepare runs before myHandler exists, so the child setup it calls must not post to the
        // handler. updateRecStatus only changes visibility.
        prepare(context);
        myHandler = new MyHandler(this);
    }
    private void prepare(Context context){
        mDensity = getResources().getDisplayMetrics().density;
        addConnectStatus();
        addRecordStatus();

        // The AView is added after both labels, so it lies above them in child order.
        // handerRunUpdateStatus and updateRecStatus call bringToFront to show the text over the
        // video.
        addVideoView();
    }

    private void addVideoView()
    {
        mVideoView = new AView(this.getContext());
        mVideoView.setBackgroundColor(Color.BLACK);
        this.addView(mVideoView);
        mVideoView.layout(0, 0, getWidth(), getHeight()); // MultiVideoView measures no child, so a swap at the same size gets no onLayout
    }

    public void refreshVideoView(){
        // A renderer that already exists keeps the AView it was built with. play(PlayArguments)
        // builds its renderer on whatever mVideoView is current at that time.
        removeView(mVideoView);
        addVideoView();
    }

    private void addConnectStatus()
    {
        mTxtStatus = new TextView(this.getContext());
        mTxtStatus.setTextColor(getResources().getColor(R.color.background_white));
        this.addView(mTxtStatus);
    }

    private void addRecordStatus()
    {
        // Pins the REC label to the top-right corner with density-scaled margins. It starts hidden
        // through updateRecStatus(false).
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.topMargin = (int)(TOP_MARGIN*mDensity);
        lp.rightMargin = (int)(RIGHT_MARGIN*mDensity);

        mTxtRec = new TextView(this.getContext());
        mTxtRec.setTextColor(getResources().getColor(R.color.RED));
        mTxtRec.setText("REC");

        this.addView(mTxtRec, lp);

        updateRecStatus(false);
    }



    protected void onLayout (boolean changed, int left, int top, int right, int bottom)
    {
        ULog.d("Size","onLayout l = "+left + " t="+top +" r="+right+" b ="+bottom);

        super.onLayout(changed, left, top, right, bottom);


        // sw and sh are this view's own size. The AView fills all of it, and the status text takes
        // a fixed 60 px strip at the bottom, which is not scaled by density.
        int sw = right-left;
        int sh = bottom - top;

        mVideoView.layout(0, 0, sw, sh);

        // Re-fitting on every layout pass sends any user zoom or pan back to the default fit,
        // because initMatrix resets lastRatio and the offsets.
        if (mRender!=null){
            Matrix matrix = ((AViewRenderer)mRender).getMatrix();
            initMatrix(matrix,mRender.getVideoWidth(),mRender.getVideoHeight());
        }

        mTxtStatus.layout(0, sh-60, sw, sh);
    }

    //-----------------------------------------------------------------------------
    /**
     * 获取一个矩阵，以保证位图可以在View里面居中显示
     *
     * @param matrix
     * 用于保存矩阵信息的，通过使用这个矩阵来显示图片
     *
     * @param bmWidth
     * 位图的宽度
     *
     * @param bmHeight
     * 位图的高度
     */
    private void initMatrix(final Matrix matrix, final int bmWidth, final int bmHeight){
        // Fits a bmWidth x bmHeight frame into the view and records the result as the default. It
        // first resets lastRatio and scale to 1, and clears the matrix because the renderer reuses
        // the same instance.
        lastRatio = 1.0f;
        scale = 1.0f;
        //为了防止重复利用了，先清空一下
        matrix.reset();

        int width = getWidth();
        int height  = getHeight();

        // Full view stretches each axis on its own to fill the view. For example, a 640x480 frame
        // in a 1000x600 view gives ratiox 1.5625 and ratioy 1.25. This branch leaves
        // totalTranslate and curBitmapWidth/Height at their previous values.
        if(Constants.isFullView) {
           float ratiox = width/(1.0f*bmWidth);
           float ratioy = height/(1.0f*bmHeight);
            matrix.postScale(ratiox,ratioy);
            lastRatioX = ratiox;
            lastRatioY = ratioy;
            defaultRatioX  = ratiox;
            defaultRatioY = ratioy;
            matrix.postTranslate(0, 0);
        }else {
            // In both arms below, the smaller of rw and rh is chosen: when the frame fits, rw>rh
            // picks rh, and when it does not, rw<rh picks rw. The frame is scaled uniformly and
            // the spare space on the other axis is split evenly as the offset.
            if (bmWidth <= width && bmHeight <= height)
            {
                //位图的宽度小于view的宽度，并且位图的高度小于view的高度
                float rw = width/(bmWidth * 1.0f);
                float rh = height/(bmHeight * 1.0f);

                float r = 1.0f;

                // Example: a 640x360 frame in a 1000x600 view fits, with rw 1.5625 and rh 1.667.
                // Because rw>rh is false, the else arm uses r=1.5625 and dy=(600-562.5)/2=18.75,
                // giving a 1000x562 picture.
                if(rw>rh)
                {//取最小的缩放比，否则会拉伸
                    //不过一般情况都是缩放最小比
                    r = rh;
                    matrix.postScale(r, r);

                    float dx = (width - r*bmWidth)/2.0f;

                    matrix.postTranslate(dx, 0);
                    totalTranslate[0] = dx;
                    totalTranslate[1] = 0;
                    curBitmapWidth = (int)(bmWidth*r);
                    curBitmapHeight = (int)(bmHeight*r);
                    lastRatio = r;
                    defaultRatio = r;
                }
                else
                {
                    r = rw;
                    matrix.postScale(r, r);

                    float dy = (height - r*bmHeight)/2.0f;

                    matrix.postTranslate(0, dy);
                    totalTranslate[0] = 0;
                    totalTranslate[1] = dy;
                    curBitmapWidth = (int)(bmWidth*r);
                    curBitmapHeight = (int)(bmHeight*r);
                    lastRatio = r;
                    defaultRatio = r;
                }
            }
            else
            {
                //为了保证图片在view中完全显示，此例，位图的宽度大于view的宽度，或者位图的高度大于view的高度
                float rw = width/(bmWidth * 1.0f);
                float rh = height/(bmHeight * 1.0f);
                float r = 1.0f;

                // Example: a 1920x1080 frame in a 1080x1920 view does not fit, with rw 0.5625 and
                // rh 1.778. So r=0.5625 and dy=(1920-607.5)/2=656.25; curBitmapWidth becomes 1080
                // and curBitmapHeight 607.
                if(rw <rh)
                {
                    //取最小的缩放比，否则会拉伸
                    //不过一般情况都是缩放最小比
                    r = rw;

                    matrix.postScale(r, r);

                    float dy = (height - r*bmHeight)/2.0f;

                    matrix.postTranslate(0, dy);
                    totalTranslate[0] = 0;
                    totalTranslate[1] = dy;
                    curBitmapWidth = (int)(bmWidth*r);
                    curBitmapHeight = (int)(bmHeight*r);
                    lastRatio = r;
                    defaultRatio = r;
                }
                else
                {
                    r = rh;

                    matrix.postScale(r, r);

                    float dx = (width - r*bmWidth)/2.0f;

                    matrix.postTranslate(dx, 0);
                    totalTranslate[0] = dx;
                    totalTranslate[1] = 0;
                    curBitmapWidth = (int)(bmWidth*r);
                    curBitmapHeight = (int)(bmHeight*r);
                    lastRatio = r;
                    defaultRatio = r;
                }
            }
        }
    }
    //-----------------------------------------------------------------------------

    /*
     * 按窗口尺寸重设视频矩阵，宽度为0时恢复默认矩阵
     */
    public void winSizeReset(int winWidth, int winHeight)
    {
        // Does nothing until play(PlayArguments) has created a renderer.
        if (mRender==null)
            return;
        Matrix matrix = ((AViewRenderer)mRender).getMatrix();

        int bmWidth = mRender.getVideoWidth();
        int bmHeight = mRender.getVideoHeight();

        // A width of 0 means go back to the default fit. Any other width stretches each axis to
        // exactly winWidth x winHeight without touching lastRatio or the default ratios.
        if(winWidth==0){

            initMatrix(matrix, bmWidth, bmHeight);
            return;
        }

        matrix.reset();
        float rw = winWidth/(bmWidth * 1.0f);
        float rh = winHeight/(bmHeight * 1.0f);
        matrix.postScale(rw, rh);
        // Since rw*bmWidth equals winWidth, dx and dy come out as 0, apart from float rounding.
        float dx = (winWidth - rw*bmWidth)/2.0f;
        float dy = (winHeight - rh*bmHeight)/2.0f;
        matrix.postTranslate(dx, dy);
    }

    /**
     * 重连IPC
     * */
    public void reconnect(){
        try{

            // stopInMain does not clear playArguments, so the saved arguments are still there to
            // replay. Any exception during teardown or restart is printed and goes no further.
            stopInMain();
            // The arguments are passed in as an object. When play calls stopPlaying, which nulls
            // the field, the object is still held by the parameter, and play stores it back after
            // the player starts.
            play(playArguments);
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    public boolean play(String gid, String user, String pwd){
        // This entry keeps its renderer local and never sets mRender. Playback started here
        // therefore gets no matrix refit on layout, and onTouchEvent passes touches straight to
        // the default handling.
        VideoRenderer render = new AViewRenderer(this.getContext(), mVideoView);
        render.setOnVideoSizeChangedListener(this);
        GlnkDataSource dataSource = new GlnkDataSource(GlnkClient.getInstance());
        /** 1: parse the data source and then set it for player */
        String gidIp = Constants.gidipmap.get(gid);
        // An entry in Constants.gidipmap must be "host:port". It is split on ':' with index 0 used
        // as the host and index 1 parsed by Integer.valueOf. A value without ':' throws
        // ArrayIndexOutOfBoundsException.
        if (!TextUtils.isEmpty(gidIp)){
            String[] strings = gidIp.split(":");
            dataSource.setMetaData2(strings[0], Integer.valueOf(strings[1]), user, pwd, 0, 1, 2);
        }else{
            dataSource.setMetaData(gid, user, pwd, 0, 1, 2);
        }
        this.gid = gid;

        dataSource.setGlnkDataSourceListener(this);

        /** 2: create a player */
        player = new GlnkPlayer();
        /** 3: preparing to play */
        player.prepare();
        /** 4: set data source for the player */
        player.setDataSource(dataSource);
        /** 5: set the video render for the player */
        player.setDisplay(render);
        /** 6: start player */
        player.start();

        funtionforDeviceno = Constants.getFuntionforDeviceno(gid);


        return false;
    }

    /**
     * Returns null when nothing is playing. Most device calls below go through this method, so
     * they become no-ops after stopPlaying or stop.
     */
    public GlnkDataSource getSource(){
        if (null !=player){
            return (GlnkDataSource) player.getDataSource();
        }
        return null;
    }

    private GlnkDataSource getDataSourceByGid(String gid, String user, String pwd, int chn, int streamMode, int dataType, boolean isNerpSe) {
        GlnkDataSource dataSource = new GlnkDataSource(GlnkClient.getInstance());
        // With isNerpSe set, the password is encrypted with Encrypt.getEncryPwdByte and raw byte
        // arrays go straight to the channel. play(PlayArguments) always passes false, so it uses
        // the string form.
        if (!isNerpSe) {
            dataSource.setMetaData(gid, user, pwd, chn, streamMode, dataType);
        } else {
            byte[] pwdByte = Encrypt.getEncryPwdByte(pwd);

            dataSource.getGlnkChannel().setMetaData(gid.getBytes(), user.getBytes(), pwdByte, chn, streamMode, dataType);

        }
        return dataSource;
    }

    private GlnkDataSource getDataSourceByIp(String ip, int port, String user, String pwd, int chn, int streamMode, int dataType) {
        GlnkDataSource dataSource = new GlnkDataSource(GlnkClient.getInstance());

        dataSource.setMetaData2(ip, port, user, pwd, chn, streamMode, dataType);

        return dataSource;
    }
    public boolean play(PlayArguments playArguments)
    {
        // Stops any current playback first, which also clears gid and playArguments. Even the
        // validation failures below therefore leave the view stopped.
        this.stopPlaying();

        GlnkDataSource dataSource = null;
        if (playArguments == null) {
            ULog.i(TAG, "device cannot be null");
            return false;
        }
        ULog.d(TAG,  " play playArguments = "+playArguments.gid+"\n pwd = "+playArguments.pwd+"\n channel = "+playArguments.channel);
        isPlaying = true;


        // fileType 0 keeps playFile in mVodFile; other types leave the previous value in place.
        if (playArguments.fileType == 0)
            mVodFile = playArguments.playFile;
		/* 1: parse the data source and then set it for player */
        if (playArguments.connectType == 0) {
            // connectType 0 connects by device id and needs a gid with more than one character
            // after trimming, so " a " is rejected. connectType 1 connects by ip and port. Any
            // other value fails.
            if (playArguments.gid == null || playArguments.gid.trim().length() <= 1) {
                ULog.i(TAG, "gid is null");

                return false;
            }
            dataSource = getDataSourceByGid(playArguments.gid, playArguments.user, playArguments.pwd, playArguments.channel, playArguments.steamMode, playArguments.dataType, false);
            gid = playArguments.gid;
            // Device feature info is looked up by gid. The release handler reads it to decide
            // whether a tap is sent to the device. The ip path does not refresh it.
            funtionforDeviceno = Constants.getFuntionforDeviceno(gid);

        } else if (playArguments.connectType == 1) {
            dataSource = getDataSourceByIp(playArguments.ip, playArguments.port, playArguments.user, playArguments.pwd, playArguments.channel, playArguments.steamMode, playArguments.dataType);
        } else {
            ULog.i(TAG, "Connect type must to be 0 / 1 ");

            return false;
        }

		/*
		 * 2: create a video render that will be used to render YUV video data.
		 */
        mRender = new AViewRenderer(this.getContext(), mVideoView);
		/* set the video size changed event hook function */
        mRender.setOnVideoSizeChangedListener(this);

		/* 3: set GlnkDataSourceListener */
        dataSource.setGlnkDataSourceListener(this);
		/* 4: create a player */
        player = new GlnkPlayer();

		/* 5: preparing to play */
        player.prepare();

		/* 6: set data source for the player */
        player.setDataSource(dataSource);

		/* 7: set the video render for the player */
        player.setDisplay(mRender);

		/* 8: start player */
        player.start();

        // Stored only after the player has started. getPlayingInfos hands out clones of it.
        this.playArguments = playArguments;

        // The renderer's per-image notification is not handled in place. It posts
        // AViewRendererImageCallBackHandler, so invalidateCallBack runs when MyHandler.handle
        // processes the message.
        AViewRenderer.InvalidateImgCallback callback = new AViewRenderer.InvalidateImgCallback() {
            @Override
            public void imgCallback() {
                myHandler.sendEmptyMessage(AViewRendererImageCallBackHandler);
            }
        };
        ((AViewRenderer) mRender).setInvalidateCallBack(callback);

        return true;
    }

    private ViewInvalidateImgCallback invalidateCallBack;

    private void AViewRendererInvalidateCallBack(){
        try {
            // When no callback is set, the resulting exception is caught and printed, so that
            // image notification is simply skipped.
            invalidateCallBack.imgCallback();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /** 发送心跳包 */
    private void keepAlive()
    {
        // Sends a keepalive on the channel and schedules the next one 5 s later. The chain starts
        // on auth result 1 and ends once the player, data source or channel is gone, or when stop,
        // stopInMain or a detach clears the handler queue.
        Log.d(TAG, "keepAlive");
        if(player != null)
        {
            GlnkDataSource dataSource = (GlnkDataSource) player.getDataSource();
            if(dataSource != null)
            {
                GlnkChannel channel = dataSource.getGlnkChannel();
                if(channel != null)
                {
                    channel.keepliveReq();
                    myHandler.sendEmptyMessageDelayed(KEEP_ALIVE, 5000);//5秒发送1次心跳包
                }
            }
        }
    }


    public ViewInvalidateImgCallback getInvalidateCallBack() {
        return invalidateCallBack;
    }

    public void setInvalidateCallBack(ViewInvalidateImgCallback invalidateCallBack) {
        this.invalidateCallBack = invalidateCallBack;
        // Passing null also removes the renderer hook that play installed, so no more image
        // messages are posted. A non-null value leaves that hook alone.
        if (null == invalidateCallBack) {
            if (null != mRender) {
                ((AViewRenderer) mRender).setInvalidateCallBack(null);
                this.invalidateCallBack = null;
            }
        }
    }
    private devicePasswordErrorCallback mPasswordErrorCallback;
    public void setPasswordErrorCallback(devicePasswordErrorCallback mPasswordErrorCallback){
        this.mPasswordErrorCallback = mPasswordErrorCallback;
    }

    public PlayArguments getPlayingInfos(){
        if (playArguments == null) return null;
        // Returns a clone, so callers cannot change the stored arguments that reconnect replays.
        return playArguments.clone();
    }
    public void setAViewBackground(int color) {
        mVideoView.setBackgroundColor(color);
    }
    public void setLayoutBg(int color) {
        // color is a resource id that is resolved here, unlike setAViewBackground, which takes a
        // color value.
        this.setBackgroundColor(this.getResources().getColor(color));
    }

    public void ptz(int cmd, int speed)
    {
        try {

            // Records the command, sends it with the given speed and shows a label: 11 left, 12
            // right, 10 down, 9 up, 6 zoom in, 5 zoom out, and 0 clears the label. Other codes are
            // sent without changing the label. A NullPointerException is logged, not thrown.
            lastCMD = cmd;

            GlnkDataSource dataSource = getSource();
            if (dataSource != null) {
                GlnkChannel channel = dataSource.getGlnkChannel();
                if(channel != null)
                {
                    if(dataSource instanceof GlnkDataSource)
                    {
                        channel.sendPTZCmd(cmd, speed);//调用PTZ接口
                        if (cmd == 11)
                        {//左
                            updateStatus(R.string.left);
                        }else if (cmd == 12)
                        {
                            updateStatus(R.string.right);
                        }else if(cmd ==10)
                        {
                            updateStatus(R.string.down);
                        }else if(cmd == 9)
                        {
                            updateStatus(R.string.up);
                        }else if(cmd ==0){
                            updateStatus("");
                        }else if (cmd == 6){
                            updateStatus(R.string.zoom_in);
                        }else if (cmd ==5){
                            updateStatus(R.string.zoom_out);
                        }
                    }
                }
            }
        }catch (NullPointerException ex){
            ULog.i(TAG, ex.toString());
        }
        // Set whether or not a command actually went out. The release handler then sends stopPTZ
        // instead of a tap position.
        hasSendCmd = true;
    }

    /**
     * 停止ptz
     */
    public void stopPTZ()
    {
        // In the multi-view layout the label shows the 1-based channel (channel 0 shows 1), so
        // playArguments must be non-null here.
        if(GlnkPlayActivity.isSingleView) {
            updateStatus("");
        }else {
            updateStatus(getResources().getString(R.string.label_channel,playArguments.channel+1));
        }
        GlnkDataSource dataSource = getSource();
        if(dataSource != null)
        {
            GlnkChannel channel = dataSource.getGlnkChannel();
            if(channel != null)
            {
                if(dataSource instanceof GlnkDataSource)
                {
                    // Command 0 at the default speed, the same code that ptz() treats as clearing
                    // the label.
                    channel.sendPTZCmd(0, DEFAULT_PTZ_ARG);
                }
            }
        }
        lastCMD = -1;
        hasSendCmd = false;
    }

    /** 对讲控制 */
    public void setPressTalk(boolean talking)
    {
        if(player != null)
        {
            // Half-duplex talk: while talking the speaker is muted and the microphone is live, and
            // releasing reverses both.
            player.setSpeakerMute(talking);//禁听
            player.setMicrophoneMute(!talking);//静麦
        }
    }

    /** 开启或者关闭声音 */
    public void setSpeakerMute(boolean mute)
    {
        if(player != null)
        {
            player.setSpeakerMute(mute);
        }
    }
    public GlnkPlayer getPlayer(){
        return player;
    }
    /**
     * stop
     */
    public void stopPlaying()
    {
        // Stops any recording before tearing down the player so the file is closed while the
        // source still exists. The handler queue is not cleared here; the heartbeat ends on its
        // next tick because keepAlive finds player null.
        GlnkDataSource source = getSource();
        if (source != null)
        {
            if (source.isRecordingVideo()) {
                source.stopRecordVideo();
            }
        }
        if (null != player)
        {
            clearScreen();
            player.stop();
            player.release();
            player = null;

        }
        isPlaying = false;
        gid = null;
        playArguments = null;

    }
    /**
     * True only while stop or stopInMain(Handler) is tearing down the player.
     */
    public boolean isStoping = false;

    /**
     * stop
     */
    public void stop()
    {
        // Unlike stopPlaying, this drops every queued message first, swaps in a fresh AView,
        // removes both listeners and leaves playArguments in place.
        myHandler.removeCallbacksAndMessages(null);
        winSizeReset(-1,1);
        GlnkDataSource source = getSource();
        if (source != null)
        {
            if (source.isRecordingVideo()) {
                source.stopRecordVideo();
            }

        }
        removeView(mVideoView);
        addVideoView();

        isStoping = true;
        if (null != player)
        {
            player.stop();
            player.release();
            player = null;
        }
        isPlaying = false;
        isStoping = false;
        gid = null;
        channelListener = null;
        onGetDeviceResponse = null;
        // Posted after the queue was cleared, so this blank label is not lost and replaces any
        // text still on screen.
        updateStatus("");

        clearScreen();
        hasSendCmd = false;

    }
    /** 在主线程中同步停止播放 **/
    public void stopInMain()
    {
        myHandler.removeCallbacksAndMessages(null);
        winSizeReset(-1,1);
        // The source is taken before the player is released, because getSource returns null once
        // player is null, and it is needed again for source.stop() below.
        GlnkDataSource source = getSource();
        if (source != null)
        {
            if (source.isRecordingVideo()) {
                source.stopRecordVideo();
            }
        }
        removeView(mVideoView);
        addVideoView();

        if (null != player)
        {
            clearScreen();
            player.stop();
            player.release();
            player = null;
        }
        if(source != null)
        {
            source.stop();
        }
        gid = null;
        channelListener = null;
        onGetDeviceResponse = null;
        updateStatus("");

        clearScreen();
        hasSendCmd = false;

    }
    public void stopInMain(Handler statusHandler)
    {
        // Unlike the other stop methods, this one leaves this view's handler queue intact. The
        // heartbeat still ends because keepAlive finds player null.
        winSizeReset(-1,1);
        GlnkDataSource source = getSource();
        if (source != null)
        {
            if (source.isRecordingVideo()) {
                source.stopRecordVideo();
            }
        }
        removeView(mVideoView);
        addVideoView();

        isStoping = true;

        try{
            if (null != player)
            {
                clearScreen();
                player.release();
                player.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Whether or not the teardown threw, the view is left stopped.
        player = null;
        isStoping = false;
        gid = null;
        // Replaces any pending SHOW_STATUS on the caller's handler and resends it after 500 ms.
        // The caller's handler decides what that code means there.
        if (statusHandler != null) {
            statusHandler.removeMessages(SHOW_STATUS);
            statusHandler.sendEmptyMessageDelayed(SHOW_STATUS, 500);
        }
        channelListener = null;
        onGetDeviceResponse = null;
        updateStatus("");

        clearScreen();
        hasSendCmd = false;

    }

    public void clearScreen(){
        if(mRender == null)
            return;
        mRender.clearScreen();
    }

    public void release(){
        // Releases the player without stopping it and keeps the reference, so getSource and
        // isPlaying() still go through it.
        if (null != player) {
            player.release();
        }
    }

    public boolean isPlaying(){
        if (null != player){
            // Asks the SDK player; this can differ from the isPlaying field, which the disconnect
            // handler clears.
            return player.isPlaying();
        }
        return false;
    }

    public Bitmap getFrame(){
        // Needs both a player and a renderer; returns null between plays.
        if (null != player && null!=mRender){
            return mRender.getFrame();
        }
        return null;
    }
    /**
     * Runs on the looper this handler was created on. Each case unpacks the same arg fields or
     * Bundle keys ("type", "data", "version", "result", "fileDuration") that the posting callback
     * filled, then calls the matching HandlerRun method on the view.
     */
    private static class MyHandler extends StaticHandler<SingleVideoView> {

        public MyHandler(SingleVideoView view) {
            super(view);
        }

        @Override
        public void handle(SingleVideoView outter, Message msg) {
            switch (msg.what) {
                case SHOW_STATUS: {
                    outter.handerRunUpdateStatus((String) msg.obj);
                    break;
                }
                case VIDEO_ON_CONNECTING: {
                    outter.onConnectingHandlerRun();
                    break;
                }
                case VIDEO_ON_CONNECTED: {
                    // arg1 carries nettype, obj the ip and arg2 the port, matching how onConnected
                    // filled the message.
                    outter.onConnectedHandlerRun(msg.arg1, (String) msg.obj, msg.arg2);
                    break;
                }
                case VIDEO_ON_DISCONNECTED: {
                    outter.onDisconnectedHandlerRun(msg.arg1);
                    break;
                }
                case VIDEO_ON_RECONNECTING: {
                    outter.onReConnectingHandlerRun();
                    break;
                }

                case VIDEO_ON_AUTH: {
                    outter.onAuthorizedHandlerRun(msg.arg1);
                    break;
                }
                case KEEP_ALIVE: {

                    outter.keepAlive();
                    break;
                }
                case AViewRendererImageCallBackHandler: {
                    outter.AViewRendererInvalidateCallBack();
                    break;
                }
                case VIDEO_IOCTRL: {
                    Bundle bundle = msg.getData();
                    int type = bundle.getInt("type");
                    byte[] data = bundle.getByteArray("data");
                    outter.onIOCtrlHandlerRun(type, data);
                    break;
                }
                case VIDEO_IOCTRL_MANU: {
                    Bundle bundle = msg.getData();
                    byte[] data = bundle.getByteArray("data");
                    outter.onIOCtrlByManuHandlerRun(data);
                    break;
                }
                case VIDEO_ON_Remote_File_EOF: {
                    outter.onRemoteFileEOFHandlerRun();
                    break;
                }
                case VIDEO_ON_Remote_File_Resp: {
                    Bundle bundle = msg.getData();
                    int version =  bundle.getInt("version");
                    int result = bundle.getInt("result");
                    int fileDuration = bundle.getInt("fileDuration");
                    outter.onRemoteFileRespHandlerRun( version,result,fileDuration);
                    break;
                }
                case VIDEO_ON_Talking_Resp:{
                    int result = msg.arg1;
                    outter.onTalkingRespHandlerRun(result);
                    break;
                }
                case VIDEO_ON_SIZE_CHANGED: {
                    outter.onVideoSizeChangedHandlerRun(msg.arg1,msg.arg2);

                    break;
                }
                default:
                    break;
            }
        }
    }

    private MyHandler myHandler;

    public void handerRunUpdateStatus(final String message)
    {
        mTxtStatus.setText(message);
        // bringToFront is needed because the AView is added after the label, and re-added by stop
        // and refreshVideoView, and would otherwise cover it.
        mTxtStatus.bringToFront();
    }

    public void updateStatus(final String message)
    {
        // Always posts instead of setting text directly, so the label changes on a later handler
        // turn. Each update queues in order, and the last one posted wins.
        Message msg = myHandler.obtainMessage(SHOW_STATUS);
        msg.obj = message;
        myHandler.sendMessage(msg);
    }

    public void updateStatus(int resId)
    {
        updateStatus(getContext().getString(resId));
    }

    public boolean startRecordVideo(String filename)
    {
        GlnkDataSource source = getSource();

        // With no source, returns false before the filename is checked.
        if(source == null)
            return false;

        if (filename == null) {
            throw new IllegalArgumentException("filename must be not null");
        }

        // A blank name such as "   " trims to length 0 and is rejected; any single visible
        // character passes.
        if (filename.trim().length() < 1) {
            throw new IllegalArgumentException("filename length must > 1");
        }

        // The source's return value of 0 counts as success, and the REC label follows that result.
        boolean lret = source.startRecordVideo(5, filename) == 0 ? true : false;


        updateRecStatus(lret);

        return lret;
    }
    public IRecordState getRecordVideoState(){
        // Returns the state for the user's next action: StopRecordVideo while recording,
        // StartRecodVideo otherwise, and null when the player is not playing.
        if (isPlaying()){
            if (getSource().isRecordingVideo()){
                return new StopRecordVideo();
            }else {
                return new StartRecodVideo();
            }
        }
        return null;
    }
    public void stopRecordVideo()
    {
        GlnkDataSource source = getSource();

        if (source != null) {
            source.stopRecordVideo();
        }
        // The label is hidden even when there was no source to stop.
        updateRecStatus(false);
    }

    public void updateRecStatus(boolean bStart)
    {
        // GONE rather than INVISIBLE, and brought in front of the AView only when shown.
        mTxtRec.setVisibility(bStart ? VISIBLE : GONE);
        if( bStart )
        {
            mTxtRec.bringToFront();
        }
    }
    /////////////////////////////////////////////////////////////////////////////////////
    // Video SDK Events
    public void onAuthorized(int result) {
        Log.d(TAG, "onAuthorized result = " + result);

        // SDK callback; the result is handled on the handler in onAuthorizedHandlerRun.
        Message msg = myHandler.obtainMessage(VIDEO_ON_AUTH);
        msg.arg1 = result;
        msg.sendToTarget();
    }

    private void onAuthorizedHandlerRun(int result) {

        // The listener hears every result first. Then 1 shows the channel label, starts the
        // heartbeat and reports the channel count, and 2 shows the wrong-password message. Codes
        // 24, 5, 9 and 31 each map to one error string, and any other code changes nothing.
        if(onGetDeviceResponse != null)
        {
            onGetDeviceResponse.onVideoAuthed(result);
        }

        if (result == 1) {
            if (null != playArguments) {
                if(GlnkPlayActivity.isSingleView) {
                    updateStatus("");
                }else {
                    updateStatus(getResources().getString(R.string.label_channel,playArguments.channel+1));
                }
            }

            myHandler.sendEmptyMessage(KEEP_ALIVE);
            // channelNum is unboxed from the device info map; a map without that key would throw
            // NullPointerException.
            if(channelListener != null && player.getDataSource() != null)
            {
                HashMap<String, Object> mdeviceInfo = ((GlnkDataSource) player.getDataSource()).getDeviceInfo();
                if(mdeviceInfo != null)
                {
                    int channelNum = (Integer) mdeviceInfo.get("channelNum");
                    channelListener.onUpdateChannels(channelNum);
                }
            }
        }else if (result == 2)
        {
            // Once set, the disconnect handler skips its own wrong-password message and callback,
            // so the user is told only once.
            this.passwordErrorShown = true;
            updateStatus(R.string.user_pswd_wrong);
            if(this.mPasswordErrorCallback!=null){
                mPasswordErrorCallback.passwordErrorCallback();
            }

        }else if (result == 24)
        {
            updateStatus(R.string.err_channel_video);
        } else if (result == 5) {
            updateStatus(R.string.err_max_user);
        } else if (result == 9) {
            updateStatus(R.string.err_channel);
        } else if (result == 31)
        {
            updateStatus(R.string.err_device);
        }
    }

    public void onConnected(int nettype, String ip, int port) {
        Log.d(TAG, "onConnected :" + ip + " :" + port);

        // arg1 and arg2 carry nettype and port, and obj carries the ip string.
        Message msg = myHandler.obtainMessage(VIDEO_ON_CONNECTED);
        msg.arg1 = nettype;
        msg.arg2 = port;
        msg.obj = ip;
        msg.sendToTarget();


    }

    private void onConnectedHandlerRun(int nettype, String ip, int port) {
        updateStatus(R.string.onConnected);
        ((GlnkPlayActivity) getContext()).saveModeandIp(ip,nettype);
    }

    public void onConnecting() {
        Log.d(TAG, "onConnecting");
        myHandler.sendEmptyMessage(VIDEO_ON_CONNECTING);
    }

    private void onConnectingHandlerRun() {
        updateStatus(R.string.onConnecting);
    }

    public void onDisconnected(int errno)
    {
        Log.d(TAG, "onDisconnected errcode = " + errno);

        Message msg = myHandler.obtainMessage(VIDEO_ON_DISCONNECTED);
        msg.arg1 = errno;
        msg.sendToTarget();

    }

    private void onDisconnectedHandlerRun(int errcode) {
        // Every disconnect code also clears the object-level playing flag.
        isPlaying = false;
        // -5400 shows no network and -2 shows offline. -20 and 2 show the wrong-password message
        // once. -10 and -5402 show the retry text with the code appended, for example "...(-10)".
        // Any other code shows the bad-signal text. The listener is notified after the label in
        // every case.
        if (errcode == -5400){
            updateStatus(R.string.no_network);
        } else if (errcode == -2) {
            updateStatus(R.string.offine);
        }
        else if (errcode == -20 || errcode == 2)
        {
            if(this.passwordErrorShown==false){
                updateStatus(R.string.user_pswd_wrong);
                if(this.mPasswordErrorCallback!=null){
                    this.mPasswordErrorCallback.passwordErrorCallback();
                }
            }
        }else if(errcode == -10){
            updateStatus(getResources().getString(R.string.connect_fail_retry)+"(-10)");
        }else if (errcode == -5402){
            updateStatus(getResources().getString(R.string.connect_fail_retry)+"(-5402)");
        }
        else
        {
            updateStatus(getResources().getString(R.string.bad_network_signal_please_reconnect));
        }

        if(onGetDeviceResponse != null)
        {
            onGetDeviceResponse.onVideoDisconnect(errcode);
        }
    }

    public void onReConnecting() {
        Log.i(TAG, "onReConnecting");
        myHandler.sendEmptyMessage(VIDEO_ON_RECONNECTING);
    }

    private void onReConnectingHandlerRun() {
        // stop() posts an empty label first, and this message is queued after it, so the failure
        // text is what stays on screen.
        this.stop();
        updateStatus(R.string.device_add_fail);
    }

    public void onVideoFrameRate(int framerate)
    {
    }

    @Override
    public void onAppVideoFrameRate(int framerate) {
    }

    public void onOpenVideoProcess(int process) {

        Log.i(TAG,"onOpenVideoProcess:" + process);
    }
    @Override
    public void onAudioData(byte[] audioData, int dataOffset)
    {
    }

    @Override
    public void onVideoData(byte[] videoData, int dataOffset, int codeType, boolean keyFrame) {
    }

    public void onIOCtrl(int type,byte[]data)
    {
        Log.i(TAG, "onIOCtrl "+type);

        // The type and payload travel in a Bundle and are read back under the same keys in
        // MyHandler.handle.
        Message msg =  myHandler.obtainMessage(VIDEO_IOCTRL);
        Bundle bd = new Bundle();
        bd.putInt("type", type);
        bd.putByteArray("data", data);
        msg.setData(bd);
        msg.sendToTarget();
    }


    private void onIOCtrlHandlerRun(int type,byte[]data)
    {
        if(onGetDeviceResponse != null)
        {
            onGetDeviceResponse.onVideoIoCtrl(type, data);
        }
    }
    @Override
    public void onIOCtrlByManu(byte[]data)
    {
        Log.i(TAG, "onIOCtrlByManu");
        Message msg =  myHandler.obtainMessage(VIDEO_IOCTRL_MANU);
        Bundle bd = new Bundle();
        bd.putByteArray("data", data);
        msg.setData(bd);
        msg.sendToTarget();
    }

    private void onIOCtrlByManuHandlerRun(byte[]data)
    {
        if(onGetDeviceResponse != null)
        {
            onGetDeviceResponse.onVideoIOCtrlByManu(data);
        }
    }

    //--------------
    @Override
    public void onLocalFilePlayingStamp(int stamp) {
    }

    public void onLocalFileOpenResp(int err) {
    }

    @Override
    public void onLocalFileOpenResp(int err, int stamp) {
    }


    @Override
    public void onLocalFileEOF() {
    }
    ///----------------------

    @Override
    public void onRemoteFileEOF()
    {
        // Carries no data; the handler only forwards the end-of-file event to the listener.
        myHandler.sendEmptyMessage(VIDEO_ON_Remote_File_EOF);
    }
    private void onRemoteFileEOFHandlerRun() {

        if(onGetDeviceResponse != null)
        {
            onGetDeviceResponse.onVideoRemoteFileEOF();
        }
    }
    @Override
    public void onRemoteFileResp(int version, int result, int fileDuration) {
        // All three ints go in a Bundle under "version", "result" and "fileDuration".
        Message msg =  myHandler.obtainMessage(VIDEO_ON_Remote_File_Resp);
        Bundle bd = new Bundle();
        bd.putInt("version", version);
        bd.putInt("result", result);
        bd.putInt("fileDuration", fileDuration);

        msg.setData(bd);
        msg.sendToTarget();
    }
    private void onRemoteFileRespHandlerRun(int version, int result, int fileDuration) {

        if(onGetDeviceResponse != null)
        {
            onGetDeviceResponse.onVideoRemoteFileResp(version, result, fileDuration);
        }
    }

    @Override
    public void onTalkingResp(int result) {
        Message msg = myHandler.obtainMessage(VIDEO_ON_Talking_Resp);
        msg.arg1 = result;
        msg.sendToTarget();
    }

    private void onTalkingRespHandlerRun(int result) {
        if(onGetDeviceResponse != null)
        {
            onGetDeviceResponse.onVideoTalkResponse(result);
        }
    }

    @Override
    public void onJsonDataRsp(byte[] json) {
    }

    @Override
    public void onRemoteFileCtrlResp2(int version, int errcode){}

    public void onRecvDevRecVersion(int version, int result) {}

    @Override
    public void onEndOfFileCtrl(int value) {}

    @Override
    public void onGetFwdAddr(int result, String ip, int port) {}

    @Override
    public void onPermision(int permission) {}

    @Override
    public void onModeChanged(int mode, String mobile, int port ) {
    }



    @Override
    public void onDataRate(int bitrate) {
    }

    public void onVideoSizeChanged(VideoRenderer mp,int width,int height){
        // Width goes in arg1 and height in arg2; the matrix is refitted when the handler runs.
        Message msg =  myHandler.obtainMessage(VIDEO_ON_SIZE_CHANGED);
        msg.arg1  = width;
        msg.arg2 = height;
        msg.sendToTarget();

    }

    private void onVideoSizeChangedHandlerRun(int width,int height){

        Matrix matrix = ((AViewRenderer)mRender).getMatrix();
        // Refits using the new size passed in, then stores it in videoWidth and videoHeight, which
        // double tap, pinch and both zoom methods read.
        initMatrix(matrix, width, height);
        videoHeight =height;
        videoWidth = width;
    }
    //--------------------------

    public void setChannelUpdateListener(IGetChannels listener)
    {
        channelListener = listener;
    }

    public void setOnGetDeviceResponse(IOnGetDeviceResponse onGetDeviceResponse)
    {
        this.onGetDeviceResponse = onGetDeviceResponse;
    }

    /**
     * Starts at SD; only actionSwitchStream changes it.
     */
    public int streamType = OWSP_StreamType.OWSP_VIEWMODE_SD;

    /**
     * 获取当前的码流类型
     * */
    public int getStreamType(){
        return streamType;
    }



    public void actionSwitchStream() {
        GlnkDataSource source = getSource();
        if (null != source) {
            _TLV_V_VideoModeRequest request = new _TLV_V_VideoModeRequest();
            request.channel = (short) playArguments.channel;
            // Requests the opposite of the current mode for the current channel, so playArguments
            // must be set whenever a source exists.
            request.mode = streamType == OWSP_StreamType.OWSP_VIEWMODE_HD? OWSP_StreamType.OWSP_VIEWMODE_SD: OWSP_StreamType.OWSP_VIEWMODE_HD;

            // streamType changes only when sendData returns 0, so a failed send leaves the
            // recorded mode as it was.
            if(0 == source.getGlnkChannel().sendData(431, request.serialize()))
            {
                streamType = request.mode;
            }
        }
    }
    private MultiVideoView.onTouchCallBack onTouchCallBack;

    public MultiVideoView.onTouchCallBack getOnTouchCallBack() {
        return onTouchCallBack;
    }

    public void setOnTouchCallBack(MultiVideoView.onTouchCallBack onTouchCallBack) {
        this.onTouchCallBack = onTouchCallBack;
    }

    /**
     * Raw screen coordinates of the last down event. During a pan they move to the last point, so
     * each move applies only its new delta; on release endX/endY hold view-local coordinates.
     */
    float startX,startY;
    float endX,endY;

    /**
     * Two downs within 300 ms reset the fit. It is set back to 0 after a double tap, so a third
     * quick tap starts a new pair.
     */
    private long lastClickTime=0;
    private final int CODE_MODE_FULL = 0;//多屏全屏模式
    private final int CODE_MODE_NORMAL = 1;//普通模式
    private int view_mode = CODE_MODE_NORMAL;
    private  boolean hasSendCmd = false;//标志是否在移动设备中
    /**
     * Finger distance at the previous step, used as the denominator of the pinch factor. 0 forces
     * a factor of 1 on the next two-finger move.
     */
    private double lastDisBetweenFingers = 0;
    /**
     * A drag must cover more than 100 raw pixels on at least one axis before it sends PTZ.
     */
    private static final int MIN_MOVE = 100;
    private final int CODE_TOUCH_ZOOM = 1;
    private final int CODE_TOUCH_PTZ = 0;

    /**
     * PTZ mode allows one-finger drags and zoom mode follows a second finger down. The release
     * handler sets -1, which matches neither, so one-finger moves do nothing until the next down.
     */
    private int touchMode = CODE_TOUCH_PTZ;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ULog.d("dispatch","dispatch onTouchEvent  video" + event.getAction());
        // Without a renderer there is no matrix to work on, so the event gets the default
        // handling.
        if (mRender == null){
            return super.onTouchEvent(event);
        }
        if (onTouchCallBack != null) {
            onTouchCallBack.callBack();
        }

        // getAction() is not masked, so a second finger arrives as ACTION_POINTER_2_DOWN, which is
        // why it is listed beside ACTION_POINTER_DOWN below.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ULog.d("dispatch","dispatch onTouchEvent  ACTION_DOWN video");
                startX = event.getRawX();
                startY = event.getRawY();
                if (event.getPointerCount()==1){//记录触摸模式
                    touchMode = CODE_TOUCH_PTZ;
                }else if (event.getPointerCount()==2){
                    float disx = Math.abs(event.getX(0)-event.getX(1));
                    float disy = Math.abs(event.getY(0)-event.getY(1));
                    double disBetweenFingers = Math.sqrt(disx*disx + disy*disy);
                    lastDisBetweenFingers = disBetweenFingers;
                    touchMode = CODE_TOUCH_ZOOM;
                }
                // 双击
                if (System.currentTimeMillis() - lastClickTime < 300) {
                    if (mRender != null){
                        Matrix matrix= ((AViewRenderer)mRender).getMatrix();
                        initMatrix( matrix,videoWidth,videoHeight);
                    }
                    lastClickTime =0;
                } else {
                    lastClickTime = System.currentTimeMillis();
                }
                return true;

            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_2_DOWN:
                ULog.d("dispatch","dispatch onTouchEvent  ACTION_POINTER_DOWN video");
                    float disx = Math.abs(event.getX(0)-event.getX(1));
                    float disy = Math.abs(event.getY(0)-event.getY(1));
                    double disBetweenFingers = Math.sqrt(disx*disx + disy*disy);
                    lastDisBetweenFingers = disBetweenFingers;
                    touchMode = CODE_TOUCH_ZOOM;
                return true;

            case MotionEvent.ACTION_MOVE:
                ULog.d("dispatch","dispatch onTouchEvent  ACTION_MOVE video");
                if (event.getPointerCount()==1&&touchMode==CODE_TOUCH_PTZ){
                    endX=event.getRawX();
                    endY=event.getRawY();
                    ULog.i("TOUCH_MOV","endX is "+ endX+ " endY is " + endY);

                    // At default scale the drag steers the camera. Example: a start at (100,500)
                    // and now (350,520) gives dx 250 and dy 20, and moving right sends 11. startX
                    // is not updated, so every further move event resends a command.
                    if (lastRatioisDefault()) {
                        int distanceX = ((int) Math.abs(endX - startX));
                        int distanceY = ((int) Math.abs(endY - startY));
                        if (distanceX < MIN_MOVE && distanceY < MIN_MOVE) {
                            return false;//移动太短不触发
                        } else if (distanceX > distanceY) {
                            //做左右移动操作
                            if (endX > startX) {
                                // Only this branch sets the flag itself, but ptz() sets it after
                                // every call, so all four directions end with stopPTZ on release.
                                hasSendCmd = true;
                                ptz(11, DEFAULT_PTZ_ARG);
                            } else if (endX < startX) {
                                ptz(12, DEFAULT_PTZ_ARG);
                            } else {
                                return false;//没有明显移动不做处理
                            }
                        } else {
                            //做上下移动操作
                            if (endY > startY) {
                                ptz(9, DEFAULT_PTZ_ARG);
                            } else if (endY < startY) {
                                ptz(10, DEFAULT_PTZ_ARG);
                            } else {
                                return false;//没有明显移动不做处理
                            }
                        }

                    }else if (lastRatioBigtoDefault()){
                        // When zoomed in, the drag pans instead. The matrix is rebuilt from
                        // scratch as the current scale followed by the old offset plus the new
                        // delta.
                        Matrix matrix = ((AViewRenderer)mRender).getMatrix();
                        matrix.reset();
                        //移动距离
                        movedDistance[0] = endX-startX;
                        movedDistance[1] = endY-startY;
                        startX = endX;
                        startY = endY;

                        int width = getWidth();
                        int height = getHeight();
                        //左右边界检测
                        float tx = totalTranslate[0]+movedDistance[0];
                        // tx must stay at or below 0 so the left edge never comes inside the view,
                        // and width-tx must not exceed curBitmapWidth. Example: width 1000,
                        // picture 1500, offset -400 and delta -200 give tx -600 and 1600>1500, so
                        // the delta is dropped and the offset stays at -400.
                        if (tx>0){
                            movedDistance[0] =0;
                        }else if (width - tx>curBitmapWidth){//从curBitmapWidth大于width开始才能移动
                            movedDistance[0] =0;
                        }
                        //上下边界监测ty
                        float ty = totalTranslate[1]+movedDistance[1];
                        if (ty >0){
                            movedDistance[1]=0;
                        }else if (height - ty > curBitmapHeight){
                            movedDistance[1]=0;
                        }
                        //进行移动操作
                        float translateX = movedDistance[0]+totalTranslate[0];
                        float translateY = movedDistance[1]+totalTranslate[1];
                        if (Constants.isFullView){
                            matrix.postScale(lastRatioX, lastRatioY);//按照总比例进行放大缩小
                        }else {
                            matrix.postScale(lastRatio, lastRatio);//按照总比例进行放大缩小
                        }
                        matrix.postTranslate(translateX, translateY);
                        //每次移完之后保存本次移动到总的移动中去
                        totalTranslate[0] = translateX;
                        totalTranslate[1] = translateY;
                        ((AViewRenderer)mRender).matrixChangeTo(matrix);
                    }
                }else if (event.getPointerCount()==2){
                    float disx2 = Math.abs(event.getX(0)-event.getX(1));
                    float disy2 = Math.abs(event.getY(0)-event.getY(1));
                    double disBetweenFingers2 = Math.sqrt(disx2*disx2 + disy2*disy2);
                    // Fingers moving apart count as zoom in. Zoom in is allowed while either ratio
                    // is under 9, and zoom out only while the picture is above its default scale.
                    if (disBetweenFingers2>lastDisBetweenFingers){
                        currentStatus = STATUS_ZOOM_IN;
                    }else {
                        currentStatus = STATUS_ZOOM_OUT;
                    }
                    if ((currentStatus == STATUS_ZOOM_IN && ((lastRatio <9.0f)|(lastRatioX<9.0f)))||(currentStatus == STATUS_ZOOM_OUT)&&lastRatioBigtoDefault()){
                        // Midpoint of the two fingers in view coordinates; scaleView keeps this
                        // point fixed on screen.
                        centerPoint[0] = (event.getX(0)+event.getX(1))/2.0f;
                        centerPoint[1] = (event.getY(0)+event.getY(1))/2.0f;

                        // The first move after a drag, or with no recorded distance, applies a
                        // factor of 1 and only sets up the baseline for later moves.
                        if (touchMode == CODE_TOUCH_PTZ || lastDisBetweenFingers == 0){
                            scale = 1;
                            touchMode = CODE_TOUCH_ZOOM;
                        }else {
                            // Example: fingers going from 200 px to 220 px apart give a factor of
                            // 1.1.
                            scale = (float) (disBetweenFingers2 / lastDisBetweenFingers);
                        }
                        ULog.d(TAG,"two finger " +scale);
                        scaleVideo(scale);
                        lastDisBetweenFingers = disBetweenFingers2;
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                // Unlike the raw coordinates used during moves, these are view-local, so the tap
                // percentages below are relative to this view.
                endX=event.getX();
                endY=event.getY();
                ULog.d("dispatch","dispatch onTouchEvent  ACTION_UP video");


                GlnkDataSource source = getSource();
                if (source != null) {
                    if (source instanceof GlnkDataSource) {
                        // After a PTZ drag the camera is stopped; otherwise the release is treated
                        // as a tap that may be sent to the device.
                        if (hasSendCmd) {
                            //暂停动作
                            stopPTZ();
                        }else {
                            // Sends the tap as a percentage of the view, clamped to 0..100, in 32
                            // little-endian bytes: 1, x, y and five zero ints. Example: (250,300)
                            // in a 1000x600 view gives 25 and 50.
                            if (null!=funtionforDeviceno&&funtionforDeviceno.getEXPTZ()==1){
                                int ex = (int)((endX / getWidth())*100);
                                int ey = (int)((endY / getHeight())*100);

                                ex = Math.max(0, Math.min(100,ex));
                                ey = Math.max(0, Math.min(100,ey));
                                ByteBuffer bb = ByteBuffer.allocate(32);
                                bb.order(ByteOrder.LITTLE_ENDIAN);
                                bb.putInt(1);
                                bb.putInt(ex);
                                bb.putInt(ey);
                                for(int i=0;i!=5;i++){
                                    bb.putInt(0);
                                }
                                this.sendData2Device(1257, bb.array());
                            }
                            // For these view styles with gestures on, taps in the upper half get
                            // the default handling. The lower half maps to 0..100 over its own
                            // height: with height 600, endY 450 gives (450-300)/300*100=50. Both
                            // blocks can send for one tap.
                            if (null!=funtionforDeviceno&&(funtionforDeviceno.getViseStyle()==20||funtionforDeviceno.getViseStyle()==30)&&Constants.isHaveFingersGesture){
                                //支持手势控制时只处理下半部分的点击
                                if (endY<getHeight()/2){
                                    return super.onTouchEvent(event);
                                }
                                int ex = (int)(((endX )/ (getWidth()))*100);
                                int ey = (int)((((endY - getHeight()/2)) / (getHeight()/2))*100);

                                ex = Math.max(0, Math.min(100,ex));
                                ey = Math.max(0, Math.min(100,ey));
                                ByteBuffer bb = ByteBuffer.allocate(32);
                                bb.order(ByteOrder.LITTLE_ENDIAN);
                                bb.putInt(1);
                                bb.putInt(ex);
                                bb.putInt(ey);
                                for(int i=0;i!=5;i++){
                                    bb.putInt(0);
                                }
                                this.sendData2Device(1257, bb.array());
                            }
                        }
                    }
                }
                touchMode = -1;
                // A release within 20 raw pixels of the last start point is taken as a focus
                // selection and consumed.
                if (Math.abs(event.getRawX()-startX)<20&&Math.abs(event.getRawY()-startY)<20){
                    ULog.d(TAG,"dispatch select the focus video multi");
                    return true;
                }
                return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    private boolean lastRatioisDefault(){
        if (Constants.isFullView) {
            // Same comparison as isDefaultRatio, used privately by the touch handler.
            return lastRatioX==defaultRatioX;
        }
        return lastRatio==defaultRatio;
    }

    private boolean lastRatioBigtoDefault(){
        if (Constants.isFullView) {
            // In full view only the X ratio is compared, and it also governs Y.
            return lastRatioX>defaultRatioX;
        }
        return lastRatio>defaultRatio;
    }

    /**
     * 按照比例进行还原
     * @param ratio
     */
    public void zoomViewWithRate(float ratio){
        // Absolute zoom: the ratio is added to the default, clamped between the default and 5, and
        // the picture is recentred, which discards any pan.
        if (mRender ==null){
            return;
        }
        Matrix matrix = ((AViewRenderer)mRender).getMatrix();
        matrix.reset();
        float width = getWidth();
        float height = getHeight();
        float distanceLeft = 0;
        float distanceTop = 0;

        if (!Constants.isFullView) {
            // Example: default 0.5625 with ratio 0.5 gives 1.0625. A 1920x1080 frame becomes
            // 2040x1147.5, and in a 1080x1920 view the left offset is (1080-2040)/2=-480.
            lastRatio = defaultRatio + ratio;
            if (lastRatio < defaultRatio) {
                lastRatio = defaultRatio;
            }
            if (lastRatio >= 5) {
                lastRatio = 5;
            }
            float bitmapWidth = videoWidth * lastRatio;
            float bitmapHeigth = videoHeight * lastRatio;

            distanceLeft = (width - bitmapWidth) / 2;
            distanceTop = (height - bitmapHeigth) / 2;

            ULog.i(TAG, "translateX is " + distanceLeft + " translateY is " + distanceTop + " videoHeight is " + videoHeight);
            matrix.postScale(lastRatio, lastRatio);//按照总比例进行放大缩小
            matrix.postTranslate(distanceLeft, distanceTop);                 //进行移动操作
            totalTranslate[0] = distanceLeft;
            totalTranslate[1] = distanceTop;
            curBitmapWidth = bitmapWidth;
            curBitmapHeight = bitmapHeigth;
            ((AViewRenderer) mRender).matrixChangeTo(matrix);
        }else {

            lastRatioX = defaultRatioX+ ratio;
            // Checked before the height is used as a divisor below.
            if (videoHeight == 0) {
                return;
            }
            // videoWidth and videoHeight are ints, so the quotient is truncated: 1920x1080 gives 1.
            lastRatioY = lastRatioX*(videoWidth/videoHeight);
            if (lastRatioX<defaultRatioX){
                lastRatioX = defaultRatioX;
                lastRatioY = defaultRatioY;
            }
            if (lastRatioX>=5){
                lastRatioX=5;
                lastRatioY=(videoWidth/videoHeight)*5;
            }

            float newWidth = videoWidth * lastRatioX;
            float newHeigth = videoHeight * lastRatioY;
            distanceLeft = (width - newWidth) / 2;
            distanceTop = (height - newHeigth) / 2;

            matrix.postScale(lastRatioX, lastRatioY);//按照总比例进行放大缩小
            matrix.postTranslate(distanceLeft, distanceTop);                 //进行移动操作
            totalTranslate[0] = distanceLeft;
            totalTranslate[1] = distanceTop;
            curBitmapWidth = newWidth;
            curBitmapHeight = newHeigth;
            ((AViewRenderer)mRender).matrixChangeTo(matrix);
        }
    }


    /**
     * Last pinch factor applied; initMatrix resets it to 1.
     */
    public  float scale = 1;
    private int videoHeight = 0;
    private int videoWidth = 0;
    /**
     * Size of the frame on screen at the current scale; scaleView uses it to decide between
     * centring and anchoring.
     */
    private float curBitmapWidth = 0;
    private float curBitmapHeight = 0;
    private float centerPoint[] = new float[2];//双指中心点
    /**
     * Offset of the scaled frame's top-left corner in view pixels, written by initMatrix, panning,
     * both zoom methods and scaleView.
     */
    private float totalTranslate[]  = new float[2];
    public float lastRatio = 1;

    public void scaleVideo(float scale){
        // Infinite and negative factors are ignored. A factor of 0 brings the ratio to 0, which
        // then snaps back to the default.
        if (scale==Float.POSITIVE_INFINITY||scale==Float.NEGATIVE_INFINITY||scale==Float.NaN){
            return;//不符合计算的规则
        }
        if (null==mRender||scale<0){
            return;
        }
        if (Constants.isFullView) {
            // Example (uniform mode): lastRatio 1.0 with default 0.5625 and factor 0.5 gives 0.5,
            // which is not above the default, so it snaps to 0.5625. Pinch zoom is capped at 9.
            lastRatioX *=scale;
            lastRatioY *= scale;
            if (lastRatioX>9){
                lastRatioX = 9;
            }else if (!lastRatioBigtoDefault()){
                lastRatioX=defaultRatioX;
            }

            if (lastRatioY>9){
                lastRatioY=9;
            }else if (!lastRatioBigtoDefault()){
                lastRatioY=defaultRatioY;
            }
            float newBitmapWidth =videoWidth*lastRatioX;
            float newBitmapHeight =videoHeight*lastRatioY;

            Matrix matrix = ((AViewRenderer)mRender).getMatrix();
            matrix.reset();
            matrix.postScale(lastRatioX, lastRatioY);//按照总比例进行放大缩小
            scaleView(scale, matrix, newBitmapWidth, newBitmapHeight);
        }else {
            lastRatio *= scale;
            if (lastRatio > 9) {
                lastRatio = 9;
            } else if (!lastRatioBigtoDefault()) {
                lastRatio = defaultRatio;
            }

            Matrix matrix = ((AViewRenderer) mRender).getMatrix();
            matrix.reset();
            matrix.postScale(lastRatio, lastRatio);//按照总比例进行放大缩小
            float newBitmapWidth = videoWidth * lastRatio;
            float newBitmapHeight = videoHeight * lastRatio;
            scaleView(scale, matrix, newBitmapWidth, newBitmapHeight);
        }
    }

    private void scaleView(float scale, Matrix matrix, float newBitmapWidth, float newBitmapHeight) {
        float transX = 0;
        float transY = 0;
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // An axis whose frame was smaller than the view before this step is centred. Otherwise it
        // keeps the pinch point fixed and is clamped so no gap appears at either edge.
        if (curBitmapWidth <viewWidth) {
            transX = (viewWidth-newBitmapWidth)/2;
        }else {
            // new = old*scale + centre*(1-scale). Example: old -200, centre 500 and factor 1.2
            // give -240-100=-340; with a view 1000 wide and a 2400 frame, 1000+340=1340 fits, so
            // no clamp.
            transX = totalTranslate[0] * scale + centerPoint[0] * (1 - scale);// 变换后图片左上角x
            if (transX > 0) {
                transX = 0;
            } else if (viewWidth - transX > newBitmapWidth) {
                transX = viewWidth - newBitmapWidth;
            }
        }

        if (curBitmapHeight <viewHeight){
            transY = (viewHeight - newBitmapHeight)/2;
        }else {
            transY = totalTranslate[1] * scale + centerPoint[1] * (1 - scale);// 变换后图片左上角y
            if (transY > 0) {
                transY = 0;
            } else if (viewHeight - transY > newBitmapHeight) {
                transY = viewHeight - newBitmapHeight;
            }
        }

        matrix.postTranslate(transX, transY);
        // Stored so the next pinch or pan starts from this offset and size.
        totalTranslate[0] = transX;
        totalTranslate[1] = transY;
        curBitmapWidth = newBitmapWidth;
        curBitmapHeight = newBitmapHeight;
        ((AViewRenderer)mRender).matrixChangeTo(matrix);
    }
    public boolean isTalking(){
        GlnkDataSource source = getSource();
        if (null!=source){
            // Both query methods delegate to the source and report false when nothing is playing.
            return source.isTalking();
        }
        return false;
    }
    public boolean isTracking(){
        GlnkDataSource source = getSource();
        if (null!=source){
            return source.isTracking();
        }
        return false;
    }

    /**
     * 发送数据接口
     */
    public boolean sendData2Device(int code,byte[] data){
        GlnkDataSource dataSource = getSource();
        if (null!=dataSource){
            if (dataSource instanceof  GlnkDataSource){
                // true only when the channel returns 0; with no source, false. The channel is
                // expected to be non-null whenever a source exists.
                if (dataSource.getGlnkChannel().sendData(code,data)==0){
                    return true;
                }else{
                    return false;
                }
            }
        }
        return false;
    }
    public boolean sendManuData2Device(byte[] data){
        GlnkDataSource dataSource = getSource();
        if (null!=dataSource){
            if (dataSource instanceof  GlnkDataSource){
                // Same as sendData2Device but without a command code, through the channel's manu
                // path.
                if (dataSource.getGlnkChannel().sendManuData(data)==0){
                    return true;
                }else{
                    return false;
                }
            }
        }
        return false;
    }

    public void zoomView(boolean zoomIn) {
        if (mRender ==null){
            return;
        }
            // Step zoom: each call moves the ratio by 0.015, clamps it between the default and 5,
            // and recentres. Example: 1.0 zoomed in becomes 1.015.
            Matrix matrix = ((AViewRenderer)mRender).getMatrix();
            matrix.reset();

            float width = getWidth();
            float height = getHeight();
            float distanceLeft = 0;
            float distanceTop = 0;

            if (!Constants.isFullView) {
                if (zoomIn){
                    lastRatio+=0.015f;
                }else {
                    lastRatio-=0.015f;
                }

                if (lastRatio < defaultRatio) {
                    lastRatio = defaultRatio;
                }
                if (lastRatio >= 5) {
                    lastRatio = 5;
                }
                float bitmapWidth = videoWidth * lastRatio;
                float bitmapHeigth = videoHeight * lastRatio;

                distanceLeft = (width - bitmapWidth) / 2;
                distanceTop = (height - bitmapHeigth) / 2;

                ULog.i(TAG, "translateX is " + distanceLeft + " translateY is " + distanceTop + " videoHeight is " + videoHeight);
                matrix.postScale(lastRatio, lastRatio);//按照总比例进行放大缩小
                matrix.postTranslate(distanceLeft, distanceTop);                 //进行移动操作
                totalTranslate[0] = distanceLeft;
                totalTranslate[1] = distanceTop;
                curBitmapWidth = bitmapWidth;
                curBitmapHeight = bitmapHeigth;
                ((AViewRenderer) mRender).matrixChangeTo(matrix);
            }else {

                if (videoHeight ==0){
                    return;
                }
                float currnetRatio = videoWidth/videoHeight;
                if (zoomIn){
                    lastRatioX+=0.015f;
                    lastRatioY+=currnetRatio*0.015f;
                }else {
                    lastRatioX-=0.015f;
                    lastRatioY-=currnetRatio*0.015f;
                }


                if (lastRatioX < defaultRatioX) {
                    lastRatioX = defaultRatioX;
                    lastRatioY = defaultRatioY;
                }
                // Step and absolute zoom stop at 5, while pinch zoom in scaleVideo goes up to 9.
                if (lastRatioX >= 5) {
                    lastRatioX = 5;
                    lastRatioY= currnetRatio*5;
                }

                float newWidth = videoWidth * lastRatioX;
                float newHeigth = videoHeight * lastRatioY;
                distanceLeft = (width - newWidth) / 2;
                distanceTop = (height - newHeigth) / 2;

                matrix.postScale(lastRatioX, lastRatioY);//按照总比例进行放大缩小
                matrix.postTranslate(distanceLeft, distanceTop);                 //进行移动操作
                totalTranslate[0] = distanceLeft;
                totalTranslate[1] = distanceTop;
                curBitmapWidth = newWidth;
                curBitmapHeight = newHeigth;
                ((AViewRenderer)mRender).matrixChangeTo(matrix);
            }
    }

    /**
     * Called only after auth result 1, with the channelNum read from the device info.
     */
    public interface IGetChannels
    {
        /**
         * 获取设备通道数
         * @param channelNum 通道数
         */
        void onUpdateChannels(int channelNum);
    }

    /**
     * 设备响应获取接口
     */
    public interface IOnGetDeviceResponse
    {
        /**
         * 视频登陆验证结果
         *
         * @param errcode
         *            错误码，1 登陆成功; 2 用户名或者密码错误
         */
        void onVideoAuthed(int errcode);

        /**
         * 视频连接断开消息
         *
         * @param errcode
         *            错误码
         */
        void onVideoDisconnect(int errcode);

        /**
         * IO响应
         *
         * @param type
         *            用来判断是哪种命令的响应
         * @param data
         *            消息的主体数据
         */
        void onVideoIoCtrl(int type, byte[] data);

        /**
         * 透传各种协议数据
         *
         * @param data
         *            消息的主体数据
         */
        void onVideoIOCtrlByManu(byte[] data);

        /**
         * 远程文件播放到文件结尾
         */
        void onVideoRemoteFileEOF();

        /**
         * 远程文件控制响应
         *
         * @param version
         *            回放回应信息版本
         * @param result
         *            回放结果
         * @param fileDuration
         *            文件总时长
         */
        void onVideoRemoteFileResp(int version, int result, int fileDuration);

        /**
         * 对讲操作结果
         *
         * @param result
         *            结果信息
         */
        void onVideoTalkResponse(int result);

    }
    /**
     * 图片生成回调
     */
    public interface ViewInvalidateImgCallback {
        /**
         * Runs through MyHandler once per rendered-image notification, while a callback is set.
         */
        void imgCallback();
    }
    /**
     * Called on auth result 2, or on disconnect codes -20 or 2 when no wrong-password message has
     * been shown yet.
     */
    public interface devicePasswordErrorCallback{
        void passwordErrorCallback();
    }
}

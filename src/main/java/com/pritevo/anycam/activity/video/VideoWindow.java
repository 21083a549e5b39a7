/*
 * Hosts one video tile: it puts a black AView, drawn by an AViewRenderer, inside the given
 * RelativeLayout, plays a BaseDataSource through a GlnkPlayer, and fits the picture into the tile
 * with a Matrix. The usual order is setDataSource, then start(); when the video size is known,
 * winSizeReset stores it, fits the matrix and marks the window as playing. setLayoutParams places
 * and sizes the tile and its render view. stop() and release() hand player teardown to a thread
 * pool, while stopPlaying() does it on the caller's thread. PTZ commands go through the
 * GlnkDataSource channel, and a command equal to the last one is dropped.
 */
package com.pritevo.anycam.activity.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.utils.threadpool.MyThreadPool;

import glnk.media.AView;
import glnk.media.AViewRenderer;
import glnk.media.BaseDataSource;
import glnk.media.GlnkDataSource;
import glnk.media.GlnkPlayer;
import glnk.media.VideoRenderer;

import java.lang.ref.WeakReference;

public class VideoWindow {
    /**
     * Message codes that WindowHandler handles itself; any other what value is passed to
     * onHandleMessage.
     */
    private final static int SURFACE_RENDER = 100;
    private final static int SURFACE_RESUME = 101;
    /**
     * Read by the renderer callback that start() installs on every frame, so swapping it later
     * takes effect without a restart.
     */
    private ViewInvalidateImgCallback invalidateCallBack;

    protected BaseDataSource source;
    protected int order = 0; //播放器所在画面顺序
    /**
     * rect.right and rect.bottom are used as the tile's width and height, not as edge coordinates.
     * It stays null until setRect or setLayoutParams runs, and contains() and initMatrix() need it
     * set.
     */
    protected Rect rect = null; //播放器实际大小和位置

    protected GlnkPlayer player = null;
    public AViewRenderer mRenderer = null;
    protected RelativeLayout videoLayout;
    public AView mAview;

    /**
     * Set only by winSizeReset. While either is zero, viewLocateTo skips fitting the matrix.
     */
    protected int videoWidth = 0, videoHeight = 0;

    /**
     * Set true only in winSizeReset, not in start(), so start() can run again until the first size
     * report arrives.
     */
    protected boolean playing = false;

    protected ViewTouchListener viewTouchListener = null;

    /**
     * Last PTZ command sent; -1 means none, so the next ptz call always goes through.
     */
    private int lastCMD = -1;

    protected WindowHandler winHandler = null;

    /**
     * Takes over videoView: clears its margins, giving it MATCH_PARENT params if it has none, adds
     * a full-size AView bound to a new renderer, and tags the layout with this window so it can be
     * read back from the view.
     */
    public VideoWindow(Context ctx, int order, RelativeLayout videoView,int i) {

        this.videoLayout = videoView;

        setOrder(order);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoLayout.getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        params.leftMargin = 0;
        params.topMargin = 0;
        videoLayout.setLayoutParams(params);

        // The AView gets RelativeLayout params; the cast in viewLocateTo depends on this.
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.leftMargin = 0;
        params.topMargin = 0;
        mAview = new AView(ctx);
        mAview.setBackgroundColor(Color.BLACK);

        mRenderer = new AViewRenderer(ctx, mAview);
        videoLayout.addView(mAview, params);
        videoLayout.setTag(this);

        winHandler = new WindowHandler(this);
    }

    public ViewInvalidateImgCallback getInvalidateCallBack() {
        return invalidateCallBack;
    }

    public void setInvalidateCallBack(ViewInvalidateImgCallback invalidateCallBack) {
        this.invalidateCallBack = invalidateCallBack;
        // A null value also detaches the renderer callback. A non-null value is not wired here;
        // start() installs the wrapper that reads this field.
        if (invalidateCallBack == null) {
            if (mRenderer != null) {
                mRenderer.setInvalidateCallBack(null);
            }
        }
    }

    public Bitmap getFrame() {
        return mRenderer.getFrame();
    }


    public void setDataSource(BaseDataSource source) {
        this.source = source;
    }

    public void setOnVideoSizeChangedListener(VideoRenderer.OnVideoSizeChangedListener listener) {
        mRenderer.setOnVideoSizeChangedListener(listener);
    }

    /**
     * Returns false if playing is already set, if no source is set, or on any exception. An
     * existing player is reused; a new one is created and prepared only when player is null.
     */
    public boolean start() {
        if (playing)
            return false;
        if (source == null)
            return false;

        try {
            if (player == null){
                player = new GlnkPlayer();
                player.prepare();
            }

            // The wrapper reads invalidateCallBack on each frame instead of capturing it, so
            // setInvalidateCallBack works without a restart.
            AViewRenderer.InvalidateImgCallback callback = new AViewRenderer.InvalidateImgCallback() {
                @Override
                public void imgCallback() {
                    if (invalidateCallBack != null) {
                        invalidateCallBack.imgCallback();
                    }
                }
            };
            if (mRenderer != null) {
                mRenderer.setInvalidateCallBack(callback);
            }

            // Source and display are attached before player.start() is called.
            player.setDataSource(source);
            player.setDisplay(mRenderer);
            player.start();

            return true;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Stops and releases on the calling thread, then drops the player.
     */
    public void stopPlaying() {
        // Blocks the caller while the player stops and releases, then clears the player, the
        // source and the playing flag.
        if (player != null) {
            player.stop();
            player.release();
        }
        playing = false;
        player = null;
        source = null;
    }

    /**
     * playing, player and source are cleared at once; the pool task then stops and releases the
     * old player.
     */
    public void stop() {
        playing = false;
        final GlnkPlayer oldPlayer = player;
        if (oldPlayer != null) {
            player = null;
            source = null;
            MyThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // Works on the player taken at stop(), so a later start() is not affected.
                    oldPlayer.stop();
                    oldPlayer.release();
                }
            });
        }
    }

    public void clearScreen() {
        mRenderer.clearScreen();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void release() {
        // Unlike stop(), this leaves source and playing as they are and only releases the player
        // in the background, without stopping it first.
        final GlnkPlayer oldPlayer = player;
        if (oldPlayer != null) {
            player = null;
            MyThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    oldPlayer.release();
                }
            });
        }
    }

    /**
     * Push-to-talk: true mutes the speaker and opens the microphone; false does the reverse.
     */
    public void setPressTalk(boolean isSendAudio) {
        if (player != null) {
            player.setSpeakerMute(isSendAudio);
            player.setMicrophoneMute(!isSendAudio);
        }
    }

    public GlnkPlayer getPlayer() {
        return player;
    }

    public void setSpeakerMute(boolean on) {
        if (player != null) player.setSpeakerMute(on);
    }

    public void setMicrophoneMute(boolean on) {
        if (player != null) player.setMicrophoneMute(on);
    }

    public View getLayout() {
        return videoLayout;
    }

    public void setViewTouchListener(ViewTouchListener viewTouchListener) {
        this.viewTouchListener = viewTouchListener;
        videoLayout.setOnTouchListener(viewTouchListener);
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Requires rect to be set first.
     */
    public boolean contains(int x, int y) {
        return rect.contains(x, y);
    }

    public ViewGroup.LayoutParams getLayoutParams() { return videoLayout.getLayoutParams(); }

    /**
     * Example: rect (10, 20, 640, 360) puts the tile at margins 10,20 with size 640x360 and
     * resizes the render view to 640x360. The layout must already hold RelativeLayout params,
     * which the constructor sets.
     */
    public void setLayoutParams(Rect rect, int order) {
        setRect(rect);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoLayout.getLayoutParams();
        params.leftMargin = rect.left;
        params.topMargin = rect.top;

        params.width = rect.right;
        params.height = rect.bottom;

        videoLayout.setLayoutParams(params);
        setOrder(order);
        viewLocateTo(rect.right, rect.bottom);
    }

    public void moveTo(int x, int y) {

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoLayout.getLayoutParams();
        params.leftMargin = x;
        params.topMargin = y;

        videoLayout.setLayoutParams(params);
    }

    /**
     * Ignores sizes that are not positive. Since isDragable() is false, the touch listener handles
     * the fit whenever it and rect are set. Otherwise the matrix is fitted once a video size is
     * known.
     */
    private void viewLocateTo(int newWidth, int newHeight) {
        if (newWidth <= 0 || newHeight <= 0) {
            return;
        }
        View v = mRenderer.getView();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
        params.leftMargin = 0;
        params.topMargin = 0;
        params.width = newWidth;
        params.height = newHeight;
        v.setLayoutParams(params);
        if (!isDragable() && viewTouchListener != null && rect != null) {
            viewTouchListener.reset(this, rect.right, rect.bottom, videoWidth, videoHeight);
        } else if (videoWidth > 0 && videoHeight > 0) {
            Matrix m = new Matrix();
            initMatrix(m, videoWidth, videoHeight);

            mRenderer.matrixChangeTo(m);
        }
    }

    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    //View 移动开始
    public void moveStart(boolean exchange) {
        // Raises the tile above its siblings while it is being dragged.
        videoLayout.bringToFront();
    }

    //View 停止移动
    public void moveStop(boolean exchange) {
        // When exchange is true, the resume message is posted 100 ms later; otherwise it is posted
        // at once.
        Message msg = winHandler.obtainMessage(SURFACE_RESUME, Boolean.valueOf(exchange));
        winHandler.sendMessageDelayed(msg, exchange ? 100 : 0);
    }

    //缩放显示
    public Matrix scaleTo(Matrix m) {
        return mRenderer.matrixChangeTo(m);
    }

    public BaseDataSource getDataSource() {
        return source;
    }

    /**
     * A repeated cmd is dropped until a different command is sent or stopPTZ runs. lastCMD is
     * updated even when the source is not a GlnkDataSource.
     */
    public void ptz(int cmd, int speed) {
        if (lastCMD != cmd) {
            lastCMD = cmd;
        } else {
            return;
        }
        if (source != null && source instanceof GlnkDataSource) {
            ((GlnkDataSource) source).getGlnkChannel().sendPTZCmd(cmd, speed);
        }
    }

    /**
     * Sends cmd 0 with speed 4 and resets lastCMD, so the next ptz call is never dropped as a
     * repeat.
     */
    public void stopPTZ() {
        if (source != null && source instanceof GlnkDataSource) {
            ((GlnkDataSource) source).getGlnkChannel().sendPTZCmd(0, 4);
        }
        lastCMD = -1;
    }


    /**
     * Stores the reported video size. It then either fits the renderer's own matrix in place or
     * lets the touch listener reset it, and marks the window as playing.
     */
    public void winSizeReset(int width, int height) {
        videoWidth = width;
        videoHeight = height;

        if (isDragable() || viewTouchListener == null || rect == null) {
            initMatrix(mRenderer.getMatrix(), width, height);
        } else {
            viewTouchListener.reset(this, rect.right, rect.bottom, width, height);
        }
        playing = true;
    }

    /**
     * Same as the sized overload, but reads the size from the renderer. It does nothing if there
     * is no renderer.
     */
    public void winSizeReset() {
        if (mRenderer == null) {
            return;
        }
        int width = mRenderer.getVideoWidth();
        int height = mRenderer.getVideoHeight();

        videoWidth = width;
        videoHeight = height;

        if (isDragable() || viewTouchListener == null || rect == null) {
            initMatrix(mRenderer.getMatrix(), width, height);
        } else {
            viewTouchListener.reset(this, rect.right, rect.bottom, width, height);
        }
        playing = true;
    }

    /**
     * Full view stretches each axis on its own. Otherwise the picture keeps its aspect ratio and
     * is centred. Example: a 320x240 video in a 640x360 tile gives scaleX 2.0 and scaleY 1.5, so
     * it scales by 1.5 to 480 wide and shifts right by (640-480)/2 = 80. A 1920x1080 video gives
     * equal ratios and takes the last branch: scale 1/3, shift 0. If rect is null, the exception
     * is caught and m stays reset.
     */
    private void initMatrix(Matrix m, int width, int height) {
        m.reset();

        try {
            int viewWidth = rect.right;
            int viewHeight = rect.bottom;

            if(Constants.isFullView){
                float scaleX = viewWidth / (width * 1.0f);
                float scaleY = viewHeight / (height * 1.0f);
                m.postScale(scaleX, scaleY);
                m.postTranslate(0, 0);
            }else {
                if (width <= viewWidth && height <= viewHeight) {
                    float scaleX = viewWidth / (width * 1.0f);
                    float scaleY = viewHeight / (1.0f * height);
                    if (scaleX > scaleY) { //则应该左右留余量
                        m.postScale(scaleY, scaleY);
                        m.postTranslate((viewWidth - width * scaleY) / 2f, 0);
                    } else { //则应该上下留余量
                        m.postScale(scaleX, scaleX);
                        m.postTranslate(0, (viewHeight - height * scaleX) / 2f);
                    }
                } else if (width / (viewWidth * 1.0f) > height / (viewHeight * 1.0f)) {
                    float scale = viewWidth / (width * 1.0f);
                    m.postScale(scale, scale);
                    m.postTranslate(0, (viewHeight - height * scale) / 2f);
                } else {
                    float scale = viewHeight / (height * 1.0f);
                    m.postScale(scale, scale);
                    m.postTranslate((viewWidth - width * scale) / 2f, 0);
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Returns false here, so sizing goes to viewTouchListener whenever the listener and rect are
     * both set.
     */
    public boolean isDragable() {
        return false;
    }

    /**
     * Holds the window only through a WeakReference, so delayed messages still queued do not keep
     * it alive.
     */
    protected static class WindowHandler extends Handler {
        WeakReference<VideoWindow> videoWin = null;

        public WindowHandler(VideoWindow videoWin) {
            this.videoWin = new WeakReference<VideoWindow>(videoWin);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SURFACE_RENDER: {

                }
                break;
                case SURFACE_RESUME: {

                }
                break;
                default: {
                    if (videoWin.get() != null) {
                        videoWin.get().onHandleMessage(msg);
                    }
                }
                break;
            }
        }
    }

    /**
     * Hook for message codes other than the two handled by WindowHandler; it does nothing in this
     * class.
     */
    protected void onHandleMessage(Message msg) {

    }

    /**
     * Returns false here, meaning the click is not consumed by the window.
     */
    public boolean onViewClick() {
        return false;
    }

    /**
     * Called each time the renderer reports a new frame, through the wrapper that start()
     * installs.
     */
    public interface ViewInvalidateImgCallback {

        public void imgCallback();
    }
}

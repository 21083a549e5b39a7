/*
 * Shows three SinglePlayView children in a RelativeLayout and places them by hand in onLayout,
 * using size and margins. The constructor wires each child's callbacks to the listener fields of
 * this view and tags them with the channel. Those fields are read when a callback fires, so the
 * outer listeners can be set at any time. Live play starts one channel per playChannel call.
 * Remote playback starts all three at once, or, with isRemoteConnectPlay, chains channels 1 and 2
 * from each successful authorisation. setRemote and setDevFunInfo both end in applyTouchStyle,
 * which recomputes the touch flags of every child.
 */
package com.pritevo.anycam.activity.video.dual;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.pritevo.anycam.api.bean.DevFunInfo;
import com.pritevo.anycam.protocol._TLV_T_BULBMODE_RSP;
import com.pritevo.anycam.utils.Log;

/**
 * Three-lens sibling of DualChannelPlayView: one SinglePlayView per channel 0, 1 and 2. Style 1
 * lays them out for landscape (channel 0 on the left two thirds, 1 and 2 stacked on the right);
 * any other style for portrait (channel 0 on the top half, 1 and 2 side by side below). Talk,
 * listen, bulb, PTZ and seeking go through channel 0, as in the two-lens view.
 */
public class ThreeChannelPlayView extends RelativeLayout {
    private static final String TAG = "ThreeChannelPlayView";
    public static final int LANDSCAPE = 1;

    /** Set before playRemote(.., 0, ..): channels 1 and 2 are then started one after another, each once the one before is authorised. */
    public boolean isRemoteConnectPlay = false;

    /**
     * The index is the channel number. All three views are made in the constructor and never
     * replaced, so every channel argument must be 0, 1 or 2.
     */
    private final SinglePlayView[] views = new SinglePlayView[3];
    private int mStyle = 0;
    /**
     * Size and style of the last placement. Starting the style at -1 makes the first onLayout
     * always place the children.
     */
    private int mLastStyle = -1, mLastWidth, mLastHeight;
    private boolean isRemote = false;
    private DevFunInfo devFunInfo;
    /**
     * uid, pass and remoteTime are kept from the last playRemote call, so the chained start in
     * onAuthed reuses the same values.
     */
    private String uid, pass;
    private RemoteTime remoteTime;
    private DualChannelPlayView.onChannelClickListener mOnChannelClickListener;
    private DualChannelPlayView.onErrorPasswordListener mOnErrorPasswordListener;
    private DualChannelPlayView.onTalkListener mTalkListener;

    public ThreeChannelPlayView(Context context) {
        this(context, null);
    }

    public ThreeChannelPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < views.length; i++) {
            // Copied into a final local so each anonymous listener below knows its own channel.
            final int channel = i;
            SinglePlayView view = new SinglePlayView(context);
            view.setId(1001 + i);
            // Placeholder params. onLayout overwrites their width, height and margins.
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            view.setOnPointListener(new SinglePlayView.onPointListener() {
                @Override
                public void singleClickInLanSpace() {
                    if (mOnChannelClickListener != null) mOnChannelClickListener.singleClickInLanSpace();
                }

                @Override
                public void doubleClickInLanSpace() {
                    if (mOnChannelClickListener == null) return;
                    // A double tap on channel 0 is reported as the main view; a double tap on
                    // channel 1 or 2 as the point view.
                    if (channel == 0) mOnChannelClickListener.doubleMainClickInLanSpace();
                    else mOnChannelClickListener.doublePointClickInLanSpace();
                }

                @Override
                public void goToPoint(int x, int y) {
                }
            });
            view.setErrorPasswordListener(new SinglePlayView.onErrorPasswordListener() {
                @Override
                public void errorPassword() {
                    if (mOnErrorPasswordListener != null) mOnErrorPasswordListener.onErrorPassword();
                }

                @Override
                public void defaultPassword() {
                    // Said once, for channel 0, not once per lens.
                    if (channel == 0 && mOnErrorPasswordListener != null) mOnErrorPasswordListener.onIsDefaultPassword();
                }
            });
            view.setmOnConnectListener(new SinglePlayView.onConnectListener() {
                @Override
                public void onAuthed(int authedChannel, int status) {
                    // Example with isRemoteConnectPlay set: channel 0 authorises with status 1, so
                    // channel 1 is started. Channel 1 with status 1 starts channel 2. Channel 2
                    // ends the chain because 3 is not below 3. Any status other than 1 also ends
                    // it.
                    if (isRemoteConnectPlay && status == 1 && authedChannel + 1 < views.length) {
                        Log.i(TAG, "connect play channel " + (authedChannel + 1));
                        // Run later through the view's message queue, not inside the callback. The
                        // flag is checked again so that a stop() in between cancels the start.
                        post(() -> {
                            if (isRemoteConnectPlay) playRemote(uid, pass, authedChannel + 1, remoteTime);
                        });
                    }
                }
            });
            views[i] = view;
        }
        // Only channel 0 carries talk, so only its talk results are forwarded.
        views[0].setTalkListener(new SinglePlayView.onTalkListener() {
            @Override
            public void talkIsBusy() {
                if (mTalkListener != null) mTalkListener.talkIsBusy();
            }

            @Override
            public void talkIsFail() {
                if (mTalkListener != null) mTalkListener.talkIsFail();
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left, height = bottom - top;
        // setLayoutParams in place() requests another layout. Without this check, each pass would
        // start the next.
        if (width == mLastWidth && height == mLastHeight && mStyle == mLastStyle) return;
        mLastWidth = width;
        mLastHeight = height;
        mLastStyle = mStyle;
        // Example at 900x600 in landscape: channel 0 is 600x600 at (0,0); channels 1 and 2 are
        // 300x300 at (600,0) and (600,300). Example at 600x900 in portrait: channel 0 is 600x450;
        // channels 1 and 2 are 300x450 at (0,450) and (300,450). Integer division can leave a
        // one-pixel strip, e.g. a width of 901 gives 600 + 300.
        if (mStyle == LANDSCAPE) {
            place(views[0], 0, 0, width * 2 / 3, height);
            place(views[1], width * 2 / 3, 0, width / 3, height / 2);
            place(views[2], width * 2 / 3, height / 2, width / 3, height / 2);
        } else {
            place(views[0], 0, 0, width, height / 2);
            place(views[1], 0, height / 2, width / 2, height / 2);
            place(views[2], width / 2, height / 2, width / 2, height / 2);
        }
    }

    private static void place(SinglePlayView view, int x, int y, int width, int height) {
        // Reuses the params set in the constructor. Left and top margins give the position inside
        // the RelativeLayout.
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.width = width;
        params.height = height;
        params.setMargins(x, y, 0, 0);
        view.setLayoutParams(params);
    }

    /**
     * requestLayout is needed because onLayout only re-places the children when the style or size
     * differs from the last pass.
     */
    public void setStyle(int style) {
        mStyle = style;
        applyTouchStyle();
        requestLayout();
    }

    public void setDevFunInfo(DevFunInfo info) {
        devFunInfo = info;
        applyTouchStyle();
    }

    /** Taps show the option bar; channel 0 also shows PTZ buttons live on a PTZ camera; remote playback has no PTZ. */
    private void applyTouchStyle() {
        int base = SinglePlayView.LANSPACE_SINGLE_MODE | SinglePlayView.LANSPACE_DOUBLE_MODE | SinglePlayView.ZOOM_MODE;
        int others = base | (isRemote ? SinglePlayView.REMOTE_MODE : 0);
        // PTZ is given only in live play and only when devFunInfo reports getPTZ() == 1. Before
        // setDevFunInfo is called it stays off.
        boolean ptz = !isRemote && devFunInfo != null && devFunInfo.getPTZ() == 1;
        views[0].setTouchListenerStyle(others | (ptz ? SinglePlayView.PTZ_MODE : 0));
        views[1].setTouchListenerStyle(others);
        views[2].setTouchListenerStyle(others);
    }

    public void playChannel(String uid, String pass, int channel) {
        Log.i(TAG, "playChannel " + channel);
        setRemote(false);
        // Only this channel plays, but setRemote(false) resets the mode of all three.
        views[channel].play(uid, pass, channel);
    }

    public void playRemote(String uid, String pass, RemoteTime remoteTime) {
        // Starts channels 0, 1 and 2 in order, without waiting for any authorisation.
        for (int i = 0; i < views.length; i++) playRemote(uid, pass, i, remoteTime);
    }

    public void playRemote(String uid, String pass, int channel, RemoteTime remoteTime) {
        // Saved before starting, so the onAuthed chain can start the next channel with the same
        // values.
        this.uid = uid;
        this.pass = pass;
        this.remoteTime = remoteTime;
        setRemote(true);
        views[channel].playRemote(uid, pass, channel, remoteTime);
    }

    private void setRemote(boolean remote) {
        isRemote = remote;
        for (SinglePlayView view : views) view.setRemote(remote);
        applyTouchStyle();
    }

    /**
     * The playback time comes from channel 0 alone.
     */
    public int getRemoteTimeTemp() {
        return views[0].getTimeTemp();
    }

    /** Same packing as DualChannelPlayView.playRemoteSeekTo (year/month/day, hour/minute); each lens has its own playback and seeks. */
    public void playRemoteSeekTo(int year, int month, int day, int hour, int minute) {
        // Example: hour 13, minute 45 gives (13<<16)|(45<<8) = 851968 + 11520 = 863488, with the
        // low byte left 0.
        int timestamp = ((year & 0xffff) << 16) | ((month & 0xff) << 8) | (day & 0xff);
        int position = ((hour & 0xffff) << 16) | ((minute & 0xff) << 8);
        for (SinglePlayView view : views) view.seekTo(timestamp, position);
    }

    public void switchStream(boolean isMainStream) {
        for (SinglePlayView view : views) view.switchStream(isMainStream);
    }

    public void stop() {
        Log.i(TAG, "stop three channels");
        // Cleared first, so a chained start already posted from onAuthed finds it false and does
        // nothing.
        isRemoteConnectPlay = false;
        for (SinglePlayView view : views) view.stopPlay();
    }

    public void sendPtzCmd(int direction) {
        // Only channel 0 can get PTZ_MODE, so PTZ moves go to it alone.
        views[0].sendPtzMoveCmd(direction);
    }

    public void zoomAFInc(int channel) {
        views[channel].zoomAFInc();
    }

    public void zoomAFDec(int channel) {
        views[channel].zoomAFDec();
    }

    public void zoomAFStop(int channel) {
        views[channel].zoomAFStop();
    }

    public void zoomInc(int channel) {
        views[channel].zoomInc();
    }

    public void zoomDec(int channel) {
        views[channel].zoomDec();
    }

    public void snapshot() {
        // Each lens takes its own snapshot.
        for (SinglePlayView view : views) view.snapshot();
    }

    /** Channel 0's picture becomes the device's background image. */
    public void saveShowPic() {
        views[0].saveShowPic();
    }

    public void startRecord(int channel) {
        views[channel].startTakeRecord();
    }

    public void stopRecord() {
        // Stops all three, so this ends whichever channel startRecord began.
        for (SinglePlayView view : views) view.stopTakeRecord();
    }

    public void startTalk() {
        views[0].startTalk();
    }

    public void startPressMic(boolean down) {
        views[0].startPressMirc(down);
    }

    public void stopTalk() {
        views[0].stopTalk();
    }

    public void startListen() {
        views[0].startListen();
    }

    public void stopListen() {
        views[0].stopListen();
    }

    public void getBlub(DualChannelPlayView.onBulbListener listener) {
        // Each call replaces channel 0's bulb listener before asking, so only the latest caller
        // hears the reply. A null listener drops it.
        views[0].setBulbListener(rsp -> {
            if (listener != null) listener.getBulbValue(rsp);
        });
        views[0].getBulb();
    }

    public void sendBlub(_TLV_T_BULBMODE_RSP info) {
        // Sent through channel 0 with command type 0x4e1, the same channel getBlub asks.
        views[0].sendType(0x4e1, info.seriealize());
    }

    /**
     * Can be set at any time, because the child callbacks read these fields only when they fire.
     */
    public void setOnChannelClickListener(DualChannelPlayView.onChannelClickListener listener) {
        mOnChannelClickListener = listener;
    }

    public void setOnErrorPasswordListener(DualChannelPlayView.onErrorPasswordListener listener) {
        mOnErrorPasswordListener = listener;
    }

    public void setTalkListener(DualChannelPlayView.onTalkListener listener) {
        mTalkListener = listener;
    }
}

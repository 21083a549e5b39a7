/*
 * A container that holds two SinglePlayView children, the main view on channel 0 and the point
 * view on channel 1, and arranges them in one of several layouts chosen by a bit mask. setStyle
 * stores the mask and hands each child a touch mode. The next onLayout pass, which rearranges only
 * when the size or style has changed, then sizes and positions both children. Most other methods
 * forward to one or both children; methods taking a channel send 0 to the main view and any other
 * value to the point view. Talk, listening, bulb, PTZ and seeking go only to the main view, and
 * child callbacks are relayed to listeners that may be null.
 */
package com.pritevo.anycam.activity.video.dual;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.protocol._TLV_T_BULBMODE_RSP;
import com.pritevo.anycam.utils.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class DualChannelPlayView extends RelativeLayout {
    private static final String TAG = "DualChannelPlayView";
    /**
     * Style bits combine with OR. In layout, UP_AND_DOWN outranks LEFT_AND_RIGHT, which outranks
     * MAIN_BIG and then POINT_BIG. ORIGIN changes only touch handling, not placement, and
     * ZOOM_CLICK_SELECT is ORed into both child touch styles when ORIGIN is set.
     */
    public static final int UP_AND_DOWN = 1;
    public static final int MAIN_BIG = 2;
    public static final int POINT_BIG = 4;
    public static final int ORIGIN = 8;
    public static final int ZOOM_CLICK_SELECT = 16;
    public static final int LEFT_AND_RIGHT = 32;
    private SinglePlayView mainView;
    private SinglePlayView pointView;
    /**
     * The mLast fields record the size and style used for the last arrangement, so that onLayout
     * can tell when something has changed.
     */
    private int mStyle = 0;
    private int mLastStyle = 0;
    private int mLastWidth = 0;
    private int mLastHeight = 0;
    private onChannelClickListener mOnChannelClickListener;
    private onErrorPasswordListener mOnErrorPasswordListener;

    private onTalkListener mTalkListener;
    public interface onChannelClickListener{
        void singleClickInLanSpace();
        void doubleMainClickInLanSpace();
        void doublePointClickInLanSpace();
    }

    public interface onErrorPasswordListener{
        void onErrorPassword();
        void onIsDefaultPassword();
    }

    public interface onTalkListener {
        void talkIsBusy();
        void talkIsFail();
    }
    public DualChannelPlayView(Context context) {
        this(context,null);
    }

    public DualChannelPlayView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DualChannelPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DualChannelPlayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Both children start at full width with wrapped height; their real size comes from
        // onLayout once a style bit is set. Fixed ids give each child a distinct id inside the
        // RelativeLayout.
        mainView = new SinglePlayView(context);
        addView(mainView,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
        mainView.setId(1001);
        mainView.setOnPointListener(new SinglePlayView.onPointListener() {
            @Override
            public void singleClickInLanSpace() {
                if(mOnChannelClickListener != null){
                    mOnChannelClickListener.singleClickInLanSpace();
                }
            }

            @Override
            public void doubleClickInLanSpace() {
                if(mOnChannelClickListener != null){
                    mOnChannelClickListener.doubleMainClickInLanSpace();
                }
            }

            // Point taps on the main view are ignored; only taps on the point view become
            // commands.
            @Override
            public void goToPoint(int x, int y) {

            }
        });
        mainView.setErrorPasswordListener(new SinglePlayView.onErrorPasswordListener() {
            @Override
            public void errorPassword() {
                if(mOnErrorPasswordListener != null){
                    mOnErrorPasswordListener.onErrorPassword();
                }
            }

            @Override
            public void defaultPassword() {
                if(mOnErrorPasswordListener != null){
                    mOnErrorPasswordListener.onIsDefaultPassword();
                }
            }
        });
        mainView.setTalkListener(new SinglePlayView.onTalkListener() {
            @Override
            public void talkIsBusy() {
                if(mTalkListener!=null){
                    mTalkListener.talkIsBusy();
                }
            }

            @Override
            public void talkIsFail() {
                if(mTalkListener!=null){
                    mTalkListener.talkIsFail();
                }
            }
        });

        pointView = new SinglePlayView(context);
        addView(pointView,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
        pointView.setId(1002);
        pointView.setOnPointListener(new SinglePlayView.onPointListener() {
            @Override
            public void singleClickInLanSpace() {
                if(mOnChannelClickListener != null){
                    mOnChannelClickListener.singleClickInLanSpace();
                }
            }

            @Override
            public void doubleClickInLanSpace() {
                if(mOnChannelClickListener != null){
                    mOnChannelClickListener.doublePointClickInLanSpace();
                }
            }

            // A tap on the point view becomes a command sent through the main view, and only once
            // the main view reports its video as loaded. The payload is eight little-endian ints,
            // 32 bytes: the value 1, then x, then y, then five zeros. A tap at 100,200 gives the
            // ints 1,100,200,0,0,0,0,0, sent as type 0x4e9.
            @Override
            public void goToPoint(int x, int y) {
                if(!mainView.isVideoLoad()){
                    return;
                }
                ByteBuffer buffer =  ByteBuffer.allocate(4 * 8);
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                buffer.putInt(1);
                buffer.putInt(x);
                buffer.putInt(y);

                Log.i("goToPoint","x:"+x+"-y:"+y);
                for (int i = 0; i != 5; i++) {
                    buffer.putInt(0);
                }

                mainView.sendType(0x4e9, buffer.array());
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        // Rearranging only on a change stops a layout loop, because setLayoutParams requests
        // another layout. Once the mLast fields match, that follow-up pass falls through.
        if(mLastWidth!=width || height!=mLastHeight || mLastStyle!=mStyle){
            mLastWidth = width;
            mLastHeight = height;
            mLastStyle = mStyle;
            // 计算各种模式的布局
            boolean isCanShowUpAndDown = (mLastStyle & UP_AND_DOWN) > 0;
            boolean isMainBig = (mLastStyle & MAIN_BIG) > 0;
            boolean isPointBig = (mLastStyle & POINT_BIG) > 0;
            boolean isLeftAndRight = (mLastStyle & LEFT_AND_RIGHT) > 0;
            // UP_AND_DOWN gives each child full width and half the height, with the point view
            // pushed down by half the view's height. A 1080 by 600 view yields two 1080 by 300
            // panes, the second starting at y 300.
            if(isCanShowUpAndDown){
                // 上下布局
                RelativeLayout.LayoutParams params = (LayoutParams) mainView.getLayoutParams();
                params.width = width;
                params.height = height / 2;
                params.setMargins(0,0,0,0);
                mainView.setLayoutParams(params);

                params = (LayoutParams) pointView.getLayoutParams();
                params.setMargins(0,getHeight()/2,0,0);
                params.width = width;
                params.height = height / 2;

                pointView.setLayoutParams(params);
            }else if(isLeftAndRight){
                // 左右布局
                RelativeLayout.LayoutParams params = (LayoutParams) mainView.getLayoutParams();
                params.setMargins(0,0,0,Constants.dp2px(40,getContext()));
                params.width = width / 2;
                params.height = height - Constants.dp2px(40,getContext());
                mainView.setLayoutParams(params);

                params = (LayoutParams) pointView.getLayoutParams();
                params.width = width / 2;
                params.height = height - Constants.dp2px(40,getContext());
                params.setMargins(getWidth()/2,0,0,Constants.dp2px(40,getContext()));
                pointView.setLayoutParams(params);
                pointView.bringToFront();
            }else if(isMainBig){

                // 主视图显示在底部
                RelativeLayout.LayoutParams params = (LayoutParams) mainView.getLayoutParams();
                params.setMargins(0,0,0,0);
                params.width = width;
                params.height = height;
                mainView.setLayoutParams(params);

                // 子视图显示在右上方，大小 1/3
                params = (LayoutParams) pointView.getLayoutParams();
                // In a 1080 by 600 view, the inset is 360 by 200, placed at left 1080*2/3-5 = 715
                // and top 5, which ends 5px short of the right edge. bringToFront draws it over
                // the full-size main view.
                params.width = width/3;
                params.height = height/3;
                params.setMargins(getWidth()*2/3-5,5,0,0);
                pointView.setLayoutParams(params);
                pointView.bringToFront();
            }else if(isPointBig){
                // 主视图显示在右上方，大小 1/3
                RelativeLayout.LayoutParams params = (LayoutParams) mainView.getLayoutParams();
                // This mirrors MAIN_BIG: the main view becomes the one-third inset and is brought
                // to front so it stays above the full-size point view. If no layout bit is set, no
                // branch runs and both children keep their previous params.
                params.width = width/3;
                params.height = height/3;
                params.setMargins(getWidth()*2/3-5,5,0,0);
                mainView.setLayoutParams(params);
                mainView.bringToFront();
                // 子视图显示在底部
                params = (LayoutParams) pointView.getLayoutParams();
                params.setMargins(0,0,0,0);
                params.width = width;
                params.height = height;
                pointView.setLayoutParams(params);
            }
        }
    }

    public void setImageBackgound(String url){
        mainView.setImageBackgound(url);
        pointView.setImageBackgound(url);
    }

    public void setMainViewFullView(boolean isFull){
        mainView.setFull(isFull);
    }

    public void setChannelName(){
        mainView.updateStatus("第一通道",20);
        pointView.updateStatus("第二通道",20);
    }

    public void clear(){
        mainView.updateStatus("",1);
        pointView.updateStatus("",1);
    }

    /**
     * Channel 0 targets the main view and every other value targets the point view. The same
     * routing holds for the zoom methods and startRecord below.
     */
    public void zoomAFInc(int channel){
        if(channel == 0){
            mainView.zoomAFInc();
        }else{
            pointView.zoomAFInc();
        }
    }

    public void zoomAFDec(int channel){
        if(channel == 0){
            mainView.zoomAFDec();
        }else{
            pointView.zoomAFDec();
        }
    }

    public void zoomAFStop(int channel){
        if(channel == 0){
            mainView.zoomAFStop();
        }else{
            pointView.zoomAFStop();
        }
    }

    public void zoomInc(int channel){
        if(channel == 0){
            mainView.zoomInc();
        }else{
            pointView.zoomInc();
        }
    }

    public void zoomDec(int channel){
        if(channel == 0){
            mainView.zoomDec();
        }else{
            pointView.zoomDec();
        }
    }
    public void resetZoom(){
        mainView.resetZoom();
        pointView.resetZoom();
    }

    public void setRemote(boolean isRemote) {
        mainView.setRemote(isRemote);
        pointView.setRemote(isRemote);
    }

    /**
     * Starts both channels with the same credentials: the main view on channel 0 and the point
     * view on channel 1. playRemote does the same for recorded playback with a shared RemoteTime.
     */
    public void play(String uid,String pass){
        playMain(uid,pass);
        playPoint(uid,pass);
    }

    public void playMain(String uid,String pass){
        Log.i(TAG,"playMain");
        mainView.play(uid,pass,0);
    }

    public void playPoint(String uid,String pass){
        Log.i(TAG,"playPoint");
        pointView.play(uid,pass,1);
    }

    public void playRemote(String uid,String pass,RemoteTime remoteTime){
        playMainRemote(uid,pass,remoteTime);
        playPointRemote(uid,pass,remoteTime);
    }

    public void playMainRemote(String uid,String pass,RemoteTime remoteTime){
        mainView.playRemote(uid,pass,0,remoteTime);
    }

    public void playPointRemote(String uid,String pass,RemoteTime remoteTime){
        pointView.playRemote(uid,pass,1,remoteTime);
    }
    public int getRemoteTimeTemp(){
        return mainView.getTimeTemp();
    }
    /**
     * Packs the seek fields into two ints. timestamp = year (16 bits) << 16 | month (8 bits) << 8 |
     * day (8 bits). The position word = hour (16 bits) << 16 | playPos (the minute, 8 bits) << 8,
     * with the low byte left zero. Example: year 0x0102, month 3 and day 4 give 0x01020304; hour 1
     * and minute 5 give 0x00010500. Higher bits of each field are dropped, and only the main view
     * seeks.
     */
    public void playRemoteSeekTo(int year,int month,int day,int hour,int playPos){
        int yearBits = (((year)&0xffff)<<16);
        int monthBits = (((month)&0xff)<<8);
        int dayBits = ((day) &0xff);
        int timestamp = yearBits | monthBits | dayBits;
        playPos = (playPos & 0xff)<<8;
        hour = (hour & 0xffff)<<16;
        playPos = playPos | hour;
        mainView.seekTo(timestamp,playPos);
    }

    public void switchStream(boolean isMainStream) {
        mainView.switchStream(isMainStream);
        pointView.switchStream(isMainStream);
    }

    public void stop(){
        Log.i(TAG,"stop main and point");
        mainView.stopPlay();
        pointView.stopPlay();
    }

    public void sendPtzCmd(int direction){
        mainView.sendPtzMoveCmd(direction);
    }

    /**
     * Works out each child's touch style from the mask. In the split layouts both children get
     * zoom, with PTZ on the main view and point mode on the point view unless ORIGIN is set. In
     * the big layouts, the large child gets single-tap mode and the inset gets double-tap mode.
     * Example: MAIN_BIG|ORIGIN (10) gives main ZOOM_MODE|LANSPACE_SINGLE_MODE|16 and point
     * ZOOM_MODE|LANSPACE_DOUBLE_MODE|16. A mask with no layout bit leaves both styles at 0, or at
     * 16 with ORIGIN.
     */
    public void setStyle(int style){
        // Storing mStyle is what makes the next onLayout pass rearrange the children, since mStyle
        // then differs from mLastStyle. No layout is requested here, so the new placement appears
        // on the next layout pass.
        this.mStyle = style;
        int mainStyle = 0;
        int pointStyle = 0;
        boolean isOrgion = (style & ORIGIN) > 0;
        boolean isMainBig = (style & MAIN_BIG) > 0;
        boolean isPointBig = (style & POINT_BIG) > 0;
        boolean isLeftAndRight = (style & LEFT_AND_RIGHT) > 0;
        boolean isCanShowUpAndDown = (style & UP_AND_DOWN) > 0;
        if(isCanShowUpAndDown || isLeftAndRight){
            mainStyle = (isOrgion?0:SinglePlayView.PTZ_MODE) | SinglePlayView.ZOOM_MODE;
            pointStyle = (isOrgion?0:SinglePlayView.POINT_MODE) | SinglePlayView.ZOOM_MODE;
        }else{
            if(isMainBig){
                mainStyle = (isOrgion?0:SinglePlayView.PTZ_MODE) | SinglePlayView.ZOOM_MODE | SinglePlayView.LANSPACE_SINGLE_MODE;
                pointStyle = SinglePlayView.ZOOM_MODE | SinglePlayView.LANSPACE_DOUBLE_MODE;
            }else if(isPointBig){
                mainStyle = SinglePlayView.ZOOM_MODE | SinglePlayView.LANSPACE_DOUBLE_MODE;
                pointStyle = (isOrgion?0:SinglePlayView.PTZ_MODE) | SinglePlayView.ZOOM_MODE | SinglePlayView.LANSPACE_SINGLE_MODE;
            }
        }

        // 点击后是否设置中点
        if(isOrgion){
            mainStyle |= ZOOM_CLICK_SELECT;
            pointStyle |= ZOOM_CLICK_SELECT;
        }
        mainView.setTouchListenerStyle(mainStyle);
        pointView.setTouchListenerStyle(pointStyle);
    }

    public int getStyle(){
        return mStyle;
    }

    public void snapshot(){
        mainView.snapshot();
        pointView.snapshot();
    }

    /**
     * Only the point view saves its shown picture.
     */
    public void saveShowPic() {
        pointView.saveShowPic();
    }

    public void startRecord(int channel){
        // 响应指定通道
        if(channel == 0){
            mainView.startTakeRecord();
        }else {
            pointView.startTakeRecord();
        }
    }

    /**
     * Stops recording on both children, whichever channel startRecord was given.
     */
    public void stopRecord(){
        mainView.stopTakeRecord();
        pointView.stopTakeRecord();
    }

    public void startTalk(){
        mainView.startTalk();
    }

    public void startPressMic(boolean down) {
        mainView.startPressMirc(down);
    }

    public void stopTalk(){
        mainView.stopTalk();
    }

    public void startListen(){
        mainView.startListen();
    }

    public void stopListen(){
        mainView.stopListen();
    }

    /**
     * Each call replaces the main view's bulb listener before issuing the query, so the reply goes
     * to the most recent caller's listener. A null listener simply drops the result.
     */
    public void getBlub(onBulbListener listener){
        mainView.setBulbListener(new SinglePlayView.onBulbListener() {
            @Override
            public void getBulbValue(_TLV_T_BULBMODE_RSP bulbmodeRsp) {
                if(listener != null) listener.getBulbValue(bulbmodeRsp);
            }
        });
        mainView.getBulb();
    }

    /**
     * The bulb setting is serialized and sent as type 0x4e1 through the main view only.
     */
    public void sendBlub(_TLV_T_BULBMODE_RSP info){
        mainView.sendType(0x4e1,info.seriealize());
    }

    public void setOnChannelClickListener(onChannelClickListener onChannelClickListener) {
        this.mOnChannelClickListener = onChannelClickListener;
    }

    public interface onBulbListener{
        void getBulbValue(_TLV_T_BULBMODE_RSP info);
    }

    public void setOnErrorPasswordListener(onErrorPasswordListener onErrorPasswordListener){
        this.mOnErrorPasswordListener = onErrorPasswordListener;
    }

    public void setTalkListener(onTalkListener talkListener){
        this.mTalkListener = talkListener;
    }
}

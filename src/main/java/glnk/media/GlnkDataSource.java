/*
 * Connects a device data channel to a native media engine and forwards both directions between
 * them. A constructor picks a Looper, gets a native context for its channel from a
 * DataChannelProvider and hands it to native_setup. Most public calls then pass straight to a
 * native method, to the channel, or to the attached GlnkPlayer. Events come back through
 * postEventFromNative, which queues them on EventHandler so listener callbacks run on the chosen
 * looper thread. Raw data and IO-control callbacks reach the listener directly on the calling
 * thread. The stream type recorded by setMetaData* sets the player type whenever a player is
 * attached.
 */
package glnk.media;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import glnk.client.DataChannel;
import glnk.client.DataChannelProvider;
import glnk.client.GlnkChannel;
import glnk.client.GlnkClient;
import glnk.client.RecPlayCtrl;

import java.util.HashMap;

public final class GlnkDataSource extends BaseDataSource {
    private static final String TAG = "GlnkDataSource-Java";
    /**
     * Set to 0 by both constructors; getCamera hands out this raw value.
     */
    private long mNativeContext; // accessed by native methods
    /**
     * Owned channel: created only by the single-argument constructor, released and cleared by
     * release(), and left null by the two-argument constructor.
     */
    private DataChannel channel;
    /**
     * Caller-supplied channel from the two-argument constructor; startStream and stopStream prefer
     * it, but release() leaves it to its caller.
     */
    private DataChannel longChannel;
    /**
     * Built once by getGlnkChannel and then reused.
     */
    private GlnkChannel gchannel;
    private GlnkPlayer player;
    /**
     * Last type passed to a setMetaData* call, 0 until then; updatePlayType maps it to a player
     * type.
     */
    private int streamType;
    /**
     * May be null; every forwarding path checks it at delivery time, so clearing it stops
     * delivery.
     */
    private GlnkDataSourceListener channelListener;
    /**
     * Null only when neither the current thread nor the process has a Looper, in which case native
     * events are dropped.
     */
    private EventHandler mEventHandler;

    public static final int REC_H264 = 1;
    public static final int REC_MP4 = 2;
    public static final int REC_Original = 3;
    public static final int REC_MP4_2 = 4;
    public static final int REC_MP4_3 = 5;

    /**
     * Stream selectors for native_setAudioMode and native_getAudioMode.
     */
    private static final int AUDIO_PLAYOUT = 1;
    private static final int AUDIO_RECORD = 2;

    private static final int AUDIO_MUTED           = 1;
    private static final int AUDIO_NORMAL          = 0;

    /**
     * Selectors that tell the shared native start/is/stop talking calls which audio path to act
     * on.
     */
    private static final int AUDIO_TALK            = 2;
    private static final int AUDIO_TRACK           = 1;

    /**
     * These equal AUDIO_NORMAL (0) and AUDIO_MUTED (1), and are written to the same native slots,
     * so the talk/track flags and the mute setters overwrite each other.
     */
    private static final int TALK_TRACK_DISABLE = 0;
    private static final int TALK_TRACK_ENABLE = 1;

    /**
     * Events are delivered on the constructing thread's looper when it has one, otherwise on the
     * main looper.
     */
    public GlnkDataSource(GlnkClient mClient) {
        mNativeContext = 0;
        channel = null;
        longChannel = null;
        gchannel = null;
        player = null;
        streamType = 0;
        mEventHandler = null;

        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper =  Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }
        // The native context is taken from this channel, so the native side is bound to the owned
        // channel.
        channel = new DataChannel(mClient, 608714);

        MyDataChannelProvider provider = new MyDataChannelProvider();
        long ctx = provider.provideCtx(channel);
        // Runs after the handler exists, so events posted from here on have a target.
        native_setup(ctx);
    }

    /**
     * A null channel returns at once: no handler and no native_setup, and mNativeContext stays 0.
     */
    public GlnkDataSource(GlnkClient mClient, DataChannel channel) {
        mNativeContext = 0;
        if (channel == null) {
            return;
        }

        // The owned channel stays null on this path, so setMetaData* returns -4 and the lookup
        // methods fall back to longChannel.
        this.channel = null;
        this.gchannel = null;
        player = null;
        streamType = 0;
        mEventHandler = null;

        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper =  Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }
        /* 关联长连接 */
        this.longChannel = channel;
        // Same binding as the other constructor, but to the caller's channel.
        MyDataChannelProvider provider = new MyDataChannelProvider();
        long ctx = provider.provideCtx(channel);
        native_setup(ctx);
    }

    @Override
    int setPlayerDataSource(long dataSource) {
        return native_setPlayerDataSource(dataSource);
    }

    @Override
    int getStreamingType() {
        return streamType;
    }

    @Override
    public void setPlayer(GlnkPlayer player) {
        // streamType may have been set before any player existed, so the player type is recomputed
        // here.
        this.player = player;
        updatePlayType();
    }

    /**
     * Example: streamType 2 sets player type 1; 0 or 1 sets type 0; any other value leaves the
     * player unchanged. A null player is skipped either way.
     */
    private void updatePlayType() {
        if (streamType == 2 && player != null) {
            player.setPlayerType(1);
        } else if (streamType == 1 || streamType == 0) {
            if (player != null) { player.setPlayerType(0); }
        }
    }

    public void setCtrlToJni(RecPlayCtrl enCtrl, int iSpeed){
        // Does nothing until setPlayer has attached a player.
        if(player != null) {
            player.setCtrlToJni(enCtrl, iSpeed);
        }
    }

    /**
     * Returns 0 and does no work; streaming goes through startStream.
     */
    @Override
    public int start() {
        return 0;
    }

    @Override
    public void stop() {
    }

    @Override
    boolean isSpeakerMute() {
        // Native playout mode 0 gives true and 1 gives false.
        return native_getAudioMode(AUDIO_PLAYOUT) == AUDIO_NORMAL ? true : false;
    }

    /**
     * @breif: What is really done depends on the implement
     */
    @Override
    int setSpeakerMute(boolean mute) {
        // Mirrors the test in isSpeakerMute: mute true writes 0 and false writes 1.
        return native_setAudioMode(AUDIO_PLAYOUT, mute ? AUDIO_NORMAL : AUDIO_MUTED);
    }

    @Override
    boolean isMicrophoneMute() {
        return native_getAudioMode(AUDIO_RECORD) == AUDIO_NORMAL ? true : false;
    }

    @Override
    int setMicrophoneMute(boolean mute) {
        return native_setAudioMode(AUDIO_RECORD, mute ? AUDIO_NORMAL : AUDIO_MUTED);
    }

    /* setMetaData */
    public int setMetaData(String devId, String devPasswd, String strMetaData, int nStreamId, int type, int extre) {
        // -4 is returned when there is no owned channel, either after the two-argument constructor
        // or after release().
        int iRet = -4;

        if (channel != null) {
            // streamType is stored before updatePlayType so the attached player switches mode in
            // the same call.
            streamType = type;

            // Null strings become empty before getBytes, which encodes with the platform default
            // charset.
            devId = devId == null ? "" : devId;
            devPasswd = devPasswd == null ? "" : devPasswd;
            strMetaData = strMetaData == null ? "" : strMetaData;
            updatePlayType();
            // The device model is pushed to native code on every metadata call, not once.
            native_setPhoneModel(Build.MODEL);
            iRet = channel.setMetaData(devId.getBytes(), devPasswd.getBytes(), strMetaData.getBytes(), nStreamId, type, extre);
        }

        return iRet;
    }

    /**
     * Unlike the string overload, bMetaData is passed on as-is, with no null replacement.
     */
    public int setMetaData(String devId, String devPasswd, byte[] bMetaData, int nStreamId, int type, int extre) {
        int iRet = -4;

        if (channel != null) {
            streamType = type;
            devId = devId == null ? "" : devId;
            devPasswd = devPasswd == null ? "" : devPasswd;
            updatePlayType();
            native_setPhoneModel(Build.MODEL);
            iRet = channel.setMetaData(devId.getBytes(), devPasswd.getBytes(), bMetaData, nStreamId, type, extre);
        }

        return iRet;
    }

    /**
     * strSN and nPort go to the channel unchanged; only the id and password are null-normalized
     * and encoded.
     */
    public int setMetaData2(String strSN, int nPort, String devId, String devPasswd, int nStreamId, int type, int extre) {
        int iRet = -4;

        if (channel != null) {
            streamType = type;

            devId = devId == null ? "" : devId;
            devPasswd = devPasswd == null ? "" : devPasswd;
            updatePlayType();
            native_setPhoneModel(Build.MODEL);
            iRet = channel.setMetaData2(strSN, nPort, devId.getBytes(), devPasswd.getBytes(), nStreamId, type, extre);
        }

        return iRet;
    }

    /**
     * Also reached from handler event 68, so authorization can arrive without any listener set.
     */
    public void setYuyanAuth(int auth){
        if(player != null) {
            player.setYuyanAuth(auth);
        }
    }

    /**
     * Byte arrays are passed through without null checks or encoding.
     */
    public int setMetaData2(String strSN, int nPort, byte[] bID, byte[] bPasswd, int nStreamId, int type, int extre) {
        int iRet = -4;

        if (channel != null) {
            streamType = type;

            updatePlayType();
            native_setPhoneModel(Build.MODEL);
            iRet = channel.setMetaData2(strSN, nPort, bID, bPasswd, nStreamId, type, extre);
        }

        return iRet;
    }


    private final native void native_setPhoneModel(String phoneModel);

    /**
     * recordType goes into the native stream argument, while isRecordingVideo and stopRecordVideo
     * always query and stop stream 1.
     */
    public int startRecordVideo(int recordType, String filePath) {
        return native_startRecording(filePath,recordType);
    }

    public boolean isRecordingVideo() {
        return native_isRecording(1);
    }

    public void stopRecordVideo() {
        native_stopRecording(1);
    }

    /**
     * Talking uses AUDIO_TALK (2) and tracking uses AUDIO_TRACK (1) through the same three native
     * calls.
     */
    public int startTalking(){
        return native_startTalking(AUDIO_TALK);
    }

    public boolean isTalking(){
        return native_isTalking(AUDIO_TALK);
    }

    public void stopTalking(){
        native_stopTalking(AUDIO_TALK);
    }

    public int startTracking(){
        return native_startTalking(AUDIO_TRACK);
    }

    public boolean isTracking(){
        return native_isTalking(AUDIO_TRACK);
    }

    public void stopTracking(){
        native_stopTalking(AUDIO_TRACK);
    }

    @Override
    public int setTalkFlag(boolean enable){
        // Writes the AUDIO_RECORD slot, the same slot setMicrophoneMute writes, so the later call
        // wins.
        return native_setAudioMode(AUDIO_RECORD,enable?TALK_TRACK_ENABLE:TALK_TRACK_DISABLE);
    }

    @Override
    public int setTrackFlag(boolean enable){
        return native_setAudioMode(AUDIO_PLAYOUT,enable?TALK_TRACK_ENABLE:TALK_TRACK_DISABLE);
    }

    @Override
    public boolean getTalkFlag(){
        // True only when the native value is exactly 1.
        return native_getAudioMode(AUDIO_RECORD)==TALK_TRACK_ENABLE;
    }

    @Override
    public boolean getTrackFlag(){
        return native_getAudioMode(AUDIO_PLAYOUT)==TALK_TRACK_ENABLE;
    }

    public int remoteFileRequest(String date) {
        return native_remoteFileRequest(date);
    }

    public int remoteFileRequest2(int enCtrl, int enFileType, int llFileId, int iPlaySeq, int iIsKeyFrame, int enDivideId) {
        // Same as remoteFileRequest2_2 with recType fixed at 0.
        return native_remoteFileRequest2(enCtrl, enFileType, llFileId, iPlaySeq, iIsKeyFrame, enDivideId, 0);
    }

    public int remoteFileRequest2_2(int enCtrl, int enFileType, int llFileId, int iPlaySeq, int iIsKeyFrame, int enDivideId,int recType) {
        return native_remoteFileRequest2(enCtrl, enFileType, llFileId, iPlaySeq, iIsKeyFrame, enDivideId,recType);
    }

    public int getDevRecVersion(){
        return native_getDevRecVersion();
    }


    /**
     * Maps the flag to 1 or 0; isSysnEnable is true only when native code returns exactly 1.
     */
    public void setSysnEnable(boolean enable){
        if(enable)
            native_setSynchroSwitch(1);
        else
            native_setSynchroSwitch(0);
        return;
    }

    public boolean isSysnEnable(){
        return native_getSynchroSwitch()==1?true:false;
    }

    /**
     * Returns null when neither channel exists; otherwise prefers the owned channel over
     * longChannel.
     */
    public HashMap<String, Object> getDeviceInfo(){
        if(channel == null && longChannel == null)
            return null;
        if (channel != null)
            return channel.getDeviceInfo();
        else
            return longChannel.getDeviceInfo();
    }

    /**
     * Checks longChannel first, the reverse of getDeviceInfo; -3 means no channel at all.
     */
    @Override
    public int startStream(int fps, int bps, int stype) {
        if(channel == null && longChannel == null)
            return -3;
        if (longChannel != null)
            return longChannel.startStream(fps,bps,stype);
        if (channel != null)
            return channel.startStream(fps, bps, stype);
        return -3;
    }

    @Override
    public int stopStream() {
        if(channel == null && longChannel == null)
            return -3;
        if (longChannel != null)
            return longChannel.stopStream();
        if (channel != null)
            return channel.stopStream();
        return -3;
    }

    @Override
    void seekTo(int millis) {
        // The native result is discarded.
        native_seekTo(millis);

    }

    @Override
    int getDuration() {
        return native_getDuration();
    }

    /**
     * The sign of frameFilter picks the player control: -2 sends Play_Ctrl_Minus with 2, 3 sends
     * Play_Ctrl_Plus with 3, and 0 sends Plus with 0. native_speed still gets the signed value.
     */
    @Override
    public int speed(int speed,int frameFilter) {
        if(frameFilter<0){
            setCtrlToJni(RecPlayCtrl.Play_Ctrl_Minus,frameFilter*-1);
        }
        else {
            setCtrlToJni(RecPlayCtrl.Play_Ctrl_Plus,frameFilter);
        }

        // Logs at error level on every call.
        Log.e("java setCtrlToJni","value = "+frameFilter);

        return native_speed(speed,frameFilter);
    }

    public void setTalkVolue(double value){
        native_setTalkVolue(value);
    }

    public void setTrackVole(double value){
        native_setTrackVolue(value);
    }


    @Override
    public void setTrackType(int type){
        // The base class records the type before the native engine is told.
        super.setTrackType(type);

        Log.e(TAG, "native_setTrackType = " + type);
        native_setTrackType(type);
    }

    /**
     * Built at most once, preferring the owned channel. When neither channel exists it returns
     * null without caching, so a later call can still build one.
     */
    public GlnkChannel getGlnkChannel() {
        if (gchannel == null) {
            if (channel != null)
                gchannel = new GlnkChannel(channel);
            else if (longChannel != null)
                gchannel = new GlnkChannel(longChannel);
            else
                return null;
            // Links the wrapper back to this source.
            gchannel.setGlnkSource(this);
        }
        return gchannel;
    }

    public long getCamera(){
        return mNativeContext;
    }

    /**
     * Releases only the owned channel. longChannel and any cached gchannel stay as they are;
     * native_release runs last.
     */
    @Override
    public void release() {
        if (channel != null) {
            channel.release();
            channel = null;
        }
        native_release();
    }

    /**
     * Uses channel directly, so it needs an instance built with the single-argument constructor
     * and not yet released.
     */
    public void setLongConnFlag(int flag){
        channel.setLongConnFlag(flag);
    }

    public void setLiveStreamSwith(int flag){
        native_setLiveStreamSwith(flag);
    }

    /**
     * Runs on whatever thread calls it; unlike events posted through postEventFromNative, it is
     * not moved onto the handler's looper.
     */
    private void onDataSIOCtrl(int sCtrl, byte[] data) {
        if (channelListener != null) {
            channelListener.onIOCtrl(sCtrl, data);
        }
    }

    private void onCallBackJson(byte[] data) {
        if (channelListener != null) {
            channelListener.onJsonDataRsp(data);
        }
    }

    private void onDataSIOCtrlByManu(byte[] data) {
        if (channelListener != null) {
            channelListener.onIOCtrlByManu(data);
        }
    }

    private void onVideoData(byte[] data, int size, int width, int keyframeFlag) {
        // Any positive flag is a keyframe; 0 or negative is not.
        boolean isKeeyframe = keyframeFlag > 0 ? true : false;

        if (channelListener != null) {
            channelListener.onVideoData(data, size, width, isKeeyframe);
        }
    }

    private final void onAudioData(byte[] data, int size) {
        if (channelListener != null) {
            channelListener.onAudioData(data, size);
        }
    }

    /**
     * Can be replaced at any time; both delivery paths read the field when each callback fires.
     */
    public void setGlnkDataSourceListener(GlnkDataSourceListener listener) {
        channelListener = listener;
    }

    /**
     * Takes the context from MyDataChannelProvider, not the channel object itself.
     */
    private final native void native_setup(long ctx);

    private final native void native_release();

    private final native int native_start();

    private final native void native_stop();

    private final native int native_speed(int speed,int frameFilter);

    private final native int native_seekTo(int millis);

    private final native int native_getDuration();

    private final native int native_setAudioMode(int stream,int mode);

    private final native int native_getAudioMode(int stream);

    private final native int native_startRecording(String fName,int stream);

    private final native boolean native_isRecording(int stream);

    private final native void native_stopRecording(int stream);

    private final native int native_startTalking(int stream);

    private final native int native_setPlayerDataSource(long dataSource);

    private final native boolean native_isTalking(int stream);

    private final native int native_stopTalking(int stream);

    private final native int native_remoteFileRequest(String date);

    private final native int native_remoteFileRequest2(int enCtrl, int enFileType, int llFileId, int iPlaySeq, int iIsKeyFrame, int enDivideId, int recType);

    private final native void native_setPlayBackVersion(int versionType);

    private final native void native_setTalkVolue(double value);

    private final native void native_setTrackVolue(double value);

    private final native void native_setTrackType(int type);

    private final native void native_setSynchroSwitch(int enable);

    private final native int native_getSynchroSwitch();

    private final native int native_getDevRecVersion();

    private final native void native_setLiveStreamSwith(int enable);

    /**
     * Dispatches native event codes on the looper picked at construction, reading the listener
     * field anew for each message.
     */
    private static class EventHandler extends Handler {
        private GlnkDataSource mDataSource;

        public EventHandler(GlnkDataSource datasource, Looper looper) {
            super(looper);
            mDataSource = datasource;
        }

        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
            case 1:
                if (mDataSource.channelListener != null) { mDataSource.channelListener.onConnecting(); }
                break;
            case 2:
                if (mDataSource.channelListener != null) { mDataSource.channelListener.onConnected(msg.arg1, (String)msg.obj, msg.arg2); }
                break;
            case 3:
                if (mDataSource.channelListener != null) { mDataSource.channelListener.onDisconnected(msg.arg1); }
                break;
            case 4:
                if (mDataSource.channelListener != null) { mDataSource.channelListener.onModeChanged(msg.arg1, (String)msg.obj, msg.arg2); }
                break;
            // Code 5 carries two results: arg1 goes to onAuthorized and arg2 to onPermision, in
            // that order.
            case 5:
                if (mDataSource.channelListener != null) {
                    mDataSource.channelListener.onAuthorized(msg.arg1);
                    mDataSource.channelListener.onPermision(msg.arg2);
                }
                break;
            case 6:
                if (mDataSource.channelListener != null) { mDataSource.channelListener.onDataRate(msg.arg1); }
                break;
            case 7:
                if (mDataSource.channelListener != null) {
                    mDataSource.channelListener.onReConnecting();
                }
                break;
            case 9:
                if (mDataSource.channelListener != null) { mDataSource.channelListener.onTalkingResp(msg.arg1); }
                break;
            case 10:
                if (mDataSource.channelListener != null) {
                    mDataSource.channelListener.onGetFwdAddr(msg.arg1, (String)msg.obj, msg.arg2);
                }
                break;
            // Example: arg1 0x00030005 gives 3 and 5. The shift is arithmetic, so a set top bit
            // makes the first value negative.
            case 51:
                // arg1 packs two 16-bit values
                if (mDataSource.channelListener != null) { mDataSource.channelListener.onRemoteFileResp(msg.arg1 >> 16, msg.arg1 & 0XFFFF, msg.arg2); }
                break;
            case 53:
                if (mDataSource.channelListener != null) {
                    mDataSource.channelListener.onRemoteFileCtrlResp2(msg.arg1,msg.arg2);
                }
                break;
            case 54:
                if (mDataSource.channelListener != null) { mDataSource.channelListener.onEndOfFileCtrl(msg.arg1); }
                break;
            case 59:
                if (mDataSource.channelListener != null) { mDataSource.channelListener.onRemoteFileEOF(); }
                break;
            // Code 60 is consumed with no callback.
            case 60:
                break;
            case 61:
                if (mDataSource.channelListener != null) { mDataSource.channelListener.onLocalFileOpenResp(msg.arg1, msg.arg2); }
                break;
            case 62:
                if (mDataSource.channelListener != null){
                    mDataSource.channelListener.onLocalFilePlayingStamp(msg.arg1);
                }
                break;
            case 63:
                if (mDataSource.channelListener != null){
                    mDataSource.channelListener.onLocalFileEOF();
                }
                break;
            // Goes to setYuyanAuth and the player rather than the listener, so it needs no
            // listener.
            case 68:
                if (mDataSource != null){
                    mDataSource.setYuyanAuth(msg.arg1);
                }
                break;
            case 69:
                if (mDataSource.channelListener != null) {
                    mDataSource.channelListener.onOpenVideoProcess(msg.arg1);
                }
                break;
            case 70:
                if (mDataSource.channelListener != null) {
                    mDataSource.channelListener.onVideoFrameRate(msg.arg1);
                }
                break;
            // With no break it drops into the empty default, so there is no further effect.
            case 71:
                if(mDataSource.channelListener != null){
                    mDataSource.channelListener.onAppVideoFrameRate(msg.arg1);
                }
            default:

            }
        }
    }

    /**
     * Static entry point for native events. A null reference or a missing handler drops the event
     * silently. A non-GlnkDataSource reference fails the cast with ClassCastException. sendMessage
     * queues the message, so the listener runs later on the looper thread, not on the caller's
     * thread.
     */
    private static void postEventFromNative(Object datasource_ref, int what, int arg1, int arg2, Object obj) {
        GlnkDataSource datasource = (GlnkDataSource)datasource_ref;
        if (null != datasource) {
            if (null != datasource.mEventHandler) {

                Message m = datasource.mEventHandler.obtainMessage(what, arg1, arg2, obj);
                datasource.mEventHandler.sendMessage(m);

            }
        }
    }

    /**
     * Wraps provide so the constructors can turn a DataChannel into the native context passed to
     * native_setup.
     */
    private class MyDataChannelProvider extends DataChannelProvider {
        public long provideCtx(DataChannel channel) {
            return provide(channel);
        }
    }

}

package com.pritevo.anycam.activity.video;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.view.View;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.views.DeviceChannelsView;
import com.pritevo.anycam.activity.video.playstate.IFocusViewChange;
import com.pritevo.anycam.activity.video.playstate.IVideoViewState;
import com.pritevo.anycam.activity.video.videocontrol.GlnkPlayVideoControl;
import com.pritevo.anycam.activity.video.videocontrol.GlnkPlayVideoListener;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.databinding.ActivityGlnkPlayBinding;
import com.pritevo.anycam.protocol.OWSP_StreamType;
import com.pritevo.anycam.utils.ULog;
import com.pritevo.anycam.utils.storageMap.StoragePathManager;

import glnk.media.GlnkDataSource;

/**
 * Live view of a device: the video grid (MultiVideoView) plays the device's channels, the channel
 * row starts and stops them, the strip under the video (FramePTZView) takes snapshots, records,
 * listens, talks and switches the stream, and the control pager (GlnkPlayVideoControl) moves the
 * camera. Opened with the extras gid, user, pswd (and device, isSingleView, isBulb, _com_from,
 * isOpenTalkFromNotifaction).
 */
public class GlnkPlayActivity extends AppActivity implements SingleVideoView.IOnGetDeviceResponse,
        SingleVideoView.IGetChannels, IFocusViewChange, IVideoViewState, FramePTZView.OnPTZControlClick,
        DeviceChannelsView.OnChannelClick, GlnkPlayVideoListener {
    private static final String TAG = "GlnkPlayActivity";
    /** PTZ command codes and speed of the device protocol. */
    private static final int PTZ_UP = 9, PTZ_DOWN = 10, PTZ_LEFT = 11, PTZ_RIGHT = 12, PTZ_ZOOM_IN = 6,
            PTZ_ZOOM_OUT = 5, PTZ_SPEED = 4;

    /** The device on screen, read by the push receivers to tell an alarm of the playing device. */
    public static String gid;
    public static boolean isPlaying;
    public static boolean isSingleView;

    private ActivityGlnkPlayBinding binding;
    private String user, pswd;
    private DeviceInfo deviceInfo;
    private boolean isAlarm, openTalk;
    private boolean recording, listening, talking;
    private int streamType = OWSP_StreamType.OWSP_VIEWMODE_SD;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        binding = ActivityGlnkPlayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        gid = getIntent().getStringExtra("gid");
        user = getIntent().getStringExtra("user");
        pswd = getIntent().getStringExtra("pswd");
        isSingleView = getIntent().getBooleanExtra("isSingleView", true);
        isAlarm = "alarm".equals(getIntent().getStringExtra("_com_from"));
        openTalk = getIntent().getBooleanExtra("isOpenTalkFromNotifaction", false);
        deviceInfo = getIntent().getParcelableExtra("device");
        binding.titlebar.setTitle(deviceInfo != null && deviceInfo.getDevname() != null ? deviceInfo.getDevname() : gid);

        MultiVideoView video = binding.videoWindow0;
        video.setOnGetDeviceResponse(this);
        video.setChannelUpdateListener(this);
        video.setFocusVideoChangeListener(this);
        video.addObserver(binding.llChannel);
        video.addViewNumStateObserver(this);
        binding.llChannel.setOnChannelClick(this);
        binding.testPtz.setOnPTZControlClick(this);
        binding.playVideoControl.setVideoFunc(GlnkPlayVideoControl.VideoFunc.PLAY_NORMAL, gid,
                Constants.getFuntionforDeviceno(gid));
        binding.playVideoControl.setOnListener(this);
    }

    @Override
    protected void initData() {
        if (gid == null) {
            finish();
            return;
        }
        PlayArguments args = new PlayArguments(gid, user, pswd);
        // an alarm opens the channel that raised it and keeps the single view
        args.isAlarm = isAlarm;
        if (isAlarm && deviceInfo != null) {
            args.setChannel(deviceInfo.getAlarmChannel());
        }
        // the grid has no focus window until its first layout; play() needs one, as onLayout picks it
        binding.videoWindow0.setFocusView((SingleVideoView) binding.videoWindow0.getChildAt(0));
        isPlaying = binding.videoWindow0.play(args);
    }

    @Override
    protected void onDestroy() {
        if (binding != null) {
            binding.videoWindow0.stopAllVideo();
        }
        isPlaying = false;
        super.onDestroy();
    }

    /** Told by a window once it is connected: remembers how the device was reached. */
    public void saveModeandIp(String ip, int mode) {
        ULog.d(TAG, "connected to " + gid + " over mode " + mode + " at " + ip);
        binding.tvConnectStatus.setText(R.string.onConnected);
    }

    private GlnkDataSource source() {
        return binding.videoWindow0.getSource();
    }

    private void snapshot() {
        Bitmap frame = binding.videoWindow0.isPlaying() ? binding.videoWindow0.getFrame() : null;
        if (frame == null) {
            showToast(R.string.screenshot_fail);
            return;
        }
        StoragePathManager.save(this, frame, gid, 0);
        showToast(R.string.string_screenshot);
    }

    private void record() {
        if (!binding.videoWindow0.isPlaying()) {
            return;
        }
        if (recording) {
            binding.videoWindow0.stopRecordVideo();
            recording = false;
        } else {
            recording = binding.videoWindow0.startRecordVideo(StoragePathManager.getRecordPath(this, gid) + ".mp4");
            Bitmap frame = binding.videoWindow0.getFrame();
            if (recording && frame != null) {
                StoragePathManager.save(this, frame, gid, 2);
            }
        }
        binding.testPtz.updateRecordStatus(recording);
        showToast(recording ? R.string.start_record : R.string.stop_record);
    }

    private void listen() {
        GlnkDataSource source = source();
        if (source == null) {
            return;
        }
        if (listening) {
            source.stopTracking();
        } else if (source.startTracking() < 0) {
            return;
        }
        listening = !listening;
        binding.videoWindow0.setSpeakerMute(!listening);
        binding.testPtz.updateAudioStatus(!listening);
    }

    private void talk() {
        GlnkDataSource source = source();
        if (source == null) {
            return;
        }
        if (talking) {
            source.stopTalking();
        } else if (source.startTalking() < 0) {
            return;
        }
        talking = !talking;
        binding.videoWindow0.setPressTalk(talking);
        binding.testPtz.updateTalkStatus(!talking);
    }

    @Override
    public void onPTZClick(View view, int actionCode) {
        switch (actionCode) {
            case CODE_CAPTURE:
                snapshot();
                break;
            case CODE_RECORD:
                record();
                break;
            case CODE_AUDIO:
                listen();
                break;
            case CODE_TALK:
                talk();
                break;
            case CODE_STEAM_CHANGE:
                if (binding.videoWindow0.actionSwitchStream()) {
                    streamType = binding.videoWindow0.mFocusVideo.getStreamType();
                    binding.testPtz.updateStreamType(streamType);
                }
                break;
            case CODE_SW_LAND:
                setRequestedOrientation(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case CODE_SHOW_PTZ_CONTROL:
                boolean show = binding.playVideoControl.getVisibility() != View.VISIBLE;
                binding.playVideoControl.setVisibility(show ? View.VISIBLE : View.GONE);
                binding.testPtz.updatePtzControlStatus(show);
                break;
            case CODE_ZOOM_INC:
            case CODE_ZOOM_DEC:
                binding.videoWindow0.mFocusVideo.zoomView(actionCode == CODE_ZOOM_INC);
                break;
        }
    }

    // the channel row
    @Override
    public void clickChannel(int channelIndex, boolean checked) {
        PlayArguments args = new PlayArguments(gid, user, pswd);
        args.setChannel(channelIndex);
        binding.videoWindow0.getDeviceChannelState(gid, channelIndex).performAction(binding.videoWindow0, args);
    }

    @Override
    public void channelWaiting() {
        showToast(R.string.loading);
    }

    // the video grid
    @Override
    public void onUpdateChannels(int channelNum) {
        binding.llChannel.freshDeviceChannels(channelNum);
    }

    @Override
    public void updateNewFocusInfo(SingleVideoView focusView, boolean isRecording, boolean isTalking,
                                   boolean isTracking, int streamType, int channel) {
        recording = isRecording && focusView.isPlaying();
        talking = isTalking;
        listening = isTracking;
        this.streamType = streamType;
        binding.testPtz.updateRecordStatus(recording);
        binding.testPtz.updateTalkStatus(!talking);
        binding.testPtz.updateAudioStatus(!listening);
        binding.testPtz.updateStreamType(streamType);
        binding.llChannel.setFocusChannel(channel);
    }

    @Override
    public void updateVideoNumbers(int videoNumbers, int pageVisibility, boolean isHaveVideo) {
        binding.llayoutChannel.setVisibility(pageVisibility);
    }

    @Override
    public void onVideoAuthed(int errcode) {
        binding.tvStatus.setText(errcode == 1 ? R.string.onConnected : R.string.user_pswd_wrong);
        if (errcode == 1 && openTalk) {
            openTalk = false;
            talk();
        }
    }

    @Override
    public void onVideoDisconnect(int errcode) {
        isPlaying = binding.videoWindow0.isPlaying();
        recording = false;
        binding.testPtz.updateRecordStatus(false);
    }

    @Override
    public void onVideoIoCtrl(int type, byte[] data) {
    }

    @Override
    public void onVideoIOCtrlByManu(byte[] data) {
    }

    @Override
    public void onVideoRemoteFileEOF() {
    }

    @Override
    public void onVideoRemoteFileResp(int version, int result, int fileDuration) {
    }

    @Override
    public void onVideoTalkResponse(int result) {
        if (result != 0 && talking) {
            talk();
        }
    }

    // the control pager: the camera moves while a direction is held, clickPtzStop ends it
    private void ptz(int command) {
        binding.videoWindow0.ptz(command, PTZ_SPEED);
    }

    @Override
    public void clickPtzStop() {
        binding.videoWindow0.stopPTZ();
    }

    @Override
    public void clickPtzUp() {
        ptz(PTZ_UP);
    }

    @Override
    public void clickPtzDown() {
        ptz(PTZ_DOWN);
    }

    @Override
    public void clickPtzLeft() {
        ptz(PTZ_LEFT);
    }

    @Override
    public void clickPtzRight() {
        ptz(PTZ_RIGHT);
    }

    @Override
    public void clickPtzInc() {
        ptz(PTZ_ZOOM_IN);
    }

    @Override
    public void clickPtzDec() {
        ptz(PTZ_ZOOM_OUT);
    }

    @Override
    public void clickVideoInc() {
        binding.videoWindow0.mFocusVideo.zoomView(true);
    }

    @Override
    public void clickVideoDec() {
        binding.videoWindow0.mFocusVideo.zoomView(false);
    }

    @Override
    public void clickSensorIncStart() {
    }

    @Override
    public void clickSensorIncMov() {
    }

    @Override
    public void clickSensorDecStart() {
    }

    @Override
    public void clickSensorDecMov() {
    }

    @Override
    public void clickStartRun() {
    }

    @Override
    public void clickSwitchSensor() {
    }

    @Override
    public void clickPtzFar() {
    }

    @Override
    public void clickPtzNear() {
    }

    @Override
    public void clickAddPoint(int localCount) {
    }

    @Override
    public void deletePoint(int index) {
    }

    @Override
    public void clickRunToPoint(int index) {
    }

    @Override
    public void resetPoint(int index) {
    }

    @Override
    public void clickBlueTooth() {
        listen();
    }

    @Override
    public void clickBlub() {
    }

    @Override
    public void clickRemote() {
    }

    @Override
    public void clickCloud() {
    }

    @Override
    public void clickFlow() {
    }

    @Override
    public void initOss() {
    }

    @Override
    public void startDownloadFile() {
    }
}

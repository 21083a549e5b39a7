/*
 * initView reads the extras, binds the layout and links the video grid, channel row, control strip
 * and control pager to this activity; initData starts play. User actions go to the grid
 * (videoWindow0), which talks to the device, and the answers return through the
 * GlnkPlayVideoListener callbacks, which finish multi-step exchanges: the bulb dialog, the lens
 * switch and the cruise points. recording, listening, talking and streamType mirror the focused
 * window and are reset from it by updateNewFocusInfo. The static gid, isPlaying and isSingleView
 * are overwritten by each new instance.
 */
package com.pritevo.anycam.activity.video;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogAllCueUtils;
import com.pritevo.anycam.activity.customview.dlg.ShowCruiseImageDialog;
import com.pritevo.anycam.activity.customview.views.DeviceChannelsView;
import com.pritevo.anycam.activity.device.extra.cloud.ai.CloudAIBuyActivity;
import com.pritevo.anycam.activity.payItem.tle.TLE4GActivity;
import com.pritevo.anycam.activity.settings.AlarmAction.AlarmActionSelectActivity;
import com.pritevo.anycam.activity.video.playstate.IFocusViewChange;
import com.pritevo.anycam.activity.video.playstate.IVideoViewState;
import com.pritevo.anycam.activity.video.videocontrol.GlnkPlayVideoControl;
import com.pritevo.anycam.activity.video.videocontrol.GlnkPlayVideoListener;
import com.pritevo.anycam.activity.video.videocontrol.Cursie.TLV_V_ProSetPtzPresetRequest;
import com.pritevo.anycam.activity.video.videocontrol.Cursie.TLV_V_ProSetPtzPresetResponse;
import com.pritevo.anycam.activity.video.xunhang.DeviceCrusieSave;
import com.pritevo.anycam.api.bean.DevFunInfo;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.api.network.JumpToCloud;
import com.pritevo.anycam.databinding.ActivityGlnkPlayBinding;
import com.pritevo.anycam.protocol.OWSP_StreamType;
import com.pritevo.anycam.protocol._TLV_T_BULBMODE_RSP;
import com.pritevo.anycam.utils.ULog;
import com.pritevo.anycam.utils.storageMap.StoragePathManager;

import com.hjq.base.BaseDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
            PTZ_ZOOM_OUT = 5, PTZ_NEAR = 7, PTZ_FAR = 8, PTZ_SPEED = 4;
    /** The lens (sensor) switch of the camera: asked for first, then set to the next lens it supports. */
    private static final String LENS_GET = "{\"Switch_Multi_Ch\":{\"get\":null}}",
            LENS_SET = "{\"Switch_Multi_Ch\":{\"set\" : { \"Channels\":%d}}}";
    /** Device requests and their replies: bulb get/set, PTZ preset (cruise point) set. */
    private static final int BULB_GET = 1247, BULB_GET_RSP = 1248, BULB_SET = 1249, PRESET_SET = 1253,
            PRESET_SET_RSP = 1254;
    /** The cruise points kept with their pictures (DeviceCrusieSave keeps three per device). */
    private static final int MAX_PRESETS = 3;
    /**
     * Request code for ResetDevicePasswordActivity; onActivityResult plays again only when it
     * returns RESULT_OK.
     */
    public static final int REQUEST_CODE_EDIT = 0xcb;

    /** The device on screen, read by the push receivers to tell an alarm of the playing device. */
    public static String gid;
    /**
     * Set from play's result, read again after a disconnect, and cleared in onDestroy.
     */
    public static boolean isPlaying;
    /**
     * Taken from the extra, defaulting to true when the caller does not set it.
     */
    public static boolean isSingleView;

    private ActivityGlnkPlayBinding binding;
    private String user, pswd;
    private DeviceInfo deviceInfo;
    private boolean isAlarm, openTalk;
    private boolean recording, listening, talking;
    /**
     * Starts at SD until the focused window reports its own stream type.
     */
    private int streamType = OWSP_StreamType.OWSP_VIEWMODE_SD;
    /** The frame shown when a cruise point was asked for, saved as its picture once the device agrees. */
    private Bitmap presetFrame;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_glnk_play;
    }

    @Override
    protected void initView() {
        // The layout is already set through getLayoutId, so the binding is attached to the
        // content's first child instead of inflating a second copy.
        binding = ActivityGlnkPlayBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        gid = getIntent().getStringExtra("gid");
        user = getIntent().getStringExtra("user");
        pswd = getIntent().getStringExtra("pswd");
        isSingleView = getIntent().getBooleanExtra("isSingleView", true);
        // Comparing from the literal's side keeps a missing _com_from extra from throwing; any
        // value other than "alarm" counts as a normal open.
        isAlarm = "alarm".equals(getIntent().getStringExtra("_com_from"));
        openTalk = getIntent().getBooleanExtra("isOpenTalkFromNotifaction", false);
        deviceInfo = getIntent().getParcelableExtra("device");
        // The title falls back to the gid when no device, or no device name, was passed.
        binding.titlebar.setTitle(deviceInfo != null && deviceInfo.getDevname() != null ? deviceInfo.getDevname() : gid);

        MultiVideoView video = binding.videoWindow0;
        video.setOnGetDeviceResponse(this);
        video.setChannelUpdateListener(this);
        video.setFocusVideoChangeListener(this);
        video.addObserver(binding.llChannel);
        video.addViewNumStateObserver(this);
        binding.llChannel.setOnChannelClick(this);
        binding.testPtz.setOnPTZControlClick(this);
        // Every window gets the same callback, so a password refused on any channel opens the same
        // dialog.
        for (SingleVideoView view : video.mAllVideoViews) {
            view.setPasswordErrorCallback(this::errorPassword);
        }
        // a camera with presets gets the cruise page
        DevFunInfo fun = Constants.getFuntionforDeviceno(gid);
        // When the device has no function info, fun is null and the plain page is used.
        binding.playVideoControl.setVideoFunc(fun != null && fun.getHCPtzPreset() == 1
                ? GlnkPlayVideoControl.VideoFunc.PLAY_RUN : GlnkPlayVideoControl.VideoFunc.PLAY_NORMAL, gid, fun);
        binding.playVideoControl.setOnListener(this);
    }

    @Override
    protected void initData() {
        // Without a gid there is nothing to connect to, so the screen closes before anything
        // plays.
        if (gid == null) {
            finish();
            return;
        }
        play();
    }

    private void play() {
        // Fresh arguments are built on each call, so a password changed by onActivityResult is
        // used for the new connection.
        PlayArguments args = new PlayArguments(gid, user, pswd);
        // an alarm opens the channel that raised it and keeps the single view
        args.isAlarm = isAlarm;
        // The alarm channel is used only when a DeviceInfo came with the intent.
        if (isAlarm && deviceInfo != null) {
            args.setChannel(deviceInfo.getAlarmChannel());
        }
        // the grid has no focus window until its first layout; play() needs one, as onLayout picks it
        binding.videoWindow0.setFocusView((SingleVideoView) binding.videoWindow0.getChildAt(0));
        // isPlaying takes the grid's answer to play, so a start that fails leaves it false.
        isPlaying = binding.videoWindow0.play(args);
    }

    /** The device refused the password: fix it on the server (ResetDevicePasswordActivity), then play again. */
    private void errorPassword() {
        DialogAllCueUtils.onPositiveListener reset = dialog -> {
            DeviceInfo info = deviceInfo();
            if (info != null) {
                // Opens the password page with the freshest DeviceInfo; when none is found the
                // dialog just closes.
                startActivityForResult(new Intent(this, ResetDevicePasswordActivity.class).putExtra("deviceInfo", info),
                        REQUEST_CODE_EDIT);
            }
            dialog.dismiss();
        };
        DialogAllCueUtils.onNegativeListener close = dialog -> {
            // Declining closes the whole screen, because without a valid password nothing can
            // play.
            finish();
            dialog.dismiss();
        };
        new DialogAllCueUtils(this, getString(R.string.device_password_error), reset, close).showDialog();
    }

    private DeviceInfo deviceInfo() {
        // The server list entry for this gid is preferred over the intent's copy, because
        // onActivityResult reads the new password from it after a reset.
        for (DeviceInfo info : Constants.listServer) {
            if (info.getDevno().equals(gid)) {
                return info;
            }
        }
        return deviceInfo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DeviceInfo info = deviceInfo();
        // Only a successful return from the password page replays: all windows are stopped, then
        // play reconnects with the new password.
        if (requestCode == REQUEST_CODE_EDIT && resultCode == RESULT_OK && info != null) {
            pswd = info.getDevpwd();
            binding.videoWindow0.stopAllVideo();
            play();
        }
    }

    @Override
    protected void onDestroy() {
        if (binding != null) {
            // All windows are stopped before isPlaying is cleared, so the flag is not reset while
            // streams are still open.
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
        // A frame is taken only while the grid plays; without one the user gets the failure toast
        // and nothing is saved.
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
        // Toggles: a running recording is stopped; otherwise a new one starts.
        if (recording) {
            binding.videoWindow0.stopRecordVideo();
            recording = false;
        } else {
            // The file is the device's record path plus ".mp4"; recording is true only if the grid
            // actually started writing.
            recording = binding.videoWindow0.startRecordVideo(StoragePathManager.getRecordPath(this, gid) + ".mp4");
            if (!recording) {
                showToast(R.string.actionfail);
                return;
            }
            // Once recording has started, the current frame is saved as well, through the same
            // call as a snapshot but with a different code.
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
        // Stopping always succeeds; a negative return from startTracking leaves every flag and the
        // strip unchanged.
        if (listening) {
            source.stopTracking();
        } else if (source.startTracking() < 0) {
            return;
        }
        // The flag flips only after a successful start or stop; the speaker is muted whenever
        // listening is off.
        listening = !listening;
        binding.videoWindow0.setSpeakerMute(!listening);
        // The strip gets the inverse flag, as it does in updateNewFocusInfo.
        binding.testPtz.updateAudioStatus(!listening);
    }

    private void talk() {
        GlnkDataSource source = source();
        if (source == null) {
            return;
        }
        // Same pattern as listen: the state flips only after a successful start or stop.
        if (talking) {
            source.stopTalking();
        } else if (source.startTalking() < 0) {
            return;
        }
        talking = !talking;
        // The grid's talk state follows the flag, while the strip gets the inverse, as in
        // updateNewFocusInfo.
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
                // The stream type changes only when the switch is accepted, and is read back from
                // the focused window instead of being guessed.
                if (binding.videoWindow0.actionSwitchStream()) {
                    streamType = binding.videoWindow0.mFocusVideo.getStreamType();
                    binding.testPtz.updateStreamType(streamType);
                }
                break;
            case CODE_SW_LAND:
                // Flips between landscape and portrait; any other requested orientation, such as
                // unspecified, goes to landscape.
                setRequestedOrientation(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case CODE_SHOW_PTZ_CONTROL:
                // The pager's current visibility decides the new state, and the strip's icon
                // follows it.
                boolean show = binding.playVideoControl.getVisibility() != View.VISIBLE;
                binding.playVideoControl.setVisibility(show ? View.VISIBLE : View.GONE);
                binding.testPtz.updatePtzControlStatus(show);
                break;
            case CODE_ZOOM_INC:
            case CODE_ZOOM_DEC:
                binding.videoWindow0.mFocusVideo.zoomView(actionCode == CODE_ZOOM_INC);
                break;
            case CODE_FOCUS_INC: // one step; focus + is near, as in DualChannelPtzView
            case CODE_FOCUS_DEC:
                // A single button press gives a single step: the focus command is sent and stopped
                // at once.
                ptz(actionCode == CODE_FOCUS_INC ? PTZ_NEAR : PTZ_FAR);
                clickPtzStop();
                break;
            case CODE_SHOW_CAMERA_FRONT: // the phone's front camera, small over the video
                boolean front = binding.screenPhonePreView.getVisibility() != View.VISIBLE;
                binding.screenPhonePreView.setVisibility(front ? View.VISIBLE : View.GONE);
                binding.testPtz.updateCameraStatus(front);
                break;
        }
    }

    // the channel row
    @Override
    public void clickChannel(int channelIndex, boolean checked) {
        PlayArguments args = new PlayArguments(gid, user, pswd);
        args.setChannel(channelIndex);
        // The checked flag is not read; the grid's state object for that channel decides what to
        // do with it.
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
        // Recording is shown only when the newly focused window actually plays.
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
        // errcode 1 means connected; any other value shows the wrong user or password text.
        binding.tvStatus.setText(errcode == 1 ? R.string.onConnected : R.string.user_pswd_wrong);
        if (errcode == 1 && openTalk) {
            // Cleared before talk() so talk opens only once from the notification, not on every
            // later authentication.
            openTalk = false;
            talk();
        }
    }

    @Override
    public void onVideoDisconnect(int errcode) {
        // After a disconnect isPlaying is read again from the grid, and recording is marked
        // stopped, since the stream behind it has ended.
        isPlaying = binding.videoWindow0.isPlaying();
        recording = false;
        binding.testPtz.updateRecordStatus(false);
    }

    @Override
    public void onVideoIoCtrl(int type, byte[] data) {
        // Two replies are handled: the bulb state opens the dialog, and a preset reply completes a
        // cruise point change.
        if (type == BULB_GET_RSP) {
            showBulbDialog(new _TLV_T_BULBMODE_RSP(data));
        } else if (type == PRESET_SET_RSP) {
            TLV_V_ProSetPtzPresetResponse rsp = new TLV_V_ProSetPtzPresetResponse();
            rsp.deserilize(data);
            // On failure only a toast is shown; add and replace save the frame kept by askPreset,
            // and delete removes the picture.
            if (rsp.result != TLV_V_ProSetPtzPresetResponse.APL_PTZ_PRESET_OK) {
                showToast(R.string.actionfail);
            } else if (rsp.cmd == TLV_V_ProSetPtzPresetRequest.ADDPRESET || rsp.cmd == TLV_V_ProSetPtzPresetRequest.REPLACEPRESET) {
                savePresetPicture(rsp.point);
            } else if (rsp.cmd == TLV_V_ProSetPtzPresetRequest.DELPRESET) {
                deletePresetPicture(rsp.point);
            }
        }
    }

    @Override
    public void onVideoIOCtrlByManu(byte[] data) {
        try {
            // Expected reply:
            // {"Switch_Multi_Ch":{"get":{"support_channels":[...],"cur_channels":n}}}; trim drops
            // trailing padding from the device's buffer.
            JSONObject lenses = new JSONObject(new String(data).trim()).getJSONObject("Switch_Multi_Ch").getJSONObject("get");
            JSONArray supported = lenses.getJSONArray("support_channels");
            int next = 0;
            for (int i = 0; i < supported.length(); i++) {
                // Picks the lens after the current one, wrapping around: with supported [1,2,4],
                // current 2 sends 4, and current 4 sends 1; a current lens not in the list leaves
                // next at 0, the first lens.
                if (supported.getInt(i) == lenses.optInt("cur_channels")) {
                    next = (i + 1) % supported.length();
                }
            }
            binding.videoWindow0.sendManuData2Device(String.format(Locale.US, LENS_SET, supported.getInt(next)).getBytes());
        } catch (JSONException e) {
            // A reply that is not a lens answer fails the JSON parse and is only logged.
            ULog.d(TAG, "no lens answer: " + e);
        }
    }

    @Override
    public void onVideoRemoteFileEOF() {
    }

    @Override
    public void onVideoRemoteFileResp(int version, int result, int fileDuration) {
    }

    @Override
    public void onVideoTalkResponse(int result) {
        // 1: the camera opened talk (as YuyanNewActivity reads it); anything else ends it
        if (result != 1 && talking) {
            talk();
        }
    }

    // the control pager: the camera moves while a direction is held, clickPtzStop ends it
    private void ptz(int command) {
        // Every move is sent at the same fixed speed.
        binding.videoWindow0.ptz(command, PTZ_SPEED);
    }

    @Override
    public void clickPtzStop() {
        // Ends whatever move is running; each direction or zoom button sends this when it is
        // released.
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

    // the sensor zoom, sent over the channel as DualChannelActivity's AF zoom
    @Override
    public void clickSensorIncStart() {
        // A sensor zoom's start and each of its move events send the same zoom command again.
        ptz(PTZ_ZOOM_IN);
    }

    @Override
    public void clickSensorIncMov() {
        ptz(PTZ_ZOOM_IN);
    }

    @Override
    public void clickSensorDecStart() {
        ptz(PTZ_ZOOM_OUT);
    }

    @Override
    public void clickSensorDecMov() {
        ptz(PTZ_ZOOM_OUT);
    }

    @Override
    public void clickStartRun() {
        // The tour is started with point 0.
        sendPreset(TLV_V_ProSetPtzPresetRequest.TOURSTART, 0);
    }

    @Override
    public void clickSwitchSensor() {
        // the answer names the lenses and the one in use (onVideoIOCtrlByManu)
        binding.videoWindow0.sendManuData2Device(LENS_GET.getBytes());
    }

    @Override
    public void clickPtzFar() {
        ptz(PTZ_FAR);
    }

    @Override
    public void clickPtzNear() {
        ptz(PTZ_NEAR);
    }

    // cruise points: the device keeps the position, the app a picture of the view (1.png.. in DeviceCrusieSave)
    private void sendPreset(int mode, int point) {
        // When the grid cannot send, the user gets a toast; otherwise the answer arrives later in
        // onVideoIoCtrl.
        if (!binding.videoWindow0.sendData2Device(PRESET_SET, new TLV_V_ProSetPtzPresetRequest(mode, point).seriealize())) {
            showToast(R.string.actionfail);
        }
    }

    /** Asks to keep the current view as point "point" (1-based); the picture is saved when the device agrees. */
    private void askPreset(int mode, int point) {
        // The frame is taken when the request is sent, so the picture shows the view being saved;
        // it stays in presetFrame until the device replies.
        presetFrame = binding.videoWindow0.isPlaying() ? binding.videoWindow0.getFrame() : null;
        if (presetFrame == null) {
            showToast(R.string.screenshot_fail);
            return;
        }
        sendPreset(mode, point);
    }

    private void savePresetPicture(int point) {
        String path = DeviceCrusieSave.getInstance().getPicPath(gid, point);
        // Creates the device's picture folder if it is missing.
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value 90 has no effect.
            presetFrame.compress(Bitmap.CompressFormat.PNG, 90, out);
        } catch (IOException | RuntimeException e) {
            // A failure is only logged; the list is refreshed either way.
            ULog.d(TAG, "preset picture not saved: " + e);
        }
        showPresets();
    }

    /** Removes the point's picture; the later ones move up a place, as the list shows them. */
    private void deletePresetPicture(int point) {
        new File(DeviceCrusieSave.getInstance().getPicPath(gid, point)).delete();
        // Later points move up one place to fill the gap: deleting point 1 of 3 renames point 2's
        // picture to point 1 and point 3's to point 2.
        for (int i = point + 1; i <= MAX_PRESETS; i++) {
            new File(DeviceCrusieSave.getInstance().getPicPath(gid, i)).renameTo(new File(DeviceCrusieSave.getInstance().getPicPath(gid, i - 1)));
        }
        showPresets();
    }

    /** Shows the points whose pictures are kept; returns how many. */
    private int showPresets() {
        int count = DeviceCrusieSave.getInstance().getPicNums(gid);
        List<String> names = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            // Names are relative to the device, for example gid/1.png and gid/2.png for two
            // points.
            names.add(gid + "/" + i + ".png");
        }
        binding.playVideoControl.setLocalCuriseCount(count);
        binding.playVideoControl.setImagePaths(names);
        return count;
    }

    @Override
    public void clickAddPoint(int localCount) {
        // A negative localCount means the caller does not know the count, so it is recounted from
        // the saved pictures.
        int count = localCount < 0 ? showPresets() : localCount;
        Bitmap frame = binding.videoWindow0.isPlaying() ? binding.videoWindow0.getFrame() : null;
        if (frame == null) {
            showToast(R.string.screenshot_fail);
            return;
        }
        new ShowCruiseImageDialog.Builder(this)
                .setImage(frame)
                .setAddPointText(count < MAX_PRESETS ? 1 : 2, count + 1)
                .setOnListener(new ShowCruiseImageDialog.OnListener() {
                    @Override
                    public void addPoint(int index) {
                        // Dialog indexes start at 0 and device points at 1, hence the + 1.
                        askPreset(TLV_V_ProSetPtzPresetRequest.ADDPRESET, index + 1);
                    }

                    @Override
                    public void resetLastPoint() {
                        // When the list is full, the dialog replaces the last point, number 3.
                        askPreset(TLV_V_ProSetPtzPresetRequest.REPLACEPRESET, MAX_PRESETS);
                    }
                }).show();
    }

    @Override
    public void deletePoint(int index) {
        // Delete needs no frame; the picture is removed only when the device confirms the delete.
        sendPreset(TLV_V_ProSetPtzPresetRequest.DELPRESET, index + 1);
    }

    @Override
    public void clickRunToPoint(int index) {
        sendPreset(TLV_V_ProSetPtzPresetRequest.GOTOPRESET, index + 1);
    }

    @Override
    public void resetPoint(int index) {
        askPreset(TLV_V_ProSetPtzPresetRequest.REPLACEPRESET, index + 1);
    }

    @Override
    public void clickBlueTooth() {
        // This button does the same as the strip's listen button.
        listen();
    }

    @Override
    public void clickBlub() {
        // the dialog opens with the device's answer
        binding.videoWindow0.sendData2Device(BULB_GET, "\0".getBytes());
    }

    private void showBulbDialog(_TLV_T_BULBMODE_RSP bulb) {
        DevFunInfo fun = Constants.getFuntionforDeviceno(gid);
        new BulbDialog.Builder(this)
                .setValue(bulb, fun != null && fun.getEmergencyLamp() == 1, fun != null && fun.getWarningLamp() == 1)
                .setBlackLight(fun != null && fun.getBlackLight() == 1)
                .setListener(new BulbDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, _TLV_T_BULBMODE_RSP mode) {
                        // Confirming sends the chosen mode back, serialized, as a bulb set
                        // request.
                        binding.videoWindow0.sendData2Device(BULB_SET, mode.seriealize());
                    }

                    @Override
                    public void onAlarmSetting(BaseDialog dialog) {
                        startActivity(new Intent(GlnkPlayActivity.this, AlarmActionSelectActivity.class)
                                .putExtra("gid", gid).putExtra("device", deviceInfo()).putExtra("isMustClose", true));
                    }
                }).create().show();
    }

    // the options page, as YuyanNewActivity (SD playback), DualChannelActivity (cloud) and the settings (4G data) open them
    @Override
    public void clickRemote() {
        // Passes the current password, which may have changed after a password reset.
        startActivity(new Intent(this, GlnkVodSearchActivity2.class).putExtra("gid", gid).putExtra("user", user)
                .putExtra("pswd", pswd).putExtra("deviceInfo", deviceInfo()));
    }

    @Override
    public void clickCloud() {
        // Cloud recordings require a logged-in account, so the query is not sent without one.
        if (!Constants.HasLogin) {
            showToast(R.string.please_login);
            return;
        }
        // the cloud recordings when a plan is bought, else its store page
        JumpToCloud.QueryHaveCloud(deviceInfo(), new JumpToCloud.Receiver() {
            @Override
            public void failWithError(String error) {
                showToast(error);
            }

            @Override
            public void NoBuy(DeviceInfo info) {
                // NoBuy opens the store with BUY_CLOUD true, HaveOtherBuy with false.
                buyCloud(true);
            }

            @Override
            public void HaveCloud(Intent intent) {
                // The intent built by QueryHaveCloud is reused, only redirected to the cloud
                // player.
                startActivity(intent.setClass(GlnkPlayActivity.this, GlnkCloudRecordPlayNewActivity.class));
            }

            @Override
            public void HaveOtherBuy() {
                buyCloud(false);
            }
        });
    }

    private void buyCloud(boolean buy) {
        startActivity(new Intent(this, CloudAIBuyActivity.class).putExtra("device", deviceInfo()).putExtra("gid", gid)
                .putExtra("BUY_CLOUD", buy));
    }

    @Override
    public void clickFlow() {
        startActivity(new Intent(this, TLE4GActivity.class).putExtra("device", deviceInfo()).putExtra("gid", gid));
    }

    @Override
    public void initOss() {
        // nothing for a live stream: the cloud recordings are their own player's
    }

    @Override
    public void startDownloadFile() {
        // Here it only refreshes the list of cruise points from the saved pictures.
        showPresets();
    }
}

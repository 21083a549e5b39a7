/*
 * Guides the user through sound-wave network setup in two pages. Page 1 asks for location
 * permission and checks that Wi‑Fi is on; page 2 shows the current SSID and a password field. The
 * page-2 button starts a WiFiFindDevice search whose delegate callbacks post messages to
 * MyHandler. MyHandler plays the SSID and password as tones through VoicePlayer every 15 seconds
 * while a new-device search runs, then passes a found gid to AutoAddDevice or reports a timeout.
 * The shared nowPage value drives the back key, the title-bar back button and onResume.
 */
package com.pritevo.anycam.activity.device.AutoAddDevice;

import static android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.wifi.ScanResult;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.PowerManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.device.WiFiFindDevice.WiFiFindDevice;
import com.pritevo.anycam.activity.device.WiFiFindDevice.WiFiFindDeviceDelegate;
import com.pritevo.anycam.activity.main.StaticHandler;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.api.broadcast.BroadCastAction;
import com.pritevo.anycam.handle.TitleBarHandler;
import com.pritevo.anycam.utils.LTUtils.DeviceStatusManager;
import com.pritevo.anycam.utils.PermissionUtils;
import com.pritevo.anycam.utils.ProgressDialogUtil;
import com.pritevo.anycam.utils.ULog;
import com.pritevo.anycam.utils.WifiAdmin;
import com.pritevo.anycam.utils.threadpool.MyThreadPool;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import voice.encoder.VoicePlayer;

public class DeviceAddSoundWaveActivity extends AppActivity implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "DeviceAddSoundWaveActivity";
    private Button   btnPage1, btnPage2;
    private View     page1, page2;
    private EditText ssid_SP;
    private EditText passwor_ET;
    private CheckBox mEyeCheckbox;
    /**
     * Created in initWiFiData, so startConfig only works once page 2 has been reached through
     * resetWifi.
     */
    VoicePlayer   player;
    private String ssid;
    private String       password;
    private WifiAdmin    wifiAdmin;
    private List<ScanResult> wifiList;
    private String           connectedSSID;
    private PowerManager     pManager;
    private PowerManager.WakeLock mWakeLock;
    private MyHandler handler;
    private DeviceInfo deviceinfo;
    /**
     * Counts tone rounds. startConfig increments it, and it returns to 0 after the sixth round, on
     * a found device or on timeout.
     */
    private int        wavesNum           = 0;
    private final AutoAddDevice autoAddDevice = new AutoAddDevice();

    /**
     * Read from the launching intent in initData; it decides which startSearchNewDevice overload
     * MyHandler calls.
     */
    private boolean isFindGid = false;
    private String  findGid;

    private final List<String> wifiStrList = new ArrayList<>();

    /**
     * What codes for MyHandler; the handler relies only on the four values being distinct.
     */
    private final static int START_SOUND_WAVES    = 18;
    private final static int FIND_NEW_DEVICE      = 24;
    private final static int FIND_NEW_DEVICE_TIMEOUT = 25;
    private final static int START_FIND_NEW_DEVICE = 26;
    private String gid;
    List<String> listNew   = new ArrayList<>();
    List<String> listNoAdd = new ArrayList<>();
    String[] loc_perms = {Manifest.permission.ACCESS_FINE_LOCATION};
    String encrpt = "";



    /**
     * Leaving the screen dismisses the progress dialog and clears the WiFiFindDevice singleton, so
     * a running search stops. Coming back does not restart it; the user must press the page-2
     * button again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        ProgressDialogUtil.dismissDialog();
        WiFiFindDevice.getInstance().onClear();
    }

    /**
     * For a volume key, if the ringer is not in normal mode and notification-policy access is not
     * granted, the key opens that settings screen and is consumed. Otherwise it adjusts
     * STREAM_MUSIC with the volume UI and STREAM_DTMF silently, then falls through to super. Back
     * is always consumed: page 2 returns to page 1, and page 1 finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int          currentMode  = audioManager.getRingerMode();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (!notificationManager.isNotificationPolicyAccessGranted() && currentMode != AudioManager.RINGER_MODE_NORMAL) {
                Intent intent = new Intent(ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                startActivity(intent);
                return true;
            }
        } else if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (nowPage == 1) {
                finish();
            } else if (nowPage == 2) {
                page1.setVisibility(View.VISIBLE);
                page2.setVisibility(View.GONE);
                nowPage = 1;
            }
            return true;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                audioManager.adjustStreamVolume(AudioManager.STREAM_DTMF, AudioManager.ADJUST_LOWER, 0);
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                audioManager.adjustStreamVolume(AudioManager.STREAM_DTMF, AudioManager.ADJUST_RAISE, 0);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Holds 1 or 2. It becomes 2 only after HavePermissionRun passes its Wi‑Fi checks, and both
     * back paths set it back to 1.
     */
    private int nowPage = 1;

    @Override
    protected void onResume() {
        super.onResume();
        ULog.d(TAG, " onResume  = ");
        // Refreshes the SSID field only on page 2 and only with both location permissions, for
        // example when the user joins another network in settings and comes back. Both the field
        // and ssid take the new value.
        if (nowPage == 2) {
            // 判断是否有定位权限
            boolean isGrantedLocation = XXPermissions.isGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
            if (isGrantedLocation) {
                if (wifiAdmin == null) {
                    wifiAdmin = new WifiAdmin(this);
                }
                String currentSSID = wifiAdmin.getCurrentSSID(this);
                ULog.d(TAG, " onResume isConnectedSSID = " + currentSSID);
                ULog.d(TAG, " onResume getCurrentSSID = " + wifiAdmin.getCurrentSSID(this));
                ssid_SP.setText(currentSSID);
                ssid = currentSSID;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_add_soundwave;
    }


    /**
     * Reports whether the GPS location provider is currently enabled.
     */
    private boolean isGps() {
        LocationManager mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    protected void initView() {
        // Keeps the screen on so the device does not sleep during the 15-second tone rounds.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ssid_SP = (EditText) findViewById(R.id.ssid_spinner);
        passwor_ET = (EditText) findViewById(R.id.password_et);

        TitleBarView titleBar = (TitleBarView) findViewById(R.id.titlebar);
        titleBar.setTitle(getString(R.string.setnet));
        titleBar.setTitleBarClickListener(new TitleBarHandler() {
            @Override
            public void ClickRight() {

            }

            @Override
            public void ClickLeft() {
                if (nowPage == 1) {
                    finish();
                } else if (nowPage == 2) {
                    page1.setVisibility(View.VISIBLE);
                    page2.setVisibility(View.GONE);
                    nowPage = 1;
                }
            }
        });
        btnPage1 = (Button) findViewById(R.id.bt_page1);
        btnPage2 = (Button) findViewById(R.id.bt_page2);
        page1 = findViewById(R.id.page1);
        page2 = findViewById(R.id.page2);

        btnPage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetWifi();
            }
        });

        btnPage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ssid_str     = ssid_SP.getText().toString().trim();
                String password_str = passwor_ET.getText().toString().trim();
                // Both values are trimmed and must be non-empty, so an open network with an empty
                // password is refused with a toast.
                if (!TextUtils.isEmpty(ssid_str) && !TextUtils.isEmpty(password_str)) {
                    // Clearing first drops any previous search state before a new search and its
                    // 90 000 ms timeout start. Six rounds start at 0, 15, 30, 45, 60 and 75 s, all
                    // within that window.
                    WiFiFindDevice.getInstance().onClear();
                    WiFiFindDevice.getInstance().startSearchInContext(DeviceAddSoundWaveActivity.this);
                    WiFiFindDevice.getInstance().setTimeout(90 * 1000);
                    WiFiFindDevice.getInstance().delegate = new WiFiFindDeviceDelegate() {
                        @Override
                        public void fristSearchFinsih() {
                            // Tones and the new-device search begin only after the first search
                            // has finished. Posting these two messages hands the work to MyHandler
                            // instead of running it inside the callback.
                            handler.sendEmptyMessage(START_SOUND_WAVES);
                            handler.sendEmptyMessage(START_FIND_NEW_DEVICE);
                        }

                        @Override
                        public void searchNewDevice(String gid) {
                            Message message = new Message();
                            message.what = FIND_NEW_DEVICE;
                            message.obj = gid;
                            handler.sendMessage(message);
                        }

                        @Override
                        public void timeout() {
                            handler.sendEmptyMessage(FIND_NEW_DEVICE_TIMEOUT);
                        }
                    };

                    // The dialog opens at 10 for both bounds; MyHandler's setProgress calls
                    // advance it during the tone rounds.
                    ProgressDialogUtil.getInstance()
                            .makeProgress(DeviceAddSoundWaveActivity.this,
                                          getString(R.string.init_settings), 10, 10)
                            .show();
                } else {
                    ToastUtils.show(R.string.send_order_fail);
                }
            }
        });

        mEyeCheckbox = (CheckBox) findViewById(R.id.eye_checkbox);
        mEyeCheckbox.setOnCheckedChangeListener(this);
    }

    /**
     * Each message is ignored once the activity is destroyed, so late callbacks from the singleton
     * search do not touch a dead screen.
     */
    private static class MyHandler extends StaticHandler<DeviceAddSoundWaveActivity> {

        public MyHandler(DeviceAddSoundWaveActivity host) {
            super(host);
        }

        @Override
        public void handle(DeviceAddSoundWaveActivity instance, Message msg) {
            if (instance.isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case START_SOUND_WAVES:
                    removeMessages(START_SOUND_WAVES);
                    // setProgress runs before startConfig increments wavesNum. The first round
                    // spans 10 to 25, and the sixth (wavesNum 5) spans 85 to 100.
                    ProgressDialogUtil.getInstance().setProgress(instance.getString(R.string.wave_configging), 10 + instance.wavesNum * 15, 25 + instance.wavesNum * 15, 15);
                    instance.startConfig();
                    ULog.d(TAG, " handleMessage wavesNum = " + instance.wavesNum);
                    // wavesNum has just been incremented. The calls that bring it to 1 through 5
                    // each schedule another round in 15 s; the call that brings it to 6 stops the
                    // loop and resets the count, giving six rounds.
                    if (instance.wavesNum < 6) {
                        sendEmptyMessageDelayed(START_SOUND_WAVES, 15 * 1000);
                    } else {
                        removeMessages(START_SOUND_WAVES);
                        instance.wavesNum = 0;
                    }
                    break;
                case START_FIND_NEW_DEVICE:
                    // With a findGid from the intent, the search looks for that particular id;
                    // otherwise it uses the overload without a gid.
                    if (instance.isFindGid) {
                        WiFiFindDevice.getInstance().startSearchNewDevice(instance, instance.findGid);
                    } else {
                        WiFiFindDevice.getInstance().startSearchNewDevice(instance);
                    }
                    break;
                // A found device stops further tone rounds, resets the count and closes the dialog
                // before the gid goes to addNewDevice with an empty second argument.
                case FIND_NEW_DEVICE: {
                    removeMessages(START_SOUND_WAVES);
                    instance.wavesNum = 0;
                    ProgressDialogUtil.dismissDialog();
                    String gid = (String) msg.obj;
                    instance.autoAddDevice.addNewDevice(gid, "", instance);
                }
                break;
                // Same cleanup as a found device, plus a timeout toast.
                case FIND_NEW_DEVICE_TIMEOUT:
                    removeMessages(START_SOUND_WAVES);
                    instance.wavesNum = 0;
                    ProgressDialogUtil.dismissDialog();
                    ToastUtils.show(instance.getString(R.string.time_out));
                    break;
            }
        }
    }


    @Override
    protected void initData() {
        // Clears DeviceAddActivity's static voiceResult so a value from an earlier attempt is not
        // carried into this one.
        DeviceAddActivity.voiceResult = "";
        Intent intent = getIntent();
        isFindGid = intent.getBooleanExtra("isNeedFindGid", false);
        if (isFindGid) {
            findGid = intent.getStringExtra("findGid");
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jaldezo.DeviceStatusManager.OnChanged.CALL");
        intentFilter.addAction("com.jaldezo.DeviceStatusManager.onPushSvrInfo.CALL");
        // From API 33 the receiver is registered as not exported, so only broadcasts from inside
        // this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(deviceStatusListener, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(deviceStatusListener, intentFilter);
        }
        // The delegate callbacks post to this handler, so initData must have run before the page-2
        // button is pressed.
        handler = new MyHandler(this);
    }

    /**
     * Requests both location permissions. On grant, Wi‑Fi must be enabled with a non-empty SSID
     * before page 2 is shown; a refusal shows a toast.
     */
    private void resetWifi() {

        class NoPermissionR implements Runnable {
            @Override
            public void run() {
                ToastUtils.show(R.string.str_do_not_ask);
            }
        }
        class HavePermissionRun implements Runnable {
            @Override
            public void run() {
                // 判断wifi是否开启
                if (wifiAdmin == null) {
                    wifiAdmin = new WifiAdmin(DeviceAddSoundWaveActivity.this);
                }
                String wifiSSID = wifiAdmin.getSSID();
                if (!wifiAdmin.isWifiEnabled() || TextUtils.isEmpty(wifiSSID)) {
                    showToast(R.string.wifi_no_open);
                    return;
                }
                // 进入配网第二页
                nowPage = 2;
                page1.setVisibility(View.GONE);
                page2.setVisibility(View.VISIBLE);
                // This loading dialog is closed at the end of initWiFiData, which does not wait
                // for the background SSID lookup.
                DialogUtil.instance().showLoadingDialog(DeviceAddSoundWaveActivity.this, getString(R.string.scan_wifi));
                initWiFiData();
            }
        }
        // 申请定位权限
        PermissionUtils.requestPermission(this, getString(R.string.str_do_not_ask), getString(com.pritevo.anycam.R.string.need_permission_location),
                                          new HavePermissionRun(), new NoPermissionR(),
                                          Manifest.permission.ACCESS_COARSE_LOCATION,
                                          Manifest.permission.ACCESS_FINE_LOCATION);
    }

    protected void initListener() {
    }

    /**
     * Each entry to page 2 re-registers the Wi‑Fi receiver, starts the SSID lookup, raises the
     * music volume and creates a new VoicePlayer.
     */
    protected void initWiFiData() {
        registerBroadCast();
        scanWifi();
        autoSetAudioVolumn();

        // Builds 19 evenly spaced values: 4000 + i*150 for i = 0..18, so 4000, 4150, and so on up
        // to 6700.
        int freqCount = 19;
        int freq      = 4000;
        int freqInc   = 150;
        int freqs[]   = new int[freqCount];
        for (int i = 0; i < freqs.length; i++) {
            freqs[i] = freq + i * freqInc;
        }
        player = new VoicePlayer();
        player.setFreqs(freqs);

        DialogUtil.dismissDialog();
    }

    public void autoSetAudioVolumn() {
        //获取AudioManager引用
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        //获取最大音乐音量
        int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The cast truncates: a maximum of 15 gives 12, and 25 gives 20. Flag 0 changes the volume
        // without showing the volume UI.
        int targetVolume    = (int) (streamMaxVolume * 0.8);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, 0);
    }


    static {
        // Runs once when the class is initialised. If the library cannot be loaded, the class
        // fails to initialise with an UnsatisfiedLinkError.
        System.loadLibrary("voiceRecog");
    }

    private void startConfig() {
        // Without fine location the round is skipped silently, and wavesNum is not incremented.
        if (!XXPermissions.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)){
            return;
        }
        wifiAdmin = new WifiAdmin(DeviceAddSoundWaveActivity.this);
        wavesNum++;
        // Both the password and the SSID are read from the fields on every round, so edits between
        // rounds are sent in the next round.
        password = passwor_ET.getText().toString().trim();
        encrpt = "";
        ULog.d(TAG, " run ssid = " + ssid);
        ssid = ssid_SP.getText().toString().trim();
        ULog.d(TAG, " run gettext ssid = " + ssid);
        // Encoding and playback run on a pool thread to keep the UI thread free. An
        // UnsupportedEncodingException is only printed, so that round plays nothing but still
        // counts.
        MyThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    player.play(MyDataEncoder.encodeSSIDWiFi(ssid, password.trim()),
                            1, 200);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @SuppressLint("MissingPermission")
    private void scanWifi() {
        MyThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                connectedSSID = wifiAdmin.getSSID();
                // getSSID already gives the SSID without its quotes
                ssid = connectedSSID;
                wifiStrList.add(0, ssid);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ULog.d(TAG, " run wifi = " + wifiAdmin.getCurrentSSID(DeviceAddSoundWaveActivity.this));
                        ssid_SP.setText(wifiAdmin.getCurrentSSID(DeviceAddSoundWaveActivity.this));
                        ssid = wifiAdmin.getCurrentSSID(DeviceAddSoundWaveActivity.this);
                    }
                });


            }
        });
    }

    /**
     * 广播wifi变化
     */
    public class wifiBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    /**
     * The previous receiver is unregistered before a new one is made, so entering page 2
     * repeatedly does not stack registrations.
     */
    private void registerBroadCast() {
        // 注册广播
        if (broadcast != null) {
            unregisterReceiver(broadcast);
        }
        broadcast = new wifiBroadcast();
        IntentFilter wifiFilter = new IntentFilter();
        //通知广播wifi状态改变
        wifiFilter.addAction(BroadCastAction.opentWifiAction);
        wifiFilter.addAction(BroadCastAction.connectedWifiAction);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcast, wifiFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadcast, wifiFilter);
        }
    }

    private wifiBroadcast broadcast;

    /**
     * For either action, devId comes from the extras and is looked up in DeviceStatusManager's
     * map. An id not in the map is ignored.
     */
    private final BroadcastReceiver deviceStatusListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (action.equalsIgnoreCase("com.jaldezo.DeviceStatusManager.onPushSvrInfo.CALL")) {
                Bundle extras = intent.getExtras();
                String devId = (String) extras.get("devId");
                ConcurrentHashMap<String, DeviceStatusManager.DeviceStatusObject> statusMap = DeviceStatusManager.getInstance().getStatusMap();
                if (statusMap.containsKey(devId)) {
                    DeviceStatusManager.DeviceStatusObject deviceStatusObject = statusMap.get(devId);
                    onPushSvrInfo(devId, deviceStatusObject.getDevPushSvrIp(), deviceStatusObject.getDevPushSvrPort());
                }
            } else if (action.equalsIgnoreCase("com.jaldezo.DeviceStatusManager.OnChanged.CALL")) {
                Bundle extras = intent.getExtras();
                String devId = (String) extras.get("devId");
                ConcurrentHashMap<String, DeviceStatusManager.DeviceStatusObject> statusMap = DeviceStatusManager.getInstance().getStatusMap();
                if (statusMap.containsKey(devId)) {
                    DeviceStatusManager.DeviceStatusObject deviceStatusObject = statusMap.get(devId);
                    onChanged(devId, deviceStatusObject.getDevStatus());
                }
            }
        }
    };

    public void onPushSvrInfo(String GID, String ip, int port) {

    }


    /**
     * Each device's latest status is kept under its GID in the "status" preferences. commit writes
     * synchronously on the receiver's thread.
     */
    public void onChanged(String GID, int status) {
        SharedPreferences sharedPreferences = getSharedPreferences("status", Context.MODE_APPEND);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt(GID, status);
        edit.commit();
    }


    /**
     * The unregistering and handler clearing share one try block, so an exception from one step
     * skips the steps after it and is only printed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stop();
        }
        try {
            if (broadcast != null) {
                unregisterReceiver(broadcast);
            }
            unregisterReceiver(deviceStatusListener);
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWakeLock != null) {
            mWakeLock.release();
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Changing the input type moves the caret, so it is put back at the end. The trimmed
        // length is never larger than the text length, so the index stays in range; with trailing
        // spaces the caret lands before them.
        if (!isChecked) {
            passwor_ET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwor_ET.setSelection(passwor_ET.getText().toString().trim().length());
        } else {
            passwor_ET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            passwor_ET.setSelection(passwor_ET.getText().toString().trim().length());
        }
    }
}

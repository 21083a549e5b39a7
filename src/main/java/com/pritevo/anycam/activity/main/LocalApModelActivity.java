/*
 * Finds a camera's own Wi-Fi access point, joins it and opens the right live-view screen for that
 * camera. A tap on the ripple background starts the flow. If the phone is already on a camera AP,
 * the flow goes straight on. Otherwise, below Android 10 the app scans for camera SSIDs and joins
 * one; from Android 10 the user is sent to the system Wi-Fi settings. Once joined, the SSID is cut
 * down to a GID, the device is looked up or saved in the local database, and a GlnkChannel is
 * opened to ask for the device's capability JSON. Wi-Fi receiver callbacks, channel callbacks and
 * the UI all report back through one main-thread Handler. That Handler shares the flags
 * isAlreadyConnected, wifichange and isStop, which keep each step from running twice.
 */
package com.pritevo.anycam.activity.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogAllCueUtils;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.device.AutoAddDevice.AdapterAddAp;
import com.pritevo.anycam.activity.device.RippleImageView;
import com.pritevo.anycam.activity.video.GlnkPlayActivity;
import com.pritevo.anycam.activity.video.aiLight.GlnkAiLightActivity;
import com.pritevo.anycam.activity.video.dual.DualChannelActivity;
import com.pritevo.anycam.api.bean.DevFunInfo;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.api.bean.DeviceInfo2;
import com.pritevo.anycam.utils.PermissionUtils;
import com.pritevo.anycam.utils.ULog;
import com.pritevo.anycam.utils.ap_save_gid_and_password.APDeviceDataManager;
import com.pritevo.anycam.utils.wifiConnect.WifiController;
import com.pritevo.anycam.utils.wifiConnect.WifiStateListener;
import com.pritevo.anycam.utils.wifiConnect.WifiStateReceiver;
import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.jaldezo.fisheye.YuyanNewActivity;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import glnk.client.DataSourceListener2;
import glnk.client.GlnkChannel;
import glnk.client.GlnkClient;

import java.util.ArrayList;
import java.util.List;

public class LocalApModelActivity extends AppActivity {
    private static final String TAG = "LocalApModelActivity";

    private TitleBarView titleBar;
    /**
     * Message codes handled by the Handler below; each one is a separate step of the connect flow.
     */
    final int SEARCH_NOT_DEVICE = 5;
    final int WIFI_CONNECT = 3;
    final int SHOWSSID = 6;
    final int CONNECTDELAYE = 0;
    final int BROADCAST_RESULT = 9;
    final int CONNECT_DEVICE = 10; // 连接超时消息
    final int DEVICE_STOP = 11; // 设备中断消息
    /**
     * The open channel to the camera; null when no capability query is running, and released only
     * through stopConnect.
     */
    private GlnkChannel mChannel;

    /**
     * Request and response codes for the device-info query; the reply arrives in onIOCtrl with the
     * response code.
     */
    private static final int TLV_T_GETDEVICEINFO_REQ = 1237;
    private static final int TLV_T_GETDEVICEINFO_RSP = 1238;

    /**
     * Set by stopConnect and cleared by startConnect; once set, late channel callbacks and queued
     * CONNECT_DEVICE messages are ignored, so play runs once per connection.
     */
    private boolean isStop;
    /**
     * GID the current channel was opened for; written into the parsed capability record so it is
     * stored under the right device number.
     */
    private String connectGid;
    private View imgBg;
    /**
     * True means the next CONNECTED Wi-Fi event is not checked; connectAPWiFiIsEncryt clears it so
     * only the connect it started is checked.
     */
    private boolean wifichange;
    private String lastssid;
    private RippleImageView rippleView;
    private WifiStateReceiver wifiStateReceiver;
    private WifiController wifiController;
    /**
     * Set once a camera AP has been chosen or detected; while set, new scan results are ignored
     * and the SSID list stays as shown in the dialog.
     */
    private boolean isAlreadyConnected;
    /**
     * Device number taken from the camera SSID by sub_String; addGidorPlay uses it for the
     * database lookup.
     */
    private String gid;
    /**
     * Capability record from the last successful query; reused without a new query when its devno
     * equals the chosen device.
     */
    private DevFunInfo devFunInfo;
    private Gson gson;

    /**
     * Camera APs from the last scan, filtered by screenWifi; the chooser dialog indexes into this
     * field.
     */
    private List<ScanResult> wifiList;
    private DeviceInfo deviceInfo;
    final int TIME = 40000;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages can still arrive after the activity is destroyed, so they are dropped to
            // avoid touching dead views.
            if (isDestroyed()) {
                return;
            }
            switch (msg.what) {
                // Timeout case: tells the user, closes the progress dialog and sets wifichange so
                // a later CONNECTED event is not checked.
                case CONNECTDELAYE:
                    showToast(getString(R.string.overtime_conn_device));
                    DialogUtil.dismissDialog();
                    wifichange = true;
                    break;
                // Joins the one AP carried in msg.obj, picked either from the scan or from the
                // chooser dialog.
                case WIFI_CONNECT:
                    ScanResult scanResult = (ScanResult) msg.obj;
                    connectAPWiFiIsEncryt(scanResult);
                    break;
                case SHOWSSID:
                    showSSIdDialog(wifiList);
                    break;
                // No camera SSID was found in the scan; cancels any pending timeout first so a
                // timeout toast does not follow the dialog.
                case SEARCH_NOT_DEVICE:
                    handler.removeMessages(CONNECTDELAYE);
                    new DialogAllCueUtils(LocalApModelActivity.this, getString(R.string.can_not_search_device),
                            new DialogAllCueUtils.onSureListener() {
                                @Override
                                public void showDialogSure(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            }).showDialog();
                    break;
                // Posted by isCurrent once the phone is on a camera AP; the check on
                // isAlreadyConnected makes a second post do nothing.
                case BROADCAST_RESULT:// WIFI状态变化消息
                    if (isAlreadyConnected) {
                        handler.removeMessages(CONNECTDELAYE);
                        DialogUtil.dismissDialog();
                        isAlreadyConnected = false;
                        addGidorPlay();
                    }
                    break;
                // Sent as the 30-second timeout from startConnect, or at once by the channel
                // callbacks; either way the channel is closed and play uses whatever devFunInfo is
                // known.
                case CONNECT_DEVICE:
                    if (isStop) {
                        return;
                    }
                    stopConnect();
                    play();
                    break;
                // Closes the channel without starting playback.
                case DEVICE_STOP:
                    stopConnect();
                    break;
            }
        }
    };

    /**
     * Needs fine location, since the current SSID cannot be read without it. Stores the SSID the
     * phone was on, then joins the AP with an empty password string. Clearing wifichange makes the
     * next CONNECTED event check whether the join worked.
     */
    public void connectAPWiFiIsEncryt(ScanResult scanResult) {
        if (XXPermissions.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            wifichange = false;
            lastssid = wifiController.getCurrentSsid();
            wifiController.connectWifi(scanResult, "");
        }
    }

    /**
     * Gets Wi-Fi state changes from WifiStateReceiver. CONNECTED checks the result of a join
     * started here; SCAN_RESULT sorts the scan into the no-device, one-device and choose cases.
     */
    private WifiStateListener mWifiStateListener = new WifiStateListener() {
        @Override
        public void onCurrentState(State state) {
            switch (state) {
                case CONNECTED:
                    // Only the first CONNECTED after a join is checked. If isCurrent finds a
                    // camera SSID, it posts BROADCAST_RESULT itself; otherwise a failure toast is
                    // shown.
                    if (!wifichange) {
                        wifichange = true;
                        if (!isCurrent()) {
                            ToastUtils.show(R.string.connect_wifi_fail);
                        }
                    }

                    break;
                case SCAN_RESULT:
                    // The scan has ended, so the background can be tapped again for a new scan.
                    imgBg.setClickable(true);
                    if (isAlreadyConnected) {
                        return;
                    }
                    wifiList = wifiController.getWifiScanResult();
                    // Example: a scan of five networks with two camera SSIDs leaves wifiList at
                    // size 2, so the chooser dialog is shown instead of joining one directly.
                    if (wifiList != null) {
                        wifiList = screenWifi(wifiList);
                        handler.removeMessages(CONNECTDELAYE);
                        ULog.d(TAG, " run  = " + wifiList.size());
                        if (wifiList.size() == 0) {
                            handler.sendEmptyMessage(SEARCH_NOT_DEVICE);
                        } else if (wifiList.size() == 1) {
                            String ssid = wifiList.get(0).SSID;
                            gid = sub_String(ssid);
                            Message message = handler.obtainMessage();
                            message.what = WIFI_CONNECT;
                            message.obj = wifiList.get(0);
                            handler.sendMessage(message);
                            isAlreadyConnected = true;
                        } else if (wifiList.size() > 1) {
                            handler.sendEmptyMessage(SHOWSSID);
                            isAlreadyConnected = true;
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Gets the device record for gid and then either plays or queries capabilities. A stored
     * DeviceInfo2 with the same devno is used if one exists. Otherwise a new record is built with
     * default user, password and flags, saved, and the device list is refreshed. Either way, a
     * cached devFunInfo for the same devno goes straight to play; any other case clears it and
     * opens a channel to fetch it.
     */
    private void addGidorPlay() {
        DbUtils db = DbUtils.create(getApplicationContext(),
                GlnkApplication.upgradeListener);
        try {
            deviceInfo = db
                    .findFirst(Selector
                            .from(DeviceInfo2.class)
                            .where("devno", "=", gid));
            // A stored device returns early here, so the create-and-save path below runs only for
            // unknown GIDs or when the lookup throws.
            if (deviceInfo != null) {
                GlnkClient.getInstance().addGID(deviceInfo.getDevno());
                // Capabilities already fetched for this device, so no channel is needed.
                if (devFunInfo != null && devFunInfo.getDevno().equals(deviceInfo.getDevno())) {
                    ULog.d(TAG, " addGidorPlay 1 = ");
                    play();
                } else {
                    devFunInfo = null;
                    startConnect(deviceInfo);
                }
                return;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // New record for a GID seen for the first time; the device name is set to the GID.
        deviceInfo = new DeviceInfo2();
        deviceInfo.setDevno(gid);
        deviceInfo.setDevname(gid);
        deviceInfo.setDevuser("admin");
        deviceInfo.setDevpwd("123456");
        String gwflag = "0";
        // The match ignores case, so a GID such as "ABGW12" gets gwflag "1" and "AB12" gets "0".
        if (gid.toLowerCase().contains("gw")) {
            gwflag = "1";
        } else {
            gwflag = "0";
        }
        deviceInfo.setGwflag(gwflag);
        deviceInfo.setOwnerflag("0");
        deviceInfo.setChanums("1");
        deviceInfo.setPushflag("0");
        deviceInfo.setOpenflag("0");
        deviceInfo.setGidtype("1");

        GlnkClient.getInstance().addGID(gid);
        DialogUtil.dismissDialog();
        try {
            // After the save, the shared device list is rebuilt, and a running main screen is told
            // the new GID through a broadcast.
            db.save(deviceInfo);
            Constants.getListInInfo2(this);
            if (Constants.MainisStart) {
                Intent intent = new Intent("com.pritevo.anycam.addvice");
                intent.putExtra("gid", gid);
                sendBroadcast(intent);
            }

        } catch (DbException e) {
            // If the first save throws, the save is tried once more, the list refreshed and the
            // GID registered again, without the broadcast.
            try {
                db.save(deviceInfo);
                Constants.getListInInfo2(this);
                GlnkClient.getInstance().addGID(gid);
            } catch (DbException e1) {
                e1.printStackTrace();
            }
        } finally {
            db.close();
        }
        // Same decision as for a stored device, now with the newly saved record.
        if (devFunInfo != null && devFunInfo.getDevno().equals(deviceInfo.getDevno())) {
            ULog.d(TAG, " addGidorPlay 2 = ");
            play();
        } else {
            devFunInfo = null;
            startConnect(deviceInfo);
        }
    }

    /**
     * Setting isStop first makes callbacks already in flight return early before the channel is
     * released.
     */
    private void stopConnect() {
        isStop = true;
        if (mChannel != null) {
            mChannel.stop();
            mChannel.release();
            mChannel = null;
        }
    }

    /**
     * Opens a fresh channel to the device, replacing any open one. isStop is cleared so its
     * callbacks are handled. A CONNECT_DEVICE message is queued 30 seconds ahead as a timeout;
     * onIOCtrl or onDisconnected replace it with an immediate one.
     */
    private void startConnect(DeviceInfo deviceInfo) {
        if (mChannel != null) {
            stopConnect();
        }
        isStop = false; // 关闭开关
        mChannel = new GlnkChannel(new MyGlnkDataSource());
        connectGid = deviceInfo.getDevno();
        mChannel.setMetaData(deviceInfo.getDevno(), "", "", 0, 3, 0);
        mChannel.setAuthMode(0);
        mChannel.start();
        handler.sendEmptyMessageDelayed(CONNECT_DEVICE, 30000);
    }

    /**
     * Makes the chosen device the only entry in Constants.listServer and loads its saved AP
     * password, using a fixed default when none is stored. It then picks a player screen from the
     * capability flags. Nothing is started when Constants.listFuntions is null, which initView
     * loads from the database.
     */
    private void play() {
        Constants.listServer = new ArrayList<DeviceInfo>();
        Constants.listServer.add(deviceInfo);
        // The XML is read again before each lookup, so a password saved on another screen is
        // picked up.
        APDeviceDataManager.getInstance().readFromXml();
        String pwd = APDeviceDataManager.getInstance().devices.get(deviceInfo.getDevno());
        if (pwd == null || pwd.length() == 0) {
            pwd = "123456";
        }
        deviceInfo.setDevpwd(pwd);
        ULog.d(TAG, " play Constants.listFuntions != null = " + (Constants.listFuntions != null));
        if (Constants.listFuntions != null) {
            boolean isPanorama = false;
            boolean isFish = false;
            boolean isBulb = false;
            boolean isnovideo = false;
            boolean isdualshow = false;
            // With no devFunInfo, as after a timeout or disconnect, all flags stay false; the
            // plain player opens unless the devno rule below applies.
            if (devFunInfo != null) {

                int panorama = devFunInfo.getPanorama();
                int fishEye = devFunInfo.getFishEye();
                int bulb = devFunInfo.getBulb();
                int novideo = devFunInfo.getNoVideo();
                int dualchanptz = devFunInfo.getDualChanPTZ();
                // A flag counts as set only when its value is 1; 0 or any other number reads as
                // false.
                isBulb = bulb == 1 ? true : false;
                isPanorama = panorama == 1 ? true : false;
                isFish = fishEye == 1 ? true : false;
                isnovideo = novideo == 1 ? true : false;
                isdualshow = dualchanptz == 1 ? true : false;
            }
            // Devno prefix rule: "v3ab12" is longer than 3 and starts with "v3", so it opens as
            // fisheye even without a capability reply.
            if (deviceInfo.getDevno().length() > 3) {
                if (deviceInfo.getDevno().substring(0, 2).equals("v3")) {
                    isFish = true;
                }
            }
            ULog.d(TAG, " play  = " + isPanorama + "\n" + " isFish = " + isFish + "\n" +
                    " isBulb = " + isBulb);
            // The first true flag wins, in this order: panorama, fisheye, no-video light, dual
            // channel, then the plain player.
            if (isPanorama) {
                Intent intent = new Intent(this, YuyanNewActivity.class);
                intent.putExtra("device", deviceInfo);
                intent.putExtra("gid", deviceInfo.getDevno());
                intent.putExtra("user", deviceInfo.getDevuser());
                intent.putExtra("pswd", deviceInfo.getDevpwd());
                intent.putExtra("gidtype", "1");
                // This extra is the only difference from the fisheye branch below; both open the
                // same activity.
                intent.putExtra("isV7", true);
                intent.putExtra("isBulb", isBulb);
                startActivity(intent);
            } else if (isFish) {
                Intent intent = new Intent(this, YuyanNewActivity.class);
                intent.putExtra("device", deviceInfo);
                intent.putExtra("gid", deviceInfo.getDevno());
                intent.putExtra("user", deviceInfo.getDevuser());
                intent.putExtra("pswd", deviceInfo.getDevpwd());
                intent.putExtra("gidtype", "1");
                intent.putExtra("isBulb", isBulb);
                startActivity(intent);
            } else if (isnovideo) { //单灯
                Intent intent = new Intent(this, GlnkAiLightActivity.class);
                intent.putExtra("device", deviceInfo);
                intent.putExtra("gid", deviceInfo.getDevno());
                intent.putExtra("pswd", deviceInfo.getDevpwd());
                startActivity(intent);
            } else if (isdualshow) {// 双路普通/云台
                Intent intent = new Intent(this, DualChannelActivity.class);
                intent.putExtra("gid", deviceInfo.getDevno());
                intent.putExtra("user", deviceInfo.getDevuser());
                intent.putExtra("pswd", deviceInfo.getDevpwd());
                intent.putExtra("gidtype", "1");
                intent.putExtra("isSingleView", true);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, GlnkPlayActivity.class);
                intent.putExtra("gid", deviceInfo.getDevno());
                intent.putExtra("user", deviceInfo.getDevuser());
                intent.putExtra("pswd", deviceInfo.getDevpwd());
                intent.putExtra("gidtype", "1");
                intent.putExtra("isSingleView", true);
                startActivity(intent);
            }
        }
    }

    /**
     * Shows the filtered camera APs in a list. A tap sends the same WIFI_CONNECT message as the
     * one-device case. The tap reads the wifiList field, not the parameter; both hold the same
     * list, because SCAN_RESULT stops reassigning the field once isAlreadyConnected is set.
     */
    public void showSSIdDialog(final List<ScanResult> scanResultslist) {
        final Dialog ssidDialog = new Dialog(LocalApModelActivity.this,
                R.style.custom2dialog);
        final View v = View.inflate(LocalApModelActivity.this,
                R.layout.dialog_listview_ap, null);
        ssidDialog.setContentView(v);

        ListView mPopWin_Listview = v.findViewById(R.id.dialog_ap_listview);
        mPopWin_Listview.setAdapter(new AdapterAddAp(LocalApModelActivity.this, scanResultslist));
        mPopWin_Listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String ssid = wifiList.get(position).SSID;
                gid = sub_String(ssid);
                Message message = handler.obtainMessage();
                message.what = WIFI_CONNECT;
                message.obj = wifiList.get(position);
                handler.sendMessage(message);
                isAlreadyConnected = true;
                if (ssidDialog != null) {
                    ssidDialog.dismiss();
                }
            }
        });
        // Only an item tap closes the dialog from inside; a touch outside it does not.
        ssidDialog.setCanceledOnTouchOutside(false);
        ssidDialog.show();
        ssidDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_ap_model;
    }

    /**
     * Listens for Wi-Fi state, scan, network, connectivity and signal changes and forwards them to
     * mWifiStateListener.
     */
    private void registerBroadCast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        // From Android 8 the receiver is registered as not exported, so other apps cannot send
        // these actions to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(wifiStateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wifiStateReceiver, filter);
        }
    }

    /**
     * The receiver, the channel and all queued messages are released here; registerBroadCast in
     * initData is the matching call.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wifiStateReceiver);
        stopConnect();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stops the search animation when the user comes back, as from the Wi-Fi settings screen.
        if (rippleView != null) {
            rippleView.stopWaveAnimation();
        }
    }

    @Override
    protected void initView() {
        // Loads all stored capability records into Constants.listFuntions; play reads this list
        // and does nothing while it is null.
        DbUtils db = DbUtils.create(getApplicationContext(), GlnkApplication.upgradeListener);
        try {
            Constants.listFuntions = db.findAll(DevFunInfo.class);
            if (Constants.pushList == null) {
                Constants.pushList = new ArrayList<>();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        titleBar = findViewById(R.id.titlebar);
        titleBar.setTitle(R.string.local_look);
        imgBg = findViewById(R.id.img_bg);
        rippleView = findViewById(R.id.ripple_view);
        imgBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wi-Fi must be on before the location permission is asked, since neither the scan
                // nor the SSID check works without it.
                if (!wifiController.isWifiEnabled()) {
                    showToast(R.string.wifi_no_open);
                    return;
                }
                PermissionUtils.requestPermission(LocalApModelActivity.this, getString(R.string.str_do_not_ask),
                        getString(R.string.need_permission_location), new Runnable() {
                            @Override
                            public void run() {
                                ULog.i(TAG, "touch");
                                // The background stays locked until a SCAN_RESULT unlocks it,
                                // which prevents overlapping scans.
                                imgBg.setClickable(false);
                                isAlreadyConnected = false;
                                // If the phone is already on a camera AP, isCurrent has already
                                // posted BROADCAST_RESULT, so nothing else is done here.
                                boolean isCurrent = isCurrent();
                                rippleView.stopWaveAnimation();
                                rippleView.startWaveAnimation();
                                if (!isCurrent) {
                                    // Below Android 10 the app can scan and join by itself; from
                                    // Android 10 the user joins the camera AP in system settings
                                    // and taps again on return.
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                        scanWifi();
                                    } else {
                                        // Android 10 及以上：提示用户去系统 WLAN 设置界面连接
                                        AlertDialog.Builder builder = new AlertDialog.Builder(LocalApModelActivity.this);
                                        builder.setMessage(getString(R.string.string_ap_select_tips));
                                        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                                            }
                                        });
                                        AlertDialog dialog = builder.create();
                                        dialog.setCancelable(false);
                                        dialog.setCanceledOnTouchOutside(false);
                                        dialog.show();
                                    }
                                }
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(R.string.string_refuse_location_permission);
                            }
                        },
                        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
            }
        });
    }

    @Override
    protected void initData() {
        // Marks the session as not logged in. wifichange starts true, so CONNECTED events before
        // the user's first join are not checked.
        Constants.HasLogin = false;
        wifichange = true;
        wifiStateReceiver = new WifiStateReceiver(mWifiStateListener);
        wifiController = WifiController.getInstant(getApplicationContext());
        registerBroadCast();
    }

    /**
     * Clearing isAlreadyConnected lets the coming SCAN_RESULT be handled; the background unlocks
     * when it arrives.
     */
    private void scanWifi() {
        isAlreadyConnected = false;
        imgBg.setClickable(false);
        wifiController.scanAround();
    }

    /**
     * Keeps only camera APs in scan order; a null list gives an empty one, which leads to the
     * no-device dialog.
     */
    private List<ScanResult> screenWifi(List<ScanResult> mwifiList) {
        List<ScanResult> resultList = new ArrayList<>();
        if (mwifiList == null) {
            return resultList;
        }
        for (ScanResult scanResult : mwifiList) {
            if (ssidContainsDevice(scanResult.SSID)) {
                resultList.add(scanResult);
            }
        }
        return resultList;
    }

    /**
     * 检查手机定位（GPS 或网络）是否打开
     */
    private boolean isGps() {
        LocationManager locationManager = (LocationManager) this
                .getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

    }

    /**
     * Checks whether the current SSID belongs to a camera. On a match it sets gid and
     * isAlreadyConnected and posts BROADCAST_RESULT, so calling it also starts the device step.
     * Without fine location it returns false and does nothing.
     */
    private boolean isCurrent() {
        if (XXPermissions.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            String ssid = wifiController.getCurrentSsid();
            boolean containsDevice = ssidContainsDevice(ssid);
            if (containsDevice) {
                isAlreadyConnected = true;
                gid = sub_String(ssid);
                handler.sendEmptyMessage(BROADCAST_RESULT);
            }
            return containsDevice;
        } else {
            return false;
        }
    }

    /**
     * Needs a non-null SSID. The "cctvp2p-" check is case-sensitive, while the other four ignore
     * case; "LID" matches anywhere in the name.
     */
    private boolean ssidContainsDevice(String ssid) {
        return ssid.contains("cctvp2p-") || ssid.toUpperCase().contains("LID") ||
                ssid.toLowerCase().contains("ednet-") || ssid.toUpperCase().contains("IPCAM-")
                || ssid.toUpperCase().contains("WIFICAM-");
    }

    /**
     * Strips the camera prefix to get the GID, checking prefixes in the same order as
     * ssidContainsDevice; the first match wins. Each substring cuts a fixed number of characters
     * from the start, so it assumes the prefix begins the SSID.
     */
    private String sub_String(String info) {
        if (info.contains("cctvp2p-")) {
            // Example: "cctvp2p-AB12CD" loses its first 8 characters and gives "AB12CD".
            info = info.substring(8);
        } else if (info.toUpperCase().contains("LID")) {
            info = info.substring(3);
        } else if (info.toLowerCase().contains("ednet-")) {
            info = info.substring(6);
        } else if (info.toUpperCase().contains("IPCAM-")) {
            info = info.substring(6);
        } else if (info.toUpperCase().contains("WIFICAM-")) {
            // Example: "WIFICAM-1A2B-x" is lowercased to "wificam-1a2b-x", loses "wificam-" to
            // give "1a2b-x", and non-hex characters are then removed, giving "1a2b".
            info = info.toLowerCase().replaceAll("wificam-","");
            info = info.replaceAll("[^A-Fa-f0-9]+","");
        }
        return info;
    }


    /**
     * Channel callbacks for the capability query. A reply or a disconnect posts CONNECT_DEVICE at
     * once, replacing the 30-second timeout. Every path therefore reaches play once, and isStop
     * blocks later callbacks.
     */
    class MyGlnkDataSource extends DataSourceListener2 {

        @Override
        public void onDisconnected(int result) {
            if (isStop) {
                return;
            }
            // Removing the queued timeout first leaves only one CONNECT_DEVICE pending.
            handler.removeMessages(CONNECT_DEVICE);
            handler.sendEmptyMessage(CONNECT_DEVICE);
        }

        @Override
        public void onConnected(final int ver, final String serverurl, final int identity) {
            if (mChannel != null) {
                // Once connected, the device-info request is sent with a single NUL byte as its
                // body.
                mChannel.sendData(TLV_T_GETDEVICEINFO_REQ, "\0".getBytes());
            }
        }

        /**
         * 解析设备返回的功能信息并保存到数据库
         */
        @Override
        public void onIOCtrl(int type, byte[] data) {
            if (isStop) {
                return;
            }
            if (type == TLV_T_GETDEVICEINFO_RSP) {
                // The body is read as JSON in DevFunInfo's shape. A parse failure is caught below,
                // and playback still goes on without capabilities.
                String resp = new String(data);
                if (gson == null) {
                    gson = new Gson();
                }
                DbUtils db = DbUtils.create(getApplicationContext(), GlnkApplication.upgradeListener);
                try {
                    devFunInfo = gson.fromJson(resp, DevFunInfo.class);
                    // The record is stored under the GID the channel was opened for. An existing
                    // row with that devno is replaced, so there is one row per device.
                    if (connectGid != null) {
                        devFunInfo.setDevno(connectGid);
                        Constants.addFuntions(devFunInfo);
                        DevFunInfo storedInfo = db.findFirst(Selector.from(DevFunInfo.class).where("devno", "=", devFunInfo.getDevno()));
                        if (storedInfo != null) {
                            db.replace(devFunInfo);
                        } else {
                            db.save(devFunInfo);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    db.close();
                }
                // Playback starts as soon as the reply is handled, even if it could not be parsed
                // or saved.
                handler.removeMessages(CONNECT_DEVICE);
                handler.sendEmptyMessage(CONNECT_DEVICE);
            }
        }

        @Override
        public void onAuthorized(int errorno) {
            // Authorization is only logged; the flow goes on from onConnected and onIOCtrl.
            ULog.i(TAG, "onAuthorized");
        }

        @Override
        public void onPermision(int errorno) {
        }

        public void onRecvDevRecVersion(int m_nDaySize, int bHdChanOnly) {

        }
    }
}

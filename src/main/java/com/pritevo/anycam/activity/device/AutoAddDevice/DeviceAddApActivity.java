/*
 * Guides the phone through putting a camera on a home Wi-Fi network by way of the camera's own
 * hotspot. After the Wi-Fi and location checks, the phone joins a hotspot whose SSID matches one
 * of the device patterns, lists nearby home networks, and sends the chosen SSID and password to
 * the camera over a GlnkChannel. A success reply makes the phone rejoin that home network and
 * search for the camera there, then hands the camera's gid to AutoAddDevice. Receiver and channel
 * callbacks post message codes to one Handler. Shared flags such as getResult, isAlreadyConnected
 * and isToFindGid decide which of those messages still act.
 */
package com.pritevo.anycam.activity.device.AutoAddDevice;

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
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogAllCueUtils;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.device.WiFiFindDevice.WiFiFindDevice;
import com.pritevo.anycam.activity.device.WiFiFindDevice.WiFiFindDeviceDelegate;
import com.pritevo.anycam.protocol.TLV_V_WifiConfigRequest;
import com.pritevo.anycam.protocol.TLV_V_WifiConfigResponse;
import com.pritevo.anycam.utils.PermissionUtils;
import com.pritevo.anycam.utils.ProgressDialogUtil;
import com.pritevo.anycam.utils.ULog;
import com.pritevo.anycam.utils.threadpool.MyThreadPool;
import com.pritevo.anycam.utils.wifiConnect.WifiController;
import com.pritevo.anycam.utils.wifiConnect.WifiStateListener;
import com.pritevo.anycam.utils.wifiConnect.WifiStateReceiver;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;

import glnk.client.DataSourceListener2;
import glnk.client.GlnkChannel;
import glnk.client.GlnkClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that owns the whole flow and also handles taps in the hotspot picker list.
 */
public class DeviceAddApActivity extends AppActivity implements AdapterView.OnItemClickListener {
    private static final String TAG = "DeviceAddApActivity";
    /**
     * These two codes sit above the range of the other message codes. Once
     * SEARCH_WIFI_AUTO_CONNECT_FAIL is sent, it re-posts itself every five seconds.
     */
    private static final int SEARCH_WIFI_AUTO_CONNECT_FAIL = 1002;
    private static final int WIFI_SSID_NOT_CORRECT = 1003;

    /**
     * Set once the outcome of the current attempt has been shown (timeout, failure or success).
     * While it is true, CONNECTDELAYE, SUCCESS_RESULT, code FAIL_RESULT + 10 and channel
     * disconnects do nothing. It is reset in givePermissionTo1000 and just before connectTo.
     */
    private boolean getResult;

    /**
     * SSID the phone was on before it joined the hotspot, as read by getCurrentSsid. It is emptied
     * when the phone was already on the hotspot, so in that case no home network counts as the
     * current one.
     */
    private String netSSID;

    private GlnkChannel channel;

    private EditText password_ET;

    private String password;

    /**
     * Device id taken from the hotspot SSID by sub_String. It serves as the channel id, as the
     * name in the configuration request, and as the fallback id when the device search after setup
     * times out.
     */
    private String gid;

    /**
     * Home SSID chosen in the spinner; this is sent to the camera as the network to join.
     */
    private String checkSSID;

    private WifiController wifiController;
    private WifiStateReceiver wifiStateReceiver;


    /**
     * Tells managerScanResult which scan it is waiting for: 0 after finding the phone already on a
     * hotspot, 1 when searching for nearby hotspots, and -1 when no scan is pending and results
     * are ignored.
     */
    private int wifiScanType = 0;
    private List<ScanResult> wifiList;
    /**
     * Full unfiltered scan list, kept for building the home network choices, while wifiList may
     * hold only device hotspots.
     */
    private List<ScanResult> wifiSSIdList;


    private int wifiScanCount = 0;



    /**
     * Scan result for the chosen home network when it is the network the phone was on before; on
     * success the phone rejoins it with connect and no typed password.
     */
    private ScanResult wifiScanResult;

    /**
     * SSID of the device hotspot in use. It is checked against the current SSID before sending and
     * is the input to sub_String.
     */
    private String apSSID;


    /**
     * Message codes for the handler. Each value is distinct, and FAIL_RESULT + 10 (20) serves as
     * one more code, used for channel disconnects.
     */
    final int CONNECTDELAYE = 0;
    final int LANDSEARCHDELAYE = 1;
    final int SENDORDERDELAYE = 2;

    final int SEARCH_NOT_DEVICE = 5;
    final int SHOWSSID = 6;
    final int SUCCESS_RESULT = 7;
    final int LANDSEARCH_RESULT = 8;
    final int BROADCAST_RESULT = 9;
    final int FAIL_RESULT = 10;
    final int ANDROIDO_CONNECTED = 11;
    /**
     * Milliseconds (40 seconds): the timeout for joining the hotspot and for the device search
     * after setup.
     */
    final int TIME = 40000;
    final int WIFI_CONNECT = 3;
    /**
     * True while a join to a device hotspot is expected. The next CONNECTED or type 0 scan event
     * for it posts BROADCAST_RESULT, which clears the flag so the home network list is built only
     * once.
     */
    private boolean isAlreadyConnected = false;
    private boolean isToFindGid = false;
    /**
     * SSID of the home network the phone is rejoining after success. It is compared with the
     * connected SSID to decide when to start the device search.
     */
    private String toFindGidWifi;
    final int DIALOG_DISMISS = 12;
    final int FIND_NEW_DEVICE = 13;
    final int FIND_NEW_DEVICE_TIMEOUT = 14;
    final int START_FIND_NEW_DEVICE= 15;
    final int SHOW_CURRENT_SSID = 16;

    /**
     * Guards onIOCtrl so that only the first configuration reply of an attempt is acted on; it is
     * cleared when a new scan starts.
     */
    private boolean RESULTSUCCESSFLAG = false;




    /**
     * Scan result for a chosen home network the phone was not on before; on success the phone
     * rejoins it with the typed password.
     */
    private ScanResult sendWiFiScanResult;
    private Dialog ssidDialog;
    private Dialog Mydialog;

    /**
     * Adds the found device once the search ends, using a gid from the search or from the hotspot
     * SSID.
     */
    private AutoAddDevice autoAddDevice = new AutoAddDevice();

    String[] loc_perms = new String[]{Permission.ACCESS_FINE_LOCATION};

    private void showToast(String s) {
        ToastUtils.show(s);
    }


    /**
     * Runs every UI step on the main thread; receiver, channel and thread pool callbacks post
     * codes here. Messages that arrive after the activity is destroyed are dropped.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case CONNECTDELAYE:
                    // The hotspot join timed out. The timeout is reported once, and the attempt is
                    // marked finished so late results are ignored.
                    if (!getResult) {
                        getResult = true;
                        showToast(getString(R.string.overtime_conn_device));
                        DialogUtil.dismissDialog();
                    }

                    break;
                case SEARCH_WIFI_AUTO_CONNECT_FAIL:
                    // Re-posts itself every five seconds, so the toast repeats until
                    // SUCCESS_RESULT removes it.
                    handler.sendEmptyMessageDelayed(SEARCH_WIFI_AUTO_CONNECT_FAIL, 5000);
                    ToastUtils.show(R.string.connect_wifi_fail);
                    break;
                case WIFI_SSID_NOT_CORRECT:
                    new AlertDialog.Builder(DeviceAddApActivity.this)
                            .setTitle(getString(R.string.cue_dialog))
                            .setMessage(getString(R.string.connect_wifi_fail))
                            .setPositiveButton(getString(R.string.sure), null).show();
                    break;
                case DIALOG_DISMISS:
                    DialogUtil.dismissDialog();
                    ProgressDialogUtil.dismissDialog();
                    break;
                case LANDSEARCHDELAYE:
                    showToast(getString(R.string.overtime_conn_lan));
                    DialogUtil.dismissDialog();
                    break;
                case SHOW_CURRENT_SSID:
                    String ssid = (String) msg.obj;
                    ToastUtils.show(ssid);
                    break;
                // The 80-second send timeout armed by the confirm button. It is cancelled by a
                // failure reply, by a disconnect, or by joining the home network.
                case SENDORDERDELAYE:
                    DialogUtil.dismissDialog();
                    showToast(getString(R.string.overtime_sendorder));
                    break;
                case FAIL_RESULT:
                    // Configuration failed. The send timeout is cancelled and the attempt is
                    // marked finished before the failure dialog is shown.
                    handler.removeMessages(SENDORDERDELAYE);
                    getResult = true;
                    DialogUtil.dismissDialog();
                    String text = getString(R.string.send_order_fail);
                    DialogAllCueUtils.onSureListener onSureListener = new DialogAllCueUtils.onSureListener() {
                        @Override
                        public void showDialogSure(Dialog dialog) {
                            dialog.dismiss();
                        }
                    };
                    new DialogAllCueUtils(DeviceAddApActivity.this, text, onSureListener).showDialog();
                    break;
                case SEARCH_NOT_DEVICE:
                    String text2 = getString(R.string.can_not_search_device);
                    DialogAllCueUtils.onSureListener onSureListener2 = new DialogAllCueUtils.onSureListener() {
                        @Override
                        public void showDialogSure(Dialog dialog) {
                            dialog.dismiss();
                        }
                    };
                    new DialogAllCueUtils(DeviceAddApActivity.this, text2, onSureListener2).showDialog();
                    break;
                case SHOWSSID:
                    showSSIdDialog(wifiList);
                    break;
                case WIFI_CONNECT:
                    ScanResult scanResult = (ScanResult) msg.obj;
                    ProgressDialogUtil.getInstance().setProgress(getString(R.string.connect_device), 30, 50, 20).show();
                    // Set before connecting so that the CONNECTED event for this hotspot posts
                    // BROADCAST_RESULT. The 40-second CONNECTDELAYE armed below is removed there.
                    isAlreadyConnected = true;
                    wifiController.connect(scanResult, new WifiController.INeedPassword() {
                        @Override
                        public void isNeed(boolean need) {

                        }
                    });//连接选中的WiFi
                    handler.sendEmptyMessageDelayed(CONNECTDELAYE, TIME);
                    break;
                case SUCCESS_RESULT:
                    // Only the first result of an attempt counts. The repeating connect-fail toast
                    // is stopped here.
                    if (getResult) return;
                    getResult = true;
                    ULog.v(TAG, "successful");
                    handler.removeMessages(SEARCH_WIFI_AUTO_CONNECT_FAIL);
                    //让用户连接自己设置的WiFi
                    if(wifiScanResult!=null){
                        toFindGidWifi = wifiScanResult.SSID;
                        wifiController.connect(wifiScanResult, new WifiController.INeedPassword() {
                            @Override
                            public void isNeed(boolean need) {

                            }
                        });
                    }else if(sendWiFiScanResult!=null){
                        toFindGidWifi = sendWiFiScanResult.SSID;
                        wifiController.connectByPassword(sendWiFiScanResult, password);
                    }else {
                        break;
                    }
                    ULog.i(TAG,"准备连接WIFI:"+toFindGidWifi);
                    // Arms the CONNECTED handler to start the device search once toFindGidWifi has
                    // been joined.
                    isToFindGid = true;
                    break;
                case FIND_NEW_DEVICE:
                    handler.sendEmptyMessage(DIALOG_DISMISS);
                    // This local gid is declared in switch scope, so later cases must write
                    // DeviceAddApActivity.this.gid to reach the field.
                    String gid = (String) msg.obj;
                    autoAddDevice.addNewDevice(gid, "", DeviceAddApActivity.this);
                    break;
                case FIND_NEW_DEVICE_TIMEOUT:
                    handler.sendEmptyMessage(DIALOG_DISMISS);
                    // The search timed out, so the device is added with the gid derived from the
                    // hotspot SSID.
                    autoAddDevice.addNewDevice(DeviceAddApActivity.this.gid, "", DeviceAddApActivity.this);
                    break;
                case LANDSEARCH_RESULT:
                    List<String> list = (List<String>) msg.obj;
                    showCustomDialog(list);
                    break;
                case BROADCAST_RESULT:
                    // Both a type 0 scan and the CONNECTED event can post this. Clearing the flag
                    // lets only the first one build the home network list, and the hotspot join
                    // timeout is cancelled at the same time.
                    if (isAlreadyConnected) {
                        isAlreadyConnected = false;
                        handler.removeMessages(CONNECTDELAYE);
                        ProgressDialogUtil.getInstance().setProgress(getString(R.string.land_search), 50, 60, 5).show();
                        setLandSercher();
                    }

                    break;
                case ANDROIDO_CONNECTED:
                    DialogUtil.dismissDialog();
                    showDiglogforAndroidOWifiSetting();
                    break;
                case START_FIND_NEW_DEVICE:
                    // Resets the shared WiFiFindDevice singleton and gives it a new delegate whose
                    // callbacks post back to this handler. The search is keyed by the id that
                    // sub_String derives from apSSID.
                    WiFiFindDevice.getInstance().onClear();
                    WiFiFindDevice.getInstance().setTimeout(TIME);
                    WiFiFindDevice.getInstance().delegate = new WiFiFindDeviceDelegate() {
                        @Override
                        public void fristSearchFinsih() {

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
                    WiFiFindDevice.getInstance().startSearchNewDevice(DeviceAddApActivity.this,sub_String(apSSID));
                    break;
                // Code 20, posted by onDisconnected together with the channel's status. The dialog
                // is shown only while no result has been reported, and confirming it closes the
                // activity.
                case FAIL_RESULT + 10:

                    if (!getResult) {
                        DialogUtil.dismissDialog();
                        int status = (int) msg.obj;

                        String text4 = getString(R.string.status_zero) + "(" + status + ")";
                        DialogAllCueUtils.onSureListener listener4 = new DialogAllCueUtils.onSureListener() {
                            @Override
                            public void showDialogSure(Dialog dialog) {
                                DeviceAddApActivity.this.finish();
                                dialog.dismiss();
                            }
                        };
                        DialogAllCueUtils conformTips = new DialogAllCueUtils(DeviceAddApActivity.this, text4, listener4);
                        conformTips.setContentTextCenter();
                        conformTips.setCancelable(false);
                        conformTips.setCanceledOnTouchOutside(false);
                        conformTips.showDialog();
                    }
                    break;

            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_add_ap;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops any device search when the screen is left, for example when the system Wi-Fi
        // settings are opened.
        WiFiFindDevice.getInstance().onClear();
    }

    /**
     * Handles a scan result broadcast, but only while a scan is pending; a null list leaves the
     * scan pending for the next broadcast. Type 0 keeps the list and moves on to the home network
     * list. Type 1 keeps only device hotspots, then reports none, joins a single one directly, or
     * lets the user pick when there are several. For example, two matching SSIDs show the picker.
     */
    private void managerScanResult() {
        List<ScanResult> scanList = wifiController.getWifiScanResult();
        if (scanList != null && wifiScanType != -1) {
            wifiList = scanList;
            //如果是连接扫描
            if (wifiScanType == 0) {
                wifiSSIdList = wifiList;
                netSSID = "";
                handler.sendEmptyMessage(BROADCAST_RESULT);
            } else if (wifiScanType == 1) {//扫描所有的SSID
                wifiSSIdList = wifiList;
                wifiList = screenWifi(wifiList);//过滤之后的wifiList
                handler.sendEmptyMessage(DIALOG_DISMISS);
                if (wifiList.size() == 0) {
                    handler.sendEmptyMessage(SEARCH_NOT_DEVICE);
                } else if (wifiList.size() == 1) {
                    // With one hotspot, the current SSID is saved as the home network before the
                    // join is posted. Without fine location nothing is posted, and only the
                    // progress dialog closes.
                    if (XXPermissions.isGranted(this, Permission.ACCESS_FINE_LOCATION)) {
                        netSSID = wifiController.getCurrentSsid();
                        apSSID = wifiList.get(0).SSID;
                        gid = sub_String(apSSID);
                        Message message = handler.obtainMessage();
                        message.what = WIFI_CONNECT;
                        message.obj = wifiList.get(0);
                        handler.sendMessage(message);
                    }
                } else {
                    handler.sendEmptyMessage(SHOWSSID);
                }
            }
            // Marks the scan as handled so that later broadcasts are ignored.
            wifiScanType = -1;
        }

    }



    @Override
    protected void initView() {
        TitleBarView titlebar = findViewById(R.id.titlebar);
        titlebar.setTitle(getString(R.string.ap_settings));

    }

    @Override
    protected void initData() {
        initWiFi();
    }

    /**
     * Registers the receiver, which onDestroy unregisters. The next button resets the search state
     * and requires Wi-Fi to be on before asking for location permission.
     */
    public void initWiFi() {
        wifiStateReceiver = new WifiStateReceiver(mWifiStateListener);
        wifiController = WifiController.getInstant(getApplicationContext());
        registerBroadCast();
        findViewById(R.id.bt_next).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isToFindGid = false;
                wifiScanResult = null;
                if (!wifiController.isWifiEnabled()) {
                    String notWifi = getString(R.string.wifi_no_open);
                    new DialogAllCueUtils(DeviceAddApActivity.this, notWifi, new DialogAllCueUtils.onSureListener() {
                        @Override
                        public void showDialogSure(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).showDialog();
                } else {
                    getLoca();
                }
            }
        });

    }

    private void getLoca() {

        // Passes two callbacks to PermissionUtils along with coarse and fine location: one
        // continues with givePermissionTo1000, the other shows the str_do_not_ask toast.
        PermissionUtils.requestPermission(this,
                getString(R.string.str_do_not_ask),
                getString(R.string.need_permission_location),
                new Runnable() {
                    @Override
                    public void run() {
                        givePermissionTo1000();
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(R.string.str_do_not_ask);
                    }
                },
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void givePermissionTo1000() {
        // Starts a fresh attempt. If the phone is already on a device hotspot, isCurrent has
        // started the flow. Otherwise, below Android Q the app scans for hotspots. On Q and later
        // the user is sent to the system Wi-Fi settings to join one, and a later tap on next finds
        // it through isCurrent.
        isAlreadyConnected = false;
        getResult = false;
        boolean isCurrent = isCurrent();
        if (!isCurrent) {//如果是当前连接的设备,则不需要再搜索
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                scanWifi();
            } else {//提示用户到系统设置中选择设备热点
                AlertDialog.Builder builder = new AlertDialog.Builder(DeviceAddApActivity.this);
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

    /**
     * 判断当前连接的WiFi是否是设备热点
     */
    private boolean isCurrent() {
        // Reading the SSID needs fine location; without it this returns false. On a pattern match,
        // a type 0 scan starts and apSSID and gid are taken from the current SSID.
        if (XXPermissions.isGranted(this, Permission.ACCESS_FINE_LOCATION)) {
            String currentSsid = wifiController.getCurrentSsid();
            boolean containsDevice = ssidContainsDevice(currentSsid);
            if (containsDevice) {
                RESULTSUCCESSFLAG = false;
                isAlreadyConnected = true;
                ProgressDialogUtil.getInstance().makeProgress(DeviceAddApActivity.this, getString(R.string.scan_wifi), 30, 4).show();
                wifiScanType = 0;
                wifiController.scanAround();
                apSSID = currentSsid;
                gid = sub_String(apSSID);
            }
            return containsDevice;
        }
        return false;
    }

    private boolean isGps() {
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }


    /**
     * 请求查看周围无线的SSID
     */
    private void scanWifi() {
        // Starts a type 1 scan and resets the per-attempt reply guard. On Q and later, no scan is
        // requested here.
        RESULTSUCCESSFLAG = false;
        ProgressDialogUtil.getInstance().makeProgress(DeviceAddApActivity.this, getString(R.string.searching_device), 30, 6).show();
        wifiScanType = 1;
        isAlreadyConnected = true;
        wifiScanCount = 0;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            wifiController.scanAround();
        }
    }

    private void showDiglogforAndroidOWifiSetting() {
        new DialogAllCueUtils(this, getString(R.string.dialog_system_tip), getString(R.string.show_for_androido_wifi),
                new DialogAllCueUtils.onSureListener() {
                    @Override
                    public void showDialogSure(Dialog dialog) {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                }).showDialog();
    }

    /**
     * Extracts the device id from a hotspot SSID by dropping its prefix. Patterns are checked in
     * this order and the first match wins; the fixed offsets expect the prefix at the start. For
     * example, cctvp2p-AB12 gives AB12. WIFICAM-A1B2-C3D4 gives A1B2-C3D4, which is 9 characters
     * long, so non-hex characters are removed, leaving A1B2C3D4. An SSID that matches no pattern
     * is returned unchanged.
     */
    private String sub_String(String value) {
        if (value.contains("cctvp2p-")) {
            value = value.substring(8);
        } else if (value.toUpperCase().contains("LID")) {
            value = value.substring(3);
        } else if (value.toLowerCase().contains("ednet-")) {
            value = value.substring(6);
        } else if (value.toUpperCase().contains("IPCAM-")) {
            value = value.substring(6);
        } else if (value.toUpperCase().contains("WIFICAM-")) {
            value = value.substring(value.indexOf("WIFICAM-") + 8);
            if (value.length() != 8 && value.length() != 12) {
                value = value.replaceAll("[^A-Fa-f0-9]+", "");
            }
        }

        return value;
    }


    /**
     * Keeps only the scan results whose SSID matches a device pattern, in scan order; an empty
     * input gives an empty list.
     */
    private List<ScanResult> screenWifi(List<ScanResult> resultList) {
        List<ScanResult> scanResultNeed = new ArrayList<>();
        for (ScanResult result : resultList) {
            if (ssidContainsDevice(result.SSID)) {
                scanResultNeed.add(result);
            }
        }
        return scanResultNeed;
    }

    /**
     * Uses the same five patterns as sub_String: cctvp2p- is matched case-sensitively and the
     * others ignore case. A null SSID throws NullPointerException.
     */
    private boolean ssidContainsDevice(String ssid) {
        if (ssid.contains("cctvp2p-") || ssid.toUpperCase().contains("LID") || ssid.toLowerCase().contains("ednet-")
                || ssid.toUpperCase().contains("IPCAM-") || ssid.toUpperCase().contains("WIFICAM-")) {
            return true;
        }
        return false;
    }


    /**
     * 注册广播
     */
    private void registerBroadCast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 the receiver is registered as not exported, so apps other than this
            // one cannot send broadcasts to it.
            registerReceiver(wifiStateReceiver, filter,Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wifiStateReceiver, filter);
        }
    }

    /**
     * CONNECTED drives both the hotspot step and the device search after setup; SCAN_RESULT hands
     * over to managerScanResult.
     */
    private WifiStateListener mWifiStateListener = new WifiStateListener() {
        @Override
        public void onCurrentState(State state) {
            switch (state) {
                case CONNECTED:
                    if (XXPermissions.isGranted(DeviceAddApActivity.this, Permission.ACCESS_FINE_LOCATION)) {
                        String currentSsid = wifiController.getCurrentSsid();
                        ULog.i(TAG,"连接上WIFI:"+currentSsid);
                        // Joining a device hotspot while one is expected updates apSSID and gid
                        // from the actual SSID, which may differ from the one that was picked.
                        if (isAlreadyConnected && ssidContainsDevice(currentSsid)) {
                            DeviceAddApActivity.this.apSSID = currentSsid;
                            gid = sub_String(apSSID);
                            handler.sendEmptyMessage(BROADCAST_RESULT);
                        }
                        // Set only after a successful configuration. A CONNECTED event for the
                        // chosen network then clears it, cancels the send timeout and starts
                        // searching for the device on the new network.
                        if(isToFindGid && TextUtils.equals(currentSsid, toFindGidWifi)){
                            isToFindGid = false;
                            handler.removeMessages(SENDORDERDELAYE);
                            Message message = handler.obtainMessage(START_FIND_NEW_DEVICE);
                            handler.sendMessage(message);
                        }
                    }

                    break;
                //扫描网络成功
                case SCAN_RESULT:
                    managerScanResult();
                    break;
            }
        }
    };


    /**
     * 连接设备通道
     */
    private void connectTo(String gid) {
        // Registers the gid with the client, closes any previous channel, then opens a new one
        // with a fresh listener. Its isConnected guard therefore starts false, and the
        // configuration is sent once for this channel.
        GlnkClient.getInstance().addGID(gid);

        ULog.v(TAG, gid);

        stop();
        channel = new GlnkChannel(new MyDataSourcListener());
        channel.setMetaData(gid, "", "", 0, 3, 0);
        channel.setAuthMode(0);
        channel.start();
        channel.keepliveReq();
    }

    /**
     * Stops and releases the channel and clears the field, so repeated calls only log.
     */
    private void stop() {
        if (channel != null) {
            channel.stop();
            channel.release();
            channel = null;
        } else {
            ULog.v(TAG, "channel is null");
        }

    }


    /**
     * Builds the home network choices from the unfiltered scan list, dropping device hotspots,
     * blank SSIDs and unknown-SSID entries, and putting the network the phone was on first.
     * List.remove drops only the first equal entry, so an SSID heard from several access points
     * can still appear further down. The list goes to the handler as LANDSEARCH_RESULT.
     */
    public void setLandSercher() {
        ULog.v(TAG, "onFinish");
        List<String> currentListRemoveDevice = new ArrayList<>();
        if (wifiSSIdList != null) {
            for (ScanResult result : wifiSSIdList) {
                if (!ssidContainsDevice(result.SSID)) {//过滤掉设备热点
                    if (!result.SSID.trim().equals("") && !result.SSID.contains("unknow ssid") && !result.SSID.contains("unknown ssid"))
                        currentListRemoveDevice.add(result.SSID);
                }
            }

            if (!TextUtils.isEmpty(netSSID)) {
                if (!ssidContainsDevice(netSSID)) {//去掉SSID首尾字符
                    // Strips surrounding quotes when the stored SSID has them; for example
                    // "\"Home\"" becomes Home. The current network is moved to the front of the
                    // list so it is selected first.
                    String substring = netSSID.length() > 1 && netSSID.startsWith("\"") && netSSID.endsWith("\"")
                            ? netSSID.substring(1, netSSID.length() - 1) : netSSID;
                    currentListRemoveDevice.remove(substring);
                    if (!ssidContainsDevice(substring) && !substring.trim().equals("")) {
                        currentListRemoveDevice.add(0, substring);
                    }
                } else {
                    // In this branch netSSID matches a device pattern, so the add below does not
                    // run and the hotspot SSID is only removed.
                    currentListRemoveDevice.remove(netSSID);//从列表中移除当前
                    if (!ssidContainsDevice(netSSID) && !netSSID.trim().equals("")) {
                        currentListRemoveDevice.add(0, netSSID);
                    }
                }
            }
        }
        DialogUtil.dismissDialog();
        Message message = new Message();
        message.what = LANDSEARCH_RESULT;
        message.obj = currentListRemoveDevice;
        handler.sendMessage(message);
    }

    /**
     * 生成无线配置请求数据
     *
     * @throws IOException
     * @throws NullPointerException
     */
    public byte[] getByte(String name, String ssId, String password) throws IOException, NullPointerException {
        // Copies name, SSID and password as platform-default-charset bytes, cut to 31, 127 and 31
        // bytes, each followed by a zero byte at index count. For example, a 40-byte name copies
        // 31 bytes and puts the zero at index 31. A null argument throws NullPointerException at
        // getBytes, which onConnected reports as a failure.
        TLV_V_WifiConfigRequest wifiConfigRequest = new TLV_V_WifiConfigRequest();
        byte[] nameBytes = name.getBytes();
        int count = nameBytes.length >= 31 ? 31 : nameBytes.length;
        for (int i = 0; i < count; i++) {
            wifiConfigRequest.name[i] = nameBytes[i];
        }
        wifiConfigRequest.name[count] = '\0';

        byte[] ssIdBytes = ssId.getBytes();
        count = ssIdBytes.length < 127 ? ssIdBytes.length : 127;
        for (int i = 0; i < count; i++) {
            wifiConfigRequest.ssid[i] = ssIdBytes[i];
        }
        wifiConfigRequest.ssid[count] = '\0';
        byte[] passwordBytes = password.getBytes();
        count = passwordBytes.length < 31 ? passwordBytes.length : 31;
        for (int i = 0; i < count; i++) {
            wifiConfigRequest.password[i] = passwordBytes[i];
        }
        wifiConfigRequest.password[count] = '\0';
        return wifiConfigRequest.serialize();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the hotspot picker list is handled. The current SSID is saved as the home network
        // before the hotspot is joined, and position indexes the filtered wifiList that the picker
        // shows. Without fine location nothing is joined, but the picker still closes.
        if (parent.getId() == R.id.dialog_ap_listview) {
            if (XXPermissions.isGranted(this, Permission.ACCESS_FINE_LOCATION)) {
                if (wifiController.isWifiEnabled()) {
                    netSSID = wifiController.getCurrentSsid();
                }
                ScanResult result = wifiList.get(position);
                apSSID = result.SSID;
                gid = sub_String(apSSID);
                Message message = handler.obtainMessage();
                message.what = WIFI_CONNECT;
                message.obj = result;
                handler.sendMessage(message);
            }
            if (ssidDialog != null)
                ssidDialog.dismiss();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Channel callbacks for one configuration attempt, reporting results to the handler.
     */
    class MyDataSourcListener extends DataSourceListener2 {
        private boolean isConnected = false;

        @Override
        public void onPermision(int permi) {
        }

        @Override
        public void onDisconnected(int rec) {
            // After a result is shown, a disconnect is ignored. Before that, it cancels the send
            // timeout and posts code 20 with the status.
            if (getResult) {

            } else {
                if (isDestroyed()) {
                    return;
                }
                handler.removeMessages(SENDORDERDELAYE);
                Message message = new Message();
                message.what = FAIL_RESULT + 10;
                message.obj = rec;
                handler.sendMessage(message);
            }
        }

        @Override
        public void onAuthorized(int userid) {
            super.onAuthorized(userid);
            ULog.v(TAG, "已经登陆");
        }

        @Override
        public void onConnected(int serverType, String ipaddr, int port) {
            super.onConnected(serverType, ipaddr, port);
            // Sends the request only on the first connect of this channel; the work runs on the
            // thread pool.
            if (!isConnected) {
                isConnected = true;
                MyThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed()) {
                            return;
                        }
                        try {
                            // gid, checkSSID and password are read from the activity fields that
                            // the home network dialog filled in.
                            byte[] buffer = getByte(gid, checkSSID, password);

                            channel.sendData(0x01b3, buffer);
                        } catch (IOException e) {
                            e.printStackTrace();
                            ULog.v("ApActivity", "erro");
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(FAIL_RESULT);
                        }
                    }
                });
            }
        }

        @Override
        public void onIOCtrl(int type, byte[] b) {
            super.onIOCtrl(type, b);
            ULog.v(TAG, "返回type=" + type + "    result=" + new String(b));
            // Only reply type 0x01B4 is handled, and only the first such reply. Result values 1
            // and 0x30 count as success and any other value as failure; both branches set the
            // guard.
            if (type == 0x01B4) {
                if (!RESULTSUCCESSFLAG) {
                    TLV_V_WifiConfigResponse wifiConfigResponse = new TLV_V_WifiConfigResponse();
                    wifiConfigResponse.deserialize(b);
                    boolean flag = wifiConfigResponse.result == 1 | wifiConfigResponse.result == 0x30;
                    if (flag) {
                        RESULTSUCCESSFLAG = true;
                        handler.sendEmptyMessage(SUCCESS_RESULT);
                    } else {
                        RESULTSUCCESSFLAG = true;
                        handler.sendEmptyMessage(FAIL_RESULT);
                    }
                }
            }
        }
    }


    public void showCustomDialog(final List<String> listTemp) {
        // Shows the home network dialog; touching outside it does not close it.
        Mydialog = new Dialog(this, R.style.custom2dialog);
        View view = View.inflate(this, R.layout.activity_dialog_for_ssid, null);
        Mydialog.setContentView(view);
        initCustomView(Mydialog, view, listTemp);
        Mydialog.setCanceledOnTouchOutside(false);
        Mydialog.show();
    }

    public void initCustomView(final Dialog dialog, View view, final List<String> listTemp) {
        Spinner spinner = (Spinner) view.findViewById(R.id.ssid_spinner);
        Button button = (Button) view.findViewById(R.id.bt_ap_yes);
        Button cancel = (Button) view.findViewById(R.id.bt_ap_no);
        password_ET = (EditText) view.findViewById(R.id.et_password);
        password_ET.clearFocus();
        // Confirm runs its checks in order: a non-empty password, fine location, and that the
        // phone is still on apSSID. Only then does it arm the 80-second send timeout, reset
        // getResult and open the channel. A mismatch shows the error dialog instead.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                password = password_ET.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.show(R.string.send_order_fail);
                    return;
                }
                if (!XXPermissions.isGranted(DeviceAddApActivity.this, Permission.ACCESS_FINE_LOCATION)) {
                    ToastUtils.show(R.string.need_permission_location);
                    return;
                }
                dialog.dismiss();
                if (!wifiController.getCurrentSsid().equals(apSSID)) {
                    //判断连接的设备是否是现在连接的设备
                    String connectError = getString(R.string.connectwifierror);
                    new DialogAllCueUtils(DeviceAddApActivity.this, connectError, new DialogAllCueUtils.onSureListener() {
                        @Override
                        public void showDialogSure(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).showDialog();

                } else {
                    ProgressDialogUtil.getInstance().setProgress(getString(R.string.send_order), 60, 100, 60).show();
                    handler.sendEmptyMessageDelayed(SENDORDERDELAYE, 80000);
                    getResult = false;
                    connectTo(gid);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });

        // Drops nulls and unknown-SSID entries. tempList is what the spinner shows, so positions
        // in onItemSelected index into it.
        final List<String> tempList = new ArrayList<>();
        if(listTemp != null){
            for (String str: listTemp){
                if(str != null && !str.contains("unknow ssid") && !str.contains("unknown ssid")){
                    tempList.add(str);
                }
            }
        }

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(DeviceAddApActivity.this, R.layout.spinner_dropdown_item, tempList);
        spinner.setAdapter(arrayAdapter);
        // The spinner also reports its initial selection, so the first network is resolved without
        // a touch. The first scan result with that SSID decides how the phone rejoins. If it
        // equals netSSID, wifiScanResult is filled, otherwise sendWiFiScanResult. With no match
        // both stay null, and success does not rejoin.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                checkSSID = tempList.get(position);
                List<ScanResult> wifiList = wifiController.getWifiScanResult();
                wifiScanResult = null;
                sendWiFiScanResult = null;
                for (ScanResult result : wifiList) {
                    if (!result.SSID.equals(checkSSID)) continue;
                    if (!netSSID.equals(checkSSID)){
                        sendWiFiScanResult = result;
                    } else {
                        wifiScanResult = result;
                    }
                    break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void showSSIdDialog(List<ScanResult> scanResultList) {

        // Lists the filtered hotspots. Taps go to onItemClick, which closes this dialog.
        ssidDialog = new Dialog(DeviceAddApActivity.this, R.style.custom2dialog);
        ssidDialog.setContentView(View.inflate(DeviceAddApActivity.this, R.layout.dialog_listview_ap, null));
        ListView listView = (ListView) ssidDialog.findViewById(R.id.dialog_ap_listview);
        listView.setAdapter(new AdapterAddAp(this, scanResultList));
        listView.setOnItemClickListener(this);
        ssidDialog.setCanceledOnTouchOutside(false);
        ssidDialog.show();
        ssidDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the channel and unregisters the receiver that initWiFi registered.
        stop();
        unregisterReceiver(wifiStateReceiver);
    }

    protected void initListener() {
    }
}

/*
 * Runs the app's main screen: it wires bottom-tab navigation to one shared title bar, logs the
 * stored user in or revalidates the token, and keeps the shared device list Constants.listServer
 * flowing to the home page as HomeViewEvent posts on EventBus. Results from network, SDK and
 * listener callbacks become numbered messages for MainHandler, which first closes any DialogUtil
 * loading dialog and then shows toasts, update dialogs, playback or logout. Camera QR scans and
 * clipboard text are decoded into a device id and password and passed to AutoAddDevice or another
 * add flow. It also checks for app updates, downloads the APK under a wake lock, verifies its
 * signature before handing it to the installer, and performs server and local logout.
 */
package com.pritevo.anycam.activity.main;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.airbnb.lottie.LottieAnimationView;
import com.getui.gs.ias.core.GsConfig;
import com.getui.gs.sdk.GsManager;
import com.getui.gs.sdk.IGtcIdCallback;
import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.SoftAboutActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.dlg.PhoneBindTipsDialog;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.device.AutoAddDevice.AutoAddDevice;
import com.pritevo.anycam.activity.device.AutoAddDevice.ChoosetoAddActivity;
import com.pritevo.anycam.activity.device.AutoAddDevice.DeviceAddSoundWaveActivity;
import com.pritevo.anycam.activity.device.AutoAddDevice.DeviceBlueSearchActivity;
import com.pritevo.anycam.activity.device.manager.DeviceManager;
import com.pritevo.anycam.activity.main.ui.home.HomeViewEvent;
import com.pritevo.anycam.activity.main.ui.home.searchHistroy.SearchStartEvent;
import com.pritevo.anycam.activity.main.ui.my.AppCheckEvent;
import com.pritevo.anycam.activity.main.ui.my.MyUserInfoEvent;
import com.pritevo.anycam.activity.main.ui.pay.SerivceItemDataDbUtils;
import com.pritevo.anycam.activity.payItem.cloudrecord.WebPayActivity;
import com.pritevo.anycam.activity.payItem.tle.WebTlePayActivity;
import com.pritevo.anycam.activity.scanqr.HwScanQRCodeActivity;
import com.pritevo.anycam.activity.user.LoginAccountActivity;
import com.pritevo.anycam.activity.user.LoginActivity;
import com.pritevo.anycam.activity.user.PhoneBindActivity;
import com.pritevo.anycam.activity.user.PhoneLoginActivity;
import com.pritevo.anycam.activity.video.GlnkCloudRecordPlayNewActivity;
import com.pritevo.anycam.activity.welcome.ad.AdUtils;
import com.pritevo.anycam.api.app.login.yunyis.com.UserAPI;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.api.clipboard.ClipManager;
import com.pritevo.anycam.api.network.JsonGenerator;
import com.pritevo.anycam.api.network.PhoneCheck;
import com.pritevo.anycam.api.network.RegisterDeviceNotifcation;
import com.pritevo.anycam.api.presenter.impl.UpDateApkPresenter;
import com.pritevo.anycam.handle.SingleClick;
import com.pritevo.anycam.handle.TitleBarHandler;
import com.pritevo.anycam.utils.Log;
import com.pritevo.anycam.utils.PermissionUtils;
import com.pritevo.anycam.utils.RC4_Base64_encode_decode;
import com.pritevo.anycam.utils.ReturnMainPage;
import com.pritevo.anycam.utils.RexUtils;
import com.pritevo.anycam.utils.SDKinitUtil;
import com.pritevo.anycam.utils.ShareDataUtl;
import com.pritevo.anycam.utils.UserInfo;
import com.pritevo.anycam.utils.helper.UpdateSimIdHelper;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hjq.base.BaseDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.huawei.hms.ml.scan.HmsScan;
import com.igexin.sdk.PushManager;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.tencent.bugly.crashreport.CrashReport;

import glnk.client.GlnkClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.calretra.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;

/**
 * The message codes declared further down all go through a single MainHandler instance, so each
 * code must stay unique; callers post a code with an obj or arg1 payload instead of touching views
 * directly.
 */
public class MainActivity extends AppActivity {

    /**
     * Assigned in initData and dereferenced in parseClipboard, so it must be set before the first
     * PARSER_CLIP message is handled.
     */
    private ClipboardManager cm;

    private static final String TAG = "MainActivity";
    private TitleBarView titleBarView;
    /**
     * Request code passed to startActivityForResult when the scanner opens; onActivityResult
     * handles a result only when it comes back with this code and RESULT_OK.
     */
    private final int SCAN_QR_REQUEST = 1;

    /**
     * Shared guard for Login and freshLogin: each sets it on entry and its login callbacks clear
     * it, so a call made while a token check is still pending returns at once.
     */
    private boolean isLogining = false;



    /**
     * Animation shown on a first login with an empty device list; showLoading starts it and the
     * STOP_PLAY message hides it through showComplete.
     */
    private LottieAnimationView fristLoginAnimation;

    private List<AMPSNativeAdExpressInfo> ampsNativeAdExpressInfoList = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }



    @Override
    protected void initView() {

        android.util.Log.i("BeiZisDemo","MainActivity onCreated");
        BottomNavigationView navView = findViewById(R.id.nav_view);
        // The SDK is initialised here and again on every onResume; onDestroy releases it through
        // SDKinitUtil.release.
        SDKinitUtil.initGlnkSDK(GlnkApplication.getApp());
        // Registration is paired with unregister in onDestroy; it enables the @Subscribe methods
        // below, including OnEvent(HomeViewEvent), which also receives the events this activity
        // posts itself.
        EventBus.getDefault().register(this);
        titleBarView = findViewById(R.id.titlebar);
        fristLoginAnimation = findViewById(R.id.fristLoginAnimation);
        handler = new MainHandler(this);
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupWithNavController(navView, navController);
        // Only the home, local-storage and "my" destinations reconfigure the title bar; any other
        // destination leaves it as the last branch set it.
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination, @Nullable Bundle arguments) {
                int currentId = destination.getId();
                if (currentId == R.id.navigation_home) {
                    initHomeTitleBar();
                } else if (currentId == R.id.navigation_local_storage) {
                    initLocalStorageTitileBar();
                }  else if (currentId == R.id.navigation_my) {
                    initMyTitleBar();
                }
            }
        });

        // Asks ReturnMainPage to end any open instances of the three login screens once the main
        // screen is up.
        ReturnMainPage.getInstance().killActivityByClass(LoginActivity.class);
        ReturnMainPage.getInstance().killActivityByClass(LoginAccountActivity.class);
        ReturnMainPage.getInstance().killActivityByClass(PhoneLoginActivity.class);
    }



    @Override
    protected void initData() {
        // Passing true makes the check silent: no loading dialog is shown and nothing appears when
        // the app is already current, though an optional or forced update is still offered.
        updateCheck(true);
        // The extra defaults to true, so without it Login checks the stored user's token with the
        // server; an explicit false marks the user as logged in straight away.
        Login(getIntent().getBooleanExtra("isFastLogin",true));

        bindPhoneCheck();
        // The three flags go into static fields on Constants with defaults false, true and true
        // when the keys have never been written.
        SharedPreferences pStore = getSharedPreferences("share_file", MODE_PRIVATE);
        Constants.isHideFingers = pStore.getBoolean("hide.fingers", false);
        Constants.isHaveFingersGesture = pStore.getBoolean("have.gesture", true);
        Constants.isHalfDuplexInScreen = pStore.getBoolean("half.duplex.in.screen", true);
        cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // When the caller marks the device list as empty, the first-login animation plays for
        // three seconds; otherwise the view is hidden immediately.
        boolean isEmpty = getIntent().getBooleanExtra("isEmptyList", false);
        if (isEmpty) {
            showLoading(R.raw.fristlogin);
        } else {
            fristLoginAnimation.setVisibility(View.GONE);
        }

        // The notification setting is forced to 1 each time this screen starts with any other
        // stored value.
        if (Constants.getNotificationOpen(this) != 1) {
            Constants.setNotificationOpen(this, 1);
        }

        //个推----------------------------------------------------
        PushManager.getInstance().initialize(this);

        // 获取 GtcId 的回调
        GsManager.getInstance().setGtcIdCallback(new IGtcIdCallback() {
            @Override
            public void onGetGtcId(String gtcId) {

                // The callback only logs the id; it is set before GsManager.init below so it is
                // registered when initialisation runs.
                Log.d(TAG, "onGetGtcId: " + gtcId);

            }
        });

        // 设置渠道号，用户流量统计
        GsConfig.setInstallChannel("1");

        // Initialised after the id callback and the install channel "1" are set, so both apply to
        // this init.
        GsManager.getInstance().init(this);
        //个推----------------------------------------------------


        /**
         * 权限申请
         */

        XXPermissions.with(this)
                // 申请单个权限
                .permission(Manifest.permission.POST_NOTIFICATIONS)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Only the granted case is overridden, and it only logs whether every
                        // requested permission was granted.
                        Log.i(TAG,"onGranted:"+ all);
                    }

                });

        // Registers adReceiver; the matching unregister happens in onDestroy.
        initAdUtilsBroadCast();

    }





    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        RegisterDeviceNotifcation.getInstance().setLifecycleOwner(this);
        RegisterDeviceNotifcation.getInstance().loginIn();
    }


    @Override
    protected void onResume() {
        super.onResume();
        //重新初始化
        SDKinitUtil.initGlnkSDK(GlnkApplication.getApp());
        freshLogin();
        if (Constants.listServer.isEmpty()) {
            Constants.getListInInfo(MainActivity.this);
        }
        HomeViewEvent event = new HomeViewEvent();
        // A copy is sent so subscribers hold a snapshot rather than the shared static list, which
        // other code can refill.
        event.devices = new ArrayList<>(Constants.listServer);
        EventBus.getDefault().post(event);
        // The clipboard is read 2000 ms after resume through PARSER_CLIP; onDestroy removes this
        // message if the screen closes first.
        handler.sendEmptyMessageDelayed(PARSER_CLIP, 2000);
        titleBarView.setEnabled(true);

    }

    /**
     * Reacts to the local "ACTION_AD_LOADED" broadcast by reposting the current device list as a
     * HomeViewEvent.
     */
    private BroadcastReceiver adReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            sendHomeEvent();
        }
    };

    private void initAdUtilsBroadCast(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_AD_LOADED");
        LocalBroadcastManager.getInstance(this).registerReceiver(adReceiver, intentFilter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        SDKinitUtil.release();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(adReceiver);
        AdUtils.shared().nativeOnDestory();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCAN_QR_REQUEST && resultCode == RESULT_OK) {
                    // With RESULT_OK the scanner is expected to return a non-null data intent
                    // carrying a "scanResult" parcelable.
                    HmsScan scan = (HmsScan) data.getParcelableExtra("scanResult");
                    boolean isFrist = data.getBooleanExtra("isFirst", false);
                    String retString = scan.getOriginalValue();
                    if (!TextUtils.isEmpty(retString)) {
                        String json = getJson(retString);
                        Intent intent = new Intent();
                        String addr = null,psw = null;
                        long time = -1;
                        // The permanent format is tried first, so text that decodes to a gid under
                        // both keys is treated as a permanent share without an expiry time.
                        if (json != null) {
                            try {
                                JSONObject obj1 = new JSONObject(json);
                                addr = obj1.optString("gid");
                                psw = obj1.optString("pwd");
                                intent.putExtra("scanresult", addr);
                                intent.putExtra("device_psw", psw);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            String timeJson = getTimeJson(retString);
                            if (timeJson != null) {
                                try {
                                    JSONObject obj1 = new JSONObject(timeJson);
                                    addr = obj1.optString("gid");
                                    psw = obj1.optString("pwd");
                                    // optLong returns 0 when "time" is absent, so a temporary code
                                    // without that field still leaves a value other than the -1
                                    // sentinel that onScanResult checks.
                                    time = obj1.optLong("time");
                                    intent.putExtra("scanresult", addr);
                                    intent.putExtra("device_psw", psw);
                                    intent.putExtra("device_temp_time", time);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Neither decode produced a gid, so the raw text goes on as is,
                                // for example a bare device id or a string containing "iccid=".
                                intent.putExtra("scanresult", retString);
                            }
                        }
                        intent.putExtra("isFirst", isFrist);
                        onScanResult(resultCode, intent);
                    }
        }
    }


    /**
     * Decodes with decode3 and the temporary-share key and returns the re-serialised JSON only
     * when it holds a non-empty "gid"; any exception, such as text that is not encoded or not
     * JSON, yields null.
     */
    private String getTimeJson(String data) {
        String psw = "RyTempShareString";
        RC4_Base64_encode_decode rc4 = new RC4_Base64_encode_decode();
        try {
            String json = rc4.decode3(data, psw);
            JSONObject obj = new JSONObject(json);
            String gid = obj.optString("gid");
            if (!TextUtils.isEmpty(gid))
                return obj.toString();
            else return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same steps as getTimeJson but with the permanent-share key; a null result makes
     * onActivityResult fall back to getTimeJson.
     */
    private String getJson(String data) {
        String psw = "RyAnaylzeShareString";
        RC4_Base64_encode_decode rc4 = new RC4_Base64_encode_decode();
        try {
            String json = rc4.decode3(data, psw);
            JSONObject obj = new JSONObject(json);
            String gid = obj.optString("gid");
            if (!TextUtils.isEmpty(gid))
                return obj.toString();
            else return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void onScanResult(int resultCode, Intent data) {
        // Chooses the add flow for a scanned code: a password means a shared device; otherwise the
        // cleaned id's length and pattern decide between the SIM payment page, a 4G add, Bluetooth
        // search, an "already added" toast and sound-wave pairing.
        if (resultCode == RESULT_OK) {
            String retString = data.getStringExtra("scanresult");
            String psw = data.getStringExtra("device_psw");
            boolean isFrist = data.getBooleanExtra("isFrist", false);
            Log.i("扫码结果", "扫码结果 str=" + retString);

            // Keeps only what follows "iccid="; for "abc?iccid=XYZ9" indexOf gives 4, and
            // substring(4 + 6) leaves "XYZ9", since 6 is the length of "iccid=".
            if (!TextUtils.isEmpty(retString) && retString.contains("iccid=")) {
                int idx = retString.indexOf("iccid=");
                retString = retString.substring(idx + 6);
            }

            // Removes every run of characters other than letters, digits and underscore, so "AB-12
            // 34" becomes "AB1234"; retString itself stays unchanged for the toast text.
            String scannedId = retString.replaceAll("[^A-Za-z0-9_]+", "");

            if (!TextUtils.isEmpty(psw)) {
                // -1 is the default used when the intent carries no temporary-share time, so only
                // permanent shares take the two-argument addDevice.
                long time = data.getLongExtra("device_temp_time", -1);
                if (time == -1) {
                    addDevice(scannedId, psw);
                } else {
                    addDevice(scannedId, psw, time);
                }
            } else {
                // Only ids of exactly 8 or 12 characters are treated as device ids; any other
                // length is tested as a SIM ICCID, which opens the card payment page.
                if (scannedId.length() != 8 && scannedId.length() != 12) {
                    if (RexUtils.isIccid(scannedId)) {
                        Intent intent = new Intent(this, WebTlePayActivity.class);
                        intent.putExtra("iccid", scannedId);
                        startActivity(intent);
                    } else {
                        ToastUtils.show(getString(R.string.string_scan_result) + " " + retString + getString(R.string.string_scan_result_tips));
                    }
                } else if (Constants.is4Gdevice(scannedId)) {
                    // 4G devices are added with the fixed password "123456" rather than one read
                    // from the code.
                    addDevice(scannedId, "123456");
                } else if (Constants.isBlueToothGid(scannedId)) {
                    startActivity(new Intent(this, DeviceBlueSearchActivity.class));
                } else {
                    boolean find = false;
                    if (Constants.listServer != null) {
                        // Exact, case-sensitive match on the device number; once find is true it
                        // stays true for the rest of the loop.
                        for (DeviceInfo info : Constants.listServer) {
                           if (info.getDevno().equals(scannedId)) {
                               find = true;
                           }
                        }
                    }
                    if (find) {
                        ToastUtils.show(R.string.already_add);
                    } else {
                        // Unknown device: sound-wave pairing starts with the scanned gid preset so
                        // it can look up that device.
                        Intent intent = new Intent(this, DeviceAddSoundWaveActivity.class);
                        intent.putExtra("isNeedFindGid", true);
                        intent.putExtra("findGid", scannedId);
                        startActivity(intent);
                    }

                }
            }
        }
    }

    /**
     * Created on first use and shared by addDevice and toPlayView.
     */
    private AutoAddDevice autoAddDevice;
    private void addDevice(String gid, String psw) {
        if (autoAddDevice == null) {
            autoAddDevice = new AutoAddDevice();
        }
        autoAddDevice.addNewDevice(gid, psw, this);
    }
    private void addDevice(String gid, String psw, long tempTime) {
    }


    /**
     * Returns the first device whose number matches ignoring case, or null; toPlayView returns
     * without action on null.
     */
    private DeviceInfo findFromDeviceList(String gid) {
        for (DeviceInfo info : Constants.listServer) {
            if (info.getDevno().equalsIgnoreCase(gid))  {
                return info;
            }
        }
        return null;
    }

    /**
     * On the home tab the right icon opens the add-device chooser once the user is logged in, and
     * the left icon opens the QR scanner after the camera permission step.
     */
    private void initHomeTitleBar() {
        titleBarView.setVisibility(View.VISIBLE);
        titleBarView.setTitle(R.string.app_name);
        titleBarView.setRightVisibility(View.VISIBLE);
        titleBarView.setRightIncon(R.drawable.img_adddevice);
        titleBarView.setLeftVisiable(View.VISIBLE);
        titleBarView.setLeftIcon(R.drawable.scan);
        titleBarView.setTitleBarClickListener(new TitleBarHandler() {
            @Override
            @SingleClick
            public void ClickRight() {
                if (!Constants.HasLogin) {
                    ToastUtils.show(R.string.please_login);
                    // Without login the loading dialog is shown and DISMISS_LOADING is queued
                    // right after it, so it only flashes before being closed by the handler.
                    DialogUtil.instance().showLoadingDialog(MainActivity.this,"");
                    handler.sendEmptyMessage(MainActivity.DISMISS_LOADING);
                    return;
                }
                Intent intent = new Intent();
                // The chooser receives gidtype "1" and except4G true.
                intent.putExtra("gidtype","1");
                intent.setClass(MainActivity.this, ChoosetoAddActivity.class);
                intent.putExtra("except4G", true);
                startActivity(intent);
            }

            @Override
            public void ClickLeft() {
                // PermissionUtils gets two Runnables: the first starts the scanner for a
                // SCAN_QR_REQUEST result, and the second calls ClickRight, opening the add-device
                // chooser; which one runs is decided inside PermissionUtils.
                PermissionUtils.requestPermission(MainActivity.this, getString(R.string.str_do_not_ask), getString(R.string.need_permission_cam), new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(MainActivity.this, HwScanQRCodeActivity.class);
                        startActivityForResult(intent, SCAN_QR_REQUEST);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        ClickRight();
                    }
                }, Manifest.permission.CAMERA);

            }
        });
    }


    private void initServiceTitileBar() {
        titleBarView.setVisibility(View.VISIBLE);
        titleBarView.setTitle(R.string.title_fuwu);
        titleBarView.setLeftVisiable(View.GONE);
        titleBarView.setRightVisiable(View.GONE);
    }

    private void initLocalStorageTitileBar() {
        titleBarView.setVisibility(View.VISIBLE);
        titleBarView.setTitle(R.string.title_local_storage);
        titleBarView.setLeftVisiable(View.GONE);
        titleBarView.setRightVisiable(View.GONE);
    }

    private void initMyTitleBar() {
        // The "my" tab shows no title bar at all.
        titleBarView.setVisibility(View.GONE);
    }
    private void NoBind() {
        // The bind prompt appears only while Constants.isShowAdDialog is true; confirming opens
        // PhoneBindActivity.
        if (!Constants.isShowAdDialog) return;
        new PhoneBindTipsDialog.Builder(this)
                .setListener(new PhoneBindTipsDialog.OnListener() {



                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        Intent intent = new Intent(MainActivity.this, PhoneBindActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog, Boolean selected) {
                        PhoneBindTipsDialog.OnListener.super.onCancel(dialog, selected);
                        // A selected "don't show again" turns the flag off and commit writes it to
                        // "show.ad" synchronously, so later launches skip the prompt.
                        Constants.isShowAdDialog = !selected;
                        SharedPreferences pStore = getSharedPreferences("share_file", MODE_PRIVATE);
                        pStore.edit().putBoolean("show.ad", Constants.isShowAdDialog).commit(); // 参数1 为 key, 参数2 为 value
                    }
                })
                .create().show();
    }

    private void bindPhoneCheck() {
        // Constants.userName is set from the first entry of the last-user list before the server
        // check uses it.
        ArrayList<String> arrayList = UserInfo.getLastUser(this);
        Constants.userName = arrayList.get(0);
        PhoneCheck.bindPhoneCheck(Constants.userName, new PhoneCheck.BindCheckCallBack() {
            @Override
            public void noBind() {
                // Only the not-bound case is acted on; it goes through the handler so the dialog
                // is built by MainHandler.handle.
                handler.sendEmptyMessage(NO_BIND);
            }

            @Override
            public void bindPhone(String phone) {

            }

            @Override
            public void error(String msg) {

            }
        });
    }

    private void updateCheck(boolean isMustt) {
        // false means the user asked for the check (AppCheckEvent): a loading dialog is shown and
        // a "newest version" toast follows when nothing is available.
        if (!isMustt) {
            DialogUtil.instance().showLoadingDialog(MainActivity.this, R.string.loading);
        }
        UpDateApkPresenter.CheckVersion(new UpDateApkPresenter.CheckVersionRecevier() {
            @Override
            public void NO_UPDATE_RESULT() {
                if (!isMustt) {
                    handler.sendEmptyMessage(MainActivity.DISMISS_LOADING);
                    Message msg = handler.obtainMessage(MainActivity.SHOW_TOAST);
                    msg.obj = MainActivity.this.getString(R.string.newest_version);
                    msg.sendToTarget();
                }
            }

            @Override
            public void CAN_UPDATE(String url) {
                // An optional update is offered whether or not the check was silent.
                handler.sendEmptyMessage(MainActivity.DISMISS_LOADING);
                Message msg = handler.obtainMessage(MainActivity.SELECT_UPDATE);
                msg.obj = url;
                msg.sendToTarget();
            }

            @Override
            public void MUST_UPDATE(String url) {
                handler.sendEmptyMessage(MainActivity.DISMISS_LOADING);
                // A forced update starts a download only when isShowAdDialog is true and the API
                // level is below S; otherwise the loading dialog is just closed.
                if (Constants.isShowAdDialog) {
                    //android 12 及以上不弹出强制更新
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        Message msg = handler.obtainMessage(MainActivity.MUST_UPDATE);
                        msg.obj = url;
                        msg.sendToTarget();
                    }
                }
            }
        });
    }


    /**
     * Message sink for this screen; the base class passes in the activity, and every handled
     * message first returns if the activity is destroyed and then dismisses any DialogUtil dialog.
     */
    private static class MainHandler extends StaticHandler<MainActivity> {

        public MainHandler(MainActivity activity) {
            super(activity);
        }

        @Override
        public void handle(MainActivity activity, Message msg) {
            if (activity.isDestroyed()) return;
            DialogUtil.dismissDialog();
            switch (msg.what) {
                case SHOW_TOAST:
                    String content = (String) msg.obj;
                    ToastUtils.show(content);
                    break;
                //相比上面的 可选的更新
                case SELECT_UPDATE:
                    String url = (String) msg.obj;
                    activity.showSelectUpdateDialog(url);
                    break;
                case MUST_UPDATE:
                    url = (String) msg.obj;
                    activity.startDownloadUpdate(url);
                    break;
                case DISMISS_LOADING:
                    DialogUtil.dismissDialog();
                    break;
                case LOGIN_TOKEN_DIFF:
                    String c = (String) msg.obj;
                    activity.diffTokenLogout(c);
                    break;
                case LOGIN_OUT:
                    try {
                        SerivceItemDataDbUtils.getInstance().deleteAll();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    Intent intent = (Intent)msg.obj;
                    activity.startActivity(intent);
                    activity.finish();
                    break;
                case LOGIN_FAST_ERR:
                    // Codes 101 to 105 only show a failed-login toast with the code appended, e.g.
                    // " (103)"; any other code is shown as "logout code: N" and triggers
                    // logoutAction(false).
                    switch (msg.arg1) {
                        case 101:
                        case 102:
                        case 103:
                        case 104:
                        case 105:
                            ToastUtils.show(activity.getString(R.string.string_not_success_login) + " (" + msg.arg1 + ")");
                            break;
                        default:
                            ToastUtils.show("logout code: " + msg.arg1);
                            activity.logoutAction(false);
                            break;
                    }
                    break;
                case ADD_DEVICE_NET_ERROR:
                    ToastUtils.show(R.string.getpswd_fail);
                    break;
                case ADD_DEVICE_SUCCESS:
                // Success and already-added both open playback for the gid from msg.obj; nothing
                // opens if that gid is not in listServer.
                case ADD_DEVICE_ALREAD_EXSIT:
                    DialogUtil.dismissDialog();
                    String gid = (String) msg.obj;
                    activity.toPlayView(activity.findFromDeviceList(gid));
                    break;
                case ADD_DEVICE_NO_PERMISSION:
                    ToastUtils.show(R.string.no_permission_toadd);
                    break;
                case ADD_DEVICE_FAIL:
                    DialogUtil.dismissDialog();
                    ToastUtils.show(R.string.add_device_fail);
                    break;
                case ADD_DEVICE_NO_DEVICE_GID:
                    ToastUtils.show(R.string.device_not_exist);
                    break;
                case PARSER_CLIP:
                    activity.parseClipboard();
                    break;
                case MainActivity.JUMP_CLOUD:
                    Intent messageIntent = (Intent) msg.obj;
                    activity.startActivity(messageIntent);
                    break;
                case MainActivity.JUMP_BUY_CLOUD:
                    DeviceInfo info = (DeviceInfo) msg.obj;
                    Intent intent1 = new Intent(activity, WebPayActivity.class);
                    intent1.putExtra("gid", info.getDevno());
                    activity.startActivity(intent1);
                    break;
                case ADD_TEMP_DEVICE_TIME_OUT:
                    ToastUtils.show(R.string.string_qr_exipred);
                    break;
                case ADD_TEMP_DEVICE_START_TASK:
                    break;
                case NO_BIND:
                    activity.NoBind();
                    break;
                case LOGIN_OUT_NO_NETWORK:
                    // arg1 of 1 marks an AP-mode logout, which later adds the "toAP" extra to the
                    // login intent.
                    activity.logoutNoNetwork(msg.arg1 == 1 ? true : false);
                    break;
                case MainActivity.STOP_PLAY:
                    activity.showComplete();
                    break;
            }
        }
    }

    /**
     * Codes run from 1 to 22 with DISMISS_LOADING being 1; MISS_DIALOG has no case, so handling it
     * only performs the dismiss that precedes the switch.
     */
    private static final int SHOW_TOAST = 2;
    private static final int SELECT_UPDATE = 3;
    private static final int MUST_UPDATE = 4;
    private static final int LOGIN_TOKEN_DIFF = 5;
    // 登录错误
    private static final int LOGIN_FAST_ERR = 6;
    private static final int MISS_DIALOG = 7;
    private static final int LOGIN_OUT = 8;
    private static final int DISMISS_LOADING = 1;
    private static final int ADD_DEVICE_NET_ERROR = 9;
    private static final int ADD_DEVICE_SUCCESS = 10;
    private static final int ADD_DEVICE_FAIL = 11;
    private static final int ADD_DEVICE_ALREAD_EXSIT = 12;
    private static final int ADD_DEVICE_NO_PERMISSION = 13;
    private static final int ADD_DEVICE_NO_DEVICE_GID = 14;
    private static final int PARSER_CLIP = 15;
    private static final int JUMP_CLOUD = 16;
    private static final int JUMP_BUY_CLOUD = 17;
    private static final int NO_BIND = 18;
    private static final int LOGIN_OUT_NO_NETWORK = 19;
    private static final int STOP_PLAY = 20;
    private static final int ADD_TEMP_DEVICE_TIME_OUT = 21;
    private static final int ADD_TEMP_DEVICE_START_TASK = 22;

    private MainHandler handler;


    private void startDownloadUpdate(String url) {
        // The progress dialog is created before execute because DownloadTask.onPreExecute shows
        // it; cancelling the dialog cancels the task with interruption.
        final DownloadTask downloadTask = new DownloadTask(MainActivity.this);
        mProgressDialog = new ProgressDialog(MainActivity.this);
        mProgressDialog.setMessage(getString(R.string.downlord_updata));
        // It stays indeterminate until the first progress update, which only arrives when the
        // server reports a content length.
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                downloadTask.cancel(true);
            }
        });
        // execute this when the downloader must be fired
        downloadTask.execute(url);
    }


    private void showSelectUpdateDialog(String url) {
            // The dialog cannot be dismissed by Back or an outside tap, so the user must choose;
            // "yes" downloads only below API level S and "no" does nothing.
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setTitle(getString(R.string.version_upgrade));
            builder.setMessage(getString(R.string.please_upgrade));
            builder.setPositiveButton(getString(com.pritevo.anycam.R.string.yes),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //android 12 及以上不下载更新
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                                startDownloadUpdate(url);
                            }

                        }
                    });
            builder.setNegativeButton(getString(com.pritevo.anycam.R.string.no),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

            AlertDialog alert = builder.create();
            // 点击其它地方不退出当前对话框
            alert.setCancelable(false);
            alert.setCanceledOnTouchOutside(false);
            alert.show();

    }

    // 下载更新文件
    private class DownloadTask extends AsyncTask<String, Integer, String> {

        /**
         * Used only to obtain the PowerManager for the wake lock.
         */
        private Context context;
        private PowerManager.WakeLock mWakeLock;

        /**
         * Target file inside the app files directory; FileOutputStream does not create the Neye3C
         * folder, so it must already exist or the open throws and the exception text becomes the
         * error result.
         */
        private String APK_PATH;

        public DownloadTask(Context context) {
            this.context = context;
            APK_PATH = MainActivity.this.getFilesDir() + "/Neye3C/updata.apk";
        }

        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                java.net.URL url = new URL(sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }
                // getContentLength returns -1 when the length is unknown, and then no progress is
                // published.
                int fileLength = connection.getContentLength();
                input = connection.getInputStream();
                output = new FileOutputStream(APK_PATH);

                byte[] data = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // Cancellation is checked before each chunk is written; returning here makes
                    // AsyncTask call onCancelled instead of onPostExecute.
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }
                    total += count;

                    if (fileLength > 0)
                        // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                return e.toString();
            } finally {
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
            // Runs after the finally block has closed the streams, and only when no error string
            // was returned; a file whose signatures differ from the installed app is deleted and
            // reported.
            if (!isSignedLikeThisApp(APK_PATH)) {
                new File(APK_PATH).delete();
                return "APK signature mismatch";
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // take CPU lock to prevent CPU from going off if the user
            // presses the power button during download
            PowerManager pm = (PowerManager) context
                    .getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
            mWakeLock.acquire();
            mProgressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // if we get here, length is known, now set indeterminate to false
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            mProgressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            mWakeLock.release();
            mProgressDialog.dismiss();
            if (result != null)
                ToastUtils.show("Download error: " + result);
            else {
                initApk(APK_PATH);
            }
        }

        @Override
        protected void onCancelled(String result) {
            mWakeLock.release();
        }

    }

    /**
     * Shared by startDownloadUpdate and DownloadTask; each download replaces it with a new dialog.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Compares the downloaded archive's signatures with the installed package's as sets, ignoring
     * order; a missing archive, missing signatures or lookup failure returns false.
     */
    private boolean isSignedLikeThisApp(String apkPath) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null) {
                return false;
            }
            return new HashSet<>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Shares the APK through FileProvider using the authority string resource and grants read
     * access so the package installer can open the content URI; any failure is shown as a toast
     * via SHOW_TOAST.
     */
    private void initApk(String path) {
        try {
            File file = new File(path);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri fileUri = FileProvider.getUriForFile(MainActivity.this,
                    getString(R.string.authority), file);
            intent.setDataAndType(fileUri,
                    "application/vnd.android.package-archive");
            startActivity(intent);
        } catch (Exception e) {
            handler.obtainMessage(SHOW_TOAST, e.getMessage()).sendToTarget();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvent(HomeViewEvent event) {
        for (DeviceInfo info : Constants.listServer) {
            GlnkClient.getInstance().addGID(info.getDevno());
            Log.d("SDKinitUtil", "add GID: " + info.getDevno());
        }
    }

    @Subscribe
    public void onEvent(SearchStartEvent event) {
        HomeViewEvent event1 = new HomeViewEvent();
        event1.devices = new ArrayList<>(Constants.listServer);
        EventBus.getDefault().post(event1);
    }

    private void sendHomeEvent() {
        HomeViewEvent event = new HomeViewEvent();
        event.devices = new ArrayList<>(Constants.listServer);
        EventBus.getDefault().post(event);
    }

    /**
     * A user-triggered check, so the loading dialog and the "newest version" toast are shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppCheckEvent event) {
        updateCheck(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyUserInfoEvent event) {
        // loginStatus 4 selects the AP-mode logout; every other status is a normal logout.
        logoutAction(event.loginStatus == 4 ? true : false);
    }

    /**
     * Ignores a null device; otherwise plays the device through the shared AutoAddDevice instance,
     * creating it if needed.
     */
    public void toPlayView(DeviceInfo info) {
        if (info == null) return;
        if (autoAddDevice == null) {
            autoAddDevice = new AutoAddDevice();
        }
        autoAddDevice.playDevice(this, info.getDevno());
    }

    /**
     * Starts a separate UpdateSimIdHelper for each device in the shared list, whatever its type.
     */
    private void refresh4GCard() {
        for (int i = 0; i < Constants.listServer.size(); i++) {
            DeviceInfo info = Constants.listServer.get(i);
            UpdateSimIdHelper helper = new UpdateSimIdHelper();
            helper.startUpdate(this, info.getDevno());
        }
    }



    /**
     * Lighter token recheck used on resume: it only updates Constants.HasLogin and does not reload
     * devices or register notifications; it returns early while another login is in flight.
     */
    public void freshLogin() {
        if (isLogining) {
            return;
        }
        isLogining = true;
        ArrayList<String> arrayList = UserInfo.getLastUser(this);
        if (arrayList == null || arrayList.size() == 0) return;
        Constants.userName = arrayList.get(0);
        UserAPI.login_isSameToken(this, Constants.userName, new UserAPI.LoginIsSameTokenRequestCallBack() {
            @Override
            public void LoginSuccess() {
                Constants.HasLogin = true;
                isLogining = false;
            }

            @Override
            public void LoginWithTwoToken(String msg, String url) {
                Constants.HasLogin = false;
                isLogining = false;
            }

        });
    }

    /**
     * Fast login confirms the stored user's token; on success it reloads and publishes devices,
     * refreshes SIM info, marks login and registers notifications, and on a token from another
     * session it queues the forced-logout dialog.
     */
    public void Login(Boolean isFastLogin) {
        if (isLogining) {
            return;
        }
        isLogining = true;
        if (isFastLogin) {
            ArrayList<String > arrayList = UserInfo.getLastUser(this);
            String username = arrayList.get(0);
            Constants.userName = username;
            // Tags crash reports with the username before the network call.
            CrashReport.setDeviceId(this, username);
            RegisterDeviceNotifcation.getInstance().setLifecycleOwner(this);
            UserAPI.login_isSameToken(this, username, new UserAPI.LoginIsSameTokenRequestCallBack() {
                @Override
                public void LoginSuccess() {

                    Constants.getListInInfo(MainActivity.this);
                    HomeViewEvent event = new HomeViewEvent();
                    event.devices = new ArrayList<>(Constants.listServer);
                    EventBus.getDefault().post(event);
                    // 登陆成功 获取3G卡的imsi等信息
                    refresh4GCard();
                    Constants.HasLogin = true;
                    isLogining = false;

                    RegisterDeviceNotifcation.getInstance().loginIn();
                }

                @Override
                public void LoginWithTwoToken(String msg, String url) {
                    Constants.HasLogin = false;
                    String tips = getString(R.string.repeated_login);

                    Message message = handler.obtainMessage(LOGIN_TOKEN_DIFF);
                    message.obj = tips;
                    message.sendToTarget();
                    isLogining = false;
                }
            });
        } else {
            // Non-fast login trusts the login that just happened on the previous screen and skips
            // the server token check.
            Constants.HasLogin = true;
            // 登陆成功 获取3G卡的imsi等信息
            refresh4GCard();
            isLogining = false;
            RegisterDeviceNotifcation.getInstance().setLifecycleOwner(this);
            RegisterDeviceNotifcation.getInstance().loginIn();
        }
    }

    /**
     * Plays the given raw animation and queues STOP_PLAY for 3000 ms later, when showComplete
     * hides it.
     */
    private void showLoading(int id) {
        if (fristLoginAnimation == null) return;
        fristLoginAnimation.setVisibility(View.VISIBLE);
        fristLoginAnimation.setAnimation(id);
        if (!fristLoginAnimation.isAnimating()) {
            fristLoginAnimation.playAnimation();
        }
        handler.sendEmptyMessageDelayed(MainActivity.STOP_PLAY,3 * 1000);
    }

    private void showComplete() {
        if (fristLoginAnimation == null) return;
        fristLoginAnimation.setVisibility(View.GONE);
        if (fristLoginAnimation.isAnimating()) {
            fristLoginAnimation.cancelAnimation();
        }
    }

    private void parseClipboard() {
        // Only the first clip item is read; an empty clipboard or an item without text ends the
        // check.
        ClipData cd = cm.getPrimaryClip();
        if (cd == null) return;
        ClipData.Item item = cd.getItemAt(0);
        if (TextUtils.isEmpty(item.getText())) return;

        String str = item.getText().toString();
        // The raw text is stored in ClipManager before decoding, so it is kept even when it is not
        // a share code.
        ClipManager.getInstance().setClipData(str);
        String data = ShareDataUtl.decodeShareJson(str);
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject obj = new JSONObject(data);
                final String gid = obj.optString("gid");
                final String psw = obj.optString("pwd");
                if (!TextUtils.isEmpty(gid) && !TextUtils.isEmpty(psw)) {
                    // A prompt appears only when both gid and pwd are present and the device is
                    // not already added; confirming runs addDevice.
                    if (!DeviceManager.getInstance(this).checkDeviceIsAdded(gid)) {
                        new MaterialDialog.Builder(this)
                                .title(getResources().getString(R.string.cue_dialog))
                                .content(R.string.add_device_from_clipboradtips)
                                .cancelable(false)
                                .negativeText(R.string.dialog_cancel)
                                .positiveText(R.string.title_adddevice)
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();

                                    }
                                })
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                        addDevice(gid, psw);
                                    }
                                })
                                .show();
                    }
                }
                // The clipboard is cleared after any share text that decodes to valid JSON, even
                // when no prompt was shown, so the same text is not offered again on the next
                // resume.
                ClipManager.clearClip(cm);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void diffTokenLogout(String content) {
        // The dialog cannot be dismissed; its only button runs the full logout used for a token
        // owned by another session.
        new AlertDialog.Builder(this).setMessage(content).setCancelable(false).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                logoutWithTwoToken();
            }
        }).create().show();
    }

    private void logoutNoNetwork(final boolean isApLogout) {
        // Shown after the server logout request fails; OK still logs out locally, but with
        // isNoNetWork true, so function info and notification logout are skipped.
        new AlertDialog.Builder(this).setMessage(R.string.string_logout_error_tips).setCancelable(false).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                logoutSendMsg(isApLogout, true);
            }
        }).create().show();
    }



    private void logoutSendMsg(boolean isApLogout, boolean isNoNetWork) {
        // Clears login state locally: marks first launch again, drops password, login flag, last
        // user and the DeviceInfo table, then posts LOGIN_OUT so the handler clears service items,
        // opens login and finishes this screen.
        handler.sendEmptyMessage(MISS_DIALOG);
        SharedPreferences pStore = getSharedPreferences("first_pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = pStore.edit();
        editor.putBoolean("isFirstIn", true);
        editor.commit();
        // The name is captured before Constants.userName is cleared so the notification logout
        // below still gets it.
        String userName = Constants.userName;
        Constants.passWord = null;
        Constants.HasLogin = false;
        UserInfo.saveLoginState(false, GlnkApplication.getApp());
        Intent intent = new Intent();
        // Both branches open LoginActivity; an AP logout only adds the "toAP" extra.
        if (isApLogout) {
            intent.setClass(this, LoginActivity.class);
            intent.putExtra("toAP", true);
        } else {
            intent.setClass(this, LoginActivity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Constants.userName = "";
        UserInfo.saveLastUser("", "",GlnkApplication.getApp());
        try {
            DbUtils db = DbUtils.create(GlnkApplication.getApp(), GlnkApplication.upgradeListener);
            db.deleteAll(DeviceInfo.class);
            db.close();
        }catch (Exception e) {
            e.printStackTrace();
        }
        if (!isNoNetWork) {
            Constants.clearFuntionInfo();
            RegisterDeviceNotifcation.getInstance().loginOut(userName);
        }
        Message msg = handler.obtainMessage(LOGIN_OUT, intent);
        msg.sendToTarget();
    }

    private void logoutWithTwoToken() {
        // Clears calendar entries and sets isLoginUp before the full local logout, matching
        // logoutAction's first steps.
        SoftAboutActivity.cleanAllCalendar(this, true);
        Constants.isLoginUp = true;
        logoutSendMsg(false, false);
    }

    private void logoutAction(final boolean isApLogin) {
        // Posts the logout JSON as text/plain to the server's logout path; HTTP 200 leads to local
        // logout, while a network failure or any other status shows the no-network dialog with
        // arg1 carrying the AP flag.
        SoftAboutActivity.cleanAllCalendar(this, true);
        Constants.isLoginUp = true;
        DialogUtil.instance().showLoadingDialog(MainActivity.this,R.string.logout);
        String jsonParam = JsonGenerator.getInstance().login_out_system(Constants.userName);
        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        MediaType mediaType = MediaType.parse("text/plain");
        RequestBody body = RequestBody.create(mediaType, jsonParam);
        Request request = new Request.Builder()
                .url(Constants.ServerURL + Constants.addrMap.get(Constants.USER_LOGOUT))
                .method("POST", body)
                .addHeader("Content-Type", "text/plain")
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Log.i(TAG, e.getMessage());
                Message msg = handler.obtainMessage(LOGIN_OUT_NO_NETWORK);
                msg.arg1 = isApLogin ? 1 : 0;
                msg.sendToTarget();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // Closing the body first is fine because the status code is already held by the
                // Response object.
                response.close();
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    logoutSendMsg(isApLogin,false);
                } else {
                    Log.i(TAG, response.code() + " is the code");
                    Message msg = handler.obtainMessage(LOGIN_OUT_NO_NETWORK);
                    msg.arg1 = isApLogin ? 1 : 0;
                    msg.sendToTarget();
                }
            }
        });
    }

    /**
     * Public entry points for other code: each posts its payload to the handler, so the toast or
     * screen change happens inside MainHandler.handle.
     */
    public void failWithError(String errMsg) {
        Message msg = handler.obtainMessage(MainActivity.SHOW_TOAST, errMsg);
        handler.sendMessage(msg);
    }

    public void NoBuy(DeviceInfo deviceInfo) {
        Message msg = handler.obtainMessage(MainActivity.JUMP_BUY_CLOUD, deviceInfo);
        handler.sendMessage(msg);
    }

    public void HaveCloud(Intent intent) {
        // The caller's intent is retargeted to the cloud-record player and started through
        // JUMP_CLOUD, keeping any extras the caller set.
        intent.setClass(this, GlnkCloudRecordPlayNewActivity.class);
        Message msg = handler.obtainMessage(MainActivity.JUMP_CLOUD, intent);
        handler.sendMessage(msg);
    }
}

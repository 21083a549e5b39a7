/*
 * Home screen that signs the user in, by fast login from the saved account unless the launching
 * intent says otherwise, and lists the devices held in Constants.listServer. Adapter callbacks
 * open device settings, sharing, cloud playback, push messages or live playback. Scanned QR codes
 * and share text found on the clipboard lead to adding a device or opening a SIM top-up page.
 * Network and SDK callbacks post codes to mHandler, so list refreshes, dialogs and screen changes
 * run on the thread that created it. The same screen checks for app updates, downloads and
 * installs the APK, handles logout, and refreshes single rows when a device-status broadcast
 * arrives.
 */
package com.pritevo.anycam.activity.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.welcome.ad.AdUtils;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogAllCueUtils;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.device.AutoAddDevice.ChoosetoAddActivity;
import com.pritevo.anycam.activity.device.AutoAddDevice.DeviceAddSoundWaveActivity;
import com.pritevo.anycam.activity.device.GetQRCodeActivity;
import com.pritevo.anycam.activity.device.manager.DeviceManager;
import com.pritevo.anycam.activity.device.manager.FakeProgressDialogFragment;
import com.pritevo.anycam.activity.main.LoginOutPage.LoginOutPage;
import com.pritevo.anycam.activity.main.deviceAdapter.DeviceAdapter;
import com.pritevo.anycam.activity.message.AlarmMessage;
import com.pritevo.anycam.activity.message.PushRecordMessageListActivity;
import com.pritevo.anycam.activity.payItem.cloudrecord.WebPayActivity;
import com.pritevo.anycam.activity.payItem.tle.WebTlePayActivity;
import com.pritevo.anycam.activity.settings.DeviceSettingsActivity;
import com.pritevo.anycam.activity.user.LoginActivity;
import com.pritevo.anycam.activity.video.GlnkCloudRecordPlayNewActivity;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.api.bean.User;
import com.pritevo.anycam.api.clipboard.ClipManager;
import com.pritevo.anycam.api.network.JsonGenerator;
import com.pritevo.anycam.api.network.JumpToCloud;
import com.pritevo.anycam.api.network.MessageInfo;
import com.pritevo.anycam.api.network.RegisterDeviceNotifcation;
import com.pritevo.anycam.api.network.returnCodeResolve;
import com.pritevo.anycam.api.presenter.impl.UpDateApkPresenter;
import com.pritevo.anycam.handle.TitleBarHandler;
import com.pritevo.anycam.utils.HttpUtil;
import com.pritevo.anycam.utils.LanguageEnv;
import com.pritevo.anycam.utils.Log;
import com.pritevo.anycam.utils.NetChange.NetChangeObserver;
import com.pritevo.anycam.utils.ProgressDialogUtil;
import com.pritevo.anycam.utils.RC4_Base64_encode_decode;
import com.pritevo.anycam.utils.RexUtils;
import com.pritevo.anycam.utils.SelfStartUtil;
import com.pritevo.anycam.utils.ShareDataUtl;
import com.pritevo.anycam.utils.SharePrefsUtils;
import com.pritevo.anycam.utils.ULog;
import com.pritevo.anycam.utils.UserInfo;
import com.pritevo.anycam.utils.helper.UpdateSimIdHelper;
import com.hjq.toast.ToastUtils;
import com.huawei.hms.ml.scan.HmsScan;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import glnk.client.GlnkClient;
import glnk.cloud.CloudAuthMgr;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main activity of the signed-in session. It shares its device list with the rest of the app
 * through the static Constants.listServer, which reload hands directly to the adapter.
 */
public class HomePageActivity extends AppActivity implements NetChangeObserver {

    private final String TAG = HomePageActivity.class.getSimpleName();

    /**
     * Request code checked in onActivityResult. The scanner result must carry an HmsScan under
     * "scanResult".
     */
    private static final int SCAN_QR_REQUEST = 101;
    /**
     * Used both as a request code and as the result code that triggers logout in onActivityResult.
     */
    public static final int RESULT_ACCOUNT = 2;

    /**
     * Message codes for the switch in initListener. Callbacks choose one, so their follow-up work
     * runs on the handler's thread rather than the caller's.
     */
    private static final int REFRESH_USER = 1;
    private static final int LOGIN_LOAD_DEVICE = 2;
    private static final int LOGIN_HAVE_USER = 3;
    private static final int LOGIN_HAVE_NO_USER = 4;
    private static final int LOGIN_FAILED = 5;
    private static final int REFRESH_DEVICES = 6;
    private static final int SHOW_MESSAGE = 7;
    private static final int JUMP_CLOUD = 8;
    private static final int JUMP_BUY_CLOUD = 9;

    private static final int RELOGIN_AND_NO_REFRESH = 10;
    private static final int PLAY_DEVICE = 11;
    private static final int MISS_DIALOG = 12;
    private static final int LOGIN_OUT = 13;
    private static final int REFRESH_USER_ICON = 14;

    private static final int SELECT_UPDATE = 15;
    private static final int PARSER_CLIP = 16;

    private static final int MUST_UPDATE = 17;

    /**
     * Resolved once, when the class loads. DownloadTask writes here, and initApk later opens the
     * same path, so both must agree on it.
     */
    private static final String APK_PATH = GlnkApplication.getApp().getFilesDir() + "/jaldezo/updata.apk";

    /**
     * Created in initListener. initView runs init before anything posts to it, so every later use
     * sees a non-null handler.
     */
    private Handler mHandler = null;

    private RecyclerView recyclerView;
    private RelativeLayout addBigBtn;
    private View guid_enBtn;
    private DeviceAdapter deviceAdapter;
    /**
     * Created by addDevice and finished by DeviceHandler when the add attempt ends.
     */
    private FakeProgressDialogFragment mFakeProgressDialog;
    /**
     * Assigned in an update dialog's positive button just before the DownloadTask starts. The
     * task's onPreExecute shows it and onProgressUpdate drives it, so it must be set before
     * execute.
     */
    private ProgressDialog mProgressDialog;

    private ClipboardManager cm;

    private DeviceStatusChangeReceiver deviceStatusChangeReceiver;

    /**
     * Builds the handler and registers the status receiver. It must run before Login or anything
     * else posts to mHandler.
     */
    private void init() {
        ULog.i(TAG, "Init glnk SDK");
        initListener();
        registerBroadCast();

        WindowManager wm = this.getWindowManager();
        DisplayMetrics metric = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metric);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_page;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // init comes first so mHandler exists before Login and the REFRESH_USER post below use it.
        init();
        initToolBar();

        recyclerView = findViewById(R.id.deviceRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        deviceAdapter = new DeviceAdapter();
        // The adapter has no list until reload binds it to Constants.listServer.
        deviceAdapter.deviceList = null;
        recyclerView.setAdapter(deviceAdapter);

        deviceAdapter.delegate = new DeviceAdapter.OnClickDelegate() {
            @Override
            public void goSettingActivity(@NonNull DeviceInfo deviceInfo) {
                Intent intent = new Intent();
                intent.setClass(HomePageActivity.this, DeviceSettingsActivity.class);
                intent.putExtra("gid", deviceInfo.getDevno());
                intent.putExtra("device", deviceInfo);
                startActivity(intent);
            }

            @Override
            public void shareDevice(@NonNull DeviceInfo deviceInfo) {
                Intent intent = new Intent(HomePageActivity.this,GetQRCodeActivity.class);
                intent.putExtra("gid",deviceInfo.getDevno());
                intent.putExtra("device_psw",deviceInfo.getDevpwd());
                startActivity(intent);
            }

            @Override
            public void goCloudActivity(@NonNull DeviceInfo deviceInfo) {
                // The progress indicator stays up while the cloud query runs. Each answer is
                // relayed through the handler: failWithError becomes a toast, NoBuy opens the
                // purchase page, and HaveCloud opens playback.
                ProgressDialogUtil.getInstance().show();
                JumpToCloud.QueryHaveCloud(deviceInfo, new JumpToCloud.Receiver() {
                    @Override
                    public void failWithError(String info) {
                        Message message = mHandler.obtainMessage(SHOW_MESSAGE,info);
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void NoBuy(DeviceInfo deviceinfo) {
                        Message message = mHandler.obtainMessage(JUMP_BUY_CLOUD,deviceinfo);
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void HaveCloud(Intent intent) {
                        // The intent built by JumpToCloud keeps its extras but is redirected to
                        // the cloud playback screen, then started from the handler.
                        intent.setClass(HomePageActivity.this, GlnkCloudRecordPlayNewActivity.class);
                        Message message = mHandler.obtainMessage(JUMP_CLOUD,intent);
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void HaveOtherBuy() {

                    }
                });
            }

            @Override
            public void switchPsh(@NonNull DeviceInfo deviceInfo, boolean check) {
                // The self-start prompt appears only until the user accepts it once, because the
                // positive button in showSelfStartDialog saves the flag as true.
                if (!SharePrefsUtils.getSelfStart(HomePageActivity.this)) {
                    showSelfStartDialog();
                }
                // Notification registration is refreshed whatever the switch state is.
                RegisterDeviceNotifcation.getInstance().loginIn();

            }

            @Override
            public void goToPushMessage(@NonNull DeviceInfo deviceInfo) {
                // getMessageForGid also deletes alarm rows older than ten days before reading. It
                // returns null on a database error, and that null is passed on as the "data"
                // extra.
                ArrayList<AlarmMessage> messages = getMessageForGid(deviceInfo.getDevno());
                Intent intent = new Intent(HomePageActivity.this, PushRecordMessageListActivity.class);
                intent.putExtra("data", messages);
                intent.putExtra("gid", deviceInfo.getDevno());
                startActivity(intent);
            }

            @Override
            public void playDevice(@NonNull DeviceInfo deviceInfo) {
                // Playback goes through PLAY_DEVICE so toPlayView runs from the handler.
                mHandler.obtainMessage(PLAY_DEVICE, deviceInfo).sendToTarget();
            }

            @Override
            public void closeAD() {
                // Clearing the shared flag and redrawing the whole list removes the ad row.
                AdUtils.isShowNativeADView = false;
                deviceAdapter.notifyDataSetChanged();
            }
        };

        guid_enBtn = findViewById(R.id.guide_en);
        guid_enBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(HomePageActivity.this, PlayMp4Activity.class);
                startActivity(intent);
            }
        });
        addBigBtn = findViewById(R.id.btn_add_big);
        addBigBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToScan(true);
            }
        });

        cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // The extra defaults to true, so the saved account is used unless the launcher explicitly
        // passes false.
        Login(getIntent().getBooleanExtra("isFastLogin", true));
        // A User handed over by the launching screen is queued as REFRESH_USER.
        User user = getIntent().getParcelableExtra("User");
        if (user != null) {
            Message message = mHandler.obtainMessage(REFRESH_USER, user);
            mHandler.sendMessage(message);
        }
        // Passing true suppresses the "newest version" toast during this startup check.
        updateCheck(true);

        findViewById(R.id.ad_back).setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is rebound on every resume. With an empty list, reload also retries fast login.
        reload();
        // Clipboard parsing waits 2000 ms. onPause clears all pending messages, so leaving the
        // screen within that window skips the check.
        mHandler.sendEmptyMessageDelayed(PARSER_CLIP, 2000);
        addAllGid();
        LoginOutPage.getInstance().clear();
        RegisterLoadFinshRecevier recevier = new RegisterLoadFinshRecevier();
        // The load-finish receiver is installed here and removed in onPause, so loadFinish
        // refreshes the list only while the screen is in the foreground.
        RegisterDeviceNotifcation.getInstance().setRecevier(recevier);
    }


    protected void initListener() {
        // The callback returns false for every code. Handler's own handleMessage is therefore also
        // invoked, and the base version does nothing.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case LOGIN_LOAD_DEVICE:
                        // Fills Constants.listServer. Only a non-empty result triggers rebinding,
                        // registering IDs with GlnkClient and updating SIM data, so a fast login
                        // with no devices does not loop back through reload into another login.
                        Constants.getListInInfo(HomePageActivity.this);
                        if (Constants.listServer.size() != 0) {
                            reload();
                            addAllGid();
                            refresh4GCard();
                        }
                        break;
                    case LOGIN_HAVE_USER:
                        Constants.HasLogin = true;
                        break;
                    case LOGIN_HAVE_NO_USER:
                        Constants.HasLogin = false;
                        break;
                    case LOGIN_FAILED:
                        // A rejected login wipes the saved account with empty strings and replaces
                        // this screen with the login page, flagged as a logout.
                        UserInfo.saveLastUser("", "", HomePageActivity.this);
                        Intent intent1 = new Intent();
                        intent1.setClass(HomePageActivity.this, LoginActivity.class);
                        intent1.putExtra("islogout", true);
                        startActivity(intent1);
                        ULog.d(TAG, " onAcivityResult release = ");
                        finish();
                        break;
                    case REFRESH_DEVICES:
                        reload();

                        break;
                    case LOGIN_OUT:
                        Intent logoutIntent = (Intent) msg.obj;
                        startActivity(logoutIntent);
                        finish();
                        break;
                    case SHOW_MESSAGE:
                        ToastUtils.show((String) msg.obj);
                        break;
                    case JUMP_CLOUD:
                        Intent intent = (Intent)msg.obj;
                        startActivity(intent);
                        break;
                    case JUMP_BUY_CLOUD:
                        DeviceInfo deviceInfo = (DeviceInfo) msg.obj;
                        Intent intent2 = new Intent(HomePageActivity.this,
                                 WebPayActivity.class);
                        intent2.putExtra("gid",deviceInfo.getDevno());
                        startActivity(intent2);
                        break;
                    case RELOGIN_AND_NO_REFRESH:
                        // Copies the saved credentials back into the shared Constants fields after
                        // a successful fast login.
                        ArrayList<String> info = UserInfo.getLastUser(GlnkApplication.getApp());
                        Constants.userName = info.get(0);
                        Constants.passWord = info.get(1);

                        break;
                    case PLAY_DEVICE:
                        DeviceInfo device = (DeviceInfo) msg.obj;
                        toPlayView(device);
                        break;
                    case MISS_DIALOG:
                        DialogUtil.dismissDialog();
                        break;
                    case SELECT_UPDATE:
                        // Optional update. "No" simply closes the dialog. A fresh DownloadTask is
                        // built per dialog because an AsyncTask can be executed only once.
                        final String downloadStr = (String) msg.obj;
                        AlertDialog.Builder builder = new AlertDialog.Builder(HomePageActivity.this);
                        builder.setTitle(getString(R.string.version_upgrade));
                        builder.setMessage(getString(R.string.please_upgrade));

                        final HomePageActivity.DownloadTask downloadTask = new HomePageActivity.DownloadTask(HomePageActivity.this);
                        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                HomePageActivity.this.mProgressDialog = new ProgressDialog(HomePageActivity.this);
                                HomePageActivity.this.mProgressDialog.setMessage(getString(R.string.downlord_updata));
                                HomePageActivity.this.mProgressDialog.setIndeterminate(true);
                                HomePageActivity.this.mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                                HomePageActivity.this.mProgressDialog.setCancelable(true);
                                // Cancelling the progress dialog cancels the download task.
                                // doInBackground checks isCancelled on each read.
                                HomePageActivity.this.mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        downloadTask.cancel(true);
                                    }
                                });

                                downloadTask.execute(downloadStr);
                            }
                        });

                        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });

                        AlertDialog dialog = builder.create();
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                        break;
                    // Forced update. The dialog has only a positive button, cannot be dismissed,
                    // and its progress dialog is not cancelable, so the download cannot be
                    // interrupted from the UI.
                    case MUST_UPDATE:
                        final String downloadStr1 = (String) msg.obj;
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(HomePageActivity.this);
                        builder1.setTitle(getString(R.string.version_upgrade));
                        builder1.setMessage(getString(R.string.please_upgrade));

                        final HomePageActivity.DownloadTask downloadTask1 = new HomePageActivity.DownloadTask(HomePageActivity.this);
                        builder1.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                HomePageActivity.this.mProgressDialog = new ProgressDialog(HomePageActivity.this);
                                HomePageActivity.this.mProgressDialog.setMessage(getString(R.string.downlord_updata));
                                HomePageActivity.this.mProgressDialog.setIndeterminate(true);
                                HomePageActivity.this.mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                                HomePageActivity.this.mProgressDialog.setCancelable(false);
                                downloadTask1.execute(downloadStr1);
                            }
                        });
                        AlertDialog dialog1 = builder1.create();
                        dialog1.setCancelable(false);
                        dialog1.setCanceledOnTouchOutside(false);
                        dialog1.show();
                        break;
                    case PARSER_CLIP:
                        parseClipboard();
                        break;

                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver added in init and drops queued handler work, so no message
        // touches the destroyed activity.
        super.onDestroy();
        unRegisterBroadCast();
        ProgressDialogUtil.dismissDialog();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the shared progress indicator and detaches the load receiver. Removing all
        // messages also cancels the delayed clipboard check and any login results not yet handled.
        ProgressDialogUtil.dismissDialog();
        RegisterDeviceNotifcation.getInstance().setRecevier(null);
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onConnected(NetType type) {
        ULog.i(TAG, "网络连上了---type="+type);
    }

    @Override
    public void onDisConnected() {
        ULog.i(TAG, "网络断开了");
    }

    private void initToolBar() {
        TitleBarView titleBarView = findViewById(R.id.titlebar);
        titleBarView.setTitle(R.string.soft_name);
        titleBarView.setTitleTypeface(Typeface.createFromAsset(getAssets(), "fonts/dax_bold.otf"));
        titleBarView.setTitleSize(25f);
        // 50 dp is turned into pixels with dip2px for the current screen density.
        titleBarView.setTitleBarHeight(dip2px(this, 50));
        titleBarView.setLeftIcon(R.drawable.menu);
        titleBarView.setRightIncon(R.drawable.img_adddevice);
        SharedPreferences sharedPreferences = getSharedPreferences("share_file", MODE_PRIVATE);
        // The key defaults to "2" when unset. The extra scan button appears only when the stored
        // value is exactly "1".
        String sys_language = sharedPreferences.getString("language", "2");
        if (sys_language.equals("1")) {
            titleBarView.setRightIcon2(R.drawable.scan);
            titleBarView.setOnClickRight2(new TitleBarView.onClickRight2() {
                @Override
                public void onClick() {
                    goToScan(false);
                }
            });
        }
        titleBarView.setTitleBarClickListener(new TitleBarHandler() {
            @Override
            public void ClickRight() {
                toAddDeviceActivity(true);
            }

            @Override
            public void ClickLeft() {
                // Registers this activity with LoginOutPage before opening the side menu. onResume
                // clears that registry again.
                LoginOutPage.getInstance().addActivity(HomePageActivity.this);
                Intent intent2 = new Intent(HomePageActivity.this, LeftSlideActivity.class);
                HomePageActivity.this.startActivity(intent2);
            }
        });
        Log.i(TAG, "设置标题的按钮");
    }

    /**
     * Rounds half up for positive values. For example, 50 dp at density 3.0 gives 150 + 0.5 =
     * 150.5, which truncates to 150 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inverse of dip2px. For example, 150 px at density 3.0 gives 50 + 0.5 = 50.5, which truncates
     * to 50 dp.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Adding a device requires Constants.HasLogin. Without it, a toast appears and the loading
     * dialog is shown only until the queued MISS_DIALOG runs on the next handler turn. The
     * except4G flag is passed through to ChoosetoAddActivity.
     */
    private void toAddDeviceActivity(boolean except4G) {
        if (!Constants.HasLogin) {
            ToastUtils.show(R.string.please_login);
            DialogUtil.instance().showLoadingDialog(this, "");
            mHandler.sendEmptyMessage(MISS_DIALOG);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("gidtype", "1");
        intent.setClass(HomePageActivity.this, ChoosetoAddActivity.class);
        intent.putExtra("except4G",except4G);
        startActivity(intent);
    }


    /**
     * Decodes a scanned share string with the fixed key and returns the JSON text only when it has
     * a non-empty "gid". Any decode or parse failure yields null, which makes the caller treat the
     * raw scan text as a device ID.
     */
    private String getJson(String shareJson) {
        try {
            String orignal = new RC4_Base64_encode_decode().decode3(shareJson, "RyAnaylzeShareString");
            JSONObject object = new JSONObject(orignal);
            String gid = object.optString("gid");
            if (!TextUtils.isEmpty(gid)) {
                return object.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests stop here unless the result is RESULT_OK. RESULT_ACCOUNT always passes,
        // and its case then logs out only when the result code is 2.
        if (resultCode != RESULT_OK && requestCode != RESULT_ACCOUNT) {
            return;
        }
        switch (requestCode) {
            case RESULT_ACCOUNT:
                if (resultCode == 2) {
                    logoutAction(true);
                }
                break;
            case SCAN_QR_REQUEST:
                HmsScan hmsScan = data.getParcelableExtra("scanResult");
                boolean isFirst = data.getBooleanExtra("isFirst", false);
                String orignal = hmsScan.getOriginalValue();
                if (!TextUtils.isEmpty(orignal)) {
                    String json = getJson(orignal);
                    Intent intent = new Intent();
                    // Decoded share data supplies both ID and password. Otherwise the raw scan
                    // text becomes the ID and no password is set, which steers onScanResult away
                    // from the direct add.
                    if (json != null) {
                        try {
                            JSONObject object = new JSONObject(json);
                            String gid = object.optString("gid");
                            String psw = object.optString("pwd");

                            intent.putExtra("scanresult", gid);
                            intent.putExtra("device_psw", psw);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        intent.putExtra("scanresult", orignal);
                    }
                    intent.putExtra("isFirst", isFirst);
                    // The scan branch passes only after the RESULT_OK check, so onScanResult
                    // receives RESULT_OK here.
                    onScanResult(resultCode, intent);
                }

                break;
            default:
                break;
        }
    }

    /**
     * 显示充值页面
     *
     * @param iccid
     */
    private void toPayActivity(String iccid) {
        Intent intent = new Intent(HomePageActivity.this, WebTlePayActivity.class);
        intent.putExtra("iccid", iccid);
        startActivity(intent);
    }

    /**
     * addDefaultDeviceToDb in DeviceHandler may produce null. In that case nothing is opened.
     */
    private void toPlayView(DeviceInfo device) {
        if (device == null) {
            return;
        }

        DeviceManager.getInstance(this).showDevice(this, device);
    }

    /**
     * Shows the fake progress dialog and hands DeviceManager a DeviceHandler bound to this ID and
     * password. The outcome arrives as message codes there, while errors reported through the
     * listener become a toast.
     */
    private void addDevice(final String devid, final String pwd) {
        mFakeProgressDialog = FakeProgressDialogFragment.newInstance();
        mFakeProgressDialog.show(getSupportFragmentManager());
        DeviceHandler deviceHandler = new DeviceHandler(devid, pwd);
        DeviceManager.getInstance(this).addDefaultDeviceToNet(devid, pwd, deviceHandler, new DeviceManager.DeviceManagerListener() {
            @Override
            public void onError(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * 扫描结果
     */
    private void onScanResult(int resultCode, Intent data) {
        // Normalises the scan text and then chooses a route. A valid ICCID opens top-up; a
        // password means a direct add; an 8 or 12 character ID is added as 4G or through the
        // sound-wave flow; anything else shows the raw text in a toast.
        if (resultCode == RESULT_OK) {
            String scanResult = data.getStringExtra("scanresult");
            String devicePsw = data.getStringExtra("device_psw");
            data.getBooleanExtra("isFrist", false);
            Log.i("扫码结果", "扫码结果 str=" + scanResult);
            if (!TextUtils.isEmpty(scanResult) && scanResult.contains("iccid=")) {
                // Keeps only what follows the marker, where 6 is the length of "iccid=". For
                // example, "x?iccid=123" becomes "123".
                scanResult = scanResult.substring(scanResult.indexOf("iccid=") + 6);
            }
            // Kept before cleaning so the failure toast shows what was actually scanned.
            String rawResult = scanResult;
            //这里如果扫码中含有非字母数字的字符要删除
            scanResult = scanResult.replaceAll("[^A-Za-z0-9_]+", "");
            if (RexUtils.isIccid(scanResult)) {
                toPayActivity(scanResult);
            } else {
                if (!TextUtils.isEmpty(devicePsw)) {
                    addDevice(scanResult, devicePsw);
                } else {
                    // Without a password, only IDs of length 8 or 12 are taken as bare device IDs.
                    if (scanResult.length() == 8 || scanResult.length() == 12) {
                        if (Constants.is4Gdevice(scanResult)) {
                            //直接添加4G
                            addDevice(scanResult, "");
                            return;
                        }
                        // 判断单独的设备ID是否已经添加
                        boolean isAdded = false;
                        // Linear search of the loaded list by device number. It stops at the first
                        // match.
                        if (Constants.listServer != null) {
                            for (DeviceInfo deviceInfo : Constants.listServer) {
                                if (deviceInfo.getDevno().equals(scanResult)) {
                                    isAdded = true;
                                    break;
                                }
                            }
                        }
                        if (isAdded) {
                            ToastUtils.show(R.string.already_add);
                        } else {
                            // Unknown non-4G IDs go to the sound-wave add screen, which is told
                            // which ID to look for.
                            Intent intent = new Intent(HomePageActivity.this, DeviceAddSoundWaveActivity.class);
                            intent.putExtra("isNeedFindGid", true);
                            intent.putExtra("findGid", scanResult);
                            startActivity(intent);
                        }
                    } else if (RexUtils.isIccid(scanResult)) {
                        //扫码是ICCID 进入充值页面
                        Intent intent = new Intent(HomePageActivity.this, WebTlePayActivity.class);
                        intent.putExtra("iccid", scanResult);
                        startActivity(intent);
                    } else {
                        ToastUtils.show(getString(R.string.string_scan_result) + " " + rawResult + getString(R.string.string_scan_result_tips));
                    }
                }
            }

        }
    }

    private void goToScan(boolean isFirst) {
    }

    /**
     * Runs from PARSER_CLIP after resume. The raw first clip item is stored in ClipManager, then
     * decoded. Only text carrying both gid and pwd for a device not yet added gets the add prompt.
     */
    private void parseClipboard() {
        ClipData data = cm.getPrimaryClip();
        if (data != null) {
            ClipData.Item item = data.getItemAt(0);
            if (!TextUtils.isEmpty(item.getText())) {
                String shareJson = item.getText().toString();
                ClipManager.getInstance().setClipData(shareJson);
                shareJson = ShareDataUtl.decodeShareJson(shareJson);
                if (!TextUtils.isEmpty(shareJson)) {
                    try {
                        JSONObject object = new JSONObject(shareJson);
                        final String gid = object.optString("gid");
                        final String psw = object.optString("pwd");
                        if (!TextUtils.isEmpty(gid) && !TextUtils.isEmpty(psw)) {
                            //如果设备ID已被添加，则直接退出
                            if (!DeviceManager.getInstance(this).checkDeviceIsAdded(gid)) {
                                MaterialDialog.Builder mBuilder = new MaterialDialog.Builder(HomePageActivity.this)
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
                                        });
                                mBuilder.show();
                            }
                        }
                        // Runs after any successful JSON parse, even when the device is already
                        // added or a field is missing, so the same text is not offered again on
                        // the next resume.
                        ClipManager.clearClip(cm);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Bridges RegisterDeviceNotifcation's loadFinish to REFRESH_DEVICES so reload runs on the
     * handler's thread.
     */
    private class RegisterLoadFinshRecevier implements RegisterDeviceNotifcation.Recevier {

        @Override
        public void loadFinish() {
            mHandler.sendEmptyMessage(REFRESH_DEVICES);
        }
    }

    /**
     * Carries the ID and password of one add attempt so a successful check can write them to the
     * database. Codes 3, 4 and 999 each close the fake progress dialog; only 3 stores the device
     * and opens it, and 999 also shows the getpswd_fail toast.
     */
    class DeviceHandler extends Handler {
        private String scanResult;
        private String pwd;

        public DeviceHandler(String scanResult, String pwd) {
            this.scanResult = scanResult;
            this.pwd = pwd;
        }

        @Override
        public void handleMessage(Message msg) {
            // Replies can arrive after the activity is gone. Returning early keeps the dialog and
            // the navigation from touching a destroyed screen.
            if (isDestroyed()) {
                return;
            }
            DeviceInfo info = null;
            switch (msg.what) {
                case 3:
                    // 密码验证成功
                    DeviceManager.getInstance(HomePageActivity.this).stopAddConnect();
                    // The connection attempt is stopped before the device is stored, and the
                    // returned DeviceInfo feeds toPlayView.
                    info = DeviceManager.getInstance(HomePageActivity.this).addDefaultDeviceToDb((MessageInfo) msg.obj, scanResult, pwd);
                    if (mFakeProgressDialog != null) {
                        mFakeProgressDialog.finish();
                    }
                    toPlayView(info);
                    break;
                case 4:
                    if (mFakeProgressDialog != null) {
                        mFakeProgressDialog.finish();
                    }
                    break;
                case 999:
                    if (mFakeProgressDialog != null) {
                        mFakeProgressDialog.finish();
                    }
                    showToast(R.string.getpswd_fail);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows a loading dialog while the version check runs. Every result posts MISS_DIALOG first
     * and then its own code; both go through the same handler queue, so the dialog is closed
     * before any toast or update prompt appears.
     */
    private void updateCheck(final boolean isMustt) {
        DialogUtil.instance().showDialog();
        UpDateApkPresenter.CheckVersion(new UpDateApkPresenter.CheckVersionRecevier() {
            @Override
            public void NO_UPDATE_RESULT() {
                mHandler.sendEmptyMessage(MISS_DIALOG);
                if (!isMustt) {
                    mHandler.obtainMessage(SHOW_MESSAGE, getString(R.string.newest_version))
                            .sendToTarget();
                }
            }

            @Override
            public void CAN_UPDATE(String url) {
                mHandler.sendEmptyMessage(MISS_DIALOG);
                mHandler.obtainMessage(SELECT_UPDATE, url).sendToTarget();
            }

            @Override
            public void MUST_UPDATE(String url) {
                mHandler.sendEmptyMessage(MISS_DIALOG);
                mHandler.obtainMessage(MUST_UPDATE, url).sendToTarget();
            }
        });
    }

    /**
     * Posts the logout request and, once any reply arrives, clears local state without inspecting
     * it: first-run flag, saved credentials, login state, the whole DeviceInfo table and function
     * info. It finishes by posting LOGIN_OUT. Both branches open LoginActivity; isNormal only adds
     * the "toAP" extra.
     */
    private void logoutAction(final boolean isNormal) {
        Constants.isLoginUp = true;
        DialogUtil.instance().showLoadingDialog(this, R.string.logout);
        String JSONS = JsonGenerator.getInstance().login_out_system(Constants.userName);
        new HttpUtil().post(Constants.ServerURL+Constants.addrMap.get(Constants.USER_LOGOUT),
                JSONS, new HttpUtil.IGetHttpResult() {
                    @Override
                    public void onGetHttpResult(String results) {
                        mHandler.sendEmptyMessage(MISS_DIALOG);
                        SharedPreferences settings = getSharedPreferences("first_pref", MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putBoolean("isFirstIn", true);
                        editor.commit();
                        // Captured before the fields are cleared so the notification logout below
                        // still receives the account name.
                        String userName = Constants.userName;
                        Constants.userName = null;
                        Constants.passWord = null;
                        Constants.HasLogin = false;
                        UserInfo.saveLoginState(false,GlnkApplication.getApp());
                        Intent intent = new Intent();
                        if (isNormal) {
                            intent.setClass(HomePageActivity.this,
                                    LoginActivity.class);
                            intent.putExtra("toAP", true);
                        } else {
                            intent.setClass(HomePageActivity.this,
                                    LoginActivity.class);
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Constants.userName = "";
                        UserInfo.saveLastUser("", "",GlnkApplication.getApp());
                        try {
                            // Failures while deleting stored devices are only printed, so the
                            // logout continues.
                            DbUtils db = DbUtils.create(GlnkApplication.getApp(), GlnkApplication.upgradeListener);
                            db.deleteAll(DeviceInfo.class);
                            db.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Constants.clearFuntionInfo();
                        RegisterDeviceNotifcation.getInstance().loginOut(userName);
                        mHandler.obtainMessage(LOGIN_OUT, intent).sendToTarget();
                    }
                });
    }

    /**
     * First deletes alarms at or before ten days ago: 24*60*60*1000*10 = 864,000,000 ms, which
     * fits in an int. The fixed-width "yyyy-MM-dd HH:mm:ss" text sorts in time order, so the
     * string comparison works. It then returns this gid's alarms, an empty list if there are none,
     * or null on a DbException.
     */
    public ArrayList<AlarmMessage> getMessageForGid(String gid) {
        DbUtils db = DbUtils.create(getApplicationContext(), GlnkApplication.upgradeListener);
        try {
            db.delete(AlarmMessage.class,
                    WhereBuilder.b("alarmTime", "<=",
                            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(new Date().getTime() - 24 * 60 * 60 * 1000 * 10))));
            List<AlarmMessage> mestList = db.findAll(Selector.from(AlarmMessage.class)
                    .where("gid", "=", gid));
            ArrayList<AlarmMessage> results = new ArrayList<>();
            if (mestList != null) {
                results.addAll(mestList);
            }
            return results;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /*注册广播*/
    private void registerBroadCast() {
        // Paired with unRegisterBroadCast in onDestroy. Each registration here must be matched by
        // exactly one unregister.
        deviceStatusChangeReceiver = new DeviceStatusChangeReceiver();
        IntentFilter filter = new IntentFilter("com.jaldezo.DeviceStatusManager.OnChanged.CALL");
        registerReceiver(deviceStatusChangeReceiver, filter);
    }

    private void unRegisterBroadCast() {
        unregisterReceiver(deviceStatusChangeReceiver);
    }

    /**
     * Redraws every row whose device number equals the broadcast's "devId". The positions are
     * listServer indices; they match the adapter because reload gives it that same list. Errors,
     * such as an unloaded list, are printed and ignored.
     */
    private class DeviceStatusChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String deviceId = intent.getStringExtra("devId");
            try {
                for (int i = 0; i < Constants.listServer.size(); i++) {
                    if (Constants.listServer.get(i).getDevno().equals(deviceId)) {
                        deviceAdapter.notifyItemChanged(i);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts one SIM ID update per loaded device, with no filter on device type.
     */
    private void refresh4GCard() {
        for (int i = 0; i < Constants.listServer.size(); i++) {
            DeviceInfo deviceInfo = Constants.listServer.get(i);
            //更新SIM卡
            new UpdateSimIdHelper().startUpdate(
                    HomePageActivity.this, deviceInfo.getDevno());
        }
    }

    /**
     * Fast login copies the saved account into Constants and GlnkClient, then checks the token.
     * Success posts user refresh, logged-in flag, device load and credential reload in that order.
     * Code 1 loads devices and marks the user as logged out, code 2 or a two-token reply sends the
     * user to the login page, and other codes are ignored. Without fast login the current list is
     * rebound and its IDs registered.
     */
    private void Login(Boolean isFastLogin) {
        if (isFastLogin) {
            String organ = "YOUR_ORG_ID";
            ArrayList<String> info = UserInfo.getLastUser(this);
            Constants.userName = info.get(0);
            Constants.passWord = info.get(1);
            String userName = Constants.userName;
            GlnkClient.getInstance().setAccountInfo(organ, Constants.userName, Constants.passWord, CloudAuthMgr.CLOUD_CLIENT_HC);
            returnCodeResolve.login_isSameToken(userName, new returnCodeResolve.LoginIsSameTokenRequestCallBack() {
                @Override
                public void LoginSuccess(User user) {
                    Message message = mHandler.obtainMessage(REFRESH_USER, user);
                    mHandler.sendMessage(message);
                    mHandler.sendEmptyMessage(LOGIN_HAVE_USER);
                    mHandler.sendEmptyMessage(LOGIN_LOAD_DEVICE);
                    mHandler.sendEmptyMessage(RELOGIN_AND_NO_REFRESH);
                }

                @Override
                public void LoginFailed(int failedcode) {
                    switch (failedcode) {
                        case 2:
                            mHandler.sendEmptyMessage(LOGIN_FAILED);
                            break;
                        case 1:
                            mHandler.sendEmptyMessage(LOGIN_LOAD_DEVICE);
                            mHandler.sendEmptyMessage(LOGIN_HAVE_NO_USER);
                            break;
                    }
                }

                @Override
                public void LoginWithTwoToken(String customToken, String customSign) {
                    mHandler.obtainMessage(LOGIN_FAILED).sendToTarget();
                }
            });
        } else {
            reload();
            addAllGid();
        }
    }

    /**
     * Binds the adapter to the shared list. An empty list shows, in Chinese, the big add button
     * and hides the title's right button; otherwise it shows the guide button instead. It then
     * retries fast login. A non-empty list hides both buttons and restores the title button.
     */
    private void reload() {
        deviceAdapter.deviceList = Constants.listServer;
        deviceAdapter.notifyDataSetChanged();
        if (Constants.listServer.size() == 0) {
            if (LanguageEnv.isZh(this)) {
                addBigBtn.setVisibility(View.VISIBLE);
                findViewById(R.id.ad_back).setVisibility(View.GONE);
                guid_enBtn.setVisibility(View.GONE);
                TitleBarView titleBarView = findViewById(R.id.titlebar);
                titleBarView.setRightVisiable(View.GONE);
                Log.i(TAG, "隐藏标题的按钮");
            } else {
                addBigBtn.setVisibility(View.GONE);
                guid_enBtn.setVisibility(View.VISIBLE);
            }
            Login(true);
        } else {
            guid_enBtn.setVisibility(View.GONE);
            addBigBtn.setVisibility(View.GONE);
            TitleBarView titleBarView = findViewById(R.id.titlebar);
            titleBarView.setRightVisiable(View.VISIBLE);
            Log.i(TAG, "显示标题的按钮");
        }
    }

    /**
     * Registers every loaded device number with GlnkClient, on resume and after each device load.
     */
    private void addAllGid() {
        for (DeviceInfo deviceInfo : Constants.listServer) {
            GlnkClient.getInstance().addGID(deviceInfo.getDevno());
        }
    }


    /**
     * Streams the update from the given URL into APK_PATH while holding a partial wake lock. It
     * returns null on success or cancellation and an error text otherwise, and the lock is
     * released in onPostExecute or onCancelled.
     */
    private class DownloadTask extends AsyncTask<String, Integer, String> {
        private Context context;
        private PowerManager.WakeLock mWakeLock;

        public DownloadTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();

                // download the file
                input = connection.getInputStream();
                output = new FileOutputStream(APK_PATH);

                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // allow canceling with back button
                    if (isCancelled()) {
                        input.close();
                        // Returning after cancellation makes AsyncTask call onCancelled rather
                        // than onPostExecute, so no install is attempted.
                        return null;
                    }
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // Any exception, including a bad URL or a failure to open the output file, becomes
                // the result text shown to the user.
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
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // The first update switches the dialog from indeterminate to a 0–100 bar.
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            mProgressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            mWakeLock.release();
            mProgressDialog.dismiss();
            // A null result means every byte was written, so the installer is launched on the
            // downloaded file.
            if (result != null) {
                ToastUtils.show("Download error: " + result);
            } else {
                ULog.i(TAG, "下载完成");
                initApk(APK_PATH);
            }
        }

        @Override
        protected void onCancelled(String result) {
            mWakeLock.release();
        }

        @Override
        protected void onPreExecute() {
            // Takes the wake lock and shows the progress dialog set up by the update button before
            // the background download starts.
            super.onPreExecute();
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
            mWakeLock.acquire();
            mProgressDialog.show();
        }
    }

    private void initApk(String apk_path) {
        try {
            File apkFile = new File(apk_path);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri apkUri = FileProvider.getUriForFile(this, getString(R.string.authority), apkFile);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                startActivity(intent);
            } else {
                Uri uri = Uri.fromFile(apkFile);
                Intent intent = new Intent();
                intent.setClassName("com.android.packageinstaller", "com.android.packageinstaller.PackageInstallerActivity");
                intent.setData(uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } catch (Exception e) {
            mHandler.obtainMessage(SHOW_MESSAGE, e.getMessage()).sendToTarget();
        }
    }

    /**
     * Accepting opens the system auto-start settings and saves the flag that stops switchPsh from
     * asking again. Cancelling only dismisses, so the prompt returns on the next push toggle.
     */
    private void showSelfStartDialog() {
        new DialogAllCueUtils(this, getString(R.string.ai_alarm_self_start_tip),
                new DialogAllCueUtils.onPositiveListener() {
                    @Override
                    public void showDialogPositive(Dialog dialog) {
                        SelfStartUtil.startToAutoStartSetting(HomePageActivity.this);
                        SharePrefsUtils.saveSelfStart(HomePageActivity.this, true);
                        dialog.dismiss();
                    }
                }, new DialogAllCueUtils.onNegativeListener() {
            @Override
            public void showDialogNegative(Dialog dialog) {
                dialog.dismiss();
            }
        }, getString(R.string.dialog_confirm), getString(R.string.dialog_cancel)).showDialog();
    }
}

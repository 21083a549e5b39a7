/*
 * An Android activity that lists the settings entries for one device, named by the "gid" intent
 * extra, and opens the screen or action behind each entry. The "style" extra picks which group of
 * rows initCompilationsArray builds, and each row is an Intent bundle made by getIntentBy for
 * SettingOptionAdapter. On every resume, connect_to reuses or opens the shared PreLink connection
 * and registers callbacks that post codes to the Handler made in initData. That handler shows
 * toasts and dismisses the loading dialog. OnClickCallBack uses the connection error state to
 * block some rows, launches the sub-screens and starts the time sync through setSystime. finish
 * stops the connection only if this activity opened it.
 */
package com.pritevo.anycam.activity.settings;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.lidroid.xutils.DbUtils;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.device.extra.battery.PowerSavingActivity;
import com.pritevo.anycam.activity.device.extra.cloud.ai.CloudAIBuyActivity;
import com.pritevo.anycam.activity.device.extra.volume_out.VolumeOutActivity;
import com.pritevo.anycam.activity.payItem.tle.TLE4GActivity;
import com.pritevo.anycam.activity.settings.AlarmAction.AlarmActionSelectActivity;
import com.pritevo.anycam.activity.settings.advanced.AdvancedActivity;
import com.pritevo.anycam.activity.settings.advanced.ImageRlActivity;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.pritevo.anycam.activity.settings.switchsenor.ScreenModeActivity;
import com.pritevo.anycam.activity.settings.switchsenor.SwitchSenorChannelActivity;
import com.pritevo.anycam.api.bean.DevFunInfo;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.api.bean.setting._TLV_V_TIMESYNREQ;
import com.pritevo.anycam.utils.RC4_Base64_encode_decode;
import com.hjq.toast.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 设备设置相关页面
 */
public class BaseSettingsActivity extends AppActivity {

    /**
     * Request code used for every startActivityForResult here; onActivityResult acts on it only
     * with RESULT_OK, by reloading dinfo from Constants.listServer and saving it to the local
     * database.
     */
    public static final int REQUEST_CODE_CHANGE_PASS = 0xCB;

    /**
     * Values of the "style" intent extra; initCompilationsArray builds a different row group for
     * each, and STYLE_BASE is the default when the extra is absent.
     */
    private final int STYLE_BASE = 1;
    private final int STYLE_IMAGE = 2;
    private final int STYLE_EXTRA = 3;
    private final int STYLE_CURSIE = 4;

    /**
     * Message "what" codes handled by the Handler created in initData; setSystime posts TIMEOUT
     * delayed, and any onIOCtrl reply removes it.
     */
    private final int SHOW_MESSAGE = 1;
    private final int JUMP_BUY_CLOUD = 2;
    private final int GETDATASTATES = 3;
    private final int ERROR_PASSWORD = 4;
    private final int NO_CONNECTED = 5;
    private final int DELETE_SUCCESS = 6;
    private final int DELETE_FAIL = 7;
    private final int TIMEOUT = 25;

    /**
     * Read once from the intent in initView, before the row list is built from it.
     */
    public int style;
    /**
     * Taken from the "device" extra or looked up by gid in Constants.listServer; if neither gives
     * a value it stays null and connect_to does not open a connection.
     */
    private DeviceInfo dinfo;
    private String gid;
    private boolean isFinish;
    /**
     * Set to true only in connect_to and never set back, so once this activity opens the link,
     * finish stops it even if later resumes found it already connected.
     */
    private boolean isMustClose = false;//是否是本activity发起的链接，如果是，则本acticitu结束时结束链接，如果不是则不结束
    /**
     * Connection error state: 0 means none, 1 means a password failure and 2 means any other
     * disconnect. connect_to resets it to 0, the disconnect callback sets it, and OnClick checks
     * it for the rows that need the device.
     */
    private int errorCode;

    /**
     * TLV type codes for the time sync exchange: setSystime sends the request type, and onIOCtrl
     * matches the response type to report success.
     */
    final int TLV_T_TIMESYNREQ = 1007;
    final int TLV_T_TIMESYNRSP = 1008;

    /**
     * Row tags stored under the "Tag" extra of each row Intent and passed back to OnClick; the
     * Bluetooth row uses the literal 41 instead of one of these constants.
     */
    private final int TAG_MODIFY_DEVICE_NAME = 1;
    private final int TAG_MODIFY_DEVICE_PASSWORD = 2;
    private final int TAG_ALARM_SETTING = 3;
    private final int TAG_PLAN_SETTING = 4;
    private final int TAG_TIME_SETTING = 5;
    private final int TAG_IMAGE_SETTING = 6;
    private final int TAG_SD_CARD = 7;
    private final int TAG_UPDATE_DEVICE = 8;
    private final int TAG_BLUE_LIGHT = 9;
    private final int TAG_HUMAN_TRACE = 10;
    private final int TAG_CLOUD = 11;
    private final int TAG_4G_FLOW = 12;
    private final int TAG_BIT_SETTING = 13;
    private final int TAG_MODIFY_WIFI = 14;
    private final int TAG_AUTO_SCAN = 15;
    private final int TAG_IMAGE_QU = 16;
    private final int TAG_IMAGE_FL = 17;
    private final int TAG_PTZ_SPEED = 18;
    private final int TAG_VOLUME_OUT = 19;
    private final int TAG_POWER_SAVING = 20;
    private final int TAG_CLOUD_AI = 21;
    private final int TAG_IMAGE_RL = 22;
    private final int TAG_LIGHT_BRIGHTNESS = 23;
    private final int TAG_CAMERA_MIC_VOLUME = 24;
    private final int TAG_CAMERA_WARNING_TONE = 25;
    private final int TAG_SENOR_CHANNEL_SWITCH = 26;
    private final int TAG_ALARM_CLOCK = 27;
    private final int TAG_SCREEN_SHUTDOWN = 28;
    private final int TAG_LIHGHT_DURATION = 29;
    private final int TAG_VISE_STYLE = 30;
    private final int TAG_FALL_DOWN = 31;

    /**
     * String resource IDs for row titles; some rows in initCompilationsArray use R.string IDs
     * directly instead.
     */
    private final int TEXT_MODIFY_DEVICE_NAME = R.string.modify_device_name;
    private final int TEXT_MODIFY_DEVICE_PASSWORD = R.string.modify_devicepassword;
    private final int TEXT_ALARM_SETTING = R.string.alarmsetting;
    private final int TEXT_PLAN_SETTING = R.string.planed_record;
    private final int TEXT_TIME_SETTING = R.string.settime;
    private final int TEXT_IMAGE_SETTING = R.string.imagesetting;
    private final int TEXT_SD_CARD = R.string.SDcard;
    private final int TEXT_UPDATE_DEVICE = R.string.updateanddeviceinit;
    private final int TEXT_BLUE_LIGHT = R.string.LEDControl;
    private final int TEXT_HUMAN_TRACE = R.string.motionMove;
    private final int TEXT_CLOUD = R.string.label_cloud_record;
    private final int TEXT_4G_FLOW = R.string.string_4g_netflow;
    private final int TEXT_BIT_SETTING = R.string.setting;
    private final int TEXT_MODIFY_WIFI = R.string.wificonfig;
    private final int TEXT_AUTO_SCAN = R.string.auto_cruise;
    private final int TEXT_BASE_FUNCTION = R.string.string_base_settting;
    private final int TEXT_IMAGE_FUNCTION = R.string.string_manager_pic;
    private final int TEXT_EXTRA_FUNCTION = R.string.string_extra_setting;
    private final int TEXT_IMAGE_QU = R.string.string_image_qa;
    private final int TEXT_IMAGE_FL = R.string.string_image_fl;
    private final int TEXT_IMAGE_RL = R.string.string_image_rl;
    private final int TEXT_PTZ_SPEED = R.string.string_ptz_speed;
    private final int TEXT_VOLUME_OUT = R.string.sting_volume_out;
    private final int TEXT_POWER_SAVING = R.string.string_power_saving;
    private final int TEXT_CLOUD_AI = R.string.string_cloud_ai;
    private final int TEXT_LIGHT_BRIGHTNESS = R.string.string_night_light_brigness;
    private final int TEXT_LIGHT_DUARTION = R.string.string_new_street_light;
    private final int TEXT_FALL_DOWN = R.string.string_fall_down_check;

    /**
     * Drawable passed as the "image" extra of every row built in this class.
     */
    private final int IMAGE_DEFAULT = R.drawable.switch00;

    private final int IMAGE_BASE_SETTING = 1;
    private final int IMAGE_IMAGE_FUNCTION = 2;
    private final int IMAGE_EXTRA_FUNCTION = 3;

    /**
     * Created in initData; both the PreLink callbacks and setSystime post to it, so it must exist
     * before connect_to runs or a time sync starts.
     */
    private Handler handler;

    @Override
    protected int getLayoutId() { return R.layout.activity_base_settings; }

    @Override
    protected void initView() {

        // The title shows the gid after a fixed label, for example the label, two spaces, then the
        // device number.
        TitleBarView titlebar = findViewById(R.id.titlebar);

        Intent gintent = getIntent();

        // The gid is used as the lookup key in Constants.listServer, in the decode key for tag
        // 1023 replies, and as an extra for every sub-screen.
        gid = gintent.getStringExtra("gid");
        isFinish = gintent.getBooleanExtra("isFinish", false);
        String title = getString(R.string.gid_) + "  " + gid;
        titlebar.setTitle(title);

        style = gintent.getIntExtra("style", STYLE_BASE);

        // 未传入设备信息时从设备列表中查找
        DeviceInfo extra = (DeviceInfo) gintent.getParcelableExtra("device");
        // A device passed in the intent takes precedence; otherwise the cached device list is
        // searched by device number.
        if (extra == null) {
            if (Constants.listServer == null) {
                // With no cached list the method returns before the RecyclerView gets a layout
                // manager or adapter, so the page shows no rows.
                return;
            }

            // Linear search that stops at the first device whose number equals gid; if none
            // matches, dinfo stays null but the list is still built.
            for (int i = 0; i < Constants.listServer.size(); i++) {
                if (gid.equals(Constants.listServer.get(i).getDevno())) {
                    dinfo = Constants.listServer.get(i);
                    break;
                }
            }
        } else {
            dinfo = extra;
        }

        RecyclerView Settings = findViewById(R.id.Settings);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        Settings.setLayoutManager(manager);
        SettingOptionAdapter adapter = new SettingOptionAdapter();
        // Rows are built here, after style and gid are set, because initCompilationsArray reads
        // both to choose which entries appear.
        adapter.dataSource = initCompilationsArray();
        // Row taps come back as the row's tag number, which OnClickCallBack.OnClick dispatches on.
        adapter.callBack = new OnClickCallBack();
        Settings.setAdapter(adapter);

    }



    @Override
    protected void initData() {
        // Handler bound to the looper of the thread that calls initData; all connection callbacks
        // post here instead of touching the UI directly.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                switch (msg.what) {
                    // Posted 40 seconds after a time sync request; it fires only if no onIOCtrl
                    // reply arrives first, since every reply removes it.
                    case TIMEOUT:
                        ToastUtils.show(R.string.time_out);
                        DialogUtil.dismissDialog();
                        break;
                    // The decoded status string arrives in msg.obj but is only used to end the
                    // loading dialog.
                    case GETDATASTATES:
                        DialogUtil.dismissDialog();
                        break;
                    case DELETE_SUCCESS:
                        ToastUtils.show(R.string.delete_device_success);
                        break;
                    case DELETE_FAIL:
                        ToastUtils.show(R.string.delete_device_fail);
                        break;
                    case JUMP_BUY_CLOUD:
                        break;
                    case ERROR_PASSWORD:
                        DialogUtil.dismissDialog();
                        ToastUtils.show(R.string.dev_pswd_wrong);
                        break;
                    case NO_CONNECTED:
                        DialogUtil.dismissDialog();
                        ToastUtils.show(R.string.status_zero);
                        break;
                    // msg.obj must be a String, for example the sync success text posted for the
                    // time sync response.
                    case SHOW_MESSAGE:
                        String text = (String) msg.obj;
                        ToastUtils.show(text);
                        DialogUtil.dismissDialog();
                        break;
                }

                // Returning false passes the message on to the Handler's own handleMessage, which
                // this plain Handler does not override.
                return false;
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume so the callbacks point back at this activity again after a
        // sub-screen may have replaced them on the shared PreLink instance.
        connect_to();
    }

    @Override
    public void finish() {
        super.finish();

        // A link that was already open when this activity resumed belongs to another screen and is
        // left running.
        if (isMustClose) {
            PreLink.getInstance().stop();
        }

        // Drops any pending TIMEOUT or status message so no toast or dialog dismissal runs after
        // the activity has finished.
        handler.removeCallbacksAndMessages(null);
    }

    private void connect_to() {
        // Clears the previous error so blocked rows are allowed again until a new disconnect is
        // reported.
        errorCode = 0;
        // The link is opened only when none is connected and the device is known, using the device
        // number and password from dinfo.
        if (!PreLink.getInstance().isConnected() && dinfo != null) {

            PreLink.getInstance().init();
            PreLink.getInstance().connect(dinfo.getDevno(), dinfo.getDevpwd());

            isMustClose = true;
        }

        // The disconnect callback is replaced on every call, so only the latest resumed instance
        // receives disconnect reports.
        PreLink.getInstance().setDisconnectedCallBack(new PreLink.OnDisconnectedCallBack() {
            @Override
            public void onDisconnected(int errorType) {
                // Error types -20 and 2 are reported as a wrong password with errorCode 1; every
                // other type counts as not connected with errorCode 2.
                if (errorType == -20 || errorType == 2) {
                    handler.sendEmptyMessage(ERROR_PASSWORD);
                    errorCode = 1;
                } else {
                    handler.sendEmptyMessage(NO_CONNECTED);
                    errorCode = 2;
                }
            }
        });

        // Replaces any earlier data callback on the shared connection so device replies are routed
        // to this activity's handler.
        PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
            @Override
            public void onIOCtrl(int tag, byte[] bValue) {
                super.onIOCtrl(tag, bValue);

                // Any reply cancels the pending time sync timeout, whichever tag it carries.
                handler.removeMessages(TIMEOUT);
                switch (tag) {
                    case 1023:
                        // Tag 1023 carries an encoded status string; it is decoded with decode3
                        // using a key made of a fixed prefix followed by the gid, then posted as
                        // GETDATASTATES.
                        String strSTATES = new String(bValue);

                        RC4_Base64_encode_decode rn = new RC4_Base64_encode_decode();
                        strSTATES = rn.decode3(strSTATES, "GLOPT" + gid);

                        Message message = new Message();
                        message.what = GETDATASTATES;
                        message.obj = strSTATES;
                        handler.sendMessage(message);

                        break;
                    case TLV_T_TIMESYNRSP://更新设备系统时间
                        String sucessStr = GlnkApplication.getApp().getString(R.string.sync_success);
                        // obtainMessage reuses a pooled Message and sends the success text as
                        // SHOW_MESSAGE, which shows it and dismisses the loading dialog.
                        Message msg = handler.obtainMessage(SHOW_MESSAGE, sucessStr);
                        msg.sendToTarget();
                        break;
                }
            }


            @Override
            public void onIOCtrlByManu(byte[] bValue) {
                super.onIOCtrlByManu(bValue);

            }
        });

    }

    /**
     * Receives row tags from the adapter; the first switch may block the tap, and the second
     * switch opens the matching screen.
     */
    public class OnClickCallBack implements SettingOptionAdapter.CallBack {

        @Override
        public void OnClick(int tag) {
            // Rows listed here need a live device connection: with errorCode 1 or 2 the tap only
            // shows the matching error toast and returns. For example, an SD card tap with
            // errorCode 2 posts NO_CONNECTED. With errorCode 0 control falls out of this switch
            // into the launch switch below.
            switch (tag) {
                case TAG_SCREEN_SHUTDOWN:
                case TAG_MODIFY_WIFI:
                case TAG_BIT_SETTING:
                case TAG_ALARM_CLOCK:
                case TAG_ALARM_SETTING:
                case TAG_PLAN_SETTING:
                case TAG_TIME_SETTING:
                case TAG_IMAGE_SETTING:
                case TAG_SD_CARD:
                case TAG_UPDATE_DEVICE:
                case TAG_BLUE_LIGHT:
                case TAG_HUMAN_TRACE:
                    if (errorCode == 1) {
                        handler.sendEmptyMessage(ERROR_PASSWORD);
                        return;
                    } else if (errorCode == 2) {
                        handler.sendEmptyMessage(NO_CONNECTED);
                        return;
                    }

            }

            // Tags with no case here, including any not produced by initCompilationsArray, do
            // nothing.
            Intent intent = null;
            switch (tag) {
                case TAG_SCREEN_SHUTDOWN:
                    //屏幕开关
                    intent = new Intent(BaseSettingsActivity.this, ScreenShutDownActivity.class);
                    intent.putExtra("device", dinfo);
                    intent.putExtra("gid", gid);
                    // Started for a result so that, on RESULT_OK, onActivityResult reloads this
                    // device from the cached list and saves it.
                    BaseSettingsActivity.this.startActivityForResult(intent, REQUEST_CODE_CHANGE_PASS);
                    Constants.postClickIntoSetting("进入屏幕开关设置界面");
                    break;
                case TAG_ALARM_CLOCK:
                    //报警设置
                    intent = new Intent(BaseSettingsActivity.this, AlarmClockActivity.class);
                    intent.putExtra("device", dinfo);
                    intent.putExtra("gid", gid);
                    BaseSettingsActivity.this.startActivityForResult(intent, REQUEST_CODE_CHANGE_PASS);
                    Constants.postClickIntoSetting("进入报警设置界面");
                    break;
                case TAG_MODIFY_DEVICE_NAME:
                    intent = new Intent(BaseSettingsActivity.this, DeviceEditActivity.class);
                    intent.putExtra("device", dinfo);
                    intent.putExtra("gid", gid);
                    BaseSettingsActivity.this.startActivityForResult(intent, REQUEST_CODE_CHANGE_PASS);
                    Constants.postClickIntoSetting("进入修改设备名称界面");
                    break;
                case TAG_MODIFY_DEVICE_PASSWORD:
                    intent = new Intent(BaseSettingsActivity.this, LockPasswordUpActivity.class);
                    // The password screen gets the device name under "current" and the gid, not
                    // the full device object.
                    intent.putExtra("current", dinfo.getDevname());
                    intent.putExtra("gid", gid);
                    BaseSettingsActivity.this.startActivityForResult(intent, REQUEST_CODE_CHANGE_PASS);
                    Constants.postClickIntoSetting("进入修改设备密码界面");
                    break;
                case TAG_ALARM_SETTING:
                    intent = new Intent(BaseSettingsActivity.this, AlarmActionSelectActivity.class);
                    // Alarm and record screens receive the device user and password as separate
                    // extras as well as the full device.
                    intent.putExtra("user", dinfo.getDevuser());
                    intent.putExtra("pswd", dinfo.getDevpwd());
                    intent.putExtra("gid", gid);
                    intent.putExtra("device", dinfo);
                    BaseSettingsActivity.this.startActivity(intent);
                    Constants.postClickIntoSetting("进入修改报警联动界面");
                    break;
                case TAG_PLAN_SETTING:
                    intent = new Intent(BaseSettingsActivity.this, RecordSettingActivity.class);
                    intent.putExtra("gid", gid);
                    intent.putExtra("user", dinfo.getDevuser());
                    intent.putExtra("pswd", dinfo.getDevpwd());
                    intent.putExtra("device", dinfo);
                    BaseSettingsActivity.this.startActivity(intent);
                    Constants.postClickIntoSetting("进入计划录像界面");
                    break;
                case TAG_TIME_SETTING:
                    Constants.postClickIntoSetting("进行对时");
                    // The time sync needs confirmation: the dialog cannot be dismissed by tapping
                    // outside it, and only the positive button shows the loading dialog and calls
                    // setSystime. The handler later dismisses the loading dialog on a reply, an
                    // error or the timeout.
                    new MaterialDialog.Builder(BaseSettingsActivity.this)
                            .title(BaseSettingsActivity.this.getResources().getString(R.string.settime))
                            .content(R.string.dialog_sync_time)
                            .cancelable(false)
                            .negativeText(R.string.dialog_cancel)
                            .positiveText(R.string.yes)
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
                                    DialogUtil.instance().showLoadingDialog(BaseSettingsActivity.this, getString(R.string.loading));
                                    setSystime();
                                }
                            })
                            .show();
                    break;
                case TAG_IMAGE_SETTING:
                    // 图像翻转和镜像设置
                    intent = new Intent(BaseSettingsActivity.this, DeviceVideoSetActivity.class);
                    intent.putExtra("gid", gid);
                    intent.putExtra("user", dinfo.getDevuser());
                    intent.putExtra("pswd", dinfo.getDevpwd());
                    BaseSettingsActivity.this.startActivity(intent);
                    Constants.postClickIntoSetting("进入图像翻转和镜像界面");
                    break;
                case TAG_SD_CARD:
                    intent = new Intent(BaseSettingsActivity.this, SDcardActivity.class);
                    intent.putExtra("device", dinfo);
                    intent.putExtra("gid", gid);
                    BaseSettingsActivity.this.startActivity(intent);
                    Constants.postClickIntoSetting("进入SD卡界面");
                    break;
                case TAG_UPDATE_DEVICE:
                    intent = new Intent(BaseSettingsActivity.this, DeviceInitSetActivity.class);
                    intent.putExtra("gid", gid);
                    intent.putExtra("user", dinfo.getDevuser());
                    intent.putExtra("pswd", dinfo.getDevpwd());
                    BaseSettingsActivity.this.startActivityForResult(intent, REQUEST_CODE_CHANGE_PASS);
                    Constants.postClickIntoSetting("进入设备更新和初始化界面");
                    break;
                case TAG_BLUE_LIGHT:
                    //网指示灯
                    intent = new Intent(BaseSettingsActivity.this, NetLedActivity.class);
                    intent.putExtra("device", dinfo);
                    intent.putExtra("gid", gid);
                    BaseSettingsActivity.this.startActivity(intent);
                    Constants.postClickIntoSetting("进入蓝色指示灯界面");
                    break;
                case TAG_HUMAN_TRACE:
                    //人形追踪
                    intent = new Intent(BaseSettingsActivity.this, HumanTraceActivity.class);
                    intent.putExtra("device", dinfo);
                    intent.putExtra("gid", gid);
                    BaseSettingsActivity.this.startActivity(intent);
                    Constants.postClickIntoSetting("进入人形追踪界面");
                    break;
                case TAG_4G_FLOW:
                    intent = new Intent(BaseSettingsActivity.this, TLE4GActivity.class);
                    intent.putExtra("device", dinfo);
                    intent.putExtra("gid", gid);
                    BaseSettingsActivity.this.startActivity(intent);
                    Constants.postClickIntoSetting("进入4G流量界面");
                    break;
                case TAG_BIT_SETTING:
                    // Without a "style" extra AdvancedActivity gets its default page; the next
                    // three rows open the same activity with style 1, 2 or 3 to pick a page.
                    intent = new Intent(BaseSettingsActivity.this, AdvancedActivity.class);
                    intent.putExtra("device", dinfo);
                    intent.putExtra("gid", gid);
                    BaseSettingsActivity.this.startActivity(intent);
                    Constants.postClickIntoSetting("进入画面质量参数设置界面");
                    break;
                case TAG_MODIFY_WIFI:
                    intent = new Intent(BaseSettingsActivity.this, WifiConfigActivity.class);
                    intent.putExtra("device", dinfo);
                    intent.putExtra("gid", gid);
                    BaseSettingsActivity.this.startActivity(intent);
                    Constants.postClickIntoSetting("进入切换WIFI界面");
                    break;
                case TAG_AUTO_SCAN:
                    intent = new Intent(BaseSettingsActivity.this, AutoScanActivity.class);
                    intent.putExtra("gid", gid);
                    intent.putExtra("user", dinfo.getDevuser());
                    intent.putExtra("pswd", dinfo.getDevpwd());
                    BaseSettingsActivity.this.startActivity(intent);
                    Constants.postClickIntoSetting("进入自动巡航界面");
                    break;
                case TAG_IMAGE_FL:
                    intent = new Intent(BaseSettingsActivity.this, AdvancedActivity.class);
                    intent.putExtra("device", dinfo);
                    intent.putExtra("gid", gid);
                    intent.putExtra("style", 1);
                    BaseSettingsActivity.this.startActivity(intent);
                    Constants.postClickIntoSetting("进入画面质量参数设置界面");
                    break;
                case TAG_IMAGE_QU:
                    intent = new Intent(BaseSettingsActivity.this, AdvancedActivity.class);
                    intent.putExtra("device", dinfo);
                    intent.putExtra("gid", gid);
                    intent.putExtra("style", 2);
                    BaseSettingsActivity.this.startActivity(intent);
                    Constants.postClickIntoSetting("进入画面质量参数设置界面");
                    break;
                case TAG_PTZ_SPEED:
                    intent = new Intent(BaseSettingsActivity.this, AdvancedActivity.class);
                    intent.putExtra("device", dinfo);
                    intent.putExtra("gid", gid);
                    intent.putExtra("style", 3);
                    BaseSettingsActivity.this.startActivity(intent);
                    Constants.postClickIntoSetting("进入PTZ转动速度设置界面");
                    break;
                case TAG_VOLUME_OUT:
                    intent = new Intent(BaseSettingsActivity.this, VolumeOutActivity.class);
                    intent.putExtra("device", dinfo);
                    intent.putExtra("gid", gid);
                    BaseSettingsActivity.this.startActivity(intent);
                    Constants.postClickIntoSetting("进入音量控制界面");
                    break;
                case TAG_POWER_SAVING:
                    intent = new Intent(BaseSettingsActivity.this, PowerSavingActivity.class);
                    intent.putExtra("device", dinfo);
                    intent.putExtra("gid", gid);
                    BaseSettingsActivity.this.startActivity(intent);
                    Constants.postClickIntoSetting("进入太阳能界面");
                    break;
                case TAG_CLOUD_AI:
                    intent = new Intent(BaseSettingsActivity.this, CloudAIBuyActivity.class);
                    intent.putExtra("device", dinfo);
                    intent.putExtra("gid", gid);
                    BaseSettingsActivity.this.startActivity(intent);
                    Constants.postClickIntoSetting("进入云存储界面");
                    break;
                case TAG_IMAGE_RL:
                    intent = new Intent(BaseSettingsActivity.this, ImageRlActivity.class);
                    intent.putExtra("device", dinfo);
                    intent.putExtra("gid", gid);
                    BaseSettingsActivity.this.startActivity(intent);
                    Constants.postClickIntoSetting("进入画面设置界面");
                    break;
                case TAG_LIGHT_BRIGHTNESS:
                    intent = new Intent(BaseSettingsActivity.this, NightLightBrignessActivity.class);
                    intent.putExtra("device", dinfo);
                    intent.putExtra("gid", gid);
                    BaseSettingsActivity.this.startActivity(intent);
                    Constants.postClickIntoSetting("进入白光灯界面");
                    break;
                case TAG_CAMERA_MIC_VOLUME:
                    intent = new Intent(BaseSettingsActivity.this, DeviceMicVolumeActivity.class);
                    intent.putExtra("device", dinfo);
                    intent.putExtra("gid", gid);
                    BaseSettingsActivity.this.startActivity(intent);
                    Constants.postClickIntoSetting("进入麦克风音量界面");
                    break;
                case TAG_CAMERA_WARNING_TONE:
                    intent = new Intent(BaseSettingsActivity.this, WarningHontActivity.class);
                    intent.putExtra("device", dinfo);
                    intent.putExtra("gid", gid);
                    BaseSettingsActivity.this.startActivity(intent);
                    Constants.postClickIntoSetting("进入提示音界面");
                    break;
                case TAG_SENOR_CHANNEL_SWITCH:
                    intent = new Intent(BaseSettingsActivity.this, SwitchSenorChannelActivity.class);
                    intent.putExtra("device", dinfo);
                    intent.putExtra("gid", gid);
                    BaseSettingsActivity.this.startActivity(intent);
                    Constants.postClickIntoSetting("进入通道切换界面");
                    break;
                case TAG_VISE_STYLE:
                    intent = new Intent(BaseSettingsActivity.this, ScreenModeActivity.class);
                    intent.putExtra("device", dinfo);
                    intent.putExtra("gid", gid);
                    BaseSettingsActivity.this.startActivityForResult(intent, REQUEST_CODE_CHANGE_PASS);
                    Constants.postClickIntoSetting("进入切换画面模式界面");
                    break;
                case TAG_LIHGHT_DURATION:
                    intent = new Intent(BaseSettingsActivity.this, NewStreetLightActivity.class);
                    intent.putExtra("device", dinfo);
                    intent.putExtra("gid", gid);
                    BaseSettingsActivity.this.startActivity(intent);
                    Constants.postClickIntoSetting("进入路灯设置界面");
                    break;
                case TAG_FALL_DOWN:
                    intent = new Intent(BaseSettingsActivity.this, FallDownDetectionActivity.class);
                    intent.putExtra("device", dinfo);
                    intent.putExtra("gid", gid);
                    BaseSettingsActivity.this.startActivityForResult(intent, REQUEST_CODE_CHANGE_PASS);
                    Constants.postClickIntoSetting("进入摔倒检测界面");
                    break;
                // Literal tag 41 matches the Bluetooth row added in initCompilationsArray only
                // when the device reports Bluetooth support.
                case 41:
                    //蓝牙设置
                    intent = new Intent(BaseSettingsActivity.this, DeviceBlueToothMainActivity.class);
                    intent.putExtra("gid", gid);
                    BaseSettingsActivity.this.startActivity(intent);
                    Constants.postClickIntoSetting("进入蓝牙设置界面");
                    break;
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from sub-screens started with REQUEST_CODE_CHANGE_PASS that returned
        // RESULT_OK refresh the device.
        if (requestCode == REQUEST_CODE_CHANGE_PASS && resultCode == RESULT_OK) {
            // Re-reads the device from the cached list, which a sub-screen may have changed, then
            // saves it with saveOrUpdate. Any database exception is only printed, and the loop
            // stops at the first device whose number matches gid.
            for (int i = 0; i < Constants.listServer.size(); i++) {
                if (gid.equals(Constants.listServer.get(i).getDevno())) {
                    dinfo = Constants.listServer.get(i);
                    try {
                        DbUtils db = DbUtils.create(GlnkApplication.getApp(), GlnkApplication.upgradeListener);
                        db.saveOrUpdate(dinfo);
                        db.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }

    }

    private ArrayList<Intent> initCompilationsArray() {

        ArrayList<Intent> mData = new ArrayList<>();
        // Device capability record looked up by gid; when it is null every capability-gated row is
        // skipped, and only the fixed rows and the Wi-Fi check remain.
        DevFunInfo info = Constants.getFuntionforDeviceno(gid);
        // A style value with no case here returns an empty list, so the page shows no rows.
        switch (style) {
            case STYLE_BASE:
                // The rename row appears only for a logged-in user; the password, SD card and time
                // rows always appear in the base group.
                if (Constants.HasLogin) {
                    mData.add(getIntentBy(getString(TEXT_MODIFY_DEVICE_NAME), true, TAG_MODIFY_DEVICE_NAME, IMAGE_DEFAULT));
                }
                mData.add(getIntentBy(getString(TEXT_MODIFY_DEVICE_PASSWORD), true, TAG_MODIFY_DEVICE_PASSWORD, IMAGE_DEFAULT));
                mData.add(getIntentBy(getString(TEXT_SD_CARD), true, TAG_SD_CARD, IMAGE_DEFAULT));
                // The time row is the only one built without an arrow, since it opens a
                // confirmation dialog instead of a new screen.
                mData.add(getIntentBy(getString(TEXT_TIME_SETTING), false, TAG_TIME_SETTING, IMAGE_DEFAULT));
                break;
            case STYLE_CURSIE:
                if (info != null) {
                    // For these capability getters -1 means the feature is absent, so any other
                    // value, including 0, adds the row.
                    if (-1 != info.getHumantrace()) {
                        mData.add(getIntentBy(getString(TEXT_HUMAN_TRACE), true, TAG_HUMAN_TRACE, IMAGE_DEFAULT));
                    }
                    if (-1 != info.getAutoScan()) {
                        mData.add(getIntentBy(getString(TEXT_AUTO_SCAN), true, TAG_AUTO_SCAN, IMAGE_DEFAULT));
                    }
                    // The PTZ speed row needs both advanced configuration and PTZ to equal 1.
                    if (info.getAdvanceCfg() == 1 && info.getPTZ() == 1) {
                        mData.add(getIntentBy(getString(TEXT_PTZ_SPEED), true, TAG_PTZ_SPEED, IMAGE_DEFAULT));
                    }
                }
                break;
            case STYLE_IMAGE:
                mData.add(getIntentBy(getString(TEXT_IMAGE_SETTING), true, TAG_IMAGE_SETTING, IMAGE_DEFAULT));
                if (info != null && info.getAdvanceCfg() == 1) {
                    mData.add(getIntentBy(getString(TEXT_IMAGE_QU), true, TAG_IMAGE_QU, IMAGE_DEFAULT));
                    mData.add(getIntentBy(getString(TEXT_IMAGE_FL), true, TAG_IMAGE_FL, IMAGE_DEFAULT));
                }
                if (info != null && info.getLightBrightness() == 1) {
                    mData.add(getIntentBy(getString(TEXT_LIGHT_BRIGHTNESS), true, TAG_LIGHT_BRIGHTNESS, IMAGE_DEFAULT));
                }
                // The channel switch row and the visual style row share the same title string but
                // carry different tags, so they open different screens.
                if (info != null && info.getMultiChannelSwitch() == 1) {
                    mData.add(getIntentBy(getString(R.string.string_screen_mode), true, TAG_SENOR_CHANNEL_SWITCH, IMAGE_DEFAULT));
                }
                if (info != null && info.getViseStyle() > 0) {
                    mData.add(getIntentBy(getString(R.string.string_screen_mode), true, TAG_VISE_STYLE, IMAGE_DEFAULT));
                }
                if (info != null && info.getMainFormatSwitch() == 1) {
                    mData.add(getIntentBy(getString(TEXT_IMAGE_RL), true, TAG_IMAGE_RL, IMAGE_DEFAULT));
                }
                break;
            case STYLE_EXTRA:
                if (info != null && 1 == info.getVolumeIn()) {
                    mData.add(getIntentBy(getString(R.string.string_camera_micphone_volume), true, TAG_CAMERA_MIC_VOLUME, IMAGE_DEFAULT));
                }
                if (info != null && -1 != info.getVolumeOut()) {
                    mData.add(getIntentBy(getString(TEXT_VOLUME_OUT), true, TAG_VOLUME_OUT, IMAGE_DEFAULT));
                }
                if (info != null && -1 != info.getNetled()) {
                    mData.add(getIntentBy(getString(TEXT_BLUE_LIGHT), true, TAG_BLUE_LIGHT, IMAGE_DEFAULT));
                }
                if (info != null && -1 != info.getHintTone()) {
                    mData.add(getIntentBy(getString(R.string.string_warning_tone), true, TAG_CAMERA_WARNING_TONE, IMAGE_DEFAULT));
                }

                // The Wi-Fi row depends only on Constants.is4Gdevice, which receives info even
                // when it is null.
                if (!Constants.is4Gdevice(info, gid)) {
                    mData.add(getIntentBy(getString(TEXT_MODIFY_WIFI), true, TAG_MODIFY_WIFI, IMAGE_DEFAULT));
                }
                if (info != null && info.getPowerMode() != -1) {
                    mData.add(getIntentBy(getString(TEXT_POWER_SAVING), true, TAG_POWER_SAVING, IMAGE_DEFAULT));
                }
                if (info != null && info.getBluetooth() == 1) {
                    mData.add(getIntentBy(getString(R.string.string_bluetooth_switch), true, 41, IMAGE_DEFAULT));
                }

                // In this group the rows appear in the order of these checks, each only when its
                // capability is present.
                if (info != null && info.getAlarmClock() == 1) {
                    mData.add(getIntentBy(getString(R.string.string_alarm_clock), true, TAG_ALARM_CLOCK, IMAGE_DEFAULT));
                }
                if (info != null && info.getScreenMjpegStream() == 1) {
                    mData.add(getIntentBy(getString(R.string.string_screen_shutdown), true, TAG_SCREEN_SHUTDOWN, IMAGE_DEFAULT));
                }

                if (info != null && info.getNewStreetLight() == 1) {
                    mData.add(getIntentBy(getString(TEXT_LIGHT_DUARTION), true, TAG_LIHGHT_DURATION, IMAGE_DEFAULT));
                }
                // The fall detection row is gated by a boolean getter; the cloud AI row needs a
                // count above zero.
                if (info != null && info.isHaveFallDown()) {
                    mData.add(getIntentBy(getString(TEXT_FALL_DOWN), true, TAG_FALL_DOWN, IMAGE_DEFAULT));
                }
                if (info != null && info.getCloudAI() > 0) {
                    mData.add(getIntentBy(getString(TEXT_CLOUD_AI), true, TAG_CLOUD_AI, IMAGE_DEFAULT));
                }

                break;
        }


        return mData;
    }

    /**
     * @param text    标题
     * @param isArror 选择按钮显示状态
     * @param tag     标志
     * @param image   图标
     * @return Intent
     * @function 构建设置项数据
     */
    private Intent getIntentBy(String text, boolean isArror, int tag, int image) {
        // The Intent is used only as a key-value bundle for the adapter and is never started. The
        // keys "text", "isShowArror", "Tag" and "image" must match what SettingOptionAdapter
        // reads.
        Intent i = new Intent();
        i.putExtra("text", text);
        i.putExtra("isShowArror", isArror);
        i.putExtra("Tag", tag);
        i.putExtra("image", image);
        return i;
    }


    /**
     * 设置系统时间
     */
    private void setSystime() {
        _TLV_V_TIMESYNREQ time = new _TLV_V_TIMESYNREQ();
        getContentResolver();
        // istwelve is 0 when the phone uses a 24-hour clock and 1 when it uses a 12-hour clock.
        boolean is24Hour = DateFormat.is24HourFormat(getApplicationContext());
        if (is24Hour) {
            time.istwelve = 0;//24 hours
        } else {
            time.istwelve = 1;//12 hours
        }

        //获得时区
        time.zone = Calendar.getInstance(Locale.getDefault()).get(Calendar.ZONE_OFFSET) / 1000;

        TimeZone tz = TimeZone.getDefault();
        // The daylight saving offset is set only while daylight time is in effect, converted from
        // milliseconds, so 3600000 gives 3600; otherwise dst keeps the value the request object
        // was created with.
        if (tz.inDaylightTime(new Date(System.currentTimeMillis()))) {
            time.dst = tz.getDSTSavings() / 1000;
        }
        // sec holds whole seconds since the epoch, and usec holds the remaining milliseconds from
        // 0 to 999 taken from a second clock reading. For example, a reading of 5000123 ms gives
        // sec 5000 and usec 123.
        time.sec = Integer.parseInt((System.currentTimeMillis() / 1000) + "");
        time.usec = Integer.parseInt((System.currentTimeMillis() % 1000) + "");

        byte[] btValue = null;
        try {
            // A serialization failure leaves btValue null, which takes the failure branch below.
            btValue = time.serialize();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (btValue != null) {
            // The timeout is posted before the request is sent, so even a fast reply finds it and
            // removes it through onIOCtrl.
            handler.sendEmptyMessageDelayed(TIMEOUT, 40000);
            PreLink.getInstance().SendData(TLV_T_TIMESYNREQ, btValue);
        } else {
            // Without a request to send, the loading dialog is closed at once and the failure
            // toast replaces waiting for the timeout.
            DialogUtil.dismissDialog();
            ToastUtils.show(R.string.sync_fail);
        }
    }
}

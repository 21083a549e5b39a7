package com.pritevo.anycam;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.jaldezo.ltpushtwo.main.LTPushApplication;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.pritevo.anycam.activity.message.AlarmMessage;
import com.pritevo.anycam.activity.welcome.ad.AdUtils;
import com.pritevo.anycam.api.UUID.DeviceUuidFactory;
import com.pritevo.anycam.api.bean.DevFunInfo;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.handle.CrashHandler;
import com.pritevo.anycam.utils.SharePrefsUtils;
import com.pritevo.anycam.utils.ULog;
import com.hjq.toast.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.LinkedList;

/**
 * The app's Application. It keeps the app-wide context, the database upgrade rule, the phone's id
 * and the latest alarm messages, loads the saved settings, and starts the outside SDKs (push, ads,
 * crash reporting) only once the user has agreed to the privacy policy: at start when agreed
 * before, else from initAppPrivacy when the user agrees.
 */
public class GlnkApplication extends LTPushApplication {
    private static final String TAG = "GlnkApplication";
    private static GlnkApplication sApp;

    /**
     * When the database of an older build is opened, the tables rebuilt from the server and the
     * devices (account device list, device functions) are dropped; they are filled again at login
     * and when a device is reached.
     */
    public static DbUtils.DbUpgradeListener upgradeListener = new DbUtils.DbUpgradeListener() {
        @Override
        public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
            try {
                db.dropTable(DeviceInfo.class);
                db.dropTable(DevFunInfo.class);
            } catch (DbException e) {
                ULog.w(TAG, "onUpgrade " + e);
            }
        }
    };

    private LinkedList<AlarmMessage> alarmMessageList;
    private String phoneimei;
    private boolean sdkStarted;

    public static GlnkApplication getApp() {
        return sApp;
    }

    public static Context getContext() {
        return sApp.getApplicationContext();
    }

    @Override
    public void onCreate() {
        sApp = this;
        ToastUtils.init(this);
        // The image pipeline (face photos, cloud-AI thumbnails) in Java memory with the Java transcoder, no native code.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER).experiment().setNativeCodeDisabled(true).build(), null, false);
        registerActivityLifecycleCallbacks(MyActivityManager.getInstance());

        SharedPreferences share = getSharedPreferences("share_file", MODE_PRIVATE);
        Constants.isFullView = share.getBoolean("SingleviewIsFull", false);
        Constants.isVirator = share.getBoolean("virator", false);
        Constants.setBaseUrl(SharePrefsUtils.isDefaultUrl(this));

        // LTPushApplication.onCreate starts push, so it runs only after the user's consent.
        if ("1".equals(SharePrefsUtils.getStringData(this, "PrivacyHasAgree"))) {
            super.onCreate();
            startSDK(this);
        }
    }

    /** Starts what needs the user's consent; called when the user agrees to the privacy policy. */
    public static void initAppPrivacy(GlnkApplication app) {
        Constants.isRefuseNotification = app.getSharedPreferences("share_file", MODE_PRIVATE)
                .getBoolean("refuse.notification", false);
        if (!Constants.isRefuseNotification) {
            initLTPush(app);
        }
        startSDK(app);
    }

    private static void startSDK(GlnkApplication app) {
        if (app.sdkStarted) {
            return;
        }
        app.sdkStarted = true;
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(app);
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        CrashReport.initCrashReport(app, "YOUR_BUGLY_APP_ID", true);
        AdUtils.shared().initAdUtils(app);
    }

    /** The phone's id sent at login: a random id made once and kept on the phone. */
    public String getPhoneimei() {
        if (phoneimei == null) {
            phoneimei = new DeviceUuidFactory(this).getDeviceUuid().toString();
        }
        return phoneimei;
    }

    /** The latest alarm messages shown by MessageActivity, newest first. */
    public LinkedList<AlarmMessage> getAlarmMessageList() {
        return alarmMessageList;
    }

    public void setAlarmMessageList(LinkedList<AlarmMessage> alarmMessageList) {
        this.alarmMessageList = alarmMessageList;
    }
}

/*
 * Sets up the push service when the process starts, and can set it up again after a network probe.
 * onCreate reads a stored opt-out flag and, unless it is set, calls the static initLTPush.
 * initLTPush reads Xiaomi and GCM keys from manifest metadata and passes them to the
 * LTAliPushServices singleton, whose callback records the outcome in
 * LTAliPushConfigure.IS_INIT_SUCCESS. A WatchPushStateThread pings the alarm URL and posts message
 * 1 to LTPushHandler, which stops and joins that thread, clears pushStateThread and calls
 * initLTPush again. onTerminate and finalize stop the thread in the same way.
 */
package com.jaldezo.ltpushtwo.main;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.jaldezo.ltpushtwo.configure.LTAliPushConfigure;
import com.jaldezo.ltpushtwo.utils.PackageUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;

public class LTPushApplication extends Application {
    private final static String TAG = "PushApplication";
    private LTCallbackAliPushServicesDelegate callback;
    WatchPushStateThread pushStateThread;
    LTPushHandler handler = new LTPushHandler(this);

    @Override
    public void onCreate() {
        super.onCreate();

        // The opt-out lives in a private preferences file and is copied into the shared Constants
        // flag before any init, so a missing key reads as false and push is initialised.
        SharedPreferences sharedPreferences = getSharedPreferences("share_file", MODE_PRIVATE);
        Constants.isRefuseNotification = sharedPreferences.getBoolean("refuse.notification", false);

        if (!Constants.isRefuseNotification)
            initLTPush(this);
    }

    public  void setInitPushCallback(LTCallbackAliPushServicesDelegate callback ){

        this.callback = callback;

    }


    /**
     * Static so that the handler can re-run it against another Application. Each metadata lookup
     * falls back to an empty string when its key is absent, and those strings are passed on
     * unchanged.
     */
    public static void initLTPush(Application application) {

        String xiaoMi_appId = PackageUtil.getMetaDataFromApplication(application.getApplicationContext(),"com.jaldezo.XIAO_MI_APP_ID","");
        String xiaoMi_appKey = PackageUtil.getMetaDataFromApplication(application.getApplicationContext(),"com.jaldezo.XIAO_MI_APP_KEY","");

        String gcm_projectNumber = PackageUtil.getMetaDataFromApplication(application.getApplicationContext(),"com.jaldezo.GCM_PROJECT_NUMBER","");
        String gcm_mobile_sdkAppId = PackageUtil.getMetaDataFromApplication(application.getApplicationContext(),"com.jaldezo.GCM_MOBILE_SDK_APP_ID","");

            LTAliPushServices singleton = LTAliPushServices.getSingleton();
            // Debug mode is switched on for every init, including the re-init triggered by the
            // handler.
            singleton.setDebugMode(application.getApplicationContext(), true);
            singleton.initLTPush(application, null, null,
                            xiaoMi_appId, xiaoMi_appKey,
                            gcm_projectNumber, gcm_mobile_sdkAppId,
                            new LTCallbackAliPushServicesDelegate() {
                                @Override
                                public void callbackExcute_succeed(String errorCode, String msg) {
                                    Log.d(TAG, "initLTPush onSucceed code:" + errorCode + "   " + "result:" + msg);
                                    // The flag is static and overwritten by each attempt, so it
                                    // reflects only the latest callback.
                                    LTAliPushConfigure.IS_INIT_SUCCESS = true;
                                }

                                @Override
                                public void callbackExcute_failed(String errorCode, String msg) {
                                    Log.w(TAG, "initLTPush onFailure code:" + errorCode + "   " + "msg:" + msg);
                                    LTAliPushConfigure.IS_INIT_SUCCESS = false;
                                }
                            });
    }
    /**
     * Does nothing below Android O, where channels do not exist. Creating a channel with an ID
     * that already exists keeps most of the settings the user has already seen.
     */
    public void createNotificationChannel(String CHANNEL_ID,String channelName,String description){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel mChannel = new NotificationChannel(
                    CHANNEL_ID,
                    channelName,
                    NotificationManager.IMPORTANCE_HIGH);
            // Configure the notification channel.
            mChannel.setDescription(description);

            mChannel.enableLights(true);
            // Sets the notification light color for notifications posted to this
            // channel, if the device supports this feature.
            mChannel.setLightColor(Color.RED);

            mChannel.enableVibration(true);
            mChannel.setShowBadge(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            // Lets this channel's notifications through Do Not Disturb, on top of the high
            // importance and public lock-screen visibility set above.
            mChannel.setBypassDnd(true);
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        // setStop only sets a flag and does not interrupt, so join can wait for the thread's whole
        // current sleep, which is up to 60000 ms.
        if(Constants.getNotificationOpen(this) >=0 && this.pushStateThread!=null){
            try {


               this.pushStateThread.setStop();
               this.pushStateThread.join();
               this.pushStateThread = null;

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();

        // Same shutdown as onTerminate, except that an InterruptedException from join propagates
        // out of finalize.
        if(Constants.getNotificationOpen(this)>=0 && this.pushStateThread!=null) {
            this.pushStateThread.setStop();
            pushStateThread.join();
            this.pushStateThread = null;
        }

    }

    public static boolean ping(String url) {

        boolean pingResult = false;
        Process p = null;
        try {
            // Sends one echo request (-c 1) with a 3-second overall deadline (-w 3). The url is
            // appended as a plain string to the shell command.
            p = Runtime.getRuntime().exec("ping -c 1 -w 3 " + url);
            InputStream input = p.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            StringBuffer stringBuffer = new StringBuffer();
            String content = "";
            // Drains all output before waitFor so that the child cannot block on a full pipe; the
            // collected text is not used afterwards.
            while ((content = in.readLine()) != null) {
                stringBuffer.append(content);
            }
            int status = p.waitFor();
            // Exit status 0 means a reply arrived; any other status, or any exception, leaves the
            // result false.
            if (status == 0) {
                pingResult = true;
                Log.i(TAG, "---ping result = success");

            } else {
                Log.i(TAG, "---ping result = failed");
            }
        } catch (Exception e) {
            e.printStackTrace();

            Log.i(TAG, "---ping result = null");
        } catch (Error e) {
            Log.i(TAG, "---ping result = null");
            throw e;
        } finally {
            // Runs on every path so that the child process is released even after a failure.
            if (p != null) {
                p.destroy();
            }
        }
        return pingResult;
    }

    /**
     * Polls reachability of the alarm URL with an interval that doubles on each failure.
     */
    private class WatchPushStateThread extends Thread {

        private boolean stop_flag = false;
        private long sleepMs = 5000L;
        private int fail_count = 0;

        WatchPushStateThread(String name) {
            super(name);

        }

        void setStop() {
            stop_flag = true;
        }

        @Override
        public void run() {
            super.run();


            try {

                // Waits 5000 ms before the first probe.
                Thread.sleep(sleepMs);

                while (!stop_flag) {
                    fail_count++;
                    // On a successful ping the loop ends and message 1 asks the handler to join
                    // this thread and re-run init.
                    if (ping(LTAliPushConfigure.getAlarmSetUrl())) {
                        stop_flag = true;
                        handler.sendEmptyMessage(1);

                    } else {
// 					If the network continues to fail, will gradually increase the interval between ping
                        sleepMs *= 2;
                        // Starting from 5000, the doubling gives 10000, 20000 and 40000, then
                        // 80000, which is clamped to 60000.
                        if (sleepMs > 60000L) {
                            sleepMs = 60000L;
                        }
                        Log.d("WatchPushStateThread", Thread.currentThread().getName() + " sleepMs:" + sleepMs);
                        Thread.sleep(sleepMs);
                        if (fail_count > 0) {
                            stop_flag = true;
                            handler.sendEmptyMessage(1);
                        }
                    }
                }
                Log.d("WatchPushStateThread", Thread.currentThread().getName() + " done!");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Static and holding the application weakly, so a queued message does not keep the Application
     * reachable; once it has been collected, messages are dropped.
     */
    private static class LTPushHandler extends Handler {

        WeakReference<LTPushApplication> app;

        LTPushHandler(LTPushApplication app) {

            this.app = new WeakReference<LTPushApplication>(app);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            LTPushApplication application = app.get();
            if (application == null)
                return;

            // Only what == 1 is handled. The thread posts it just before its loop ends, so join
            // returns promptly.
            if (msg.what == 1) {
                try {
                    application.pushStateThread.setStop();
                    application.pushStateThread.join();
                    application.pushStateThread = null;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // In finally, so init runs again even if join was interrupted. It uses
                    // GlnkApplication.getApp() rather than the weakly held application.
                    initLTPush(GlnkApplication.getApp());
                }

            }

        }

    }
}

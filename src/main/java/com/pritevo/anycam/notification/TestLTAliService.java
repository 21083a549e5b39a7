/*
 * Processes alarm pushes inside the push SDK's message intent service. onLTAliNotification and
 * onLTAliMessage log each alarm, store the context in mContext and call showNotification. That
 * method formats the alarm text and ignores it when logged out or when the device's push flag
 * mutes it. Otherwise it saves the alarm to the local database and sends it to the playing video
 * screen, a foreground popup or showAlarm. showAlarm uses mContext and getAlarmChannel to post a
 * full-screen notification from API 28 up, or starts the popup directly below that. logout cancels
 * push for the account's devices.
 */
package com.pritevo.anycam.notification;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.MyActivityManager;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.message.InternalPopActivity;
import com.pritevo.anycam.activity.video.GlnkPlayActivity;
import com.pritevo.anycam.api.bean.PushDeviceInfo;
import com.pritevo.anycam.utils.ULog;
import com.jaldezo.ltpushtwo.main.LTAliMessageIntentService;
import com.jaldezo.ltpushtwo.main.LTAliPushServices;
import com.jaldezo.ltpushtwo.main.LTCallbackAliPushServicesDelegate;
import com.jaldezo.ltpushtwo.utils.AlarmMessage;
import com.lidroid.xutils.DbUtils;

import java.util.List;

/**
 * 阿里推送所用的消息处理服务，显示报警弹窗或通知栏消息
 */
public class TestLTAliService extends LTAliMessageIntentService {
    /**
     * The alarm channel's ID, used both when getAlarmChannel creates the channel and when
     * showAlarm builds its notification; the two must stay equal.
     */
    private static final String CHANNEL_ID = "13283021";

    /**
     * Log tag for logout and the debug lines in showAlarm and getAlarmChannel.
     */
    private final String TAG = "AliServicesPush";

    /**
     * Assigned by each push callback before showNotification runs; showAlarm and getAlarmChannel
     * depend on it being set.
     */
    private Context mContext;
    /**
     * Marks that the alarm comes from the device currently playing in GlnkPlayActivity, which
     * changes both the text layout and the delivery path.
     */
    private boolean isPlayingVod;//标识是否正在播放视频

    /**
     * 收到推送通知
     *
     * @param context   上下文对象
     */
    @Override
    protected void onLTAliNotification(Context context, AlarmMessage message)
    {
        // Saved before the null check so later steps reached from showNotification can read it.
        mContext = context;
        // A null message is logged, and the method returns without saving or showing an alert.
        if (message != null){
            ULog.i("","---------收到报警--------");
            ULog.i("","时间：" + message.getAlarmTime());
            ULog.i("","通道：" + message.getChannelId());
            ULog.i("","名称：" + message.getDeviceName());
        }else {
            ULog.i("", "meaasge is null");
            return;
        }
        try {
            showNotification(message, context);
        } catch (ArrayIndexOutOfBoundsException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 注销推送
     */
    public void logout(){
        //注销后本账号的设备将收不到任何推送
        LTAliPushServices.getSingleton().cancelDevicesPushService(new LTCallbackAliPushServicesDelegate() {
            @Override
            public void callbackExcute_succeed(String code, String msg) {
                ULog.i(TAG, "onFailure code:" + code + "    msg:" + msg);
            }
            @Override
            public void callbackExcute_failed(String code, String errorMsg) {
                ULog.i(TAG, "onFailure code:" + code + "    msg:" + errorMsg);
            }
        });
    }

    /**
     * 收到推送消息
     *
     * @param context 上下文对象
     */
    @Override
    protected void onLTAliMessage(Context context, AlarmMessage message) {
        mContext = context;
        if (message != null){
            ULog.i("","---------收到报警--------");
            ULog.i("","时间：" + message.getAlarmTime());
            ULog.i("","通道：" + message.getChannelId());
            ULog.i("","名称：" + message.getDeviceName());
        }else {
            ULog.i("", "meaasge is null");
            return;
        }
        try {
            showNotification(message, context);
        } catch (ArrayIndexOutOfBoundsException ex) {
            ex.printStackTrace();
        }
    }


    /**
     * 显示通知栏
     *
     * @param msg
     * @param context
     */
    private void showNotification(AlarmMessage msg, Context context) {
        try {

            // Cleared for every alarm so a match from an earlier alarm cannot make this one count
            // as the playing device.
            isPlayingVod = false;
            // The gid comparison only happens while GlnkPlayActivity reports that a video is
            // playing.
            if (GlnkPlayActivity.isPlaying) {
                String sn = GlnkPlayActivity.gid;
                if (sn.equals(msg.getGid())) {
                    isPlayingVod = true;
                }
            }

            StringBuilder sb = new StringBuilder();
            // Example: Motion at 10:05 from Door becomes "Door\n10:05\nMotion" for the playing
            // device and "Motion\n\n10:05\n\nfrom  Door" for any other; the same string is saved
            // and shown.
            if (isPlayingVod) {
                sb.append(msg.getDeviceName()).append("\n");
                sb.append(msg.getAlarmTime()).append("\n");
                sb.append(msg.getTypeName());
            } else {
                sb.append(msg.getTypeName()).append("\n\n");
                sb.append(msg.getAlarmTime()).append("\n\n");
                sb.append("from  " + msg.getDeviceName());
            }
            String message = sb.toString();

            // Created from the application context for each alarm; used for the one-time settings
            // load and for saving the alarm.
            DbUtils db = DbUtils.create(context.getApplicationContext(), GlnkApplication.upgradeListener);

            // The settings table is loaded only while the static list is null; after that every
            // alarm uses the cached Constants.pushList.
            if (Constants.pushList == null) {
                Constants.pushList = db.findAll(PushDeviceInfo.class);
            }

            boolean isMute = false;

            // Only an entry for the same device whose flag equals "0" mutes the alarm; devices
            // without an entry are not muted.
            for (PushDeviceInfo pushinfo : Constants.pushList) {
                if (pushinfo.getDevno().equals(msg.getGid())) {
                    String flag = pushinfo.getFlag();
                    if (flag.equals("0")) {
                        isMute = true;
                        break;
                    }
                }
            }

            // Alarms arriving while logged out or muted are dropped here, neither stored nor
            // displayed.
            if (Constants.HasLogin) {
                if (!isMute) {
                    com.pritevo.anycam.activity.message.AlarmMessage alarmMessage = new com.pritevo.anycam.activity.message.AlarmMessage(message, msg.getDeviceName(), msg.getChannelId(), msg.getAlarmTime(), msg.getGid(), msg.getTypeName(), msg.getTypeCode());
                    // Saved before any display, so the record survives even if a later display
                    // step throws.
                    db.save(alarmMessage);
                    // For the device on screen, the text is broadcast under the showdialogcontent
                    // extra to the playing view instead of opening a popup.
                    if (isPlayingVod) {
                        Intent pushIntent = new Intent("com.pritevo.anycam.showdialog");
                        pushIntent.putExtra("showdialogcontent", message);
                        context.sendBroadcast(pushIntent);
                    } else {
                        // Background alarms go to showAlarm; foreground ones reuse or start
                        // InternalPopActivity.
                        if (isAppInBackground(context)) {
                            showAlarm(context, message, alarmMessage);
                        } else {
                            Activity activity = MyActivityManager.getInstance().getCurrentActivity();
                            // When the popup is already current, changeText updates it in place
                            // rather than opening another one.
                            if (activity.getClass().equals(InternalPopActivity.class)) {
                                InternalPopActivity popActivity = (InternalPopActivity) activity;
                                popActivity.changeText(alarmMessage);
                            } else {
                                Intent i = new Intent(context, InternalPopActivity.class);
                                i.putExtra("com.pritevo.anycam.neye3ctwo.AlarmMessageTest", alarmMessage);
                                i.putExtra("login", true);//是否是已登录状态
                                // NEW_TASK is required to start an activity from a service
                                // context; CLEAR_TOP reuses an existing popup instance in the
                                // task.
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(i);
                            }
                        }
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * SDK28+时，使用fullScreenIntent
     *
     * @param context 上下文
     * @param message 消息内容
     */
    private void showAlarm(Context context, String message, com.pritevo.anycam.activity.message.AlarmMessage alarmMessage) {
        // API 28 and above get a full-screen notification; lower levels launch the popup activity
        // without a notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Read before the increment, so the notification id and the popup's channel_id extra
            // agree: a counter of 7 posts id 7, passes 7 and becomes 8.
            int currentId = Constants.channel_id;
            NotificationManager notificationManager
                    = context.getSystemService(NotificationManager.class);
            NotificationChannel channel = getAlarmChannel();
            // Registering the channel on each call keeps CHANNEL_ID valid before notify uses it.
            notificationManager.createNotificationChannel(channel);

            int channel_id = Constants.channel_id;
            Intent i = new Intent(mContext, InternalPopActivity.class);
            i.putExtra("com.pritevo.anycam.neye3ctwo.AlarmMessageTest", alarmMessage);
            i.putExtra("login", true);//是否是已登录状态
            i.putExtra("needSound", false);//是否需要播放提示音
            i.putExtra("channel_id", channel_id);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            // The action is alarmMessage.toString(), so intents for alarms with different strings
            // are not treated as one PendingIntent despite sharing request code 1.
            i.setAction(alarmMessage.toString());

            PendingIntent hangIntent
                    = PendingIntent.getActivity(mContext, 1, i, PendingIntent.FLAG_MUTABLE);
            //直接启动报警弹窗页面
            try {
                // The popup is launched immediately through send(); the same pending intent is
                // attached below as the full-screen intent.
                hangIntent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }

            // Built on CHANNEL_ID with high priority, call category and a full-screen intent;
            // public visibility shows the alarm text on the lock screen.
            Notification fullScreenNotification =
                    new NotificationCompat.Builder(mContext, CHANNEL_ID)
                            .setSmallIcon(R.drawable.icon_notification_neye3c)
                            .setContentTitle(mContext.getResources().getString(R.string.soft_name))
                            .setContentText(message)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setCategory(Notification.CATEGORY_CALL)
                            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                            .setFullScreenIntent(hangIntent, true)
                            .build();
            notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(currentId, fullScreenNotification);

            // Incrementing afterwards gives the next alarm a new notification id, so earlier
            // alarms are not overwritten.
            Constants.channel_id += 1;
        } else {
            ULog.d(TAG, " showNotification isAppInBackground <= 28  = ");
            // With no notification below API 28, needSound true asks the popup to play the alert
            // tone itself.
            Intent i = new Intent(context, InternalPopActivity.class);
            i.putExtra("com.pritevo.anycam.neye3ctwo.AlarmMessageTest", alarmMessage);
            i.putExtra("login", true);//是否是已登录状态
            i.putExtra("needSound", true);//是否需要播放提示音
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }

    /**
     * SDK28的通知渠道：
     *
     * @return notificationChannel
     */
    public NotificationChannel getAlarmChannel() {

        // Builds a resource URI from the package name and the raw alarm resource id for the
        // channel sound.
        Uri alarmSound = Uri.parse("android.resource://" + mContext.getPackageName() + "/" + R.raw.alarm);
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build();

        ULog.d(TAG, " getAlarmChannel CHANNEL_ID = " + CHANNEL_ID);
        String name = mContext.getResources().getString(R.string.message);
        int importance = NotificationManager.IMPORTANCE_HIGH;
        // HIGH importance allows sound and heads-up display for notifications on this channel.
        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
        mChannel.setDescription("This is APP Notification Channel.");
        mChannel.enableLights(true);//设置是否应在收到通知时闪烁呼吸灯
        mChannel.setSound(alarmSound, audioAttributes);//设置通知提示音

        mChannel.setShowBadge(true);// 设置是否显示角标
        mChannel.enableVibration(true);//设置通知震动
        mChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
        // Read as delay, vibrate, pause in milliseconds: 0 ms wait, 500 ms buzz, 1000 ms pause.
        mChannel.setVibrationPattern(new long[]{0, 500, 1000});

        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);//设置锁屏时可见
        mChannel.setBypassDnd(true);//设置绕过免打扰模式

        return mChannel;
    }

    /**
     * 当前app是否在后台
     *
     * @param context 上下文
     * @return 是否
     */
    public static boolean isAppInBackground(Context context) {
        // Defaults to background; set to false only when a foreground-importance process includes
        // this package, so an empty list yields true.
        boolean backgroud = true;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo runningProcess : list) {
            // Only IMPORTANCE_FOREGROUND counts; visible or service processes leave the result as
            // background.
            if (runningProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                String[] pkgList = runningProcess.pkgList;

                for (String aPkgList : pkgList) {
                    if (aPkgList.equals(context.getPackageName())) {
                        backgroud = false;
                    }
                }
            }
        }
        return backgroud;

    }

    /*****************以下是其他的一些回调，可以根据自己的需要重写************************/

    // 当前不处理
    @Override
    protected void onLTAliNotificationClickedWithNoAction(Context context, AlarmMessage alarmMessage) {
    }

    // 当前不处理
    @Override
    protected void onLTAliNotificationOpened(Context context, AlarmMessage alarmMessage) {
    }

    // 当前不处理
    @Override
    protected void onLTAliNotificationRemoved(Context context, AlarmMessage alarmMessage) {
    }

    // 当前不处理
    @Override
    protected void onLTAliNotificationReceivedInApp(Context context, AlarmMessage alarmMessage) {
    }
}

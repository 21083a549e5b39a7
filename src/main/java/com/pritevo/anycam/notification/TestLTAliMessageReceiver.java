/*
 * Turns alarm pushes from the push SDK into an on-screen alert. onLTAliNotification and
 * onLTAliMessage both log the alarm, keep the context in mContext and hand it to showNotification.
 * That method formats the text and drops alarms when not logged in or when the device is muted. It
 * saves the rest to the local database and routes them to a broadcast, an in-app popup or
 * showAlarm. showAlarm reads mContext and, from API 28 up, registers the channel from
 * getAlarmChannel before posting a full-screen notification, so a callback must set mContext
 * first. logout cancels push delivery for the account's devices.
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
import com.jaldezo.ltpushtwo.main.LTAliMessageReceiver;
import com.jaldezo.ltpushtwo.main.LTAliPushServices;
import com.jaldezo.ltpushtwo.main.LTCallbackAliPushServicesDelegate;
import com.jaldezo.ltpushtwo.utils.AlarmMessage;
import com.lidroid.xutils.DbUtils;

import java.util.List;

/**
 * 接收阿里推送的报警消息回调，并显示报警弹窗或通知栏消息
 */
public class TestLTAliMessageReceiver extends LTAliMessageReceiver
{
    /**
     * Shared by the channel built in getAlarmChannel and the notification built in showAlarm; the
     * notification only lands in the configured alarm channel while both use this same ID.
     */
    private static final String CHANNEL_ID = "13283021";

    /**
     * Set at the start of each push callback and read by showAlarm and getAlarmChannel when they
     * build intents, resources and the sound URI.
     */
    private Context mContext;
    /**
     * True when the alarm's gid matches the device open in GlnkPlayActivity; it picks the text
     * layout and sends the alarm to the playing screen as a broadcast instead of a popup.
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
        // Stored first so that showAlarm and getAlarmChannel, reached later through
        // showNotification, have a context to use.
        mContext = context;
        // A null message is only logged, and the callback returns without showing or saving
        // anything.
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
                ULog.i("MPS:AgooMessageReceiver", "onFailure code:" + code + "    msg:" + msg);
            }
            @Override
            public void callbackExcute_failed(String code, String errorMsg) {
                ULog.i("MPS:AgooMessageReceiver", "onFailure code:" + code + "    msg:" + errorMsg);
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

            // The playing device's gid is compared with the alarm's gid only while a video is
            // playing.
            if (GlnkPlayActivity.isPlaying) {
                String sn = GlnkPlayActivity.gid;
                if (sn.equals(msg.getGid())) {
                    isPlayingVod = true;
                }
            }

            StringBuilder sb = new StringBuilder();
            // Example: type Motion, time 10:05, device Door gives "Door\n10:05\nMotion" while that
            // device is playing, and "Motion\n\n10:05\n\nfrom  Door" otherwise; this one string is
            // both stored and displayed.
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

            // Opened for each alarm from the application context; it backs both the lazy load of
            // push settings and the save of the alarm below.
            DbUtils db = DbUtils.create(context.getApplicationContext(), GlnkApplication.upgradeListener);

            // Push settings are read from the database once and kept in the static
            // Constants.pushList; later alarms reuse that cached list without reading the table
            // again.
            if (Constants.pushList == null) {
                Constants.pushList = db.findAll(PushDeviceInfo.class);
            }

            boolean isMute = false;

            // Looks for the alarm's device among the push settings; a matching entry whose flag is
            // "0" mutes it, and a device with no entry stays unmuted.
            for (PushDeviceInfo pushinfo : Constants.pushList) {
                if (pushinfo.getDevno().equals(msg.getGid())) {
                    String flag = pushinfo.getFlag();
                    if (flag.equals("0")) {
                        isMute = true;
                        break;
                    }
                }
            }

            // When not logged in, or when the device is muted, the alarm is neither saved nor
            // shown.
            if (Constants.HasLogin) {
                if (!isMute) {
                    // The local record carries the formatted text plus the push fields and is
                    // saved before any display, so it is kept even if showing it throws.
                    com.pritevo.anycam.activity.message.AlarmMessage alarmMessage = new com.pritevo.anycam.activity.message.AlarmMessage(message, msg.getDeviceName(), msg.getChannelId(), msg.getAlarmTime(), msg.getGid(), msg.getTypeName(), msg.getTypeCode());
                    db.save(alarmMessage);
                    // For the device being watched, the text goes out as a showdialog broadcast
                    // under the showdialogcontent extra rather than as a popup.
                    if (isPlayingVod) {
                        Intent pushIntent = new Intent("com.pritevo.anycam.showdialog");
                        pushIntent.putExtra("showdialogcontent", message);
                        context.sendBroadcast(pushIntent);
                    } else {
                        // In the background the alert goes through showAlarm; in the foreground
                        // the popup activity is used directly.
                        if (isAppInBackground(context)) {
                            showAlarm(context, message, alarmMessage);
                        } else {
                            Activity activity = MyActivityManager.getInstance().getCurrentActivity();
                            // If the popup is already the current activity, its text is replaced
                            // through changeText instead of stacking a second popup.
                            if (activity.getClass().equals(InternalPopActivity.class)) {
                                InternalPopActivity popActivity = (InternalPopActivity) activity;
                                popActivity.changeText(alarmMessage);
                            } else {
                                Intent i = new Intent(context, InternalPopActivity.class);
                                i.putExtra("com.pritevo.anycam.neye3ctwo.AlarmMessageTest", alarmMessage);
                                i.putExtra("login", true);//是否是已登录状态
                                // NEW_TASK allows starting an activity from this non-activity
                                // context; CLEAR_TOP reuses a popup already in the task and closes
                                // activities above it.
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
        // From API 28 (P) the popup goes out as a full-screen notification on the alarm channel;
        // older versions start the popup activity directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The counter is read before it is incremented, both as the notification id and,
            // below, as the popup's channel_id; with 5, the notification is posted as id 5, the
            // popup receives 5 and the counter moves to 6.
            int currentId = Constants.channel_id;
            NotificationManager notificationManager
                    = context.getSystemService(NotificationManager.class);
            NotificationChannel channel = getAlarmChannel();
            // The channel has to exist before notifying on CHANNEL_ID, so it is registered on
            // every call.
            notificationManager.createNotificationChannel(channel);

            int channel_id = Constants.channel_id;
            Intent i = new Intent(mContext, InternalPopActivity.class);
            i.putExtra("com.pritevo.anycam.neye3ctwo.AlarmMessageTest", alarmMessage);
            i.putExtra("login", true);//是否是已登录状态
            i.putExtra("needSound", false);//是否需要播放提示音
            i.putExtra("channel_id", channel_id);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            // The action comes from alarmMessage.toString(); intents that differ in action are not
            // matched as one PendingIntent, even though request code 1 is shared.
            i.setAction(alarmMessage.toString());

            PendingIntent hangIntent
                    = PendingIntent.getActivity(mContext, 1, i, PendingIntent.FLAG_MUTABLE);
            //直接启动报警弹窗页面
            try {
                // Sending the pending intent starts the popup at once; the same pending intent
                // then also serves as the notification's full-screen intent.
                hangIntent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }

            // High priority, call category and a full-screen intent go together here; public
            // visibility lets the full text appear on the lock screen.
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

            // Moving the counter on gives the next alarm its own notification id instead of
            // replacing this one.
            Constants.channel_id += 1;
        } else {
            ULog.d("MPS:AgooMessageReceiver", " showNotification isAppInBackground <= 28  = ");
            // Below API 28 no notification is posted, so needSound is set to true and the popup is
            // asked to play the tone itself.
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

        // The sound URI points at the packaged raw alarm resource by its numeric resource id.
        Uri alarmSound = Uri.parse("android.resource://" + mContext.getPackageName() + "/" + R.raw.alarm);
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build();

        ULog.d("MPS:AgooMessageReceiver", " getAlarmChannel CHANNEL_ID = " + CHANNEL_ID);
        String name = mContext.getResources().getString(R.string.message);
        int importance = NotificationManager.IMPORTANCE_HIGH;
        // HIGH importance lets notifications on this channel make sound and appear as heads-up
        // alerts.
        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
        mChannel.setDescription("This is APP Notification Channel.");
        mChannel.enableLights(true);//设置是否应在收到通知时闪烁呼吸灯
        mChannel.setSound(alarmSound, audioAttributes);//设置通知提示音

        mChannel.setShowBadge(true);// 设置是否显示角标
        mChannel.enableVibration(true);//设置通知震动
        mChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
        // Android reads the pattern as a delay, then alternating vibrate and pause times in
        // milliseconds: wait 0, vibrate 500, pause 1000.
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
        // Starts as background and becomes false only if a process at foreground importance lists
        // this app's package; an empty process list therefore reports background.
        boolean backgroud = true;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo runningProcess : list) {
            // Processes at any other importance, such as visible or service, are skipped, so a
            // visible but unfocused app counts as background.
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

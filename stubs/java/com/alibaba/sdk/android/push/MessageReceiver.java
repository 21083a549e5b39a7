// Stand-in for the Aliyun push SDK's message receiver (vendor SDK, not served). The app subclasses
// it and declares the subclass in its manifest. deliverMessage / deliverNotification are the
// stand-in's way in for a push (the virtual camera raises alarms through them): each hands the push
// to every such receiver on the main thread, through onReceive, as the system does for a broadcast.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class MessageReceiver extends BroadcastReceiver {
    static final String EXTRA_KIND = "ali_push_kind";
    static final String EXTRA_MESSAGE = "ali_push_message";
    static final String EXTRA_TITLE = "ali_push_title";
    static final String EXTRA_SUMMARY = "ali_push_summary";
    static final String EXTRA_MAP = "ali_push_map";

    protected abstract void onMessage(Context context, CPushMessage message);

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary,
            Map<String, String> extraMap, int openType, String openActivity, String openUrl);

    protected abstract void onNotificationRemoved(Context context, String messageId);

    @Override
    @SuppressWarnings("unchecked")
    public void onReceive(Context context, Intent intent) {
        if ("message".equals(intent.getStringExtra(EXTRA_KIND))) {
            onMessage(context, (CPushMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
        } else if ("notification".equals(intent.getStringExtra(EXTRA_KIND))) {
            onNotification(context, intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_SUMMARY),
                    (Map<String, String>) intent.getSerializableExtra(EXTRA_MAP));
        }
    }

    /** Hands a pass-through message to the app's receivers; returns how many got it. */
    public static int deliverMessage(Context context, String title, String content) {
        CPushMessage message = new CPushMessage(UUID.randomUUID().toString().replace("-", ""), title, content);
        return deliver(context, new Intent().putExtra(EXTRA_KIND, "message").putExtra(EXTRA_MESSAGE, message));
    }

    /** Hands a notification (title, summary, extras) to the app's receivers; returns how many got it. */
    public static int deliverNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        HashMap<String, String> map = new HashMap<>(extraMap);
        map.put("_ALIYUN_NOTIFICATION_ID_", String.valueOf(Math.abs(UUID.randomUUID().hashCode())));
        return deliver(context, new Intent().putExtra(EXTRA_KIND, "notification").putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_SUMMARY, summary).putExtra(EXTRA_MAP, map));
    }

    private static int deliver(Context context, Intent intent) {
        Context app = context.getApplicationContext();
        ActivityInfo[] receivers;
        try {
            receivers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_RECEIVERS).receivers;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
        int count = 0;
        Handler main = new Handler(Looper.getMainLooper());
        for (ActivityInfo r : receivers == null ? new ActivityInfo[0] : receivers) {
            Class<?> cls;
            try {
                cls = Class.forName(r.name);
            } catch (ClassNotFoundException e) {
                continue;
            }
            if (!MessageReceiver.class.isAssignableFrom(cls)) continue;
            final Class<?> receiverClass = cls;
            main.post(() -> {
                try {
                    ((MessageReceiver) receiverClass.getDeclaredConstructor().newInstance())
                            .onReceive(app, new Intent(intent).setClassName(app, receiverClass.getName()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            count++;
        }
        return count;
    }
}

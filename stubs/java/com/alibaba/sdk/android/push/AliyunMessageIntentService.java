// Stand-in for the Aliyun push SDK's message service (vendor SDK, not served): the service form of
// MessageReceiver. Started with a push intent (the extras MessageReceiver.deliver* make), it hands
// the push to the same callbacks.
package com.alibaba.sdk.android.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

public abstract class AliyunMessageIntentService extends Service {
    protected abstract void onMessage(Context context, CPushMessage message);

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary,
            Map<String, String> extraMap, int openType, String openActivity, String openUrl);

    protected abstract void onNotificationRemoved(Context context, String messageId);

    @Override
    @SuppressWarnings("unchecked")
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only messages and notifications are dispatched here, so this stub never calls the
        // opened, clicked-with-no-action, received-in-app or removed callbacks, which the real SDK
        // calls as those events happen.
        if (intent != null && "message".equals(intent.getStringExtra(MessageReceiver.EXTRA_KIND))) {
            onMessage(this, (CPushMessage) intent.getSerializableExtra(MessageReceiver.EXTRA_MESSAGE));
        } else if (intent != null && "notification".equals(intent.getStringExtra(MessageReceiver.EXTRA_KIND))) {
            onNotification(this, intent.getStringExtra(MessageReceiver.EXTRA_TITLE), intent.getStringExtra(MessageReceiver.EXTRA_SUMMARY),
                    (Map<String, String>) intent.getSerializableExtra(MessageReceiver.EXTRA_MAP));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

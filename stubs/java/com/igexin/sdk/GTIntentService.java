// Stand-in for the Getui push SDK's event service (vendor SDK, not served). The app subclasses it
// and declares the subclass in its manifest; PushManager starts it with one event per start, and
// onStartCommand hands the event to the subclass's callback.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Dispatches only client-id, pass-through and online events, so the command-result and
 * notification callbacks are never called here, unlike the Getui SDK, which reports through them.
 */
public abstract class GTIntentService extends Service {
    static final String EXTRA_EVENT = "gt_event";
    static final String EXTRA_DATA = "gt_data";
    static final int EVENT_CLIENT_ID = 1;
    static final int EVENT_MESSAGE = 2;
    static final int EVENT_ONLINE = 3;

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage message);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage message);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage message);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            switch (intent.getIntExtra(EXTRA_EVENT, 0)) {
                case EVENT_CLIENT_ID:
                    onReceiveServicePid(this, android.os.Process.myPid());
                    onReceiveClientId(this, intent.getStringExtra(EXTRA_DATA));
                    break;
                case EVENT_MESSAGE:
                    onReceiveMessageData(this, (GTTransmitMessage) intent.getSerializableExtra(EXTRA_DATA));
                    break;
                case EVENT_ONLINE:
                    onReceiveOnlineState(this, intent.getBooleanExtra(EXTRA_DATA, false));
                    break;
                default:
                    break;
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

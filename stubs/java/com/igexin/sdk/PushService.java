// Stand-in for the Getui push SDK's long-running push service (vendor SDK, not served). The
// stand-in keeps no connection (messages come in through PushManager.deliver), so the service only
// stays started.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

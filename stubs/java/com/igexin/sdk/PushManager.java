// Stand-in for the Getui push SDK's manager (vendor SDK, not served). initialize registers this
// install: it makes a client id once, keeps it, and hands it to the app's GTIntentService subclass
// (found among the services in the app's manifest). deliver is the stand-in's way in for a
// message from Getui's server (the start's getui command and the tests send through it; the app
// tells no server its client id, so no camera alarm comes this way): it starts that service with
// the message, as the SDK does when a pass-through message arrives.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private static final String SP = "getui_push";
    private final List<String> mFeedback = new ArrayList<>();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP, Context.MODE_PRIVATE);
    }

    public void initialize(Context context) {
        String cid = getClientid(context);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            sp(context).edit().putString("cid", cid).commit();
        }
        start(context, new Intent().putExtra(GTIntentService.EXTRA_EVENT, GTIntentService.EVENT_CLIENT_ID)
                .putExtra(GTIntentService.EXTRA_DATA, cid));
        start(context, new Intent().putExtra(GTIntentService.EXTRA_EVENT, GTIntentService.EVENT_ONLINE)
                .putExtra(GTIntentService.EXTRA_DATA, true));
    }

    /** The client id of this install, or null before it is registered. */
    public String getClientid(Context context) {
        return sp(context).getString("cid", null);
    }

    /** Records a click/arrival report for a message; false when this install is not registered. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        if (getClientid(context) == null || taskId == null || messageId == null) {
            return false;
        }
        synchronized (mFeedback) {
            mFeedback.add(taskId + "|" + messageId + "|" + actionId);
        }
        return true;
    }

    /**
     * Delivers a pass-through message to the app's GTIntentService subclass. Returns false when
     * the install is not registered or the app declares no such service.
     */
    public static boolean deliver(Context context, String taskId, byte[] payload) {
        String cid = INSTANCE.getClientid(context);
        if (cid == null) {
            return false;
        }
        GTTransmitMessage message = new GTTransmitMessage(taskId, UUID.randomUUID().toString().replace("-", ""), cid, payload);
        return start(context, new Intent().putExtra(GTIntentService.EXTRA_EVENT, GTIntentService.EVENT_MESSAGE)
                .putExtra(GTIntentService.EXTRA_DATA, message));
    }

    private static boolean start(Context context, Intent intent) {
        Context app = context.getApplicationContext();
        try {
            ServiceInfo[] services = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
            if (services == null) return false;
            for (ServiceInfo s : services) {
                Class<?> cls;
                try {
                    cls = Class.forName(s.name);
                } catch (ClassNotFoundException e) {
                    continue;
                }
                if (GTIntentService.class.isAssignableFrom(cls)) {
                    app.startService(intent.setClassName(app, s.name));
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return false;
    }
}

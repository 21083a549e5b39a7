// Stand-in for the Aliyun push SDK's entry point (vendor SDK, not served). register makes this
// install's device id once and keeps it, and connects the install to the push cloud: from then on
// an alarm a virtual camera raises (glnk.standin.VirtualDevice.alarmHook) is reported to the alarm
// cloud (the cloud stand-in's /devalarm.php), which answers with the pushes it makes, one per
// account that holds the camera and signed in with a push token; those sent to this install's
// device id reach the app's receivers as notifications (MessageReceiver.deliverNotification),
// the alarm text under the extra "pushBody".
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.MessageReceiver;

import glnk.standin.VirtualDevice;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;

public class PushServiceFactory {
    static final String ALARM_CLOUD = "http://alarm.example/devalarm.php";
    private static Context app;
    private static final CloudPushService service = new CloudPushService() {
        @Override
        public void register(Context context, CommonCallback callback) {
            if (app == null) {
                callback.onFailed("-1", "PushServiceFactory.init was not called");
                return;
            }
            if (getDeviceId() == null) {
                prefs().edit().putString("deviceId", UUID.randomUUID().toString().replace("-", "")).commit();
            }
            VirtualDevice.alarmHook = PushServiceFactory::alarm;
            callback.onSuccess(getDeviceId());
        }

        @Override
        public void register(Context context, String appKey, String appSecret, CommonCallback callback) {
            register(context, callback);
        }

        @Override
        public String getDeviceId() {
            return app == null ? null : prefs().getString("deviceId", null);
        }
    };

    public static void init(Context context) {
        app = context.getApplicationContext();
    }

    public static CloudPushService getCloudPushService() {
        return service;
    }

    private static SharedPreferences prefs() {
        return app.getSharedPreferences("aliyun_push", Context.MODE_PRIVATE);
    }

    private static void alarm(String gid, int type) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(ALARM_CLOUD).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(new JSONObject().put("gid", gid).put("type", type).toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                in.transferTo(reply);
            }
            JSONArray pushes = new JSONObject(reply.toString("UTF-8")).getJSONArray("pushes");
            for (int i = 0; i < pushes.length(); i++) {
                JSONObject push = pushes.getJSONObject(i);
                if (push.getString("token").equals(service.getDeviceId())) {
                    MessageReceiver.deliverNotification(app, push.getString("title"), push.getString("summary"),
                            Collections.singletonMap("pushBody", push.getString("body")));
                }
            }
        } catch (Exception e) {
            System.out.println("[push] alarm of " + gid + " not pushed: " + e);
        }
    }
}

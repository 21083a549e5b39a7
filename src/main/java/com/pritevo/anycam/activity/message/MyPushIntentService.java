/*
 * Receives the push SDK's callbacks; only the client id and pass-through message callbacks do
 * anything. A pass-through payload is read as JSON, and its push_body is relayed by a local
 * broadcast. When Constants.isAppInForeground is false, a system notification is also posted that
 * shows the payload's body text and opens MainActivity. The remaining callbacks are empty.
 */
package com.pritevo.anycam.activity.message;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.main.MainActivity;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import org.json.JSONObject;

public class MyPushIntentService extends GTIntentService {
    @Override
    public void onReceiveServicePid(Context context, int i) {

    }

    @Override
    public void onReceiveClientId(Context context, String s) {
        Log.e("intentSer", "onReceiveClientId -> " + "clientid = " + s);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        byte[] payload = gtTransmitMessage.getPayload();
        // The payload bytes are decoded with the platform default charset.
        String s = new String(payload);
        Log.d("intentSer", "receiver payload = " + s);
        analysisMessage(s);
    }


    private void analysisMessage(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String push_body = jsonObject.getString("push_body");

            // The broadcast goes out before the foreground check, so it is sent even when a
            // notification follows. A missing push_body key throws before either happens.
            Intent intent = new Intent("com.neye3c.push");
            intent.putExtra("push_body", push_body);
            LocalBroadcastManager.getInstance(GlnkApplication.getApp()).sendBroadcast(intent);
            // 处于非前台时发出一条通知
            if(!Constants.isAppInForeground) {
                NotificationManager  notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // A channel is required on API 26 and later, and the builder below uses this
                    // same channel id.
                    NotificationChannel channel = new NotificationChannel("my_channel_id","My channel", NotificationManager.IMPORTANCE_DEFAULT);
                    channel.setDescription("Background");
                    notificationManager.createNotificationChannel(channel);
                }
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "my_channel_id");
                builder.setSmallIcon(R.drawable.push);
                // A missing body key throws here, after the broadcast was already sent. The catch
                // only prints the error, so no notification appears.
                String body = jsonObject.getString("body");
                builder.setContentTitle(getString(R.string.string_alarm_name));
                builder.setContentText(body);
                builder.setAutoCancel(true);
                Intent intent1 = new Intent(this, MainActivity.class);
                // Request code 0 with FLAG_IMMUTABLE; tapping the notification starts MainActivity
                // with no extras.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent1, PendingIntent.FLAG_IMMUTABLE);
                builder.setContentIntent(pendingIntent);
                Log.i("intentSer", "notify notification");
                // The fixed id 1 means each new notification replaces the previous one instead of
                // stacking.
                notificationManager.notify(1, builder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {


    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
    }
}

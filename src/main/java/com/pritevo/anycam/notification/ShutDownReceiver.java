/*
 * Broadcast receiver that logs a line and then ends the whole app process for every broadcast it
 * receives, without checking the intent.
 */
package com.pritevo.anycam.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pritevo.anycam.utils.Log;

public class ShutDownReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("ShutDownReceiver","exit 10");
        android.os.Process.killProcess(android.os.Process.myPid());
        // Exit status 10 matches the logged text.
        System.exit(10);
    }
}

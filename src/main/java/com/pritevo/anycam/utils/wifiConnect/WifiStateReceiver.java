/*
 * Forwards two system Wi-Fi broadcasts to the one listener given at construction and ignores every
 * other intent.
 */
package com.pritevo.anycam.utils.wifiConnect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/** Turns the system's Wi-Fi broadcasts into WifiStateListener states. */
public class WifiStateReceiver extends BroadcastReceiver {
    private final WifiStateListener listener;

    public WifiStateReceiver(WifiStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Reported each time the scan-results broadcast comes, without checking whether the scan
        // succeeded.
        if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
            listener.onCurrentState(WifiStateListener.State.SCAN_RESULT);
        } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            // Network state changes also cover connecting and disconnecting; only a connected
            // state is passed on, so losing the network reports nothing.
            if (info != null && info.isConnected()) {
                listener.onCurrentState(WifiStateListener.State.CONNECTED);
            }
        }
    }
}

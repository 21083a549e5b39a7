package com.pritevo.anycam.utils.wifiConnect;

/** Told by WifiStateReceiver when the phone has joined a network or a Wi-Fi scan has finished. */
public interface WifiStateListener {

    enum State {
        CONNECTED, SCAN_RESULT
    }

    void onCurrentState(State state);
}

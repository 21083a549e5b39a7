/*
 * Starts a configuration from a Wi-Fi ssid, password and uid, reporting back through the given
 * callback.
 */
package com.pritevo.anycam.activity.device.presenter.interfaces;

import android.app.Activity;

import com.pritevo.anycam.activity.PresnenterCallBack;

public interface SmartLinkConfig {
    void startConfig(String ssid, String password, String uid, PresnenterCallBack callBack, Activity activity);
}

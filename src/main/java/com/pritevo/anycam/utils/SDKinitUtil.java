package com.pritevo.anycam.utils;

import android.app.Application;
import android.content.Context;

import com.pritevo.anycam.utils.LTUtils.DeviceStatusManager;

import glnk.client.GlnkClient;

/**
 * Starts and stops the camera P2P SDK; device online states go to DeviceStatusManager. initGlnkSDK may run again on every resume: the SDK itself
 * initialises once until release().
 */
public class SDKinitUtil {
	private static final String TAG = "SDKinitUtil";

	public static void initGlnkSDK(Context context) {
		GlnkClient client = GlnkClient.getInstance();
		if (client == null) {
			ULog.w(TAG, "glnk not supported on this phone");
			return;
		}
		client.init((Application) context.getApplicationContext(), "YOUR_GLNK_APP_ID", "", "", 0, 1);
		client.setStatusAutoUpdate(true);
		client.start();
		client.setOnDeviceStatusChangedListener(DeviceStatusManager.getInstance());
	}

	public static void release() {
		GlnkClient client = GlnkClient.getInstance();
		if (client != null) {
			client.release();
		}
	}
}

package com.pritevo.anycam.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.hjq.toast.ToastUtils;
import com.pritevo.anycam.R;

/**
 * Whether the phone has a connected network.
 */
public class NetWorkUtils {

	public static boolean isNetwordConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** As isNetwordConnected, telling the user when there is no network. */
	public static boolean isNetworkAvailableCue(Context context) {
		boolean connected = isNetwordConnected(context);
		if (!connected) {
			ToastUtils.show(R.string.no_network);
		}
		return connected;
	}
}

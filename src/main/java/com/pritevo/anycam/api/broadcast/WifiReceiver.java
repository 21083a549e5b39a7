/*
 * Turns system Wi-Fi broadcasts into the app's BroadCastAction broadcasts. onReceive picks by
 * action: a connected network state sends the connected action, a disabled radio sends the close
 * action, and an enabled or enabling radio sends the open action. Any other action sends the open
 * action when NetWorkUtils reports a connection, while signal changes and disconnects send
 * nothing. The last context and intent are kept for wifiListener and onWifichange.
 */
package com.pritevo.anycam.api.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;

import com.pritevo.anycam.api.network.returnCodeResolve;
import com.pritevo.anycam.utils.NetWorkUtils;

public class WifiReceiver extends BroadcastReceiver {

    private Context context = null;
    private Intent intent =null;


    //监听wifi连接状态
    @Override
    public void onReceive(Context context, Intent intent) {
        // wifiListener and onWifichange depend on these fields being set here by an earlier
        // broadcast.
        this.context = context;
        this.intent = intent;
        Intent mIntent = new Intent();
        if (intent.getAction().equals(WifiManager.RSSI_CHANGED_ACTION)) {
            // 信号强度变化不处理
        } else if (intent.getAction().equals(
                WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            NetworkInfo info = intent
                    .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                // 连接断开不处理
            } else if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
                //连接到网络
                mIntent.setAction(BroadCastAction.connectedWifiAction);
                context.sendBroadcast(mIntent);
            }
        } else if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
            // A missing extra defaults to 1, which equals WifiManager.WIFI_STATE_DISABLED, so such
            // an intent is treated as Wi-Fi switched off and sends the close action.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 1);
            if (wifiState == WifiManager.WIFI_STATE_DISABLED) {

                context.getApplicationInfo();

                mIntent.setAction(BroadCastAction.closeWifiAction);
                context.sendBroadcast(mIntent);
                System.out.println("系统关闭wifi");
            } else if (wifiState == WifiManager.WIFI_STATE_ENABLED || wifiState == WifiManager.WIFI_STATE_ENABLING) {
                context.getApplicationInfo();
                    mIntent.setAction(BroadCastAction.opentWifiAction);
                    context.sendBroadcast(mIntent);
            }


        }else{
           boolean isNetworkConnected = NetWorkUtils.isNetwordConnected(context);
           if(isNetworkConnected){
                mIntent.setAction(BroadCastAction.opentWifiAction);
                context.sendBroadcast(mIntent);
           }
        }

    }

    public void wifiListener(wifiBroadCastListener listener) {
        // Before the first onReceive the listener is skipped without any call or error.
        if(context != null && intent !=null){
            listener.wifiListener(context,intent);
        }
    }

    /**
     * 打开网络链接
     */
    public void onWifichange() {

        // A no-argument Handler binds to the calling thread's Looper. One second later it reads
        // the shared returnCodeResolve.isNetError flag and broadcasts the reconnect action only if
        // the flag is still set, using the context stored by onReceive.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (returnCodeResolve.isNetError) {
                    Intent intent1 = new Intent();
                    intent1.setAction(BroadCastAction.openNetwordConnected);
                    context.sendBroadcast(intent1);
                }
            }
        },1000);

    }


    public interface  wifiBroadCastListener{
        void wifiListener(final Context context, Intent intent);
    }


}

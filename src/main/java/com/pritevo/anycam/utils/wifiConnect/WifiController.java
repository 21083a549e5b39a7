package com.pritevo.anycam.utils.wifiConnect;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * The phone's Wi-Fi: scans for networks and joins one (an open camera hotspot, or the home network
 * with its password). Results come back as broadcasts, see WifiStateReceiver.
 */
public class WifiController {
    private static WifiController instance;
    private final WifiManager wifiManager;

    /** Told whether the network chosen needs a password that the phone does not have. */
    public interface INeedPassword {
        void isNeed(boolean need);
    }

    private WifiController(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static synchronized WifiController getInstant(Context context) {
        if (instance == null) {
            instance = new WifiController(context);
        }
        return instance;
    }

    public boolean isWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }

    public void scanAround() {
        wifiManager.startScan();
    }

    public List<ScanResult> getWifiScanResult() {
        return wifiManager.getScanResults();
    }

    /** Name of the joined network without quotes, "" when none. */
    public String getCurrentSsid() {
        WifiInfo info = wifiManager.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid)) {
            return "";
        }
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /** Joins an open network or one saved before; otherwise tells the caller a password is needed. */
    public void connect(ScanResult result, INeedPassword callback) {
        WifiConfiguration saved = savedConfiguration(result.SSID);
        if (saved != null) {
            wifiManager.enableNetwork(saved.networkId, true);
            callback.isNeed(false);
        } else if (security(result) == 0) {
            connectWifi(result, "");
            callback.isNeed(false);
        } else {
            callback.isNeed(true);
        }
    }

    public void connectByPassword(ScanResult result, String password) {
        connectWifi(result, password);
    }

    /** Saves the network with this password (ignored for an open one) and joins it. */
    public void connectWifi(ScanResult result, String password) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + result.SSID + "\"";
        switch (security(result)) {
            case 0:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
            case 1:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                config.wepKeys[0] = "\"" + password + "\"";
                config.wepTxKeyIndex = 0;
                break;
            default:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                config.preSharedKey = "\"" + password + "\"";
        }
        WifiConfiguration saved = savedConfiguration(result.SSID);
        if (saved != null) {
            wifiManager.removeNetwork(saved.networkId);
        }
        int id = wifiManager.addNetwork(config);
        if (id != -1) {
            wifiManager.enableNetwork(id, true);
            wifiManager.reconnect();
        }
    }

    private WifiConfiguration savedConfiguration(String ssid) {
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration config : configs) {
                if (("\"" + ssid + "\"").equals(config.SSID)) {
                    return config;
                }
            }
        }
        return null;
    }

    /** 0 open, 1 WEP, 2 WPA/WPA2/WPA3. */
    private static int security(ScanResult result) {
        String caps = result.capabilities == null ? "" : result.capabilities;
        if (caps.contains("WEP")) {
            return 1;
        }
        return caps.contains("PSK") || caps.contains("SAE") || caps.contains("EAP") ? 2 : 0;
    }
}

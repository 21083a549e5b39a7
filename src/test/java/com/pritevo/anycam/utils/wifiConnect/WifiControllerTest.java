/*
 * Checks WifiController against Robolectric's WifiManager shadow. The current SSID must come back
 * as plain text, and connectByPassword must save a quoted WPA network and enable it. A separate
 * WifiStateReceiver turns network-state and scan-result broadcasts into WifiStateListener states,
 * in the order they arrive.
 */
package com.pritevo.anycam.utils.wifiConnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The camera's hotspot name reads without quotes (its ID is cut from it), the home network is joined with its password. */
@RunWith(RobolectricTestRunner.class)
public class WifiControllerTest {

    @Test
    public void hotspotNameWithoutQuotesAndHomeNetworkJoinedWithPassword() {
        ReflectionHelpers.setStaticField(WifiController.class, "instance", null); // one made in another test holds that test's Wi-Fi
        Context app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("IPCAM-A1B2C3D4E5F0");
        shadowOf(wifi).setConnectionInfo(info);
        WifiController controller = WifiController.getInstant(app);
        // getCurrentSsid must give the name exactly, with no quotes around it.
        assertEquals("IPCAM-A1B2C3D4E5F0", controller.getCurrentSsid());

        ScanResult home = new ScanResult();
        home.SSID = "Home";
        // The WPA2-PSK flag marks the network as needing a password, so isNeed must be called with
        // true.
        home.capabilities = "[WPA2-PSK-CCMP][ESS]";
        final List<WifiStateListener.State> states = new ArrayList<>();
        WifiStateReceiver receiver = new WifiStateReceiver(new WifiStateListener() {
            @Override
            public void onCurrentState(State state) {
                states.add(state);
            }
        });
        controller.connect(home, new WifiController.INeedPassword() {
            @Override
            public void isNeed(boolean need) {
                assertTrue(need);
            }
        });
        controller.connectByPassword(home, "secret12");
        // The first configured network is the one just saved; WifiConfiguration wants SSID and key
        // in double quotes, so Home becomes "Home".
        WifiConfiguration saved = wifi.getConfiguredNetworks().get(0);
        assertEquals("\"Home\"", saved.SSID);
        assertEquals("\"secret12\"", saved.preSharedKey);
        // Saving alone is not enough; the new network must also be enabled.
        assertTrue(shadowOf(wifi).isNetworkEnabled(saved.networkId));

        // A CONNECTED NetworkInfo, as the system attaches to a state-changed broadcast.
        NetworkInfo joined = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 1, 0, true, NetworkInfo.State.CONNECTED);
        // onReceive is called directly, so no receiver registration is needed.
        receiver.onReceive(app, new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, joined));
        receiver.onReceive(app, new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // One state per broadcast, in the order they were sent.
        assertEquals(2, states.size());
        assertEquals(WifiStateListener.State.CONNECTED, states.get(0));
        assertEquals(WifiStateListener.State.SCAN_RESULT, states.get(1));
    }
}

package com.pritevo.anycam.activity.device.AutoAddDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.main.MainActivity;
import com.pritevo.anycam.activity.main.MainActivityTest;
import com.pritevo.anycam.activity.video.GlnkPlayActivity;
import com.pritevo.anycam.utils.RC4_Base64_encode_decode;
import com.pritevo.anycam.utils.SDKinitUtil;
import com.pritevo.anycam.utils.wifiConnect.WifiController;

import host.BlufiCameras;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import glnk.standin.VirtualDevice;
import stubs.server.CloudServer;

/** The ways to add a camera, each from the screen the user starts on; each test adds its own camera. */
@RunWith(RobolectricTestRunner.class)
public class AddCameraTest {
    private String account;

    @BeforeClass
    public static void startServer() throws Exception {
        CloudServer.start();
    }

    /** A new account, signed in, on the main screen. */
    private MainActivity signedIn() throws Exception {
        account = "add" + System.nanoTime() % 1000000;
        AutoAddDeviceTest.call("/reg.php", "{\"ua\":\"" + account + "\",\"up\":\"Secret123\"}");
        MainActivityTest.login(account);
        SDKinitUtil.initGlnkSDK(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent().putExtra("isFastLogin", false);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The cameras the server lists for the account. */
    private JSONArray serverList() throws Exception {
        return AutoAddDeviceTest.call("/sign.php", "{\"ua\":\"" + account + "\",\"up\":\"Secret123\",\"signflag\":\"0\",\"flag\":\"3\",\"stoken\":\"t\"}")
                .getJSONArray("dlist");
    }

    /** Waits until the app lists the camera (the add path keeps its ID as given or in lower case). */
    private static void assertListed(String gid) throws InterruptedException {
        Players.until(() -> Constants.queryDevice(true, gid) != null || Constants.queryDevice(true, gid.toLowerCase()) != null);
        assertTrue(Constants.queryDevice(true, gid) != null || Constants.queryDevice(true, gid.toLowerCase()) != null);
    }

    /** Brings up the screen the caller asked for last, as the system would; one that closes at once answers the caller. */
    @SuppressWarnings("unchecked")
    private static Activity open(Activity caller) throws Exception {
        Intent asked;
        do { // past permission requests, granted beforehand
            asked = shadowOf(caller).getNextStartedActivity();
        } while (asked.getComponent() == null);
        Activity screen = Robolectric.buildActivity((Class<Activity>) Class.forName(asked.getComponent().getClassName()), asked).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        answer(caller, screen);
        return screen;
    }

    /** A closed screen's answer goes back to the screen that asked for it. */
    private static void answer(Activity caller, Activity screen) {
        if (screen.isFinishing()) {
            shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The add button of the main screen offers hotspot, sound wave, Bluetooth and LAN search (QR codes from the main screen's scan button). */
    @Test
    public void chooseHowToAdd() throws Exception {
        MainActivity main = signedIn();
        main.findViewById(R.id.right_icon).performClick();
        Activity choose = open(main);
        assertTrue(choose instanceof ChoosetoAddActivity);
        assertEquals(android.view.View.GONE, choose.findViewById(R.id.add_qrcode).getVisibility());
        int[] options = {R.id.toAp, R.id.toSound, R.id.add_bluetooth, R.id.adddevice};
        Class<?>[] screens = {DeviceAddApActivity.class, DeviceAddSoundWaveActivity.class, DeviceBlueSearchActivity.class, ChoosetoAdd2Activity.class};
        for (int i = 0; i < options.length; i++) {
            choose.findViewById(options[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static void scan(MainActivity main, String code) throws Exception {
        BitMatrix code2d = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 300, 300); // the printed label, as a picture file
        BufferedImage picture = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                picture.setRGB(x, y, code2d.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("qrcode", ".png");
        ImageIO.write(picture, "png", file);
        System.setProperty("hms.scan.image", file.getPath());
        while (shadowOf(main).getNextStartedActivity() != null) { // screens opened before
        }
        main.findViewById(R.id.title_back).performClick();
        Activity scanner = open(main);
        open(scanner); // the scan kit's screen reads the picture
        answer(main, scanner);
        System.clearProperty("hms.scan.image");
    }

    /** A shared camera's QR code (as the share screen writes it) adds the camera; a code that is no camera is refused. */
    @Test
    public void scannedShareAddsTheCamera() throws Exception {
        MainActivity main = signedIn();
        scan(main, new RC4_Base64_encode_decode().encode3("{\"gid\":\"A1B2C3D4E5FA\",\"pwd\":\"123456\"}", "RyAnaylzeShareString"));
        assertListed("A1B2C3D4E5FA");
        assertEquals("A1B2C3D4E5FA", serverList().getJSONObject(0).getString("devno"));

        scan(main, "hello-world");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("hello-world"));
    }

    /** A camera found on the LAN is picked from the search list, added on the server and its player opened. */
    @Test
    public void foundOnTheLanAndAdded() throws Exception {
        signedIn();
        Activity choose = Robolectric.buildActivity(ChoosetoAdd2Activity.class).setup().get();
        choose.findViewById(R.id.wifi_search).performClick();
        Activity add = open(choose);
        Activity search = open(add);
        Players.until(() -> ((android.widget.ListView) search.findViewById(R.id.searchitem_listview)).getCount() > 8);
        android.widget.ListView found = search.findViewById(R.id.searchitem_listview);
        for (int i = 0; i < found.getCount(); i++) {
            View row = found.getAdapter().getView(i, null, found);
            if (((android.widget.TextView) row.findViewById(R.id.text)).getText().toString().equals("A1B2C3D4E5FB")) {
                row.findViewById(R.id.righticon).performClick();
            }
        }
        answer(add, search);
        assertEquals("A1B2C3D4E5FB", ((android.widget.EditText) add.findViewById(R.id.device_gid)).getText().toString());
        add.findViewById(R.id.btn_save_device).performClick();
        assertListed("A1B2C3D4E5FB");
        assertEquals("a1b2c3d4e5fb", serverList().getJSONObject(0).getString("devno"));
        Intent player = Players.started(add, GlnkPlayActivity.class); // once the camera has told its functions
        assertEquals("a1b2c3d4e5fb", player.getStringExtra("gid"));
    }

    /** The phone's Wi-Fi (Robolectric's shadow): the networks around it and the one it is on, as the system reports them. */
    private static void wifi(String current, String... around) {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> results = new ArrayList<>();
        for (String ssid : around) {
            ScanResult r = new ScanResult();
            r.SSID = ssid;
            r.capabilities = ssid.startsWith("IPCAM-") ? "[ESS]" : "[WPA2-PSK-CCMP][ESS]";
            results.add(r);
        }
        shadowOf(wifi).setScanResults(results);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(current);
        shadowOf(wifi).setConnectionInfo(info);
        NetworkInfo joined = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 1, 0, true, NetworkInfo.State.CONNECTED);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, joined));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** On the camera's hotspot, the home network and its password go to the camera, and back home the camera is found and added. */
    @Test
    public void apModeSendsTheHomeNetworkAndAdds() throws Exception {
        ReflectionHelpers.setStaticField(WifiController.class, "instance", null); // one made in another test holds that test's Wi-Fi
        signedIn();
        Activity choose = Robolectric.buildActivity(ChoosetoAddActivity.class).setup().get();
        choose.findViewById(R.id.toAp).performClick();
        Activity ap = open(choose);
        wifi("IPCAM-A1B2C3D4E5FC", "Home", "IPCAM-A1B2C3D4E5FC"); // the person joined the camera's hotspot
        ap.findViewById(R.id.bt_next).performClick();
        wifi("IPCAM-A1B2C3D4E5FC", "Home", "IPCAM-A1B2C3D4E5FC"); // the scan it asked for
        Dialog networks = ShadowDialog.getShownDialogs().stream() // the list of networks, not the progress over it
                .filter(d -> d.findViewById(R.id.ssid_spinner) != null).reduce((a, b) -> b).get();
        Spinner home = networks.findViewById(R.id.ssid_spinner);
        assertEquals("Home", home.getItemAtPosition(0));
        home.getOnItemSelectedListener().onItemSelected(home, null, 0, 0);
        ((EditText) networks.findViewById(R.id.et_password)).setText("secret12");
        networks.findViewById(R.id.bt_ap_yes).performClick();
        WifiManager wifi = (WifiManager) ap.getSystemService(Context.WIFI_SERVICE);
        Players.until(() -> !wifi.getConfiguredNetworks().isEmpty()); // the camera took the settings, the phone goes home
        assertEquals("\"Home\"", wifi.getConfiguredNetworks().get(0).SSID);
        wifi("Home", "Home");
        assertListed("A1B2C3D4E5FC");
        assertEquals("A1B2C3D4E5FC", serverList().getJSONObject(0).getString("devno"));
    }

    /** The home network and its password, played as a sound wave, reach the new camera, which then turns up on the LAN and is added. */
    @Test
    public void soundWaveCarriesTheHomeNetworkAndAdds() throws Exception {
        signedIn();
        Activity choose = Robolectric.buildActivity(ChoosetoAddActivity.class).setup().get();
        choose.findViewById(R.id.toSound).performClick();
        Activity sound = open(choose);
        wifi("Home", "Home");
        sound.findViewById(R.id.bt_page1).performClick();
        Players.until(() -> "Home".equals(((EditText) sound.findViewById(R.id.ssid_spinner)).getText().toString()));
        ((EditText) sound.findViewById(R.id.password_et)).setText("secret12");
        sound.findViewById(R.id.bt_page2).performClick();
        assertListed("A1B2C3D4E5FD");
        assertEquals("Home", VirtualDevice.get("A1B2C3D4E5FD").wifiSsid());
        assertEquals("A1B2C3D4E5FD", serverList().getJSONObject(0).getString("devno"));
    }

    /** The camera found in a Bluetooth scan takes the home network over BluFi and, once it reports it joined, is added. */
    @Test
    public void bluetoothSetUpAdds() throws Exception {
        signedIn();
        wifi("Home", "Home");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.enable();
        Activity choose = Robolectric.buildActivity(ChoosetoAddActivity.class).setup().get();
        choose.findViewById(R.id.add_bluetooth).performClick();
        Activity search = open(choose);
        search.findViewById(R.id.scanBtn).performClick();
        BlufiCameras.step(); // the camera advertises while the phone scans
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        Activity add = open(search);
        assertTrue(add instanceof DeviceBlueAddActivity);
        BlufiCameras.step(); // the camera's BluFi service answers the connection
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Home", ((EditText) add.findViewById(R.id.ssid_spinner)).getText().toString());
        ((EditText) add.findViewById(R.id.password_et)).setText("secret12");
        add.findViewById(R.id.config).performClick(); // the camera joins the network and reports so
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertListed("A1B2C3D4E5FE");
        assertEquals("A1B2C3D4E5FE", serverList().getJSONObject(0).getString("devno"));
    }
}

/*
 * Builds a GATT service with BlufiClient's write and notify characteristics, connects through
 * Robolectric's Bluetooth shadows, and calls configure with station-mode settings. The service is
 * added as discoverable before the connection change is simulated. An extra GATT callback captures
 * every value written to the device, so the frame sequence can be checked byte by byte. A status
 * notification is then fed into the GATT callback, and BlufiCallback must report success.
 */
package com.pritevo.anycam.utils.bluf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.pritevo.anycam.utils.bluf.params.BlufiConfigureParams;
import com.pritevo.anycam.utils.bluf.response.BlufiStatusResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The Wi-Fi settings reach the camera in BluFi frames, and its state report ends the set-up. */
@RunWith(RobolectricTestRunner.class)
public class BlufiClientTest {

    @Test
    public void configureSendsTheNetworkInFramesAndHearsTheCamerasState() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        BluetoothGattService service = new BluetoothGattService(BlufiClient.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(BlufiClient.WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(BlufiClient.NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        // 0x2902 is the standard Client Characteristic Configuration descriptor, which a client
        // writes to turn notifications on.
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);

        BlufiClient client = new BlufiClient(RuntimeEnvironment.getApplication(), device);
        final List<byte[]> frames = new ArrayList<>();
        // Cloned so each frame keeps its bytes even after the characteristic's value is set for
        // the next write.
        client.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
                frames.add(c.getValue().clone());
            }
        });
        // A one-element array lets the anonymous callback write it; -1 means no report yet.
        final int[] reported = {-1};
        client.setBlufiCallback(new BlufiCallback() {
            @Override
            public void onDeviceStatusResponse(BlufiClient c, int status, BlufiStatusResponse response) {
                reported[0] = status;
            }
        });
        client.connect();
        // The GATT object that connect opened.
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);

        BlufiConfigureParams params = new BlufiConfigureParams();
        params.setOpMode(1);
        params.setStaSSIDBytes("Home network 5G north".getBytes(StandardCharsets.UTF_8));
        params.setStaPassword("secret12");
        client.configure(params);

        // op mode, the SSID in two fragments (20-byte packets), the password, connect
        assertEquals(5, frames.size());
        // Header byte with subtype 2 above the two type bits, then frame control 0, sequence 0,
        // data length 1 and op mode 1.
        assertArrayEquals(new byte[]{2 << 2, 0, 0, 1, 1}, frames.get(0));
        // Frame control 0x10 marks the SSID frame as fragmented.
        assertEquals(0x10, frames.get(1)[1]);
        ByteArrayOutputStream ssid = new ByteArrayOutputStream();
        // The first fragment has two extra bytes before its data, so it starts at 6 and the second
        // at 4. The 21-byte SSID splits as 14 bytes in the first 20-byte packet and 7 in the
        // second.
        ssid.write(frames.get(1), 6, frames.get(1).length - 6);
        ssid.write(frames.get(2), 4, frames.get(2).length - 4);
        assertEquals("Home network 5G north", ssid.toString());
        // Type bits 1 with subtype 3 mark the password frame.
        assertEquals((3 << 2) | 1, frames.get(3)[0]);
        assertEquals("secret12", new String(frames.get(3), 4, frames.get(3).length - 4, StandardCharsets.UTF_8));
        // Subtype 3 with type 0 and no data is the connect command; sequence 4 since frames are
        // counted from 0.
        assertArrayEquals(new byte[]{3 << 2, 0, 4, 0}, frames.get(4));

        // the camera reports: station mode, joined
        notify.setValue(new byte[]{(0x0F << 2) | 1, 0x04, 0, 3, 1, 0, 0});
        // The client's GATT callback is called directly, as the system would on a notification.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        assertEquals(BlufiCallback.STATUS_SUCCESS, reported[0]);
    }
}

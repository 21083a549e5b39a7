package host;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import com.pritevo.anycam.utils.bluf.BlufiClient;
import glnk.standin.VirtualDevice;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * The Bluetooth side of the virtual cameras that wait to be set up over Bluetooth (stand-in for
 * their BluFi firmware), on Robolectric's Bluetooth LE shadows: each advertises as
 * BLUFI_DEVICE_id while the phone scans, offers the BluFi service when the phone connects, reads
 * the network name and password from the BluFi frames written to it, joins that network when told
 * to connect, and reports its state.
 */
public final class BlufiCameras {
  private static final Set<Object> advertisedTo = new HashSet<>();
  private static final Set<BluetoothGatt> served = new HashSet<>();

  private BlufiCameras() {}

  /** Lets the cameras answer what the phone does over Bluetooth; true if anything happened. */
  public static boolean step() {
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
    boolean changed = false;
    for (String gid : VirtualDevice.waitingForBluetooth()) {
      BluetoothDevice device = adapter == null ? null : adapter.getRemoteDevice(gid.replaceAll("(..)(?!$)", "$1:"));
      if (device == null) {
        continue;
      }
      if (scanner != null) {
        for (ScanCallback callback : shadowOf(scanner).getScanCallbacks()) {
          if (advertisedTo.add(java.util.Arrays.asList(callback, gid))) {
            shadowOf(device).setName("BLUFI_DEVICE_" + gid);
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -50, 0));
            changed = true;
          }
        }
      }
      for (BluetoothGatt gatt : shadowOf(device).getBluetoothGatts()) {
        if (served.add(gatt)) {
          serve(gid, device, gatt);
          changed = true;
        }
      }
    }
    return changed;
  }

  private static void serve(String gid, BluetoothDevice device, BluetoothGatt gatt) {
    BluetoothGattService service = new BluetoothGattService(BlufiClient.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    service.addCharacteristic(new BluetoothGattCharacteristic(BlufiClient.WRITE_UUID,
        BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
    BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(BlufiClient.NOTIFY_UUID,
        BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
    notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
        BluetoothGattDescriptor.PERMISSION_WRITE));
    service.addCharacteristic(notify);
    shadowOf(gatt).addDiscoverableService(service);
    shadowOf(gatt).setGattCallback(new Firmware(gid, shadowOf(gatt).getGattCallback(), notify));
    shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
  }

  /** Hears the frames the phone writes and hands every event on to the app's callback. */
  private static final class Firmware extends BluetoothGattCallback {
    private final String gid;
    private final BluetoothGattCallback app;
    private final BluetoothGattCharacteristic notify;
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private String ssid = "", password = "";
    private int seq;

    Firmware(String gid, BluetoothGattCallback app, BluetoothGattCharacteristic notify) {
      this.gid = gid;
      this.app = app;
      this.notify = notify;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
      app.onConnectionStateChange(gatt, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
      app.onServicesDiscovered(gatt, status);
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
      app.onMtuChanged(gatt, mtu, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
      app.onDescriptorWrite(gatt, descriptor, status);
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic c) {
      app.onCharacteristicChanged(gatt, c);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
      if (BlufiClient.WRITE_UUID.equals(c.getUuid()) && c.getValue() != null) {
        frame(gatt, c.getValue());
      }
      app.onCharacteristicWrite(gatt, c, status);
    }

    /** A BluFi frame: type (low 2 bits) and subtype, frame control, sequence, length, data (a fragment starts with the total length). */
    private void frame(BluetoothGatt gatt, byte[] f) {
      int type = f[0] & 3, subtype = (f[0] & 0xFF) >> 2, fc = f[1] & 0xFF;
      boolean fragment = (fc & 0x10) != 0;
      int from = fragment ? 6 : 4, to = Math.min(f.length, 4 + (f[3] & 0xFF));
      pending.write(f, from, Math.max(0, to - from));
      if (fragment) {
        return;
      }
      String data = new String(pending.toByteArray(), StandardCharsets.UTF_8);
      pending.reset();
      if (type == 1 && subtype == 2) {
        ssid = data;
      } else if (type == 1 && subtype == 3) {
        password = data;
      } else if (type == 0 && subtype == 3) { // connect to the network: join it, then report station mode, joined
        VirtualDevice.get(gid).join(ssid, password);
        new Handler(Looper.getMainLooper()).post(() -> {
          notify.setValue(new byte[] {(byte) ((0x0F << 2) | 1), 0x04, (byte) seq++, 3, 1, 0, 0});
          app.onCharacteristicChanged(gatt, notify);
        });
      }
    }
  }
}

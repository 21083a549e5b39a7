/*
 * Drives one BLE link to a camera. connect starts GATT, and InnerGattCallback finds the service,
 * turns on notifications and takes the write characteristic; configure and requestCloseConnection
 * turn their arguments into frames. post splits each message into frames on the pending queue, and
 * writeNext sends the head of it. The write confirmation or the descriptor write moves the queue
 * on, while a failure or a timeout empties it. The writing flag, shared by callers and GATT
 * callbacks under the object's lock, keeps one write in flight, and replies are joined in received
 * until a non-fragment frame ends the message.
 */
package com.pritevo.anycam.utils.bluf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pritevo.anycam.utils.bluf.params.BlufiConfigureParams;
import com.pritevo.anycam.utils.bluf.response.BlufiStatusResponse;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.UUID;

/**
 * Sets up a camera's Wi-Fi over Bluetooth LE with the BluFi frames: through the camera's BluFi
 * service it writes frames to one characteristic and hears the camera's replies on another.
 * A frame is type (subtype << 2 | 0 control, 1 data), frame control, sequence, data length, data;
 * data longer than one packet goes in fragments, each starting with the length still to come.
 * Frames are sent one at a time, each after the previous write was confirmed.
 */
public class BlufiClient {
    /**
     * Looked up in onServicesDiscovered; 2902 is the standard client characteristic configuration
     * descriptor.
     */
    public static final UUID SERVICE_UUID = UUID.fromString("0000ffff-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");
    private static final UUID CONFIG_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Low two bits of a frame's first byte, with the subtype in the six bits above, so
     * CTRL_CONNECT_WIFI gives 0x03 << 2 | 0 = 0x0C.
     */
    private static final int CTRL = 0, DATA = 1;
    private static final int CTRL_SET_OP_MODE = 0x02, CTRL_CONNECT_WIFI = 0x03, CTRL_CLOSE_CONNECTION = 0x08;
    private static final int DATA_STA_SSID = 0x02, DATA_STA_PASSWORD = 0x03, DATA_WIFI_STATE = 0x0F;
    /**
     * Bit in the frame control byte marking a frame that more of the same message follows.
     */
    private static final int FRAME_FRAGMENT = 0x10;

    private final Context context;
    private final BluetoothDevice device;
    private BluetoothGattCallback gattCallback;
    private BlufiCallback blufiCallback = new BlufiCallback() {
    };
    private long writeTimeout;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeChar;
    /**
     * Largest frame in bytes; 20 fits the default BLE MTU of 23 less the 3-byte ATT header, and
     * onMtuChanged changes it.
     */
    private int packageLength = 20;
    /**
     * Counts every frame sent and is written as its low byte, so it wraps from 255 to 0.
     */
    private int sequence;
    /**
     * True while a characteristic or descriptor write awaits its callback; writeNext sends nothing
     * meanwhile, as Android GATT runs one operation at a time.
     */
    private boolean writing;
    private final Deque<byte[]> pending = new ArrayDeque<>();
    /**
     * Data of a reply's fragments gathered so far, emptied when the last frame arrives.
     */
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    /**
     * Main-looper handler, so write timeouts fire on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable writeTimedOut = new Runnable() {
        @Override
        public void run() {
            writeFailed();
        }
    };

    public BlufiClient(Context context, BluetoothDevice device) {
        this.context = context;
        this.device = device;
    }

    /** Also told every GATT event of the link. */
    public void setGattCallback(BluetoothGattCallback callback) {
        gattCallback = callback;
    }

    public void setBlufiCallback(BlufiCallback callback) {
        blufiCallback = callback;
    }

    /** Milliseconds a frame's write may take before onError(CODE_WRITE_DATA_FAILED); 0 waits for ever. */
    public void setGattWriteTimeout(long timeout) {
        writeTimeout = timeout;
    }

    public void connect() {
        gatt = device.connectGatt(context, false, new InnerGattCallback());
    }

    /** Sends the Wi-Fi mode and, for station mode, the network and its password, then asks the camera to join it. */
    public void configure(BlufiConfigureParams params) {
        post(CTRL, CTRL_SET_OP_MODE, new byte[]{(byte) params.getOpMode()});
        if (params.getOpMode() == 1 || params.getOpMode() == 3) {
            post(DATA, DATA_STA_SSID, params.getStaSSIDBytes());
            post(DATA, DATA_STA_PASSWORD, params.getStaPassword().getBytes(StandardCharsets.UTF_8));
            // Queued after the network and password, and frames leave in queue order, so the
            // camera has both before it is asked to join.
            post(CTRL, CTRL_CONNECT_WIFI, new byte[0]);
        }
    }

    /** Asks the camera to end the link. */
    public void requestCloseConnection() {
        post(CTRL, CTRL_CLOSE_CONNECTION, new byte[0]);
    }

    public synchronized void close() {
        handler.removeCallbacks(writeTimedOut);
        pending.clear();
        writing = false;
        // Frames posted afterwards are dropped, as post returns while gatt is null.
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
    }

    private synchronized void post(int type, int subtype, byte[] data) {
        // Before connect or after close there is no link, and the message is discarded without
        // error.
        if (gatt == null) {
            return;
        }
        // Four header bytes leave this much for data, and a fragment spends two more on the
        // remaining length. With packageLength 20 and 30 data bytes, the first frame is a fragment
        // with length byte 16, then bytes 30 and 0, then 14 data bytes, 20 in all; the other 16
        // fit one final 20-byte frame.
        int room = packageLength - 4;
        int off = 0;
        // A do-while, so an empty message such as CTRL_CONNECT_WIFI still yields one frame with
        // length 0.
        do {
            int left = data.length - off;
            boolean fragment = left > room;
            int n = fragment ? room - 2 : left;
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            frame.write(subtype << 2 | type);
            frame.write(fragment ? FRAME_FRAGMENT : 0);
            frame.write(sequence++ & 0xFF);
            frame.write(fragment ? n + 2 : n);
            if (fragment) {
                // Bytes still to send, counting this frame's data, low byte first.
                frame.write(left & 0xFF);
                frame.write(left >> 8 & 0xFF);
            }
            frame.write(data, off, n);
            pending.add(frame.toByteArray());
            off += n;
        } while (off < data.length);
        // Sends only when no write is in flight; otherwise the confirmation of the current write
        // continues the queue.
        writeNext();
    }

    private synchronized void writeNext() {
        // Frames posted before discovery set writeChar wait here until a later descriptor or write
        // callback calls writeNext.
        if (writing || pending.isEmpty() || gatt == null || writeChar == null) {
            return;
        }
        writeChar.setValue(pending.poll());
        writing = true;
        // A false return means the write never started and no callback will come, so the failure
        // is handled here.
        if (!gatt.writeCharacteristic(writeChar)) {
            writeFailed();
            return;
        }
        // The timer runs until onCharacteristicWrite removes it; if it fires first, writeFailed
        // drops the queue.
        if (writeTimeout > 0) {
            handler.postDelayed(writeTimedOut, writeTimeout);
        }
    }

    /**
     * Drops every queued frame, so the rest of a message is never sent; the error callback runs
     * after the lock is released.
     */
    private void writeFailed() {
        synchronized (this) {
            handler.removeCallbacks(writeTimedOut);
            pending.clear();
            writing = false;
        }
        blufiCallback.onError(this, BlufiCallback.CODE_WRITE_DATA_FAILED);
    }

    /** A frame from the camera; a fragment waits for the rest. */
    private void received(byte[] frame) {
        if (frame == null || frame.length < 4) {
            return;
        }
        // Reverses the header packing of post: the type from the low two bits, the subtype from
        // the six above.
        int type = frame[0] & 0x03, subtype = (frame[0] & 0xFF) >> 2;
        boolean fragment = (frame[1] & FRAME_FRAGMENT) != 0;
        // Fragments carry two remaining-length bytes before their data; they are skipped, not
        // checked.
        int start = fragment ? 6 : 4;
        // Copies no more than the length byte claims or the frame holds, less those two bytes, and
        // never a negative count; a 20-byte fragment with length 16 adds 14 bytes from offset 6.
        received.write(frame, start, Math.max(0, Math.min(frame[3] & 0xFF, frame.length - 4) - (start - 4)));
        if (fragment) {
            return;
        }
        byte[] data = received.toByteArray();
        received.reset();
        // Only a Wi-Fi state message of at least two bytes is reported; other finished messages
        // are discarded.
        if (type == DATA && subtype == DATA_WIFI_STATE && data.length >= 2) {
            BlufiStatusResponse response = new BlufiStatusResponse(data[0] & 0xFF, data[1] & 0xFF);
            blufiCallback.onDeviceStatusResponse(this, response.getStaConnectionStatus() == 0
                    ? BlufiCallback.STATUS_SUCCESS : response.getStaConnectionStatus(), response);
        }
    }

    private class InnerGattCallback extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            // Services are looked up only after a successful connect; a failure or disconnect goes
            // only to gattCallback.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothGatt.STATE_CONNECTED) {
                g.discoverServices();
            }
            if (gattCallback != null) {
                gattCallback.onConnectionStateChange(g, status, newState);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            BluetoothGattService service = g.getService(SERVICE_UUID);
            BluetoothGattCharacteristic notifyChar = null;
            if (service != null) {
                // Kept for writeNext, and onCharacteristicWrite matches a frame write to it by
                // identity.
                writeChar = service.getCharacteristic(WRITE_UUID);
                notifyChar = service.getCharacteristic(NOTIFY_UUID);
            }
            if (notifyChar != null) {
                // Both the local switch and the configuration descriptor are set before the
                // camera's replies can arrive.
                g.setCharacteristicNotification(notifyChar, true);
                BluetoothGattDescriptor config = notifyChar.getDescriptor(CONFIG_DESCRIPTOR);
                if (config != null) {
                    config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    synchronized (BlufiClient.this) {
                        // Holds the queue while the descriptor write runs; onDescriptorWrite
                        // clears the flag, or the branch below does when the write cannot start.
                        writing = true;
                    }
                    if (!g.writeDescriptor(config)) {
                        synchronized (BlufiClient.this) {
                            writing = false;
                        }
                    }
                }
            }
            if (gattCallback != null) {
                gattCallback.onServicesDiscovered(g, status);
            }
            // Reported once the notification setup has been started, not once it is confirmed.
            blufiCallback.onGattPrepared(BlufiClient.this, g, service, writeChar, notifyChar);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // The ATT header takes three bytes of each packet; frames already queued keep
                // their old size.
                packageLength = mtu - 3;
            }
            if (gattCallback != null) {
                gattCallback.onMtuChanged(g, mtu, status);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            if (gattCallback != null) {
                gattCallback.onCharacteristicWrite(g, characteristic, status);
            }
            // Writes to other characteristics are only forwarded.
            if (characteristic == writeChar) {
                synchronized (BlufiClient.this) {
                    handler.removeCallbacks(writeTimedOut);
                    writing = false;
                }
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    writeFailed();
                } else {
                    writeNext();
                }
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            if (NOTIFY_UUID.equals(characteristic.getUuid())) {
                received(characteristic.getValue());
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (gattCallback != null) {
                gattCallback.onDescriptorWrite(g, descriptor, status);
            }
            // The flag is cleared only for the configuration descriptor, but writeNext runs after
            // any descriptor write and starts frames queued during discovery.
            if (CONFIG_DESCRIPTOR.equals(descriptor.getUuid())) {
                synchronized (BlufiClient.this) {
                    writing = false;
                }
            }
            writeNext();
        }
    }
}

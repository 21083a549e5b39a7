package com.pritevo.anycam.utils.bluf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.pritevo.anycam.utils.bluf.response.BlufiStatusResponse;

/** What a BlufiClient reports; each method does nothing unless overridden. */
public abstract class BlufiCallback {
    public static final int STATUS_SUCCESS = 0;
    /** A frame could not be written to the camera, or the write was not confirmed in time. */
    public static final int CODE_WRITE_DATA_FAILED = -4000;

    /** The BluFi service and its two characteristics, each null when the camera lacks it. */
    public void onGattPrepared(BlufiClient client, BluetoothGatt gatt, BluetoothGattService service,
                               BluetoothGattCharacteristic writeChar, BluetoothGattCharacteristic notifyChar) {
    }

    /** The camera's Wi-Fi state after configure: status STATUS_SUCCESS when it joined the network. */
    public void onDeviceStatusResponse(BlufiClient client, int status, BlufiStatusResponse response) {
    }

    public void onError(BlufiClient client, int errCode) {
    }
}

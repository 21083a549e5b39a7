/*
 * Row for a sectioned Bluetooth list: either a header with a title, or an item whose device field
 * holds the paired or discovered BluetoothDevice.
 */
package com.pritevo.anycam.activity.settings.AlarmAction.Bluetooth;

import android.bluetooth.BluetoothDevice;

import com.chad.library.adapter.base.entity.SectionEntity;

public class BlueToothInfo extends SectionEntity {

    public BluetoothDevice device;

    public BlueToothInfo(boolean isHeader, String header) {
        super(isHeader, header);
    }
}

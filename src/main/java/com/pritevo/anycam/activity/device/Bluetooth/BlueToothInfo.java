/*
 * Holds one Bluetooth device as a list row, or a section header when constructed with isHeader
 * true.
 */
package com.pritevo.anycam.activity.device.Bluetooth;

import android.bluetooth.BluetoothDevice;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 蓝牙设备信息
 */
public class BlueToothInfo extends SectionEntity {
    public BluetoothDevice device;

    public BlueToothInfo(boolean isHeader, String header) {
        super(isHeader, header);
    }
}

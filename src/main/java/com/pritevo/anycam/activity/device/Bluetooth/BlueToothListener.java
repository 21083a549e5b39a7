/*
 * Callbacks BlueToothManager calls when enabling is refused, a search starts, or discovery
 * finishes.
 */
package com.pritevo.anycam.activity.device.Bluetooth;

import java.util.ArrayList;

public interface BlueToothListener {
    /**
     * 用户拒绝开启蓝牙
     */
    void noPermission();

    /**
     * 开始查找
     */
    void startSearch();

    /**
     * 查找结束
     */
    void searchEnd(ArrayList<BlueToothInfo> arrayList);
}

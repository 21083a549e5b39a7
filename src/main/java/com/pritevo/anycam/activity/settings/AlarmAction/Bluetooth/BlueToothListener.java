/*
 * Callbacks for a Bluetooth scan: search started, search finished with the collected rows, and the
 * user refusing to enable Bluetooth.
 */
package com.pritevo.anycam.activity.settings.AlarmAction.Bluetooth;

import java.util.ArrayList;

public interface BlueToothListener {

    //搜索开始
    void startSearch();

    //搜索结束
    void searchEnd(ArrayList<BlueToothInfo> list);

    //没有获取蓝牙权限
    void noPermission();
}

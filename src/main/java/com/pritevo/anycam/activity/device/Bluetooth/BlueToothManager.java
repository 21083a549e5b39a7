/*
 * Wraps the default Bluetooth adapter for one activity. The constructor registers a receiver for
 * device-found and discovery-finished broadcasts. openBlueTooth either asks the user to enable
 * Bluetooth or goes straight to searching, and the activity must pass its result on to
 * readBlueActivityResult. searchBluetoothDevice rebuilds the shared arrayList with bonded devices
 * and section headers. The receiver then appends newly found devices and hands the list to
 * listener when discovery ends. release unregisters the receiver and stops any running discovery.
 */
package com.pritevo.anycam.activity.device.Bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.pritevo.anycam.utils.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Set;

public class BlueToothManager {
    /**
     * Request code for the enable-Bluetooth dialog; readBlueActivityResult reacts only to results
     * carrying this code.
     */
    private final int BLUETOOTH_RESPONSE = 0x11;
    private BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Held weakly so the manager does not keep the activity from being collected; release and
     * openBlueTooth call get() on it.
     */
    private WeakReference<Activity> activity;
    private DeviceReceiver deviceReceiver;//蓝牙广播接收器
    //广播接收器回调，搜索完成或者搜索到蓝牙设备
    public ArrayList<BlueToothInfo> arrayList = new ArrayList<>();
    public BlueToothListener listener;

    private BlueToothManager() {

    }

    public BlueToothManager(Activity activity) {
        this.activity = new WeakReference<>(activity);
        deviceReceiver = new DeviceReceiver();
        //创建过滤器接收搜索到蓝牙设备和搜索完成的广播
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        IntentFilter finishedFilter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // The same receiver is registered once per action; onReceive tells the two broadcasts
        // apart by the intent action.
        activity.registerReceiver(deviceReceiver, filter);
        activity.registerReceiver(deviceReceiver, finishedFilter);
    }

    /**
     * 释放资源
     */
    public void release() {
        // Must run on the activity that registered the receiver, once, after the constructor has
        // registered it.
        activity.get().unregisterReceiver(deviceReceiver);
        if (mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }
    }

    /**
     * 打开蓝牙
     */
    public void openBlueTooth() {
        // When Bluetooth is off, the system dialog's answer comes back through the activity's
        // onActivityResult, which has to call readBlueActivityResult for searching to continue.
        if (!mBluetoothAdapter.isEnabled()) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            //请求开启蓝牙
            activity.get().startActivityForResult(intent, BLUETOOTH_RESPONSE);
        } else {
            searchBluetoothDevice();
        }
    }

    /**
     * 读取回调结果
     */
    public void readBlueActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes, or result codes other than OK and CANCELED, are
        // ignored, so the activity can forward every result here.
        if (resultCode == Activity.RESULT_OK && requestCode == BLUETOOTH_RESPONSE) {
            //打开成功
            searchBluetoothDevice();
        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == BLUETOOTH_RESPONSE) {
            //打开失败
            if (listener != null) {
                listener.noPermission();
            }
        }
    }

    /**
     * 查找设备
     */
    public void searchBluetoothDevice() {
        // A discovery already running is not restarted, but the list is still rebuilt and
        // startSearch still fires.
        if (!mBluetoothAdapter.isDiscovering()) {
            //开始搜索
            mBluetoothAdapter.startDiscovery();
        }
        if (listener != null) {
            listener.startSearch();
        }
        // Drops rows from the previous search so each search starts from an empty list.
        arrayList.clear();
        //获取已配对的设备列表
        Set<BluetoothDevice> bondedDevices = mBluetoothAdapter.getBondedDevices();
        // Example: with two bonded devices the list becomes [paired header, device1, device2,
        // available header]; with none, only the available header is added.
        if(bondedDevices.size() > 0){
            BlueToothInfo header = new BlueToothInfo(true, "已配对过的设备");
            arrayList.add(header);
            for (BluetoothDevice device : bondedDevices) {
                Log.i("BlueTooth","已匹配的设备:" + device.getName() + " IP:" + device.getAddress());
                BlueToothInfo info = new BlueToothInfo(false, null);
                info.device = device;
                arrayList.add(info);
            }

        }

        // Always added last, so devices the receiver appends during discovery fall under this
        // header.
        BlueToothInfo header = new BlueToothInfo(true, "可用设备");
        arrayList.add(header);
    }

    /**
     * 蓝牙广播监听查找
     */
    private class DeviceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                //发现设备
                BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Bonded devices are skipped here because searchBluetoothDevice already listed
                // them under the paired header.
                if (bluetoothDevice.getBondState() != BluetoothDevice.BOND_BONDED) {
                    //非已配对设备
                    Log.i("BlueTooth","可用设备:" + bluetoothDevice.getName() + " IP:" + bluetoothDevice.getAddress());
                    BlueToothInfo info = new BlueToothInfo(false, null);
                    info.device = bluetoothDevice;
                    arrayList.add(info);
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                //搜索完成
                if (listener != null) {
                    // Passes the live list, which the next searchBluetoothDevice call will clear
                    // and refill.
                    listener.searchEnd(arrayList);
                }
            }
        }
    }
}

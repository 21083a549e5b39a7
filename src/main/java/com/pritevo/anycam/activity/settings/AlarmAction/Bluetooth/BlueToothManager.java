/*
 * Drives a Bluetooth scan for an activity and builds a sectioned list of devices. openBlueTooth
 * asks the user to enable Bluetooth if needed; the activity must forward its result to
 * readBlueActivityResult. Once Bluetooth is on, searchBluetoothDevice starts discovery and fills
 * arrayList with a paired-devices section and an available-devices header. The inner receiver
 * appends newly found unbonded devices to that list and hands it to the listener when discovery
 * finishes. release must be called to unregister the receiver and stop any discovery.
 */
package com.pritevo.anycam.activity.settings.AlarmAction.Bluetooth;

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
     * Request code used for the enable prompt; readBlueActivityResult ignores results carrying any
     * other code.
     */
    private final int BLUETOOTH_RESPONSE = 17;

    private BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Held weakly so the manager does not keep the activity alive; release and openBlueTooth
     * dereference it and need it still present.
     */
    private WeakReference<Activity> activity;

    public BlueToothListener listener;

    private DeviceReceiver deviceReceiver;
    public ArrayList<BlueToothInfo> arrayList = new ArrayList<>();

    private BlueToothManager(){
    }
    /**
     * Registers one receiver for both found and finished broadcasts on the activity, so the two
     * sides stay paired only if release is called later.
     */
    public BlueToothManager(Activity activity) {
        this.activity = new WeakReference<>(activity);
        deviceReceiver = new DeviceReceiver();
        IntentFilter foundFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        IntentFilter finishFilter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);

        activity.registerReceiver(deviceReceiver, foundFilter);
        activity.registerReceiver(deviceReceiver, finishFilter);
    }

    public void release(){
        activity.get().unregisterReceiver(deviceReceiver);
        if (mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }
    }

    /**
     * 开启蓝牙设备
     */
    public void openBlueTooth() {
        if (!mBluetoothAdapter.isEnabled()) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.get().startActivityForResult(intent, BLUETOOTH_RESPONSE);
        } else {
            searchBluetoothDevice();
        }
    }

    /**
     * 蓝牙开启后的回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void readBlueActivityResult(int requestCode, int resultCode, Intent data){
        // Must be called from the activity's onActivityResult. RESULT_OK starts the scan, and a
        // cancel reports noPermission to the listener.
        if (resultCode == Activity.RESULT_OK && requestCode == BLUETOOTH_RESPONSE) {
            searchBluetoothDevice();
        }else if (resultCode == Activity.RESULT_CANCELED && requestCode == BLUETOOTH_RESPONSE){
            //取消蓝牙开启
            if (listener != null) {
                listener.noPermission();
            }
        }
    }

    /**
     * Starts discovery only if none is running, then rebuilds the list from scratch. The list gets
     * a header plus one item per bonded device (the header only if any exist), followed by the
     * "available" header.
     */
    public void searchBluetoothDevice() {
        if (!mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.startDiscovery();
        }

        if (listener != null) {
            listener.startSearch();
        }

        arrayList.clear();
        Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
        if (pairedDevices.size() > 0) {
            BlueToothInfo blueToothInfo = new BlueToothInfo(true, "已配对过的设备");
            arrayList.add(blueToothInfo);
            for (BluetoothDevice device : pairedDevices) {
                Log.i("BlueTooth", "已匹配的设备:" + device.getName() + " IP:" + device.getAddress());
                BlueToothInfo info = new BlueToothInfo(false, null);
                info.device = device;
                arrayList.add(info);

            }
        }

        // Always added last, so devices appended later by the receiver fall under this header.
        BlueToothInfo blueToothInfo = new BlueToothInfo(true, "可用设备");
        arrayList.add(blueToothInfo);
    }

    private class DeviceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // 获得已经搜索到的蓝牙设备
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                // 搜索到的不是已经绑定的蓝牙设备
                if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                    Log.i("BlueTooth", "可用设备:" + device.getName() + " IP:" + device.getAddress());
                    BlueToothInfo info = new BlueToothInfo(false, null);
                    info.device = device;
                    arrayList.add(info);

                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                if (listener != null) {
                    // Passes the live list, not a copy, so later scans clearing it also change
                    // what the listener holds.
                    listener.searchEnd(arrayList);
                }
            }
        }
    }
}

/*
 * Runs a 5-second BLE scan and keeps only devices whose advertised name starts with
 * "BLUFI_DEVICE". When the scan stops, it either lists them or opens DeviceBlueAddActivity for the
 * chosen one. The scan button first requests permissions and only calls scan() once they are
 * granted. ScanCallback fills mDeviceMap while scanning. A delayed BLUE_SCAN_STOP message to
 * MyHandler ends the scan and turns the map's keys into the list shown by menuAdapter. With
 * exactly one match, the list step is skipped and the device is opened directly.
 */
package com.pritevo.anycam.activity.device.AutoAddDevice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.location.LocationManagerCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.dlg.selectDevice.MenuAdapter;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.main.StaticHandler;
import com.pritevo.anycam.utils.Log;
import com.pritevo.anycam.utils.PermissionUtils;
import com.hjq.base.BaseAdapter;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DeviceBlueSearchActivity extends AppActivity {

    private static final String TAG = "BLUESCAN";
    /**
     * Keyed by advertised name, so a device reported many times keeps one entry holding its latest
     * ScanResult.
     */
    private Map<String, ScanResult> mDeviceMap;
    /**
     * Holds the names shown in the list; its order comes from the map's key set, which a HashMap
     * does not fix.
     */
    private List<Object> mBleList;

    private MyHandler myHandler;
    private RecyclerView mRecyclerView;
    private ScanCallback mScanCallback;
    private int ScanCount = 0;
    private Button scanBtn;
    private MenuAdapter menuAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_blue_search;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recyclerView);

        scanBtn = findViewById(R.id.scanBtn);
        scanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.BLUETOOTH_CONNECT);
                permissions.add(Manifest.permission.BLUETOOTH_SCAN);
                permissions.add(Manifest.permission.BLUETOOTH_ADVERTISE);
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                permissions.add(Manifest.permission.READ_PHONE_STATE);
                permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
                permissions.add(Manifest.permission.READ_MEDIA_VIDEO);

                // scan() runs only through the granted Runnable; the other Runnable just shows a
                // toast.
                PermissionUtils.requestPermissionList(DeviceBlueSearchActivity.this,
                        getString(R.string.str_do_not_ask),
                        getString(R.string.need_permission_bluetooth), new Runnable() {
                    @Override
                    public void run() {
                        scan();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(R.string.str_do_not_ask);
                    }
                }, permissions);
            }
        });

        // Created here in initView, while mDeviceMap is created in initData.
        mBleList = new LinkedList<>();
        menuAdapter = new MenuAdapter(this);

        menuAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                jumpToSelect(position);
            }
        });

        mRecyclerView.setAdapter(menuAdapter);

        TitleBarView titleBar = this.findViewById(R.id.titlebar);
        titleBar.setTitle(R.string.string_bluetooth_mark);
    }

    private void jumpToSelect(int position) {
        String deviceStr = mBleList.get(position).toString();
        // The gid is the name with the prefix removed, e.g. "BLUFI_DEVICE_A1B2" becomes "A1B2".
        String gid = deviceStr.replace("BLUFI_DEVICE_", "");

        // The list holds the same names used as map keys, so this finds the matching scan result.
        ScanResult scanRes=mDeviceMap.get(deviceStr);

        Intent intent = new Intent(DeviceBlueSearchActivity.this, DeviceBlueAddActivity.class);
        intent.putExtra("device",scanRes.getDevice());
        intent.putExtra("gid", gid);
        startActivity(intent);
        // Finishing means the back button from the add screen does not return to the search
        // screen.
        this.finish();

    }

    @Override
    protected void initData() {
        myHandler=new MyHandler(this);
        mScanCallback = new ScanCallback();
        mDeviceMap = new HashMap<>();
    }


    @SuppressLint("MissingPermission")
    private void scan() {
        BluetoothAdapter mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner bluetoothLeScanner = mBtAdapter.getBluetoothLeScanner();

        // With Bluetooth off or no LE scanner, it shows a message and asks the adapter to enable;
        // no scan starts, so the user must tap again.
        if (!mBtAdapter.isEnabled() || bluetoothLeScanner == null) {
            ToastUtils.show(R.string.main_bt_disable_msg);
            mBtAdapter.enable();
        } else {
            boolean valid = false;
            LocationManager locMgr = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Scanning goes ahead only when a location service exists and location is switched on.
            if (locMgr == null || !LocationManagerCompat.isLocationEnabled(locMgr)) {
                Toast.makeText(this, R.string.gps_no_open, Toast.LENGTH_SHORT).show();
            } else {
                valid = true;
            }
            if (valid) {
                // The stop message is queued before scanning starts, so every scan that starts
                // here ends 5 s later.
                myHandler.sendEmptyMessageDelayed(MyHandler.BLUE_SCAN_STOP,5000);

                // No filters are given, so every nearby device is reported and the name check in
                // onLeScan does the filtering.
                bluetoothLeScanner.startScan(null, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), mScanCallback);

                DialogUtil.instance().showLoadingDialog(this, R.string.searching);
            }
        }
    }

    private class ScanCallback extends android.bluetooth.le.ScanCallback {
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            // Batched results go through the same per-result check as single results.
            for (ScanResult result : results) {
                onLeScan(result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            onLeScan(result);
        }

        private void onLeScan(ScanResult scanResult) {
            String name=scanResult.getDevice().getName();
            Log.i(TAG,"scan a blue:"+name);

            // Devices that advertise no name are skipped.
            if(name==null){
                return;
            }

            // The map is never cleared, so names found in an earlier scan stay in later lists.
            if (name.startsWith("BLUFI_DEVICE")) {
                if (name != null) {
                    mDeviceMap.put(name, scanResult);
                }

            }
        }
    }


    private static class MyHandler extends StaticHandler<DeviceBlueSearchActivity> {
        public static final int BLUE_SCAN_STOP = 0x1;

        public MyHandler(DeviceBlueSearchActivity a) {
            super(a);
        }

        @Override
        public void handle(DeviceBlueSearchActivity a, Message msg) {
            // After destruction, only the scan is stopped and no views are touched.
            if (a.isDestroyed()) {
                BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
                if (msg.what == BLUE_SCAN_STOP && scanner != null) {
                    scanner.stopScan(a.mScanCallback);
                }
                return;
            }
            switch (msg.what) {
                case BLUE_SCAN_STOP:
                    BluetoothAdapter mBtAdapter = BluetoothAdapter.getDefaultAdapter();
                    BluetoothLeScanner bluetoothLeScanner = mBtAdapter.getBluetoothLeScanner();

                    if(bluetoothLeScanner!=null){
                        bluetoothLeScanner.stopScan(a.mScanCallback);
                    }

                    DialogUtil.dismissDialog();

                    // The list is rebuilt from scratch on every stop, so it matches the map's
                    // current keys.
                    a.mBleList.clear();
                    for (String key : a.mDeviceMap.keySet()) {
                        a.mBleList.add(key);
                    }
                    // Two or more matches show the list and hide the scan button and tip. One
                    // match is opened at once. None gives a toast.
                    if (a.mBleList.size() > 1) {
                        a.menuAdapter.setData(a.mBleList);
                        a.scanBtn.setVisibility(View.GONE);
                        a.findViewById(R.id.text_tip).setVisibility(View.GONE);

                        a.mRecyclerView.setVisibility(View.VISIBLE);
                    } else if (a.mBleList.size() == 1) {
                        a.jumpToSelect(0);

                    } else {
                        ToastUtils.show(R.string.string_search_finish);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}

/*
 * Finds a BLE device through Blufi, sends it Wi-Fi credentials, then registers it under the gid it
 * was launched with. The BluetoothDevice and gid come from the launching Intent, and
 * connectToDevice opens a BlufiClient to that device. GATT and Blufi callbacks never touch views
 * directly; they post CHANGE_BTN_STATUS, ADD_DEVICE or TIME_OUT messages to myHandler. After the
 * user taps config, either a successful device status response or a 25 s timeout ends in
 * autoAddDevice. That call returns to MainActivity and adds the device.
 */
package com.pritevo.anycam.activity.device.AutoAddDevice;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.main.MainActivity;
import com.pritevo.anycam.activity.main.StaticHandler;
import com.pritevo.anycam.utils.Log;
import com.pritevo.anycam.utils.ReturnMainPage;
import com.pritevo.anycam.utils.WifiAdmin;
import com.pritevo.anycam.utils.bluf.BlufiCallback;
import com.pritevo.anycam.utils.bluf.BlufiClient;
import com.pritevo.anycam.utils.bluf.params.BlufiConfigureParams;
import com.pritevo.anycam.utils.bluf.response.BlufiStatusResponse;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;

public class DeviceBlueAddActivity extends AppActivity {
    /**
     * Used only at the very end, by autoAddDevice, to register the configured device.
     */
    private AutoAddDevice autoAddDevice=new AutoAddDevice();
    private BluetoothDevice bluetoothDevice;
    private BlufiClient mBlufiClient;
    private EditText ssid_SP;
    private AppCompatButton connectBtn;
    private AppCompatButton configBtn;
    private EditText passwor_ET;
    private Boolean isNext;
    /**
     * Identifier taken from the Intent and passed unchanged to addNewDevice.
     */
    private String gid;
    private WifiAdmin wifiAdmin;
    /**
     * Connection and configure callbacks report here by message instead of changing buttons or
     * dialogs themselves.
     */
    private MyHandler myHandler;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_blue_add;
    }

    @Override
    protected void initView() {
        configBtn = findViewById(R.id.config);
        //配置wifi参数
        configBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String ssidStr = ssid_SP.getText().toString();
                String pwdStr = passwor_ET.getText().toString();
                // Both fields must be non-empty, so a network with an empty password is refused
                // here before anything is sent.
                if (TextUtils.isEmpty(ssidStr) || TextUtils.isEmpty(pwdStr)) {
                    ToastUtils.show(R.string.send_order_fail);
                    return;
                }
                // The loading dialog stays up until the handler dismisses it on TIME_OUT or
                // ADD_DEVICE, or onError dismisses it for code -4000.
                DialogUtil.instance().showLoadingDialog(DeviceBlueAddActivity.this,R.string.loading);
                DialogUtil.instance().showDialog();

                configWifiParams(ssidStr,pwdStr);
                // TIME_OUT is handled exactly like ADD_DEVICE, so after 25 s the device is added
                // even if no status response ever arrived.
                myHandler.sendEmptyMessageDelayed(MyHandler.TIME_OUT, 25000);
            }
        });
        // These views are looked up after the click listener is set, which works because they are
        // read only when the button is clicked.
        ssid_SP = findViewById(R.id.ssid_spinner);
        passwor_ET = findViewById(R.id.password_et);

        connectBtn = findViewById(R.id.connect_bluetooth);
        connectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                connectToDevice(bluetoothDevice);
            }
        });

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        bluetoothDevice = intent.getParcelableExtra("device");
        gid = intent.getStringExtra("gid");
        connectToDevice(bluetoothDevice);
        myHandler = new MyHandler(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reading the current SSID needs fine-location permission; without it the field keeps
        // whatever the user typed. WifiAdmin is created once and reused on later resumes.
        if (XXPermissions.isGranted(this, "android.permission.ACCESS_FINE_LOCATION")) {
            if (wifiAdmin == null) {
                wifiAdmin = new WifiAdmin(this);
            }

            String ssid = wifiAdmin.getCurrentSSID(this);
            ssid_SP.setText(ssid);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only asks the client to close the connection; close() on the client itself is not called
        // here.
        disconnectDevice();
    }

    private static class MyHandler extends StaticHandler<DeviceBlueAddActivity> {
        public static final int TIME_OUT = 0x1;
        public static final int ADD_DEVICE = 0x2;
        public static final int CHANGE_BTN_STATUS = 0x3;


        public MyHandler(DeviceBlueAddActivity a) {
            super(a);
        }

        @Override
        public void handle(DeviceBlueAddActivity a, Message msg) {
            // Messages may arrive after the activity is gone, so they are dropped instead of
            // touching its views.
            if (a == null || a.isDestroyed()) {
                return;
            }

            switch (msg.what) {
                case TIME_OUT:
                // Falls through, so a timeout and a confirmed status lead to the same
                // dismiss-and-add path.
                case ADD_DEVICE:
                    DialogUtil.dismissDialog();
                    // The device is always registered with this fixed password string, whatever
                    // was typed into passwor_ET.
                    a.autoAddDevice(a.gid, "123456");
                    break;
                case CHANGE_BTN_STATUS:
                    // arg1 of 1 means connected; every other value is treated as disconnected.
                    a.showBtn(msg.arg1 == 1);
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Connected hides the connect button and enables config; disconnected shows connect again and
     * disables config, so credentials can only be sent over a live link.
     */
    private void showBtn(boolean isConnect) {
        connectBtn.setVisibility(isConnect ? View.GONE : View.VISIBLE);
        configBtn.setEnabled(isConnect);
    }

    private void connectToDevice(BluetoothDevice device) {
        // Any earlier client is closed and dropped first, so tapping connect again leaves only one
        // client open.
        if (mBlufiClient != null) {
            mBlufiClient.requestCloseConnection();
            mBlufiClient.close();
            mBlufiClient = null;
        }

        mBlufiClient = new BlufiClient(getApplicationContext(), device);
        mBlufiClient.setGattCallback(new GattCallback());
        mBlufiClient.setBlufiCallback(new BlufiCallbackMain());
        // Each GATT write waits up to 5000 ms before timing out.
        mBlufiClient.setGattWriteTimeout(5000);
        mBlufiClient.connect();
    }

    private void disconnectDevice() {
        if (mBlufiClient != null) {
            mBlufiClient.requestCloseConnection();
        }
    }


    private class GattCallback extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            Log.i("GattCallback", "onConnectionStateChange:" + status + "," + newState);

            // Only a successful status changes the buttons; intermediate states such as connecting
            // fall through the switch with no message.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                switch (newState) {
                    case BluetoothProfile.STATE_DISCONNECTED:
                        Message message = myHandler.obtainMessage(MyHandler.CHANGE_BTN_STATUS);
                        message.arg1 = 0;
                        message.sendToTarget();
                        gatt.close();
                        break;
                    case BluetoothProfile.STATE_CONNECTED:
                        Message message1 = myHandler.obtainMessage(MyHandler.CHANGE_BTN_STATUS);
                        message1.arg1 = 1;
                        message1.sendToTarget();
                        break;
                }
            } else {
                gatt.close();
                Message message = myHandler.obtainMessage(MyHandler.CHANGE_BTN_STATUS);
                message.arg1 = 0;
                message.sendToTarget();
                gatt.close();
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
        }

    }

    private class BlufiCallbackMain extends BlufiCallback {
        @Override
        public void onGattPrepared(BlufiClient client, BluetoothGatt gatt, BluetoothGattService service, BluetoothGattCharacteristic writeChar, BluetoothGattCharacteristic notifyChar) {
            // The service, write characteristic and notify characteristic are all required; if any
            // one is missing the link is dropped and the buttons reset.
            if (service == null) {
                gatt.disconnect();
                Message message = myHandler.obtainMessage(MyHandler.CHANGE_BTN_STATUS);
                message.arg1 = 0;
                message.sendToTarget();
                return;
            }

            if (writeChar == null) {
                gatt.disconnect();
                Message message = myHandler.obtainMessage(MyHandler.CHANGE_BTN_STATUS);
                message.arg1 = 0;
                message.sendToTarget();
                return;
            }

            if (notifyChar == null) {
                gatt.disconnect();
                Message message = myHandler.obtainMessage(MyHandler.CHANGE_BTN_STATUS);
                message.arg1 = 0;
                message.sendToTarget();
                return;
            }

            // Asks for a 512-byte MTU. If the request cannot be issued, the buttons are reset but
            // the GATT stays connected.
            boolean requestMtu = gatt.requestMtu(512);
            if (!requestMtu) {
                Message message = myHandler.obtainMessage(MyHandler.CHANGE_BTN_STATUS);
                message.arg1 = 0;
                message.sendToTarget();
                return;
            }

        }

        @Override
        public void onDeviceStatusResponse(BlufiClient client, int status, BlufiStatusResponse response) {
            Log.i("BlufiCallback", "BlufiCallback.onDeviceStatusResponse");
            // Status 0 counts as success: adding waits 4 s, and the 25 s TIME_OUT is removed so it
            // does not run a second add.
            if (status == 0) {
                myHandler.sendEmptyMessageDelayed(MyHandler.ADD_DEVICE, 4000);
                myHandler.removeMessages(MyHandler.TIME_OUT);
            }

        }

        @Override
        public void onError(BlufiClient client, int errCode) {
            // Only code -4000 is handled. It closes the client, cancels the timeout and hides the
            // dialog without adding. Any other code leaves TIME_OUT pending, so the add still runs
            // later.
            if(errCode==-4000)
            {
                client.close();
                myHandler.removeMessages(MyHandler.TIME_OUT);
                DialogUtil.dismissDialog();
            }
        }
    }

    private void configWifiParams(String ssid, String password) {
        BlufiConfigureParams params = new BlufiConfigureParams();
        // station mode
        params.setOpMode(1);
        // getBytes() encodes the SSID with the platform default charset.
        params.setStaSSIDBytes(ssid.getBytes());
        params.setStaPassword(password);
        mBlufiClient.configure(params);
    }
    private void autoAddDevice(String gid,String password)
    {
        // Returns to MainActivity first, then starts registration with this activity as the
        // context.
        ReturnMainPage.getInstance().returnToActivity(MainActivity.class);
        autoAddDevice.addNewDevice(gid,password,this);
    }
}

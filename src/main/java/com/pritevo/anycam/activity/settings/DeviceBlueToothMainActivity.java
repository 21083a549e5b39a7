/*
 * Shows and changes a device's Bluetooth on/off state over the PreLink manual channel. On start it
 * registers a reply callback, sends a "get" request, and sets the toggle from the reply's
 * bluetooth.isOn. When the user flips the toggle, it registers another callback and sends a "set"
 * request, then reverts the toggle if the reply is not a success. Each request arms a ten-second
 * TIMEOUT message that any reply cancels; if no reply comes, the timeout shows a toast and closes
 * the screen.
 */
package com.pritevo.anycam.activity.settings;

import android.os.Handler;
import android.os.Message;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.hjq.toast.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceBlueToothMainActivity extends AppActivity {

    private static final int GETVALUE = 0X02;
    private static final int SETVALUE = 0X03;

    private ToggleButton bluetoothBtn;
    /**
     * True only while this code sets the toggle itself, from a reply or a revert, so the change
     * listener does not send that change back to the device.
     */
    private boolean updatingFromDevice;
    private  final    int TIMEOUT       = 0X01;
    private   Handler  handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            //十秒内没有收到内容 则提示超时
            if(msg.what == TIMEOUT) {
                ToastUtils.show(R.string.operatetimeout);
                finish();
            }
            return false;
        }
    });
    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_blue_tooth_main;
    }

    @Override
    protected void initView() {
        TitleBarView titleBarView = findViewById(R.id.titlebar);
        titleBarView.setTitle(R.string.string_bluetooth_switch);
        bluetoothBtn = findViewById(R.id.tgbtn_bluetooth);
        bluetoothBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //修改值
                if (updatingFromDevice) {
                    return;
                }
                changeValue(isChecked ? 1 : 0);
            }
        });
    }

    @Override
    protected void initData() {
        connect_to();
    }

    //连接
    private void connect_to() {
        // Armed before the request, so a missing reply within 10000 ms ends the screen.
        handler.sendEmptyMessageDelayed(TIMEOUT,10000L);
        DialogUtil.instance().showLoadingDialog(this, R.string.obtain_data);
        DialogUtil.instance().showDialog();
        PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
            @Override
            public void onIOCtrlByManu(byte[] data) {
                super.onIOCtrlByManu(data);
                // Any reply cancels the timeout, even one that fails to parse.
                handler.removeMessages(TIMEOUT);
                try {
                    String param = new String(data);
                    final int value;
                    JSONObject dataObject = new JSONObject(param);
                    JSONObject bluetoothObject = dataObject.getJSONObject("bluetooth");
                    value = bluetoothObject.getInt("isOn");
                    // View changes are posted to the UI thread through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updatingFromDevice = true;
                            bluetoothBtn.setChecked(value == 1);
                            updatingFromDevice = false;
                        }
                    });

                }catch (Exception e) {
                    e.printStackTrace();
                }
                // The loading dialog closes whether or not the reply parsed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.dismissDialog();
                    }
                });
            }
        });
        String param = "{\"get\":{\"bluetooth\":null}}";
        PreLink.getInstance().SendManu(param.getBytes());
    }

    private void changeValue(final int nuwValue) {
        // Each change arms a fresh timeout and registers its own callback, so the set reply is
        // checked for "re".
        handler.sendEmptyMessageDelayed(TIMEOUT,10000L);
        DialogUtil.instance().showLoadingDialog(this, R.string.obtain_data);
        DialogUtil.instance().showDialog();
        PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
            @Override
            public void onIOCtrlByManu(byte[] data) {
                super.onIOCtrlByManu(data);
                handler.removeMessages(TIMEOUT);
                try {
                    String param = new String(data);
                    JSONObject jsonObject = new JSONObject(param);
                    // Only "re" 1 is success; any other value is a refusal and takes the failure path.
                    if (jsonObject.getInt("re") != 1)
                        throw new JSONException("refused");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(R.string.result_buy_suc);
                        }
                    });
                }catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(R.string.actionfail);
                            updatingFromDevice = true;
                            // Reverts the toggle to its state before the tap: a failed attempt to
                            // switch on (nuwValue 1) sets it back to off, and a failed switch-off
                            // sets it back to on.
                            bluetoothBtn.setChecked(nuwValue != 1);
                            updatingFromDevice = false;
                        }
                    });
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.dismissDialog();
                    }
                });
            }
        });
        // Produces, for example, {"set":{"bluetooth":{ "isOn":1}}}.
        String param = "{\"set\":{\"bluetooth\":{ \"isOn\":"+nuwValue+"}}}";
        PreLink.getInstance().SendManu(param.getBytes());
    }

    @Override
    protected void onDestroy() {
        // Removing the pending timeout stops it from showing a toast and calling finish after the
        // screen is gone.
        handler.removeMessages(TIMEOUT);
        super.onDestroy();
    }
}

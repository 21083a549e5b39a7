/*
 * Shows a camera's status readings fetched over the PreLink channel. connect shows a loading
 * dialog, arms a 90-second timeout, registers callbacks and sends IO control request 1251 with a
 * one-byte zero payload. A 1252 reply is unpacked as six little-endian ints, carried in an Intent
 * to MyHandler, and turned into lines of text for battery, charging, signal, temperature and
 * humidity. A disconnect or the timeout shows a toast and finishes the screen.
 */
package com.pritevo.anycam.activity.settings;

import android.content.Intent;
import android.os.Message;
import android.widget.TextView;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.main.StaticHandler;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.hjq.base.BaseActivity;
import com.hjq.toast.ToastUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class DeviceStatusActivity extends BaseActivity {

    private TextView statusTextView;
    private MyHandler mainHandler;
    private TitleBarView titleBarView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_status;
    }

    @Override
    protected void initView() {
        statusTextView = (TextView) findViewById(R.id.statusText);
        titleBarView = findViewById(R.id.titlebar);
        titleBarView.setTitle(R.string.string_device_info);
    }

    @Override
    protected void initData() {
        mainHandler = new MyHandler(this);
        connect();
    }

    private void connect() {
        DialogUtil.instance().showLoadingDialog(this, R.string.string_send_command);
        // 90000 ms is a 90-second wait for the status reply.
        mainHandler.sendEmptyMessageDelayed(MyHandler.TIMEOUT, 90000);
        // Callbacks go in before the request is sent, so an immediate reply is not missed.
        registerCallBacks(mainHandler);
        byte[] bytes = "\0".getBytes();
        PreLink.getInstance().SendData(1251, bytes);
    }

    // Built in a static context so the callbacks kept by PreLink hold only the handler.
    private static void registerCallBacks(final MyHandler mainHandler) {
        PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
            @Override
            public void onIOCtrl(int type, byte[] data) {
                super.onIOCtrl(type, data);

                // Other IO types are ignored and leave the timeout running.
                if (type == 1252) {
                    ByteBuffer byteBuffer =
                            ByteBuffer.wrap(data);
                    // Fields are read in fixed order, 4 bytes each, so data must hold at least 24
                    // bytes; bytes 01 00 00 00 at the start give charging = 1.
                    byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                    int charging = byteBuffer.getInt();
                    int signLevel = byteBuffer.getInt();
                    int electricity = byteBuffer.getInt();
                    int temperature = byteBuffer.getInt();
                    int humidity = byteBuffer.getInt();
                    int zoomRate = byteBuffer.getInt();
                    // The timeout is cancelled only after a complete reply has been read.
                    mainHandler.removeMessages(MyHandler.TIMEOUT);
                    Message msg = mainHandler.obtainMessage(MyHandler.SHOW_DEVICE_INFO);
                    // The Intent serves as a key-value carrier for the handler; zoomRate is packed
                    // but never read there.
                    Intent intent = new Intent();
                    intent.putExtra("charging", charging);
                    intent.putExtra("electricity", electricity);
                    intent.putExtra("signLevel", signLevel);
                    intent.putExtra("temperature", temperature);
                    intent.putExtra("humidity", humidity);
                    intent.putExtra("zoomRate", zoomRate);
                    msg.obj = intent;
                    msg.sendToTarget();
                }
            }
        });
        PreLink.getInstance().setDisconnectedCallBack(new PreLink.OnDisconnectedCallBack() {
            @Override
            public void onDisconnected(int errorCode) {
                Message msg = mainHandler.obtainMessage(MyHandler.DISCONNECTED);
                // The code rides along in arg1, but the handler shows the same message for any
                // code.
                msg.arg1 = errorCode;
                msg.sendToTarget();
            }
        });
    }

    private static class MyHandler extends StaticHandler<DeviceStatusActivity> {
        public static final int TIMEOUT = 1;
        public static final int DISCONNECTED = 2;
        public static final int SHOW_DEVICE_INFO = 3;

        public MyHandler(DeviceStatusActivity activity) {
            super(activity);
        }

        @Override
        public void handle(DeviceStatusActivity activity, Message msg) {
            // Every message ends the loading state, whichever branch follows.
            DialogUtil.dismissDialog();
            switch (msg.what) {
                case TIMEOUT:
                    ToastUtils.show(R.string.time_out);
                    activity.finish();
                    break;
                case DISCONNECTED:
                    ToastUtils.show(R.string.connect_fail_retry);
                    activity.finish();
                    break;
                case SHOW_DEVICE_INFO:
                    Intent intent = (Intent) msg.obj;
                    // -1 marks a missing value, so a device that reports -1 also hides that line.
                    int charging = intent.getIntExtra("charging", -1);
                    int electricity = intent.getIntExtra("electricity", -1);
                    int signLevel = intent.getIntExtra("signLevel", -1);
                    int temperature = intent.getIntExtra("temperature", -1);
                    int humidity = intent.getIntExtra("humidity", -1);
                    String statusText = "";
                    if (electricity != -1) {
                        statusText += "电池电量: " + electricity + "%\n\n";
                    }
                    if (charging != -1) {
                        // 0 means not charging; any other value is shown as charging.
                        if (charging == 0) {
                            statusText += "充电状态: 未充电\n\n";
                        } else {
                            statusText += "充电状态: 正在充电\n\n";
                        }
                    }
                    if (signLevel != -1) {
                        statusText += "网络信号量: " + signLevel + "%\n\n";
                    }
                    // Temperature and humidity both 0 is taken as no sensor and omits both lines;
                    // temperature 0 with humidity 40 still shows both, including 0 degrees.
                    if (temperature != 0 || humidity != 0) {
                        if (temperature != -1) {
                            statusText += "温度: " + temperature + "度\n\n";
                        }
                        if (humidity != -1) {
                            statusText += "湿度: " + humidity + "%\n\n";
                        }
                    }
                    activity.statusTextView.setText(statusText);
                    break;
            }
        }
    }
}

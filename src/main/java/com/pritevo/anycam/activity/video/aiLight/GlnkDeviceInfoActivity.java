/*
 * Requests status values from a device over the PreLink session that is already open, then shows
 * its battery and signal levels. connect installs the reply and disconnect callbacks, starts a
 * 90-second timeout and then sends the request. Every outcome reaches MainHandler, which closes
 * the loading dialog and cancels the timeout. Both callbacks are cleared on destroy so PreLink
 * stops posting to this screen.
 */
package com.pritevo.anycam.activity.video.aiLight;

import android.content.Intent;
import android.os.Message;
import android.widget.TextView;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.main.StaticHandler;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.hjq.toast.ToastUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class GlnkDeviceInfoActivity extends AppActivity {

    /**
     * Message codes for MainHandler; they only need to differ from each other.
     */
    private static final int TIME_OUT = 3;
    private static final int DISCONNECTED = 1;

    private static final int SHOW_DEVICE_INFO = 2;

    private TextView mElecNumText;
    private TextView mNetNumText;


    private MainHandler mainHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_glnk_device_info;
    }

    @Override
    protected void initView() {
        mElecNumText = findViewById(R.id.elecNum);
        mNetNumText = findViewById(R.id.netNum);
    }

    @Override
    protected void initData() {
        mainHandler = new MainHandler(this);
        // No connection is opened here; the request goes over whatever PreLink session is current.
        connect();
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy, so PreLink no longer holds callbacks that post to this
        // screen's handler.
        PreLink.getInstance().SetCallBack(null);
        PreLink.getInstance().setDisconnectedCallBack(null);
        super.onDestroy();
    }

    private void connect() {
        DialogUtil.instance().showLoadingDialog(this, R.string.string_send_command);
        // The timeout is scheduled before anything is sent, and any later message to MainHandler
        // removes it.
        mainHandler.sendEmptyMessageDelayed(TIME_OUT, 90000);
        PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
            @Override
            public void onIOCtrl(int cmd, byte[] data) {
                super.onIOCtrl(cmd, data);
                // The 0x04e4 reply is read as six little-endian 32-bit ints in this fixed order; a
                // reply shorter than 24 bytes makes getInt throw BufferUnderflowException.
                if (cmd == 0x04e4) {
                    ByteBuffer bf = ByteBuffer.wrap(data);
                    bf.order(ByteOrder.LITTLE_ENDIAN);
                    int charging = bf.getInt();
                    int signLevel = bf.getInt();
                    int electricity = bf.getInt();
                    int temperature = bf.getInt();
                    int humidity = bf.getInt();
                    int zoomRate = bf.getInt();
                    // The values reach the main thread inside an Intent set as msg.obj; showMsg
                    // uses only charging, electricity and signLevel.
                    Message msg = mainHandler.obtainMessage(SHOW_DEVICE_INFO);
                    Intent intent = new Intent();
                    intent.putExtra("charging", charging);    //是否充电
                    intent.putExtra("electricity", electricity); //电池电量
                    intent.putExtra("signLevel", signLevel);    //网络信号
                    intent.putExtra("temperature", temperature); //温度
                    intent.putExtra("humidity", humidity); //湿度
                    intent.putExtra("zoomRate", zoomRate);
                    msg.obj = intent;
                    msg.sendToTarget();
                }
            }
        });
        PreLink.getInstance().setDisconnectedCallBack(new PreLink.OnDisconnectedCallBack() {
            @Override
            public void onDisconnected(int errcode) {
                Message msg = mainHandler.obtainMessage(DISCONNECTED);
                msg.arg1 = errcode;
                msg.sendToTarget();
            }
        });
        // Both callbacks are set before the 0x04e3 request goes out, so a quick reply is not
        // missed; the payload is a single zero byte.
        byte[] param = "\0".getBytes();
        PreLink.getInstance().SendData(0x04e3, param);
    }

    /**
     * A value of -1 marks a missing field. With electricity 80 and charging 1, the battery line
     * reads the status label, 80%, a space and the charging label. If electricity is missing but
     * charging is 1, only the space and the charging label remain. The signal line keeps its old
     * text when signLevel is missing.
     */
    private void showMsg(Intent intent) {
        int charging = intent.getIntExtra("charging", -1);  //是否充电
        int electricity = intent.getIntExtra("electricity", -1);  //电池电量
        int signLevel = intent.getIntExtra("signLevel", -1);  //网络信号

        String str = "";

        if (electricity != -1) {
            str = getString(R.string.string_ele_status) + electricity + "%";
        }
        if (charging == 1) {
            str = str + " " + getString(R.string.string_ele_charging);
        }
        mElecNumText.setText(str);

        if (signLevel != -1) {
            str = getString(R.string.string_ele_net_status) + signLevel + "%";
            mNetNumText.setText(str);
        }


    }


    private static class MainHandler extends StaticHandler<GlnkDeviceInfoActivity> {

        public MainHandler(GlnkDeviceInfoActivity activity) {
            super(activity);
        }

        @Override
        public void handle(GlnkDeviceInfoActivity activity, Message msg) {
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            // Every message closes the loading dialog, whatever its kind.
            DialogUtil.dismissDialog();
            switch (msg.what) {
                case DISCONNECTED:
                    // Only codes -10 and -2 produce a toast; any other disconnect code is silent
                    // and the screen stays open.
                    if (msg.arg1 == -10) {
                        ToastUtils.show(R.string.offine);
                    }
                    if (msg.arg1 == -2) {
                        ToastUtils.show(R.string.user_pswd_wrong);
                    }
                    break;
                case TIME_OUT:
                    ToastUtils.show(R.string.time_out);
                    activity.finish();
                    break;
                case SHOW_DEVICE_INFO:
                    activity.showMsg((Intent) msg.obj);
                    break;
            }
            // Removed after every message, so a disconnect or a reply also stops the 90-second
            // timeout from closing the screen.
            activity.mainHandler.removeMessages(TIME_OUT);
        }
    }
}

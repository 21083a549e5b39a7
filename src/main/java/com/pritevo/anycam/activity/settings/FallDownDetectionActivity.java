/*
 * Reads and sets a device's fall-down detection switch through PreLink's SendManu messages.
 * connectto arms a one-minute timeout, shows a loading dialog, registers a callback that forwards
 * replies to MyHandler as GETDATA, and sends the get request. sendSetData does the same for a set
 * request, tagging its replies SETDATA. MyHandler cancels the timeout on any message it handles,
 * then calls showUIByGetData, onSetReply or timeout. Only a press on the toggle sends a set
 * request.
 */
package com.pritevo.anycam.activity.settings;

import android.os.Bundle;
import android.os.Message;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.main.StaticHandler;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.hjq.toast.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FallDownDetectionActivity extends AppActivity {

    private TitleBarView titlebar;
    private ToggleButton tgbFallDown;
    private DeviceInfo dinfo;
    private String gid;
    private final MyHandler myHandler = new MyHandler(this);
    /**
     * 60000 ms, one minute, used for both the get and the set request.
     */
    private final int TIMEDELAY = 60 * 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fall_down_detection;
    }

    @Override
    protected void initView() {
        tgbFallDown = findViewById(R.id.tgbtn_fall_down);
        titlebar = findViewById(R.id.titlebar);
        titlebar.setTitle(R.string.string_fall_down_check);
    }

    @Override
    protected void initData() {
        connectto();
        tgbFallDown.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is only true for a user touch, so the setChecked calls in
                // showUIByGetData and onSetReply do not send another set request.
                if (buttonView.isPressed()) {
                    sendSetData(isChecked);
                }
            }
        });
    }

    private void connectto() {
        myHandler.sendEmptyMessageDelayed(MyHandler.TIMEOUT, TIMEDELAY);
        DialogUtil.instance().showLoadingDialog(this, R.string.obtain_data);
        DialogUtil.instance().showDialog();

        // sendSetData registers its own callback that tags replies SETDATA instead of GETDATA.
        PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
            @Override
            public void onIOCtrlByManu(byte[] result) {
                super.onIOCtrlByManu(result);
                String result1 = new String(result);
                Message msg = myHandler.obtainMessage(MyHandler.GETDATA);
                msg.obj = result1;
                msg.sendToTarget();
            }
        });
        PreLink.getInstance().SendManu("{\"falldown\":{\"get\":null}}".getBytes());
    }

    private void showUIByGetData(String obj) {
        try {
            JSONObject obj0 = new JSONObject(obj);
            // optJSONObject returns null when falldown is missing, which throws here and lands in
            // the catch. Either way the dialog closes, and on failure the switch keeps its state.
            // For example, {"falldown":{"get":{"isOn":1}}} checks the switch and any other isOn
            // unchecks it.
            JSONObject jsonObject = obj0.optJSONObject("falldown").getJSONObject("get");
            int isOn = jsonObject.getInt("isOn");
            tgbFallDown.setChecked(isOn == 1);
            DialogUtil.dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtil.dismissDialog();
        }
    }

    private static class MyHandler extends StaticHandler<FallDownDetectionActivity> {
        public MyHandler(FallDownDetectionActivity activity) {
            super(activity);
        }

        /**
         * Message codes 1, 2 and 3. TIMEOUT is the delayed message that both requests arm.
         */
        public static final int TIMEOUT = 1;
        public static final int GETDATA = TIMEOUT + 1;
        public static final int SETDATA = GETDATA + 1;

        @Override
        public void handle(FallDownDetectionActivity activity, Message msg) {
            // A reply or timeout that arrives after the activity is gone is dropped.
            if (activity == null || activity.isDestroyed())
                return;
            // Any message cancels the pending timeout, so a single reply of either kind stops the
            // screen from closing on time-out.
            removeMessages(TIMEOUT);
            switch (msg.what) {
                case TIMEOUT:
                    activity.timeout();
                    break;
                case GETDATA:
                    activity.showUIByGetData((String) msg.obj);
                    break;
                case SETDATA:
                    activity.onSetReply((String) msg.obj);
                    break;
            }
        }
    }

    private void timeout() {
        DialogUtil.dismissDialog();
        ToastUtils.show(R.string.operatetimeout);
        finish();
    }

    private void onSetReply(String reply) {
        DialogUtil.dismissDialog();
        try {
            // Only a "result" of 1 is the device taking the setting; else the switch goes back.
            if (new JSONObject(reply).getJSONObject("falldown").getInt("result") == 1) {
                ToastUtils.show(R.string.config_device_suc);
                finish();
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ToastUtils.show(R.string.actionfail);
        // Flips the switch back to its state before the press. For example, turning it on and
        // getting a result of 0 unchecks it; a missing result or bad JSON also ends here.
        tgbFallDown.setChecked(!tgbFallDown.isChecked());
    }

    private void sendSetData(boolean isChecked) {
        myHandler.sendEmptyMessageDelayed(MyHandler.TIMEOUT, TIMEDELAY);
        // A checked switch gives {"falldown":{"set":{"isOn":1}}}, and an unchecked one gives the
        // same with 0.
        String json = "{\"falldown\":{\"set\":{\"isOn\":" + (isChecked ? 1 : 0) + "}}}";
        DialogUtil.instance().showLoadingDialog(this, R.string.obtain_data);
        DialogUtil.instance().showDialog();

        PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
            @Override
            public void onIOCtrlByManu(byte[] result) {
                super.onIOCtrlByManu(result);
                Message msg = myHandler.obtainMessage(MyHandler.SETDATA);
                msg.obj = new String(result);
                msg.sendToTarget();
            }
        });
        PreLink.getInstance().SendManu(json.getBytes());
    }
}

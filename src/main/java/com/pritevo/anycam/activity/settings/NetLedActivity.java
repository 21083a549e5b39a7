/*
 * Shows and changes a device's network LED setting through the shared PreLink connection. On open
 * it queries the device with a JSON request, and once the reply gives isOn it sets the toggle and
 * attaches its listener. Each toggle flips isOn at once and sends a remote-control switch request.
 * A failed reply, a wrong-password message or a timeout flips isOn back. The listener is detached
 * whenever the code sets the toggle itself, so setChecked does not fire another request.
 */
package com.pritevo.anycam.activity.settings;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.handle.TitleBarHandler;
import com.pritevo.anycam.protocol._TLV_T_REMOTE_CONTROL_SWITCH_RSP;
import com.pritevo.anycam.protocol._TLV_V_RCSwitchRequest;
import com.pritevo.anycam.utils.ULog;
import com.hjq.toast.ToastUtils;

import java.io.IOException;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class NetLedActivity extends AppActivity {
    private TitleBarView titlebar;
    private String gid;
    private int isOn;
    private DeviceInfo dinfo;
    private ToggleButton tgbHumanTrace;
    static final int TLV_T_REMOTE_CONTROL_SWITCH_REQ = 0x0427;
    static final int TLV_T_REMOTE_CONTROL_SWITCH_RSP = 0x0428;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_netled;
    }

    @Override
    protected void initView() {
        titlebar = (TitleBarView)findViewById(R.id.titlebar);
        titlebar.setTitleBarClickListener(new TitleBarHandler() {
            @Override
            public void ClickRight() {

            }
            @Override
            public void ClickLeft() {
                finish();
            }
        });
        titlebar.setTitle(R.string.LEDControlLevel);
        Intent intent = getIntent();
        gid = intent.getStringExtra("gid");
        DeviceInfo deviceInfo = intent.getParcelableExtra("device");
        tgbHumanTrace = findViewById(R.id.tgbtn_human_trace);
        if (deviceInfo==null){
            if (Constants.listServer == null) return;
            for (int i = 0 ;i < Constants.listServer.size(); i++){
                if (gid.equals(Constants.listServer.get(i).getDevno())){
                    dinfo = Constants.listServer.get(i);
                    break;
                }
            }
        } else {
            dinfo = deviceInfo;
        }

        // isGetdate set to true makes connectTo() send the status query rather than a switch
        // request.
        isGetdate = true;
        connectTo();
    }

    @Override
    protected void initData() {

    }
    private boolean isGetdate = false;
    MyOnCheckedChangeListener onCheckedChangeListener = new MyOnCheckedChangeListener();

    class MyOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener{
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // isOn is flipped before the reply arrives, e.g. 0 becomes 1, and the listener is
            // removed so no second toggle is handled until the reply or a handler message
            // re-attaches it.
            isGetdate = false;
            isOn = (isOn==1?0:1);
            tgbHumanTrace.setOnCheckedChangeListener(null);
            connectTo();
        }
    }

    /**
     * TIMEOUT is message 10 and GETDATE is message 3; TIMEDELAY gives the device 60000 ms to
     * answer.
     */
    public final int TIMEOUT = 10;
    public final int GETDATE = 3;
    private static final int TIMEDELAY = 60000;



    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Any message cancels the pending timeout. After the switch, when a switch was being
            // sent (isGetdate false), the toggle is redrawn from isOn and the listener
            // re-attached, so cases 1 and 20 show the reverted state.
            handler.removeMessages(TIMEOUT);
            switch (msg.what){
                case 1:
                    showToast(R.string.status_zero);
                    DialogUtil.dismissDialog();
                    isOn = (isOn==1?0:1);
                    break;
                case TIMEOUT:
                    //超时失败
                    DialogUtil.dismissDialog();
                    ToastUtils.show(R.string.operatetimeout);
                    isOn = (isOn==1?0:1);
                    finish();
                    break;
                case GETDATE:
                    setTgb();
                    tgbHumanTrace.setOnCheckedChangeListener(onCheckedChangeListener);
                    break;
                case 20:
                    DialogUtil.dismissDialog();
                    ToastUtils.show(R.string.user_pswd_wrong);
                    isOn = (isOn==1?0:1);

                    break;
            }
            if (isGetdate)return;
            setTgb();
            tgbHumanTrace.setOnCheckedChangeListener(onCheckedChangeListener);

        }
    };

    private void setTgb() {
        if (isOn == 1){
            tgbHumanTrace.setChecked(true);
        } else {
            tgbHumanTrace.setChecked(false);
        }
    }

    private void connectTo() {
        // Each call arms the timeout, shows the loading dialog and registers a new PreLink
        // callback before anything is sent.
        handler.sendEmptyMessageDelayed(TIMEOUT,TIMEDELAY);
        DialogUtil.instance().showLoadingDialog(this, R.string.obtain_data);
        DialogUtil.instance().showDialog();
        PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
            @Override
            public void onIOCtrlByManu(byte[] buffer) {
                super.onIOCtrlByManu(buffer);
                DialogUtil.dismissDialog();
                handler.removeMessages(TIMEOUT);
                JSONObject jsonObj = null;
                try {
                    // The reply is read as JSON; a missing "netled" object throws inside the try
                    // and is only logged, so no GETDATE is posted and the toggle gets no listener.
                    jsonObj = new JSONObject(new String(buffer));
                    JSONObject netledData = jsonObj.optJSONObject("netled");
                    isOn = netledData.optInt("isOn");
                    handler.sendEmptyMessage(GETDATE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onIOCtrl(int type, byte[] buffer) {
                ULog.d("result ", Arrays.toString(buffer));
                switch (type){
                    case TLV_T_REMOTE_CONTROL_SWITCH_RSP:
                        DialogUtil.dismissDialog();
                        try {
                            _TLV_T_REMOTE_CONTROL_SWITCH_RSP switchRsp = _TLV_T_REMOTE_CONTROL_SWITCH_RSP.deserialize(buffer, 0);
                            // Result 1 means the switch was applied. Otherwise isOn and the
                            // toggle go back to what the device still has.
                            if (switchRsp.result == 1){
                                showToast(R.string.actionsuc);
                            } else {
                                ULog.i("","----");
                                showToast(R.string.actionfail);
                                isOn = (isOn==1?0:1);
                                setTgb();
                            }
                            tgbHumanTrace.setOnCheckedChangeListener(onCheckedChangeListener);
                            handler.removeMessages(TIMEOUT);
                            ULog.d("switch res" , "re = " + switchRsp.result);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
        if (isGetdate){
            JSONObject json1 = new JSONObject();
            try {
                // Builds {"netled":"null"}; the replacements then drop backslashes and unquote
                // null, giving {"netled":null}, which is sent with a trailing NUL byte.
                json1.put("netled", "null");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            PreLink.getInstance().SendManu( (json1.toString().replaceAll("\\\\","")
                    .replaceAll("\"null\"","null")+"\0").getBytes());
        } else {
            // Uses switch type 6, with the already flipped isOn as the value.
            sendSwitchReq(6 , isOn , 0);
        }
    }

    /**
     * Only the type and value are set in the request; it goes out as 0x0427, and its reply arrives
     * as 0x0428 in onIOCtrl above.
     */
    public void sendSwitchReq(int type ,int isOn ,int sound){
        _TLV_V_RCSwitchRequest switchRequest = new _TLV_V_RCSwitchRequest();
        switchRequest.Switch_Type = type;
        switchRequest.Switch_Value = isOn;
        PreLink.getInstance().SendData(TLV_T_REMOTE_CONTROL_SWITCH_REQ,
                switchRequest.getRawByte());
    }
}

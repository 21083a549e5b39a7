/*
 * Shows and toggles a device's warning tone through PreLink. initView resolves the device from the
 * Intent extra or from Constants.listServer by gid, and wires the toggle. initData creates the
 * handler and calls connectTo, which registers one callback for both JSON replies and TLV
 * responses and then sends either a hinttone query or a switch request. The tone state lives in
 * isOn, which replies, failures and timeouts update and MyHandler copies onto the toggle. Each
 * request sent here starts a fifteen-second TIMEOUT that a reply cancels; if it fires, the
 * activity closes.
 */
package com.pritevo.anycam.activity.settings;

import android.content.Intent;
import android.os.Message;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.main.StaticHandler;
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

public class WarningHontActivity extends AppActivity {

    /**
     * May stay null when no device is passed and gid matches no entry; here it is only read for
     * the log line in connectTo.
     */
    private DeviceInfo dinfo;
    private String gid;
    private ToggleButton tgbWarningHont;
    private TitleBarView titlebar;
    /**
     * Set true in initView; while true, connectTo sends the hinttone query instead of a switch
     * request.
     */
    private boolean isGETDATA = false;
//声音未 0/1
    private int isOn;

    private MyHandler handler;

    /**
     * Milliseconds, so a reply must arrive within 15 seconds.
     */
    private static final int TIMEDELAY = 15000;

    /**
     * TLV message types: sendSwitchReq sends 1063, and onIOCtrl matches 1064 as the response.
     */
    static final int TLV_T_REMOTE_CONTROL_SWITCH_REQ = 1063;
    static final int TLV_T_REMOTE_CONTROL_SWITCH_RSP = 1064;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_warning_hont;
    }

    @Override
    protected void initView() {
        titlebar = findViewById(R.id.titlebar);
        titlebar.setTitleBarClickListener(new TitleBarHandler() {
            @Override
            public void ClickLeft() {
                finish();
            }

            @Override
            public void ClickRight() {

            }
        });

        titlebar.setTitle(R.string.string_warning_tone);
        Intent intent = getIntent();

        gid = intent.getStringExtra("gid");
        DeviceInfo info = intent.getParcelableExtra("device");
        tgbWarningHont = findViewById(R.id.tgbtn_warning_hont);

        //通过id获取device
        if (info == null) {
            // With no device passed and no server list, initView returns here, before isGETDATA
            // and the toggle listener are set.
            if (Constants.listServer == null) {
                return;
            }
            for (int i = 0; i < Constants.listServer.size(); i++) {
                // Compares gid with each server's device number and keeps the first match; gid
                // must be non-null on this path.
                if (gid.equals(Constants.listServer.get(i).getDevno())) {
                    dinfo = Constants.listServer.get(i);
                    break;
                }
            }
        } else {
            dinfo = info;
        }

        isGETDATA = true;

        tgbWarningHont.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only for user taps, so setChecked from setTgb does not send a
                // request.
                if (buttonView.isPressed()) {
                    // isOn changes before any reply; a failure, an error message or a timeout
                    // flips it back.
                    isOn = isChecked ? 1 : 0;
                    handler.sendEmptyMessageDelayed(MyHandler.TIMEOUT, TIMEDELAY);
                    DialogUtil.instance().showDialog();
                    sendSwitchReq(11, isChecked ? 1 : 0, 0);
                }
            }
        });
    }

    @Override
    protected void initData() {
        handler = new MyHandler(this);
        connectTo();
    }

    private void setTgb() {
        if (isOn == 1) {
            tgbWarningHont.setChecked(true);
        } else {
            tgbWarningHont.setChecked(false);
        }
    }

    private void connectTo() {

        handler.sendEmptyMessageDelayed(MyHandler.TIMEOUT, TIMEDELAY);
        DialogUtil.instance().showLoadingDialog(this, R.string.obtain_data);
        DialogUtil.instance().showDialog();

        System.out.println("connect: " + (dinfo == null ? null : dinfo.getGidtype()));
        PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
            @Override
            public void onIOCtrlByManu(byte[] msg) {
                super.onIOCtrlByManu(msg);

                // Any JSON reply closes the dialog and cancels the timeout, even one without a
                // hinttone object.
                DialogUtil.dismissDialog();
                handler.removeMessages(MyHandler.TIMEOUT);
                try {
                    String str = new String(msg);
                    JSONObject object = new JSONObject(str);
                    JSONObject alarm_hinttone = object.optJSONObject("hinttone");

                    if (alarm_hinttone != null) {
                        // A missing isOn reads as 0, so the toggle shows the tone as off.
                        isOn = alarm_hinttone.optInt("isOn");

                        handler.sendEmptyMessage(MyHandler.GETDATA);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onIOCtrl(int type, byte[] msg) {
                ULog.d("result ", Arrays.toString(msg));
                switch (type) {
                    case TLV_T_REMOTE_CONTROL_SWITCH_RSP:
                        try {
                            _TLV_T_REMOTE_CONTROL_SWITCH_RSP rsp = _TLV_T_REMOTE_CONTROL_SWITCH_RSP.deserialize(msg, 0);
                            // A result of 1 means success; any other value flips isOn back and
                            // posts GETDATA to restore the toggle, and SETDATA then closes the
                            // dialog in both cases.
                            if (rsp.result == 1) {
                                showToast(R.string.actionsuc);
                            } else {
                                ULog.i("", "----");
                                showToast(R.string.actionfail);
                                isOn = isOn == 1 ? 0 : 1;
                                handler.sendEmptyMessage(MyHandler.GETDATA);
                            }
                            handler.sendEmptyMessage(MyHandler.SETDATA);
                            handler.removeMessages(MyHandler.TIMEOUT);
                            ULog.d("switch res", "re = " + rsp.result);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        break;
                    default:
                        break;
                }

            }
        });
        // Builds {"hinttone":null}: the string "null" is put first, backslashes are removed, the
        // quoted "null" becomes a bare null, and a NUL character is appended before sending.
        if (isGETDATA) {
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("hinttone", "null");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String msg = jsonObject.toString();
            msg = msg.replaceAll("\\\\", "");
            msg = msg.replaceAll("\"null\"", "null");
            msg = msg + "\0";
            PreLink.getInstance().SendManu(msg.getBytes());
        } else {
            // Otherwise the stored isOn is sent as the switch value with type 11.
            sendSwitchReq(11, isOn, 0);
        }



    }

    /**
     * Fills a switch request from the three arguments and sends it as TLV type 1063; the answer
     * comes back as type 1064 in the callback set by connectTo.
     */
    public void sendSwitchReq(int switchType, int isOpen, int reserve) {
        _TLV_V_RCSwitchRequest req = new _TLV_V_RCSwitchRequest();
        req.Switch_Type = switchType;
        req.Switch_Value = isOpen;
        req.reserve = reserve;

        PreLink.getInstance().SendData(TLV_T_REMOTE_CONTROL_SWITCH_REQ, req.getRawByte());

    }

    /**
     * Messages 1 and 20 have no named constant here; like TIMEOUT, each closes the dialog, shows a
     * toast and flips isOn back.
     */
    public static class MyHandler extends StaticHandler<WarningHontActivity> {
        //GETDATA:获取数据
        public static final int TIMEOUT =10;
        public static final int GETDATA = 3;
        public static final int SETDATA = 4;


        public MyHandler(WarningHontActivity context) {
            super(context);
        }

        @Override
        public void handle(WarningHontActivity context, Message msg) {
            // Messages that arrive after the activity is destroyed are dropped.
            if (context == null || context.isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case MyHandler.TIMEOUT:
                    DialogUtil.dismissDialog();
                    ToastUtils.show((R.string.operatetimeout));
                    // Undoes the change made to isOn before the request and then closes the
                    // screen.
                    context.isOn = context.isOn == 1 ? 0 : 1;

                    context.finish();
                    break;

                case 20:
                    DialogUtil.dismissDialog();
                    ToastUtils.show(R.string.user_pswd_wrong);

                    context.isOn = context.isOn == 1 ? 0 : 1;
                    break;

                // GETDATA only copies isOn onto the toggle and leaves any open dialog showing.
                case MyHandler.GETDATA:{
                    context.setTgb();
                }break;
                case MyHandler.SETDATA:{
                    DialogUtil.dismissDialog();
                }break;
                case 1:
                    ToastUtils.show(R.string.status_zero);
                    DialogUtil.dismissDialog();

                    context.isOn = context.isOn == 1 ? 0 : 1;
                    break;

            }
        }
    }


}

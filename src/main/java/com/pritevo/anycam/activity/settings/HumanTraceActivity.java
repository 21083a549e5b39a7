/*
 * Lets the user switch a camera's human tracking, auto scan and cruise modes and set the cruise
 * speed, all over the shared PreLink connection. initData builds a main-looper handler and calls
 * connectTo, which starts a 60-second timeout, opens the link if needed, registers callbacks and,
 * while isGetdate is true, asks the device for its current state as JSON. Each toggle click first
 * flips its state field, then sets a request flag and calls connectTo again, which sends one
 * switch request and records it in pendingSwitch. Replies, failures, disconnects and timeouts come
 * back as handler messages. On failure, revertSwitch undoes the flipped field and setTgb redraws
 * the toggles from the fields.
 */
package com.pritevo.anycam.activity.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.pritevo.anycam.activity.video.videocontrol.Cursie.TLV_V_ProSetPtzPresetRequest;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.handle.SingleClick;
import com.pritevo.anycam.handle.TitleBarHandler;
import com.pritevo.anycam.protocol._TLV_T_REMOTE_CONTROL_SWITCH_RSP;
import com.pritevo.anycam.protocol._TLV_V_RCSwitchRequest;
import com.pritevo.anycam.utils.Log;
import com.pritevo.anycam.utils.ULog;
import com.hjq.toast.ToastUtils;

import java.io.IOException;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class HumanTraceActivity extends AppActivity {

    /**
     * Command codes for the switch request sent by sendSwitchReq and for the reply matched in
     * onIOCtrl.
     */
    static final int TLV_T_REMOTE_CONTROL_SWITCH_REQ = 0x0427;
    static final int TLV_T_REMOTE_CONTROL_SWITCH_RSP = 0x0428;
    private ToggleButton tgbHumanTrace;
    private ToggleButton tgbAutoScan;
    private ToggleButton tgbCruiseScan;
    private RelativeLayout rlAutoScan;
    private RelativeLayout rlCuriseScan;
    private TitleBarView titlebar;
    /**
     * Set only when connectTo opened the link itself, so onDestroy stops only a connection this
     * screen started.
     */
    private boolean isMustClose = false;
    /**
     * True means the next connectTo queries the device state; the click listeners set it false so
     * connectTo sends a switch instead.
     */
    private boolean isGetdate = false;
    /**
     * Human tracking state, 1 for on and 0 for off.
     */
    private int isOn;
    private int isAutoScan;
    /**
     * Cruise state uses 2 for on and 0 for off; the device's TourStart value of 1 is mapped to 2
     * when read.
     */
    private int isCruiseScan;
    /**
     * Switch type used for both the auto scan and the cruise requests; only the value sent
     * differs.
     */
    private int SWITCH_TYPE_AUTO_SCAN = 7;
    /**
     * Request flags set by the click listeners; connectTo handles the first one that is set and
     * clears it.
     */
    private boolean isHumanTraceRequest = false;
    private boolean isAutoScanRequest = false;
    private boolean isCruiseScanRequest = false;
    private boolean isCruiseSpeedRequest = false;
    // 1 human trace, 2 auto scan, 3 cruise: the switch sent and not yet confirmed, 0 for none.
    private volatile int pendingSwitch = 0;
    private int speed = 0;
    private RelativeLayout rlCuriseSpeed;
    private TextView txtCuriseSpeed;
    private SeekBar seekBarCuriseSpeed;

    private Handler handler;
    private DeviceInfo dinfo;

    MyOnClickListener humanTraceClickListener = new MyOnClickListener();
    AutoScanOnCheckedChangeListener autoScanOnCheckedChangeListener = new AutoScanOnCheckedChangeListener();
    CruiseOnCheckChangeListener cruiseOnCheckChangeListener = new CruiseOnCheckChangeListener();
    private String gid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_human_trace;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending 60-second timeout and any queued speed send, so neither runs against a
        // destroyed screen.
        handler.removeCallbacksAndMessages(null);
        if (isMustClose) {
            PreLink.getInstance().stop();
        }
    }

    /**
     * Delay in milliseconds before an unanswered operation times out.
     */
    private static final int TIMEDELAY = 60000;//操作延时
    /**
     * Handler message codes. The handler also uses literal 1 for a disconnect and 20 for a
     * rejected password.
     */
    public final int TIMEOUT = 10;
    public final int GETDATE = 3;
    public final int SEND_SPEED = 4;
    private final int SWITCH_FAIL = 5;

    @Override
    protected void initView() {

        titlebar = (TitleBarView) findViewById(R.id.titlebar);
        titlebar.setTitleBarClickListener(new TitleBarHandler() {
            @Override
            public void ClickLeft() {
                finish();
            }

            @Override
            public void ClickRight() {

            }
        });
        titlebar.setTitle(R.string.motionMove);
        Intent intent = getIntent();
        gid = intent.getStringExtra("gid");
        DeviceInfo tinfo = intent.getParcelableExtra("device");
        // Without a device in the intent, the device is looked up in Constants.listServer by gid.
        // If the list is null or has no match, dinfo stays null and connectTo stops after showing
        // the dialog.
        if (tinfo == null) {
            if (Constants.listServer != null) {
                for (int i = 0; i < Constants.listServer.size(); i++) {
                    if (gid.equals(Constants.listServer.get(i).getDevno())) {
                        dinfo = Constants.listServer.get(i);
                        break;
                    }
                }
            } else {
                dinfo = null;
            }
        } else {
            dinfo = tinfo;
        }


        tgbHumanTrace = (ToggleButton) findViewById(R.id.tgbtn_human_trace);
        rlAutoScan = (RelativeLayout) findViewById(R.id.rl_auto_scan);
        rlCuriseScan = (RelativeLayout) findViewById(R.id.rl_curise);
        tgbAutoScan = (ToggleButton) findViewById(R.id.tgbtn_auto_scan);
        tgbCruiseScan = (ToggleButton) findViewById(R.id.tgbtn_cruise);

        rlCuriseSpeed = (RelativeLayout) findViewById(R.id.rl_run_speed);
        txtCuriseSpeed = (TextView) findViewById(R.id.txt_run_speed_value);
        seekBarCuriseSpeed = (SeekBar) findViewById(R.id.sb_run_speed);
        seekBarCuriseSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user update the label; the device-reported speed sets the
                // label directly when the state arrives.
                if (!seekBar.isPressed()) {
                    return;
                }
                txtCuriseSpeed.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Debounces the speed send: each release cancels any queued SEND_SPEED and queues
                // a new one 400 ms later, so several quick adjustments send only the last value.
                handler.removeMessages(SEND_SPEED);
                handler.sendEmptyMessageDelayed(SEND_SPEED, 400);
            }
        });
        tgbHumanTrace.setOnClickListener(humanTraceClickListener);
        tgbAutoScan.setOnClickListener(autoScanOnCheckedChangeListener);
        tgbCruiseScan.setOnClickListener(cruiseOnCheckChangeListener);
        // Makes the first connectTo a state query rather than a switch.
        isGetdate = true;

    }

    @Override
    protected void initData() {
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Every message, including GETDATE and SEND_SPEED, cancels the pending timeout.
                handler.removeMessages(TIMEOUT);
                switch (msg.what) {
                    case 1:
                        showToast(R.string.status_zero);
                        DialogUtil.dismissDialog();
                        // A dropped link also reverts the switch that was awaiting confirmation.
                        revertSwitch();
                        break;
                    case TIMEOUT:
                        DialogUtil.dismissDialog();
                        ToastUtils.show(R.string.operatetimeout);
                        revertSwitch();
                        // A timeout closes the screen after reverting any unconfirmed switch.
                        finish();
                        break;
                    case GETDATE:
                        setTgb();
                        break;
                    case 20: // device rejected the password
                        DialogUtil.dismissDialog();
                        ToastUtils.show(R.string.user_pswd_wrong);
                        revertSwitch();
                        break;
                    case SWITCH_FAIL:
                        revertSwitch();
                        break;
                    case SEND_SPEED:
                        // The slider's progress is sent as is, with fixed first argument 6, under
                        // command 0x04e5.
                        speed = seekBarCuriseSpeed.getProgress();
                        TLV_V_ProSetPtzPresetRequest req = null;
                        req = new TLV_V_ProSetPtzPresetRequest(6, speed);
                        byte[] sendreq = req.seriealize();
                        PreLink.getInstance().SendData(0x04e5, sendreq);
                        break;

                }
                // Once a switch has been sent, every message redraws the toggles from the state
                // fields. After a revert this restores the old position, e.g. isOn flipped 0→1,
                // failure reverts it to 0, and setTgb unchecks the toggle.
                if (isGetdate) {
                    return false;
                } else {
                    setTgb();
                }
                return false;
            }
        });
        connectTo();
    }


    private void setTgb() {
        if (isOn == 1) {
            tgbHumanTrace.setChecked(true);
        } else {
            tgbHumanTrace.setChecked(false);
        }

        tgbAutoScan.setChecked(isAutoScan == 1);
        tgbCruiseScan.setChecked(isCruiseScan == 2);
    }

    /**
     * Undoes the optimistic flip made by a click listener, using the same value pairs (1/0 for
     * trace and auto scan, 2/0 for cruise), then clears pendingSwitch so a later failure message
     * cannot flip it twice.
     */
    private void revertSwitch() {
        if (pendingSwitch == 1) {
            isOn = isOn == 1 ? 0 : 1;
        } else if (pendingSwitch == 2) {
            isAutoScan = isAutoScan == 1 ? 0 : 1;
        } else if (pendingSwitch == 3) {
            isCruiseScan = isCruiseScan == 2 ? 0 : 2;
        }
        pendingSwitch = 0;
    }

    private void connectTo() {
        // The timeout is queued before anything else. If dinfo is null, it is the only thing that
        // later dismisses the dialog and closes the screen.
        handler.sendEmptyMessageDelayed(TIMEOUT, TIMEDELAY);
        DialogUtil.instance().showLoadingDialog(this, R.string.string_send_command);
        DialogUtil.instance().showDialog();

        if (dinfo == null) {
            Log.i("HumanTraceActivity", "dinfo is null");
            return;
        }
        // Connects with the device's password only when no link is open; an open link is reused
        // and left running on destroy.
        if (!PreLink.getInstance().isConnected()) {
            PreLink.getInstance().init();
            PreLink.getInstance().connect(gid, dinfo.getDevpwd());
            isMustClose = true;
        }
        PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
            @Override
            public void onIOCtrlByManu(byte[] buff) {
                super.onIOCtrlByManu(buff);

                // Each key present in the humantrace object updates its field and shows its row; a
                // missing key hides the row and leaves the field unchanged. View changes are
                // posted with runOnUiThread so they run on the UI thread.
                DialogUtil.dismissDialog();
                handler.removeMessages(TIMEOUT);
                //显示数据
                String json = new String(buff);
                try {
                    JSONObject obj = new JSONObject(json);
                    JSONObject humantrace = obj.optJSONObject("humantrace");
                    //自动巡航
                    if (humantrace != null && humantrace.has("autoscan")) {
                        isAutoScan = humantrace.optInt("autoscan");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rlAutoScan.setVisibility(View.VISIBLE);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rlAutoScan.setVisibility(View.GONE);
                            }
                        });
                    }
                    if (humantrace != null && humantrace.has("TourStart")) {
                        isCruiseScan = humantrace.optInt("TourStart") == 1 ? 2 : 0;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rlCuriseScan.setVisibility(View.VISIBLE);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rlCuriseScan.setVisibility(View.GONE);
                            }
                        });
                    }
                    if (humantrace != null && humantrace.has("TourInterval")) {
                        // getInt throws if TourInterval is not a number. The catch below then
                        // skips GETDATE, so the toggles are not refreshed from this reply.
                        speed = humantrace.getInt("TourInterval");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rlCuriseSpeed.setVisibility(View.VISIBLE);
                                txtCuriseSpeed.setText(speed + "");
                                seekBarCuriseSpeed.setProgress(speed);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rlCuriseSpeed.setVisibility(View.GONE);
                            }
                        });
                    }
                    if (humantrace != null) {
                        // optInt yields 0 when isOn is absent, so a missing key reads as off.
                        isOn = humantrace.optInt("isOn");
                    }
                    // The toggles are redrawn through the main-looper handler once all fields are
                    // updated.
                    handler.sendEmptyMessage(GETDATE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onIOCtrl(int cmd, byte[] buff) {
                ULog.d("result ", Arrays.toString(buff));
                switch (cmd) {
                    case TLV_T_REMOTE_CONTROL_SWITCH_RSP:
                        DialogUtil.dismissDialog();
                        try {
                            _TLV_T_REMOTE_CONTROL_SWITCH_RSP rs = _TLV_T_REMOTE_CONTROL_SWITCH_RSP.deserialize(buff, 0);
                            // A result of 1 confirms the switch, and clearing pendingSwitch keeps
                            // a later disconnect from reverting it. Any other result posts
                            // SWITCH_FAIL, which reverts and redraws.
                            if (rs.result == 1) {
                                showToast(R.string.actionsuc);
                                pendingSwitch = 0;
                            } else {
                                ULog.i("", "----");
                                showToast(R.string.actionfail);
                                handler.sendEmptyMessage(SWITCH_FAIL);
                            }
                            // Reached only when the reply deserializes. On an IOException the
                            // timeout stays queued and will close the screen.
                            handler.removeMessages(TIMEOUT);
                            ULog.d("switch res", "re = " + rs.result);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
        PreLink.getInstance().setDisconnectedCallBack(new PreLink.OnDisconnectedCallBack() {
            @Override
            public void onDisconnected(int errno) {
                // Messages are not posted once the activity is destroyed.
                if (isDestroyed()) {
                    return;
                }
                // these codes mean the password was rejected
                if (errno == -20 || errno == 2) {
                    handler.sendEmptyMessage(20);
                } else {
                    handler.sendEmptyMessage(1);
                }
            }
        });
        // Exactly one action per call: either the JSON state query or one switch request, chosen
        // in the order human trace, auto scan, cruise.
        if (isGetdate) {
            PreLink.getInstance().SendManu("{\"humantrace\":null}".getBytes());
        } else {
            if (isHumanTraceRequest) {
                isHumanTraceRequest = false;
                pendingSwitch = 1;
                //设置人体跟踪
                this.sendSwitchReq(0x05, isOn, 0);
            } else if (isAutoScanRequest) {
                isAutoScanRequest = false;
                pendingSwitch = 2;
                //自动巡航
                this.sendSwitchReq(SWITCH_TYPE_AUTO_SCAN, isAutoScan, 0);
            } else if (isCruiseScanRequest) {
                isCruiseScanRequest = false;
                pendingSwitch = 3;
                //设置模式
                this.sendSwitchReq(SWITCH_TYPE_AUTO_SCAN, isCruiseScan, 0);
            }
        }
    }

    /**
     * Fills only type and value into the request, serializes it and sends it under the switch
     * request command.
     */
    public void sendSwitchReq(int type, int value, int mode) {
        _TLV_V_RCSwitchRequest req = new _TLV_V_RCSwitchRequest();
        req.Switch_Type = type;
        req.Switch_Value = value;
        byte[] arr = req.getRawByte();
        PreLink.getInstance().SendData(TLV_T_REMOTE_CONTROL_SWITCH_REQ, arr);
    }

    /**
     * The ToggleButton has already changed its checked state by the time onClick runs, so the
     * field is flipped to match before the request is sent.
     */
    class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            isGetdate = false;
            isOn = isOn == 1 ? 0 : 1;
            isHumanTraceRequest = true;
            connectTo();
        }

    }

    /**
     * Turning auto scan on unchecks the cruise toggle on screen only; isCruiseScan is not changed
     * here.
     */
    class AutoScanOnCheckedChangeListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            isGetdate = false;
            isCruiseScanRequest = false;
            isAutoScan = isAutoScan == 1 ? 0 : 1;
            if (tgbAutoScan.isChecked()) {
                tgbCruiseScan.setChecked(false);
            }
            isAutoScanRequest = true;
            // Turning auto scan on needs confirmation first; turning it off is sent at once.
            if (isAutoScan == 1) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(HumanTraceActivity.this);
                builder.setMessage(R.string.string_human_error);
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        connectTo();
                    }
                });
                // Cancelling the dialog, for example with back, undoes the flip and redraws the
                // toggles without sending anything. The OK button's dismiss does not reach this
                // listener.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        isAutoScanRequest = false;
                        isAutoScan = isAutoScan == 1 ? 0 : 1;
                        setTgb();
                    }
                });
                builder.create().show();
            } else {
                connectTo();
            }
        }
    }


    /**
     * Mirrors the auto scan listener without a confirmation dialog: it flips cruise between 0 and
     * 2 and unchecks the auto scan toggle on screen.
     */
    class CruiseOnCheckChangeListener implements View.OnClickListener {
        @SingleClick
        @Override
        public void onClick(View v) {
            isGetdate = false;
            isAutoScanRequest = false;
            isCruiseScan = isCruiseScan == 2 ? 0 : 2;
            if (tgbCruiseScan.isChecked()) {
                tgbAutoScan.setChecked(false);
            }
            isCruiseScanRequest = true;
            connectTo();
        }

    }
}

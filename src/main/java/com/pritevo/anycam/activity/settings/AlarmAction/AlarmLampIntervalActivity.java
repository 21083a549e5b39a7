/*
 * Reads and writes the device's WarningLampInterval setting as one of three levels, shown on a
 * seek bar at 0, 50 or 100. Those positions map to device values 0, 1 and 2. Opening the screen
 * sends a get request, and the Save button sends a set request. Both replies arrive through
 * PreLink callbacks that post to a Handler. The Handler closes the loading dialog, then fills in
 * the seek bar or finishes the screen, and a 10 s timeout message finishes it if no usable reply
 * arrives. initListener must create the Handler before connectto posts to it.
 */
package com.pritevo.anycam.activity.settings.AlarmAction;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.hjq.toast.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AlarmLampIntervalActivity extends AppActivity {

    private final int GETDATA = 1;
    private final int SAVEDATA = 2;
    /**
     * These are Handler message codes, not durations; the timeout delay itself is 10 * 1000 ms.
     */
    private final int TIMEOUT = 3;

    private Handler handler;
    /**
     * Set only when connectto opened the link itself, so onDestroy stops only that connection.
     */
    private boolean isMustClose = false;


    private SeekBar intervalSeekBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alarm_lamp_interval;
    }

    @Override
    protected void initView() {
        TitleBarView titleBarView = findViewById(R.id.titlebar);
        titleBarView.setTitle(R.string.alarm_lamp_interval);
        intervalSeekBar = findViewById(R.id.seekbar);
        intervalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // snap to the nearest of 0, 50, 100
                int progress = seekBar.getProgress();
                int newProgress;
                // Examples: 25 snaps to 0, 30 snaps to 50, and 80 snaps to 100.
                if (progress <= 25) {
                    newProgress = 0;
                } else if (progress <= 75) {
                    newProgress = 50;
                } else {
                    newProgress = 100;
                }
                seekBar.setProgress(newProgress);
            }
        });
        Button save = findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After snapping, dividing by 50 gives the device value; for example 100 / 50 = 2
                // and 50 / 50 = 1.
                saveTo(intervalSeekBar.getProgress() / 50);
            }
        });
    }

    @Override
    protected void initData() {
        initListener();
        connectto();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending timeout or reply message, so finish and setProgress cannot run after
        // the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (isMustClose) {
            PreLink.getInstance().stop();
        }
    }

    protected void initListener() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // The dialog is closed for every message before the switch, whether it is a
                // timeout, the data or the save confirmation.
                DialogUtil.dismissDialog();
                switch (msg.what) {
                    case TIMEOUT:
                        ToastUtils.show(R.string.time_out);
                        finish();
                        break;
                    case GETDATA:
                        // msg.obj is the Integer read in connectto. The device value is scaled
                        // back to a bar position, for example 2 * 50 = 100.
                        Integer temp = (Integer) msg.obj;
                        int progress = temp * 50;
                        intervalSeekBar.setProgress(progress);
                        break;
                    case SAVEDATA:
                        ToastUtils.show(R.string.save_);
                        finish();
                        break;
                }
                return false;
            }
        });
    }

    private void connectto() {
        Intent intent = getIntent();
        String devno = intent.getStringExtra("gid");
        String devpwd = intent.getStringExtra("password");
        // A new link is opened only when none is connected and both the gid and password extras
        // are present.
        if (!PreLink.getInstance().isConnected() && devno != null && devpwd != null) {
            PreLink.getInstance().init();
            PreLink.getInstance().connect(devno, devpwd);
            isMustClose = true;
        }
        DialogUtil.instance().showLoadingDialog(this, R.string.loading);
        DialogUtil.instance().showDialog();
        handler.sendEmptyMessageDelayed(TIMEOUT, 10 * 1000);
        PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
            @Override
            public void onIOCtrlByManu(byte[] result) {
                try {
                    JSONObject json = new JSONObject(new String(result));
                    // Expects {"WarningLampInterval":{"Interval":n}}. A missing key throws
                    // JSONException, which is only logged; the timeout then closes the screen.
                    int jsonInterval = json.getJSONObject("WarningLampInterval").getInt("Interval");
                    // The timeout is cancelled only after Interval has been read, so a malformed
                    // reply still leads to the timeout closing the screen.
                    handler.removeMessages(TIMEOUT);
                    Message msg = new Message();
                    msg.what = GETDATA;
                    msg.obj = jsonInterval;
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Asks only for the WarningLampInterval object; a null value means no parameters are
        // given.
        PreLink.getInstance().SendManu("{\"get\":{\"WarningLampInterval\":null}}".getBytes());
    }

    private void saveTo(int interval) {
        DialogUtil.instance().showLoadingDialog(this, R.string.loading);
        DialogUtil.instance().showDialog();
        handler.sendEmptyMessageDelayed(TIMEOUT, 10 * 1000);
        PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
            @Override
            public void onIOCtrlByManu(byte[] result) {
                // The save reply must parse as JSON to count as success. Otherwise it is only
                // logged, and the timeout closes the screen.
                try {
                    JSONObject json = new JSONObject(new String(result));
                    handler.removeMessages(TIMEOUT);
                    Message msg = new Message();
                    msg.what = SAVEDATA;
                    msg.obj = json;
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // For interval 1 this builds {"set":{"WarningLampInterval":{ "Interval":1}}}.
        String str = "{\"set\":{\"WarningLampInterval\":{ \"Interval\":" + interval + "}}}";
        PreLink.getInstance().SendManu(str.getBytes());
    }
}

/*
 * Lets the user view and change a street light's mode on a connected device. On start it sends a
 * get command through the shared PreLink instance and parses the JSON reply into the current mode
 * and the light-on duration. It shows these with two radio buttons and a seek bar. Saving sends a
 * set command built from the chosen mode and the bar's position, and any reply closes the screen
 * with a success toast. Each request arms a 15-second timeout on MyHandler that the reply cancels;
 * if the timeout fires first, the screen shows a timeout toast and closes.
 */
package com.pritevo.anycam.activity.settings;

import android.os.Message;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.main.StaticHandler;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.pritevo.anycam.utils.Log;
import com.hjq.toast.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewStreetLightActivity extends AppActivity {
    private static final String TAG = "NewStreetLightActivity";
    private SeekBar valueSeekBar;
    private TextView valueTextView;
    /**
     * Either "PirMode" or "LightOnMode"; filled from the reply's cur_mode or by the mode buttons,
     * and read by showUI and setConnect.
     */
    private String curMode;
    /**
     * Light-on duration in seconds from the reply's LightOnMode entry; stays 0 if the reply has
     * none.
     */
    private int normalModeDuration;

    private RadioButton pirButton;
    private RadioButton normalButton;
    private String gid = "";
    private String password = "";
    private MyHandler handler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_street_light;
    }

    @Override
    protected void initView() {
        valueSeekBar = findViewById(R.id.seekBar);
        valueTextView = findViewById(R.id.lightDurationText);
        valueSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Keeps the hour label in step with the bar, whether the user drags it or showUI
                // sets it.
                valueTextView.setText(getHourText(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        TitleBarView titleBarView = findViewById(R.id.titlebar);
        titleBarView.setTitle(R.string.string_new_street_light);
        titleBarView.setRightFlickerText(getString(R.string.save_));
        // Any tap on the title bar, like the save button below, sends the current settings to the
        // device.
        titleBarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setConnect();
            }
        });
        pirButton = findViewById(R.id.pirButton);
        normalButton = findViewById(R.id.normalButton);
        pirButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the local mode changes here; nothing is sent until the user saves.
                curMode = "PirMode";
                showUI();
            }
        });
        normalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curMode = "LightOnMode";
                showUI();
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setConnect();
            }
        });

    }

    @Override
    protected void initData() {
        handler = new MyHandler(this);
        connectTo();
    }

    private void connectTo() {
        DialogUtil.instance().showLoadingDialog(this, R.string.obtain_data);
        DialogUtil.instance().showDialog();
        PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
            @Override
            public void onIOCtrlByManu(byte[] bytes) {
                super.onIOCtrlByManu(bytes);
                String result = new String(bytes);
                Log.i(TAG, "get bytes:" + result);
                // The dialog and the timeout are cleared before parsing, so a parse failure still
                // leaves no pending timeout.
                DialogUtil.dismissDialog();
                stopTimeOut();
                try {
                    // Expects new_street_light.get holding a support_mode array and a cur_mode
                    // string; a missing key throws and the screen closes.
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject street_light = jsonObject.getJSONObject("new_street_light");
                    JSONObject get = street_light.getJSONObject("get");
                    JSONArray support_modes = get.getJSONArray("support_mode");
                    for (int i = 0; i < support_modes.length(); i++) {
                        JSONObject modeObject = support_modes.getJSONObject(i);
                        String modeName = modeObject.toString();
                        // Matches on the entry's JSON text: an entry whose text mentions
                        // LightOnMode but not PirMode is taken as the light-on entry and its
                        // Duration is kept; if several match, the last one wins.
                        if (!modeName.contains("PirMode") && modeName.contains("LightOnMode")) {
                            JSONObject lightOnMode = modeObject.getJSONObject("LightOnMode");
                            normalModeDuration = lightOnMode.getInt("Duration");
                        }
                    }
                    curMode = get.getString("cur_mode");
                    showUI();

                } catch (JSONException e) {
                    Log.i(TAG, "parse error:" + e);
                    finish();
                }
            }
        });
        String cmd = "{\"new_street_light\":{\"get\":null}}";
        PreLink.getInstance().SendManu(cmd.getBytes());
        // Started after the send; the reply callback cancels it through stopTimeOut.
        waitTimeOut();
    }

    private void showUI() {
        if (curMode.equalsIgnoreCase("PirMode")) {
            pirButton.setChecked(true);
            normalButton.setChecked(false);
            // The duration row only matters in light-on mode, so it is hidden for PIR.
            findViewById(R.id.valueContainer).setVisibility(View.GONE);
        } else if (curMode.equalsIgnoreCase("LightOnMode")) {
            normalButton.setChecked(true);
            pirButton.setChecked(false);
            findViewById(R.id.valueContainer).setVisibility(View.VISIBLE);
        }
        // Runs on every mode button tap as well, so the bar is reset to the device's duration each
        // time the mode changes, discarding any drag.
        valueTextView.setText(getHourText(getProgress(normalModeDuration)));
        valueSeekBar.setProgress(getProgress(normalModeDuration));
    }

    private void setConnect() {
        DialogUtil.instance().showLoadingDialog(this, R.string.obtain_data);
        DialogUtil.instance().showDialog();
        PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
            @Override
            public void onIOCtrlByManu(byte[] bytes) {
                super.onIOCtrlByManu(bytes);
                String result = new String(bytes);
                Log.i(TAG, "get bytes:" + result);
                DialogUtil.dismissDialog();
                stopTimeOut();
                ToastUtils.show(R.string.edit_device_success);
                finish();
            }
        });
        String cmd;
        if (curMode.equalsIgnoreCase("PirMode")) {
            // PIR mode takes no parameter; the device is sent the string NULL as its value.
            cmd = "{\"new_street_light\":{\"set\":{\"PirMode\":\"NULL\"}}}";
        } else {
            // Example: progress 2 sends Duration 43200, that is (2+1)*4*3600 seconds.
            cmd = "{\"new_street_light\":{\"set\":{\"LightOnMode\":{\"Duration\":" + getSeconds(valueSeekBar.getProgress()) + "}}}}";
        }
        PreLink.getInstance().SendManu(cmd.getBytes());
        waitTimeOut();
    }

    private int getProgress(int seconds) {
        // Converts seconds to a bar step of four hours, starting at 4 h: 28800 s gives 8/4-1 = 1.
        // Integer division drops partial steps, so 36000 s (10 h) also gives 1.
        return (seconds / 3600) / 4 - 1;
    }

    private String getHourText(int progress) {
        // Label for a step: progress 1 gives 8 followed by the hour string.
        return (4 + progress * 4) + getString(R.string.string_hour);
    }

    private void waitTimeOut() {
        // Message 0 is the only one MyHandler acts on; 15000 ms is how long a reply is awaited.
        handler.sendEmptyMessageDelayed(0, 15000);
    }

    private void stopTimeOut() {
        handler.removeMessages(0);
    }

    private void showTimeOut() {
        ToastUtils.show(R.string.time_out);
        finish();
    }

    private int getSeconds(int progress) {
        return (progress + 1) * 4 * 3600;
    }

    /**
     * Checks for a missing or destroyed activity, so a timeout firing after the screen is gone
     * does nothing.
     */
    private class MyHandler extends StaticHandler<NewStreetLightActivity> {
        public MyHandler(NewStreetLightActivity target) {
            super(target);
        }

        @Override
        public void handle(NewStreetLightActivity target, Message msg) {
            if (target == null || target.isDestroyed()) {
                return;
            }
            if (msg.what == 0) {
                target.showTimeOut();
            }
        }
    }
}

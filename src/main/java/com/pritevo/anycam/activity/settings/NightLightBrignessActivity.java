/*
 * Shows and edits a device's night light brightness through an auto/manual switch and a five-step
 * brightness bar. On start it arms a 60-second timeout and sends a get request for LightBrightness
 * through the shared PreLink instance. The reply fills cur_mode and statusIndex, and a SHOW_DATA
 * message then updates the views. Save sends both values back in a set request, and that reply
 * posts SAVE, which toasts and closes. All UI work after a reply or disconnect goes through
 * NightLightBrignessHandler, where a timeout, a wrong-password disconnect or a saved reply each
 * dismiss the loading dialog and finish the activity.
 */
package com.pritevo.anycam.activity.settings;

import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.main.StaticHandler;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.pritevo.anycam.utils.Log;
import com.hjq.toast.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NightLightBrignessActivity extends AppActivity {

    private static final String TAG = "NightLight";
    private NightLightBrignessHandler handler;

    /**
     * What codes for NightLightBrignessHandler; the wrong-password case uses the literal 20 rather
     * than a constant.
     */
    private static final int TIME_OUT = 0X01;
    private static final int SHOW_DATA = 0X02;
    private static final int SAVE = 0X03;

    private Button saveBtn;
    private TextView modeTextView;
    private Switch modeSwitch;
    private SeekBar stepSeekBar;
    /**
     * Container shown only in manual mode; both the switch and showData hide it in auto mode.
     */
    private View back3;


    /**
     * Indexed by cur_mode, so it covers only the values 0 and 1.
     */
    private Integer[] modesStringIdList = {R.string.string_title_auto, R.string.string_title_manual};
    private int cur_mode = 0;// 0 auto ; 1 manual
    private int statusIndex = 0;// 0 1 2 3 4

    @Override protected int getLayoutId() {
        return R.layout.activity_night_light_brigness;
    }

    @Override protected void initView() {
        TitleBarView tbv = findViewById(R.id.titlebar);
        tbv.setTitle(com.pritevo.anycam.R.string.string_night_light_brigness);
        saveBtn = findViewById(R.id.save);
        modeTextView = findViewById(R.id.modeText);
        modeSwitch = findViewById(R.id.modeStatus);
        back3 = findViewById(R.id.back_3);

        stepSeekBar = findViewById(R.id.seek_status) ;
        stepSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Snaps any position to the nearest quarter and records its step: with integer
                // progress, 0–12 gives 0, 13–37 gives 25, 38–62 gives 50, 63–87 gives 75, and
                // anything above 87 gives 100. Example: dragging to 40 sets 50 and statusIndex 2.
                // The nested setProgress re-enters this listener with an already snapped value,
                // which maps to itself.
                if (stepSeekBar.getProgress() <= 12.5){
                    stepSeekBar.setProgress(0);
                    statusIndex = 0;
                }else if (stepSeekBar.getProgress() > 12.5 && stepSeekBar.getProgress() < 37.5){
                    stepSeekBar.setProgress(25);
                    statusIndex = 1;
                }
                else if (stepSeekBar.getProgress() >= 37.5 && stepSeekBar.getProgress() <= 62.5){
                    stepSeekBar.setProgress(50);
                    statusIndex = 2;
                }
                else if (stepSeekBar.getProgress() > 62.5 && stepSeekBar.getProgress() < 87.5){
                    stepSeekBar.setProgress(75);
                    statusIndex = 3;
                }else {
                    stepSeekBar.setProgress(100);
                    statusIndex = 4;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        modeSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The switch's checked state stands for auto mode, and the label is then taken
                // from modesStringIdList by the new cur_mode.
                if (modeSwitch.isChecked()) {
                    back3.setVisibility(View.GONE);
                    cur_mode = 0;
                } else {
                    back3.setVisibility(View.VISIBLE);
                    cur_mode = 1;
                }
                Integer resId = modesStringIdList[cur_mode];
                modeTextView.setText(resId);
            }
        });
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendto();
            }
        });
    }

    @Override protected void initData() {
        handler = new NightLightBrignessHandler(this);
        connectto();
    }

    private void connectto() {
        // The timeout is armed first; the reply removes it, while a disconnect posts either it or
        // message 20 at once.
        handler.sendEmptyMessageDelayed(TIME_OUT, 60 * 1000);
        DialogUtil.instance().showLoadingDialog(this, R.string.obtain_data);
        DialogUtil.instance().showDialog();

        PreLink.getInstance().setDisconnectedCallBack(new PreLink.OnDisconnectedCallBack() {
            @Override
            public void onDisconnected(int reason) {
                if (isDestroyed()) {
                    return;
                }
                // These two reasons mean a wrong password, message 20. Every other reason acts as
                // a timeout.
                if (reason == -20 || reason == 2) {
                    handler.sendEmptyMessage(20);
                } else {
                    handler.sendEmptyMessage(TIME_OUT);
                }
            }
        });
        PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
            @Override
            public void onIOCtrlByManu(byte[] bytes) {
                super.onIOCtrlByManu(bytes);
                // Dialog and timeout are cleared before parsing; the views are updated through
                // SHOW_DATA rather than inside this callback.
                DialogUtil.dismissDialog();
                handler.removeMessages(TIME_OUT);
                try {
                    String json = new String(bytes);
                    JSONObject obj = new JSONObject(json);
                    Log.i(TAG, obj.toString());
                    // Expects a LightBrightness object with integer LightBrightnessMode and
                    // LightBrightnessPower; bad JSON or a missing key closes the screen.
                    JSONObject lightObj = obj.getJSONObject("LightBrightness");
                    cur_mode = lightObj.getInt("LightBrightnessMode");

                    statusIndex = lightObj.getInt("LightBrightnessPower");

                    handler.sendEmptyMessage(SHOW_DATA);
                } catch (JSONException e) {
                    e.printStackTrace();
                    finish();
                }

            }
        });

        // Unlike the set request, this carries no values and asks for the whole LightBrightness
        // object.
        String json = "{\"get\":{\"LightBrightness\":null}}";
        PreLink.getInstance().SendManu(json.getBytes());
    }

    private void showData() {
        // Mode 0 is auto: the switch is checked and the brightness row is hidden.
        boolean isAutoMode = cur_mode == 0;
        if (isAutoMode) {
            back3.setVisibility(View.GONE);
        } else {
            back3.setVisibility(View.VISIBLE);
        }
        modeSwitch.setChecked(isAutoMode);
        // Values outside the known ranges leave the label and bar unchanged: a mode above 1 would
        // overrun modesStringIdList, and an index of 5 or more has no bar step.
        if (cur_mode <= 1) {
            Integer resId = modesStringIdList[cur_mode];
            modeTextView.setText(resId);
            if (statusIndex < 5){
                // Each step is 25 units, so index 3 gives 75; the bar listener then sets
                // statusIndex back to 3.
                stepSeekBar.setProgress(statusIndex * 25);
            }
        }
    }




    private void sendto() {
        // Same flow as connectto: the timeout is armed first and a disconnect is mapped to message
        // 20 or TIME_OUT.
        handler.sendEmptyMessageDelayed(TIME_OUT, 60 * 1000);
        DialogUtil.instance().showLoadingDialog(this, R.string.obtain_data);
        DialogUtil.instance().showDialog();

        PreLink.getInstance().setDisconnectedCallBack(new PreLink.OnDisconnectedCallBack() {
            @Override
            public void onDisconnected(int reason) {
                if (isDestroyed()) {
                    return;
                }
                // Reasons -20 and 2 are treated as a wrong password here too.
                if (reason == -20 || reason == 2) {
                    handler.sendEmptyMessage(20);
                } else {
                    handler.sendEmptyMessage(TIME_OUT);
                }
            }
        });
        PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
            @Override
            public void onIOCtrlByManu(byte[] bytes) {
                // Any reply counts as success; its content is not read.
                super.onIOCtrlByManu(bytes);
                DialogUtil.dismissDialog();
                handler.removeMessages(TIME_OUT);
                handler.sendEmptyMessage(SAVE);
            }
        });
        // Example: manual mode at step 2 sends {"set":{"LightBrightness":{"LightBrightnessMode":
        // 1,"LightBrightnessPower":2}}}.
        String json = "{\"set\":{\"LightBrightness\":{\"LightBrightnessMode\": " + cur_mode + "," + "\"LightBrightnessPower\":" + statusIndex + "}}}";
        PreLink.getInstance().SendManu(json.getBytes());
    }



    private static class NightLightBrignessHandler extends StaticHandler<NightLightBrignessActivity> {

        public NightLightBrignessHandler(NightLightBrignessActivity target) {
            super(target);
        }

        @Override
        public void handle(NightLightBrignessActivity target, Message msg) {
            // Messages arriving after the activity is destroyed are dropped, which covers a
            // timeout still pending when the user leaves.
            if (target.isDestroyed()) {
                return;
            }
            switch (msg.what) {
                // Posted by the disconnect callbacks for reasons -20 and 2.
                case 20: {
                    DialogUtil.dismissDialog();
                    ToastUtils.show(R.string.user_pswd_wrong);
                    target.finish();
                }
                break;
                case TIME_OUT: {
                    DialogUtil.dismissDialog();
                    ToastUtils.show(R.string.time_out);
                    target.finish();
                }
                break;
                case SHOW_DATA: {
                    DialogUtil.dismissDialog();
                    target.showData();
                }
                break;
                // The success toast reuses the save label string as its message.
                case SAVE: {
                    DialogUtil.dismissDialog();
                    ToastUtils.show(R.string.save_);
                    target.finish();
                }
                break;
            }
        }
    }

}

/*
 * Reads and changes a device's output volume over the PreLink connection. initView finds the
 * device in the intent, or falls back to Constants.listServer by gid, then calls initListener.
 * initListener starts a 60-second timeout, connects if needed, installs the reply and disconnect
 * callbacks, and sends a get request. The callbacks post message codes to the handler, which
 * updates the seek bar, closes the loading dialog or finishes the screen. The seek bar snaps to
 * six steps, and the save button sends the current step index.
 */
package com.pritevo.anycam.activity.device.extra.volume_out;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.utils.Log;
import com.hjq.toast.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class VolumeOutActivity extends AppActivity {

    private static final String TAG = "VolumeOutActivity";

    private String gid;
    private DeviceInfo dinfo;
    /**
     * These are message codes for the handler. The disconnect callback also posts the literals 1
     * and 20, so any new code must avoid those values.
     */
    private final int HANDLER_SAVE = 2;
    private final int HANDLER_GET_VALUE_END = 3;
    private final int HANDLER_GET_VALUE_STARTING = 4;
    private final int HANDLER_VALUE = 5;
    private final int TIMEOUT = 6;

    /**
     * After 60 000 ms the handler's TIMEOUT case finishes the screen. Each save press restarts the
     * count.
     */
    private final int TIMEDELAY = 60 * 1000;

    /**
     * Holds the step index 0..5. The reply callback, the seek bar listener and the save request
     * all read or write it.
     */
    private int volume_level;
    /**
     * Set to true only when this screen opened the connection, so onDestroy stops just a link it
     * started itself.
     */
    private boolean isMustClose = false;
    private AppCompatSeekBar stepSeekBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_volume_out;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        gid = intent.getStringExtra("gid");
        dinfo = intent.getParcelableExtra("device");
        // If Constants.listServer is null, the method returns before the title or any listener is
        // set up.
        if (dinfo == null) {
            if (Constants.listServer == null) {
                return;
            }
            for (int i = 0; i < Constants.listServer.size(); i++) {
                if (gid.equals(Constants.listServer.get(i).getDevno())) {
                    dinfo = Constants.listServer.get(i);
                    break;
                }
            }
        }
        TitleBarView titleBarView = findViewById(R.id.titlebar);
        titleBarView.setTitle(R.string.sting_volume_out);
        initListener();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isMustClose) {
            PreLink.getInstance().stop();
        }
        // Removes the pending TIMEOUT and reply messages, so none of them calls finish or touches
        // views after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    protected void initListener() {
        // The timeout is armed before the dinfo check. Even with no device, it fires after 60 s
        // and finishes the screen.
        handler.sendEmptyMessageDelayed(TIMEOUT, TIMEDELAY);
        DialogUtil.instance().showLoadingDialog(this, R.string.obtain_data);
        DialogUtil.instance().showDialog();
        if (dinfo == null) {
            Log.i(TAG, "dinfo is null");
            DialogUtil.dismissDialog();
            return;
        }

        // Connects only when no link is up, and records in isMustClose that this screen owns the
        // link.
        if (!PreLink.getInstance().isConnected()) {
            PreLink.getInstance().init();
            PreLink.getInstance().connect(gid, dinfo.getDevpwd());
            isMustClose = true;
        }

        // A reply of {"volume_out":{"get":{"VolumeGrade":3}}} sets volume_level to 3, then posts
        // the dialog dismissal and the progress update. A reply that lacks the get object throws
        // JSONException and moves on to the result check below.
        PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
            @Override
            public void onIOCtrlByManu(byte[] bytes) {
                super.onIOCtrlByManu(bytes);
                DialogUtil.dismissDialog();
                handler.removeMessages(TIMEOUT);
                JSONObject jsonObject = null;
                JSONObject jsonObjectChild;
                try {
                    jsonObject = new JSONObject(new String(bytes));
                    jsonObject = jsonObject.optJSONObject("volume_out");
                    jsonObjectChild = jsonObject.getJSONObject("get");
                    volume_level = jsonObjectChild.getInt("VolumeGrade");
                    handler.sendEmptyMessage(HANDLER_GET_VALUE_END);
                    handler.sendEmptyMessage(HANDLER_VALUE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Not a "get" reply: check the result of a "set" request
                    try {
                        // jsonObject was already reassigned to the volume_out object, so result is
                        // read from inside it. A value of 1 shows the success toast and finishes
                        // the screen.
                        if (jsonObject.getInt("result") == 1) {
                            handler.sendEmptyMessage(HANDLER_SAVE);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
        PreLink.getInstance().setDisconnectedCallBack(new PreLink.OnDisconnectedCallBack() {
            @Override
            public void onDisconnected(int i) {
                // Codes -20 and 2 post 20, which shows the wrong-password toast. Every other code
                // posts 1, which shows the status_zero toast. Both cases finish the screen.
                if (isDestroyed()) {
                    return;
                }
                switch (i) {
                    case -20:
                    case 2:
                        handler.sendEmptyMessage(20);
                        break;
                    default:
                        handler.sendEmptyMessage(1);
                        break;
                }
            }
        });
        String str = "{\"volume_out\":{\"get\" : null}}";
        PreLink.getInstance().SendManu(str.getBytes());

        // Shows the loading dialog again and restarts the timeout before sending the current step.
        // For example, level 4 is sent as {"volume_out":{"set" : { "VolumeGrade":4 }}}.
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.instance().showLoadingDialog(VolumeOutActivity.this, R.string.obtain_data);
                DialogUtil.instance().showDialog();
                handler.removeMessages(TIMEOUT);
                handler.sendEmptyMessageDelayed(TIMEOUT, TIMEDELAY);
                String data = String.format("{\"volume_out\":{\"set\" : { \"VolumeGrade\":%d }}}", volume_level);
                PreLink.getInstance().SendManu(data.getBytes());
            }
        });

        stepSeekBar = (AppCompatSeekBar) findViewById(R.id.seek_volume_step);
        // Snap the progress to one of six volume levels (0..5)
        stepSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Rounds to the nearest multiple of 20. 10 becomes 0, 11 becomes 20 (level 1), 35
                // becomes 40 (level 2) and 91 becomes 100 (level 5). A snapped value maps to
                // itself, so calling setProgress here does not loop.
                if (stepSeekBar.getProgress() <= 10) {
                    stepSeekBar.setProgress(0);
                    volume_level = 0;
                } else if (stepSeekBar.getProgress() > 10 && stepSeekBar.getProgress() <= 30) {
                    stepSeekBar.setProgress(20);
                    volume_level = 1;
                } else if (stepSeekBar.getProgress() > 30 && stepSeekBar.getProgress() <= 50) {
                    stepSeekBar.setProgress(40);
                    volume_level = 2;
                } else if (stepSeekBar.getProgress() > 50 && stepSeekBar.getProgress() <= 70) {
                    stepSeekBar.setProgress(60);
                    volume_level = 3;
                } else if (stepSeekBar.getProgress() > 70 && stepSeekBar.getProgress() <= 90) {
                    stepSeekBar.setProgress(80);
                    volume_level = 4;
                } else {
                    stepSeekBar.setProgress(100);
                    volume_level = 5;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * The handler is created during field initialisation, so it is bound to the looper of the
     * thread that builds the activity. Messages posted from the PreLink callbacks are handled
     * there. Returning false only passes each message on to Handler's own handleMessage, which is
     * not overridden.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case HANDLER_GET_VALUE_END:
                    DialogUtil.dismissDialog();
                    break;
                case HANDLER_VALUE:
                    // Turns the level back into progress, so 3 gives 60. The seek bar listener
                    // then keeps 60 and sets level 3 again.
                    stepSeekBar.setProgress(volume_level * 20);
                    break;
                case HANDLER_SAVE:
                    ToastUtils.show(R.string.edit_device_success);
                    finish();
                    break;
                case 20:
                case 1:
                    DialogUtil.dismissDialog();
                    ToastUtils.show(message.what == 20 ? R.string.user_pswd_wrong : R.string.status_zero);
                    finish();
                    break;
                case TIMEOUT:
                    ToastUtils.show(R.string.time_out);
                    finish();
                    break;
            }
            return false;
        }
    });
}

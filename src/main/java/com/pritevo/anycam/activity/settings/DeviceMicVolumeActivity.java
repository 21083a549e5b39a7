/*
 * Lets the user read and change a camera's microphone volume grade over the PreLink channel.
 * initData arms a 15-second timeout, opens the link only if it is not already connected, registers
 * reply and disconnect callbacks, and sends a JSON "get" request. The reply's VolumeGrade is
 * stored and posted to MyHandler, which moves the seek bar. Dragging the bar records a grade, and
 * Save sends it in a JSON "set" command with a fresh timeout. A reply whose "result" is 1 closes
 * the screen, and so do disconnects and timeouts, all routed through the handler.
 */
package com.pritevo.anycam.activity.settings;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.SeekBar;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.main.StaticHandler;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.utils.Log;
import com.hjq.toast.ToastUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceMicVolumeActivity extends AppActivity {
    /**
     * Timeout in milliseconds, used for the initial read and again for each save.
     */
    private final int TIMEDELAY = 15000;
    private String gid;
    private DeviceInfo dinfo;
    private MyHandler handler;
    private SeekBar seekBar;
    private String[] levels;
    /**
     * Written by the reply callback and by user drags; read by the handler to position the bar and
     * by Save to build the command.
     */
    private int volume_level; // 当前音量值
    /**
     * True only when this screen opened the connection itself, so onDestroy stops a link it
     * started and leaves a shared one alone.
     */
    private boolean isMustClose = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_mic_volume;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        gid = intent.getStringExtra("gid");
        dinfo = intent.getParcelableExtra("device");
        // Without a parcelled device, look it up in Constants.listServer by device number; if
        // nothing matches, dinfo stays null and initData gives up after dismissing the dialog.
        if (dinfo == null) {
            if (Constants.listServer == null)
                return;
            for (int i = 0; i < Constants.listServer.size(); i++) {
                if (gid.equals(Constants.listServer.get(i).getDevno())) {
                    dinfo = Constants.listServer.get(i);
                    break;
                }
            }
        }
        TitleBarView titleView = findViewById(R.id.titlebar);
        titleView.setTitle(R.string.string_camera_micphone_volume);
        // Seek bar progress is the index: progress 0 shows the mute label, progress 3 shows the
        // level label followed by "3".
        levels = new String[]{getString(R.string.string_volume_mute),
                getString(R.string.string_volume_level) + "1",
                getString(R.string.string_volume_level) + "2",
                getString(R.string.string_volume_level) + "3",
                getString(R.string.string_volume_level) + "4",
                getString(R.string.string_volume_level) + "5"};
        seekBar = findViewById(R.id.seek_volume_step);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // isPressed is false when the handler calls setProgress, so loading the device's
                // value neither toasts nor overwrites volume_level.
                if (seekBar.isPressed()) {
                    ToastUtils.show(levels[progress]);
                    volume_level = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.instance().showLoadingDialog(DeviceMicVolumeActivity.this, R.string.obtain_data);
                DialogUtil.instance().showDialog();
                // Clearing first leaves a single pending timeout, restarting the 15-second window
                // for this save.
                handler.removeMessages(MyHandler.TIMEOUT);
                handler.sendEmptyMessageDelayed(MyHandler.TIMEOUT, TIMEDELAY);
                // With volume_level 3 this yields {"volume_in":{"set" : { "VolumeGrade":3 }}};
                // Locale.ENGLISH keeps the digit ASCII.
                String strCmd = String.format(Locale.ENGLISH, "{\"volume_in\":{\"set\" : { \"VolumeGrade\":%d }}}", volume_level);
                PreLink.getInstance().SendManu(strCmd.getBytes());
            }
        });


    }

    @Override
    protected void initData() {
        handler = new MyHandler(this);
        // Armed before the null-device check, so a missing device still finishes the screen with a
        // timeout toast 15 seconds later.
        handler.sendEmptyMessageDelayed(MyHandler.TIMEOUT, TIMEDELAY);
        DialogUtil.instance().showLoadingDialog(this, R.string.obtain_data);
        if (dinfo == null) {
            Log.i("dinfo", "dinfo is null");
            DialogUtil.dismissDialog();
            return;
        }
        if (!PreLink.getInstance().isConnected()) {
            PreLink.getInstance().init();
            PreLink.getInstance().connect(gid, dinfo.getDevpwd());
            isMustClose = true;
        }
        // Both read replies and save replies arrive through this one callback; they are told apart
        // by whether "get" is present.
        PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
            @Override
            public void onIOCtrlByManu(byte[] data) {
                super.onIOCtrlByManu(data);
                DialogUtil.dismissDialog();
                handler.removeMessages(MyHandler.TIMEOUT);
                JSONObject json = null;
                try {
                    json = new JSONObject(new String(data));
                    json = json.optJSONObject("volume_in");
                    // A read reply such as {"volume_in":{"get":{"VolumeGrade":2}}} sets
                    // volume_level to 2 before the handler updates the bar.
                    JSONObject get = json.getJSONObject("get");
                    volume_level = get.getInt("VolumeGrade");
                    handler.sendEmptyMessage(MyHandler.HANDLER_VALUE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply without "get" is the answer to a save command
                    try {
                        // json now holds the inner volume_in object, so "result" is read from
                        // inside it; any value other than 1 leaves the screen open with the dialog
                        // dismissed.
                        if (json.getInt("result") == 1) {
                            handler.sendEmptyMessage(MyHandler.HANDLER_SAVE);
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
            }

        });
        PreLink.getInstance().setDisconnectedCallBack(new PreLink.OnDisconnectedCallBack() {
            @Override
            public void onDisconnected(int errorCode) {
                if (isDestroyed()) return;
                // Codes -20 and 2 become message 20 (wrong password toast); every other code
                // becomes message 1 (generic status toast).
                if (errorCode == -20 || errorCode == 2) {
                    handler.sendEmptyMessage(20);
                } else
                    handler.sendEmptyMessage(1);

            }
        });
        // Sent only after both callbacks are set, so the reply has a listener.
        PreLink.getInstance().SendManu(("{\"volume_in\":{\"get\" : null}}").getBytes());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isMustClose) {
            PreLink.getInstance().stop();
        }
    }

    /**
     * Message codes 1 and 20 come from the disconnect callback and have no named constants.
     */
    public static class MyHandler extends StaticHandler<DeviceMicVolumeActivity> {
        private static final int HANDLER_SAVE = 2;
        private static final int HANDLER_VALUE = 5;
        private static final int TIMEOUT = 6;

        public MyHandler(DeviceMicVolumeActivity activity) {
            super(activity);
        }

        @Override
        public void handle(DeviceMicVolumeActivity activity, Message msg) {
            // Drops messages, including a late timeout, that arrive after the screen has gone.
            if (activity == null || activity.isDestroyed()) return;
            switch (msg.what) {
                case HANDLER_VALUE:
                    DialogUtil.dismissDialog();
                    activity.seekBar.setProgress(activity.volume_level);
                    break;
                case HANDLER_SAVE:
                    ToastUtils.show(R.string.edit_device_success);
                    activity.finish();
                    break;
                case 20:
                case 1:
                    DialogUtil.dismissDialog();
                    ToastUtils.show(msg.what == 20 ? R.string.user_pswd_wrong : R.string.status_zero);
                    activity.finish();
                    break;
                case TIMEOUT:
                    ToastUtils.show(R.string.time_out);
                    activity.finish();
                    break;
            }
        }
    }
}

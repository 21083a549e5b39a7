/*
 * Runs a device's Bluetooth screen. Buttons open the system Bluetooth and sound settings, and
 * another button starts or stops a bundled sound through SoundNotify. When the device's function
 * info reports power mode 1, a switch row appears and the current power mode is read over PreLink;
 * flipping the switch sends a set request. Each request shows a loading dialog, installs its own
 * PreLink reply callback and schedules a 15-second timeout message. Replies and timeouts are
 * delivered to one Handler, where a reply cancels the pending timeout and then updates the switch
 * or shows a toast.
 */
package com.pritevo.anycam.activity.settings.AlarmAction.Bluetooth;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.pritevo.anycam.api.bean.DevFunInfo;
import com.pritevo.anycam.notification.SoundNotify;
import com.hjq.toast.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BlueToothSearchActivity extends AppActivity {

    /**
     * gid and password come from the launching Intent and are passed to PreLink.connect; gid also
     * selects the device's function info.
     */
    private String gid;
    private String password;
    private Handler handler;
    private SwitchCompat aSwitch;
    /**
     * Created on the first play tap and stopped in onDestroy if one exists.
     */
    private SoundNotify soundNotify;

    private DevFunInfo dinfo;

    /**
     * Handler message codes: 1 for a read reply, 5 for a set reply, 4 for the timeout; TIMEOUT is
     * the delay in milliseconds, 15 seconds.
     */
    private final int HANDLER_SUCCESS = 1;
    private final int HANDLER_TIMEOUT = 4;
    private final int HANDLER_SET_RES = 5;
    private final int TIMEOUT = 15000;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blue_tooth_search;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays null when the play button was never tapped.
        if (soundNotify != null){
            soundNotify.stopNotify();
        }
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        gid = intent.getStringExtra("gid");
        password = intent.getStringExtra("password");

        TitleBarView titleBarView = ((TitleBarView)findViewById(R.id.tiltebar));
        titleBarView.setTitle(R.string.string_bluetooth);
        aSwitch = (SwitchCompat) findViewById(R.id.bluetooth_switch);
        aSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is the switch itself, and isChecked already holds the state after the
                // tap.
                SwitchCompat compat = (SwitchCompat)v;
                sendTo(compat.isChecked());
            }
        });
        findViewById(R.id.connect_bluetooth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentBluetooth = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                startActivity(intentBluetooth);
            }
        });
        findViewById(R.id.play_music).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while the sound is playing only stops it; otherwise the instance for
                // R.raw.bluetooth is fetched, initialised and started.
                if (soundNotify != null && soundNotify.isPlaying()){
                    soundNotify.stopNotify();
                    return;
                }
                soundNotify = SoundNotify.getInstance(BlueToothSearchActivity.this, R.raw.bluetooth);
                soundNotify.init();
                soundNotify.notifyUser();
            }
        });
        findViewById(R.id.changeVolume).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent audioSettingsIntent = new Intent(Settings.ACTION_SOUND_SETTINGS);
                startActivity(audioSettingsIntent);
            }
        });
    }

    @Override
    protected void initData() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what){
                    case HANDLER_SUCCESS:
                        // Cancelling the timeout first keeps the 15-second timeout toast from
                        // following a reply that already arrived.
                        handler.removeMessages(HANDLER_TIMEOUT);
                        String obj = (String)msg.obj;
                        try {
                            JSONObject json = new JSONObject(obj);
                            // Reads power_mode.get.cur_mode; a missing key throws JSONException,
                            // which is only logged and leaves the switch as it was.
                            String value = json.getJSONObject("power_mode").getJSONObject("get").getString("cur_mode");
                            // The switch is on only for the continuous-power mode string, compared
                            // ignoring case; any other mode turns it off.
                            boolean checked = value.equalsIgnoreCase("ContinueousPower");
                            DialogUtil.dismissDialog();
                            aSwitch.setChecked(checked);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case HANDLER_SET_RES:
                        handler.removeMessages(HANDLER_TIMEOUT);
                        DialogUtil.dismissDialog();
                        // The set reply's content is not inspected, so any reply shows the success
                        // toast.
                        ToastUtils.show(R.string.result_buy_suc);
                        break;
                    case HANDLER_TIMEOUT:
                        handler.removeMessages(HANDLER_TIMEOUT);
                        DialogUtil.dismissDialog();
                        ToastUtils.show(R.string.time_out);
                        break;
                }
                return false;
            }
        });
        // The Handler is built above first, because connect_to posts its timeout and its reply
        // callback posts results to it.
        DevFunInfo info = Constants.getFuntionforDeviceno(gid);
        // A null info or any power mode other than 1 hides the switch row and sends no request.
        if (info != null && info.getPowerMode() == 1){
            findViewById(R.id.lanya_kaiguan).setVisibility(View.VISIBLE);
            connect_to();
        }else {
            findViewById(R.id.lanya_kaiguan).setVisibility(View.GONE);
        }
    }

    private void connect_to(){
        DialogUtil.instance().showLoadingDialog(this, R.string.loading);
        DialogUtil.instance().showDialog();
        PreLink.getInstance().connect(gid, password);
        // The callback is registered before SendManu so the reply to this query reaches it.
        PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
            @Override
            public void onIOCtrlByManu(byte[] result) {
                super.onIOCtrlByManu(result);
                String re = new String(result);
                Message message = handler.obtainMessage(HANDLER_SUCCESS);
                message.obj = re;
                message.sendToTarget();
            }
        });
        PreLink.getInstance().SendManu("{\"power_mode\":{\"get\" : [\"smart_power_support\",\"ultra_long_standby_power\",\"TimerPower\"]}}".getBytes());
        handler.sendEmptyMessageDelayed(HANDLER_TIMEOUT,TIMEOUT);
    }

    private void sendTo(boolean isChecked){
        DialogUtil.instance().showLoadingDialog(this, R.string.loading);
        DialogUtil.instance().showDialog();
        // Replaces the read callback, so from here on every reply is treated as a set result.
        PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
            @Override
            public void onIOCtrlByManu(byte[] result) {
                super.onIOCtrlByManu(result);
                String re = new String(result);
                Message message = handler.obtainMessage(HANDLER_SET_RES);
                message.obj = re;
                message.sendToTarget();
            }
        });
        String value = "{\"power_mode\":{\"set\" :{ \"mode\":\"ContinueousPower\"}}}";
        // Checked asks for continuous power and unchecked for trigger power.
        if (!isChecked){
            value = "{\"power_mode\":{\"set\" :{ \"mode\":\"TriggerPower\"}}}";
        }
        PreLink.getInstance().SendManu(value.getBytes());
        handler.sendEmptyMessageDelayed(HANDLER_TIMEOUT,TIMEOUT);
    }
}

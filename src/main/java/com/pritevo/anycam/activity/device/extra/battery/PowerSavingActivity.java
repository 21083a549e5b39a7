/*
 * Shows a device's power-saving modes, lets the user select one and sends the choice to the
 * device. The device comes from the intent or from Constants.listServer by gid; initListener then
 * opens a PreLink connection if none exists and sends a power_mode get request. Replies arrive
 * through the PreLink callback, which posts them to a Handler that fills the adapter from
 * support_mode and cur_mode or, on a save result, closes the screen. A 60-second timeout message
 * covers each request and is removed when a reply arrives.
 */
package com.pritevo.anycam.activity.device.extra.battery;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.utils.Log;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PowerSavingActivity extends AppActivity {
    private static final String TAG = "PowerSavingActivity";
    private String gid;
    private DeviceInfo dinfo;
    private PowerItemAdapter itemAdapter;
    private RecyclerView recyclerView;
    /**
     * Map device mode names to label and tip string resources; a mode missing from a map gives a
     * null id.
     */
    private Map<String, Integer> nameToIdMap;
    private Map<String, Integer> nameToTipsMap;
    /**
     * Mode names in the same order as itemAdapter.data, so row i's name is itemNames.get(i) when
     * saving.
     */
    private ArrayList<String> itemNames;
    private Handler mHandler;
    /**
     * Handler message codes; 1 and 20 are used directly by the disconnect path and must not
     * collide with these.
     */
    private final int GET_VALUE = 2;
    private final int HANDLER_SAVE = 3;
    private final int HANDLER_GET_VALUE_END = 4;
    private final int TIMEOUT = 6;
    private final int TIMEDELAY = 60000;
    /**
     * True only when this screen opened the PreLink connection itself.
     */
    private boolean isMustClose = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_power_saving;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        gid = intent.getStringExtra("gid");
        // A device passed in the intent takes priority over a lookup by gid.
        DeviceInfo intentDInfo = intent.getParcelableExtra("device");
        if (intentDInfo!= null)
            dinfo = intentDInfo;
        else {
            // With no server list, initView returns before any view, adapter or listener is set
            // up, so no request is sent.
            if (Constants.listServer == null)
                return;
            // If no entry matches, dinfo stays null and initListener dismisses the loading dialog
            // without connecting.
            for (int i = 0; i < Constants.listServer.size(); i++) {
                if (gid.equals(Constants.listServer.get(i).getDevno())) {
                    dinfo = Constants.listServer.get(i);
                    break;
                }
            }
        }
        recyclerView = findViewById(R.id.item_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(PowerSavingActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        itemAdapter = new PowerItemAdapter();
        recyclerView.setAdapter(itemAdapter);
        itemAdapter.data = new ArrayList<>();
        itemAdapter.listener = new PowerItemAdapter.Listener() {
            @Override
            public void checked(int position) {
                // Single selection: the tapped row is turned on and every other row off, then the
                // whole list rebinds.
                ArrayList<PowerItemAdapter.Item> data = itemAdapter.data;
                for(int i =0; i != data.size(); ++ i){
                    data.get(i).isOn = position == i;
                }
                itemAdapter.data = data;
                itemAdapter.notifyDataSetChanged();
            }
        };
        findViewById(R.id.button_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<PowerItemAdapter.Item> data = itemAdapter.data;
                // -1 means no interval is sent; only a selected TimerPower row, matched
                // case-insensitively, sets it.
                int timerInterval = -1;
                String commonText = "";
                for(int i = 0; i !=  data.size(); ++i){
                    PowerItemAdapter.Item item = data.get(i);
                    if(item.isOn){
                        // If no row is on, commonText stays empty and an empty mode is sent.
                        commonText = itemNames.get(i);
                        if(commonText.equalsIgnoreCase("timerpower")){
                            timerInterval = item.timeInterval;
                        }
                        break;
                    }
                }
                // For a selected TimerPower row at 90 minutes this builds {"power_mode":{"set" :{
                // "mode":"TimerPower","timer_power_interval":90}}}.
                String request = "{\"power_mode\":{\"set\" :{ \"mode\":\"" + commonText + "\"";
                if(timerInterval != -1)
                    request += ("," + "\"timer_power_interval\":" + timerInterval);
                request += "}}}";
                PreLink.getInstance().SendManu(request.getBytes());
                DialogUtil.instance().showLoadingDialog(PowerSavingActivity.this, R.string.obtain_data);
                DialogUtil.instance().showDialog();
                // The reply callback removes this timeout; without a reply in 60 seconds a timeout
                // toast shows and the screen closes.
                mHandler.sendEmptyMessageDelayed(TIMEOUT, TIMEDELAY);
            }

        });

        ((TitleBarView) findViewById(R.id.titlebar))
                .setTitle(R.string.string_power_saving);
        initListener();
    }

    @Override
    protected void initData() {
        nameToIdMap = new HashMap<>();
        nameToIdMap.put("ContinueousPower", R.string.string_ContinueousPowe);
        nameToIdMap.put("NightTrigger", R.string.string_NightTrigger);
        nameToIdMap.put("TriggerPower", R.string.string_TriggerPower);
        nameToIdMap.put("NightSleep", R.string.string_night_sleep);
        nameToIdMap.put("SmartPower", R.string.string_power_smart_mode);
        nameToIdMap.put("UltraLongStandbyPower", R.string.string_power_long_standby);
        nameToIdMap.put("TimerPower", R.string.string_energy_timer_power);

        // TriggerPower has no entry here, so its tip id is null; like the -1 entries, setting it
        // as text throws in the adapter and the tip is hidden.
        nameToTipsMap = new HashMap<>();
        nameToTipsMap.put("ContinueousPower", R.string.string_ContinueousPowe_tips);
        nameToTipsMap.put("NightTrigger", -1);
        nameToTipsMap.put("NightSleep", -1);
        nameToTipsMap.put("SmartPower", R.string.string_power_smart_mode_tips);
        nameToTipsMap.put("UltraLongStandbyPower", R.string.string_power_long_standby_tips);
        nameToTipsMap.put("TimerPower", R.string.string_energy_timer_power_tips);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops pending timeout and reply messages so none calls finish or touches views after
            // destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
        if(isMustClose){
            // Stops the connection only if this screen opened it, leaving an existing connection
            // running.
            PreLink.getInstance().stop();
        }
    }

    protected void initListener() {
        // The Handler uses the looper of the thread calling initListener, so adapter and view
        // updates from PreLink replies run on that thread.
        mHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(@NonNull Message msg) {
                switch (msg.what) {
                    // Both codes come from the disconnect callback: 20 shows the wrong-password
                    // message, 1 the status message, and either closes the screen.
                    case 20:
                    case 1:
                        DialogUtil.dismissDialog();
                        ToastUtils.show(msg.what == 20 ? R.string.user_pswd_wrong : R.string.status_zero);
                        finish();
                        break;
                    case TIMEOUT:
                        DialogUtil.dismissDialog();
                        ToastUtils.show(R.string.time_out);
                        finish();
                        break;
                    // Posted for each reply before GET_VALUE, so the loading dialog closes first.
                    case HANDLER_GET_VALUE_END:
                        DialogUtil.dismissDialog();
                        break;
                    case GET_VALUE:
                        try {

                            // Expects support_mode as an array of names, cur_mode, and
                            // timer_power_interval when TimerPower is listed; a missing key stops
                            // the parse and skips notifyDataSetChanged.
                            JSONObject jsobj = (JSONObject) msg.obj;
                            JSONArray jsA = jsobj.getJSONArray("support_mode");
                            String nowMode = jsobj.getString("cur_mode");
                            // Both lists are rebuilt together so their indexes stay aligned.
                            itemAdapter.data = new ArrayList<>();
                            itemNames = new ArrayList<>();

                            for(int i = 0 ; i != jsA.length(); ++ i){
                                PowerItemAdapter.Item item = new PowerItemAdapter.Item();
                                String commonText = jsA.getString(i);
                                item.itemNameStr = nameToIdMap.get(commonText);

                                // Modes compare case-insensitively, so cur_mode may differ in case
                                // from the support_mode entry.
                                item.isOn = (nowMode.equalsIgnoreCase(commonText));
                                item.itemTipsStr = nameToTipsMap.get(commonText);
                                if(commonText.equalsIgnoreCase("timerpower")){
                                    item.isHaveTimerPower = true;
                                    item.timeInterval = jsobj.getInt("timer_power_interval");
                                }
                                itemAdapter.data.add(item);
                                itemNames.add(commonText);
                            }

                            itemAdapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case HANDLER_SAVE:
                        DialogUtil.dismissDialog();
                        ToastUtils.show(R.string.config_device_suc);
                        finish();
                        break;

                }
                return false;
            }
        });
        // The dialog is shown before the dinfo check, which dismisses it if no device was found.
        DialogUtil.instance().showLoadingDialog(this, R.string.obtain_data);
        DialogUtil.instance().showDialog();
        if (dinfo == null) {
            Log.i(TAG, "dinfo is null");
            DialogUtil.dismissDialog();
            return;
        }
        if(!PreLink.getInstance().isConnected()){
            PreLink.getInstance().init();
            PreLink.getInstance().connect(gid, dinfo.getDevpwd());
            isMustClose = true;
        }
        PreLink.getInstance().SetCallBack(new PreLink.CallBack(){
            @Override
            public void onIOCtrlByManu(byte[] data) {
                super.onIOCtrlByManu(data);
                // Any reply cancels the pending timeout, whether it answers the get or the set
                // request.
                mHandler.removeMessages(TIMEOUT);
                mHandler.sendEmptyMessage(HANDLER_GET_VALUE_END);
                JSONObject jsObj = null;
                try {
                    // jsObj is narrowed step by step, so after a failure it holds the last level
                    // reached.
                    jsObj = new JSONObject(new String(data));
                    jsObj = jsObj.getJSONObject("power_mode");
                    jsObj = jsObj.getJSONObject("get");
                    Message msg = mHandler.obtainMessage(GET_VALUE);
                    msg.obj = jsObj;
                    msg.sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                    // no "get" part: this is the reply to a save request
                    try {
                        // Here jsObj is the power_mode object, or the outer object or null if
                        // parsing stopped earlier, and the inner catch absorbs the resulting
                        // error; only result 1 counts as saved.
                        if(jsObj.getInt("result") == 1) {
                            mHandler.sendEmptyMessage(HANDLER_SAVE);
                        }
                    }catch (Exception ee){
                        ee.printStackTrace();
                    }
                }
            }
        });
        PreLink.getInstance().setDisconnectedCallBack(new PreLink.OnDisconnectedCallBack() {
            @Override
            public void onDisconnected(int i) {
                // Skips posting once the activity is destroyed, since its pending messages were
                // already cleared.
                if (PowerSavingActivity.this.isDestroyed()) {
                    return;
                }
                // -20 and 2 map to the wrong-password message, any other code to the status
                // message.
                if (i == -20 || i == 2) {
                    mHandler.sendEmptyMessage(20);
                } else {
                    mHandler.sendEmptyMessage(1);
                }

            }
        });
        // The reply comes back through onIOCtrlByManu as a power_mode object with a get part.
        PreLink.getInstance().SendManu("{\"power_mode\":{\"get\" : [\"smart_power_support\",\"ultra_long_standby_power\",\"TimerPower\"]}}".getBytes());
        mHandler.sendEmptyMessageDelayed(TIMEOUT, TIMEDELAY);
    }
}

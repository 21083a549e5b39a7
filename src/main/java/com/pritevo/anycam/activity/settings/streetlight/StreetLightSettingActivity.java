/*
 * Lets the user view and change a street light's operating mode on a remote device and, in manual
 * mode, edit up to four timed power-level schedule entries. On start it sends a JSON "get" request
 * through the PreLink singleton and parses the reply into mode rows and schedule rows. Each user
 * edit changes those lists and posts a refresh message, and the handler rebuilds the adapter's
 * list from them. Saving serializes the mode, schedule and flags into a "set" request and closes
 * the screen when any reply arrives. Each request also arms a 90-second timeout message that ends
 * the screen unless a refresh or reply removes it first.
 */
package com.pritevo.anycam.activity.settings.streetlight;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.common.internal.ImmutableMap;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.pritevo.anycam.utils.Log;
import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** 路灯设置
 *
 */
public class StreetLightSettingActivity extends AppActivity {
    private static final String TAG = "StreetLightSettingActiv";

    /**
     * Created in initData, so it runs on the looper of the thread that called initData. PreLink
     * callbacks only post messages to it, and all list and view changes happen in handleMessage.
     */
    private Handler handler;
    /**
     * Message codes for the handler: rebuild the list, close, save confirmed, and request timed
     * out.
     */
    private final int HANDLER_FRESH = 1;
    private final int HANDLER_CLOSE = 2;
    private final int HANDLER_FINISH = 3;
    private final int HANDLER_TIMEOUT = 4;
    /**
     * Delay in milliseconds (90 s) before the timeout message fires after a request is sent.
     */
    private final int TIMEOUT = 90 * 1000;

    private String gid;
    private String password;

    private TitleBarView titleBarView;
    private RecyclerView recylerView;
    private Button addBtn;
    private Button saveBtn;

    private StreetLightAdpater adpater;
    /**
     * Rows for the supported modes. They always come first in the adapter list, so positions below
     * its size are mode rows. Null until the first reply is parsed.
     */
    private ArrayList<StreetLightData> selectModes;
    /**
     * Schedule entries with times in minutes of the day (0 to 1440). The add button allows at most
     * four. Null until the first reply is parsed.
     */
    private ArrayList<StreetLightData> times;
    /**
     * The list shown by the adapter, rebuilt on every refresh as mode rows, then, only in open
     * manual mode, schedule rows and five blank rows.
     */
    private ArrayList<StreetLightData> allData;
    /**
     * Mode key from the device (for example "ManualMode"), compared case-insensitively and written
     * back unchanged on save.
     */
    private String curr_mode;
    private boolean manualModeOpen = false;
    /**
     * Maps each device mode key to its localized title. Both SmartMode keys share one title. Keys
     * missing from the map give a null title.
     */
    private Map<String, String> nameToIdMap;
    /**
     * Per-mode hint text. Only ManualMode has a non-empty hint.
     */
    private Map<String, String> nameToTipsMap;

    /**
     * Set only when the reply lists SmartModeEx. It decides whether the two smart power values are
     * added to the save request.
     */
    private boolean isSupportSmartPower = false;
    public int mSmartNightPower = 1;
    public int mSmartTriggerPower = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_street_light_setting;
    }

    @Override
    protected void initView() {
        gid=getIntent().getStringExtra("gid");
        password=getIntent().getStringExtra("password");
        recylerView = findViewById(R.id.settingsRv);
        saveBtn = findViewById(R.id.save);
        addBtn = findViewById(R.id.add_time);
        addBtn.setVisibility(View.GONE);

        // The adapter is bound to this empty list until the first refresh replaces it via
        // setNewData.
        allData = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recylerView.setLayoutManager(manager);
        adpater = new StreetLightAdpater(R.layout.adapter_streetlight, allData);
        recylerView.setAdapter(adpater);

        nameToIdMap = ImmutableMap.of("PowerSaveMode",  getString(R.string.string_streetlight_mode_2),
                                    "SmartMode",        getString(R.string.string_power_smart_mode),
                                    "ManualMode",       getString(R.string.string_streetlight_mode_3),
                                    "PirMode",          getString(R.string.string_streetlight_mode_1),
                                    "SmartModeEx",      getString(R.string.string_power_smart_mode));

        nameToTipsMap = ImmutableMap.of(    "PowerSaveMode", "",
                                            "SmartMode",     "",
                                            "ManualMode",   getString(R.string.string_tip_streetLight_level),
                                            "PirMode",      "",
                                            "SmartModeEx",  "");
        initRv();
        intBtn();
    }

    @Override
    protected void initData() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Every case that acts on a reply removes the pending timeout, so a late timeout
                // cannot finish the screen after a good reply.
                switch (msg.what) {
                    case HANDLER_FRESH:
                        DialogUtil.dismissDialog();
                        handler.removeMessages(HANDLER_TIMEOUT);

                        // Five blank rows go after the schedule in manual mode.
                        ArrayList<StreetLightData> emptyData = new ArrayList<>();
                        for (int i = 0;i != 5;i++) {
                            StreetLightData d = new StreetLightData();
                            d.isEmpty = true;
                            emptyData.add(d);
                        }

                        // Schedule rows and the add button appear only when manual mode is
                        // selected and its switch is on. In every other state only the mode rows
                        // are shown, but the times list is kept and still saved.
                        if (curr_mode.equalsIgnoreCase("ManualMode") && manualModeOpen == true) {
                            allData = new ArrayList<>();
                            allData.addAll(selectModes);
                            allData.addAll(times);
                            allData.addAll(emptyData);
                            addBtn.setVisibility(View.VISIBLE);
                        } else {
                            allData = new ArrayList<>();
                            allData.addAll(selectModes);
                            addBtn.setVisibility(View.GONE);
                        }
                        adpater.setNewData(allData);
                        break;
                    case HANDLER_CLOSE:
                        handler.removeMessages(HANDLER_TIMEOUT);
                        finish();
                        break;
                    case HANDLER_FINISH:
                        handler.removeMessages(HANDLER_TIMEOUT);
                        DialogUtil.dismissDialog();
                        ToastUtils.show(R.string.save_);
                        finish();
                        break;
                    // Reached when no reply came within TIMEOUT: the loading dialog is closed and
                    // the screen finishes without saving.
                    case HANDLER_TIMEOUT:
                        handler.removeMessages(HANDLER_TIMEOUT);
                        DialogUtil.dismissDialog();
                        ToastUtils.show(R.string.time_out);
                        finish();
                        break;
                }
                return false;
            }
        });
        connect_to();
    }

    @Override
    protected void onDestroy() {
        // Swaps in a callback that does nothing, so replies arriving after destruction no longer
        // reach this activity's handler or lists.
        PreLink.getInstance().SetCallBack(detachedCallBack());
        // Drops any pending timeout or refresh so none fires on a finished activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * A CallBack that overrides nothing and inherits the base class's behaviour.
     */
    private static PreLink.CallBack detachedCallBack() {
        return new PreLink.CallBack() {
        };
    }

    private void intBtn() {
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StreetLightData data = new StreetLightData();
                data.isTime = true;
                // Caps the schedule at four entries. Further taps do nothing.
                int size = times.size();
                if (size >= 4) return;
                // A new entry continues from where the last one ends and lasts an hour, capped at
                // midnight: if the last entry ends at 1410, the new one spans 1410 to 1440. The
                // first entry covers the whole day, 0 to 1440. New entries default to power level
                // 2.
                if (size > 0) {
                    data.startTime = times.get(size - 1).endTime;
                    data.endTime = data.startTime + 60 <= 24 * 60 ? data.startTime + 60: 24 * 60;
                    data.powerLevel = 2;
                    times.add(data);
                } else {
                    data.startTime = 0;
                    data.endTime = 24 * 60;
                    data.powerLevel = 2;
                    times.add(data);
                }
                handler.sendEmptyMessage(HANDLER_FRESH);
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.instance().showLoadingDialog(StreetLightSettingActivity.this, R.string.obtain_data);
                DialogUtil.instance().showDialog();

                // The request is built by string concatenation. With one entry in manual mode it
                // reads {"streetlight_mode":{"set":{ "mode":"ManualMode",
                // "sched":[{"StartTime":0,"EndTime":1440,"Power":2}],"ManualModeOn":1}}}. The
                // closing braces come from whichever branch below runs.
                final String fixmode = "{\"streetlight_mode\":{\"set\":{ \"mode\":\"";
                String json = "";
                json = fixmode + curr_mode + "\", \"sched\":[";
                // Entries are sent in list order with no separator after the last one. An empty
                // list gives "sched":[].
                for (int i = 0;i != times.size();i++) {
                    StreetLightData data = times.get(i);
                    String str = "{\"StartTime\":"+data.startTime+",\"EndTime\":"+data.endTime+",\"Power\":"+data.powerLevel+"}";
                    json += str;
                    if (i != times.size() - 1) json += ",";
                }
                json += "],\"ManualModeOn\":"+(manualModeOpen ? 1 : 0);

                // The smart power pair is added only when the device reported SmartModeEx, and it
                // uses the values last confirmed in the smart dialog.
                if (isSupportSmartPower) {
                    json += ", \"SmartNightPower\":"   + mSmartNightPower ;
                    json += ",\"SmartTriggerPower\":" + mSmartTriggerPower + "}}}" ;
                } else {
                    json += "}}}";
                }


                // Any reply to the set request counts as success, whatever its content. The
                // callback set here replaces the reply parser set in connect_to.
                PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
                    @Override
                    public void onIOCtrlByManu(byte[] data) {
                        super.onIOCtrlByManu(data);
                        handler.sendEmptyMessage(HANDLER_FINISH);
                    }
                });
                PreLink.getInstance().SendManu(json.getBytes());
                // Armed after sending. HANDLER_FINISH removes it if a reply comes first.
                handler.sendEmptyMessageDelayed(HANDLER_TIMEOUT, TIMEOUT);
                Log.i(TAG, json);
            }
        });


    }

    private void initRv() {
        adpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks on schedule or blank rows are ignored here. A mode row click makes that
                // mode current, and the loop keeps exactly the rows whose key matches it selected.
                if (position < selectModes.size()) {
                    StreetLightData data = selectModes.get(position);
                    curr_mode = data.mode;

                    for (int i = 0;i != selectModes.size();i++) {
                        StreetLightData d = selectModes.get(i);
                        d.isSelect = d.mode.equalsIgnoreCase(curr_mode);
                    }
                    handler.sendEmptyMessage(HANDLER_FRESH);
                }
            }
        });

        adpater.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Row positions past the mode rows map to schedule indexes. For example, with 3
                // modes, position 4 is times index 1.
                if (position >= selectModes.size()) {
                    int index = position - selectModes.size();
                    if (view.getId() == R.id.cancel_delete) {
                        // Deleting an entry does not close the gap it leaves; later entries keep
                        // their own times.
                        times.remove(index);
                        handler.sendEmptyMessage(HANDLER_FRESH);
                    }
                    else if (view.getId() == R.id.level || view.getId() == R.id.timeLight) {
                        showLightLevel(index);
                    }
                    else if (view.getId() == R.id.startTime) {
                        StreetLightData data= times.get(index);
                        showTimeSelect(index, data.startTime, true);
                    }
                    else if (view.getId() == R.id.endTime) {
                        StreetLightData data= times.get(index);
                        // Both pickers open at the entry's start time, which is also the picker's
                        // lower bound, so an end time earlier than the start cannot be picked and
                        // a start time can only move later.
                        showTimeSelect(index, data.startTime, false);
                    }
                } else {
                    if (view.getId() == R.id.manual_open_mode) {
                        StreetLightData data = selectModes.get(position);
                        // Toggles the manual switch. The shared manualModeOpen flag is what the
                        // refresh and the save request read.
                        data.isOpen = !data.isOpen;
                        manualModeOpen = data.isOpen;
                        handler.sendEmptyMessage(HANDLER_FRESH);
                    } else if (view.getId() == R.id.smartLight ){
                        StreetLightData data = selectModes.get(position);
                        new StreeLightSmartDialog.Builder(StreetLightSettingActivity.this).setSmartNightPower(data.smartNightPower)
                                .setSmartTriggerPower(data.smartTriggerPower)
                                .setListener(new StreeLightSmartDialog.OnListener() {
                                    @Override
                                    public void onConfirm(BaseDialog dialog, int smartNightPower, int smartTriggerPower) {
                                        // The stored values are one less than the dialog reports;
                                        // for example, 3 is stored as 2. They are written both to
                                        // the mode row and to the fields used when saving.
                                        data.smartNightPower = smartNightPower - 1;
                                        data.smartTriggerPower = smartTriggerPower -1;
                                        selectModes.set(position, data);
                                        mSmartNightPower = smartNightPower - 1;
                                        mSmartTriggerPower = smartTriggerPower -1;
                                    }
                                }).create().show();
                    }
                }
            }
        });
    }

    private void connect_to() {
        DialogUtil.instance().showLoadingDialog(this, R.string.obtain_data);
        DialogUtil.instance().showDialog();
        // A connection is started only if PreLink is not already connected. The request below is
        // sent either way.
        if (!PreLink.getInstance().isConnected()) {
            PreLink.getInstance().connect(gid, password);
        }
        // Replies to the get request are decoded with the platform default charset and parsed as
        // JSON.
        PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
            @Override
            public void onIOCtrlByManu(byte[] data) {
                super.onIOCtrlByManu(data);
                String msg = new String(data);
                manager_get_json(msg);
            }
        });
        final String json = " {\"streetlight_mode\":{\"get\" : null}}";
        PreLink.getInstance().SendManu(json.getBytes());
        handler.sendEmptyMessageDelayed(HANDLER_TIMEOUT, TIMEOUT);
    }

    private void manager_get_json(String result) {
        try {
            // Any missing key or malformed JSON lands in the catch block. No refresh is posted, so
            // the loading dialog stays until the timeout finishes the screen.
            JSONObject object = new JSONObject(result);
            JSONObject streetlight_mode  = object.getJSONObject("streetlight_mode");
            JSONObject get = streetlight_mode.getJSONObject("get");
            JSONArray support_mode = get.getJSONArray("support_mode");
            curr_mode = get.getString("cur_mode");
            JSONArray sched = get.getJSONArray("sched");
            int manualModeON
                           = get.getInt("ManualModeOn");

            // Both lists are rebuilt from scratch on every reply, discarding any unsaved edits.
            selectModes = new ArrayList<>();
            times = new ArrayList<>();

            for (int i = 0;i != support_mode.length(); i++) {
                StreetLightData data = new StreetLightData();
                data.isTime = false;
                String mode = support_mode.getString(i);
                String title = nameToIdMap.get(mode);
                String tips  = nameToTipsMap.get(mode);
                data.title = title;
                data.tips = tips;
                data.mode = mode;
                data.isSelect = mode.equalsIgnoreCase(curr_mode);
                data.isManual = mode.equalsIgnoreCase("ManualMode");
                data.isSmart  = mode.equalsIgnoreCase("SmartModeEx");

                // SmartNightPower and SmartTriggerPower are required only when SmartModeEx is
                // listed. They also become the defaults for the save request.
                if (data.isSmart) {
                    data.smartNightPower   = get.getInt("SmartNightPower");
                    data.smartTriggerPower = get.getInt("SmartTriggerPower");
                    isSupportSmartPower = true;
                    mSmartNightPower   = data.smartNightPower;
                    mSmartTriggerPower = data.smartTriggerPower;
                }

                // Every mode row gets the same switch state from ManualModeOn, and only 1 counts
                // as on.
                data.isOpen = manualModeON == 1;
                manualModeOpen = data.isOpen;
                selectModes.add(data);
            }

            // Schedule entries are kept in the order the device sent them, with times read as
            // minutes of the day.
            for (int i = 0;i != sched.length();i++) {
                StreetLightData data = new StreetLightData();
                data.isTime = true;
                JSONObject o = sched.getJSONObject(i);
                int startTime = o.getInt("StartTime");
                int endTime = o.getInt("EndTime");
                int power = o.getInt("Power");
                data.startTime = startTime;
                data.endTime   = endTime;
                data.powerLevel = power;
                times.add(data);
            }
            handler.sendEmptyMessage(HANDLER_FRESH);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showLightLevel(final int index) {
        // The chosen row index is zero-based, so adding one gives levels 1 to 5.
        String [] num = {"1", "2", "3", "4", "5"};
        new AlertDialog.Builder(this)
                .setItems(num, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        times.get(index).powerLevel = which + 1;
                        handler.sendEmptyMessage(HANDLER_FRESH);
                    }
                })
                .setNegativeButton(getString(R.string.label_cancel_pay), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    private void anlys_time(int hour, int minute, int index, boolean isStartTime) {
        // Converts the picked clock time to minutes of the day. For example, 07:30 gives 450.
        int mi = hour * 60 + minute;
        if (isStartTime) {
            if (index > 0) {
                // A picked midnight (0) means end of day, 1440, for any entry but the first.
                if (mi == 0) mi = 24 * 60;
                StreetLightData last = times.get(index - 1);
                StreetLightData curr = times.get(index);
                // A new start earlier than the previous entry's end is silently ignored. Otherwise
                // the change spreads forward: each entry from this one on that starts at or before
                // the new time moves its start there and, if needed, its end, and the first entry
                // starting later stops the loop. Example: [0–360, 360–720, 720–1080] with entry 1
                // set to start at 800 becomes [0–360, 800–800, 800–1080].
                if (last.endTime <= mi) {
                    curr.startTime = mi;
                    for (int i = index ;i != times.size(); i++) {
                        StreetLightData next =  times.get(i);
                        if (next.startTime > mi) {
                            // later entries already start after the new time
                            break;
                        } else {
                            next.startTime = mi;
                            if (next.endTime <= mi) {
                                next.endTime = mi;
                            }
                        }
                    }
                }
            } else {
                // For the first entry, an end at or before the new start is pushed an hour past
                // it, capped at 1440. For example, start 1400 with end 600 gives end 1440.
                StreetLightData curr = times.get(index);
                curr.startTime = mi;
                if (curr.endTime <= mi) {
                    mi = mi + 60 <= 24 * 60 ? mi + 60 : 24 * 60;
                    curr.endTime = mi;
                }
            }
        } else {
            if (mi == 0) mi = 24 * 60;
            // For an entry that is not last, an end at or before its start is ignored. Otherwise
            // later entries whose start or end is at or below the new end are raised to it.
            // Example: [0–360, 360–720] with entry 0 ending at 500 becomes [0–500, 500–720].
            if (index < times.size() - 1) {
                StreetLightData curr = times.get(index);
                if (curr.startTime >= mi){
                    return;
                } else {
                    curr.endTime = mi;
                    for (int i = index + 1;i != times.size();i++) {
                        StreetLightData next = times.get(i);
                        if (next.startTime <= mi) {
                            next.startTime = mi;
                        }
                        if (next.endTime <= mi) {
                            next.endTime = mi;
                        }
                    }
                }
            } else {
                // The last entry takes the new end only if it is not before its start.
                StreetLightData curr = times.get(index);
                if (curr.startTime <= mi) {
                    curr.endTime = mi;
                }
            }
        }
        handler.sendEmptyMessage(HANDLER_FRESH);
    }

    private void showTimeSelect(final int index, int timeToMin, final boolean isStartTime) {
        // The lower bound is today's date at the given minute of the day. For example, 450 minutes
        // gives 07:30.
        Calendar start = Calendar.getInstance();
        int fh = timeToMin / 60;
        int fm = timeToMin % 60;
        start.set(Calendar.HOUR_OF_DAY, fh);
        start.set(Calendar.MINUTE, fm);

        Calendar end = Calendar.getInstance();
        // With the default lenient Calendar, hour 24 rolls over to 00:00 of the next day. That
        // lets midnight be picked, and anlys_time turns it into 1440.
        end.set(Calendar.HOUR_OF_DAY, 24);
        end.set(Calendar.MINUTE, 0);

        TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar cl = Calendar.getInstance();
                cl.setTime(date);
                int hour = cl.get(Calendar.HOUR_OF_DAY);
                int minute = cl.get(Calendar.MINUTE);
                anlys_time(hour, minute, index, isStartTime);
            }
        }).setType(new boolean[]{false, false, false, true, true, false})
                .setCancelText(getString(R.string.no))
                .setSubmitText(getString(R.string.yes))
                .isCyclic(false).setRangDate(start, end)
                .setLabel(getString(R.string.year),
                        getString(R.string.month),
                        getString(R.string.day),
                        getString(R.string.hour),
                        getString(R.string.minute),
                        "");
        builder.isDialog(true);
        TimePickerView pickerView = builder.build();
        pickerView.show();
    }

}

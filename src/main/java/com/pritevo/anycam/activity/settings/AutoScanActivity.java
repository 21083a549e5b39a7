/*
 * Lets the user view and edit a device's auto-scan setting: an on/off flag, a three-position step
 * size, and up to two daily time windows held as minutes after midnight. initData reads the device
 * id and password from the launching Intent and builds the Handler. It then connects through
 * PreLink if needed and sends a "get" request, and the reply callback hands the parsed object to
 * the Handler, which fills the views. Edits change the fields isEnabled and moveStep and the times
 * list. The title bar's right action serializes those fields into a "set" request, whose reply
 * also goes through the Handler and ends in a toast.
 */
package com.pritevo.anycam.activity.settings;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.main.deviceAdapter.CustomSwitch;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.pritevo.anycam.handle.TitleBarHandler;
import com.pritevo.anycam.utils.ULog;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class AutoScanActivity extends AppActivity implements View.OnClickListener {
    private static final String TAG = "AutoScanActivity";
    private CustomSwitch autoScanSwitch;
    private View autoScanSettingOptions;
    /**
     * Holds 1 when auto-scan is on and 0 when it is off. It is set both from the device reply and
     * from the switch, and is sent unchanged as AutoScanEnable.
     */
    private int isEnabled;
    private AppCompatSeekBar stepSeekBar;
    private String gid, password;
    /**
     * Holds step code 0, 1 or 2, which matches the slider's snapped positions 0, 50 and 100.
     */
    private int moveStep;

    /**
     * Holds one Intent per time window, used only to carry the int extras "starttime" and
     * "endtime" in minutes after midnight (0 to 1440). Slot 0 backs the first row and slot 1 the
     * second. Picker results write into these Intents directly, and SaveTo sends every entry.
     */
    private ArrayList<Intent> times = new ArrayList<>();
    private View addTimes;
    private int timeInterval;
    private  final int AUTO_SCAN_GET_DATA = 1;
    private final int SAVE_SUCCESSED = 2;
    private final int SAVE_FAILED = 7;

    private View TimeBack1, TimeBack2;

    private  Handler handler;
    /**
     * These Handler codes repaint a single time label. They share the what space with the codes
     * above, so all values must stay distinct.
     */
    private final int start_time1 = 3, start_time2 = 4, end_time1 = 5, end_time2 = 6;
    private TextView startTime1, startTime2;
    private TextView endTime1, endTime2;
    private View DeleteBtn1, DeleteBtn2;
    /**
     * Set only when this screen opened the PreLink connection itself, so onDestroy stops only a
     * connection this screen started.
     */
    private  boolean isMustClose = false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_auto_scan;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(isMustClose) {
            PreLink.getInstance().stop();
        }
    }

    protected void initListener() {
         // The Handler takes the looper of the thread that runs initListener. Device replies and
         // time edits are sent through it so that view updates happen on that thread.
         handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Every message closes any loading dialog, including the plain label repaints.
                DialogUtil.dismissDialog();
                switch (msg.what) {

                    case AUTO_SCAN_GET_DATA :
                        JSONObject jsonObject = (JSONObject) msg.obj;
                        try {
                            isEnabled = jsonObject.getInt("AutoScanEnable");
                            autoScanSwitch.setChecked(isEnabled == 1);
                            autoScanSettingOptions.setVisibility(isEnabled == 1 ? View.VISIBLE : View.GONE);
                            moveStep = jsonObject.getInt("AutoScanStep");
                            int progress = 0;
                            // Maps the device step code onto the slider: 1 becomes 50, 2 becomes
                            // 100, and any other value becomes 0.
                            if (moveStep == 1) {
                                progress = 50;
                            } else if (moveStep == 2) {
                                progress = 100;
                            }
                            stepSeekBar.setProgress(progress);
                            JSONArray jsonArray = jsonObject.getJSONArray("AutoScanSched");
                            // Replaces the list rather than appending to it, so a second reply
                            // does not duplicate windows. Entries past the second are kept and
                            // resent on save, even though only two rows are shown.
                            times = new ArrayList<>();
                            for (int i=0;i<jsonArray.length();i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                int startTime = object.getInt("StartTime");
                                int endTime = object.getInt("EndTime");
                                Intent intentTemp = new Intent();
                                intentTemp.putExtra("starttime",startTime);
                                intentTemp.putExtra("endtime",endTime);
                                times.add(intentTemp);
                            }

                            // Row visibility follows the window count. With two or more windows
                            // the add button is hidden; with one, row 1 and the button show; with
                            // none, only the button shows.
                            if(times.size() >= 2) {
                                addTimes.setVisibility(View.GONE);
                                TimeBack1.setVisibility(View.VISIBLE);
                                TimeBack2.setVisibility(View.VISIBLE);
                            }else if(times.size() == 1) {
                                TimeBack1.setVisibility(View.VISIBLE);
                                TimeBack2.setVisibility(View.GONE);
                                addTimes.setVisibility(View.VISIBLE);
                            }else {
                                TimeBack1.setVisibility(View.GONE);
                                TimeBack2.setVisibility(View.GONE);
                                addTimes.setVisibility(View.VISIBLE);
                            }
                            if(times.size() >= 1) {
                                Intent startBack = times.get(0);
                                int startTemp =startBack.getIntExtra("starttime",0);
                                int endTemp = startBack.getIntExtra("endtime",0);
                                startTime1.setText(getTextByTimeTemp(startTemp));
                                endTime1.setText(getTextByTimeTemp(endTemp));
                            }
                            if(times.size() >= 2) {
                                Intent startBack = times.get(1);
                                int startTemp =startBack.getIntExtra("starttime",0);
                                int endTemp = startBack.getIntExtra("endtime",0);
                                startTime2.setText(getTextByTimeTemp(startTemp));
                                endTime2.setText(getTextByTimeTemp(endTemp));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Reached when a reply has no "get" object, which is taken as the answer to
                    // the set request from SaveTo: a "result" of 1 saved, any other refused.
                    case SAVE_SUCCESSED:
                        ToastUtils.show(R.string.config_device_suc);
                        finish();
                        break;
                    case SAVE_FAILED:
                        ToastUtils.show(R.string.actionfail);
                        break;
                    case start_time1 :
                        // Looks the label up again by id instead of using the field; it is the
                        // same id the field was bound to in initView.
                        TextView startTime1 = findViewById(R.id.start_time1);
                        startTime1 .setText(getTextByTimeTemp((int) msg.obj));
                        break;
                    case end_time1:
                        TextView endTime1 = findViewById(R.id.end_time1);
                        endTime1.setText(getTextByTimeTemp((int) msg.obj));
                        break;
                    case start_time2 :
                        TextView startTime2 = findViewById(R.id.start_time2);
                        startTime2.setText(getTextByTimeTemp((int) msg.obj));
                        break;
                    case end_time2:
                        TextView endTime2 = findViewById(R.id.end_time2);
                        endTime2 .setText(getTextByTimeTemp((int) msg.obj));
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void initView() {
        autoScanSwitch = findViewById(R.id.enabled_autoscan);
        stepSeekBar = findViewById(R.id.seek_autoscan_step);
        stepSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Snaps the thumb to the nearest of three stops and records the step code: below
                // 20 goes to 0 (step 0), 20 through 80 goes to 50 (step 1), and above 80 goes to
                // 100 (step 2). For example, releasing at 65 moves the thumb to 50 and sets
                // moveStep to 1.
                if(stepSeekBar.getProgress() < 20) {
                    stepSeekBar.setProgress(0);
                    moveStep = 0;
                }else if(stepSeekBar.getProgress() >= 20 && stepSeekBar.getProgress() <= 80) {
                    stepSeekBar.setProgress(50);
                    moveStep = 1;
                }else {
                    stepSeekBar.setProgress(100);
                    moveStep = 2;
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        autoScanSettingOptions = findViewById(R.id.autoScanSettingOptions);
        autoScanSettingOptions.setVisibility(View.GONE);
        autoScanSwitch.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                // Changes only the visibility and the flag; nothing is sent to the device until
                // the user saves.
                autoScanSettingOptions.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                isEnabled = isChecked ? 1 : 0;
            }
        });
        addTimes = findViewById(R.id.autoscan_addtime);
        addTimes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With one window, the new second window starts where the first ends and runs to
                // 24:00 (1440). For example, a first window ending at 600 gives a second window of
                // 10:00 to 24:00. With no windows, the new window covers the whole day, 0 to 1440.
                // With two or more, the click does nothing.
                if(times.size() == 1) {
                    TimeBack2.setVisibility(View.VISIBLE);
                    addTimes.setVisibility(View.GONE);
                    Intent intentBack = times.get(0);
                    int timeBack = intentBack.getIntExtra("endtime",0);
                    startTime2.setText(getTextByTimeTemp(timeBack));
                    endTime2.setText(getTextByTimeTemp(24*60));
                    Intent intent = new Intent();
                    intent.putExtra("starttime",timeBack);
                    intent.putExtra("endtime",24 * 60);
                    times.add(intent);
                }else if(times.size() == 0) {
                    TimeBack1.setVisibility(View.VISIBLE);
                    startTime1.setText(getTextByTimeTemp(0));
                    endTime1.setText(getTextByTimeTemp(24 * 60));
                    Intent intent = new Intent();
                    intent.putExtra("starttime",0);
                    intent.putExtra("endtime",24 * 60);
                    times.add(intent);
                }
            }
        });
        TitleBarView mTitleBarView = (TitleBarView) findViewById(R.id.titlebar);
        mTitleBarView.setTitleBarClickListener(new TitleBarHandler() {
            @Override
            public void ClickRight() {
                // Saving does not close the screen. finish runs only when the Handler receives
                // SAVE_SUCCESSED.
                SaveTo();
            }

            @Override
            public void ClickLeft() {
                finish();
            }
        });
        mTitleBarView.setRightFlickerText(getString(R.string.save_));
        mTitleBarView.setTitle(R.string.auto_cruise);

        TimeBack1 = findViewById(R.id.autoscan_time_1);
        TimeBack2 = findViewById(R.id.autoscan_time_2);
        startTime1 = findViewById(R.id.start_time1);
        endTime1 = findViewById(R.id.end_time1);

        startTime2 = findViewById(R.id.start_time2);
        endTime2 = findViewById(R.id.end_time2);

        startTime1.setOnClickListener(this);
        endTime1.setOnClickListener(this);
        startTime2.setOnClickListener(this);
        endTime2.setOnClickListener(this);

        DeleteBtn1 = findViewById(R.id.btn_delete1);
        DeleteBtn2 = findViewById(R.id.btn_delete2);

        DeleteBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the first window shifts the second, if there is one, into slot 0, and
                // its times are repainted on row 1 through the Handler. Row 2 is hidden in both
                // cases.
                TimeBack2.setVisibility(View.GONE);
                if(times.size() == 1) {
                    TimeBack1.setVisibility(View.GONE);
                    times.remove(0);
                }else {
                    times.remove(0);
                    Intent back = times.get(0);
                    int startTime = back.getIntExtra("starttime",0);
                    int endTime = back.getIntExtra("endtime",0);
                    handler.obtainMessage(start_time1,startTime).sendToTarget();
                    handler.obtainMessage(end_time1,endTime).sendToTarget();
                }
                addTimes.setVisibility(View.VISIBLE);
            }
        });
        DeleteBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeBack2.setVisibility(View.GONE);
                // Relies on row 2 being visible only while the list holds at least two entries.
                times.remove(1);
                addTimes.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Both extras are passed to PreLink.connect only when no connection is open yet.
        gid = intent.getStringExtra("gid");
        password = intent.getStringExtra("pswd");
        // initListener must run before connecto, because the reply callback registered there posts
        // to handler.
        initListener();
        connecto();
    }

    /**
     * Builds
     * {"autoscan":{"set":{"AutoScanEnable","AutoScanStep","AutoScanSched":[{"StartTime","EndTime"},...]}}}
     * from the current fields and sends it. The reply arrives through the callback registered in
     * connecto. If building the JSON throws, nothing is sent and no dialog is shown.
     */
    private void SaveTo() {
        try {
            JSONObject setJsonObject = new JSONObject();
            setJsonObject.put("AutoScanEnable",isEnabled);
            setJsonObject.put("AutoScanStep",moveStep);
            JSONArray autoScanSchedu = new JSONArray();
            for(int i=0;i<times.size();i++) {
                Intent intent = times.get(i);
                int startTime = intent.getIntExtra("starttime",0);
                int endTime =intent.getIntExtra("endtime",0);
                JSONObject temp = new JSONObject();
                temp.put("StartTime",startTime);
                temp.put("EndTime",endTime);
                autoScanSchedu.put(temp);
            }
            setJsonObject.put("AutoScanSched",autoScanSchedu);
            JSONObject timeSchedu = new JSONObject();
            timeSchedu.put("set",setJsonObject);
            JSONObject autoScane = new JSONObject();
            autoScane.put("autoscan",timeSchedu);
            DialogUtil.instance().showLoadingDialog(this, R.string.obtain_data);
            DialogUtil.instance().showDialog(true);
            PreLink.getInstance().SendManu(autoScane.toString().getBytes());
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void connecto() {
       // An existing connection is reused and left open. Only a connection opened here sets
       // isMustClose.
       if(!PreLink.getInstance().isConnected()) {
           PreLink.getInstance().init();
           PreLink.getInstance().connect(gid, password);
           isMustClose = true;
       }
        DialogUtil.instance().showLoadingDialog(this, R.string.obtain_data);
        DialogUtil.instance().showDialog(true);
        PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
            @Override
            public void onIOCtrlByManu(byte[] data) {
                super.onIOCtrlByManu(data);
                try {
                    String param = new String(data);
                    JSONObject jsonObject = new JSONObject(param);
                    // getJSONObject throws when "autoscan" is absent, so such replies are only
                    // printed by the outer catch.
                    JSONObject dataReturn = jsonObject.getJSONObject("autoscan");
                    if(dataReturn != null) {
                        try {
                            JSONObject autoScanit = dataReturn.getJSONObject("get");
                            if(autoScanit != null) {
                                handler.obtainMessage(AUTO_SCAN_GET_DATA,autoScanit).sendToTarget();
                            }
                        }catch (Exception e) {
                            // When "get" is missing, getJSONObject throws, and that exception is
                            // what routes the reply here.
                            handler.sendEmptyMessage(dataReturn.optInt("result") == 1 ? SAVE_SUCCESSED : SAVE_FAILED);
                        }
                    }
                    ULog.i(TAG,"获取到数据");
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Sent after the callback is registered so that the reply reaches it.
        PreLink.getInstance().SendManu("{\"autoscan\":{\"get\":null}}".getBytes());
    }

    /**
     * Formats minutes after midnight as zero-padded HH:MM. For example, 90 gives "01:30" and 1440
     * gives "24:00".
     */
    private  String getTextByTimeTemp(int minutes) {
        int hour = minutes / 60;
        int min = minutes % 60;
        return String.format("%02d:%02d",hour,min);
    }

    @Override
    public void onClick(View v) {
        // The picker bounds run from today at 00:00 to HOUR_OF_DAY 24, which the lenient Calendar
        // rolls over to the next midnight.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate .set(Calendar.HOUR_OF_DAY,0);
        startDate .set(Calendar.MINUTE,0);
        endDate.set(Calendar.HOUR_OF_DAY,24);
        endDate.set(Calendar.MINUTE,0);
        // Only the hour and minute wheels are shown, matching the hour and minute labels below.
        boolean[] type = new boolean[]{false, false, false, true, true, false};
        // For an end field, the lower bound is raised to that window's start so the end cannot be
        // picked before it. For example, a start of 480 limits the picker to 08:00 and later.
        // Start fields keep the full-day range.
        if(v.getId() == R.id.end_time1 || v.getId() == R.id.end_time2)  {
            int slotIndex = v.getId() == R.id.end_time1 ? 0 : 1;
            Intent intent = times.get(slotIndex);
            int timeTemp = intent.getIntExtra("starttime",0);
            int hours = timeTemp / 60;
            int Mins = timeTemp % 60;
            startDate .set(Calendar.HOUR_OF_DAY,hours);
            startDate .set(Calendar.MINUTE,Mins);
        }
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                // Row 2's fields write to slot 1 and row 1's to slot 0. The chosen time is stored
                // as hour*60+minute (13:45 becomes 825), and the matching label is repainted
                // through the Handler.
                int pos = v.getId() == R.id.end_time2 || v.getId() == R.id.start_time2 ? 1 : 0;
                Intent intent = times.get(pos);
                Calendar mCalendar  = Calendar.getInstance();
                mCalendar .setTime(date);
                int time = mCalendar.get(Calendar.HOUR_OF_DAY) * 60;
                time+=mCalendar.get(Calendar.MINUTE);
                if(v.getId() == R.id.end_time2 || v.getId() == R.id.end_time1) {
                    intent.putExtra("endtime",time);
                }else {
                    intent.putExtra("starttime",time);
                }
                if(v.getId() == R.id.start_time1) {
                    handler.obtainMessage(start_time1,time).sendToTarget();
                }else if(v.getId() == R.id.start_time2) {
                    handler.obtainMessage(start_time2,time).sendToTarget();
                }else if(v.getId() == R.id.end_time1) {
                    handler.obtainMessage(end_time1,time).sendToTarget();
                }else if(v.getId() == R.id.end_time2) {
                    handler.obtainMessage(end_time2,time).sendToTarget();
                }
            }
        })
                .setType(type)
                .setCancelText(getString(R.string.no))
                .setSubmitText(getString(R.string.yes))
                .isCyclic(false)
                .setDate(Calendar.getInstance())
                .setRangDate(startDate, endDate)
                .setLabel(getString(R.string.year),getString(R.string.month),getString(R.string.day),getString(R.string.hour),  getString(R.string.minute), "")
                .isDialog(true)
                .build().show();
    }
}

/*
 * Loads a device's weekly recording schedule, lets the user edit it and sends it back. connectTo
 * registers PreLink callbacks and sends request 1022. A type-1023 reply is parsed by anaJson into
 * a MotionDetectInfo, which initDataForView copies into seven day rows (Sunday to Saturday), the
 * recording switch and the stream choice. Edits go through a wheel time picker that forces start
 * to be no later than end. ClickRight writes the rows back into the same MotionDetectInfo, sends
 * type 1020 and waits for a 1021 reply. The handler receives every reply, disconnect and timeout,
 * so dialogs and views change only there.
 */
package com.pritevo.anycam.activity.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogAllCueUtils;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.timepicker.ArrayWheelAdapter;
import com.pritevo.anycam.activity.customview.timepicker.OnWheelChangedListener;
import com.pritevo.anycam.activity.customview.timepicker.WheelView;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.pritevo.anycam.api.bean.MotionDetectInfo;
import com.pritevo.anycam.api.bean.WeekDayInfo;
import com.pritevo.anycam.api.network.JsonGenerator_setting;
import com.pritevo.anycam.handle.TitleBarHandler;
import com.pritevo.anycam.utils.NetWorkUtils;
import com.pritevo.anycam.utils.RC4_Base64_encode_decode;
import com.pritevo.anycam.utils.ULog;
import com.pritevo.anycam.utils.threadpool.MyThreadPool;
import com.hjq.toast.ToastUtils;

import glnk.client.DataSourceListener2;
import glnk.client.GlnkChannel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the title-bar handler (ClickLeft and ClickRight) and as the shared click listener for
 * the time fields, layouts and day checkboxes. It keeps the loaded configuration in info until the
 * user saves.
 */
public class DevicePlaned_recordUpActivity extends AppActivity implements OnClickListener, OnCheckedChangeListener, TitleBarHandler {
    private TitleBarView titleBar;
    private CheckBox all_CB, sun_CB, mon_CB, tue_CB, wen_CB, thu_CB, fri_CB, sat_CB;
    private  CheckBox video_CB,Image_CB;
    /**
     * The seven day checkboxes in Sunday-to-Saturday order. ClickRight scans it to require at
     * least one enabled day.
     */
    private ArrayList<CheckBox> Cblist;

    private TextView sunStartTime_TV, monStartTime_TV, tueStartTime_TV, wenStartTime_TV, thuStartTime_TV, friStartTime_TV, satStartTime_TV;
    private TextView sunEndTime_TV, monEndTime_TV, tueEndTime_TV, wenEndTime_TV, tursEndTime_TV, friEndTime_TV, satEndTime_TV;


    private String gid, user, password;
    private String TAG = "DevicePlaned_recordUpActivity";
    private GlnkChannel channel;
    /**
     * The configuration parsed from the last 1023 reply. ClickRight edits this same object in
     * place and sends it back, so it must be loaded before a save can build its request.
     */
    private MotionDetectInfo info;
    private MyDataSourcListener myDataSoureListener;
    private final static int GETDATASTATES = 0;
    private final static int RETURNDATASTATES = 1;
    private final static int GETDATATIME = 2;
    private final static int CONFIGTIME = 3;
    /**
     * The timeout in milliseconds (50 seconds) for both the initial load (GETDATATIME) and the
     * save (CONFIGTIME). Each is cancelled when its matching reply message arrives.
     */
    private final static int TIMEDELAY = 50000;
    private RelativeLayout left_RL, right_RL;
    /**
     * Scratch values for the open time picker. The wheel listeners overwrite them, and the confirm
     * button joins them as "HH:MM:SS". Each is kept as a two-digit string, not a number.
     */
    private String hourStr = "00";
    private String minuteStr = "00";
    private String secondStr = "00";

    /**
     * The recording switch as sent in ChannelOpen. setSwitch(true) hides left_RL and shows
     * right_RL, and false does the reverse. When true, ClickRight requires at least one checked
     * day.
     */
    private boolean pushFlag = true;
    private ChannelAlive alive;
    private TextView mainStream_TV;
    private TextView subStream_TV;
    private LinearLayout mainStream_LL;
    private LinearLayout subStream_LL;
    /**
     * The stream level sent as StreamLvl. 1 highlights the sub stream, and any other value
     * highlights the main stream (see setStream).
     */
    private int streamFlag = 0;


    /**
     * Dispatches every result to this activity's views. The PreLink callbacks only post messages
     * here, so all dialog and view work happens on the handler's thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case GETDATASTATES:
                    // The reply arrived, so the pending 50-second load timeout is removed before
                    // the views are filled. Otherwise it would later close the channel and show a
                    // timeout toast.
                    handler.removeMessages(GETDATATIME);
                    DialogUtil.dismissDialog();
                    String result = (String) msg.obj;
                    MotionDetectInfo ansInfo = anaJson(result);
                    info = ansInfo;
                    initDataForView(ansInfo);
                    break;
                case RETURNDATASTATES:
                    // Clearing the flag ends the keep-alive loop, and removing CONFIGTIME stops
                    // the save timeout from showing a toast after the activity has finished.
                    alive.setAliveFalg(false);
                    handler.removeMessages(CONFIGTIME);
                    finish();
                    ToastUtils.show(DevicePlaned_recordUpActivity.this.getString(R.string.config_device_suc));
                    stop();
                    break;
                // No 1023 reply came within TIMEDELAY. The loading dialog closes and the activity
                // stays open with whatever the views already held.
                case GETDATATIME:
                    DialogUtil.dismissDialog();
                    stop();
                    ToastUtils.show(DevicePlaned_recordUpActivity.this.getString(R.string.operatetimeout));
                    break;
                case CONFIGTIME:
                    alive.setAliveFalg(false);
                    DialogUtil.dismissDialog();
                    stop();
                    ToastUtils.show(DevicePlaned_recordUpActivity.this.getString(R.string.operatetimeout));
                    break;
                // Posted by the disconnect callback when the reason code is -20 or 2. Both
                // timeouts are cancelled, and a non-cancellable dialog finishes the activity on
                // confirm.
                case 20:
                    handler.removeMessages(GETDATATIME);
                    handler.removeMessages(CONFIGTIME);
                    alive.setAliveFalg(false);
                    DialogUtil.dismissDialog();
                    DialogAllCueUtils connectFailedDialog = new DialogAllCueUtils(DevicePlaned_recordUpActivity.this, getString(R.string.user_pswd_wrong), new DialogAllCueUtils.onSureListener() {
                        @Override
                        public void showDialogSure(Dialog confirmDialog) {
                            finish();
                            confirmDialog.dismiss();
                        }
                    });


                    connectFailedDialog.setContentTextCenter();
                    connectFailedDialog.setCancelable(false);
                    connectFailedDialog.setCanceledOnTouchOutside(false);
                    connectFailedDialog.showDialog();
                    break;
                // Posted for every other disconnect reason. It is handled like case 20 but shows a
                // different message.
                case 21:
                    handler.removeMessages(GETDATATIME);
                    handler.removeMessages(CONFIGTIME);
                    alive.setAliveFalg(false);
                    DialogUtil.dismissDialog();
                    DialogAllCueUtils connectFailedDialog2 = new DialogAllCueUtils(DevicePlaned_recordUpActivity.this, getString(R.string.status_zero), new DialogAllCueUtils.onSureListener() {
                        @Override
                        public void showDialogSure(Dialog confirmDialog) {
                            finish();
                            confirmDialog.dismiss();
                        }
                    });

                    connectFailedDialog2.setContentTextCenter();
                    connectFailedDialog2.setCancelable(false);
                    connectFailedDialog2.setCanceledOnTouchOutside(false);
                    connectFailedDialog2.showDialog();
                    break;
            }
        }

    };


    /**
     * Fills the screen from a parsed configuration. Row index 0 is Sunday and 6 is Saturday,
     * matching the order ClickRight sends. The "all" box is set last because it depends on every
     * row.
     */
    public void initDataForView(MotionDetectInfo info) {
        setSwitch(info.isChannelOpen());
        streamFlag = info.getStreamLvl();
        setStream();
        List<WeekDayInfo> list = info.getList();
        setTextViewValues(sunStartTime_TV, sunEndTime_TV, sun_CB, list, 0);
        setTextViewValues(monStartTime_TV, monEndTime_TV, mon_CB, list, 1);
        setTextViewValues(tueStartTime_TV, tueEndTime_TV, tue_CB, list, 2);
        setTextViewValues(wenStartTime_TV, wenEndTime_TV, wen_CB, list, 3);
        setTextViewValues(thuStartTime_TV, tursEndTime_TV, thu_CB, list, 4);
        setTextViewValues(friStartTime_TV, friEndTime_TV, fri_CB, list, 5);
        setTextViewValues(satStartTime_TV, satEndTime_TV, sat_CB, list, 6);
        // all_CB is checked only when every row still holds the default start and end times (see
        // isInitAll).
        all_CB.setChecked(isInitAll(list));

    }

    /**
     * Returns true only if every entry's start and end equal the default StartTime and EndTime
     * strings with their colons removed, the stored form. An empty list returns true. A null list
     * shows a "not supported" dialog that finishes the activity on confirm, and then returns
     * false.
     */
    private boolean isInitAll(List<WeekDayInfo> list) {
        if (list == null) {
            DialogUtil.dismissDialog();
            DialogAllCueUtils connectFailedDialog = new DialogAllCueUtils(DevicePlaned_recordUpActivity.this, getString(R.string.no_support_device), new DialogAllCueUtils.onSureListener() {
                @Override
                public void showDialogSure(Dialog confirmDialog) {
                    finish();
                    confirmDialog.dismiss();
                }
            });

            connectFailedDialog.setContentTextCenter();
            connectFailedDialog.setCancelable(false);
            connectFailedDialog.setCanceledOnTouchOutside(false);
            connectFailedDialog.showDialog();
            return false;
        }
        for (WeekDayInfo info : list) {
            if (info.getStartTime().equals(getString(R.string.StartTime).replace(":", ""))) {

            } else {
                return false;
            }
            if (info.getEndTime().equals(getString(R.string.EndTime).replace(":", ""))) {

            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows one day's entry. The stored times are six digits without colons, so pinValues
     * reformats them. When list is non-null it must hold at least index + 1 entries.
     */
    public void setTextViewValues(TextView startTV, TextView endTV, CheckBox cb, List<WeekDayInfo> list, int index) {
        if (list != null && list.get(index) != null) {
            String startTime = list.get(index).getStartTime();
            String endTime = list.get(index).getEndTime();
            boolean isEnable = list.get(index).isIsEnable();
            startTV.setText(pinValues(startTime));
            endTV.setText(pinValues(endTime));
            cb.setChecked(isEnable);
        }
    }

    /**
     * Turns a six-digit stored time into display form, for example "083000" to "08:30:00". The
     * input must be at least six characters long.
     */
    public String pinValues(String str) {
        return str.substring(0, 2) + ":" + str.substring(2, 4) + ":" + str.substring(4, 6);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_planed_recorddevice_up;
    }

    /**
     * Reads gid, user and "pswd" from the intent, shows the loading dialog, starts the load
     * timeout and then connects. It relies on initView having already looked up the views that
     * initListener uses. If no network is available it returns before alive is created, which is
     * why onDestroy checks alive for null.
     */
    @Override
    protected void initData() {
        if (!NetWorkUtils.isNetworkAvailableCue(this))
            return;
        alive = new ChannelAlive();
        Intent intent = getIntent();
        gid = intent.getStringExtra("gid");
        user = intent.getStringExtra("user");
        password = intent.getStringExtra("pswd");
        DialogUtil.instance().showLoadingDialog(DevicePlaned_recordUpActivity.this, getString(R.string.loading1));
        handler.sendEmptyMessageDelayed(GETDATATIME, TIMEDELAY);
        connectTo(gid, user, password);
        initListener();

    }


    /**
     * Copies the state of the "all" box onto all seven day boxes.
     */
    private void setAllSelect() {
        sun_CB.setChecked(all_CB.isChecked());
        mon_CB.setChecked(all_CB.isChecked());
        thu_CB.setChecked(all_CB.isChecked());
        wen_CB.setChecked(all_CB.isChecked());
        tue_CB.setChecked(all_CB.isChecked());
        fri_CB.setChecked(all_CB.isChecked());
        sat_CB.setChecked(all_CB.isChecked());
    }

    /**
     * Resets all fourteen time fields to the default StartTime and EndTime strings. It runs after
     * "all" is checked, and isInitAll later recognizes these same values.
     */
    private void setInitSelect() {
        setStartTime(satStartTime_TV);
        setStartTime(monStartTime_TV);
        setStartTime(tueStartTime_TV);
        setStartTime(wenStartTime_TV);
        setStartTime(thuStartTime_TV);
        setStartTime(friStartTime_TV);
        setStartTime(sunStartTime_TV);

        setEndTime(monEndTime_TV);
        setEndTime(tueEndTime_TV);
        setEndTime(wenEndTime_TV);
        setEndTime(tursEndTime_TV);
        setEndTime(friEndTime_TV);
        setEndTime(sunEndTime_TV);
        setEndTime(satEndTime_TV);
    }

    private void setStartTime(TextView start_tv) {
        start_tv.setText(getString(R.string.StartTime));
    }

    private void setEndTime(TextView end_tv) {
        end_tv.setText(getString(R.string.EndTime));
    }


    /**
     * Registers the disconnect and I/O callbacks on the PreLink singleton before sending request
     * 1022, so a reply that arrives quickly still finds its handler. The callbacks only post
     * handler messages. Both replace whatever callbacks were set on the singleton before.
     */
    private void connectTo(final String gid, String user, String pswd) {


        PreLink.getInstance().setDisconnectedCallBack(new PreLink.OnDisconnectedCallBack() {
            @Override
            public void onDisconnected(int arg0) {
                // Reason -20 or 2 maps to message 20, and any other reason maps to 21. Each shows
                // its own dialog in the handler.
                if (arg0 == -20 || arg0 == 2) {
                    handler.sendEmptyMessage(20);
                } else {
                    handler.sendEmptyMessage(21);
                }
            }
        });

        PreLink.getInstance().SetCallBack(new PreLink.CallBack() {

            @Override
            public void onIOCtrl(int type, byte[] data) {
                super.onIOCtrl(type, data);
                // 1023 answers the 1022 request sent below.
                if (type == 1023) {

                    // Builds the configuration JSON string from the raw reply bytes and gid. The
                    // handler parses it with anaJson.
                    String result = JsonGenerator_setting.getInstance().getPartForPlaneRecordJson(data, gid);
                    ULog.v(TAG, "result=" + result);
                    Message message = new Message();
                    message.what = GETDATASTATES;
                    message.obj = result;
                    handler.sendMessage(message);
                }
                // 1021 answers the 1020 save sent in ClickRight.
                if (type == 1021) {
                    Message msg = new Message();
                    msg.what = RETURNDATASTATES;
                    handler.sendMessage(msg);
                }

            }
        });
        String getJson = JsonGenerator_setting.getInstance().getmotionJsonStr(gid);
        PreLink.getInstance().SendData(1022, getJson.getBytes());
    }

    /**
     * Stops and releases the GLNK channel if there is one, then clears the field so a second call
     * does nothing.
     */
    private void stop() {
        if (channel != null) {
            channel.stop();
            channel.release();
            channel = null;
        }
    }

    /**
     * Parses the reply JSON. Only the first VideoRecordList entry is read, and its ArmTime array
     * becomes the day list in array order. A JSONException is printed, and the partly filled
     * object is returned as it stands. A null result returns a fresh, empty MotionDetectInfo.
     */
    public MotionDetectInfo anaJson(String result) {
        MotionDetectInfo info = new MotionDetectInfo();
        if (result != null) {
            try {

                JSONObject jsonObject = new JSONObject(result);
                boolean isClose = jsonObject.getBoolean("VideoRecClose");
                info.setVideoRecClose(isClose);

                JSONArray array = jsonObject.getJSONArray("VideoRecordList");
                JSONObject object = (JSONObject) array.get(0);
                int Channel = object.getInt("Channel");
                info.setChannel(Channel);
                boolean ChannelOpen = object.getBoolean("ChannelOpen");
                info.setChannelOpen(ChannelOpen);
                int StreamLvl = object.getInt("StreamLvl");
                info.setStreamLvl(StreamLvl);
                boolean IsAllTheTime = object.getBoolean("IsAllTheTime");
                info.setIsAllTheTime(IsAllTheTime);
                //解析时间 深度解析
                JSONArray timelist = object.getJSONArray("ArmTime");
                List<WeekDayInfo> weekdaylist = new ArrayList<WeekDayInfo>();
                for (int j = 0; j < timelist.length(); j++) {

                    WeekDayInfo week = new WeekDayInfo();
                    JSONObject json = timelist.getJSONObject(j);
                    String EndTime = json.getString("EndTime");
                    week.setEndTime(EndTime);
                    String startTime = json.getString("StartTime");
                    week.setStartTime(startTime);
                    boolean isenAble = json.getBoolean("IsEnable");
                    week.setIsEnable(isenAble);
                    String weekDay = json.getString("WeekDay");
                    week.setWeekDay(weekDay);
                    weekdaylist.add(week);
                }
                info.setList(weekdaylist);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return info;
    }


    /**
     * Looks up every view and builds Cblist. This must run before initData, because initListener
     * and the handler use these fields.
     */
    @Override
    protected void initView() {
        titleBar = (TitleBarView) findViewById(R.id.titlebar);
        all_CB = (CheckBox) findViewById(R.id.cb_all);

        sun_CB = (CheckBox) findViewById(R.id.cb_sun);
        mon_CB = (CheckBox) findViewById(R.id.cb_mon);
        tue_CB = (CheckBox) findViewById(R.id.cb_tue);
        wen_CB = (CheckBox) findViewById(R.id.cb_wen);
        thu_CB = (CheckBox) findViewById(R.id.cb_thu);
        fri_CB = (CheckBox) findViewById(R.id.cb_fri);
        sat_CB = (CheckBox) findViewById(R.id.cb_sat);

        Cblist = new ArrayList<CheckBox>();
        Cblist.add(sun_CB);
        Cblist.add(mon_CB);
        Cblist.add(tue_CB);
        Cblist.add(wen_CB);
        Cblist.add(thu_CB);
        Cblist.add(fri_CB);
        Cblist.add(sat_CB);


        sunStartTime_TV = (TextView) findViewById(R.id.start_time);
        monStartTime_TV = (TextView) findViewById(R.id.start_mon_time);
        tueStartTime_TV = (TextView) findViewById(R.id.start_tue_time);
        wenStartTime_TV = (TextView) findViewById(R.id.start_time_wen);
        thuStartTime_TV = (TextView) findViewById(R.id.start_time_thu);
        friStartTime_TV = (TextView) findViewById(R.id.start_time_fri);
        satStartTime_TV = (TextView) findViewById(R.id.start_time_sat);

        sunEndTime_TV = (TextView) findViewById(R.id.end_time);
        monEndTime_TV = (TextView) findViewById(R.id.end_mon_time);
        tueEndTime_TV = (TextView) findViewById(R.id.end_time_tue);
        wenEndTime_TV = (TextView) findViewById(R.id.end_time_wen);
        tursEndTime_TV = (TextView) findViewById(R.id.end_time_thu);
        friEndTime_TV = (TextView) findViewById(R.id.end_time_fri);
        satEndTime_TV = (TextView) findViewById(R.id.end_time_sat);

        left_RL = (RelativeLayout) findViewById(R.id.left_layout);
        right_RL = (RelativeLayout) findViewById(R.id.right_layout);
        Image_CB=(CheckBox)findViewById(R.id.takepic);
        video_CB=(CheckBox)findViewById(R.id.reco);
        mainStream_LL = (LinearLayout) findViewById(R.id.main_stream_ll);
        subStream_LL = (LinearLayout) findViewById(R.id.sub_stream_ll);
        mainStream_TV = (TextView) findViewById(R.id.main_stream_tv);
        subStream_TV = (TextView) findViewById(R.id.sub_stream_tv);
        titleBar.setTitle(getResources().getString(R.string.planed_record));
        titleBar.setRightFlickerText(getString(R.string.save_));

    }

    /**
     * Wires clicks. The save button and the title bar's right action both call ClickRight. Time
     * fields, layouts and day boxes route to onClick.
     */
    public void initListener() {
        titleBar.setTitleBarClickListener(this);
        findViewById(R.id.button_save).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickRight();
            }
        });
        sunStartTime_TV.setOnClickListener(this);
        monStartTime_TV.setOnClickListener(this);
        tueStartTime_TV.setOnClickListener(this);
        wenStartTime_TV.setOnClickListener(this);
        thuStartTime_TV.setOnClickListener(this);
        friStartTime_TV.setOnClickListener(this);
        satStartTime_TV.setOnClickListener(this);
        sunEndTime_TV.setOnClickListener(this);
        monEndTime_TV.setOnClickListener(this);
        tueEndTime_TV.setOnClickListener(this);
        wenEndTime_TV.setOnClickListener(this);
        tursEndTime_TV.setOnClickListener(this);
        friEndTime_TV.setOnClickListener(this);
        satEndTime_TV.setOnClickListener(this);
        left_RL.setOnClickListener(this);
        right_RL.setOnClickListener(this);
        mainStream_LL.setOnClickListener(this);
        subStream_LL.setOnClickListener(this);
        sat_CB.setOnClickListener(this);
        sun_CB.setOnClickListener(this);
        mon_CB.setOnClickListener(this);
        tue_CB.setOnClickListener(this);
        wen_CB.setOnClickListener(this);
        thu_CB.setOnClickListener(this);
        fri_CB.setOnClickListener(this);
        // Checking "all" checks every day and also resets every time to the defaults. Unchecking
        // it only unchecks the days and leaves the times alone.
        all_CB.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setAllSelect();

                if (all_CB.isChecked()) {
                    setInitSelect();
                }

            }
        });
    }


    /**
     * Shows one of the two switch layouts and records the choice in pushFlag for ClickRight to
     * send.
     */
    public void setSwitch(boolean pushFlag) {
        if (pushFlag) {
            left_RL.setVisibility(View.GONE);
            right_RL.setVisibility(View.VISIBLE);
        } else {
            left_RL.setVisibility(View.VISIBLE);
            right_RL.setVisibility(View.GONE);
        }
        this.pushFlag = pushFlag;
    }


    /**
     * Parses a two-digit field. If the first character is '0', only the second digit is parsed, so
     * "05" gives 5 and "00" gives 0. Otherwise the whole string is parsed, so "30" gives 30.
     */
    public int subTimeValue(String str) {
        int index = str.indexOf("0");
        int valuesInt = 0;
        if (index == 0) {
            String substring = str.substring(1, 2);
            valuesInt = Integer.parseInt(substring);
        } else {
            valuesInt = Integer.parseInt(str);
        }
        return valuesInt;
    }

    /**
     * Opens the wheel picker for the time field with the given id. The field's current text must
     * be "HH:MM:SS": "08:30:05" splits into "08", "30" and "05", which become wheel positions 8,
     * 30 and 5. Because creatData and creatDataHour list the values from "00" upward, each wheel
     * position equals its numeric value.
     */
    public void setTimePicker(final int textVewId) {
        String textValue = ((TextView) findViewById(textVewId)).getText().toString();
        String FiretstrShow = textValue.substring(0, 2);
        String SencondStrShow = textValue.substring(3, 5);
        String thirdtrShow = textValue.substring(textValue.length() - 2);
        int FiretstrShowInt = subTimeValue(FiretstrShow);
        int SencondStrShowInt = subTimeValue(SencondStrShow);
        int thirdtrShowInt = subTimeValue(thirdtrShow);

        AlertDialog.Builder builder = new AlertDialog.Builder(DevicePlaned_recordUpActivity.this);
        final View timepickerview = getLayoutInflater().inflate(R.layout.adapter_timepicker, null);

        final Dialog dialog = new Dialog(DevicePlaned_recordUpActivity.this, R.style.custom2dialog);

        dialog.setContentView(timepickerview);

        WheelView hour_wheel = (WheelView) timepickerview.findViewById(R.id.hour_wheel);
        WheelView minute_wheel = (WheelView) timepickerview.findViewById(R.id.minute_wheel);
        WheelView second_wheel = (WheelView) timepickerview.findViewById(R.id.second_wheel);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int testSize = 26;
        // Scales the hour wheel's text with screen width from a base of 26 at 480 pixels. On a
        // 1080-pixel screen that gives 26 * 1080 / 480 = 58.
        hour_wheel.setTextSize(testSize * dm.widthPixels / 480);
        hour_wheel.setVisibleItems(5);
        hour_wheel.setCyclic(true);

        minute_wheel.setCyclic(true);
        second_wheel.setCyclic(true);


        hour_wheel.setAdapter(new ArrayWheelAdapter<String>(creatDataHour()));
        minute_wheel.setAdapter(new ArrayWheelAdapter<String>(creatData()));
        second_wheel.setAdapter(new ArrayWheelAdapter<String>(creatData()));

        //监听事件
        hour_wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                hourStr = creatDataHour()[newValue];

            }
        });

        minute_wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                minuteStr = creatData()[newValue];
            }
        });

        second_wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                secondStr = creatData()[newValue];

            }
        });

        // Seeds the scratch strings with the field's current parts, so pressing confirm without
        // moving a wheel writes back the same time.
        hourStr = FiretstrShow;
        minuteStr = SencondStrShow;
        secondStr = thirdtrShow;
        hour_wheel.setCurrentItem(FiretstrShowInt);
        minute_wheel.setCurrentItem(SencondStrShowInt);
        second_wheel.setCurrentItem(thirdtrShowInt);

        builder.setView(timepickerview);
        dialog.show();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        // The dialog takes about five sixths of the screen width, for example 1080 / 1.2 = 900
        // pixels.
        int width = (int) (displayMetrics.widthPixels / 1.2);
        WindowManager.LayoutParams params = dialog.getWindow()
                .getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = width;
        dialog.getWindow().setAttributes(params);

        Button btn1 = (Button) timepickerview.findViewById(R.id.yes);
        Button btn2 = (Button) timepickerview.findViewById(R.id.no);
        btn1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                TextView dialogTv = ((TextView) findViewById(textVewId));
                // The chosen time may be replaced by the paired field's value. If Monday's start
                // is "08:00:00" and the end is set to "07:00:00", showOverValueCue returns
                // "08:00:00", so the end becomes equal to the start.
                String setStr = hourStr + ":" + minuteStr + ":" + secondStr;
                // Picking any time other than the defaults unchecks "all", since the rows then no
                // longer match what "all" sets.
                setAllCheckBox(setStr);
                String showStr = showOverValueCue(textVewId, setStr);
                if (showStr == null) {
                    dialogTv.setText(setStr);
                } else {
                    dialogTv.setText(showStr);
                }

            }
        });


        btn2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * 创建MINUTE和SECOND数据
     *
     * @return 数组对象
     */
    private String[] creatData() {
        String[] timeArr = new String[60];
        for (int i = 0; i < 60; i++) {
            timeArr[i] = i < 10 ? "0" + i : i + "";
        }
        return timeArr;
    }

    /**
     * Same as creatData, but with 24 strings, "00" to "23", for hours.
     */
    private String[] creatDataHour() {
        String[] timeArr = new String[24];
        for (int i = 0; i < 24; i++) {
            timeArr[i] = i < 10 ? "0" + i : i + "";
        }
        return timeArr;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // start_sun_time and start_time both open the picker on start_time, the Sunday field. The
        // same applies to the end ids below.
        if (id == R.id.start_sun_time || id == R.id.start_time) {
            setTimePicker(R.id.start_time);
        } else if (id == R.id.start_mon_time) {
            setTimePicker(R.id.start_mon_time);
        } else if (id == R.id.start_tue_time) {
            setTimePicker(R.id.start_tue_time);
        } else if (id == R.id.start_time_wen) {
            setTimePicker(R.id.start_time_wen);
        } else if (id == R.id.start_time_thu) {
            setTimePicker(R.id.start_time_thu);
        } else if (id == R.id.start_time_fri) {
            setTimePicker(R.id.start_time_fri);
        } else if (id == R.id.start_time_sat) {
            setTimePicker(R.id.start_time_sat);
        } else if (id == R.id.end_sun_time || id == R.id.end_time) {
            setTimePicker(R.id.end_time);
        } else if (id == R.id.end_mon_time) {
            setTimePicker(R.id.end_mon_time);
        } else if (id == R.id.end_time_tue) {
            setTimePicker(R.id.end_time_tue);
        } else if (id == R.id.end_time_wen) {
            setTimePicker(R.id.end_time_wen);
        } else if (id == R.id.end_time_thu) {
            setTimePicker(R.id.end_time_thu);
        } else if (id == R.id.end_time_fri) {
            setTimePicker(R.id.end_time_fri);
        } else if (id == R.id.end_time_sat) {
            setTimePicker(R.id.end_time_sat);
        } else if (id == R.id.left_layout) {
            setSwitch(true);
        } else if (id == R.id.right_layout) {
            setSwitch(false);
        } else if (id == R.id.main_stream_ll) {
            streamFlag = 0;
            setStream();
        } else if (id == R.id.sub_stream_ll) {
            streamFlag = 1;
            setStream();
        } else if (id == R.id.cb_fri || id == R.id.cb_mon || id == R.id.cb_sat || id == R.id.cb_sun || id == R.id.cb_thu || id == R.id.cb_tue ||
                id == R.id.cb_wen) {

            all_CB.setChecked(false);

        }

    }

    /**
     * Keeps "all" checked only when the chosen time equals one of the two default strings, in
     * display form with colons.
     */
    private void setAllCheckBox(String str) {
        if (str.equals(getString(R.string.StartTime)) || str.equals(getString(R.string.EndTime))) {
        } else {
            all_CB.setChecked(false);

        }
    }

    /**
     * Writes the switch, stream, photo and video choices and every row back into the given object,
     * mutating its existing day entries and returning the same object. Its list must hold at least
     * seven entries, Sunday at index 0.
     */
    public MotionDetectInfo getMotionDeInfo(MotionDetectInfo info) {
        info.setStreamLvl(streamFlag);
        info.setChannelOpen(pushFlag);
        info.setLocalPhoto(Image_CB.isChecked());
        info.setLocalVideo(video_CB.isChecked());
        List<WeekDayInfo> list = info.getList();
        setPostTime(info, sun_CB, sunStartTime_TV, sunEndTime_TV, 0);
        setPostTime(info, mon_CB, monStartTime_TV, monEndTime_TV, 1);
        setPostTime(info, tue_CB, tueStartTime_TV, tueEndTime_TV, 2);
        setPostTime(info, wen_CB, wenStartTime_TV, wenEndTime_TV, 3);
        setPostTime(info, thu_CB, thuStartTime_TV, tursEndTime_TV, 4);
        setPostTime(info, fri_CB, friStartTime_TV, friEndTime_TV, 5);
        setPostTime(info, sat_CB, satStartTime_TV, satEndTime_TV, 6);
        info.setList(list);
        return info;
    }

    public WeekDayInfo setPostTime(MotionDetectInfo info, CheckBox week_CB, TextView startTime_TV, TextView EndTime_TV, int Index) {
        WeekDayInfo weekInfo = info.getList().get(Index);
        // Removes the colons, so "08:30:00" becomes "083000", the six-digit form that anaJson
        // reads and pinValues expects.
        weekInfo.setStartTime(startTime_TV.getText().toString().replace(":", ""));
        weekInfo.setEndTime(EndTime_TV.getText().toString().replace(":", ""));
        weekInfo.setIsEnable(week_CB.isChecked());
        return weekInfo;
    }


    /**
     * Saves the schedule. With the switch on, at least one day must be checked, otherwise a toast
     * is shown and nothing is sent. The seven rows become a JSON array in Sunday-to-Saturday
     * order, sent as type 1020 with the save timeout running. Any exception is printed, and no
     * request goes out after it.
     */
    @Override
    public void ClickRight() {
        if (!NetWorkUtils.isNetworkAvailableCue(DevicePlaned_recordUpActivity.this)) {
            return;
        }
        if (pushFlag) {
            boolean isTime = false;
            for (CheckBox cb : Cblist) {
                if (cb.isChecked()) {
                    isTime = true;
                    break;
                }
            }
            if (!isTime) {
                showToast(R.string.timeisnull);
                return;
            }
        }
        try {
            MotionDetectInfo detectinfo = getMotionDeInfo(info);
            JSONArray array = new JSONArray();
            array.put(getWeekJson(detectinfo, 0));
            array.put(getWeekJson(detectinfo, 1));
            array.put(getWeekJson(detectinfo, 2));
            array.put(getWeekJson(detectinfo, 3));
            array.put(getWeekJson(detectinfo, 4));
            array.put(getWeekJson(detectinfo, 5));
            array.put(getWeekJson(detectinfo, 6));
            String getJson = JsonGenerator_setting.getInstance().setVideoRecordJsonStr(detectinfo, gid, array);
            handler.sendEmptyMessageDelayed(CONFIGTIME, TIMEDELAY);
            DialogUtil.instance().showLoadingDialog(DevicePlaned_recordUpActivity.this, getString(R.string.configing));
            PreLink.getInstance().SendData(1020, getJson.getBytes());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



    /**
     * Highlights the selected stream's label. Only the value 1 selects the sub stream.
     */
    private void setStream() {
        if (streamFlag == 1) {
            mainStream_TV.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_plan_record_normal));
            subStream_TV.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_plan_record_press));
        } else {
            mainStream_TV.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_plan_record_press));
            subStream_TV.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_plan_record_normal));
        }
    }

    /**
     * Builds one ArmTime entry with the same four keys anaJson reads, so a saved schedule parses
     * back unchanged. A JSONException is printed, and the partly filled object is returned.
     */
    public JSONObject getWeekJson(MotionDetectInfo info, int index) {
        JSONObject json = new JSONObject();
        try {
            json.put("WeekDay", info.getList().get(index).getWeekDay());
            json.put("IsEnable", info.getList().get(index).isIsEnable());
            json.put("StartTime", info.getList().get(index).getStartTime());
            json.put("EndTime", info.getList().get(index).getEndTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }


    @Override
    public void ClickLeft() {
        finish();
    }


    /**
     * Stops the channel, removes every pending message so no timeout or reply runs on a destroyed
     * activity, and clears the keep-alive flag. alive can be null here when initData returned
     * early.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stop();
        handler.removeCallbacksAndMessages(null);
        if (alive != null)
            alive.setAliveFalg(false);
    }


    /**
     * 校验开始时间不晚于结束时间
     *
     * @return 不符合时返回对应时间框的原值，否则返回null
     */
    private String showOverValueCue(int settime, String nowTimeStr) {
        // Times are compared as plain integers after removing the colons, so "08:30:00" becomes
        // 83000. This keeps the order because every part has two digits.
        TextView startTV = null;
        int nowTime = getNumberForInt(nowTimeStr.replace(":", ""));
        // An end field compares against the start field of its own day. If no end id matches,
        // startTV stays null, and the branch below treats settime as a start field instead.
        if (settime == R.id.end_time_sat) {
            startTV = (TextView) findViewById(R.id.start_time_sat);
        } else if (settime == R.id.end_mon_time) {
            startTV = (TextView) findViewById(R.id.start_mon_time);
        } else if (settime == R.id.end_time_wen) {
            startTV = (TextView) findViewById(R.id.start_time_wen);
        } else if (settime == R.id.end_time_tue) {
            startTV = (TextView) findViewById(R.id.start_tue_time);
        } else if (settime == R.id.end_time_thu) {
            startTV = (TextView) findViewById(R.id.start_time_thu);
        } else if (settime == R.id.end_time_fri) {
            startTV = (TextView) findViewById(R.id.start_time_fri);
        } else if (settime == R.id.end_time) {
            startTV = (TextView) findViewById(R.id.start_time);
        }
        if (startTV != null) {
            int startTime = getNumberForInt(startTV.getText().toString().replace(":", ""));
            // Valid when the start is no later than the new end, and equal times pass. Otherwise
            // the user sees a toast and the start text is returned for the caller to use.
            boolean overValueCue = compare2Number(startTime, nowTime);
            if (overValueCue) {
                return null;
            } else {
                ToastUtils.show(getString(R.string.motion_cue));
                return startTV.getText().toString();
            }
        } else {
            if (settime == R.id.start_mon_time) {
                startTV = (TextView) findViewById(R.id.end_mon_time);
            } else if (settime == R.id.start_tue_time) {
                startTV = (TextView) findViewById(R.id.end_time_tue);
            } else if (settime == R.id.start_time_wen) {
                startTV = (TextView) findViewById(R.id.end_time_wen);
            } else if (settime == R.id.start_time_thu) {
                startTV = (TextView) findViewById(R.id.end_time_thu);
            } else if (settime == R.id.start_time_fri) {
                startTV = (TextView) findViewById(R.id.end_time_fri);
            } else if (settime == R.id.start_time_sat) {
                startTV = (TextView) findViewById(R.id.end_time_sat);
            } else if (settime == R.id.start_time) {
                startTV = (TextView) findViewById(R.id.end_time);
            }
            if (startTV != null) {
                // For a start field, the new start must be no later than that day's end. If it is
                // later, the end field's text is returned instead.
                boolean overValueCue = compare2Number(nowTime, getNumberForInt(startTV.getText().toString().replace(":", "")));
                if (overValueCue) {
                    return null;
                } else {
                    ToastUtils.show(getString(R.string.motion_cue));
                    return startTV.getText().toString();
                }
            }
        }


        // Reached only for an id that is neither a start nor an end field, so the picked value is
        // kept.
        return null;
    }


    /**
     * Removes leading zeros before parsing. "083000" becomes 83000, and an all-zero string such as
     * "000000" becomes an empty string, which returns 0.
     */
    public static int getNumberForInt(String timeStr) {
        char[] numberCh = timeStr.toCharArray();
        int indexZero = 0;
        for (int i = 0; i < numberCh.length; i++) {
            char cNum = numberCh[i];
            if (cNum == '0') {
                indexZero++;
            } else {
                break;
            }
        }
        String number = timeStr.substring(indexZero);
        int setTime = 0;
        if (number.equals("")) {
            setTime = 0;
        } else {
            setTime = Integer.parseInt(number);
        }
        return setTime;
    }

    /**
     * True when end is greater than or equal to start, for example (80000, 80000) is true and
     * (80000, 70000) is false.
     */
    public static boolean compare2Number(int start, int end) {
        if (end >= start) {
            return true;
        }
        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }


    /**
     * Channel listener that repeats the PreLink callback's logic for a GLNK channel. It maps
     * disconnect reasons to messages 20 and 21 and posts 1023 and 1021 replies to the handler.
     */
    class MyDataSourcListener extends DataSourceListener2 {

        public void onPermision(int avChannel) {
        }

        public void onDisconnected(int reason) {
            if (reason == -20 || reason == 2) {
                handler.sendEmptyMessage(20);
            } else {
                handler.sendEmptyMessage(21);
            }
        }

        /**
         * Once authorized, it hands the channel to alive, starts the 10-second keep-alive loop,
         * and then requests the configuration with type 1022.
         */
        public void onAuthorized(int reason) {
            super.onAuthorized(reason);
            alive.setChannels(channel);
            alive.setAliveFalg(true);
            alive.keepAlive();
            String getJson = JsonGenerator_setting.getInstance().getmotionJsonStr(gid);
            channel.sendData(1022, getJson.getBytes());
        }

        public void onIOCtrl(int type, byte[] data) {
            super.onIOCtrl(type, data);
            if (type == 1023) {
                String result = JsonGenerator_setting.getInstance().getPartForPlaneRecordJson(data, gid);
                ULog.v(TAG, "result=" + result);
                Message message = new Message();
                message.what = GETDATASTATES;
                message.obj = result;
                handler.sendMessage(message);
            }
            // The decoded reply is only logged. Success is reported as RETURNDATASTATES regardless
            // of its content.
            if (type == 1021) {
                RC4_Base64_encode_decode Base = new RC4_Base64_encode_decode();
                String result2 = new String(data);
                result2 = Base.decode3(result2, "GLOPT" + gid);
                ULog.v(TAG, "result2=" + result2);
                Message msg = new Message();
                msg.what = RETURNDATASTATES;
                handler.sendMessage(msg);
            }

        }

        public void onRecvDevRecVersion(int devVersion, int recVersion) {

        }
    }


    /**
     * Holds the keep-alive flag and the channel it pings. The handler and onDestroy clear the flag
     * to stop the loop.
     */
    class ChannelAlive {

        private boolean aliveFlag;
        private GlnkChannel channels;

        public boolean isAliveFalg() {
            return aliveFlag;
        }

        public void setAliveFalg(boolean aliveFalg) {
            this.aliveFlag = aliveFalg;
        }

        public GlnkChannel getChannels() {
            return channels;
        }

        public void setChannels(GlnkChannel channels) {
            this.channels = channels;
        }

        /**
         * Runs on the shared thread pool and calls keepliveReq every 10 seconds while aliveFlag is
         * true. The flag is checked only before each sleep, so clearing it can still allow one
         * more request. A failed request is printed and the loop continues.
         */
        public void keepAlive() {
            MyThreadPool.getInstance().execute(new Runnable() {

                @Override
                public void run() {
                    while (aliveFlag) {
                        try {
                            Thread.sleep(10 * 1000);
                            channels.keepliveReq();
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }

                }
            });
        }
    }
}

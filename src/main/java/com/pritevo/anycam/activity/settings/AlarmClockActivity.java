/*
 * Shows and edits a device's alarm clocks, and records a short voice clip to upload as the alarm
 * sound. On start it sends an alarm_clock get request through PreLink, fills alarmClockModels from
 * the JSON reply, and lets the user add (up to three), edit and swipe entries before sending the
 * whole list back as a set request. The clip is recorded from the microphone as big-endian PCM,
 * converted to a little-endian WAV held in buffer, then streamed in 1024-byte packets over a
 * separate GlnkChannel. MyHandler moves all results onto the UI thread and owns one 10-second
 * timeout, which every message it handles clears.
 */
package com.pritevo.anycam.activity.settings;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogAllCueUtils;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.main.StaticHandler;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.pritevo.anycam.api.bean.DevFunInfo;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.handle.TitleBarHandler;
import com.pritevo.anycam.protocol._TLV_V_UploadPanoAlarmResponse;
import com.pritevo.anycam.protocol._TLV_V_UploadPanoAlarm_Rsp;
import com.pritevo.anycam.utils.ULog;
import com.pritevo.anycam.utils.threadpool.MyThreadPool;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;

import glnk.client.DataSourceListener2;
import glnk.client.GlnkChannel;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闹钟
 */
public class AlarmClockActivity extends AppActivity {

    private static final String TAG="AlarmClockActivity";

    /**
     * The one backing list shared by the adapter, the get-reply parser and sendToAlarm. The
     * adapter keeps this same instance, so it is cleared and refilled in place rather than
     * reassigned.
     */
    private ArrayList<AlarmClockModel> alarmClockModels = new ArrayList<>();
    private AlarmClockAdapter alarmClockAdapter;
    private TextView emptyTv;

    private RecyclerView recyclerView;

    /**
     * Device number from the intent. It is used for the cached device lookup, the feature lookup
     * and as the device id of the upload channel.
     */
    private String gid;
    /**
     * May be null. When it is non-null and isHaveNewAlarmClock is true, AlarmAudioType is sent and
     * the sound-choice rows can be shown.
     */
    private DevFunInfo devFunInfo;
    /**
     * Supplies the user name and password for the upload channel; postData does nothing while it
     * is null.
     */
    private DeviceInfo dinfo;

    private boolean isUploadFile = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alarm_clock;
    }

    @Override
    protected void initView() {

        Intent parent = getIntent();
        gid = parent.getStringExtra("gid");
        DeviceInfo info = parent.getParcelableExtra("device");

        // Without a passed device, falls back to the cached server list by gid. If that list is
        // null, no device is looked up.
        if (info == null) {
            if (Constants.listServer != null) {
                for (int i = 0; i < Constants.listServer.size(); i++) {
                    if (gid.equals(Constants.listServer.get(i).getDevno())) {
                        dinfo = Constants.listServer.get(i);
                        break;
                    }
                }
            }
        } else {
            dinfo = info;
        }

        // Every place that reads devFunInfo checks it for null first, so an unknown device simply
        // behaves as one without the newer alarm features.
        devFunInfo = Constants.getFuntionforDeviceno(gid);

        TitleBarView titleBarView = findViewById(R.id.titlebar);
        titleBarView.setTitle(R.string.string_alarm_clock);
        titleBarView.setRightText(getString(R.string.string_add));
        emptyTv = findViewById(R.id.emptyText);

        recyclerView = findViewById(R.id.recyclerView);

        alarmClockAdapter = new AlarmClockAdapter(R.layout.adapter_alarm_clock, alarmClockModels);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(alarmClockAdapter);

        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(alarmClockAdapter);
        // Limits the drag direction to left; swipe is switched on separately through
        // enableSwipeItem below.
        itemDragAndSwipeCallback.setDragMoveFlags(ItemTouchHelper.LEFT);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        alarmClockAdapter.enableSwipeItem();
        // Swipe handling is delegated to the adapter's callback. This listener only logs, repaints
        // and refreshes the empty label. A swiped entry is dropped locally only and reaches the
        // device with the next save.
        alarmClockAdapter.setOnItemSwipeListener(new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "view swiped start: " + pos);
            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "view clearView: " + pos);
            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "view onItemSwiped: " + pos);
                // Recomputes the empty label from the list as it stands when the callback runs.
                if (alarmClockModels.isEmpty()) {
                    emptyTv.setVisibility(View.VISIBLE);
                } else {
                    emptyTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
                // Paints the row background light blue while it is being swiped.
                canvas.drawColor(ContextCompat.getColor(AlarmClockActivity.this, R.color.color_light_blue));
            }
        });
        alarmClockAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the time text opens the picker; convert registers it with
                // addOnClickListener so that child clicks reach this listener.
                if (view.getId() == R.id.clock_time) {
                    showTimePicker(position);
                }
            }
        });

        findViewById(R.id.button_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the full current list; there is no per-entry save.
                sendToAlarm();
            }
        });

        titleBarView.setTitleBarClickListener(new TitleBarHandler() {
            @Override
            public void ClickRight() {
                // At most three alarms. A new entry starts at 00:00 (AlarmTime 0), duration 30,
                // switched on, and folded by the model's default.
                if (alarmClockModels.size() == 3) {
                    ToastUtils.show(R.string.string_limited_alarm_clock);
                } else {
                    AlarmClockModel model = new AlarmClockModel();
                    model.AlarmTime = 0;
                    model.AlarmDuration = 30;
                    model.AlarmOn = 1;
                    alarmClockModels.add(model);
                    emptyTv.setVisibility(View.GONE);
                    alarmClockAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void ClickLeft() {
                finish();
            }
        });

        // Binds the record, preview and upload views and their listeners, and creates the
        // ChannelAlive used by uploads.
        initRecordSettings();

    }

    @Override
    protected void initData() {

        // Deletes clips left from earlier sessions, so preview and upload work only after a
        // recording made in this session; until then buffer stays null and markTime stays 0.
        clearAudioFile();

        // The handler is created here, so nothing that posts to myHandler may run before initData;
        // connectto immediately posts the timeout.
        myHandler = new MyHandler(this);
        connectto();

    }

    private void connectto() {
        // If no reply arrives within 10 s, the handler's timeout branch closes the activity. Any
        // later message handled clears it.
        myHandler.sendEmptyMessageDelayed(MyHandler.CONNECTED_TIME_OUT, 10000);
        DialogUtil.instance().showLoadingDialog(this,R.string.obtain_data);
        DialogUtil.instance().showDialog(true);
        // Replaces the callback on the shared PreLink instance. This one callback serves both the
        // get reply and the reply to sendToAlarm's set request; the two are told apart by the
        // alarm_clock_get key.
        PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
            @Override
            public void onIOCtrlByManu(byte[] bytes) {
                super.onIOCtrlByManu(bytes);
                boolean isGetReply = false;
                try {
                    // 获取到闹钟信息
                    JSONObject jsonResponse = (new JSONObject(new String(bytes))).getJSONObject("alarm_clock_get");
                    // Set only after the alarm_clock_get object has been found, so a failure
                    // further down still counts as a get reply.
                    isGetReply = true;
                    alarmClockModels.clear();
                    JSONArray alarmArray = jsonResponse.getJSONArray("get");
                    for (int i = 0; i != alarmArray.length(); i++) {
                        JSONObject alarmJson = alarmArray.getJSONObject(i);
                        Gson gson=new Gson();
                        // Gson maps JSON keys onto the model's field names exactly. It uses the
                        // implicit no-argument constructor, so isFold starts true and
                        // AlarmAudioType starts at 0 unless the reply carries it.
                        AlarmClockModel model = gson.fromJson(alarmJson.toString(), AlarmClockModel.class);
                        alarmClockModels.add(model);
                    }
                    // The list is only read by the UI after GET_DATA reaches the handler on the
                    // main thread.
                    myHandler.sendEmptyMessage(MyHandler.GET_DATA);
                    ULog.i(TAG,"获取到数据");
                } catch (Exception e) {
                    e.printStackTrace();
                    //获取信息错误
                    myHandler.sendEmptyMessage(isGetReply ? MyHandler.GET_DATA : MyHandler.SAVE_SUCCESSED);
                }
            }
        });
        // The reply to this request arrives in the callback above and is parsed from the get array
        // under alarm_clock_get.
        PreLink.getInstance().SendManu(("{\"alarm_clock\":{\"get\" : null}}").getBytes());
    }

    private void showTimePicker(int pos) {
        // The picker always opens at 00:00 of today, not at the entry's current time.
        Calendar ca = Calendar.getInstance();
        ca.set(Calendar.HOUR_OF_DAY, 0);
        ca.set(Calendar.MINUTE, 0);
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar select = Calendar.getInstance();
                select.setTime(date);
                int hour = select.get(Calendar.HOUR_OF_DAY);
                int minu = select.get(Calendar.MINUTE);
                // Stored as minutes after midnight; for example, 07:30 becomes 7*60+30 = 450.
                alarmClockModels.get(pos).AlarmTime = hour * 60 + minu;
                alarmClockAdapter.notifyDataSetChanged();
            }
        });
        // The flags select which picker columns appear: only the hour and minute columns are
        // shown.
        timePickerBuilder.setType(new boolean[]{false, false, false, true, true, false});
        timePickerBuilder.setLabel(getString(R.string.year), getString(R.string.month), getString(R.string.day), getString(R.string.hour), getString(R.string.minute), "");
        timePickerBuilder.setDate(ca);
        timePickerBuilder.build().show();
    }

    private void timeOut() {
        ToastUtils.show(R.string.time_out);
    }

    private void saveSuccess() {
        ToastUtils.show(R.string.result_buy_suc);
    }

    private void showGetUI() {
        if (alarmClockModels.isEmpty()) {
            emptyTv.setVisibility(View.VISIBLE);
        } else {
            emptyTv.setVisibility(View.GONE);
        }
        alarmClockAdapter.notifyDataSetChanged();
    }

    private void sendToAlarm() {
        // Uses the same 10-second timeout and loading dialog as the fetch. The device's answer
        // comes back through the PreLink callback and ends as SAVE_SUCCESSED.
        myHandler.sendEmptyMessageDelayed(MyHandler.CONNECTED_TIME_OUT, 10000);
        DialogUtil.instance().showLoadingDialog(this,R.string.obtain_data);
        DialogUtil.instance().showDialog(true);
        JSONArray schedule = new JSONArray();
        for (int i = 0; i < alarmClockModels.size(); i++) {
            JSONObject model = new JSONObject();
            AlarmClockModel alarmClockModel = alarmClockModels.get(i);
            try {
                model.put("AlarmTime", alarmClockModel.AlarmTime);
                model.put("AlarmDuration", alarmClockModel.AlarmDuration);
                model.put("AlarmOn", alarmClockModel.AlarmOn);
                // AlarmAudioType is added only for devices flagged with the newer alarm clock, so
                // other devices get the three base fields. isFold is never sent.
                if (devFunInfo != null && devFunInfo.isHaveNewAlarmClock()) {
                    model.put("AlarmAudioType", alarmClockModel.AlarmAudioType);
                }
                schedule.put(model);
            } catch (JSONException e) {
                // put only receives int values on a fresh object here, and any JSONException is
                // rethrown unchecked.
                throw new RuntimeException(e);
            }
        }

        // For one alarm at 07:30 lasting 30 and switched on, this becomes
        // {"alarm_clock":{"set":{"Schedule":[{"AlarmTime":450,"AlarmDuration":30,"AlarmOn":1}]}}}.
        String send = "{\"alarm_clock\":{\"set\":{\"Schedule\":" + schedule.toString() + "}}}";
        PreLink.getInstance().SendManu(send.getBytes());
        Log.i(TAG, send);
    }

    /**
     * Handles the raw codes 20 and 21 that MyDataSourcListener.onDisconnected posts. Both cancel
     * the timeout, stop the keepalive loop and show a dialog that cannot be dismissed by outside
     * touch or back, whose confirm closes the activity.
     */
    private void stopPostByResult(int what) {
//        20用户密码错误 21授权码为0
        switch (what) {
            case 20:
                myHandler.removeMessages(MyHandler.CONNECTED_TIME_OUT);
                alive.setAliveFalg(false);
                DialogUtil.dismissDialog();
                DialogAllCueUtils dialog2 = new DialogAllCueUtils(this,
                        getString(R.string.user_pswd_wrong),
                        new DialogAllCueUtils.onSureListener() {
                            @Override
                            public void showDialogSure(Dialog dialog) {
                                finish();
                                dialog.dismiss();
                            }
                        });
                dialog2.setContentTextCenter();
                dialog2.setCancelable(false);     //屏幕外点击无效
                dialog2.setCanceledOnTouchOutside(false);
                dialog2.showDialog();
                break;


            case 21:
                myHandler.removeMessages(MyHandler.CONNECTED_TIME_OUT);
                alive.setAliveFalg(false);
                DialogUtil.dismissDialog();
                DialogAllCueUtils dialog3 = new DialogAllCueUtils(this,
                        getString(R.string.status_zero),
                        new DialogAllCueUtils.onSureListener() {
                            @Override
                            public void showDialogSure(Dialog dialog) {
                                finish();
                                dialog.dismiss();
                            }
                        });
                dialog3.setContentTextCenter();
                dialog3.setCancelable(false);      //屏幕外点击无效
                dialog3.setCanceledOnTouchOutside(false);
                dialog3.showDialog();

                break;
        }
    }

    /**
     * Binds each model to a row. The row listeners write straight into the bound model, so edits
     * live in alarmClockModels until sendToAlarm serialises them. Rows are recycled, so every
     * listener is attached again on each bind.
     */
    private class AlarmClockAdapter extends BaseItemDraggableAdapter<AlarmClockModel, BaseViewHolder> {

        public AlarmClockAdapter(int layoutResId, List<AlarmClockModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final AlarmClockModel item) {
            TextView clockView = (TextView) helper.itemView.findViewById(R.id.clock_time);
            helper.addOnClickListener(R.id.clock_time);
            RelativeLayout duration_rl = (RelativeLayout) helper.itemView.findViewById(R.id.duartation_rl);
            ImageView imageView = helper.itemView.findViewById(R.id.iv_fold);
            // convert hides or shows only the duration row; the two sound rows are changed solely
            // by the fold button below.
            imageView.setImageResource(item.isFold ? R.drawable.list_close : R.drawable.list_open);
            if (item.isFold) {
                duration_rl.setVisibility(View.GONE);
            } else {
                duration_rl.setVisibility(View.VISIBLE);
            }
            RelativeLayout rl_default_sound = (RelativeLayout) helper.itemView.findViewById(R.id.rl_default_sound);
            RelativeLayout rl_manual_sound = (RelativeLayout) helper.itemView.findViewById(R.id.rl_manual_sound);
            CheckBox checkBox_default = (CheckBox) helper.itemView.findViewById(R.id.checkBox_default);
            CheckBox checkBox_manual = (CheckBox) helper.itemView.findViewById(R.id.checkBox_manual);
            // 0 means the default sound and 1 the manually recorded one. For any other value the
            // boxes keep whatever state the recycled row had.
            if (item.AlarmAudioType == 0) {
                checkBox_default.setChecked(true);
                checkBox_manual.setChecked(false);
            } else if (item.AlarmAudioType == 1) {
                checkBox_default.setChecked(false);
                checkBox_manual.setChecked(true);
            }
            checkBox_default.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The two boxes work as a pair: clicking one sets the other to the opposite
                    // state and stores 0 for default or 1 for manual.
                    checkBox_manual.setChecked(!checkBox_default.isChecked());
                    item.AlarmAudioType = checkBox_default.isChecked() ? 0 : 1;
                }
            });
            checkBox_manual.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBox_default.setChecked(!checkBox_manual.isChecked());
                    item.AlarmAudioType = checkBox_manual.isChecked() ? 1 : 0;
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the fold without rebinding the row. On unfold, the sound rows appear
                    // only when the device has the newer alarm clock feature.
                    item.isFold = !item.isFold;
                    imageView.setImageResource(item.isFold ? R.drawable.list_close : R.drawable.list_open);
                    if (item.isFold) {
                        duration_rl.setVisibility(View.GONE);
                        rl_default_sound.setVisibility(View.GONE);
                        rl_manual_sound.setVisibility(View.GONE);
                    } else {
                        duration_rl.setVisibility(View.VISIBLE);
                        if (devFunInfo != null && devFunInfo.isHaveNewAlarmClock()) {
                            rl_default_sound.setVisibility(View.VISIBLE);
                            rl_manual_sound.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            TextView durationTv = (TextView) helper.itemView.findViewById(R.id.duartation_text);
            SwitchCompat openSwitch = (SwitchCompat) helper.itemView.findViewById(R.id.alarm_open);
            SeekBar seekBar = (SeekBar) helper.itemView.findViewById(R.id.duartation_seekbar);
            // Splits minutes after midnight back into hours and minutes; for example, 450 becomes
            // 07:30.
            int hour = item.AlarmTime / 60;
            int min = item.AlarmTime % 60;
            clockView.setText(String.format(Locale.ENGLISH, "%02d:%02d", hour, min));
            // The listener is removed before setChecked, so binding a recycled row cannot fire the
            // previous item's listener with this item's value.
            openSwitch.setOnCheckedChangeListener(null);
            openSwitch.setChecked(item.AlarmOn == 1);
            openSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only changes made while in touch mode are written to the model.
                    if (buttonView.isInTouchMode())
                        item.AlarmOn = isChecked ? 1 : 0;
                }
            });

            String durName = String.format(Locale.ENGLISH, getString(R.string.string_duration_clock_hold), item.AlarmDuration);
            durationTv.setText(durName);
            // Seek position p stands for a duration of (p+1)*10. A duration of 30 maps to 2;
            // anything below 20 maps to 0 through the max.
            seekBar.setProgress(Math.max(item.AlarmDuration / 10 - 1, 0));
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Every progress change rewrites the duration in steps of 10: progress 0 gives
                    // 10 and progress 2 gives 30. The label is updated to match.
                    item.AlarmDuration = (progress + 1) * 10;
                    String durShow = String.format(Locale.ENGLISH, getString(R.string.string_duration_clock_hold), item.AlarmDuration);
                    durationTv.setText(durShow);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }
    }

    /**
     * AlarmTime is minutes after midnight, AlarmDuration is set in steps of 10 by the seek bar,
     * AlarmOn is 1 or 0, and AlarmAudioType is 0 for default or 1 for manual. isFold is UI state
     * only.
     */
    private static class AlarmClockModel {
        public int AlarmTime;
        public int AlarmDuration;
        public int AlarmOn;
        public boolean isFold = true;
        public int AlarmAudioType = 0;
    }

    /**
     * Runs on the thread the handler was created on. StaticHandler passes the activity in, and
     * handle ignores messages once it is gone or destroyed.
     */
    private static class MyHandler extends StaticHandler<AlarmClockActivity> {
        //连接成功
        public static final int CONNECTED = 0;
        //连接超时
        public static final int CONNECTED_TIME_OUT = 1;
        //获取数据成功
        public static final int GET_DATA = 2;
        //保存成功
        public static final int SAVE_SUCCESSED = 3;
        //播放语音
        public static final int PLAY_SOUND = 4;
        //录音
        public static final int RECORDING = 5;
        //提交成功
        public static final int POST_SUC = 6;
        //发送下一段文件数据
        public static final int POST_FILE_TO_DEVICE = 7;
        //失败
        public static final int POST_FAIL = 8;
        // 20用户密码错误 21授权码为0

        public MyHandler(AlarmClockActivity baseActivity) {
            super(baseActivity);
        }

        @Override
        public void handle(AlarmClockActivity activity, Message msg) {
            if (activity == null || activity.isDestroyed())
                return;
            switch (msg.what) {
                // The timeout is shared by fetch, save and upload. It tears down any upload
                // channel and closes the screen. isGetResult is set first so the resulting
                // disconnect does not also raise the 20/21 dialog.
                case CONNECTED_TIME_OUT:
                    DialogUtil.dismissDialog();
                    activity.timeOut();
                    activity.isGetResult = true;
                    activity.stopPostData();
                    activity.finish();
                    break;
                case GET_DATA:
                    DialogUtil.dismissDialog();
                    activity.showGetUI();
                    break;
                case SAVE_SUCCESSED:
                    DialogUtil.dismissDialog();
                    activity.saveSuccess();
                    break;
                // One-second preview tick; playing reschedules itself until markTime is reached.
                case PLAY_SOUND:
                    activity.playing();
                    break;

                // One-second recording countdown tick; recording reschedules itself until the
                // countdown hits zero.
                case RECORDING:
                    activity.recording();
                    break;

                // Raw codes from onDisconnected: 20 for the -20 or 2 error codes, 21 for any other
                // code.
                case 20:
                case 21:
                    DialogUtil.dismissDialog();
                    activity.stopPostByResult(msg.what);
                    break;

                case POST_SUC:
                    DialogUtil.dismissDialog();
                    activity.postSuc();
                    break;

                // The device acknowledged the previous packet, so the next chunk or the end marker
                // is sent.
                case POST_FILE_TO_DEVICE:   //发送数据
                    activity.postFileToDevice();
                    break;

                case POST_FAIL:
                    DialogUtil.dismissDialog();
                    activity.postFail();
                    break;
            }
            // Each message handled while the activity is alive clears a pending timeout, including
            // the one-second preview and recording ticks.
            removeMessages(CONNECTED_TIME_OUT);
        }
    }

    private MyHandler myHandler;
    /**
     * Created anew for each upload by connectTo, and stopped, released and nulled by stopPostData.
     */
    private GlnkChannel channel;

    private TextView tvPreview;
    private TextView tvProgress;
    private TextView tvProgress1;
    private TextView tvProgress2;
    private ProgressBar progressBar;

    private View decibel;
    private ImageView ivDecibel;
    private ImageView ivMic;

    private boolean isPlaying;
    private boolean isRecording;
    private boolean isHaveRecordFile = false;
    private boolean isFunctionInSave = false;

    /**
     * Recording and playback both use 8000 Hz, mono, 16-bit PCM. BUFFER_SIZE is the platform
     * minimum buffer in bytes for that format.
     */
    static final int SAMPLE_RATE_IN_HZ = 8000;
    static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
    private boolean isTouching = false;

    /**
     * Countdown of the remaining recording seconds, reset to 5 at each start.
     */
    private int nowRecord = 5;
    /**
     * Seconds of preview already played, compared against markTime.
     */
    private int nowPlay = 0;
    /**
     * Holds the epoch second at recording start while recording, then the recording length in
     * whole seconds.
     */
    private long markTime;
    /**
     * WAV file with a 44-byte header; its bytes become buffer.
     */
    private File recordingFile2;
    /**
     * Little-endian copy of the raw recording, used as the input to the WAV conversion.
     */
    private File recordingFileTemp;
    /**
     * Raw recording as big-endian 16-bit samples; preview plays this file directly.
     */
    private File recordingFile;
    private ChannelAlive alive;
    /**
     * While true, channel disconnects are not reported as errors. connectTo clears it; timeout,
     * success and failure set it.
     */
    private boolean isGetResult = false;
    /**
     * Number of WAV bytes already sent in data packets; it also tells postFileToDevice when to
     * send the end marker.
     */
    private int nowByteSize;
    /**
     * Upload packet object that is reused and mutated for every packet of one upload; the reply
     * token is checked against it.
     */
    private _TLV_V_UploadPanoAlarmResponse response;

    private void initRecordSettings() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar_sound);
        tvProgress1 = (TextView) findViewById(R.id.tv_progress1);
        tvProgress2 = (TextView) findViewById(R.id.tv_progress2);
        tvProgress = (TextView) findViewById(R.id.tv_progress);
        tvPreview = (TextView) findViewById(R.id.tv_preview);

        decibel = findViewById(R.id.rl_decibel);
        ivDecibel = (ImageView) findViewById(R.id.iv_decibel);
        ivMic = (ImageView) findViewById(R.id.iv_mic);

        // A single ChannelAlive serves every upload; each authorisation hands it the new channel.
        alive = new ChannelAlive();

        initRecordListener();
    }

    private void initRecordListener() {
        ivMic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Ignores repeated down events while a press is already in progress.
                        if (isTouching)
                            break;
                        isTouching = true;
                        if (!isRecording) {
                            requestStartRecord();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        isTouching = false;
                        // Releasing the mic stops recording early; otherwise the countdown stops
                        // it after about 5 seconds.
                        if (isRecording) {
                            stopRecord();
                        }
                        break;
                }
                // Returning true consumes the down event, which is needed for the up event to
                // reach this listener.
                return true;
            }
        });
        tvPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying) {
                    stopPlay();
                } else {
                    startPlay();
                }
            }
        });
        findViewById(R.id.tv_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postData();
            }
        });
    }

    private void clearAudioFile() {
        // Recordings live in a fixed directory under the app's internal files directory, which is
        // created if it does not exist.
        String tempPath = GlnkApplication.getApp().getFilesDir() + "/jaldezoMoive/";//录音保存的地址
        File audioFile = new File(tempPath);
        if (!audioFile.exists()) {
            audioFile.mkdirs();
        }
        recordingFile = new File(tempPath + "/clock.pcm");
        recordingFile2 = new File(tempPath + "/clock.wav");
        recordingFileTemp = new File(tempPath + "/clock.temp");

        if (recordingFile.exists()) {
            recordingFile.delete();
        }
        if (recordingFile2.exists()) {
            recordingFile2.delete();
        }
        if (recordingFileTemp.exists()) {
            recordingFileTemp.delete();
        }
    }


    private void startPlay() {
        // markTime is 0 before any recording and also after one shorter than a whole second, so
        // neither case can be previewed.
        if (markTime <= 0)
            return;
        nowPlay = 0;
        isPlaying = true;
        setTextInTime(0, tvProgress1);
        setBarProgress();
        tvPreview.setText(R.string.stop_);
        // Progress advances through one-second PLAY_SOUND ticks while PlayAudio streams the file
        // on a background thread.
        myHandler.sendEmptyMessageDelayed(MyHandler.PLAY_SOUND, 1000);
        new PlayAudio().execute();
    }

    private void setBarProgress() {
        if (isDestroyed())
            return;
        // Percent of the recording played; for example, 2 of 5 seconds gives 40.
        progressBar.setProgress((int) ((double) nowPlay / (double) markTime * 100.0));
    }

    private void stopPlay() {
        // Clearing isPlaying also ends PlayAudio's read loop at its next check.
        isPlaying = false;
        tvPreview.setText(R.string.preview);
        myHandler.removeMessages(MyHandler.PLAY_SOUND);
    }

    private void requestStartRecord() {
        // Recording starts only from the granted callback; a denial does nothing.
        XXPermissions.with(this)
                .permission(Manifest.permission.RECORD_AUDIO)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        startRecord();
                    }
                });
    }

    private void startRecord() {
        // The countdown restarts at 5, and isHaveRecordFile stays false until stopRecord runs.
        nowRecord = 5;
        tvProgress.setText(nowRecord + "");
        decibel.setVisibility(View.VISIBLE);
        isRecording = true;

        ivMic.setImageResource(R.drawable.sound_touch);

        // The first countdown tick fires one second after the start.
        myHandler.sendEmptyMessageDelayed(MyHandler.RECORDING, 1000);
        new RecordAudio().execute();

        isHaveRecordFile = false;
    }

    private void recording() {
        if (!isRecording)
            return;
        // Ticks at 1 to 5 seconds show 4, 3, 2, 1 and then 0, and the last one stops the
        // recording.
        nowRecord--;
        if (nowRecord <= 0) {
            tvProgress.setText(nowRecord + "");
            nowRecord = 5;
            stopRecord();
        } else {
            tvProgress.setText(nowRecord + "");
            myHandler.sendEmptyMessageDelayed(MyHandler.RECORDING, 1000);
        }
    }

    private void playing() {
        if (!isPlaying)
            return;
        nowPlay++;
        // Clamps the counter to the length, shows the final position and stops the ticks.
        if (nowPlay >= markTime) {
            nowPlay = (int) markTime;
            setTextInTime(nowPlay, tvProgress1);
            setBarProgress();
            stopPlay();
        } else {
            setTextInTime(nowPlay, tvProgress1);
            setBarProgress();
            myHandler.sendEmptyMessageDelayed(MyHandler.PLAY_SOUND, 1000);
        }
    }

    private void stopRecord() {
        // Only flags and the UI change here. RecordAudio sees isRecording turn false, leaves its
        // loop, computes the length and builds the WAV.
        isRecording = false;
        decibel.setVisibility(View.GONE);
        ivMic.setImageResource(R.drawable.sound_untouch);
        myHandler.removeMessages(MyHandler.RECORDING);
        isHaveRecordFile = true;
    }

    private class RecordAudio extends AsyncTask<Void, Integer, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                // DataOutputStream.writeShort writes each sample high byte first, so this file is
                // big-endian.
                DataOutputStream dos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(recordingFile)));

                AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE_IN_HZ, channelConfiguration, audioEncoding, BUFFER_SIZE);
                short[] tempBuffer = new short[BUFFER_SIZE];

                audioRecord.startRecording();

                // Whole seconds by integer division: a start at 1000 and an end at 1005 give
                // markTime 5.
                markTime = System.currentTimeMillis() / 1000;
                while (isRecording) {
                    int bufferReadResult = audioRecord.read(tempBuffer, 0, BUFFER_SIZE);

                    long v = 0;
                    for (int i = 0; i < bufferReadResult; i++) {
                        dos.writeShort(tempBuffer[i]);
                        v += tempBuffer[i] * tempBuffer[i];
                    }
                    // The loudness shown is 10*log10 of the mean squared sample. Samples of 100
                    // give 10*log10(10000) = 40; samples of 1000 give 60.
                    double mean = v / (double) bufferReadResult;
                    int volume = (int) (10 * Math.log10(mean));
                    publishProgress(volume);
                    com.pritevo.anycam.utils.Log.i("AudioRecord", "音量：" + volume);

                }

                markTime = System.currentTimeMillis() / 1000 - markTime;

                audioRecord.stop();
                audioRecord.release();
                dos.close();

                // Runs on this background thread after the file is closed, so buffer is ready once
                // the task ends.
                getFileData();

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            if (decibel.getVisibility() == View.VISIBLE) {
                int decibelint = progress[0];
                ULog.i(TAG, "decibelint=" + decibelint);
                // 0 to 40 shows the quietest icon, above 40 up to 60 the middle one, and any other
                // value the loudest.
                if (decibelint >= 0 && decibelint <= 40) {
                    ivDecibel.setImageResource(R.drawable.sound0);
                } else if (decibelint > 40 && decibelint <= 60) {
                    ivDecibel.setImageResource(R.drawable.sound1);
                } else {
                    ivDecibel.setImageResource(R.drawable.sound2);
                }
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Shows the recorded length, for example "05", once the background work has finished.
            setTextInTime((int) markTime, tvProgress2);
        }
    }

    private class PlayAudio extends AsyncTask<Void, Integer, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // Skips playback if the preview was stopped before the task ran.
            if (!isPlaying) return null;

            int bufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_OUT_MONO, audioEncoding);
            // bufferSize is in bytes, so a quarter of it in shorts fills half the track buffer per
            // write.
            short[] buffer = new short[bufferSize / 4];
            try {
                DataInputStream dis = new DataInputStream(new BufferedInputStream(new FileInputStream(recordingFile)));

                AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_OUT_MONO, audioEncoding, bufferSize, AudioTrack.MODE_STREAM);

                audioTrack.play();

                // readShort is big-endian, matching how RecordAudio wrote the file. The loop ends
                // at end of file or when isPlaying is cleared.
                while (isPlaying && dis.available() > 0) {
                    int i = 0;
                    while (dis.available() > 0 && i < buffer.length) {
                        buffer[i] = dis.readShort();
                        i++;
                    }
                    audioTrack.write(buffer, 0, i);
                }

                audioTrack.stop();
                audioTrack.release();
                dis.close();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    int channelConfiguration = AudioFormat.CHANNEL_IN_MONO;
    int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;


    // 把大端模式pcm转换为小端模式
    public static void bigToLittle(File bigFile, File littleFile) throws IOException {
        InputStream input = new FileInputStream(bigFile);
        int available = input.available();
        byte[] bts = new byte[available];
        int i = available;
        // A single read may return fewer bytes, so this keeps reading at the right offset until
        // the whole file is in bts.
        while (i > 0) {
            long read = input.read(bts, available - i, i);
            if (read == -1)
                break;
            i -= read;
        }
        input.close();
        int oneLength = available / 2;
        ShortBuffer wrap = ByteBuffer.wrap(bts, 0, available)
                .order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        short[] shorts = new short[oneLength];
        wrap.get(shorts, 0, oneLength);
        FileOutputStream fileOutputStream = new FileOutputStream(littleFile);
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
        DataOutputStream dataOutputStream = new DataOutputStream(bufferedOutputStream);
        for (int j = 0; j != oneLength; j++)
            dataOutputStream.writeShort(shorts[j]);
        dataOutputStream.close();
        ULog.d("gg", "bigtolittle: =" + oneLength);

    }

    /**
     *
     * @param inPcmFile
     * pcm源文件
     * @param outWavFile
     * 要生成的wav文件
     * @param mSampleRate
     * 采样率，一秒钟的数据量
     * @param mChannel
     * 几路声音，因为手机是双声道，pc机是单声道，这里应该是一
     * @param bitsPerSample
     * 每个样本的位数，也影响一秒钟的数据量
     */
    public static void convertPcm2Wav(File inPcmFile, File outWavFile, int mSampleRate, int mChannel, int bitsPerSample) {
        FileInputStream input = null;
        FileOutputStream output = null;
        long pcmAudioByteCount = 0;
        long byteRate = 0;
        byte[] buffer = new byte[1024];

        int mAudioBitrate = mSampleRate * mChannel * bitsPerSample;

        try {
            // 16BitPCM
            byteRate = mAudioBitrate / 8;
            input = new FileInputStream(inPcmFile);
            output = new FileOutputStream(outWavFile);
            // The PCM size is read before anything is written, so the header carries the exact
            // data length.
            pcmAudioByteCount = input.getChannel().size();
            // write out wave file header 往配置文件头输入采样率等信息，相当于生成一个wav文件的大小，方便过后往里面写官pcm数据
            writeWaveFileHeader(output, pcmAudioByteCount, pcmAudioByteCount + 36, mSampleRate, mChannel, byteRate);
            // write out audio data
            int length = 0;
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // release source
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Multi-byte numbers are stored little-endian; for example, 8000 (0x1F40) becomes 0x40, 0x1F,
     * 0, 0 at bytes 24 to 27. The block align (mChannel*2) and the bits field (16) both assume
     * 16-bit samples.
     */
    private static void writeWaveFileHeader(FileOutputStream fileStream, long totalAudioSizeInByte, long contentLength, int sampleRatePerChannel, int mChannel, long byteRate) throws IOException {
        byte[] header = new byte[44];

        header[0] = (byte) 'R'; // RIFF/WAVE header
        header[1] = (byte) 'I';
        header[2] = (byte) 'F';
        header[3] = (byte) 'F';
        header[4] = (byte) (contentLength & 0xff);
        header[5] = (byte) ((contentLength >> 8) & 0xff);
        header[6] = (byte) ((contentLength >> 16) & 0xff);
        header[7] = (byte) ((contentLength >> 24) & 0xff);
        header[8] = (byte) 'W';
        header[9] = (byte) 'A';
        header[10] = (byte) 'V';
        header[11] = (byte) 'E';
        header[12] = (byte) 'f'; // 'fmt ' chunk
        header[13] = (byte) 'm';
        header[14] = (byte) 't';
        header[15] = (byte) ' ';
        header[16] = (byte) 16; // 4 bytes: size of 'fmt ' chunk
        header[17] = (byte) 0;
        header[18] = (byte) 0;
        header[19] = (byte) 0;
        header[20] = (byte) 1; // format = 1  1代表pcm格式的意思
        header[21] = (byte) 0;
        header[22] = (byte) mChannel;
        header[23] = (byte) 0;
        header[24] = (byte) (sampleRatePerChannel & 0xff);
        header[25] = (byte) ((sampleRatePerChannel >> 8) & 0xff);
        header[26] = (byte) ((sampleRatePerChannel >> 16) & 0xff);
        header[27] = (byte) ((sampleRatePerChannel >> 24) & 0xff);
        header[28] = (byte) (byteRate & 0xff);
        header[29] = (byte) ((byteRate >> 8) & 0xff);
        header[30] = (byte) ((byteRate >> 16) & 0xff);
        header[31] = (byte) ((byteRate >> 24) & 0xff);
        header[32] = (byte) (mChannel * 16 / 8); // block align
        header[33] = (byte) 0;
        header[34] = (byte) 16; // bits per sample
        header[35] = (byte) 0;
        header[36] = (byte) 'd';
        header[37] = (byte) 'a';
        header[38] = (byte) 't';
        header[39] = (byte) 'a';
        header[40] = (byte) (totalAudioSizeInByte & 0xff);
        header[41] = (byte) ((totalAudioSizeInByte >> 8) & 0xff);
        header[42] = (byte) ((totalAudioSizeInByte >> 16) & 0xff);
        header[43] = (byte) ((totalAudioSizeInByte >> 24) & 0xff);
        fileStream.write(header, 0, 44);
    }

    /**
     * Reads the whole file into memory and returns null if it cannot be opened or read.
     */
    public static byte[] File2byte(File inPcmFile) {
        try {
            FileInputStream fis = new FileInputStream(inPcmFile);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int n;
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            fis.close();
            bos.close();
            return bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * buffer holds the whole WAV for upload. byteBuffer wraps the same array, and its position is
     * the read cursor for the upload chunks.
     */
    byte[] buffer;
    private ByteBuffer byteBuffer;

    /**
     * Runs the big-endian PCM to little-endian to WAV pipeline and rewraps the result. It is
     * called after each recording and again after every upload outcome, which resets the chunk
     * cursor to byte 0.
     */
    private void getFileData() {
        try {
            bigToLittle(recordingFile, recordingFileTemp);
            convertPcm2Wav(recordingFileTemp, recordingFile2, SAMPLE_RATE_IN_HZ, 1, 16);
        } catch (IOException e) {
            e.printStackTrace();
        }
        buffer = File2byte(recordingFile2);
        // If reading fails or the WAV is empty, byteBuffer keeps its previous value.
        if (buffer != null && buffer.length != 0) {
            byteBuffer = ByteBuffer.wrap(buffer);
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        }
    }

    /**
     * Pads to two digits: 7 becomes "07", while 12 stays "12".
     */
    private void setTextInTime(int time, TextView textView) {
        if (isDestroyed())
            return;
        if (time < 10) {
            textView.setText("0" + time);
        } else {
            textView.setText(time + "");
        }
    }

    private void postData() {
        // Nothing is uploaded until a recording has produced a WAV and the device is known.
        if (buffer == null || buffer.length == 0 || dinfo == null) {
            return;
        }
        // Any earlier channel is torn down before the new connection, so only one upload channel
        // exists at a time.
        DialogUtil.instance().showLoadingDialog(this, getString(R.string.loading1));
        myHandler.sendEmptyMessageDelayed(MyHandler.CONNECTED_TIME_OUT, 10000);
        stopPostData();
        connectTo(gid, dinfo.getDevuser(), dinfo.getDevpwd());
    }

    private void connectTo(String deviceno, String username, String password) {
        // Cleared so that a disconnect during this upload is reported through codes 20 or 21.
        isGetResult = false;
        channel = new GlnkChannel(new MyDataSourcListener());
        channel.setMetaData(deviceno, username, password, 0, 3, 0);
        channel.start();
    }

    private void stopPostData() {
        alive.setAliveFalg(false);
        response = null;
        if (channel != null) {
            channel.stop();
            channel.release();
            channel = null;
        }
    }


    /**
     * Upload protocol: after authorisation, a type-1 packet announces the total size. Each
     * acknowledged reply triggers a type-2 data packet of up to 1024 bytes, and a final type-3
     * packet with no data ends the upload; its acknowledgement means success.
     */
    class MyDataSourcListener extends DataSourceListener2 {

        @Override
        public void onAuthorized(int code) {
            super.onAuthorized(code);
            // Keepalive starts only once the device has authorised the channel.
            alive.setChannels(channel);
            alive.setAliveFalg(true);
            alive.keepAlive();
            response = new _TLV_V_UploadPanoAlarmResponse();
            response.setToken("alarmclockfile");
            response.type = 1;
            response.len = 0;
            // Announces the total WAV size, with len 0 and no data.
            response.size = buffer.length;
            channel.sendManuData(response.serialize());
        }

        @Override
        public void onDisconnected(int errorCode) {
            // Errors are reported only while an upload is pending; after a timeout, success or
            // failure, the disconnect from stopPostData is ignored.
            if (!isGetResult) {
                if (errorCode == -20 || errorCode == 2) {
                    myHandler.sendEmptyMessage(20);
                } else {
                    myHandler.sendEmptyMessage(21);
                }
            }
        }

        @Override
        public void onIOCtrlByManu(byte[] data) {
            super.onIOCtrlByManu(data);
            _TLV_V_UploadPanoAlarm_Rsp rsp = new _TLV_V_UploadPanoAlarm_Rsp();
            rsp.deserialize(data);
            // The reply must carry this upload's token and a result of 1; anything else fails the
            // whole upload.
            if (!rsp.szToken_string.contains(response.szToken_string) || rsp.resuslt != 1) {
                myHandler.sendEmptyMessage(MyHandler.POST_FAIL);
                return;
            }

            // An acknowledged type-3 packet means every byte was accepted.
            if (response.type == 3) {
                myHandler.sendEmptyMessage(MyHandler.POST_SUC);
            } else {
                myHandler.sendEmptyMessage(MyHandler.POST_FILE_TO_DEVICE);
            }
        }

        @Override
        public void onPermision(int i) {

        }

        public void onRecvDevRecVersion(int i, int i1) {
        }

    }

    /**
     * Sends a keepalive request on the current channel every 5 seconds from a pool thread while
     * aliveFlag is set.
     */
    private static class ChannelAlive {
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

        public void keepAlive() {
            MyThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // The loop sleeps first and then sends. It ends when the flag is cleared, when
                    // no channel is set, or on any exception.
                    while (aliveFlag) {
                        try {
                            Thread.sleep(5000);
                            if (channels != null)
                                channels.keepliveReq();
                            else
                                break;
                        } catch (Exception e) {
                            aliveFlag = false;
                        }
                    }
                }
            });
        }
    }

    /**
     * Rewinds buffer and byteBuffer through getFileData and sets isGetResult before stopPostData,
     * so the channel shutdown does not raise an error dialog.
     */
    private void postSuc() {
        isUploadFile = true;
        nowByteSize = 0;
        getFileData();
        isGetResult = true;
        alive.setAliveFalg(false);
        myHandler.removeMessages(MyHandler.CONNECTED_TIME_OUT);
        DialogUtil.dismissDialog();
        stopPostData();
        ToastUtils.show(getString(R.string.actionsuc));

    }

    /**
     * Sends the next piece starting at nowByteSize, which relies on byteBuffer's position matching
     * it. A 2500-byte WAV goes as 1024, 1024 and 452 bytes of type 2, then an empty type 3.
     */
    private void postFileToDevice() {
        myHandler.removeMessages(MyHandler.CONNECTED_TIME_OUT);
        if (buffer.length == nowByteSize) {
            response.len = 0;
            response.type = 3;
        } else if (buffer.length - nowByteSize < 1024) {
            response.type = 2;
            response.len = buffer.length - nowByteSize;
            byte[] b = new byte[response.len];
            byteBuffer.get(b, 0, response.len);
            response.dateBuffer = ByteBuffer.wrap(b);
            nowByteSize = buffer.length;
        } else {
            response.type = 2;
            response.len = 1024;
            byte[] b = new byte[response.len];
            byteBuffer.get(b, 0, response.len);
            response.dateBuffer = ByteBuffer.wrap(b);
            nowByteSize += 1024;
        }
        channel.sendManuData(response.serialize());

    }

    /**
     * Same cleanup as a success but with a failure toast; the rewind lets a retry start again from
     * byte 0.
     */
    private void postFail() {
        isGetResult = true;
        nowByteSize = 0;
        getFileData();
        alive.setAliveFalg(false);
        myHandler.removeMessages(MyHandler.CONNECTED_TIME_OUT);
        DialogUtil.dismissDialog();
        stopPostData();
        ToastUtils.show(getString(R.string.actionfail));
    }
}

/*
 * Shows a device's alarm messages in two tabs: local push records passed in through the intent,
 * and cloud AI records fetched one day at a time through AIRequestManager. initView finds the
 * device by gid and builds both adapters. initData wires the listeners and then posts
 * JUMP_MESSAGE_LIST, which forwards the alarm list and gid to MessageListActivity and finishes
 * this screen. The AI request callbacks update the list fields and post codes to the handler built
 * in initListener, which does the dialog, toast and list work. Tapping an entry opens
 * GlnkVodSearchActivity2 at the event time, and a 20-second TIME_OUT message bounds each load.
 */
package com.pritevo.anycam.activity.message;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.library.PhotoView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogAllCueUtils;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.device.extra.ai_request.AIRequestCallBack;
import com.pritevo.anycam.activity.device.extra.ai_request.AIRequestManager;
import com.pritevo.anycam.activity.device.extra.ai_request.MessagePersonData;
import com.pritevo.anycam.activity.message.data.CloudAIMessageAdapter;
import com.pritevo.anycam.activity.message.data.CloudAiMessageData;
import com.pritevo.anycam.activity.message.data.LocalMessageAdapter;
import com.pritevo.anycam.activity.message.data.LocalMessageData;
import com.pritevo.anycam.activity.message.download.DownloadImgManager;
import com.pritevo.anycam.activity.message.download.DownloadImgMangerListener;
import com.pritevo.anycam.activity.message.popwindow.SelectFacePopupWindow;
import com.pritevo.anycam.activity.video.GlnkVodSearchActivity2;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.hjq.toast.ToastUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.roundview.RoundButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * State here is shared between the click listeners, the handler callback and the AI request
 * callbacks, and all of them read or replace the list fields below.
 */
public class PushRecordMessageListActivity extends AppActivity {
    private final static String TAG = "PushRecordMessageListAc";

    /**
     * Tab buttons and their underline views. The selected tab gets a white button with black text
     * and a yellow underline; the other gets a GRAY_40 button with white text and a gray
     * underline.
     */
    private Button local_click_btn;
    private Button ai_click_btn;
    private View local_back_color;
    private View ai_back_color;
    private Button clear_btn;
    private Button select_date_btn;
    private Button selct_face_btn;
    private RoundButton downloadMaxBtn;

    /**
     * Device id taken from the intent. It keys the device lookup, the database delete, the AI
     * requests and every intent this screen starts.
     */
    private String gid;
    /**
     * Alarm list received under the "data" extra. localDataList is built from it, and it is
     * forwarded unchanged to MessageListActivity.
     */
    public ArrayList<AlarmMessage> alarmMessages;
    public ArrayList<LocalMessageData> localDataList;
    private LocalMessageAdapter localMessageAdapter;

    /**
     * Unsorted copy of the last AI result. The index ranges in persons point into it, so it must
     * keep the server order even after cloudAIDataList is sorted or sliced.
     */
    public ArrayList<CloudAiMessageData> originData;
    /**
     * List currently handed to aiMessageAdapter. Each load and each face choice replaces it, and
     * item clicks index into it, so it must stay the same list the adapter holds.
     */
    public ArrayList<CloudAiMessageData> cloudAIDataList;
    private ArrayList<MessagePersonData> persons;
    private CloudAIMessageAdapter aiMessageAdapter;

    /**
     * Used by loadMessage, the clear button and onDestroy; the latter two check it for null first.
     */
    private AIRequestManager aiRequestManager;

    private View select_linearLayout;
    private RecyclerView message_list;

    private DeviceInfo deviceInfo;

    /**
     * True while the AI tab is shown. Each tab listener returns early when its own tab is already
     * active, so repeated taps do nothing.
     */
    private boolean isAiMessageList = false;

    private SelectFacePopupWindow menuWindow;

    /**
     * Created in initListener, so initListener must run before anything sends a message. The
     * constants below are its what codes.
     */
    private Handler handler;
    private final int HANDLER_MESSAGE = 2;
    private final int JUMP_MESSAGE_LIST = 3;
    private final int HANDLER_CHECK_USER = 4;
    private final int REFRESH = 5;
    private final int ERROR = 6;
    /**
     * Posted 20 seconds after a load starts, to dismiss the loading dialog when no reply came.
     */
    private final int TIME_OUT = 7;
    private final int HANDLER_NO_DATA = 8;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_record_message_list;
    }

    @Override
    protected void initView() {
        local_click_btn = findViewById(R.id.button_message_local);
        ai_click_btn = findViewById(R.id.button_message_ai);

        local_back_color = findViewById(R.id.back_message_local);
        ai_back_color = findViewById(R.id.back_message_ai);

        clear_btn =  findViewById(R.id.btn_clear);
        select_date_btn = findViewById(R.id.btn_select_date);
        selct_face_btn = findViewById(R.id.btn_select_face);
        select_linearLayout = findViewById(R.id.select_linearLayout);

        message_list = findViewById(R.id.message_list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        message_list.setLayoutManager(linearLayoutManager);

        Intent intent = getIntent();
        gid = intent.getStringExtra("gid");
        for (int i = 0; i < Constants.listServer.size(); i++) {
            DeviceInfo deviceInfo = Constants.listServer.get(i);
            if (deviceInfo.getDevno().equals(gid)) {
                this.deviceInfo = deviceInfo;
                break;
            }
        }

        Bundle bundle = intent.getExtras();
        alarmMessages = (ArrayList<AlarmMessage>) bundle.getSerializable("data");

        localDataList = LocalMessageData.localMessageDataFromAlarmMessage(alarmMessages);
        localMessageAdapter = new LocalMessageAdapter(R.layout.adapter_message_view, R.layout.layout_local_message_date, localDataList);
        message_list.setAdapter(localMessageAdapter);

        cloudAIDataList = new ArrayList<>();
        aiMessageAdapter = new CloudAIMessageAdapter(R.layout.layout_cloud_ai_message, cloudAIDataList);
    }

    @Override
    protected void initData() {
        // initListener creates the handler that the message below is sent to, so it has to come
        // first.
        initListener();

        initBtnClick();

        // The message is posted rather than acted on here, so the forward to MessageListActivity
        // runs on a later pass of the handler's loop, after initialization returns.
        handler.obtainMessage(JUMP_MESSAGE_LIST).sendToTarget();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops every pending code, including a waiting TIME_OUT or JUMP_MESSAGE_LIST, so none is
        // handled after destruction. The request manager is then cancelled when one exists.
        handler.removeCallbacksAndMessages(null);
        if (aiRequestManager != null) {
            aiRequestManager.cancel();
        }
    }

    private void initListener() {
        // No Looper is passed, so the handler binds to the current thread's looper. The cases
        // below touch views, so it must be built on the UI thread.
        handler= new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                // Any handled reply means the load is no longer waiting, so the pending timeout is
                // cancelled before the switch.
                handler.removeMessages(TIME_OUT);
                switch (msg.what) {
                    case HANDLER_MESSAGE:
                        DialogUtil.dismissDialog();
                        // Hands the freshly sorted list to the adapter and attaches the adapter,
                        // so the AI results replace whatever list was on screen.
                        aiMessageAdapter.setNewData(cloudAIDataList);
                        message_list.setAdapter(aiMessageAdapter);
                        break;
                    case JUMP_MESSAGE_LIST: {
                        Intent intent = new Intent(PushRecordMessageListActivity.this, MessageListActivity.class);
                        intent.putExtra("data", alarmMessages);
                        intent.putExtra("gid", gid);
                        startActivity(intent);
                        finish();
                    }
                    break;
                    // Switches to the AI tab, loads today's records and styles both tabs the same
                    // way the AI tab listener does. The clear button belongs to the local tab; the
                    // date and face filters belong to the AI tab.
                    case HANDLER_CHECK_USER: {
                        DialogUtil.dismissDialog();
                        isAiMessageList = true;
                        loadTodayMessage(gid);

                        ai_click_btn.setBackgroundColor(Color.WHITE);
                        ai_click_btn.setTextColor(Color.BLACK);
                        ai_back_color.setBackgroundColor(Color.YELLOW);
                        local_click_btn.setBackgroundColor(getColor(R.color.GRAY_40));
                        local_click_btn.setTextColor(Color.WHITE);
                        local_back_color.setBackgroundColor(Color.GRAY);

                        clear_btn.setVisibility(View.GONE);
                        select_linearLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                    case REFRESH: {
                        DialogUtil.dismissDialog();
                        // Sent when an image for some record finished downloading. The rows are
                        // redrawn from the same data.
                        aiMessageAdapter.notifyDataSetChanged();
                    }
                    break;
                    case ERROR: {
                        DialogUtil.dismissDialog();
                        // obj carries the text that AIRequestManager.messageFromCode produced for
                        // the failing code.
                        String des = (String)msg.obj;
                        ToastUtils.show(des);
                    }
                    break;
                    case TIME_OUT: {
                        DialogUtil.dismissDialog();
                    }
                    break;
                    // Shows a toast telling the user the chosen day has no AI records.
                    case HANDLER_NO_DATA: {
                        ToastUtils.show(R.string.string_empty_ai_data);
                    }
                    default:
                        break;
                }
                // Returning false lets the Handler's own handleMessage run too; a plain Handler
                // does nothing there.
                return false;
            }
        });

        localMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Local push dates use the "yyyy-MM-dd HH:mm:ss" form. An entry that fails to
                // parse only logs the exception, and nothing opens.
                String time = localDataList.get(position).push_date;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date date = sdf.parse(time);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    int year = calendar.get(Calendar.YEAR);
                    // Calendar months count from zero, so one is added. A March date gives 2 and
                    // is sent as 3.
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);
                    int second = calendar.get(Calendar.SECOND);

                    Intent intent = new Intent();
                    intent.setClass(PushRecordMessageListActivity.this, GlnkVodSearchActivity2.class);
                    intent.putExtra("gid", gid);
                    // Playback opens as user admin with the device password. deviceInfo stays null
                    // when no entry in Constants.listServer matched gid in initView.
                    intent.putExtra("user", "admin");
                    intent.putExtra("pswd", deviceInfo.getDevpwd());
                    intent.putExtra("deviceInfo", deviceInfo);
                    intent.putExtra("isJumpToTime",true);
                    intent.putExtra("JumpTimeYear", year);
                    intent.putExtra("JumpTimeMonth", month);
                    intent.putExtra("JumpTimeDay", day);
                    intent.putExtra("JumpTimeHour", hour);
                    intent.putExtra("JumpTimeMin", minute);
                    intent.putExtra("JumpTimeSec", second);
                    startActivity(intent);
                    // The list screen closes once playback starts, so leaving playback does not
                    // return here.
                    finish();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        aiMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // AI records use the compact "yyyyMMddHHmmss" form, unlike local ones. The
                // position indexes the list currently shown, which may be sorted or sliced by a
                // face choice.
                String time = cloudAIDataList.get(position).push_date;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                try {
                    Date date = sdf.parse(time);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);
                    int second = calendar.get(Calendar.SECOND);

                    // start playback 30 seconds before the event where possible
                    int secRecord = hour * 3600 + minute * 60 + second;
                    // Time of day in seconds. The shift applies only past 00:00:30, so it never
                    // reaches into the previous day. Example: 10:15:20 is 36920, becomes 36890 and
                    // splits back to 10:14:50, while 00:00:20 stays as it is.
                    if (secRecord > 30) {
                        secRecord -= 30;
                    }
                    // Splits the seconds back into hour, minute and second. Year, month and day
                    // are left as parsed, which stays consistent because the shift never crosses
                    // midnight.
                    hour = secRecord / 3600;
                    minute = (secRecord - hour * 3600) / 60;
                    second = secRecord - hour * 3600 - minute * 60;

                    Intent intent = new Intent();
                    intent.setClass(PushRecordMessageListActivity.this, GlnkVodSearchActivity2.class);
                    intent.putExtra("gid", gid);
                    intent.putExtra("user", "admin");
                    intent.putExtra("pswd", deviceInfo.getDevpwd());
                    intent.putExtra("deviceInfo",deviceInfo);
                    intent.putExtra("isJumpToTime",true);
                    intent.putExtra("JumpTimeYear", year);
                    intent.putExtra("JumpTimeMonth", month);
                    intent.putExtra("JumpTimeDay", day);
                    intent.putExtra("JumpTimeHour", hour);
                    intent.putExtra("JumpTimeMin", minute);
                    intent.putExtra("JumpTimeSec", second);
                    startActivity(intent);
                    finish();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initBtnClick() {
        // The filters start hidden because the local tab is shown first.
        select_linearLayout.setVisibility(View.GONE);

        // Full-screen image viewer and its download button. A tap on a record image shows both,
        // and a tap on the image hides both.
        final PhotoView photoView = findViewById(R.id.img);
        downloadMaxBtn = findViewById(R.id.btn_download_max);

        local_click_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAiMessageList) {
                    return;
                }
                isAiMessageList = false;

                local_click_btn.setBackgroundColor(Color.WHITE);
                local_click_btn.setTextColor(Color.BLACK);
                local_back_color.setBackgroundColor(Color.YELLOW);
                ai_click_btn.setBackgroundColor(getColor(R.color.GRAY_40));
                ai_click_btn.setTextColor(Color.WHITE);
                ai_back_color.setBackgroundColor(Color.GRAY);

                // Reattaching the local adapter shows the local list as it was. aiMessageAdapter
                // keeps its last list for the next switch.
                message_list.setAdapter(localMessageAdapter);
                clear_btn.setVisibility(View.VISIBLE);
                select_linearLayout.setVisibility(View.GONE);
            }
        });

        ai_click_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAiMessageList) {
                    return;
                }
                isAiMessageList = true;

                ai_click_btn.setBackgroundColor(Color.WHITE);
                ai_click_btn.setTextColor(Color.BLACK);
                ai_back_color.setBackgroundColor(Color.YELLOW);
                local_click_btn.setBackgroundColor(getColor(R.color.GRAY_40));
                local_click_btn.setTextColor(Color.WHITE);
                local_back_color.setBackgroundColor(Color.GRAY);

                // The AI adapter still holds the last loaded list, so switching back shows it
                // without a new request.
                message_list.setAdapter(aiMessageAdapter);
                clear_btn.setVisibility(View.GONE);
                select_linearLayout.setVisibility(View.VISIBLE);
            }
        });

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoView.setVisibility(View.GONE);
                downloadMaxBtn.setVisibility(View.GONE);
            }
        });

        aiMessageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, int position) {
                int currentId = view.getId();
                // Only the record image child reacts; other child views of the row are ignored
                // here.
                if (currentId == R.id.message_record) {
                    final CloudAiMessageData data = cloudAIDataList.get(position);
                    // Shows the record's already loaded drawable at once, zoomable up to 2x. The
                    // button can then fetch an image for the same record through
                    // DownloadImgManager.
                    photoView.setImageDrawable(data.photoResource);
                    photoView.enable();
                    photoView.setMaxScale(2);
                    photoView.setVisibility(View.VISIBLE);
                    downloadMaxBtn.setVisibility(View.VISIBLE);

                    // The download listener is replaced on every tap, so it always refers to the
                    // record currently shown.
                    downloadMaxBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DownloadImgManager.downloadImg(data , new DownloadImgMangerListener() {
                                @Override
                                public void downloadSuccess(Drawable value) {
                                    // The drawable is set through runOnUiThread, so the view is
                                    // touched on the UI thread whichever thread reports success.
                                    PushRecordMessageListActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            photoView.setImageDrawable(value);
                                        }
                                    });
                                }
                            });
                        }
                    });
                }
            }
        });

        clear_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                // The AI record directory is cleared on every tap when a manager exists, even if
                // the dialog is then declined or there are no local messages.
                if (aiRequestManager != null) {
                    aiRequestManager.clearRecordDir();
                }
                // With no local messages, nothing is asked and nothing is deleted.
                if (localDataList != null && !localDataList.isEmpty()) {
                    DialogAllCueUtils dialogAllCueUtils = new DialogAllCueUtils(PushRecordMessageListActivity.this,
                            getString(R.string.dialog_delete_singlecache),
                            new DialogAllCueUtils.onPositiveListener() {
                                @Override
                                public void showDialogPositive(Dialog dialog) {
                                    dialog.dismiss();
                                    // Empties the list the adapter shows, then deletes the stored
                                    // rows for this gid. A DbException is only logged, and the
                                    // in-memory cleanup below still runs.
                                    localDataList.clear();
                                    localMessageAdapter.setNewData(localDataList);
                                    DbUtils db = DbUtils.create(getApplicationContext(), GlnkApplication.upgradeListener);
                                    try {
                                        db.delete(AlarmMessage.class, WhereBuilder.b("gid", "=", gid));
                                    } catch (DbException e) {
                                        e.printStackTrace();
                                    }
                                    // The loop iterates over a copy, so entries can be removed
                                    // from the shared Constants.alarmMessages without disturbing
                                    // the iteration.
                                    List<AlarmMessage> listTemp = new CopyOnWriteArrayList<AlarmMessage>();
                                    listTemp.addAll(Constants.alarmMessages);
                                    for (AlarmMessage message : listTemp) {
                                        if (message.getGid().equals(gid)) {
                                            Constants.alarmMessages.remove(message);
                                        }
                                    }
                                }
                            }, new DialogAllCueUtils.onNegativeListener() {
                        @Override
                        public void showDialogNegative(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    dialogAllCueUtils.showDialog();
                }
            }
        });

        select_date_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                // The picker starts on today's date and cannot be dismissed by back or by an
                // outside tap.
                DatePickerDialog datePickerDialog = new DatePickerDialog(v.getContext(), R.style.MyDatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int yearfinal, int monthofYear, int dayofMonth) {
                        int year = yearfinal;
                        // DatePicker months are zero-based: choosing March reports 2 and loads
                        // month 3.
                        int month = monthofYear + 1;
                        int day = dayofMonth;
                        loadMessage(gid, year, month, day);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.setCancelable(false);
                datePickerDialog.setCanceledOnTouchOutside(false);
                datePickerDialog.show();
            }
        });

        selct_face_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built from the persons of the last load. Each option's tag holds a
                // person name, which is matched case-insensitively.
                menuWindow = new SelectFacePopupWindow(PushRecordMessageListActivity.this, persons, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String name = (String) v.getTag();

                        for (MessagePersonData data : persons) {
                            if (data.pesron_name.equalsIgnoreCase(name)) {
                                // Each person owns the range of originData from startIndex up to,
                                // but not including, endIndex. Only the first matching name is
                                // used, and its slice is shown in reverse order.
                                cloudAIDataList = new ArrayList<CloudAiMessageData>(originData.subList(data.startIndex, data.endIndex));
                                Collections.reverse(cloudAIDataList);
                                aiMessageAdapter.setNewData(cloudAIDataList);
                                break;
                            }
                        }
                        // The popup closes whether or not a name matched.
                        menuWindow.dismiss();
                    }
                });
                menuWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    /**
     * Loads AI records for the current local date. Calendar's zero-based month is converted to the
     * 1-based month that loadMessage takes.
     */
    private void loadTodayMessage(String gid) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        loadMessage(gid, year, month, day);
    }

    /**
     * Requests one day's AI records for gid, with a 1-based month. The callbacks replace the list
     * fields and post handler codes; all view changes happen in the handler.
     */
    private void loadMessage(String gid, int year, int month, int day) {
        DialogUtil.instance().showLoadingDialog(this, R.string.loading);
        DialogUtil.instance().showDialog();

        // Removing first restarts the 20 * 1000 ms timer when a new day is picked while another
        // load is still pending.
        handler.removeMessages(TIME_OUT);
        handler.sendEmptyMessageDelayed(TIME_OUT, 20 * 1000);

        aiRequestManager.loadMessage(gid, year, month, day, new AIRequestCallBack() {
            @Override
            public void getMessageListSuccess(List messageList, List personList) {
                super.getMessageListSuccess(messageList, personList);

                // originData keeps the server order for the persons' index ranges. cloudAIDataList
                // is a separate copy that gets sorted.
                originData = new ArrayList<>(messageList);
                cloudAIDataList = new ArrayList<>(messageList);
                persons = new ArrayList<>(personList);

                // Newest first: an earlier date compares as greater, so it sorts after the later
                // one. Equal dates keep their order because Collections.sort is stable.
                Collections.sort(cloudAIDataList, new Comparator<CloudAiMessageData>() {
                    @Override
                    public int compare(CloudAiMessageData data1, CloudAiMessageData data2) {
                        Date d1 = CloudAiMessageData.getDateFromString(data1.push_date);
                        Date d2 = CloudAiMessageData.getDateFromString(data2.push_date);
                        if (d1.before(d2)) {
                            return 1;
                        }
                        return d1.after(d2) ? -1 : 0;
                    }
                });

                // HANDLER_MESSAGE goes first, so the handler attaches the empty list before the
                // no-data toast appears.
                handler.sendEmptyMessage(HANDLER_MESSAGE);
                if (originData.size() == 0) {
                    handler.sendEmptyMessage(HANDLER_NO_DATA);
                }
            }

            @Override
            public void downloadSuccess(String value) {
                super.downloadSuccess(value);

                Message message = handler.obtainMessage();
                message.what = REFRESH;
                message.sendToTarget();
            }

            @Override
            public void errorCode(int code) {
                super.errorCode(code);

                Message message = handler.obtainMessage();
                message.what = ERROR;
                // The error code is turned into text here, and the ERROR case shows it as a toast.
                message.obj = AIRequestManager.messageFromCode(code);
                message.sendToTarget();
            }
        });
    }
}

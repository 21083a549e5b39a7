/*
 * Lets the user edit a device's alarm-action time sections as a swipeable list of ActionRealModel
 * rows, and writes the result back to the device over PreLink. Opening the screen sends an
 * alarm_action get request. The reply comes back through a PreLink callback, which posts to a
 * main-thread Handler. The Handler closes the loading dialog, rebuilds the rows through
 * ActionTimeManager, and finishes the screen on save or timeout. Row taps and the title bar's
 * right button change the shared realModels list in place and redraw it. Saving reuses the stored
 * fetch reply as its template, so a successful fetch must come first.
 */
package com.pritevo.anycam.activity.settings.AlarmAction;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.settings.AlarmAction.AlctionTime.ActionRealModel;
import com.pritevo.anycam.activity.settings.AlarmAction.AlctionTime.ActionSetionAdapter;
import com.pritevo.anycam.activity.settings.AlarmAction.AlctionTime.ActionTimeManager;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.pritevo.anycam.handle.TitleBarHandler;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AlarmActionSectionSetActivity extends AppActivity {

    private static final String TAG = "AlarmActionSectionSetAc";
    /**
     * Read from the fetched reply by ActionTimeManager.isHaveWarningLamp, then passed to
     * addTimeObject and jsonFromArray so that new and saved sections match the device's lamp
     * support.
     */
    private boolean isHaveWarningLamp = false;
    /**
     * TIMEOUT, GETDATA and SAVEDATA are Handler message codes. The value 10 is only a code; the
     * actual delay is given separately as 10 * 1000 ms.
     */
    private final int TIMEOUT = 10;
    private final int GETDATA = 1;
    private final int SAVEDATA = 2;

    private Handler handler;
    /**
     * Set only when connectto opened the link itself, so onDestroy stops only a connection this
     * screen started.
     */
    private boolean isMustClose = false;

    private RecyclerView recyclerView;
    private ArrayList<ActionRealModel> realModels;
    private ActionSetionAdapter adapter;

    /**
     * The last parsed fetch reply. SaveTo edits its alarm_action.get object in place and sends it
     * back wrapped in set, so fields other than Action return to the device unchanged.
     */
    private JSONObject getJson;
    /**
     * Comes from the "isHaveEme" intent extra and is passed to ActionTimeManager.managerJson when
     * the reply is turned into rows.
     */
    private boolean isHaveEmeLight = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_alarm_action_section_set;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);

        // 创建适配器并设置到RecyclerView
        adapter = new ActionSetionAdapter(realModels);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        // Drag-move flags are limited to LEFT; swiping itself is switched on by enableSwipeItem
        // below.
        itemDragAndSwipeCallback.setDragMoveFlags(ItemTouchHelper.LEFT);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        adapter.enableSwipeItem();
        adapter.setOnItemSwipeListener(new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
                // 开始滑动时的回调
                Log.d(TAG, "view swiped start: " + pos);
            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
                // 清除视图时的回调
                Log.d(TAG, "view swiped start: " + pos);
            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
                // 滑动结束时的回调
                Log.d(TAG, "view swiped start: " + pos);
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                                          boolean isCurrentlyActive) {
                // Fills the row's canvas with light blue on every frame while a row is being
                // swiped.
                canvas.drawColor(ContextCompat.getColor(AlarmActionSectionSetActivity.this, R.color.color_light_blue));
            }

        });
        // Each branch changes realModels at the tapped position through ActionTimeManager and then
        // redraws the whole list. A row and its checkbox map to the same key string, so tapping
        // either one toggles the same flag.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // 在这里处理点击事件
                int id = view.getId();
                if (id == R.id.iv_fold) { // 检查是否点击了展开/收起按钮
                    ActionTimeManager.foldChange(realModels, position);
                    adapter.notifyDataSetChanged(); // 刷新列表
                } else if (id == R.id.rl_actionLight || id == R.id.actionLightCheckbox) {
                    ActionTimeManager.changeChecked(realModels, position, "ActionLight");
                    adapter.notifyDataSetChanged();
                } else if (id == R.id.rl_actionSound || id == R.id.actionSoundCheckbox) {
                    ActionTimeManager.changeChecked(realModels, position, "ActionSound");
                    adapter.notifyDataSetChanged();
                } else if (id == R.id.rl_waningLamp || id == R.id.WaringLampCheckbox) {
                    ActionTimeManager.changeChecked(realModels, position, "WarningLamp");
                    adapter.notifyDataSetChanged();
                } else if (id == R.id.start_time || id == R.id.end_time) {
                    showTimePicker(view.getId(), position);
                }
            }
        });

        // 并设置适配器
        recyclerView.setAdapter(adapter);


        TitleBarView titleBarView = findViewById(R.id.titlebar);
        titleBarView.setRightIncon(R.drawable.img_adddevice);
        titleBarView.setTitleBarClickListener(new TitleBarHandler() {
            @Override
            public void ClickRight() {
                // addTimeObject returns false when it refuses to add another section; the user
                // then sees the actionTimeMax4 toast and the list is left as it was.
                if (!ActionTimeManager.addTimeObject(realModels, isHaveWarningLamp)) {
                    showToast(R.string.actionTimeMax4);
                    return;
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void ClickLeft() {
                finish();
            }
        });
        titleBarView.setTitle(R.string.alarmsetting);
        Button next = findViewById(R.id.bt_next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveTo();
            }
        });
    }

    @Override
    protected void initData() {
        // The Handler must exist before connectto, which posts the timeout to it. realModels is
        // created here so the list exists before any reply is merged into it.
        initListener();
        realModels = new ArrayList<>();
        connectto();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending TIMEOUT or reply message, so none can run finish or touch the views
        // after the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (isMustClose) {
            PreLink.getInstance().stop();
        }
    }

    protected void initListener() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case TIMEOUT:
                        DialogUtil.dismissDialog();
                        ToastUtils.show(R.string.time_out);
                        finish();
                        break;
                    case GETDATA:
                        DialogUtil.dismissDialog();
                        // managerJson returns the list to use, and realModels is reassigned to it.
                        // Every later tap, add and save therefore works on this returned list.
                        realModels = ActionTimeManager.managerJson((JSONObject) msg.obj, realModels, isHaveEmeLight);
                        adapter.setNewData(realModels);
                        isHaveWarningLamp = ActionTimeManager.isHaveWarningLamp((JSONObject) msg.obj);
                        break;
                    case SAVEDATA:
                        DialogUtil.dismissDialog();
                        ToastUtils.show(R.string.save_);
                        finish();
                        break;
                }
                // Returning false lets the Handler's own handleMessage run as well; for a plain
                // Handler that does nothing.
                return false;
            }
        });
    }

    /**
     * The picker starts at 00:00 today. The chosen time is turned into minutes after midnight, for
     * example 07:30 gives 7 * 60 + 30 = 450. viewId decides whether the start or end time of the
     * row at position is changed.
     */
    private void showTimePicker(final int viewId, final int position) {
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);

        TimePickerBuilder builder = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar selectedTime = Calendar.getInstance();
                selectedTime.setTime(date);
                int hour = selectedTime.get(Calendar.HOUR_OF_DAY);
                int minute = selectedTime.get(Calendar.MINUTE);
                int time = hour * 60 + minute;
                if (viewId == R.id.start_time) {
                    ActionTimeManager.startTimeChange(realModels, position, time);
                } else {
                    ActionTimeManager.endTimeChange(realModels, position, time);
                }
                adapter.notifyDataSetChanged();
            }
        });
        // The flags follow year, month, day, hour, minute, second order, so only the hour and
        // minute columns are shown. The label list follows the same order, with an empty label for
        // seconds.
        builder.setType(new boolean[]{false, false, false, true, true, false})
                .setLabel(getString(R.string.year), getString(R.string.month), getString(R.string.day), getString(R.string.hour), getString(R.string.minute), "")
                .setDate(calendar)
                .setSubmitText(getString(R.string.confirm))
                .setCancelText(getString(R.string.dialog_cancel));

        TimePickerView pvTime = builder.build();
        pvTime.show();
    }

    /**
     * A new link is opened only when none is connected and both the gid and password extras are
     * present; otherwise the existing connection is used.
     */
    private void connectto() {
        Intent intent = getIntent();
        String devno = intent.getStringExtra("gid");
        String devpwd = intent.getStringExtra("password");
        isHaveEmeLight = intent.getBooleanExtra("isHaveEme", false);
        if (!PreLink.getInstance().isConnected() && devno != null && devpwd != null) {
            PreLink.getInstance().init();
            PreLink.getInstance().connect(devno, devpwd);
            isMustClose = true;
        }
        DialogUtil.instance().showLoadingDialog(this, R.string.loading);
        DialogUtil.instance().showDialog();
        // The screen finishes after 10 s if no reply cancels this message.
        handler.sendEmptyMessageDelayed(TIMEOUT, 10 * 1000);
        PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
            @Override
            public void onIOCtrlByManu(byte[] result) {
                // The timeout is cancelled before parsing. A reply that is not JSON therefore only
                // prints its error, and nothing further is posted.
                handler.removeMessages(TIMEOUT);
                try {
                    JSONObject json = new JSONObject(new String(result));
                    getJson = json;
                    Message msg = new Message();
                    msg.what = GETDATA;
                    msg.obj = json;
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Asks for the alarm_action settings, including the WarningLamp item.
        PreLink.getInstance().SendManu("{\"alarm_action\":{\"get\":[\"WarningLamp\"]}}".getBytes());
    }

    private void SaveTo() {
        DialogUtil.instance().showLoadingDialog(this, R.string.loading);
        DialogUtil.instance().showDialog();
        handler.sendEmptyMessageDelayed(TIMEOUT, 10 * 1000);
        // This replaces the fetch callback. Any reply at all counts as a successful save; its
        // content is not inspected.
        PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
            @Override
            public void onIOCtrlByManu(byte[] result) {
                handler.removeMessages(TIMEOUT);
                Message msg = new Message();
                msg.what = SAVEDATA;
                handler.sendMessage(msg);
            }
        });
        try {
            // 获取alarm_action中的get对象，并写入新的Action
            JSONObject jsonObject = getJson.getJSONObject("alarm_action").getJSONObject("get");
            jsonObject.put("Action", ActionTimeManager.jsonFromArray(realModels, isHaveWarningLamp));
            JSONObject setObject = new JSONObject();
            setObject.put("set", jsonObject);

            JSONObject alarmAction = new JSONObject();
            alarmAction.put("alarm_action", setObject);

            String jsonString = alarmAction.toString();
            PreLink.getInstance().SendManu(jsonString.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Edits a device's screen on/off schedule of up to three time ranges, exchanged as JSON with the
 * device through PreLink. On start, connectto registers a reply callback and sends a get request.
 * Replies are passed to MyHandler, which closes the loading dialog, cancels the pending ten-second
 * timeout, and then refreshes the list or shows a toast. Entries live in models as minutes since
 * midnight. ScreenClockAdapter shows them, and the time picker and each row's switch edit them.
 * The save button sends all of them in one set request, and the same callback decodes both the get
 * reply and the save acknowledgement.
 */
package com.pritevo.anycam.activity.settings;

import android.graphics.Canvas;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.main.StaticHandler;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.pritevo.anycam.handle.TitleBarHandler;
import com.pritevo.anycam.utils.ULog;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScreenShutDownActivity extends AppActivity {
    private static final String TAG = "ScreenShutDownActivity";


    private RecyclerView recyclerView;
    /**
     * Shared by the adapter, the picker callback, the reply parser and sendScreenSchedule; times
     * are minutes since midnight, so 90 means 01:30.
     */
    private ArrayList<ScreenClockModel> models = new ArrayList<>();
    private ScreenClockAdapter adapter;
    /**
     * Created in initData; connectto and sendScreenSchedule post timeouts to it, so both need it
     * set first.
     */
    private MyHandler myHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_screen_shut_down;
    }

    @Override
    protected void initView() {


        TitleBarView titleBarView = findViewById(R.id.titlebar);
        titleBarView.setTitle(R.string.string_screen_shutdown);
        titleBarView.setRightText(getString(R.string.string_add));

        recyclerView = findViewById(R.id.recyclerView);

        // The adapter is built over models, and every later change to the list is followed by
        // notifyDataSetChanged so the rows match it.
        adapter = new ScreenClockAdapter(R.layout.adapter_screen_section, models);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);


        // Swipe handling is driven by ItemTouchHelper through this callback and only takes effect
        // once enableSwipeItem is called below.
        ItemDragAndSwipeCallback mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        mItemDragAndSwipeCallback.setDragMoveFlags(ItemTouchHelper.LEFT);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        adapter.enableSwipeItem();

        // The listener only logs swipe events and paints the row background light blue while it
        // moves; it does not change models itself.
        OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
                String text = "view swiped start: " + pos;
                Log.d(TAG, text);
            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
                String text = "view swiped start: " + pos;
                Log.d(TAG, text);
            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
                String text = "view swiped start: " + pos;
                Log.d(TAG, text);
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
                canvas.drawColor(ContextCompat.getColor(ScreenShutDownActivity.this, R.color.color_light_blue));
            }
        };

        // Clicks on a row's start or end time open the picker for that row; convert registers both
        // ids for child clicks, and any other id is ignored.
        adapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            int id = view.getId();
            if (id == R.id.start_time) {
                showTimePicker(true, position);
            } else if (id == R.id.end_time) {
                showTimePicker(false, position);
            }
        });
        adapter.setOnItemSwipeListener(onItemSwipeListener);

        // Saving sends every current entry, including ones still at the 24:00 default.
        findViewById(R.id.button_save).setOnClickListener(v -> sendScreenSchedule());

        titleBarView.setTitleBarClickListener(new TitleBarHandler() {
            @Override
            public void ClickLeft() {
                finish();
            }

            @Override
            public void ClickRight() {
                // At most three entries are allowed; tapping add with three already present only
                // shows a toast.
                if (models.size() == 3) {
                    ToastUtils.show(R.string.string_limited_alarm_clock);
                    return;
                }
                ScreenClockModel model = new ScreenClockModel();
                // A new entry starts at 1440 minutes for both ends, which the adapter shows as
                // 24:00 (1440 / 60 = 24, 1440 % 60 = 0), with the screen switch on.
                model.StartTime = 24 * 60;
                model.EndTime = 24 * 60;
                model.ScreenOn = 1;
                models.add(model);
                adapter.notifyDataSetChanged();
            }
        });


    }

    @Override
    protected void initData() {
        // The handler must exist before connectto, which schedules the timeout on it.
        myHandler = new MyHandler(this);
        connectto();
    }

    private void connectto() {

        // If nothing clears it within ten seconds, CONNECTED_TIME_OUT closes the dialog and shows
        // the time-out toast.
        myHandler.sendEmptyMessageDelayed(MyHandler.CONNECTED_TIME_OUT, 10 * 1000);
        DialogUtil.instance().showLoadingDialog(ScreenShutDownActivity.this, R.string.obtain_data);
        DialogUtil.instance().showDialog(true);

        PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
            @Override
            public void onIOCtrlByManu(byte[] msg) {
                super.onIOCtrlByManu(msg);
                boolean isGetReply = false;
                try {
                    // A reply holding screen_schedule_get replaces models with its get array, and
                    // Gson maps each element onto StartTime, EndTime and ScreenOn by key name.
                    String str = new String(msg);
                    JSONObject jsonObject = new JSONObject(str).getJSONObject("screen_schedule_get");
                    // Set only once the key has been found, so the catch can tell a get reply that
                    // failed to parse from a reply with no schedule in it.
                    isGetReply = true;
                    models.clear();
                    if (jsonObject != null) {
                        JSONArray jsonArray = jsonObject.getJSONArray("get");
                        for (int i = 0; i != jsonArray.length(); ++i) {
                            JSONObject item = jsonArray.getJSONObject(i);
                            Gson gson = new Gson();

                            ScreenClockModel model = gson.fromJson(item.toString(), ScreenClockModel.class);
                            models.add(model);
                        }
                        // The list is refreshed only through the handler, which also closes the
                        // dialog and cancels the timeout.
                        myHandler.sendEmptyMessage(MyHandler.GET_DATA);
                    }
                    ULog.i(TAG, "获取到数据");
                } catch (Exception e) {
                    e.printStackTrace();
                    // A reply without a schedule is the answer to a save request
                    myHandler.sendEmptyMessage(isGetReply ? MyHandler.GET_DATA : MyHandler.SAVE_SUCCESSED);
                }
            }
        });

        // Sent after the callback is registered, so the reply has a receiver.
        PreLink.getInstance().SendManu("{\"screen_schedule\":{\"get\" : null}}".getBytes());
    }

    private void showTimePicker(boolean isStart, int pos) {
        // The picker opens at 00:00 today; setType shows only the hour and minute wheels.
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);


        TimePickerView pickerView = new TimePickerBuilder(this, (date, v) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Converts the picked time to minutes since midnight, e.g. 13:45 gives 13 * 60 + 45 =
            // 825, and stores it in the start or end field of the row at pos.
            int minutes = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
            ScreenClockModel model = models.get(pos);
            if (isStart) {
                model.StartTime = minutes;
            } else {
                model.EndTime = minutes;
            }
            adapter.notifyDataSetChanged();
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel(getString(R.string.year), getString(R.string.month), getString(R.string.day), getString(R.string.hour), getString(R.string.minute), "")
                .setDate(now)
                .build();

        pickerView.show();
    }

    private void timeOut() {
        ToastUtils.show(R.string.time_out);
    }

    private void saveSuccess() {
        ToastUtils.show(R.string.result_buy_suc);
    }


    private void showGetUI() {
        adapter.notifyDataSetChanged();
    }


    /**
     * Shows the dialog and schedules a fresh timeout before sending; the device's answer arrives
     * in the connectto callback, which turns it into SAVE_SUCCESSED.
     */
    private void sendScreenSchedule() {
        myHandler.sendEmptyMessageDelayed(MyHandler.CONNECTED_TIME_OUT, 10 * 1000);
        DialogUtil.instance().showLoadingDialog(ScreenShutDownActivity.this, R.string.obtain_data);
        DialogUtil.instance().showDialog(true);

        JSONArray jsonArray = new JSONArray();
        // Each entry becomes an object with StartTime, EndTime and ScreenOn; a JSONException is
        // rethrown unchecked rather than skipping the entry.
        for (int i = 0; i < models.size(); ++i) {
            JSONObject item = new JSONObject();

            ScreenClockModel model = models.get(i);
            try {
                item.put("StartTime", model.StartTime);
                item.put("EndTime", model.EndTime);
                item.put("ScreenOn", model.ScreenOn);
                jsonArray.put(item);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        // The array is wrapped as screen_schedule.set.Schedule, e.g. one default entry gives
        // {"screen_schedule":{"set":{"Schedule":[{"StartTime":1440,"EndTime":1440,"ScreenOn":1}]}}}.
        String request = "{\"screen_schedule\":{\"set\":{\"Schedule\":" + jsonArray.toString() + "}}}";
        PreLink.getInstance().SendManu(request.getBytes());
        Log.i(TAG, request);
    }

    /**
     * Field names match the JSON keys Gson reads and sendScreenSchedule writes; ScreenOn is 1 for
     * on and 0 for off.
     */
    private static class ScreenClockModel {
        public int StartTime;
        public int EndTime;
        public int ScreenOn;
    }


    private class ScreenClockAdapter extends BaseItemDraggableAdapter<ScreenClockModel, BaseViewHolder> {
        public ScreenClockAdapter(int layoutResId, List<ScreenClockModel> data) {
            super(layoutResId, data);
        }

        /**
         * Formats both times as HH:MM from minutes, e.g. 825 shows 13:45, and registers the two
         * time views so row clicks reach the activity's child click listener.
         */
        @Override
        protected void convert(BaseViewHolder helper, ScreenClockModel item) {
            TextView startTimeTv = helper.itemView.findViewById(R.id.start_time);
            helper.addOnClickListener(R.id.start_time);
            TextView endTimeTv = helper.itemView.findViewById(R.id.end_time);
            helper.addOnClickListener(R.id.end_time);
            SwitchCompat screen_on = helper.itemView.findViewById(R.id.screen_on);
            startTimeTv.setText(String.format(Locale.ENGLISH, "%02d:%02d", item.StartTime / 60, item.StartTime % 60));
            endTimeTv.setText(String.format(Locale.ENGLISH, "%02d:%02d", item.EndTime / 60, item.EndTime % 60));

            // The old listener is removed first because the row view is recycled; otherwise
            // setChecked would fire it and write this state into the item the view showed before.
            screen_on.setOnCheckedChangeListener(null);
            screen_on.setChecked(item.ScreenOn == 1 ? true : false);
            screen_on.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Switch changes go straight into the model and reach the device only on save.
                    item.ScreenOn = isChecked ? 1 : 0;
                }
            });


        }
    }

    /**
     * Replies and the timeout all end up here, and every message first closes the loading dialog.
     */
    private static class MyHandler extends StaticHandler<ScreenShutDownActivity> {
        public static final int CONNECTED = 0;
        public static final int CONNECTED_TIME_OUT = 1;
        public static final int GET_DATA = 2;
        public static final int SAVE_SUCCESSED = 3;

        public MyHandler(ScreenShutDownActivity context) {
            super(context);
        }

        @Override
        public void handle(ScreenShutDownActivity context, Message msg) {
            // Messages that arrive after the activity is destroyed are dropped.
            if (context == null || context.isDestroyed()) {
                return;
            }

            DialogUtil.dismissDialog();

            switch (msg.what) {
                case CONNECTED: {

                }
                break;
                case CONNECTED_TIME_OUT: {
                    context.timeOut();
                }
                break;
                case GET_DATA: {
                    context.showGetUI();
                }
                break;
                case SAVE_SUCCESSED: {
                    context.saveSuccess();
                }
                default:
                    break;
            }

            // Handling any message, a reply included, cancels a still-pending timeout so the
            // time-out toast does not follow a successful answer.
            removeMessages(CONNECTED_TIME_OUT);
        }
    }
}

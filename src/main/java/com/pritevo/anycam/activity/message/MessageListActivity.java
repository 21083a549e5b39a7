/*
 * Shows one device's alarm messages as a list sorted newest first. The list and the device's gid
 * both come from the launching intent's extras. initView does all the wiring: it sorts the list,
 * binds it to the inner MessageItemAdapter and looks up the matching DeviceInfo in
 * Constants.listServer. Tapping a row opens GlnkVodSearchActivity2 at that alarm's time and closes
 * this screen. The clear action asks for confirmation first, then empties the visible list,
 * deletes the device's rows from the local xUtils database and removes them from
 * Constants.alarmMessages.
 */
package com.pritevo.anycam.activity.message;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogAllCueUtils;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.video.GlnkVodSearchActivity2;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.handle.TitleBarHandler;
import com.pritevo.anycam.utils.Log;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageListActivity extends AppActivity {
    ArrayList<String> gidlist = new ArrayList<>();
    private static final String TAG  = "MessageListActivity";
    public  static final String DATA = "data";
    private String gid;
    private ListView listView;
    TitleBarView titleBar;
    /**
     * Alarm list taken from the DATA extra. Item clicks read positions from this list, not from
     * the adapter's own copy, so both must stay in the same order.
     */
    ArrayList<AlarmMessage> data;
    /**
     * The entry of Constants.listServer whose devno equals gid exactly. It stays null when nothing
     * matches, and taps then only log.
     */
    private DeviceInfo deviceInfo;
    MessageItemAdapter adapter;
    private View tvClear;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_message;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.titlebar);
        titleBar.setTitle(getResources().getString(R.string.message));
        // The left title button closes the screen; the right one does nothing.
        titleBar.setTitleBarClickListener(new TitleBarHandler() {

            @Override
            public void ClickRight() {}

            @Override
            public void ClickLeft() {
                finish();
            }
        });
        listView = findViewById(R.id.messagelistView);
        Bundle bundle = getIntent().getExtras();
        // The extra is expected to be an ArrayList of AlarmMessage stored under DATA, because
        // Collections.sort below needs a non-null list.
        data = (ArrayList<AlarmMessage>)bundle.getSerializable(DATA);
        Collections.sort(data, new Comparator<AlarmMessage>() {

            @Override
            public int compare(AlarmMessage alarmMessage, AlarmMessage alarmMessage2) {
                // Sorts on the alarm time strings. In the zero-padded yyyy-MM-dd HH:mm:ss form
                // that a tap parses, string order equals time order. Multiplying by -1 reverses
                // the comparison, so the newest alarm comes first.
                return alarmMessage.getAlarmTime().compareTo(alarmMessage2.getAlarmTime()) * -1;
            }
        });
        gid = bundle.getString("gid");
        // The adapter copies the sorted list, so later changes to data reach the rows only through
        // updateMsgs.
        adapter = new MessageItemAdapter(data, false);
        listView.setAdapter(adapter);

        // Linear scan with case-sensitive matching; the first equal devno wins.
        for (int i = 0; i < Constants.listServer.size(); i++) {
            DeviceInfo info = Constants.listServer.get(i);
            if (info.getDevno().equals(gid)) {
                this.deviceInfo = info;
                break;
            }
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                AlarmMessage object = data.get(i);

                String alarmTime = object.getAlarmTime();

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                if(deviceInfo == null) {
                    Log.d(TAG, "点的太急了，还没有来得及有数据");
                } else {
                    try {
                        // parse throws ParseException when alarmTime does not fit the pattern. The
                        // catch only prints it, so the screen stays open and nothing is launched.
                        Date parse = simpleDateFormat.parse(alarmTime);
                        Calendar instance = Calendar.getInstance();
                        instance.setTime(parse);
                        int mYear = instance.get(Calendar.YEAR);
                        // Calendar.MONTH is zero-based, so a month index of 0 is sent as 1. The
                        // fields are read in the default time zone of Calendar.getInstance().
                        int mMonth = instance.get(Calendar.MONTH) + 1;
                        int mDay = instance.get(Calendar.DAY_OF_MONTH);
                        int mHour = instance.get(Calendar.HOUR_OF_DAY);
                        int mMinute = instance.get(Calendar.MINUTE);
                        int mSecond = instance.get(Calendar.SECOND);

                        Intent intent = new Intent();
                        intent.setClass(MessageListActivity.this, GlnkVodSearchActivity2.class);
                        intent.putExtra("gid", gid);
                        // The user name sent is always the literal admin; the password comes from
                        // the matched device.
                        intent.putExtra("user", "admin");
                        intent.putExtra("pswd", deviceInfo.getDevpwd());
                        intent.putExtra("deviceInfo", deviceInfo);

                        // isJumpToTime travels with the six JumpTime extras, which hold the parsed
                        // year, month, day, hour, minute and second.
                        intent.putExtra("isJumpToTime", true);
                        intent.putExtra("JumpTimeYear", mYear);
                        intent.putExtra("JumpTimeMonth", mMonth);
                        intent.putExtra("JumpTimeDay", mDay);
                        intent.putExtra("JumpTimeHour", mHour);
                        intent.putExtra("JumpTimeMin", mMinute);
                        intent.putExtra("JumpTimeSec", mSecond);
                        startActivity(intent);
                        // Finishing here means that pressing back from the opened screen does not
                        // return to this list.
                        finish();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        tvClear = findViewById(R.id.tv_clear);
        tvClear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // With nothing to clear, no dialog is shown at all.
                if(data == null || data.isEmpty()) {
                    return;
                }

                DialogAllCueUtils dialogAllCueUtils = new DialogAllCueUtils(MessageListActivity.this, getString(R.string.dialog_delete_singlecache), new DialogAllCueUtils.onPositiveListener() {

                    @Override
                    public void showDialogPositive(Dialog dialog) {
                        dialog.dismiss();
                        //清空列表
                        data.clear();
                        // Passing the now-empty list also empties the adapter's copy, because
                        // updateMsgs keeps only the distinct items of the list it is given.
                        adapter.updateMsgs(data);
                        adapter.notifyDataSetChanged();


                        // 清空以这个设备的gid,清空所有符合条件的数据
                        DbUtils db = DbUtils.create(getApplicationContext(), GlnkApplication.upgradeListener);
                        try {
                            // Deletes every stored AlarmMessage row whose gid column equals this
                            // screen's gid. A DbException is only printed, and the in-memory
                            // removal below still runs.
                            db.delete(AlarmMessage.class, WhereBuilder.b("gid", "=", gid));
                        } catch (DbException e) {
                            e.printStackTrace();
                        }

                        // 清空内存中的数据
                        CopyOnWriteArrayList<AlarmMessage> temp = new CopyOnWriteArrayList<>();
                        // Walking a snapshot copy lets remove act on Constants.alarmMessages
                        // without changing the sequence the loop iterates over.
                        temp.addAll(Constants.alarmMessages);
                        for(AlarmMessage alarmMessage : temp) {
                            // The match is exact; it needs getGid to be non-null on every stored
                            // message.
                            if(alarmMessage.getGid().equals(gid)) {
                                Constants.alarmMessages.remove(alarmMessage);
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
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Adapter over its own copy of the messages. Each row shows gid with recordName, the type and
     * the alarm time, and recycled rows are reused through ViewHolder tags.
     */
    public class MessageItemAdapter extends BaseAdapter {
        private ArrayList<AlarmMessage> dataList = new ArrayList<>();

        public MessageItemAdapter(ArrayList<AlarmMessage> msgs, boolean isAddCameras) {
            dataList.addAll(msgs);
        }

        @Override
        public int getCount() {
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            // The row id is simply the position.
            return i;
        }

        /**
         * Afterwards dataList holds the distinct elements of data, by equals and hashCode, in
         * HashSet iteration order rather than sorted order. A null argument leaves the list as it
         * was.
         */
        public void updateMsgs(ArrayList<AlarmMessage> data) {
            if(data != null) {
                dataList.addAll(data);
                HashSet h = new HashSet(data);
                dataList.clear();
                dataList.addAll(h);
                this.notifyDataSetChanged();
            }
        }

        class ViewHolder {
            TextView devicename, message, time;

            public ViewHolder(View view) {
                this.devicename = (TextView)view.findViewById(R.id.devicename);
                this.message = (TextView)view.findViewById(R.id.devicemessage);
                this.time = (TextView)view.findViewById(R.id.time);

                // Storing the holder as the view's tag lets getView fetch it again when the row
                // view is recycled.
                view.setTag(this);
            }
        }

        @Override
        public View getView(int i, View converView, ViewGroup viewGroup) {
            ViewHolder holder;
            // Only a fresh row is inflated, with no parent; a recycled view already carries its
            // holder.
            if(converView == null) {
                converView = View.inflate(getApplicationContext(), R.layout.adapter_message_view, null);
                holder = new ViewHolder(converView);
            }

            holder = (ViewHolder)converView.getTag();
            AlarmMessage msg = dataList.get(i);

            // For example, gid G with record name R is shown as G(R).
            holder.devicename.setText(msg.getGid() + "(" + msg.recordName() + ")");
            holder.message.setText(msg.type());
            holder.time.setText(msg.alarmTime());

            return converView;
        }
    }
}

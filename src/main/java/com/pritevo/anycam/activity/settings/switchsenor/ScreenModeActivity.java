/*
 * Reads the display modes the device supports over PreLink, groups them into sections by their
 * tens digit, shows them in a four-column grid, and sends the chosen mode back on save. Loading
 * and saving follow the same steps: show a loading dialog, register a reply callback and a
 * disconnect callback, send a JSON command, then start a 10-second TIME_OUT message. The list
 * field is the same instance the adapter was built with, so replies fill it in place. Either a
 * good reply, a disconnect or the timeout clears the pending TIME_OUT, and the disconnect and
 * timeout paths close the activity.
 */
package com.pritevo.anycam.activity.settings.switchsenor;

import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.main.StaticHandler;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScreenModeActivity extends AppActivity {

    /**
     * Posts the 10-second TIME_OUT message; handle receives the activity, which it checks for null
     * or destroyed before acting.
     */
    private MyHandler myHandler = new MyHandler(this);

    private RecyclerView recyclerView;
    /**
     * Section labels keyed by screen count, which is a mode value divided by 10; a count with no
     * entry gives a header with null text.
     */
    private HashMap<Integer, String> nameMap = new HashMap<>();

    private ScreenModeAdapter adapter;

    /**
     * Handed to the adapter in initView, so appending here changes what the grid shows once the
     * adapter is notified.
     */
    private ArrayList<ScreenModeBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_screen_mode;
    }

    @Override
    protected void initView() {
        TitleBarView titlebar = findViewById(R.id.titlebar);
        titlebar.setTitle(R.string.string_screen_mode);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // Cells use the first layout and section headers use the second.
        adapter = new ScreenModeAdapter(R.layout.adapter_vise_style, R.layout.layout_screen_mode_header, list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        findViewById(R.id.save)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        save();
                    }
                });
        // Keys 1 to 3 match the tens digits of the mode values analysisData expects.
        nameMap.put(1, "1画面模式");
        nameMap.put(2, "2画面模式");
        nameMap.put(3, "3画面模式");
        connectTo();
    }

    private void connectTo() {
        DialogUtil.instance().showLoadingDialog(this, R.string.connect_device);
        PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
            @Override
            public void onIOCtrlByManu(byte[] data) {
                super.onIOCtrlByManu(data);
                // The reply can arrive after the activity is gone, so nothing is touched then.
                if (ScreenModeActivity.this.isDestroyed()) {
                    return;
                }
                analysisData(data);
            }
        });
        PreLink.getInstance().setDisconnectedCallBack(new PreLink.OnDisconnectedCallBack() {
            @Override
            public void onDisconnected(int code) {
                if (ScreenModeActivity.this.isDestroyed()) {
                    return;
                }
                DialogUtil.dismissDialog();
                ToastUtils.show(R.string.string_connect_device_error);
                myHandler.removeMessages(MyHandler.TIME_OUT);
                finish();
            }
        });
        // Asks for the current and supported styles; the reply is parsed in analysisData.
        PreLink.getInstance().SendManu("{\"vise_style\":{\"get\" : null}}".getBytes());
        // Cancelled by a parsed reply or a disconnect; otherwise timeout() closes the screen after
        // 10 s.
        myHandler.sendEmptyMessageDelayed(MyHandler.TIME_OUT, 10_000);
    }

    private void analysisData(byte[] data) {
        String json = new String(data);
        try {
            // Expects vise_style.get holding style and support_styles; a missing key or text that
            // is not JSON throws into the catch, leaving the dialog up until the timer fires.
            JSONObject get_vise_style = new JSONObject(json).getJSONObject("vise_style").getJSONObject("get");
            int style = get_vise_style.getInt("style");
            JSONArray array = get_vise_style.getJSONArray("support_styles");
            // A header is added whenever the tens digit changes, so modes are expected in digit
            // order. For example, [10,20,21,30] gives headers for 1, 2 and 3, with one, two and
            // one cells. Values below 10 share lastScreenCount's start value 0 and get no header.
            int lastScreenCount = 0;
            ArrayList<ScreenModeBean> beans = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                int modeValue = array.getInt(i);
                int screenCount = modeValue / 10;
                if (lastScreenCount != screenCount) {
                    ScreenModeBean header = new ScreenModeBean(true, nameMap.get(screenCount));
                    beans.add(header);
                    lastScreenCount = screenCount;
                }
                ScreenModeBean bean = new ScreenModeBean(false, "");
                bean.setMode(modeValue);
                beans.add(bean);
            }

            // Appends to whatever the shared list already holds.
            list.addAll(beans);

            // Besides marking the device's current style, this calls notifyDataSetChanged, which
            // is what makes the newly added items appear.
            adapter.setCurrentScreenMode(style);
            // Only reached after a full parse, so a malformed reply still ends in timeout().
            myHandler.removeMessages(MyHandler.TIME_OUT);
            DialogUtil.dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void save() {
        DialogUtil.instance().showLoadingDialog(this, R.string.connect_device);
        PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
            @Override
            public void onIOCtrlByManu(byte[] data) {
                super.onIOCtrlByManu(data);
                String json = new String(data);
                // Any reply mentioning vise_style counts as success; other replies are ignored and
                // leave the timer running.
                if (json.contains("vise_style") && !ScreenModeActivity.this.isDestroyed()) {
                    DialogUtil.dismissDialog();
                    ToastUtils.show(R.string.edit_device_success);
                    myHandler.removeMessages(MyHandler.TIME_OUT);
                    finish();

                }
            }
        });
        PreLink.getInstance().setDisconnectedCallBack(new PreLink.OnDisconnectedCallBack() {
            @Override
            public void onDisconnected(int code) {
                if (ScreenModeActivity.this.isDestroyed()) {
                    return;
                }
                DialogUtil.dismissDialog();
                ToastUtils.show(R.string.string_connect_device_error);
                myHandler.removeMessages(MyHandler.TIME_OUT);
                finish();
            }
        });
        // For a selected mode of 21 this gives {"vise_style":{"set" :{ "style":21}}}.
        String cmd = "{\"vise_style\":{\"set\" :{ " + "\"style\":" + adapter.getCurrentScreenMode() + "}}}";
        PreLink.getInstance().SendManu(cmd.getBytes());
        myHandler.sendEmptyMessageDelayed(MyHandler.TIME_OUT, 10_000);
    }

    /**
     * Runs when TIME_OUT fires, showing the connection error and closing the screen.
     */
    private void timeout() {
        DialogUtil.dismissDialog();
        ToastUtils.show(R.string.string_connect_device_error);
        myHandler.removeMessages(MyHandler.TIME_OUT);
        finish();
    }

    /**
     * Keeps only the TIME_OUT case; any other message is ignored.
     */
    private static class MyHandler extends StaticHandler<ScreenModeActivity> {
        public static final int TIME_OUT = 1;

        public MyHandler(ScreenModeActivity activity) {
            super(activity);
        }

        @Override
        public void handle(ScreenModeActivity activity, Message msg) {
            if (activity == null || activity.isDestroyed()) {
                return;
            }

            switch (msg.what) {
                case TIME_OUT:
                    activity.timeout();
                    break;
            }
        }
    }

}

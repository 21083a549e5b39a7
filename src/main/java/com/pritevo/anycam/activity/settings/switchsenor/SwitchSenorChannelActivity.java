/*
 * Lets the user pick how many channels the device uses. The choices are 1 and 2 when the device
 * has no function info or reports zero app channels; otherwise they come from a Switch_Multi_Ch
 * get reply. Each reply callback only posts a message, and MyHandler updates the list, the adapter
 * and the dialog. supports and adapter.values are one list, so filling supports is what the
 * adapter shows. Tapping a row stores its channel in selectMode, and save sends a set command
 * whose reply, whatever it holds, is taken as success.
 */
package com.pritevo.anycam.activity.settings.switchsenor;

import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.main.StaticHandler;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.pritevo.anycam.api.bean.DevFunInfo;
import com.pritevo.anycam.utils.Log;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;

public class SwitchSenorChannelActivity extends AppActivity {

    private static final String TAG = "SwitchSenorChannelActivity";
    private MyHandler myHandler;
    private RecyclerView recyclerView;
    private SenorAdapter adapter;
    /**
     * Stays 0 until an item is tapped; save sends nothing while it is 0.
     */
    private int selectMode;
    private String gid;


    /**
     * Same list object as adapter.values, holding Integer channel counts.
     */
    private ArrayList supports;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch_senor_channel;
    }

    @Override
    protected synchronized void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectTo();
            }
        });

        adapter = new SenorAdapter(this);
        // The chained assignment makes the adapter and this activity share one list.
        adapter.values = supports = new ArrayList();
        adapter.setListner(new SenorAdapter.SenorAdapterListener() {
            @Override
            public void selectSenorChannel(int position) {
                // Turns the reported position into a channel value; for list [1,2] position 1
                // gives 2.
                selectMode = (int) supports.get(position);
                adapter.selectChannel = selectMode;
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectTo();
            }
        });
    }


    @Override
    protected synchronized void initData() {
        // Created before getValue so the reply callback always has a handler to post to.
        myHandler = new MyHandler(this);
        gid = getIntent().getStringExtra("gid");
        // Looks up the device's function info by the gid passed in the intent.
        DevFunInfo devFunInfo = Constants.getFuntionforDeviceno(gid);
        if (devFunInfo == null || devFunInfo.getAPPChannels() == 0) {
            // Default choices used without asking the device, so no loading dialog is shown.
            supports.add(1);
            supports.add(2);
        } else {
            getValue();
        }
    }

    private void getValue() {
        DialogUtil.instance().showLoadingDialog(this, R.string.loading);
        PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
            @Override
            public void onIOCtrlByManu(byte[] data) {
                super.onIOCtrlByManu(data);
                String json = new String(data);
                Log.d(TAG, "onIOCtrlByManu  : " + json);
                // A reply missing any of these keys throws here, and a null array is posted. Only
                // the parsed array goes to the handler, so the list and adapter change in handle.
                JsonArray asJsonArray;
                try {
                    asJsonArray = new JsonParser().parse(json).getAsJsonObject().getAsJsonObject("Switch_Multi_Ch").getAsJsonObject("get").getAsJsonArray("support_channels");
                } catch (RuntimeException e) {
                    asJsonArray = null;
                }
                // A null array is still posted so that handle dismisses the loading dialog.
                myHandler.obtainMessage(MyHandler.GET_VALUES, asJsonArray).sendToTarget();
            }
        });
        String cmd = "{\"Switch_Multi_Ch\":{\"get\":null}}";
        PreLink.getInstance().SendManu(cmd.getBytes());
    }


    private void connectTo() {
        // Nothing has been tapped yet, so there is no channel to send.
        if (selectMode == 0) {
            return;
        }
        DialogUtil.instance().showLoadingDialog(this, R.string.loading);
        PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
            @Override
            public void onIOCtrlByManu(byte[] data) {
                super.onIOCtrlByManu(data);
                // The reply content is not inspected; any reply ends in the success toast.
                myHandler.sendEmptyMessage(MyHandler.SWITCH_OK);
            }
        });
        // For selectMode 2 this sends {"Switch_Multi_Ch":{"set" : { "Channels":2}}} with a leading
        // space.
        String cmd = " {\"Switch_Multi_Ch\":{\"set\" : { \"Channels\":" + selectMode + "}}}";
        PreLink.getInstance().SendManu(cmd.getBytes());
    }


    public static class MyHandler extends StaticHandler<SwitchSenorChannelActivity> {
        public static final int SWITCH_OK = 1;
        public static final int GET_VALUES = 3;
        public static final int TIMEOUT = 2;


        public MyHandler(SwitchSenorChannelActivity activity) {
            super(activity);
        }

        @Override
        public void handle(SwitchSenorChannelActivity activity, Message msg) {
            if (activity.isDestroyed())
                return;
            // Every message ends a pending request, so the dialog is closed before the switch.
            DialogUtil.dismissDialog();
            switch (msg.what) {
                case SWITCH_OK:
                    activity.showToast(R.string.edit_device_success);
                    activity.finish();
                    break;
                case GET_VALUES:
                    // Cleared first so a reply replaces the choices instead of adding to them.
                    activity.supports.clear();
                    JsonArray obj = (JsonArray) msg.obj;
                    if (obj != null) {
                        Iterator iterator = obj.iterator();
                        while (iterator.hasNext()) {
                            // JsonElement.toString gives JSON text, so a number 2 gives "2", while
                            // a string element gives quoted text that parseInt rejects with
                            // NumberFormatException.
                            String next = iterator.next().toString();
                            int i = Integer.parseInt(next);
                            activity.supports.add(i);
                        }
                        activity.adapter.notifyDataSetChanged();
                    }
                    break;
            }

        }
    }
}

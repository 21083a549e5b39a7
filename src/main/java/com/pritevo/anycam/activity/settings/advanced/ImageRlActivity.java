/*
 * Lets the user pick a device's main-stream format from the list the device reports, then writes
 * the choice back. initData installs the handler and the save listener, then connectto sends a get
 * request through the PreLink singleton; the reply fills data, cur_mode and last_mode and is kept
 * as sendData. Tapping a row moves cur_mode, and the adapter checks whichever row equals it,
 * ignoring case. Save confirms a changed choice, then sendData adds main_format to the kept reply
 * object, wraps it and sends it; any reply posts SAVE, which closes the screen. A 10-second
 * TIME_OUT message is armed before each request, and every handled message cancels it.
 */
package com.pritevo.anycam.activity.settings.advanced;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageRlActivity extends AppActivity {
    private RecyclerView recyclerView;
    private ArrayList<String> data;
    private ImageRlAdapter adapter;
    /**
     * cur_mode is the selected format and last_mode the one the device reported. Both stay empty
     * until the reply arrives, and an empty cur_mode makes sendData do nothing.
     */
    private String cur_mode ="";
    private String last_mode="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_rl;
    }

    @Override
    protected void initView() {
        ((TitleBarView) findViewById(R.id.titlebar)).setTitle(R.string.string_image_rl);

        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        data = new ArrayList<>();
        adapter = new ImageRlAdapter(R.layout.adapter_rl_set, data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String s = data.get(position);
                // Only the selection changes here. setNewData rebinds every row, so the old row
                // loses its check and the tapped row gains it.
                cur_mode = s;
                adapter.setNewData(data);
            }
        });
    }

    @Override
    protected void initData() {
        // initListener must run first, because connectto posts to handler at once and handler is
        // null until initListener creates it.
        initListener();
        connectto();
    }

    /**
     * These are message codes, not durations. Codes 1 and 20 are used as literals and come from
     * the disconnect callback in connectto.
     */
    private final int TIME_OUT = 10;
    private final int REFRESH = 2;
    private final int SAVE = 3;

    protected void initListener() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                // After the activity is destroyed, messages are ignored so that no dialog, toast
                // or finish runs against a dead screen.
                if (isDestroyed())
                    return false;
                // Any message, including REFRESH and TIME_OUT itself, cancels a pending timeout.
                handler.removeMessages(TIME_OUT);
                switch (msg.what) {
                    case SAVE:
                        DialogUtil.dismissDialog();
                        ToastUtils.show(R.string.save_);
                        finish();
                        break;
                    case REFRESH:
                        adapter.setNewData(data);
                        break;
                    case TIME_OUT:
                        DialogUtil.dismissDialog();
                        ToastUtils.show(R.string.time_out);
                        break;
                    case 1:
                        DialogUtil.dismissDialog();
                        ToastUtils.show(R.string.status_zero);
                        break;
                    case 20:
                        DialogUtil.dismissDialog();
                        ToastUtils.show(R.string.user_pswd_wrong);
                        break;
                }
                return false;
            }
        });

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison ignores case, so a choice that differs from the reported format
                // only in letter case saves without the confirmation dialog.
                if (!cur_mode.equalsIgnoreCase(last_mode)) {
                    AlertDialog alertDialog = new AlertDialog.Builder(ImageRlActivity.this)
                            .setCancelable(false)
                            .setMessage(R.string.string_800_tips)
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    sendData();
                                }
                            })
                            .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
                    alertDialog.show();
                } else
                    sendData();
            }
        });
    }

    private Handler handler;
    private JSONObject sendData;

    private void connectto() {
        // The timeout fires after 10 * 1000 ms = 10 s unless a handled message or the reply
        // removes it first.
        handler.sendEmptyMessageDelayed(TIME_OUT, 10 * 1000);
        DialogUtil.instance().showLoadingDialog(this, R.string.obtain_data);
        DialogUtil.instance().showDialog();
        PreLink.getInstance().setDisconnectedCallBack(new PreLink.OnDisconnectedCallBack() {
            @Override
            public void onDisconnected(int i) {
                if (isDestroyed())
                    return;
                // Codes -20 and 2 map to message 20, which shows the wrong user or password toast.
                // Every other code maps to message 1.
                if (i == -20 || i == 2)
                    handler.sendEmptyMessage(20);
                else
                    handler.sendEmptyMessage(1);
            }
        });
        // This replaces any earlier callback on the shared PreLink. PreLink calls it from its own
        // handler, so views touched here run on that handler's thread.
        PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
            @Override
            public void onIOCtrlByManu(byte[] bytes) {
                super.onIOCtrlByManu(bytes);
                DialogUtil.dismissDialog();
                handler.removeMessages(TIME_OUT);
                try {
                    // The reply must be AdvanceCfg.get with a support_main_format array and a
                    // cur_main_format string. Any missing key throws JSONException and closes the
                    // screen.
                    JSONObject advanceCfg = new JSONObject(new String(bytes)).getJSONObject("AdvanceCfg");
                    JSONObject jsonObject = advanceCfg.getJSONObject("get");
                    // The whole get object is kept. sendData later adds main_format to this same
                    // object, so its other keys go back to the device unchanged.
                    sendData = jsonObject;
                    JSONArray support_main_format = jsonObject.getJSONArray("support_main_format");
                    cur_mode = jsonObject.getString("cur_main_format");
                    last_mode = cur_mode;
                    // The list is cleared before it is refilled, so a repeated reply does not
                    // duplicate rows.
                    data.clear();
                    for (int i = 0; i != support_main_format.length(); ++i) {
                        data.add(support_main_format.getString(i));
                    }
                    // The adapter was built over this same list. REFRESH only asks it to redraw.
                    handler.sendEmptyMessage(REFRESH);
                } catch (JSONException e) {
                    e.printStackTrace();
                    finish();
                }
            }
        });


        String get_8000_cmd = "{\"AdvanceCfg\":{\"get\":[\"main_format_switch_support\"]}}";
        PreLink.getInstance().SendManu(get_8000_cmd.getBytes());
    }

    /**
     * Inner class so that each bind reads the activity's current cur_mode.
     */
    private class ImageRlAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ImageRlAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, String item) {
            TextView text = helper.getView(R.id.text);
            text.setText(item);
            ImageView checked = helper.getView(R.id.checked);
            if (item.equalsIgnoreCase(cur_mode)) {
                checked.setImageResource(R.drawable.checkbox_pressed);
            } else {
                checked.setImageResource(R.drawable.checkbox_normal);
            }
        }
    }

    private void sendData() {
        // Nothing is sent before a reply has arrived or while no format is selected.
        if (sendData == null||cur_mode.isEmpty())
            return;
        try {
            JSONObject send = new JSONObject();
            // This changes the stored object in place, so a second save resends it with the newer
            // main_format.
            sendData.put("main_format", cur_mode);
            send.put("set", sendData);
            JSONObject send_ = new JSONObject();
            send_.put("AdvanceCfg", send);
            // The timeout is armed and the dialog shown before sending, so a device that never
            // answers still clears the dialog after 10 s.
            handler.sendEmptyMessageDelayed(TIME_OUT, 10 * 1000);
            DialogUtil.instance().showDialog();
            // The callback is replaced before sending so that the next reply counts as save
            // confirmation. Its content is not checked, and any reply posts SAVE.
            PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
                @Override
                public void onIOCtrlByManu(byte[] bytes) {
                    super.onIOCtrlByManu(bytes);
                    handler.sendEmptyMessage(SAVE);
                }
            });
            PreLink.getInstance().SendManu(send_.toString().getBytes());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows a settings list for one device, identified by the gid, pswd and device extras, and keeps a
 * PreLink session to it open while the screen lives. initData builds the rows as Intents that
 * carry extras, and row taps come back by tag to OnClickCallBack, which opens other screens or
 * starts a time sync. Time sync and device deletion finish asynchronously: their callbacks post
 * messages to MainHandler, which shows toasts, closes the loading dialog and may finish the
 * activity. PreLink is a shared singleton, so connect is called on entry and on resume, and stop
 * is called on destroy.
 */
package com.pritevo.anycam.activity.video.aiLight;

import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogAllCueUtils;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.main.StaticHandler;
import com.pritevo.anycam.activity.payItem.tle.TLE4GActivity;
import com.pritevo.anycam.activity.settings.DeviceEditActivity;
import com.pritevo.anycam.activity.settings.DeviceInitSetActivity;
import com.pritevo.anycam.activity.settings.SettingOptionAdapter;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.pritevo.anycam.activity.settings.streetlight.StreetLightSettingActivity;
import com.pritevo.anycam.activity.video.dual.DualChannelActivity;
import com.pritevo.anycam.api.bean.DevFunInfo;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.api.bean.setting._TLV_V_TIMESYNREQ;
import com.pritevo.anycam.api.network.returnCodeResolve;
import com.hjq.toast.ToastUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class GlnkAiLightActivity extends AppActivity {

    private RecyclerView mRecyclerView;
    private TitleBarView mTitleBarView;
    private SettingOptionAdapter mAdapter;


    /**
     * Command codes for the time sync exchange: setSystime sends the serialized request as 1007
     * and treats only a 1008 reply as success.
     */
    final int TLV_T_TIMESYNREQ = 1007;
    final int TLV_T_TIMESYNRSP = 1008;
    /**
     * Row tags stored in each row's Tag extra and switched on in OnClickCallBack; they are
     * compared only with each other, so they just need to differ.
     */
    private final int TAG_LIGHT = 1;//路灯设置
    private final int TAG_UPDATE_DEVICE = 2;//升级并设备初始化
    private final int TAG_4G_FLOW = 3;//4G流量
    private final int TAG_DEVICE_INFO = 4;//设备信息
    private final int TAG_CHANGE_NAME = 5;//设备名字
    private final int TAG_SYNC_TIME = 6;//手动同步时间

    /**
     * String resources used as row labels; getIntentBy resolves them to text.
     */
    private final int TEXT_LIGHT = R.string.string_streetlight;
    private final int TEXT_UPDATE_DEVICE = R.string.updateanddeviceinit;
    private final int TEXT_4G_FLOW = R.string.string_4g_netflow;
    private final int TEXT_DEVICE_INFO = R.string.string_device_info;


    private String gid;
    private String password;
    private DeviceInfo dinfo;

    /**
     * Handler message code for the time sync timeout. It shares the what values with SHOW_MESSAGE,
     * DELETE_SUCCESS and DELETE_FAIL, so all four must stay different.
     */
    private static final int TIMEOUT = 3;


    /**
     * Created in initData. setSystime and the delete callbacks post to it, so they depend on
     * initData having run first.
     */
    private MainHandler handler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_glnk_ai_light;
    }

    @Override
    protected void initView() {
        // Creates the views, adapter and layout manager only; initData later reads mAdapter and
        // mRecyclerView to fill in the rows and attach the adapter.
        mRecyclerView = findViewById(R.id.recyclerView);
        mTitleBarView = findViewById(R.id.titlebar);
        mAdapter = new SettingOptionAdapter();
        //实例化一个LinearLayoutManager
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //将LinearLayoutManager设置给RecyclerView
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The session may have dropped while another screen was in front, so it is reopened on
        // return; the first connect is made in initData.
        if (!PreLink.getInstance().isConnected()) {
            PreLink.getInstance().connect(gid, password);
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        gid = intent.getStringExtra("gid");
        password = intent.getStringExtra("pswd");
        dinfo = intent.getParcelableExtra("device");

        // Capability record for this device, or null if none is cached; the 4G row is added only
        // when it reports TLE4G as 1.
        DevFunInfo devFunInfo = Constants.getFuntionforDeviceno(gid);
        ArrayList<Intent> dataList = new ArrayList<Intent>();
        // Every row except the 4G one is always listed. The boolean is stored as isShowArror, and
        // every row uses the same image resource.
        dataList.add(getIntentBy(TEXT_LIGHT, true, TAG_LIGHT, R.drawable.switch00));
        dataList.add(getIntentBy(R.string.device_name, true, TAG_CHANGE_NAME, R.drawable.switch00));
        dataList.add(getIntentBy(R.string.settime, false, TAG_SYNC_TIME, R.drawable.switch00));
        dataList.add(getIntentBy(TEXT_UPDATE_DEVICE, true, TAG_UPDATE_DEVICE, R.drawable.switch00));
        if (devFunInfo != null && devFunInfo.getTLE4G() == 1) {
            dataList.add(getIntentBy(TEXT_4G_FLOW, true, TAG_4G_FLOW, R.drawable.switch00));
        }

        dataList.add(getIntentBy(TEXT_DEVICE_INFO, true, TAG_DEVICE_INFO, R.drawable.switch00));

        // The adapter's data and click callback are assigned before it is attached to the list.
        mAdapter.dataSource = dataList;
        mAdapter.callBack = new OnClickCallBack();
        mRecyclerView.setAdapter(mAdapter);

        mTitleBarView.setTitle(gid);

        PreLink.getInstance().connect(gid, password);

        // Reports only the error code to the user. The toast goes through runOnUiThread so that it
        // reaches the main thread from whatever thread PreLink calls on.
        PreLink.getInstance().setDisconnectedCallBack(new PreLink.OnDisconnectedCallBack() {
            @Override
            public void onDisconnected(int errcode) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        ToastUtils.show(getString(R.string.network_fail_try) + "(" + errcode + ")");
                    }
                });

            }
        });

        handler = new GlnkAiLightActivity.MainHandler(this);

        findViewById(R.id.delete_device).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final DialogAllCueUtils util = new DialogAllCueUtils(GlnkAiLightActivity.this, getString(R.string.dialog_system_tip), getString(R.string.dialog_delete_device), new DialogAllCueUtils.onPositiveListener() {

                    @Override
                    public void showDialogPositive(Dialog dialog) {
                        // Deletes the device's row from the local database by devno and reloads
                        // Constants.listServer from it. If no row matches, the list is left as is,
                        // but the cached capability record is still dropped.
                        DbUtils db = DbUtils.create(getApplicationContext(), GlnkApplication.upgradeListener);
                        try {
                            DeviceInfo d = db.findFirst(Selector.from(DeviceInfo.class).where("devno", "=", dinfo.getDevno()));
                            if (d != null) {
                                db.delete(d);
                                Constants.listServer = db.findAll(DeviceInfo.class);
                            }
                            Constants.deleteFuntionForDeviceno(dinfo.getDevno());
                        } catch (DbException e) {
                            // If the database fails, the in-memory list is cleaned instead. The
                            // first entry whose devno matches, ignoring case, is removed, and the
                            // loop breaks at once so the list is not iterated again after the
                            // change.
                            if (dinfo != null) {
                                for (DeviceInfo d : Constants.listServer)
                                    if (d.getDevno().equalsIgnoreCase(dinfo.getDevno())) {
                                        Constants.listServer.remove(d);
                                        break;
                                    }
                                Constants.deleteFuntionForDeviceno(dinfo.getDevno());
                            }
                            e.printStackTrace();
                        } finally {
                            // The database is closed on both the success and the failure path.
                            db.close();
                        }
                        dialog.dismiss();

                        // The server delete is requested only after the local copy is gone. Its
                        // outcome reaches MainHandler, which shows a toast and finishes the
                        // activity in either case.
                        returnCodeResolve.devicedelete(Constants.userName, gid, "1", new returnCodeResolve.DeviceOptionsCallBack() {

                            @Override
                            public void OptionSuccess() {
                                handler.sendEmptyMessage(DELETE_SUCCESS);
                            }

                            @Override
                            public void OptionFailed() {
                                handler.sendEmptyMessage(DELETE_FAIL);
                            }
                        });

                        // The result code is set at once, before the server replies, so the caller
                        // receives it whether the server delete succeeds or fails.
                        setResult(DualChannelActivity.RESULT_FINSH);
                    }
                }, new DialogAllCueUtils.onNegativeListener() {

                    @Override
                    public void showDialogNegative(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                // The dialog can only be closed with its buttons.
                util.setCanceledOnTouchOutside(false);
                util.setCancelable(false);
                util.showDialog();
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the shared session that initData and onResume opened.
        PreLink.getInstance().stop();
    }

    /**
     * Builds a time sync request from the phone's clock settings, sends it over PreLink and waits
     * up to 40 seconds for the reply. It is called after the loading dialog is shown, and the
     * reply, the timeout and a serialization failure each close that dialog.
     */
    private void setSystime() {
        _TLV_V_TIMESYNREQ timeSyncRequest = new _TLV_V_TIMESYNREQ();
        getContentResolver();
        // istwelve is 0 for a 24-hour clock and 1 for a 12-hour clock.
        if (DateFormat.is24HourFormat(getApplicationContext())) {
            timeSyncRequest.istwelve = 0;
        } else {
            timeSyncRequest.istwelve = 1;
        }


        Calendar cal = Calendar.getInstance(Locale.getDefault());
        // Zone offset in seconds, without daylight saving: for UTC+8, ZONE_OFFSET is 28800000 ms
        // and zone becomes 28800.
        int rawoffset = cal.get(Calendar.ZONE_OFFSET);
        timeSyncRequest.zone = rawoffset / 1000;

        TimeZone tz = TimeZone.getDefault();
        boolean indst = tz.inDaylightTime(new Date(System.currentTimeMillis()));
        // dst keeps its default unless the zone is in daylight time right now; a one-hour saving
        // of 3600000 ms gives 3600.
        if (indst) {
            timeSyncRequest.dst = tz.getDSTSavings() / 1000;
        }
        // sec is whole seconds since the epoch and usec holds the leftover milliseconds, from 0 to
        // 999: 5000123 ms gives 5000 and 123.
        timeSyncRequest.sec = Integer.parseInt(System.currentTimeMillis() / 1000 + "");
        timeSyncRequest.usec = Integer.parseInt((System.currentTimeMillis() % 1000) + "");
        byte[] buffer = null;
        try {
            buffer = timeSyncRequest.serialize();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        if (null != buffer) {
            // The timeout is queued before the request is sent, so even a fast reply finds it
            // there and cancels it through SHOW_MESSAGE.
            handler.sendEmptyMessageDelayed(GlnkAiLightActivity.TIMEOUT, 40000);
            PreLink.getInstance().SendData(TLV_T_TIMESYNREQ, buffer);
            // Replaces whatever callback PreLink held before. Only a 1008 reply counts, and it
            // posts the success text to MainHandler.
            PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
                @Override
                public void onIOCtrl(final int cmd, byte[] data) {
                    super.onIOCtrl(cmd, data);
                    if (cmd == TLV_T_TIMESYNRSP) {
                        String msg = GlnkApplication.getApp().getString(R.string.sync_success);
                        handler.obtainMessage(SHOW_MESSAGE, msg).sendToTarget();
                    }
                }
            });
        } else {
            // Serialization failed, so nothing was sent and no timeout is pending; the loading
            // dialog is closed here instead.
            DialogUtil.dismissDialog();
            ToastUtils.show(R.string.sync_fail);
        }
    }

    private static final int SHOW_MESSAGE = 4;
    private static final int DELETE_SUCCESS = 1;
    private static final int DELETE_FAIL = 2;

    /**
     * Handles async results on the UI thread for the activity it was built with. Messages that
     * arrive after the activity is gone or destroyed are dropped.
     */
    private static class MainHandler extends StaticHandler<GlnkAiLightActivity> {

        public MainHandler(GlnkAiLightActivity activity) {
            super(activity);
        }

        @Override
        public void handle(GlnkAiLightActivity activity, Message msg) {
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case DELETE_FAIL:
                    ToastUtils.show(R.string.delete_device_fail);
                    activity.finish();
                    break;
                case DELETE_SUCCESS:
                    ToastUtils.show(R.string.delete_device_success);
                    activity.finish();
                    break;
                case SHOW_MESSAGE:
                    // A reply arrived, so the pending 40-second timeout must not fire and close
                    // the screen.
                    activity.handler.removeMessages(GlnkAiLightActivity.TIMEOUT);
                    DialogUtil.dismissDialog();
                    ToastUtils.show(msg.obj);
                    break;
                // No reply came within 40 seconds, so the loading dialog is closed and the screen
                // is left.
                case GlnkAiLightActivity.TIMEOUT:
                    DialogUtil.dismissDialog();
                    ToastUtils.show(R.string.time_out);
                    activity.finish();
                    break;
            }
        }
    }

    /**
     * Receives the tag of the tapped row and acts on it.
     */
    public class OnClickCallBack implements SettingOptionAdapter.CallBack {
        @Override
        public void OnClick(int tag) {
            switch (tag) {
                case TAG_UPDATE_DEVICE:
                    // The credentials come from the device record, not from the pswd extra.
                    Intent intent = new Intent(GlnkAiLightActivity.this, DeviceInitSetActivity.class);
                    intent.putExtra("gid", gid);
                    intent.putExtra("user", dinfo.getDevuser());
                    intent.putExtra("pswd", dinfo.getDevpwd());
                    startActivity(intent);
                    break;
                case TAG_4G_FLOW:
                    Intent intent4G = new Intent(GlnkAiLightActivity.this, TLE4GActivity.class);
                    intent4G.putExtra("device", dinfo);
                    intent4G.putExtra("gid", gid);
                    startActivity(intent4G);
                    break;
                case TAG_DEVICE_INFO:
                    // Started without extras: the info screen relies on the PreLink session
                    // already open for this device.
                    Intent intent_devinfo = new Intent(GlnkAiLightActivity.this, GlnkDeviceInfoActivity.class);
                    startActivity(intent_devinfo);
                    break;
                case TAG_CHANGE_NAME:
                    Intent intent_changeName = new Intent(GlnkAiLightActivity.this, DeviceEditActivity.class);
                    intent_changeName.putExtra("device", dinfo);
                    intent_changeName.putExtra("gid", gid);
                    startActivity(intent_changeName);
                    break;
                case TAG_SYNC_TIME:
                    // Asks for confirmation first. Only the positive button shows the loading
                    // dialog and calls setSystime, whose reply or timeout later closes that
                    // dialog.
                    new MaterialDialog.Builder(GlnkAiLightActivity.this)
                            .title(getResources().getString(R.string.settime))
                            .content(R.string.dialog_sync_time)
                            .cancelable(false)
                            .negativeText(R.string.dialog_cancel)
                            .positiveText(R.string.yes)
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                    DialogUtil.instance().showLoadingDialog(GlnkAiLightActivity.this, getString(R.string.loading));
                                    setSystime();
                                }
                            })
                            .show();
                    break;
                case TAG_LIGHT:
                    // The streetlight row is always listed, but it opens its screen only when the
                    // capability record reports the feature as 1; otherwise the tap does nothing.
                    DevFunInfo devFunInfo = Constants.getFuntionforDeviceno(gid);
                    if (devFunInfo != null && devFunInfo.getStreetlight() == 1) {
                        Intent streetLightIntent = new Intent(GlnkAiLightActivity.this, StreetLightSettingActivity.class);
                        streetLightIntent.putExtra("gid", gid);
                        streetLightIntent.putExtra("password", password);
                        startActivity(streetLightIntent);
                    }
                    break;
            }
        }
    }

    private Intent getIntentBy(int resId, boolean arrorValue, int tag, int image) {
        // Resolves the string resource, then uses the text overload.
        return getIntentBy(getString(resId), arrorValue, tag, image);
    }

    private Intent getIntentBy(String text, boolean arrorValue, int tag, int image) {
        // Packs one row into an Intent that serves only as a bundle of extras under the keys text,
        // isShowArror, Tag and image. The Tag value is the one OnClickCallBack switches on.
        Intent intent = new Intent();
        intent.putExtra("text", text);
        intent.putExtra("isShowArror", arrorValue);
        intent.putExtra("Tag", tag);
        intent.putExtra("image", image);
        return intent;
    }

}

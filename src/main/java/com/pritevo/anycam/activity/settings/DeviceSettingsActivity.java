/*
 * Builds the settings menu for one camera, identified by the "gid" extra, and opens a sub-screen
 * for each entry. The device record comes from the intent or is looked up in the shared
 * Constants.listServer list, and it is looked up again on each resume. On resume the PreLink
 * connection is opened and callbacks are registered: disconnect codes set errorCode, which
 * OnClickCallBack then uses to block device-dependent entries. Results from network and device
 * callbacks are posted as Message codes to handler, which shows toasts or starts activities.
 * Deleting a device removes it from the local database, tells the server, and finishes with a
 * result code.
 */
package com.pritevo.anycam.activity.settings;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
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
import com.pritevo.anycam.activity.payItem.cloudrecord.WebPayActivity;
import com.pritevo.anycam.activity.payItem.tle.TLE4GActivity;
import com.pritevo.anycam.activity.settings.AlarmAction.AlarmActionSelectActivity;
import com.pritevo.anycam.activity.settings.advanced.AdvancedActivity;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.pritevo.anycam.activity.video.dual.DualChannelActivity;
import com.pritevo.anycam.api.bean.DevFunInfo;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.api.bean.setting._TLV_V_TIMESYNREQ;
import com.pritevo.anycam.api.network.JumpToCloud;
import com.pritevo.anycam.api.network.returnCodeResolve;
import com.hjq.toast.ToastUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.stripe.example.dialog.PwdInputFragmentDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceSettingsActivity extends AppActivity {
    private static final String TAG = "DeviceSettingsActivity";
    /**
     * Request code shared by the rename, password and init screens and the recording-state screen;
     * onActivityResult treats any RESULT_OK under it as "device record changed" and saves the
     * shared entry again.
     */
    public static final int REQUEST_CODE_CHANGE_PASS = 0xcb;
    private String gid;

    /**
     * Read from the intent but not used by any method here.
     */
    private boolean isFinish;
    /**
     * Current device record; replaced in onResume and onActivityResult by the matching entry in
     * Constants.listServer, so edits made by child screens are picked up.
     */
    private DeviceInfo dinfo;
    private Handler handler;

    /**
     * Message.what codes for handler; they are a separate number space from the TAG_ values below,
     * so the overlapping numbers do not clash.
     */
    private final int SHOW_MESSAGE = 1;
    private final int JUMP_BUY_CLOUD = 2;
    private final int GETDATASTATES = 3;
    private final int ERROR_PASSWORD = 4;
    private final int NO_CONNECTED = 5;
    private final int DELETE_SUCCESS = 6;
    private final int DELETE_FAIL = 7;
    /**
     * 0 = no disconnect seen, 1 = wrong device password (disconnect code -20 or 2), 2 = any other
     * disconnect code; set only from the PreLink disconnect callback.
     */
    private int errorCode;

    /**
     * TLV type sent by setSystime; the device's answer arrives in onIOCtrl under TLV_T_TIMESYNRSP.
     */
    final int TLV_T_TIMESYNREQ = 1007;
    final int TLV_T_TIMESYNRSP = 1008;


    /**
     * Item tags run 1 to 15 here and 16 to 20 below; both OnClickCallBack switches dispatch on the
     * same int, so any new tag must avoid these values.
     */
    private final int TAG_MODIFY_DEVICE_NAME = 1;
    private final int TAG_MODIFY_DEVICE_PASSWORD = TAG_MODIFY_DEVICE_NAME + 1;
    private final int TAG_ALARM_SETTING = TAG_MODIFY_DEVICE_NAME + 2;
    private final int TAG_PLAN_SETTING = TAG_MODIFY_DEVICE_NAME + 3;
    private final int TAG_TIME_SETTING = TAG_MODIFY_DEVICE_NAME + 4;
    private final int TAG_IMAGE_SETTING = TAG_MODIFY_DEVICE_NAME + 5;
    private final int TAG_SD_CARD = TAG_MODIFY_DEVICE_NAME + 6;
    private final int TAG_UPDATE_DEVICE = TAG_MODIFY_DEVICE_NAME + 7;
    private final int TAG_BLUE_LIGHT =TAG_MODIFY_DEVICE_NAME +8;
    private final int TAG_HUMAN_TRACE =TAG_MODIFY_DEVICE_NAME +9;
    private final int TAG_CLOUD = TAG_MODIFY_DEVICE_NAME +10;
    private final int TAG_4G_FLOW = TAG_MODIFY_DEVICE_NAME +11;
    private final int TAG_BIT_SETTING = TAG_MODIFY_DEVICE_NAME +12;
    private final int TAG_MODIFY_WIFI = TAG_MODIFY_DEVICE_NAME +13;
    private final int TAG_AUTO_SCAN = TAG_MODIFY_DEVICE_NAME + 14;

    private final int TAG_BASE_FUNCTION = 16;
    private final int TAG_IMAGE_FUNCTION = 17;
    private final int TAG_EXTRA_FUNCTION = 18;
    private final int TAG_CURISE_FUNCTION = 19;
    private final int TAG_DEVICE_STATUS = 20;



    /**
     * String resource ids, paired index by index with the tags in initList.
     */
    private final int TEXT_MODIFY_DEVICE_NAME = R.string.modify_device_name;
    private final int TEXT_MODIFY_DEVICE_PASSWORD = R.string.modify_devicepassword;
    private final int TEXT_ALARM_SETTING = R.string.alarmsetting;
    private final int TEXT_PLAN_SETTING = R.string.planed_record;
    private final int TEXT_TIME_SETTING = R.string.settime;
    private final int TEXT_IMAGE_SETTING = R.string.imagesetting;
    private final int TEXT_SD_CARD = R.string.SDcard;
    private final int TEXT_UPDATE_DEVICE = R.string.updateanddeviceinit;
    private final int TEXT_BLUE_LIGHT =R.string.LEDControl;
    private final int TEXT_HUMAN_TRACE =R.string.motionMove;
    private final int TEXT_CLOUD = R.string.label_cloud_record;
    private final int TEXT_4G_FLOW =R.string.string_4g_netflow;
    private final int TEXT_BIT_SETTING =R.string.setting;
    private final int TEXT_MODIFY_WIFI= R.string.wificonfig;

    private final int TEXT_AUTO_SCAN = R.string.auto_cruise;

    private final int TEXT_BASE_FUNCTION = R.string.string_base_settting;
    private final int TEXT_IMAGE_FUNCTION = R.string.string_manager_pic;
    private final int TEXT_EXTRA_FUNCTION = R.string.string_extra_setting;
    private final int TEXT_CURISE_FUCTION = R.string.string_ring_device;
    private final int TEXT_DEVICE_STATUS = R.string.string_device_info;


    /**
     * Passed as the "image" extra for every grouped entry built in initCompilationsArray.
     */
    private final int IMAGE_DEFAULT = R.drawable.switch00;
    private final int IMAGE_BASE_SETTING = 1;
    private final int IMAGE_IMAGE_FUNCTION = 2;
    private final int IMAGE_EXTRA_FUNCTION = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_settings;
    }

    @Override
    protected void initView() {
        // The title shows the gid label followed by two spaces and the raw gid, for example "gid_
        // text  ABC123".
        TitleBarView titleBarView = (TitleBarView) findViewById(R.id.titlebar);

        Intent intent = getIntent();
        gid = intent.getStringExtra("gid");
        isFinish = intent.getBooleanExtra("isFinish", false);
        titleBarView.setTitle(getString(R.string.gid_) + "  " + gid);
        dinfo = intent.getParcelableExtra("device");

        // A caller may pass only the gid; the record is then taken from the in-memory device list
        // by comparing devno.
        if (dinfo == null) {
            // Returning here leaves the RecyclerView without an adapter and the delete button
            // without a listener.
            if (Constants.listServer == null)
                return;
            for (int i = 0; i < Constants.listServer.size(); i++) {
                if (gid.equals(Constants.listServer.get(i).getDevno())) {
                    dinfo = Constants.listServer.get(i);
                    break;
                }
            }
        }


        RecyclerView settings = findViewById(R.id.Settings);
        LinearLayoutManager manager = new LinearLayoutManager(DeviceSettingsActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        settings.setLayoutManager(manager);
        SettingOptionAdapter settingOptionAdapter = new SettingOptionAdapter();


        // The grouped list is used here; initList builds the flat variant with the same extra
        // keys.
        settingOptionAdapter.dataSource = initCompilationsArray();



        // Taps on list rows come back as the row's "Tag" value through OnClickCallBack.OnClick.
        settingOptionAdapter.callBack = new OnClickCallBack();
        settings.setAdapter(settingOptionAdapter);
        Button delete_device = (Button) findViewById(R.id.delete_device);
        delete_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog cannot be dismissed by touching outside or with back (set below), so
                // only the two buttons close it.
                DialogAllCueUtils dialog = new DialogAllCueUtils(DeviceSettingsActivity.this, getString(R.string.dialog_system_tip), getString(R.string.dialog_delete_device), new DialogAllCueUtils.onPositiveListener() {

                    @Override
                    public void showDialogPositive(Dialog dialog) {

                        // A new DbUtils handle is opened for each delete and closed in the finally
                        // block, whether or not the lookup throws.
                        DbUtils db = DbUtils.create(getApplicationContext(), GlnkApplication.upgradeListener);

                        try {
                            // After a successful delete the in-memory list is reloaded from the
                            // database, so Constants.listServer matches storage.
                            DeviceInfo entityFindFirst = db.findFirst(Selector.from(DeviceInfo.class).where("devno", "=", dinfo.getDevno()));
                            if (entityFindFirst != null) {
                                db.delete(entityFindFirst);
                                Constants.listServer = db.findAll(DeviceInfo.class);
                            }
                            // Cached feature info for this devno is dropped in both the success
                            // and the exception path.
                            Constants.deleteFuntionForDeviceno(dinfo.getDevno());
                        } catch (DbException e) {
                            // If the database fails, the device is still removed from the
                            // in-memory list so the rest of the app stops showing it.
                            if (dinfo != null) {
                                for (DeviceInfo dinfoTemp : Constants.listServer) {
                                    if (dinfoTemp.getDevno().equalsIgnoreCase(dinfo.getDevno())) {
                                        Constants.listServer.remove(dinfoTemp);
                                        // The break right after remove ends the for-each loop
                                        // before its iterator advances again, which would
                                        // otherwise fail on the modified list.
                                        break;
                                    }
                                }
                                Constants.deleteFuntionForDeviceno(dinfo.getDevno());
                            }
                            e.printStackTrace();
                        } finally {
                            db.close();
                        }
                        dialog.dismiss();
                        // Server deletion runs asynchronously; its outcome is posted as
                        // DELETE_SUCCESS or DELETE_FAIL, while the activity finishes below without
                        // waiting.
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

                        // RESULT_FINSH tells the calling screen that the device is gone.
                        setResult(DualChannelActivity.RESULT_FINSH);
                        finish();
                    }
                }, new DialogAllCueUtils.onNegativeListener() {
                    @Override
                    public void showDialogNegative(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.showDialog();

            }
        });
    }


    @Override
    protected void initData() {
        // Clears any earlier connection error before onResume connects.
        errorCode = 0;

        // Prepares the shared PreLink instance; onResume connects it and onDestroy stops it.
        PreLink.getInstance().init();
        // Device and network callbacks arrive off this screen's flow, so every UI action goes
        // through this handler and runs on the thread whose looper it is bound to.
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message message) {
                // SHOW_MESSAGE expects a String in obj; JUMP_BUY_CLOUD expects a DeviceInfo in
                // obj.
                switch (message.what) {
                    case SHOW_MESSAGE:
                        ToastUtils.show((String) message.obj);
                        DialogUtil.dismissDialog();
                        break;
                    case JUMP_BUY_CLOUD: {
                        DeviceInfo deviceInfo = (DeviceInfo) message.obj;

                        DevFunInfo funInfo = Constants.getFuntionforDeviceno(deviceInfo.getDevno());
                        // A 4G device whose status is not "1" must pass the password dialog before
                        // the payment page; any other device, or one with no feature info, goes
                        // straight to WebPayActivity.
                        if (funInfo != null && Constants.is4Gdevice(funInfo, gid) && !deviceInfo.getStatus().equals("1")) {
                            showCloudConfirmDialog();
                        } else {
                            Intent intent = new Intent(DeviceSettingsActivity.this, WebPayActivity.class);
                            intent.putExtra("gid", deviceInfo.getDevno());
                            startActivity(intent);
                        }
                        break;

                    }
                    // Also closes the loading dialog and opens the recording-state screen with the
                    // device's user and password, expecting a result under
                    // REQUEST_CODE_CHANGE_PASS.
                    case GETDATASTATES: {
                        DialogUtil.dismissDialog();
                        Intent intent = new Intent(DeviceSettingsActivity.this, DevicePlaned_recordUpActivity.class);
                        intent.putExtra("gid", gid);
                        intent.putExtra("user", dinfo.getDevuser());
                        intent.putExtra("pswd", dinfo.getDevpwd());
                        intent.putExtra("device", dinfo);
                        startActivityForResult(intent, REQUEST_CODE_CHANGE_PASS);
                        break;

                    }
                    case ERROR_PASSWORD: {
                        DialogUtil.dismissDialog();
                        ToastUtils.show(R.string.dev_pswd_wrong);
                        break;
                    }
                    case NO_CONNECTED: {
                        DialogUtil.dismissDialog();
                        ToastUtils.show(R.string.status_zero);
                        break;
                    }
                    case DELETE_SUCCESS:
                        ToastUtils.show(R.string.delete_device_success);
                        break;
                    case DELETE_FAIL:
                        ToastUtils.show(R.string.delete_device_fail);
                        break;
                }
                // Returning false lets the Handler's own handleMessage run as well after this
                // callback.
                return false;
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_CHANGE_PASS && resultCode == RESULT_OK) {
            // 刷新设备信息并保存到本地数据库
            for (int i = 0; i < Constants.listServer.size(); i++) {
                if (gid.equals(Constants.listServer.get(i).getDevno())) {
                    dinfo = Constants.listServer.get(i);
                    // The first matching entry is saved and the loop ends either way, even when
                    // saving throws.
                    DbUtils db = null;
                    try {
                        db = DbUtils.create(GlnkApplication.getApp(), GlnkApplication.upgradeListener);
                        db.saveOrUpdate(dinfo);
                        db.close();
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check inside the loop condition makes this a no-op when the list has not been
        // loaded.
        for (int i = 0; Constants.listServer != null && i < Constants.listServer.size(); i++) {
            if (gid.equals(Constants.listServer.get(i).getDevno())) {
                dinfo = Constants.listServer.get(i);
                break;
            }
        }

        // No record means no connection is attempted and no callbacks are registered.
        if (dinfo == null)
            return;
        // Each resume starts a new connection attempt, so the earlier error state is discarded
        // first.
        errorCode = 0;
        PreLink.getInstance().connect(dinfo.getDevno(), dinfo.getDevpwd());
        PreLink.getInstance().setDisconnectedCallBack(new PreLink.OnDisconnectedCallBack() {
            @Override
            public void onDisconnected(int code) {
                // Example: code -20 leads to the wrong-password toast and errorCode 1; code 5
                // leads to the "not connected" toast and errorCode 2.
                if (code == -20 || code == 2) {
                    handler.sendEmptyMessage(ERROR_PASSWORD);
                    errorCode = 1;
                } else {
                    handler.sendEmptyMessage(NO_CONNECTED);
                    errorCode = 2;
                }
            }
        });
        PreLink.getInstance().SetCallBack(new PreLink.CallBack() {

            @Override
            public void onIOCtrl(int type, byte[] luBuf) {
                super.onIOCtrl(type, luBuf);
                // Only the time-sync response is handled: it posts a success toast, and
                // SHOW_MESSAGE also closes the loading dialog opened for time sync.
                switch (type) {
                    case TLV_T_TIMESYNRSP: {
                        String sync_success = GlnkApplication.getApp().getString(R.string.sync_success);
                        handler.obtainMessage(SHOW_MESSAGE, sync_success).sendToTarget();
                        break;
                    }

                    default:
                        break;
                }
            }

            @Override
            public void onIOCtrlByManu(byte[] luBuf) {
                super.onIOCtrlByManu(luBuf);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops pending toasts and navigation messages so none run after the screen is hidden,
        // including delete results that arrive after finish.
        handler.removeCallbacksAndMessages(null);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the device connection opened in onResume.
        PreLink.getInstance().stop();
    }

    public ArrayList<Intent> initList() {

        // Builds the flat settings list; each Intent is only a data holder with "text",
        // "isShowArror" and "Tag" extras.
        ArrayList<Intent> dataSource = new ArrayList<>();
        int text[];
        int tag[];
        // Logged-in users also get the rename entry first, so the list has 8 base rows instead of
        // 7.
        if (Constants.HasLogin) {
            text = new int[]{TEXT_MODIFY_DEVICE_NAME, TEXT_MODIFY_DEVICE_PASSWORD, TEXT_ALARM_SETTING, TEXT_PLAN_SETTING, TEXT_TIME_SETTING, TEXT_IMAGE_SETTING, TEXT_SD_CARD, TEXT_UPDATE_DEVICE};
            tag = new int[]{TAG_MODIFY_DEVICE_NAME, TAG_MODIFY_DEVICE_PASSWORD, TAG_ALARM_SETTING, TAG_PLAN_SETTING, TAG_TIME_SETTING, TAG_IMAGE_SETTING, TAG_SD_CARD, TAG_UPDATE_DEVICE};
        } else {
            text = new int[]{TEXT_MODIFY_DEVICE_PASSWORD, TEXT_ALARM_SETTING, TEXT_PLAN_SETTING, TEXT_TIME_SETTING, TEXT_IMAGE_SETTING, TEXT_SD_CARD, TEXT_UPDATE_DEVICE};
            tag = new int[]{TAG_MODIFY_DEVICE_PASSWORD, TAG_ALARM_SETTING, TAG_PLAN_SETTING, TAG_TIME_SETTING, TAG_IMAGE_SETTING, TAG_SD_CARD, TAG_UPDATE_DEVICE};
        }
        for (int i = 0; i < text.length; i++) {
            Intent data = new Intent();
            int text_string = text[i];
            int tag_string = tag[i];
            data.putExtra("text", getString(text_string));
            // Time sync opens a dialog rather than a new screen, so its row has no arrow.
            if (tag_string == TAG_TIME_SETTING) {
                data.putExtra("isShowArror", false);
            } else {
                data.putExtra("isShowArror", true);
            }
            data.putExtra("Tag", tag_string);
            dataSource.add(data);
        }



        // Feature info may be null; the checks below then add only the Wi-Fi row, unless
        // is4Gdevice reports a 4G device from the gid alone.
        DevFunInfo devFunInfo = Constants.getFuntionforDeviceno(gid);


        Intent data = new Intent();

        // An osdInfo of 1 adds the device-status row.
        if(devFunInfo!=null&&devFunInfo.getOsdInfo()==1)
        {
            int text_string = TEXT_DEVICE_STATUS;
            int tag_string = TAG_DEVICE_STATUS;
            data.putExtra("text", getString(text_string));

            data.putExtra("isShowArror", true);

            data.putExtra("Tag",tag_string);
            dataSource.add(data);
            // A fresh Intent is needed here because the one just added is already in the list, and
            // the 4G or Wi-Fi branch below writes into data again.
            data = new Intent();
        }


        // 4G devices get the data-plan and cloud rows; all others get the Wi-Fi row in their
        // place.
        if(Constants.is4Gdevice(devFunInfo,gid)){
            int text_string = TEXT_4G_FLOW;
            int tag_string = TAG_4G_FLOW;
            data.putExtra("text", getString(text_string));
            data.putExtra("isShowArror", true);

            data.putExtra("Tag",tag_string);
            dataSource.add(data);

            Intent data3 = new Intent();
            int text_string3 = TEXT_CLOUD;
            int tag_string3 = TAG_CLOUD;
            data3.putExtra("text", getString(text_string3));
            data3.putExtra("isShowArror", true);
            data3.putExtra("Tag",tag_string3);
            dataSource.add(data3);
        }else{
            int text_string = TEXT_MODIFY_WIFI;
            int tag_string = TAG_MODIFY_WIFI;
            data.putExtra("text", getString(text_string));
            data.putExtra("isShowArror", true);
            data.putExtra("Tag",tag_string);
            dataSource.add(data);
        }



        // For the LED, human-trace and advanced rows, -1 means the feature is absent; any other
        // value adds the row.
        if(devFunInfo!=null&& -1!=devFunInfo.getNetled()) {
            Intent data2 = new Intent();
            int text_string2 = TEXT_BLUE_LIGHT;
            int tag_string2 = TAG_BLUE_LIGHT;
            data2.putExtra("text", getString(text_string2));
            data2.putExtra("isShowArror", true);
            data2.putExtra("Tag",tag_string2);
            dataSource.add(data2);
        }

        if(devFunInfo!=null&& -1!=devFunInfo.getHumantrace()) {
            Intent data4 = new Intent();
            int text_string = TEXT_HUMAN_TRACE;
            int tag_string = TAG_HUMAN_TRACE;
            data4.putExtra("text", getString(text_string));
            data4.putExtra("isShowArror", true);
            data4.putExtra("Tag",tag_string);
            dataSource.add(data4);

        }
        if(devFunInfo!=null&& -1!=devFunInfo.getAdvanceCfg()) {
            Intent data5= new Intent();
            int text_string = TEXT_BIT_SETTING;
            int tag_string = TAG_BIT_SETTING;
            data5.putExtra("text", getString(text_string));

            data5.putExtra("isShowArror", true);

            data5.putExtra("Tag",tag_string);
            dataSource.add(data5);


        }

        return dataSource;

    }

    /**
     * Builds the grouped list actually shown. Example: a non-4G device without osdInfo 1 and
     * without PTZ gives 6 rows: base, plan, alarm, image, update, extra; a 4G device with both
     * flags gives 10.
     */
    private ArrayList<Intent> initCompilationsArray() {
        ArrayList<Intent> dataSource = new ArrayList<>();
        DevFunInfo devFunInfo = Constants.getFuntionforDeviceno(gid);
        // Every row in this list shows an arrow and uses IMAGE_DEFAULT.
        dataSource.add(getIntentBy(getString(TEXT_BASE_FUNCTION), true, TAG_BASE_FUNCTION, IMAGE_DEFAULT));

        if(devFunInfo!=null&&devFunInfo.getOsdInfo()==1){
            dataSource.add(getIntentBy(getString(TEXT_DEVICE_STATUS), true, TAG_DEVICE_STATUS, IMAGE_DEFAULT));
        }

        dataSource.add(getIntentBy(getString(TEXT_PLAN_SETTING), true, TAG_PLAN_SETTING, IMAGE_DEFAULT));

        dataSource.add(getIntentBy(getString(TEXT_ALARM_SETTING), true, TAG_ALARM_SETTING, IMAGE_DEFAULT));

        dataSource.add(getIntentBy(getString(TEXT_IMAGE_FUNCTION), true, TAG_IMAGE_FUNCTION, IMAGE_DEFAULT));

        // Data-plan and cloud rows appear only for 4G devices; unlike initList, no Wi-Fi row is
        // added for other devices.
        if(Constants.is4Gdevice(devFunInfo,gid)) {
            dataSource.add(getIntentBy(getString(TEXT_4G_FLOW), true, TAG_4G_FLOW, IMAGE_DEFAULT));

            dataSource.add(getIntentBy(getString(TEXT_CLOUD), true, TAG_CLOUD, IMAGE_DEFAULT));
        }
        dataSource.add(getIntentBy(getString(TEXT_UPDATE_DEVICE), true, TAG_UPDATE_DEVICE, IMAGE_DEFAULT));


        // A PTZ value of 1 adds the cruise row, which opens BaseSettingsActivity with style 4.
        if (devFunInfo != null && devFunInfo.getPTZ() == 1) {
            dataSource.add(getIntentBy(getString(TEXT_CURISE_FUCTION), true, TAG_CURISE_FUNCTION, IMAGE_DEFAULT));
        }

        dataSource.add(getIntentBy(getString(TEXT_EXTRA_FUNCTION), true, TAG_EXTRA_FUNCTION, IMAGE_DEFAULT));

        return dataSource;
    }

    /**
     * Packs one row into an Intent under the same keys initList uses, plus "image".
     */
    private Intent getIntentBy(String text, boolean isShowArror, int tag, int image) {
        Intent data = new Intent();
        data.putExtra("text", text);
        data.putExtra("isShowArror", isShowArror);
        data.putExtra("Tag", tag);
        data.putExtra("image", image);
        return data;
    }
    private void showCloudConfirmDialog() {
        // Returns without showing anything when the fragment manager is missing or already
        // destroyed, since showing a dialog then is not possible.
        if (getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()){
            return;
        }

        PwdInputFragmentDialog  pwdInputFragmentDialog = PwdInputFragmentDialog.newInstance(
                getResources().getString(R.string.string_4g_enable_cloud_server_title),
                getResources().getString(R.string.string_4g_enable_cloud_server));
        pwdInputFragmentDialog.show(getSupportFragmentManager(), "cloud");
        // The callback is set after show; it reads pwdInputFragmentDialog from the enclosing scope
        // to dismiss it.
        pwdInputFragmentDialog.setOnClickCallback(new PwdInputFragmentDialog.OnClickCallback() {
            @Override
            public void onSureClick(String pwd) {
                // Only input equal to the fixed literal here dismisses the dialog and opens the
                // payment page; anything else shows a toast and keeps the dialog open.
                if ("112233".equals(pwd)) {
                    pwdInputFragmentDialog.dismiss();
                    Intent intent = new Intent(DeviceSettingsActivity.this, WebPayActivity.class);
                    intent.putExtra("gid", dinfo.getDevno());
                    startActivity(intent);
                } else {
                    ToastUtils.show(R.string.psw_error);
                }

            }

            @Override
            public void onCancelClick() {
            }
        });

    }

    public class OnClickCallBack implements SettingOptionAdapter.CallBack {
        @Override
        public void OnClick(int tag) {
            // First switch: only the listed device-dependent tags are gated; grouped tags, rename,
            // cloud and 4G flow always pass through to the second switch.
            switch (tag) {
                case TAG_MODIFY_DEVICE_PASSWORD:
                case TAG_ALARM_SETTING:
                case TAG_PLAN_SETTING:
                case TAG_TIME_SETTING:
                case TAG_IMAGE_SETTING:
                case TAG_SD_CARD:
                case TAG_UPDATE_DEVICE:
                case TAG_BLUE_LIGHT:
                case TAG_HUMAN_TRACE:
                case TAG_BIT_SETTING:
                case TAG_MODIFY_WIFI:
                    // errorCode is reset to 0 in initData and on each resume. Once a disconnect
                    // sets it, every tag in this group is blocked with the same toast.
                    if (errorCode == 1) {
                        handler.sendEmptyMessage(ERROR_PASSWORD);
                        return;
                    } else if (errorCode == 2) {
                        handler.sendEmptyMessage(NO_CONNECTED);
                        return;
                    }
                    break;
            }
            // Second switch: opens the screen for the tag; tags with no case do nothing.
            switch (tag) {
                // The four grouped entries share BaseSettingsActivity and differ only by "style":
                // 1 base, 2 image, 3 extra, 4 cruise.
                case TAG_BASE_FUNCTION:{
                    Intent intent = new Intent(DeviceSettingsActivity.this, BaseSettingsActivity.class);
                    intent.putExtra("gid", gid);
                    intent.putExtra("device", dinfo);
                    intent.putExtra("style", 1);
                    startActivity(intent);
                    break;
                }
                case TAG_IMAGE_FUNCTION:{
                    Intent intent = new Intent(DeviceSettingsActivity.this, BaseSettingsActivity.class);
                    intent.putExtra("gid", gid);
                    intent.putExtra("device", dinfo);
                    intent.putExtra("style", 2);
                    startActivity(intent);
                    break;
                }
                case TAG_EXTRA_FUNCTION:{
                    Intent intent = new Intent(DeviceSettingsActivity.this, BaseSettingsActivity.class);
                    intent.putExtra("gid", gid);
                    intent.putExtra("device", dinfo);
                    intent.putExtra("style", 3);
                    startActivity(intent);
                    break;
                }
                case TAG_CURISE_FUNCTION:{
                    Intent intent = new Intent(DeviceSettingsActivity.this, BaseSettingsActivity.class);
                    intent.putExtra("gid", gid);
                    intent.putExtra("device", dinfo);
                    intent.putExtra("style", 4);
                    startActivity(intent);
                    break;
                }
                case TAG_DEVICE_STATUS:{
                    Intent intent = new Intent(DeviceSettingsActivity.this, DeviceStatusActivity.class);
                    intent.putExtra("gid", gid);
                    intent.putExtra("device", dinfo);
                    startActivity(intent);
                    break;
                }
                // Rename, password and init screens are started for a result, so on RESULT_OK the
                // updated shared device entry is saved to the database.
                case TAG_MODIFY_DEVICE_NAME: {
                    Intent intent = new Intent(DeviceSettingsActivity.this, DeviceEditActivity.class);
                    intent.putExtra("device", dinfo);
                    intent.putExtra("gid", gid);
                    startActivityForResult(intent, REQUEST_CODE_CHANGE_PASS);
                    break;
                }
                // Despite the key name "current", the value passed is the device name.
                case TAG_MODIFY_DEVICE_PASSWORD: {
                    Intent intent = new Intent(DeviceSettingsActivity.this, LockPasswordUpActivity.class);
                    intent.putExtra("current", dinfo.getDevname());
                    intent.putExtra("gid", gid);
                    startActivityForResult(intent, REQUEST_CODE_CHANGE_PASS);
                    break;
                }
                case TAG_ALARM_SETTING: {
                    Intent intent = new Intent(DeviceSettingsActivity.this, AlarmActionSelectActivity.class);
                    intent.putExtra("user", dinfo.getDevuser());
                    intent.putExtra("pswd", dinfo.getDevpwd());
                    intent.putExtra("gid", gid);
                    intent.putExtra("device", dinfo);
                    startActivity(intent);
                    break;
                }
                case TAG_PLAN_SETTING: {
                    Intent intent = new Intent(DeviceSettingsActivity.this, RecordSettingActivity.class);
                    intent.putExtra("gid", gid);
                    intent.putExtra("user", dinfo.getDevuser());
                    intent.putExtra("pswd", dinfo.getDevpwd());
                    intent.putExtra("device", dinfo);
                    startActivity(intent);
                    break;
                }
                case TAG_TIME_SETTING: {
                    // Confirming shows a loading dialog and sends the time; the dialog closes when
                    // TLV_T_TIMESYNRSP arrives or when serialization fails.
                    new MaterialDialog.Builder(DeviceSettingsActivity.this)
                            .title(getResources().getString(R.string.settime))
                            .content(R.string.dialog_sync_time)
                            .cancelable(false)
                            .negativeText(R.string.dialog_cancel)
                            .positiveText(R.string.yes)
                            .onNegative(new MaterialDialog.SingleButtonCallback() {

                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .onPositive(new MaterialDialog.SingleButtonCallback() {

                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                    DialogUtil.instance().showLoadingDialog(DeviceSettingsActivity.this,
                                            getString(R.string.loading));
                                    setSystime();
                                }
                            })
                            .show();
                    break;
                }
                // The video screen receives only gid and credentials, not the device object.
                case TAG_IMAGE_SETTING: {
                    Intent intent = new Intent(DeviceSettingsActivity.this, DeviceVideoSetActivity.class);
                    intent.putExtra("gid", gid);
                    intent.putExtra("user", dinfo.getDevuser());
                    intent.putExtra("pswd", dinfo.getDevpwd());
                    startActivity(intent);
                    break;
                }
                // Cloud needs a login and a server query first; see openCloud.
                case TAG_CLOUD: {
                    openCloud();
                    break;
                }

                case TAG_4G_FLOW: {
                    Intent intent = new Intent(DeviceSettingsActivity.this, TLE4GActivity.class);
                    intent.putExtra("device", dinfo);
                    intent.putExtra("gid", gid);
                    startActivity(intent);
                    break;
                }

                case TAG_SD_CARD: {
                    Intent intent = new Intent(DeviceSettingsActivity.this, SDcardActivity.class);
                    intent.putExtra("device", dinfo);
                    intent.putExtra("gid", gid);
                    startActivity(intent);
                    break;
                }
                case TAG_UPDATE_DEVICE: {
                    Intent intent = new Intent(DeviceSettingsActivity.this, DeviceInitSetActivity.class);
                    intent.putExtra("gid", gid);
                    intent.putExtra("user", dinfo.getDevuser());
                    intent.putExtra("pswd", dinfo.getDevpwd());
                    startActivityForResult(intent, REQUEST_CODE_CHANGE_PASS);
                    break;
                }

                case TAG_BLUE_LIGHT: {
                    Intent intent = new Intent(DeviceSettingsActivity.this, NetLedActivity.class);
                    intent.putExtra("device", dinfo);
                    intent.putExtra("gid", gid);
                    startActivity(intent);
                    break;
                }
                case TAG_HUMAN_TRACE: {
                    Intent intent = new Intent(DeviceSettingsActivity.this, HumanTraceActivity.class);
                    intent.putExtra("device", dinfo);
                    intent.putExtra("gid", gid);
                    startActivity(intent);
                    break;
                }
                case TAG_BIT_SETTING: {
                    Intent intent = new Intent(DeviceSettingsActivity.this, AdvancedActivity.class);
                    intent.putExtra("device", dinfo);
                    intent.putExtra("gid", gid);
                    startActivity(intent);
                    break;
                }
                case TAG_MODIFY_WIFI: {
                    Intent intent = new Intent(DeviceSettingsActivity.this, WifiConfigActivity.class);
                    intent.putExtra("device", dinfo);
                    intent.putExtra("gid", gid);
                    startActivity(intent);
                    break;
                }

                case TAG_AUTO_SCAN: {
                    Intent intent = new Intent(DeviceSettingsActivity.this, AutoScanActivity.class);
                    intent.putExtra("gid", gid);
                    intent.putExtra("user", dinfo.getDevuser());
                    intent.putExtra("pswd", dinfo.getDevpwd());
                    startActivity(intent);
                    break;
                }
                case 40: {
                    // 测试页面，随后同样打开设备状态页面
                    Intent intent = new Intent(DeviceSettingsActivity.this, TestSBAcitvity.class);
                    intent.putExtra("gid",gid);
                    startActivity(intent);
                    Intent statusIntent = new Intent(DeviceSettingsActivity.this, DeviceStatusActivity.class);
                    statusIntent.putExtra("gid", gid);
                    statusIntent.putExtra("device", dinfo);
                    startActivity(statusIntent);
                    break;
                }
            }
        }
    }

    private void setSystime() {
        _TLV_V_TIMESYNREQ tlv = new _TLV_V_TIMESYNREQ();
        getContentResolver();
        // istwelve follows the phone's clock format: 0 for 24-hour, 1 for 12-hour.
        if (DateFormat.is24HourFormat(getApplicationContext())) {
            tlv.istwelve = 0;// 24
        } else {
            tlv.istwelve = 1;// 12
        }
        Calendar mCalendar = Calendar.getInstance(Locale.getDefault());
        // ZONE_OFFSET is the standard offset without daylight saving.
        int zoneOffset = mCalendar.get(java.util.Calendar.ZONE_OFFSET);// ZONE_OFFSET为相对GMT时间的偏移量（按毫秒计算）
        // Milliseconds to seconds, for example UTC+8 gives 28800000 / 1000 = 28800.
        tlv.zone = zoneOffset / 1000;
        TimeZone tz = TimeZone.getDefault();
        // dst is set only while daylight saving is in effect; for example 3600000 ms of savings
        // gives 3600.
        if (tz.inDaylightTime(new Date(System.currentTimeMillis()))) {
            int dstOffset = tz.getDSTSavings();// 夏令时偏移量（毫秒）
            tlv.dst = dstOffset / 1000;
        }
        // Unix time in whole seconds, for example 1700000000123 ms gives 1700000000.
        tlv.sec = Integer.parseInt(System.currentTimeMillis() / 1000L + "");
        // Holds the millisecond remainder (0 to 999) of a second clock read, for example 123.
        tlv.usec = Integer.parseInt(System.currentTimeMillis() % 1000L + "");
        byte[] luBuf = null;
        try {
            luBuf = tlv.serialize();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // A null buffer means serialization threw, so the loading dialog is closed and a failure
        // toast is shown rather than waiting for a reply.
        if (luBuf != null) {
            PreLink.getInstance().SendData(TLV_T_TIMESYNREQ, luBuf);
        } else {
            DialogUtil.dismissDialog();
            ToastUtils.show(R.string.sync_fail);


        }

    }

    private void openCloud() {
        // Without a login only a toast is shown and no server query is made.
        if (!Constants.HasLogin) {

            ToastUtils.show(R.string.please_login);

            return;
        }
        // Every callback result is posted to handler, so the follow-up dialogs and activities
        // start on the handler's thread.
        JumpToCloud.QueryHaveCloud(dinfo, new JumpToCloud.Receiver() {
            @Override
            public void failWithError(String error) {
                // The server error text is shown as it is, and SHOW_MESSAGE also closes any
                // loading dialog.
                Message msg = handler.obtainMessage(SHOW_MESSAGE, error);
                handler.sendMessage(msg);
            }

            @Override
            public void NoBuy(DeviceInfo deviceInfo) {
                // The record returned by the query, not dinfo, decides the 4G check and the gid
                // passed to the payment page.
                Message msg = handler.obtainMessage(JUMP_BUY_CLOUD, deviceInfo);
                handler.sendMessage(msg);
            }

            // The returned Intent is not used; the current dinfo takes the same JUMP_BUY_CLOUD
            // path as NoBuy.
            @Override
            public void HaveCloud(Intent data) {
                //判断是否是4G设备且没有购买云服务
                Message msg = handler.obtainMessage(JUMP_BUY_CLOUD, dinfo);
                handler.sendMessage(msg);

            }

            // Shows the "cloud already in use" text through SHOW_MESSAGE and opens no page.
            @Override
            public void HaveOtherBuy() {
                String msg = getString(R.string.device_cloud_isuseing);
                Message message = handler.obtainMessage(SHOW_MESSAGE, msg);
                handler.sendMessage(message);
            }
        });
    }
}

/*
 * Drives a firmware upgrade of one device over a GlnkChannel, with a screen that shows the current
 * and newest firmware versions. After the device authorizes, the activity asks it for its version
 * string, rebuilds a readable version from four JSON fields and sends those fields, each
 * encrypted, to a web service. The reply then decides between prompting for an upgrade and showing
 * a final message. The channel callbacks, the OkHttp callback and the heartbeat thread all hand
 * work to the UI thread through the handler or runOnUiThread. A set of boolean flags shared
 * between them controls which dialog may appear once the device disconnects or starts flashing.
 */
package com.pritevo.anycam.activity.settings.update;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogAllCueUtils;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.protocol._TLV_V_StopUpdataResponse;
import com.pritevo.anycam.protocol._TLV_V_VERSIONSTR_PROGRESS;
import com.pritevo.anycam.utils.LTUtils.DeviceStatusManager;
import com.pritevo.anycam.utils.ULog;
import com.pritevo.anycam.utils.threadpool.MyThreadPool;
import com.hjq.toast.ToastUtils;

import glnk.client.DataSourceListener2;
import glnk.client.GlnkChannel;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Fields hold the phase of the upgrade: isGetVerson after the version reply, onUpdate and
 * deviceUpdataing after the device accepts the upgrade, and onDisconnect after a disconnect
 * message has been shown. Only one of the two dialog holders, mDialogAllCueUtils or dialog, is
 * meant to be visible; every show path first dismisses both.
 */
public class UpdateFirmwareActivity2 extends AppActivity {
    private static final String TAG = "UpdateFirmwareActivity2";
    private final Context mContext = this;
    /**
     * Chosen from Constants.listServer by matching gid in initData; if nothing matches it stays
     * null, and startConnect then returns without opening a channel.
     */
    DeviceInfo mDevice = null;

    private String mGid;

    private TextView mTextCurVer;
    private TextView mTextNewVer;

    private RelativeLayout mDownLayout;

    private RelativeLayout mSendLayout;

    /**
     * Download URL, newest version and checksum are filled only when the server's decrypted reply
     * code is "1".
     */
    private String mURL;

    private String mNewVersion;

    private String mMD5;
    /**
     * The same key encrypts each request field in getNewVersion and decrypts the server reply in
     * handler message 2.
     */
    private final String RC4_KEY="RC4_KEY_PLACEHOLDER";
    /**
     * Checked in onIOCtrl both before acting on an upgrade reply and on each pass of the type 3
     * wait loop; initData resets it to false.
     */
    private boolean cancel = false;
    /**
     * Set when the device reports type 3. While it is true, onDisconnected does nothing and the
     * status broadcast neither dismisses the progress dialog nor shows a disconnect message.
     */
    private boolean onUpdate = false;
    /**
     * Makes sure the disconnect message is shown at most once, whether the channel callback or the
     * status broadcast sees the drop first.
     */
    private boolean onDisconnect=false;
    /**
     * Set when the version reply arrives; onDisconnected uses it to tell a drop before the version
     * exchange from one during the upgrade.
     */
    private boolean isGetVerson=false;
    /**
     * Once true, onIOCtrl ignores every later reply, so the type 3 success screen cannot be
     * overwritten.
     */
    private boolean deviceUpdataing;
    private DeviceStatusListener deviceStatusListener = new DeviceStatusListener();
    private Dialog dialog;
    /**
     * Last percentage reported by the device; 0 versus greater than 0 decides which of the two
     * disconnect messages is shown.
     */
    private int mProgress = 0;
    private DialogAllCueUtils mDialogAllCueUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_firmware;
    }

    @Override
    protected void initView() {
        // The upgrade can run for a long time, so the screen is kept on for as long as this window
        // is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //标题栏
        TitleBarView mTitleBarView = (TitleBarView) findViewById(R.id.titlebar);
        mTitleBarView.setTitle(R.string.updatefirmware);

        mTextCurVer = (TextView) findViewById(R.id.current_version_detail);
        mTextNewVer = (TextView) findViewById(R.id.newest_version_detail);

        mDownLayout = (RelativeLayout) findViewById(R.id.download_layout);
        mDownLayout.setVisibility(View.GONE);

        mSendLayout = (RelativeLayout) findViewById(R.id.send_layout);
        mSendLayout.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        cancel=false;

        // The gid extra is compared without null checks, so callers must always supply it.
        mGid = getIntent().getStringExtra("gid");
        ULog.d(TAG, " onCreate  = " + mGid);

        // The loop has no break, so when several entries match case-insensitively, the last one
        // wins.
        for (int i = 0, size = Constants.listServer.size(); i < size; i++) {
            if (mGid.equalsIgnoreCase(Constants.listServer.get(i).getDevno())) {
                mDevice = Constants.listServer.get(i);
            }
        }
        // Created before startConnect because onAuthorized uses it to start the heartbeat as soon
        // as the device authorizes.
        alive = new ChannelAlive();

        startConnect();

        // Both device-status actions are registered, but DeviceStatusListener only acts on the
        // OnChanged one.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jaldezo.DeviceStatusManager.OnChanged.CALL");
        filter.addAction("com.jaldezo.DeviceStatusManager.onPushSvrInfo.CALL");

        // On Android 13 and later the receiver is registered as not exported, so only broadcasts
        // from this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(deviceStatusListener, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(deviceStatusListener, filter);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        ULog.d(TAG, " onResume  = ");
    }

    /**
     * Replaces any open dialog with a one-button message whose confirm clears onDisconnect and
     * closes the activity.
     */
    private void showUpdateStatus(String msg) {
        ULog.d(TAG, " showUpdataStatus  = " + msg);
        if (mDialogAllCueUtils != null) {
            if (mDialogAllCueUtils.isShowing()) {
                mDialogAllCueUtils.dissDialog();
            }
            mDialogAllCueUtils = null;
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        mDialogAllCueUtils = new DialogAllCueUtils(UpdateFirmwareActivity2.this, msg, new DialogAllCueUtils.onSureListener() {
            @Override
            public void showDialogSure(Dialog dialog) {
                onDisconnect=false;
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                finish();
            }
        });
        mDialogAllCueUtils.showDialog();
    }


    /**
     * 收到服务器返回的最新固件版本号，进行处理
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ULog.d(TAG, " handleMessage  = " );
            // Messages come from several threads: 0 is the 50-second connect timeout or an HTTP
            // failure, 1 is the low-battery notice, 2 carries the encrypted server reply, and 3
            // carries the device's version JSON.
            switch (msg.what) {
                case 0:
                    DialogUtil.dismissDialog();
                    showFailDialog();
                    break;
                case 1:
                    // Only posted for upgrade reply type 9. The same reply also closes the
                    // activity through the else branch in onIOCtrl.
                    ToastUtils.show(R.string.string_lower_power_cant_update);
                    break;
                case 2:
                    String resultJSON = (String) msg.obj;
                    // The returned array follows the order of the key list, so result[0] is "re",
                    // result[1] "downurl", result[2] "version" and result[3] "md5".
                    String[] result = MyHttp.parseJSONDecryption(RC4_KEY, resultJSON,
                            new String[] {
                                    "re",
                                    "downurl",
                                    "version",
                                    "md5"
                            });
                    DialogUtil.dismissDialog();
                    // The HTTP reply can arrive after the activity has closed. Building a dialog
                    // on a destroyed activity is skipped.
                    if (!isDestroyed()) {
                        // Only reply code "1" counts as an available upgrade; any other value, or
                        // a missing one, falls to the message branch below.
                        if (result[0] != null && "1".equals(result[0])) {
                            mURL = result[1];
                            mNewVersion = result[2];
                            mMD5 = result[3];
                            mTextNewVer.setText(mNewVersion);
                            if (!mNewVersion.equals(mTextCurVer.getText().toString())) {
                                //固件版本不同，需要提示升级
                                if (mDialogAllCueUtils != null) {
                                    if (mDialogAllCueUtils.isShowing()) {
                                        mDialogAllCueUtils.dissDialog();
                                    }
                                    mDialogAllCueUtils = null;
                                }

                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }

                                mDialogAllCueUtils = new DialogAllCueUtils(UpdateFirmwareActivity2.this, getResources().getString(R.string.please_upgrade_device), new DialogAllCueUtils.onPositiveListener() {
                                    @Override
                                    public void showDialogPositive(Dialog dialog) {
                                        // Sends the upgrade request with a one-byte zero payload,
                                        // then opens the progress dialog whose views onIOCtrl
                                        // later fills from TLV_T_UPDATAFIRMWARE_RSP replies.
                                        mChannel.sendData(TLV_T_UPDATAFIRMWARE_REQ, "\0".getBytes());
                                        showCustomDialog();
                                        dialog.dismiss();
                                    }
                                }, new DialogAllCueUtils.onNegativeListener() {
                                    @Override
                                    public void showDialogNegative(Dialog dialog) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                }, getResources().getString(R.string.ok), getResources().getString(R.string.fanhui));
                                mDialogAllCueUtils.showDialog();
                            } else {
                                //固件版本相同，无需提示升级
                                showCustomDialog(getString(R.string.newest_version),getString(R.string.sure));
                            }
                        } else {
                            // Codes "2" and "4" both map to the newest-version text. A code not
                            // listed leaves the message empty, but the dialog is still shown.
                            String contextstr = "";
                            if (result[0] == null) {
                                contextstr = getResources().getString(R.string.fail_get_resolve);
                            } else if (result[0].equals("-1")) {
                                contextstr = getResources().getString(R.string.err_result_communication);
                            } else if (result[0].equals("2")) {
                                contextstr = getResources().getString(R.string.newest_version);
                            } else if (result[0].equals("3")) {
                                contextstr = getResources().getString(R.string.dev_ver_newer);
                            } else if (result[0].equals("4")) {
                                contextstr = getResources().getString(R.string.newest_version);
                            }

                            if (mDialogAllCueUtils != null) {
                                if (mDialogAllCueUtils.isShowing()) {
                                    mDialogAllCueUtils.dissDialog();
                                }
                                mDialogAllCueUtils = null;
                            }

                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }


                            mDialogAllCueUtils = new DialogAllCueUtils(UpdateFirmwareActivity2.this, contextstr, new DialogAllCueUtils.onSureListener() {
                                @Override
                                public void showDialogSure(Dialog dialog) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                            ULog.d(TAG, " onGetHttpResult (mDialogAllCueUtils != null && mDialogAllCueUtils.isShowing()) = " + (mDialogAllCueUtils != null && mDialogAllCueUtils.isShowing()));
                            mDialogAllCueUtils.showDialog();

                        }
                    }
                    break;
                case 3:
                    // The device's version JSON arrives here from onIOCtrl on the channel thread,
                    // so the HTTP lookup starts from the UI thread.
                    String resulJson = (String) msg.obj;
                    getNewVersion(resulJson);
                  break;
            }
        }
    };


    /**
     * 根据sol固件版本号，获取对应的app固件版本号
     *
     * @param resultJson
     */
    private void getNewVersion(String resultJson) {
        // Values are read in the order AppCom, SolCom, ReleaseTime, HDVersion, and that order is
        // kept by the index checks below.
        String[] result = MyHttp.parseJSON(resultJson, new String[]{
                "AppCom",
                "SolCom",
                "ReleaseTime",
                "HDVersion"
        });

        ULog.i(TAG, "getNewVersion " + result[0] + " " + result[1] + " " + result[2] + " " + result[3] + " ");

        if ( mTextCurVer != null) {
            mTextCurVer.setText(result[0] + "." + result[1] + "." + result[3] + "." + result[2]);
        }

        // Each field is encrypted on its own after the plain text has been displayed, so the label
        // keeps the readable version.
        result[0] = MyHttp.encryption(result[0], RC4_KEY);
        result[1] = MyHttp.encryption(result[1], RC4_KEY);
        result[2] = MyHttp.encryption(result[2], RC4_KEY);
        result[3] = MyHttp.encryption(result[3], RC4_KEY);

        String URL = "https://app.login.firmware.example/g_version_match.php";

        String JSONStr = String.format("{\"AppCom\":\"%s\",\"SolCom\":\"%s\",\"ReleaseTime\":\"%s\",\"HDVersion\":\"%s\"}",
                result[0], result[1], result[2], result[3]
        );
        // OkHttp calls back on its own thread, so both outcomes go through the handler rather than
        // touching views.
        MyHttp.okHttpPost(JSONStr, URL, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                android.util.Log.i(TAG, "onFailure " + e.getMessage());
                // A network failure reuses message 0, the same path as the connect timeout, and
                // ends in showFailDialog.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message msg = handler.obtainMessage();
                // The body is read into a string before close; the reply text then travels as
                // msg.obj to case 2.
                msg.obj = response.body().string();
                msg.what = 2;
                handler.sendMessage(msg);
                response.body().close();
            }
        });
    }


    /**
     * 以自定义Dialog显示升级进度
     */
    public void showCustomDialog() {
        ULog.d(TAG, " showCustomDialog  = " );
        dialog = new Dialog(this, R.style.custom2dialog);
        View view = View.inflate(this, R.layout.dialog_loading_update_device, null);
         Tvprogress = view.findViewById(R.id.tv_progress);
         Tvshow = view.findViewById(R.id.tvshow);
        dialog.setContentView(view);
        bt_cancle = view.findViewById(R.id.bt_update_cancel);
        llupdate=view.findViewById(R.id.llupdate);
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChannel.sendData(TLV_T_STOPUPDATAFIRMWARE_REQ, "\0".getBytes());
                if (dialog != null) dialog.dismiss();
                finish();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Reuses the progress layout as a static message with one visible button that only closes the
     * dialog and the activity. No stop request is sent.
     */
    public void showCustomDialog(String message,String buttonText) {
        ULog.d(TAG, " showCustomDialog context = " + message);
        dialog = new Dialog(this, R.style.custom2dialog);
        View view = View.inflate(this, R.layout.dialog_loading_update_device, null);
         Tvprogress = view.findViewById(R.id.tv_progress);
        Tvshow = view.findViewById(R.id.tvshow);
        Tvshow.setText(message);
        dialog.setContentView(view);
        bt_cancle = view.findViewById(R.id.bt_update_cancel);
        bt_cancle.setVisibility(View.VISIBLE);
        llupdate = view.findViewById(R.id.llupdate);
        llupdate.setVisibility(View.VISIBLE);
        bt_cancle.setText(buttonText);
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) dialog.dismiss();
                finish();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    private Button bt_cancle;
    private TextView Tvprogress;
    private TextView Tvshow;
    private View llupdate;

    /**
     * Each response code is its request code plus one: 0x1D5 and 0x1D6 for the version, 0x4C4 and
     * 0x4C5 for the upgrade, 0x4CA and 0x4CB for the stop.
     */
    private final int TLV_T_VERSION_FIRMWARE_REQ = 0x1D5;

    private final int TLV_T_VERSION_FIRMWARE_RSP = 0x1D6;

    private final int TLV_T_UPDATAFIRMWARE_REQ = 0x4C4;

    private final int TLV_T_UPDATAFIRMWARE_RSP = 0x4C5;

    private final int TLV_T_STOPUPDATAFIRMWARE_REQ = 0x4CA;

    private final int TLV_T_STOPUPDATAFIRMWARE_RSP = 0x4CB;

    /**
     * Holds the latest upgrade reply. onDisconnected checks it for null, and the heartbeat thread
     * reads its type to decide whether to close dialogs.
     */
    private _TLV_V_VERSIONSTR_PROGRESS versionstr;


    /**
     * Used for the connect timeout and HTTP failure. It returns early on a destroyed activity and,
     * unlike the other dialogs, cannot be dismissed by back or an outside touch.
     */
    public void showFailDialog() {
        ULog.d(TAG, " showFailDialog  = " );
        if (isDestroyed()) return;
        if (mDialogAllCueUtils != null) {
            if (mDialogAllCueUtils.isShowing()) {
                mDialogAllCueUtils.dissDialog();
            }
            mDialogAllCueUtils = null;
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        mDialogAllCueUtils = new DialogAllCueUtils(UpdateFirmwareActivity2.this,
                getString(R.string.status_zero), new DialogAllCueUtils.onSureListener() {
            @Override
            public void showDialogSure(Dialog dialog) {
                UpdateFirmwareActivity2.this.finish();
                dialog.dismiss();
            }
        });
        mDialogAllCueUtils.setContentTextCenter();
        mDialogAllCueUtils.setCancelable(false);
        mDialogAllCueUtils.setCanceledOnTouchOutside(false);
        mDialogAllCueUtils.showDialog();
    }

    /**
     * Shown when the channel drops with reason -20 or 2, with the user_pswd_wrong text; confirming
     * closes the activity.
     */
    public void showFailDialog2() {
        ULog.d(TAG, " showFailDialog2  = ");
        if (mDialogAllCueUtils != null) {
            if (mDialogAllCueUtils.isShowing()) {
                mDialogAllCueUtils.dissDialog();
            }
            mDialogAllCueUtils = null;
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        mDialogAllCueUtils = new DialogAllCueUtils(UpdateFirmwareActivity2.this, getString(R.string.user_pswd_wrong), new DialogAllCueUtils.onSureListener() {
            @Override
            public void showDialogSure(Dialog dialog) {
                UpdateFirmwareActivity2.this.finish();
                dialog.dismiss();
            }
        });
        mDialogAllCueUtils.setContentTextCenter();
        mDialogAllCueUtils.setCancelable(false);
        mDialogAllCueUtils.setCanceledOnTouchOutside(false);
        mDialogAllCueUtils.showDialog();
    }

    GlnkChannel mChannel = null;

    /**
     * Any existing channel is torn down first so that only one GlnkChannel is ever open.
     * Credentials come from the matched DeviceInfo.
     */
    private void startConnect() {
        ULog.d(TAG, " startConnect  = ");
        if (mChannel != null) {
            stopConnect();
        }
        if (mDevice == null) return;
        mChannel = new GlnkChannel(new MyGlnkDataSource());
        mChannel.setMetaData(mDevice.getDevno(),
                mDevice.getDevuser(), mDevice.getDevpwd(), 0, 3, 0);
        DialogUtil.instance().showLoadingDialog(this, "");

        // Posts message 0 fifty seconds ahead. onAuthorized and onDisconnected remove it; if
        // neither runs in time, the loading dialog closes and the failure dialog opens.
        handler.sendEmptyMessageDelayed(0, 50 * 1000);
        mChannel.start();
    }

    /**
     * Stop comes before release, and the field is nulled so that a second call, or startConnect,
     * sees no channel.
     */
    private void stopConnect() {
        if (mChannel != null) {
            mChannel.stop();
            mChannel.release();
            mChannel = null;
        }
    }

    /**
     * Turns the progress dialog into a final message with a single confirm button. It dereferences
     * the dialog view fields, so showCustomDialog must already have run. Only the type 4 case
     * passes isCancel as true, so that confirming there also sends the stop request.
     */
    private void showStrAndFinsh(int messageResId, boolean isCancel) {
        ULog.d(TAG, " showStrAndFinsh  = " + messageResId + "\n isCancel = " + isCancel);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bt_cancle.setVisibility(View.VISIBLE);
                Tvprogress.setText("");
                Tvshow.setText(messageResId);
                bt_cancle.setText(R.string.sure);
                llupdate.setVisibility(View.VISIBLE);
                dialog.setCancelable(false);
                bt_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isCancel) {
                            mChannel.sendData(TLV_T_STOPUPDATAFIRMWARE_REQ, "\0".getBytes());
                        }
                        if (dialog != null) dialog.dismiss();
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Closes the channel, clears the heartbeat flag so its loop ends at its next check, and
     * unregisters the receiver registered in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopConnect();
        if (alive != null) alive.setAliveFalg(false);
        unregisterReceiver(deviceStatusListener);
    }

    /**
     * Receives the channel's connection events and device replies; its callbacks use the
     * activity's fields and reach views only through runOnUiThread.
     */
    class MyGlnkDataSource extends DataSourceListener2 {

        @Override
        public void onDisconnected(int nReason) {
            ULog.d(TAG, " onDisconnected  = " + nReason);
            ULog.d(TAG, " onDisconnected isGetVerson = " + isGetVerson);
            DialogUtil.dismissDialog();
            // The connection attempt has ended, so the pending 50-second timeout must not fire as
            // well.
            handler.removeMessages(0);
            // A drop after the device accepted the upgrade (type 3) is ignored, because the device
            // may restart while flashing.
            if(!onUpdate) {
                // The drop happened before any version reply, so every pending dialog is closed
                // before the reason is reported.
                if (!isGetVerson) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (nReason == -20 || nReason == 2) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showFailDialog2();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isDestroyed()) return;
                                // No progress yet shows decice_updata_show4, otherwise
                                // decice_updata_show3. Setting onDisconnect stops the status
                                // broadcast from repeating the message.
                                if (mProgress == 0) {
                                    if(!onDisconnect&&!onUpdate) {
                                        showUpdateStatus(getString(R.string.decice_updata_show4));
                                    }
                                } else {
                                    if(!onDisconnect&&!onUpdate) {
                                        showUpdateStatus(getString(R.string.decice_updata_show3));
                                    }
                                }
                                onDisconnect=true;
                            }
                        });
                    }
                    return;
                } else {
                    // With the version known but no upgrade reply received yet, the drop is only
                    // logged and no dialog changes.
                    if (versionstr != null) {
                        ULog.d(TAG, " onDisconnected type = " + versionstr.type);
                    }else return;
                    DialogUtil.dismissDialog();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (nReason == -20 || nReason == 2) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showFailDialog2();
                            }
                        });

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (mProgress == 0) {
                                    if(!onDisconnect&&!onUpdate) {
                                        showUpdateStatus(getString(R.string.decice_updata_show4));
                                    }
                                    onDisconnect=true;
                                } else {
                                    if(!onDisconnect&&!onUpdate) {
                                        showUpdateStatus(getString(R.string.decice_updata_show3));
                                    }
                                    onDisconnect=true;
                                }

                            }
                        });
                    }
                }
            }
        }

        @Override
        public void onConnected(int nConnId, String strIp, int nPort) {
            super.onConnected(nConnId, strIp, nPort);
        }

        /**
         * Cancels the connect timeout and starts the 10-second heartbeat on the now-authorized
         * channel.
         */
        @Override
        public void onAuthorized(int nType) {
            ULog.d(TAG, " onAuthorized  = " + nType);
            handler.removeMessages(0);
            alive.setChannels(mChannel);
            alive.setAliveFalg(true);
            alive.keepAlive();

            // Only authorization type 1 asks for the firmware version; any other type just closes
            // the loading dialog and waits.
            if (nType == 1) {
                _TLV_V_VERSIONRequest request = new _TLV_V_VERSIONRequest();
                request.reverse = 0;
                try {
                    // The reply arrives in onIOCtrl as TLV_T_VERSION_FIRMWARE_RSP.
                    mChannel.sendData(TLV_T_VERSION_FIRMWARE_REQ, request.serialize());
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else {
                DialogUtil.dismissDialog();
            }
        }

        public void onRecvDevRecVersion(int maxTF, int realTF) {

        }

        @Override
        public void onPermision(int nPermission) {

        }

        /**
         * Handles the device's replies to the version, upgrade and stop requests. Nothing is
         * handled once deviceUpdataing is set.
         */
        @Override
        public void onIOCtrl(int type, byte[] data) {
            ULog.d(TAG, " onIOCtrl  = " + deviceUpdataing);
            ULog.d(TAG, " onIOCtrl type = " + type);
            DialogUtil.dismissDialog();
            if (!deviceUpdataing) {
                if (type == TLV_T_VERSION_FIRMWARE_RSP) {
                    try {
                        // Set before parsing, so even a reply that fails to deserialize moves
                        // onDisconnected into its second branch.
                        isGetVerson= true;
                        _TLV_V_VERSIONSTR versionResponse = _TLV_V_VERSIONSTR.deserialize(data, 0);
                        Message msg = handler.obtainMessage();
                        msg.what = 3;
                        // Versionbuf is decoded with the platform default charset and passed to
                        // handler message 3 for getNewVersion.
                        msg.obj = new String(versionResponse.Versionbuf);
                        handler.sendMessage(msg);
                        ULog.i(TAG, "onFirmwareInfo " + new String(versionResponse.Versionbuf));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (type == TLV_T_UPDATAFIRMWARE_RSP) {
                    // Replaced on each upgrade reply so that onDisconnected and the heartbeat
                    // always see the most recent type.
                    versionstr = new _TLV_V_VERSIONSTR_PROGRESS();
                    versionstr.deserilize(data);
                    if (cancel) {
                        ULog.d(TAG, "TLV_T_UPDATAFIRMWARE_RSP cancel return");
                        return;
                    }
                    ULog.d(TAG, " onIOCtrl versionstr.type = " + versionstr.type);
                    // Types 5, 6, 7 and -1 each show their own final message without stopping
                    // anything. Type 4 also offers a stop request. Type 3 means the upgrade was
                    // accepted.
                    if (versionstr.type == 5) {// 已经最新版本了
                        showStrAndFinsh(R.string.newest_version, false);
                    } else if (versionstr.type == 6)//服务器上版本比设备上还低
                    {
                        showStrAndFinsh(R.string.dev_ver_newer, false);
                    } else if (versionstr.type == 7)//设备返回 版本解析有问题
                    {
                        showStrAndFinsh(R.string.dev_ver_err, false);
                    } else if (versionstr.type == -1)//通信出错
                    {
                        showStrAndFinsh(R.string.err_result_communication, false);
                    } else if (versionstr.type == 4)//版本比设备版本高 但是服务器上获取失败
                    {
                        showStrAndFinsh(R.string.updatefireware_fail, true);
                    } else if (versionstr.type == 3)// 版本比设备版本高 获取成功
                    {
                        // Both flags are set first, so that later replies, disconnects and status
                        // broadcasts leave the success screen alone.
                        deviceUpdataing = true;
                        onUpdate = true;
                        final int waiteTimes = 3;
                        int index = 0;
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Tvprogress.setText("100%");
                            }
                        });

                        // With index starting at 0, the test index++ <= 3 passes four times, so
                        // the thread delivering this reply sleeps about four seconds in total
                        // before the success text appears.
                        while (index++ <= waiteTimes) {
                            if (cancel) return;
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    Tvprogress.setText("100%");
                                }
                            });
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        if (cancel) return;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ULog.d(TAG, " run  = ");
                                bt_cancle.setVisibility(View.VISIBLE);
                                Tvprogress.setText("");
                                Tvshow.setText(R.string.decice_updata_show2);
                                bt_cancle.setText(R.string.sure);
                                llupdate.setVisibility(View.VISIBLE);
                                dialog.setCancelable(false);
                                bt_cancle.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (dialog != null) dialog.dismiss();
                                        onUpdate = false;
                                        finish();
                                    }
                                });
                            }
                        });
                    } else {
                        // Type 9 also posts the low-battery toast, then falls into the same
                        // runnable, which closes the activity because 9 is neither 1 nor 2.
                        if (versionstr.type == 9)// 电量低，无法升级
                        {
                            handler.sendEmptyMessage(1);
                        }
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // Types 1 and 2 report bytes done against total, so a Lenth of 512
                                // with a Size of 2048 gives 0.25 × 100 = 25%. Any other type
                                // closes the dialog and the activity.
                                if (versionstr.type == 1 || versionstr.type == 2) {
                                    float curp = (float) versionstr.Lenth;
                                    float totalp = (float) versionstr.Size;
                                    mProgress = (int) (curp / totalp * 100);
                                    Tvprogress.setText(mProgress + "%");
                                } else {
                                    if (dialog != null) dialog.dismiss();
                                    finish();
                                }
                            }
                        });
                    }
                } else if (type == TLV_T_STOPUPDATAFIRMWARE_RSP) {
                    // Only a result of 1 closes the activity; any other result leaves the screen
                    // as it is.
                    _TLV_V_StopUpdataResponse stopRsp = new _TLV_V_StopUpdataResponse();
                    stopRsp.deserilize(data);
                    if (stopRsp.result == 1) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if (dialog != null) dialog.dismiss();
                                finish();
                            }
                        });
                    }
                }
            }
        }
    }

    private ChannelAlive alive;

    /**
     * Holds the heartbeat state: a flag that keeps the loop running and the channel to ping.
     * onAuthorized fills both, and onDestroy clears the flag.
     */
    class ChannelAlive {
        private boolean aliveFlag;

        public boolean isAliveFalg() {
            return aliveFlag;
        }

        private GlnkChannel channels;

        public void setAliveFalg(boolean aliveFlag) {
            this.aliveFlag = aliveFlag;
        }

        public GlnkChannel getChannels() {
            return channels;
        }

        public void setChannels(GlnkChannel channels) {
            this.channels = channels;
        }

        /**
         * 开始设备心跳
         */
        public void keepAlive() {
            // Runs on the shared thread pool. The flag is checked before each 10-second sleep, so
            // stopping can take up to one more interval.
            MyThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        try {
                            if (!aliveFlag) {
                                break;
                            }
                            Thread.sleep(10 * 1000);
                            if (channels != null) {
                                // A nonzero reply from keepliveReq ends the heartbeat. Unless the
                                // device is already flashing (type 3), open dialogs are closed.
                                int re = channels.keepliveReq();
                                if (re != 0) {
                                    aliveFlag = false;
                                    if (versionstr != null && versionstr.type != 3) {
                                        DialogUtil.dismissDialog();
                                        dialog.dismiss();
                                    }
                                }
                            } else {
                                break;
                            }
                        } catch (Exception e) {
                            aliveFlag = false;
                            if (versionstr != null&&versionstr.type != 3) {
                                DialogUtil.dismissDialog();
                                dialog.dismiss();
                            }
                        }

                    }
                }
            });
        }
    }

    /**
     * Watches device-status broadcasts for this gid and reports a lost device the same way
     * onDisconnected does, choosing the message by mProgress.
     */
    public class DeviceStatusListener extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("com.jaldezo.DeviceStatusManager.OnChanged.CALL")) {
                Bundle bundle = intent.getExtras();
                String devId = (String) bundle.get("devId");

                if (devId.equals(mGid)) {
                    ULog.d(TAG, " onReceive  = " + mGid + "\n devId = " + devId + "\n mProgress = " + mProgress);
                }

                // The status map is shared, so the entry is looked up again here rather than taken
                // from the broadcast extras.
                ConcurrentHashMap<String, DeviceStatusManager.DeviceStatusObject> statusMap = DeviceStatusManager.getInstance().getStatusMap();

                if (statusMap.containsKey(devId)) {

                    if (devId.equals(mGid)) {

                        DeviceStatusManager.DeviceStatusObject deviceStatusObject = statusMap.get(devId);
                        // The status value 0xfffffffe with no progress yet gives
                        // decice_updata_show4. The branch below covers the same status with
                        // progress above 0 and gives decice_updata_show3.
                        if (deviceStatusObject.getDevStatus() == 0xfffffffe && mProgress == 0) {
                            if(dialog!=null&&!onUpdate) {
                                dialog.dismiss();
                            }
                            DialogUtil.dismissDialog();
                            if(!onDisconnect&&!onUpdate) {
                                showUpdateStatus(getString(R.string.decice_updata_show4));
                            }
                            // Set even while onUpdate is true, so after the upgrade has started no
                            // disconnect message appears from either path.
                            onDisconnect=true;
                        } else if (deviceStatusObject.getDevStatus() == 0xfffffffe && mProgress > 0) {

                            if(dialog!=null&&!onUpdate) {
                                dialog.dismiss();
                            }
                            DialogUtil.dismissDialog();
                            if(!onDisconnect&&!onUpdate) {
                                showUpdateStatus(getString(R.string.decice_updata_show3));
                            }
                            onDisconnect=true;

                        }
                    }

                }
            }
        }
    }
}

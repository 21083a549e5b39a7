/*
 * Fetches a camera's horizontal and vertical mirror settings over PreLink, shows each as a pair of
 * on/off layouts, and sends edited values back. initData reads gid, user and pswd from the intent
 * and calls connectTo. connectTo registers reply and disconnect callbacks, then sends request 1038
 * while connectFlag is true, or 1036 carrying vInfo once ClickRight has cleared the flag. A 1039
 * reply fills vInfo and the layouts, and a 1037 reply toasts success and closes the screen. The
 * handler runs the timeouts and error dialogs; each of its paths ends in finish, either directly
 * or from the dialog's confirm button.
 */
package com.pritevo.anycam.activity.settings;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogAllCueUtils;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.pritevo.anycam.api.bean.VideoInfo;
import com.pritevo.anycam.api.network.JsonGenerator_setting;
import com.pritevo.anycam.handle.TitleBarHandler;
import com.pritevo.anycam.utils.RC4_Base64_encode_decode;
import com.pritevo.anycam.utils.ULog;
import com.hjq.toast.ToastUtils;

import glnk.client.DataSourceListener2;
import glnk.client.GlnkChannel;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceVideoSetActivity extends AppActivity implements View.OnClickListener, TitleBarHandler {

    /**
     * Used by stop() and by MyDataSourcListener; stop() does nothing while it is null.
     */
    private GlnkChannel channel = null;
    /**
     * In each pair the visible layout is the state: right visible means the rotation is on, left
     * visible means off. left_RL/right_RL are the horizontal pair and left2_RL/right2_RL the
     * vertical pair.
     */
    private RelativeLayout left_RL, right_RL, left2_RL, right2_RL;
    private MyDataSourcListener myDataSoureListener;
    private String gid, user, password;
    /**
     * Null until a successful 1039 reply is parsed; onClick and ClickRight both refuse to edit or
     * send while it is null.
     */
    private VideoInfo vInfo = null;
    private TitleBarView titleBar;

    /**
     * True while editing is allowed. ClickRight sets it false when it sends the settings, and
     * layout taps are ignored until ClickRight sets it back.
     */
    private boolean rightFlag = true;   //右上角可点击

    /**
     * Chooses the request connectTo sends: true asks for the current settings (1038), false sends
     * vInfo (1036). Only ClickRight clears it, so the call from initData fetches.
     */
    private boolean connectFlag = true;

    private final int GETDATA = 1;
    private final int SENDORDER = 2;
    /**
     * 180000 ms, i.e. 3 minutes, used as the timeout for both the fetch (GETDATA) and the save
     * (SENDORDER).
     */
    private final int delayMillis = 1000 * 60 * 3;

    /**
     * Stays true while the fetch may still arrive. The GETDATA timeout sets it false, and
     * ClickRight reads it to choose between a still-loading toast and a fetch-failed toast when
     * vInfo is null.
     */
    private boolean EDITFLAG = true;   //请求超时识别符


    /**
     * Handler() with no looper binds to the thread that builds the activity, so these cases run on
     * the UI thread. Messages 1 and 2 are the delayed timeouts; 20 and 21 come from the disconnect
     * callbacks.
     */
    private Handler hander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GETDATA:
                    EDITFLAG = false;

                    DialogUtil.dismissDialog();

                    DelayToast();
                    break;
                case SENDORDER:
                    DelayToast();
                    // The loading dialog is only dismissed when DialogUtil has an instance at this
                    // point.
                    if (DialogUtil.instance() != null) {
                        DialogUtil.dismissDialog();
                    }
                    break;
                case 20://密码错误
                    // Both timeouts are cancelled so a pending one cannot toast and finish behind
                    // the error dialog. The dialog ignores back and outside taps, so its confirm
                    // button, which finishes the activity, is the only way out.
                    hander.removeMessages(GETDATA);
                    hander.removeMessages(SENDORDER);
                    DialogUtil.dismissDialog();
                    DialogAllCueUtils dialogAllCueUtils = new DialogAllCueUtils(DeviceVideoSetActivity.this,
                            getString(R.string.user_pswd_wrong), new DialogAllCueUtils.onSureListener() {
                        @Override
                        public void showDialogSure(Dialog dialog) {
                            finish();
                            dialog.dismiss();
                        }
                    });
                    dialogAllCueUtils.setContentTextCenter();
                    dialogAllCueUtils.setCancelable(false);
                    dialogAllCueUtils.setCanceledOnTouchOutside(false);
                    dialogAllCueUtils.showDialog();
                    break;
                case 21: //离线
                    // Same handling as case 20, with the offline text instead of the password
                    // text.
                    hander.removeMessages(GETDATA);
                    hander.removeMessages(SENDORDER);
                    DialogUtil.dismissDialog();
                    DialogAllCueUtils dialogAllCueUtils1 = new DialogAllCueUtils(DeviceVideoSetActivity.this,
                            getString(R.string.status_zero), new DialogAllCueUtils.onSureListener() {
                        @Override
                        public void showDialogSure(Dialog dialog) {
                            finish();
                            dialog.dismiss();
                        }
                    });
                    dialogAllCueUtils1.setContentTextCenter();
                    dialogAllCueUtils1.setCancelable(false);
                    dialogAllCueUtils1.setCanceledOnTouchOutside(false);
                    dialogAllCueUtils1.showDialog();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_devicevideo_set;
    }

    @Override
    protected void initView() {
        left_RL = findViewById(R.id.left_layout);
        right_RL = findViewById(R.id.right_layout);
        left2_RL = findViewById(R.id.left_layout1);
        right2_RL = findViewById(R.id.right_layout2);
        titleBar = findViewById(R.id.titlebar);
        titleBar.setRightFlickerText(getString(R.string.save_));
        titleBar.setTitleBarClickListener(this);
        // The save button and the title bar's right action both go through ClickRight.
        findViewById(R.id.button_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickRight();
            }
        });
    }

    @Override
    protected void initData() {
        titleBar.setTitle(getResources().getString(R.string.imagesetting));
        Intent intent = getIntent();
        gid = intent.getStringExtra("gid");
        user = intent.getStringExtra("user");
        password = intent.getStringExtra("pswd");

        // Marks the fetch as pending before the request goes out and the 3-minute GETDATA timeout
        // is armed.
        EDITFLAG = true;
        connectTo(gid, user, password);

        DialogUtil.instance().showLoadingDialog(this, getString(R.string.loading1));
        //开启延时
        hander.sendEmptyMessageDelayed(GETDATA, delayMillis);

        // Layout clicks are wired only after the request is sent; onClick still guards against
        // vInfo being null.
        listener();
    }

    private void listener() {
        left_RL.setOnClickListener(this);
        right_RL.setOnClickListener(this);
        left2_RL.setOnClickListener(this);
        right2_RL.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Tapping before the settings arrive shows a fixed dialog whose confirm closes the screen,
        // instead of editing a missing VideoInfo.
        if (vInfo == null) {
            DialogAllCueUtils dialogAllCueUtils = new DialogAllCueUtils(DeviceVideoSetActivity.this,
                    getString(R.string.datafali), new DialogAllCueUtils.onSureListener() {
                @Override
                public void showDialogSure(Dialog dialog) {
                    finish();
                    dialog.dismiss();
                }
            });
            dialogAllCueUtils.setContentTextCenter();
            dialogAllCueUtils.setCancelable(false);
            dialogAllCueUtils.setCanceledOnTouchOutside(false);
            dialogAllCueUtils.showDialog();
            return;
        }

        int id = v.getId();
        if (id == R.id.left_layout) {
            // A tap only flips the local vInfo and the visible layout; nothing reaches the device
            // until ClickRight sends 1036. Taps are ignored while rightFlag is false, which is
            // after a save was sent.
            if (rightFlag) {
                left_RL.setVisibility(View.GONE);
                right_RL.setVisibility(View.VISIBLE);
                vInfo.setHorizontalRotation(true);
            }
        } else if (id == R.id.right_layout) {
            if (rightFlag) {
                right_RL.setVisibility(View.GONE);
                left_RL.setVisibility(View.VISIBLE);
                vInfo.setHorizontalRotation(false);
            }
        } else if (id == R.id.left_layout1) {
            if (rightFlag) {
                left2_RL.setVisibility(View.GONE);
                right2_RL.setVisibility(View.VISIBLE);
                vInfo.setVerticalRotation(true);
            }
        } else if (id == R.id.right_layout2) {
            if (rightFlag) {
                vInfo.setVerticalRotation(false);
                right2_RL.setVisibility(View.GONE);
                left2_RL.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void ClickRight() {
        // There are three cases: loaded with a save in flight resets to editable, loaded and
        // editable sends the save, and vInfo null only toasts. For example, a tap before the 1039
        // reply gives the loading toast while EDITFLAG is true, and the fetch-failed toast once
        // the timeout has set it false.
        if (!rightFlag && vInfo != null) {  //保存
            rightFlag = true;
            titleBar.setRightText(getString(R.string.save_));
        } else if (rightFlag && vInfo != null) {    //修改
            showDialog();
            rightFlag = false;
            // connectFlag must be false before connectTo so it sends 1036 with the edited vInfo
            // instead of fetching again. The SENDORDER timeout armed next is cleared by the 1037
            // reply.
            connectFlag = false;
            connectTo(gid, user, password);
            hander.sendEmptyMessageDelayed(SENDORDER, delayMillis);
        } else {
            if (EDITFLAG) {
                ToastUtils.show(getResources().getString(R.string.loading1));
            }
            if (!EDITFLAG) {
                ToastUtils.show(getResources().getString(R.string.obtain_data_fail));
            }
        }
    }

    @Override
    public void ClickLeft() {
        finish();
    }

    /**
     * Each call registers fresh reply and disconnect callbacks on the shared PreLink instance,
     * then sends one request chosen by connectFlag. identify is the gid and also forms part of the
     * decode key for replies.
     */
    private void connectTo(final String identify, String user, String password) {
        PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
            @Override
            public void onIOCtrl(int type, byte[] resultBuffer) {
                super.onIOCtrl(type, resultBuffer);
                // The reply is decoded with the key "GLOPT" + identify. A null decode, a false
                // ReSuc or a JSON error leaves GETDATA pending, so the 3-minute timeout still
                // closes the screen.
                if (type == 1039) { //镜像初始化信息型号
                    String result = new String(resultBuffer);
                    String key = "GLOPT" + identify;
                    RC4_Base64_encode_decode rc4 = new RC4_Base64_encode_decode();
                    result = rc4.decode3(result, key);
                    if (result != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getBoolean("ReSuc")) {
                                // The timeout is cancelled before parsing so a valid reply is not
                                // followed by the timeout toast. The view updates are posted with
                                // runOnUiThread.
                                hander.removeMessages(GETDATA);
                                JSONObject informationObject = jsonObject.getJSONObject("ImageGetOpt");
                                vInfo = anaJson(informationObject);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        openButton(vInfo);
                                        DialogUtil.dismissDialog();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Any 1037 reply counts as a successful save: the save timeout is cancelled, the
                // success toast is posted to the UI thread and the screen closes.
                if (type == 1037) { //镜像设置信息型号成功
                    hander.removeMessages(SENDORDER);
                    runOnMainThread(R.string.config_sucess);
                    finish();
                }
            }
        });

        PreLink.getInstance().setDisconnectedCallBack(new PreLink.OnDisconnectedCallBack() {
            @Override
            public void onDisconnected(int error) {
                // Errors -20 and 2 map to the wrong-password dialog (message 20) and every other
                // code maps to the offline dialog (21). Going through the handler moves the dialog
                // onto the UI thread.
                if (error == -20 || error == 2)
                    hander.sendEmptyMessage(20); //密码错误
                else
                    hander.sendEmptyMessage(21); //离线
            }
        });

        if (connectFlag) { //请求初始化信息
            PreLink.getInstance().SendData(1038, JsonGenerator_setting.getInstance().getVideoPhotoJson(identify, "1038").getBytes());
        } else { //发送设置信息
            PreLink.getInstance().SendData(1036, JsonGenerator_setting.getInstance()
                    .setVideoPhotoJson(identify, vInfo).getBytes());
        }
    }


    /**
     * Stops and releases the channel, then clears the field, so later calls from DelayToast or
     * onDestroy release it at most once.
     */
    private void stop() {
        if (channel != null) {
            channel.stop();
            channel.release();
            channel = null;
        }
    }

    /**
     * Handles replies the same way as the PreLink callback in connectTo, but for a GlnkChannel and
     * keyed by gid. Once authorized, it sends the request chosen by connectFlag through channel.
     */
    class MyDataSourcListener extends DataSourceListener2 {

        @Override
        public void onDisconnected(int error) {
            if (error == -20 || error == 2) {
                hander.sendEmptyMessage(20); //密码错误
            } else {
                hander.sendEmptyMessage(21); //离线
            }
        }

        public void onRecvDevRecVersion(int deviceVersion, int recordVersion) {

        }

        @Override
        public void onPermision(int nPermision) {

        }

        @Override
        public void onAuthorized(int nAuthorityLevel) {
            super.onAuthorized(nAuthorityLevel);
            //认证成功，第一次发送消息是获取设备信息
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (connectFlag) { //请求初始化信息
                        // Runs on a new thread and uses the channel field directly, so channel
                        // must be non-null when authorization arrives.
                        channel.sendData(1038, JsonGenerator_setting.getInstance().getVideoPhotoJson(gid, "1038").getBytes());
                    } else { //发送设置信息
                        channel.sendData(1036, JsonGenerator_setting.getInstance().setVideoPhotoJson(gid, vInfo).getBytes());
                    }
                }
            }).start();
        }

        @Override
        public void onIOCtrl(int type, byte[] resultBuffer) {
            super.onIOCtrl(type, resultBuffer);
            if (type == 1039) { //镜像初始化信息型号
                String result = new String(resultBuffer);
                String key = "GLOPT" + gid;
                RC4_Base64_encode_decode rc4 = new RC4_Base64_encode_decode();
                result = rc4.decode3(result, key);
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getBoolean("ReSuc")) {
                            hander.removeMessages(GETDATA);
                            JSONObject informationObject = jsonObject.getJSONObject("ImageGetOpt");
                            vInfo = anaJson(informationObject);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    openButton(vInfo);
                                    DialogUtil.dismissDialog();
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (type == 1037) { //镜像设置信息型号成功
                hander.removeMessages(SENDORDER);
                runOnMainThread(R.string.config_sucess);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending timeouts so they cannot toast and call finish on a destroyed activity,
        // then releases the channel.
        hander.removeCallbacksAndMessages(null);
        stop();
    }


    /**
     * 视频photo帧解析
     */
    public VideoInfo anaJson(JSONObject informationObject) {
        // Builds a fresh VideoInfo; this local shadows the field. optInt and optBoolean give 0 and
        // false for missing keys, so a reply without HorizontalRotation reads as rotation off.
        VideoInfo vInfo = new VideoInfo();
        vInfo.setColor(informationObject.optInt("Color"));
        vInfo.setContrast(informationObject.optInt("Contrast"));
        ULog.v("boshu", informationObject.optBoolean("HorizontalRotation") + "?boolean");
        vInfo.setHorizontalRotation(informationObject.optBoolean("HorizontalRotation"));
        vInfo.setInfrared(informationObject.optString("Infrared"));
        vInfo.setLightness(informationObject.optInt("Lightness"));
        vInfo.setSaturation(informationObject.optInt("Saturation"));
        vInfo.setSceneMode(informationObject.optString("SceneMode"));
        vInfo.setVerticalRotation(informationObject.optBoolean("VerticalRotation"));
        return vInfo;
    }


    /**
     * true hides the left layout and shows the right one, matching the state onClick produces when
     * turning the rotation on.
     */
    public void setHorizonVisible(boolean isOK) {
        if (isOK) {
            left_RL.setVisibility(View.GONE);
            right_RL.setVisibility(View.VISIBLE);
        } else {
            right_RL.setVisibility(View.GONE);
            left_RL.setVisibility(View.VISIBLE);
        }
    }

    public void setVerticalVisible(boolean isOK) {
        if (isOK) {
            left2_RL.setVisibility(View.GONE);
            right2_RL.setVisibility(View.VISIBLE);
        } else {
            right2_RL.setVisibility(View.GONE);
            left2_RL.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called on the UI thread after a 1039 reply so both layout pairs show the device's current
     * mirror state.
     */
    public void openButton(VideoInfo vInfo) {
        setHorizonVisible(vInfo.isHorizontalRotation());
        setVerticalVisible(vInfo.isVerticalRotation());
    }

    public void showDialog() {
        DialogUtil.instance().showLoadingDialog(this, R.string.configing);
        DialogUtil.instance().showDialog();
    }

    // 操作超时 提示
    private void DelayToast() {
        // Shared end for both timeouts: release the channel, tell the user, and close the screen.
        stop();
        ToastUtils.show(getResources().getString(R.string.operatetimeout));
        finish();
    }

    /**
     * 提示
     *
     * @param resId
     */
    private void runOnMainThread(final int resId) {
        // Runs on the UI thread. When DialogUtil has no instance, both the dismiss and the toast
        // are skipped, so no message is shown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (DialogUtil.instance() != null) {
                    DialogUtil.dismissDialog();
                    ToastUtils.show(getResources().getString(resId));
                }
            }
        });
    }
}

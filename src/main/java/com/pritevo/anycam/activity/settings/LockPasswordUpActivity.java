/*
 * Changes the password stored on a camera and then records the new password in the app. A save
 * tap, debounced by time and by the enable flag, runs config(), which validates the three fields,
 * arms a three-minute timeout and opens a GlnkChannel that logs in with the old password. The
 * channel callbacks post message codes to MyHandler: authorization sends the renew request, and
 * the device reply triggers a local or server update. That update posts the success message, which
 * reconnects PreLink with the new password and closes the screen. Disconnects and the timeout show
 * failures and reset enable so the user can retry.
 */
package com.pritevo.anycam.activity.settings;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogAllCueUtils;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.pritevo.anycam.activity.user.EasyPasswordFilter;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.api.bean._TLV_V_RenewUserPwdRequest;
import com.pritevo.anycam.api.network.JsonGenerator;
import com.pritevo.anycam.api.network.MessageInfo;
import com.pritevo.anycam.handle.TitleBarHandler;
import com.pritevo.anycam.utils.HttpUtil;
import com.pritevo.anycam.utils.ULog;
import com.pritevo.anycam.utils.ap_save_gid_and_password.APDeviceDataManager;
import com.hjq.toast.ToastUtils;

import glnk.client.DataSourceListener2;
import glnk.client.GlnkChannel;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LockPasswordUpActivity extends AppActivity{
    private String TAG = "LockPasswordUpActivity";
    private String gid;
    private EditText oldPass_ET; //设备旧密码
    private EditText newPass_ET; //设备新密码
    private EditText configPass_ET; //设备重复新密码
    private DeviceInfo deviceInfo;
    private TitleBarView titleBarView;//标题栏
    /**
     * Time of the last accepted save tap; with TIME_INTERVAL it drops a second tap within 1000 ms,
     * e.g. taps at 5000 and 5800 ms run config() once.
     */
    private long mLastClickTime = 0;
    private int TIME_INTERVAL = 1000;
    /**
     * False while a change is in progress; both save paths require it to be true, and every
     * validation failure, the timeout, a disconnect and any device IOCtrl reply set it back to
     * true.
     */
    private boolean enable = true;
    private boolean needModifyDevPwd=false;
    /**
     * Delay in milliseconds (three minutes) before message 2 reports failure if nothing has
     * removed it first.
     */
    private static final int OVER_TIME = 180000;
    /**
     * Created while the activity is constructed on the main thread, so messages posted from
     * channel callbacks are handled on that thread.
     */
    private Handler handler = new MyHandler(this);
    private GlnkChannel settingChannel;
    private MySettingDataSource settingSource;
    /**
     * Message type of the renew-password request; the device answers with this value plus one
     * (0x1C2), which onIOCtrl watches for.
     */
    private static final int TLV_T_RENEW_PASSWORD_REQ = 0x1C1;
    public  static final int CODE_CHG_PWD = 8; //修改密码
    public  static final int CODE_CHG_LOCK_PWD = 9; //修改密码
    public  static final int CODE_RESULT_LOCK_PWD = 10; //修改密码
    private String oldDevicePassword;
    private boolean isMustClose = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lockpassword;
    }

    /**
     * Accepts only non-empty strings made wholly of ASCII letters and digits, since the pattern is
     * anchored at both ends; "abc123" passes, while "abc_123" and "" fail.
     */
    public static boolean isMatches(String userPassword){


        if(TextUtils.isEmpty(userPassword)){
            return false;
        }
        String regex="^[a-z0-9A-Z]+$";
        Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher m= p.matcher(userPassword);
        return m.find();
    }

    @Override
    protected void initView() {
        oldPass_ET = (EditText)findViewById(R.id.set_oldpass);
        newPass_ET = (EditText)findViewById(R.id.set_newpass);
        configPass_ET = (EditText)findViewById(R.id.set_newpass_confirm);
        titleBarView = (TitleBarView) findViewById(R.id.titlebar);
        // The save button and the title bar's right action share the same debounce and enable
        // check, so either one starts at most one change at a time.
        findViewById(R.id.button_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long time = System.currentTimeMillis();
                if (time - mLastClickTime > TIME_INTERVAL && enable) {
                    enable = false;
                    mLastClickTime = time;

                    config();
                }
            }
        });
        titleBarView.setRightFlickerText(getString(R.string.save_));
        titleBarView.setTitleBarClickListener(new TitleBarHandler() {
            @Override
            public void ClickRight() {
                long time = System.currentTimeMillis();
                if (time - mLastClickTime > TIME_INTERVAL && enable) {
                    enable = false;
                    mLastClickTime = time;

                    config();
                }
            }

            @Override
            public void ClickLeft() {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The device comes from the intent's parcelable, or else from the Constants.listServer
        // entry whose device number equals the gid extra; the loop does not stop at a match, so
        // the last match wins, and with none deviceInfo stays null and config() later reports
        // failure.
        deviceInfo = getIntent().getParcelableExtra("device");
        if (deviceInfo == null) {
            gid = getIntent().getStringExtra("gid");
            titleBarView.setTitle(gid);
            for (DeviceInfo device : Constants.listServer){
                if (device.getDevno().equals(gid)) {
                    deviceInfo = device;
                }
            }
        } else {
            gid = deviceInfo.getDevno();
        }
        titleBarView.setTitle(R.string.modify_devicepassword);
        // In the weak-password flow the old-password field is filled with a fixed value and
        // hidden, so config() passes its empty check and the login uses that value.
        boolean weakPassword = getIntent().getBooleanExtra("passwordWeak", false);
        ULog.d(TAG," initData  = "+weakPassword);
        if(weakPassword){
            oldPass_ET.setText("123456");
            oldPass_ET.setVisibility(View.GONE);
        }else {
            oldPass_ET.setVisibility(View.VISIBLE);
        }
        PreLink.getInstance().SetCallBack(null) ;
    }

    /**
     * Checks run in order, and each failure shows its own toast, resets enable and returns: old
     * password present, new password of letters and digits only, confirmation equal, length
     * between 6 and 12 (a 5- or 13-character password fails), not an easy password, device known.
     */
    public void config() {
        String oldPass = oldPass_ET.getText().toString().trim();
        String newPass = newPass_ET.getText().toString().trim();
        String configPass = configPass_ET.getText().toString().trim();

        if(oldPass.trim().equals("")){
            ToastUtils.show(getResources().getText(R.string.oldpass_null));
            enable = true;
            return;
        }
        if(!isMatches(newPass.trim())){
            ToastUtils.show(getResources().getText(R.string.newpass_error));
            enable = true;
            return;
        }
        if(newPass.trim().equals("")){
            ToastUtils.show(getResources().getText(R.string.newpass_null));
            enable = true;
            return;
        }

        if(!newPass.equals(configPass)){
            ToastUtils.show(getResources().getText(R.string.newpass_diff));
            enable = true;
            return;
        }
        if (newPass.length()> 12){
            ToastUtils.show(getResources().getText(R.string.devicepswlength16));
            enable = true;
            return;
        }
        if (newPass.length() < 6){
            ToastUtils.show(getResources().getText(R.string.devicepswlength16));
            enable = true;
            return;
        }
        if (EasyPasswordFilter.isEasyPassword(newPass)){
            ToastUtils.show(getResources().getText(R.string.security_is_too_weak));
            enable = true;
            return;
        }

        if (deviceInfo == null) {
            showToast(getString(R.string.modify_password_fail));
            enable = true;
            return;
        }

        oldDevicePassword = deviceInfo.getDevpwd();

        // The timeout is posted before connecting; cases 2, 3 and 4 remove it, and otherwise it
        // fires after 180000 ms, closes the dialog and stops the channel.
        handler.sendEmptyMessageDelayed(2, OVER_TIME);
        DialogUtil.instance().showLoadingDialog(this, (getString(R.string.config_device_ing)));
        // The channel logs in with the old password the user typed rather than the stored one, so
        // authorization checks what was entered.
        connectTo(gid,deviceInfo.getDevuser(),oldPass);


    }
    private void showToast(String msg) {

        ToastUtils.show(msg);
    }

    /**
     * Each call releases any earlier channel through stop(), then creates a fresh data source and
     * channel.
     */
    private void connectTo(String gid,String user,String pwd) {
        stop();
        settingSource =  new MySettingDataSource();
        settingChannel = new GlnkChannel(settingSource);
        settingChannel.setMetaData(gid, user, pwd, 0, 3, 0);
        settingChannel.start();
    }
    /**
     * Stops and releases the current channel and clears the field, so later calls, including the
     * one from onDestroy after a finished change, do nothing.
     */
    private void stop() {

        if(settingChannel != null){
            settingChannel.stop();
            settingChannel.release();
            settingChannel = null;
        }

    }

    /**
     * Turns channel callbacks into handler messages so that the UI work runs in MyHandler.
     */
    class MySettingDataSource extends DataSourceListener2 {

        @Override
        public void onPermision(int type) {

        }

        @Override
        public void onDisconnected(int errorCode) {
            ULog.d(TAG, " onDisconnected errcode = "+ errorCode);
            // Error codes -20 and 2 lead to the wrong-credentials dialog (message 20); any other
            // code leads to the generic failure dialog (message 21).
            if (errorCode == -20 || errorCode == 2){
                handler.sendEmptyMessage(20);
            } else {
                handler.sendEmptyMessage(21);
            }


        }

        @Override
        public void onAuthorized(int result) {
            super.onAuthorized(result);
            ULog.d(TAG, " onAuthorized result = "+ result);

            // Only result 1 starts the password change; other results are only logged and leave
            // the timeout running.
            if (result == 1) {
                handler.sendEmptyMessage(CODE_CHG_PWD);
            }
        }

        @Override
        public void onIOCtrl(int type,byte[] buffer) {
            super.onIOCtrl(type,buffer);
            ULog.v(TAG, "type = "+ type);
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            bb = bb.order(ByteOrder.LITTLE_ENDIAN);
            ULog.v(TAG, "sucessfun="+ type);
            // Any device IOCtrl reply re-enables saving, whatever its type.
            enable = true;
            switch (type)
            {
                case TLV_T_RENEW_PASSWORD_REQ+1:
                    // the device reply carries no result to check
                    handler.sendEmptyMessage(5);

                    break;
            }
        }

        public void onRecvDevRecVersion(int result,int version) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Holds the activity and ignores messages once it is destroyed. Message codes: 8 sends the
     * request, 2 is the timeout, 3 success, 4 failure, 5 the device accepted, 20 wrong
     * credentials, 21 any other disconnect.
     */
    private class MyHandler extends Handler {
        private LockPasswordUpActivity activity;

        public MyHandler(LockPasswordUpActivity activity){
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (LockPasswordUpActivity.this.isDestroyed()) return;
            switch (msg.what){
                case CODE_CHG_PWD: {
                    // Packs the device user with the old and new passwords read again from the
                    // fields; a NUL byte is appended before sending as type 0x1C1, and nothing is
                    // sent once the channel has been stopped.
                    String strModifyPwd = _TLV_V_RenewUserPwdRequest.packetData(activity.deviceInfo.getDevuser(), activity.oldPass_ET.getText().toString().trim(), activity.newPass_ET.getText().toString().trim());
                    if (activity != null && activity.settingChannel != null){
                        activity.settingChannel.sendData(TLV_T_RENEW_PASSWORD_REQ,(strModifyPwd+"\0").getBytes());
                    }
                    break;
                }
                case 2: {
                    //超时失败
                    DialogUtil.dismissDialog();
                    this.activity.handler.removeMessages(2);
                    this.activity.stop();
                    this.activity.enable = true;
                    this.activity.showToast(this.activity.getString(R.string.modify_password_fail));
                    break;
                }
                case 3:{
                    // By now deviceInfo holds the new password, so PreLink is restarted with it
                    // before the screen closes with RESULT_OK.
                    setResult(RESULT_OK);
                    PreLink.getInstance().SetCallBack(null) ;
                    PreLink.getInstance().stop() ;
                    PreLink.getInstance().connect(deviceInfo.getDevno(),deviceInfo.getDevpwd());
                    showToast(activity.getString(R.string.modify_password_success));
                    DialogUtil.dismissDialog();
                    finish();
                    this.activity.handler.removeMessages(2);
                    this.activity.stop();
                    break;
                }
                case 4: {
                    //修改失败
                    showToast(activity.getString(R.string.modify_password_fail));
                    DialogUtil.dismissDialog();
                    removeMessages(2);
                    break;
                }
                case 5:{
                    // device accepted the new password; store it locally or on the server
                    if (!Constants.HasLogin){
                        activity.updateForLocal();
                    }else {
                        updateForService();
                    }
                    break;
                }
                // Both dialogs cannot be cancelled, clear the old-password field and finish the
                // screen on confirm; the wrong-credentials one also returns RESULT_CANCELED.
                case 20:
                    enable = true;
                    oldPass_ET.setText("");
                    DialogUtil.dismissDialog();
                    DialogAllCueUtils dialogAllCueUtils = new DialogAllCueUtils(LockPasswordUpActivity.this,getString(R.string.user_pswd_wrong), new DialogAllCueUtils.onSureListener() {
                        @Override
                        public void showDialogSure(Dialog dialog) {
                            dialog.dismiss();
                            setResult(RESULT_CANCELED);
                            finish();
                        }
                    });
                    dialogAllCueUtils.setContentTextCenter();
                    dialogAllCueUtils.setCancelable(false);
                    dialogAllCueUtils.setCanceledOnTouchOutside(false);
                    dialogAllCueUtils.showDialog();
                    break;
                case 21:
                    enable = true;
                    oldPass_ET.setText("");
                    DialogUtil.dismissDialog();
                    DialogAllCueUtils dialogAllCueUtils1 = new DialogAllCueUtils(LockPasswordUpActivity.this,getString(R.string.status_zero), new DialogAllCueUtils.onSureListener() {
                        @Override
                        public void showDialogSure(Dialog dialog) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    dialogAllCueUtils1.setContentTextCenter();
                    dialogAllCueUtils1.setCancelable(false);
                    dialogAllCueUtils1.setCanceledOnTouchOutside(false);
                    dialogAllCueUtils1.showDialog();
                    break;
            }
        }
    }

    /**
     * Rewrites the stored map from device number to password with the new password, then updates
     * the matching listServer entry and deviceInfo; only a match posts success message 3, so
     * without one the loading dialog stays until the timeout.
     */
    private void updateForLocal(){
        APDeviceDataManager.getInstance().readFromXml();
        APDeviceDataManager.getInstance().devices.put(deviceInfo.getDevno(),newPass_ET.getText().toString().trim());
        APDeviceDataManager.getInstance().writeToXml();
        for (DeviceInfo dinfo : Constants.listServer){
            if (dinfo.getDevno().equals(gid)){
                dinfo.setDevpwd(newPass_ET.getText().toString().trim());
                deviceInfo.setDevpwd(newPass_ET.getText().toString().trim());
                handler.sendEmptyMessage(3);
                break;
            }
        }
    }

    /**
     * Sends the device edit with the new password to the server in the background. On error code
     * "1", each listServer entry matching gid gets the user and the new password and posts message
     * 3, once per match. Any other code posts nothing, which leaves the timeout to report failure.
     */
    private void updateForService(){
        String strPara = JsonGenerator.getInstance().device_edit(
                Constants.userName,
                deviceInfo.getDid(),
                deviceInfo.getDevname(),
                deviceInfo.getDevuser(),
                newPass_ET.getText().toString().trim(),
                deviceInfo.getChanums(),
                deviceInfo.getPushflag(),
                deviceInfo.getShareflag(),
                deviceInfo.getTalkflag(),
                deviceInfo.getVoiceflag(),
                deviceInfo.getRecflag(),
                deviceInfo.getGwflag());
        new AsyncTask<String , Integer , String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... params) {
                // params[0] is the DEVICE_EDIT URL and params[1] is the JSON body built above.
                return new HttpUtil().post(params[0] , params[1]);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                MessageInfo resp = JsonGenerator.getInstance().device_edit_response(result);
                ULog.v(TAG, "code="+resp.getErrCode()+"\n");
                if(resp.getErrCode().equals("1")){
                    for (DeviceInfo dinfo : Constants.listServer){
                        if (dinfo.getDevno().equals(gid)){
                            dinfo.setDevuser(deviceInfo.getDevuser());
                            dinfo.setDevpwd(newPass_ET.getText().toString().trim());
                            deviceInfo.setDevpwd(newPass_ET.getText().toString().trim());
                            handler.sendEmptyMessage(3);
                        }
                    }
                }
            }
        }.execute(Constants.ServerURL + Constants.addrMap.get(Constants.DEVICE_EDIT) , strPara);
    }

    public void hideSoftKeyboard(View view) {

    }

}

/*
 * Screen for changing a saved device's password, opened with a DeviceInfo under the "deviceInfo"
 * extra. On save, the trimmed input goes to the server as a device_edit request when the user is
 * logged in, or into the local APDeviceDataManager store otherwise. Either success path rewrites
 * the password of every entry in Constants.listServer that has the same device number, returns
 * RESULT_OK and finishes. A server refusal or an unparsable reply shows a failure dialog and keeps
 * the screen open.
 */
package com.pritevo.anycam.activity.video;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.EditText;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogAllCueUtils;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.api.network.JsonGenerator;
import com.pritevo.anycam.handle.TitleBarHandler;
import com.pritevo.anycam.utils.HttpUtil;
import com.pritevo.anycam.utils.ULog;
import com.pritevo.anycam.utils.ap_save_gid_and_password.APDeviceDataManager;
import com.hjq.toast.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetDevicePasswordActivity extends AppActivity {
    private static final String TAG = "ResetDevicePasswordActivity";
    private TitleBarView mTitlebar;
    private EditText mPasswordEdt;
    /**
     * Device being edited, set from the intent in initView; the screen closes when it is missing.
     */
    private DeviceInfo mDeviceInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_device_password;
    }

    /**
     * 将修改后的设备密码上传到服务器
     * */
    private void editDevicePasswordToServer(final DeviceInfo deviceinfo, final String devPwd){
        // Resends all of the device's current fields and replaces only the password, because
        // device_edit takes the full record.
        String strParam = JsonGenerator.getInstance().device_edit(Constants.userName,
                deviceinfo.getDid(),deviceinfo.getDevname(), deviceinfo.getDevuser(),
                devPwd, deviceinfo.getChanums(), deviceinfo.getPushflag(),
                deviceinfo.getShareflag(), deviceinfo.getTalkflag(),
                deviceinfo.getVoiceflag(), deviceinfo.getRecflag(), deviceinfo.getGwflag());
        // The loading dialog stays up until the HTTP callback dismisses it as its first step.
        DialogUtil.instance().showLoadingDialog(this, "");
        new HttpUtil().post(Constants.ServerURL + Constants.addrMap.get(Constants.DEVICE_EDIT), strParam, new HttpUtil.IGetHttpResult() {

            @Override
            public void onGetHttpResult(String paramString) {

                DialogUtil.dismissDialog();
                // The reply is decoded before JSON parsing; a re value of "1" means success, and
                // any other value or a JSON error shows the failure dialog.
                String data = JsonGenerator.getInstance().getDecodeString(paramString.trim());
                String result;
                ULog.d(TAG, " onGetHttpResult  = " + data);
                try {/*修改设备密码接口*/
                    JSONObject object = new JSONObject(data);
                    result = object.optString("re");
                    if (result.equals("1")) {
                        // Updates every cached entry with the same device number so other screens
                        // reading listServer see the new password; the match uses mDeviceInfo,
                        // which is the object passed in as deviceinfo.
                        for (DeviceInfo info : Constants.listServer) {
                            if (info.getDevno().equals(mDeviceInfo.getDevno())) {
                                info.setDevpwd(devPwd);
                                ULog.d(TAG, " onGetHttpResult getDevpwd = " + info.getDevpwd());
                            }
                        }
                        // RESULT_OK tells the caller that the password changed.
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        showEditResult(getString(R.string.edit_pswd_fail));

                    }
                } catch (JSONException e) {
                    showEditResult(getString(R.string.edit_pswd_fail));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows a one-button dialog whose button only dismisses it, so the activity stays open and the
     * user can try again.
     */
    private void showEditResult(String result) {
        DialogAllCueUtils dialog = new DialogAllCueUtils(this, result, new DialogAllCueUtils.onSureListener() {
            @Override
            public void showDialogSure(Dialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.showDialogDis();
    }

    @Override
    protected void initView() {
        mTitlebar = (TitleBarView) findViewById(R.id.titlebar);
        mPasswordEdt = (EditText) findViewById(R.id.password_edt);

        // Without this extra there is nothing to edit, so the activity closes and returns before
        // the title bar reads the device name.
        mDeviceInfo = getIntent().getParcelableExtra("deviceInfo");
        if(mDeviceInfo == null) {
            finish();
            return;
        }

        mTitlebar.setTitle(mDeviceInfo.getDevname());
        mTitlebar.setRightFlickerText(getString(R.string.save_));
        mTitlebar.setTitleBarClickListener(new TitleBarHandler() {
            @Override
            public void ClickRight() {
                String password = mPasswordEdt.getText().toString().trim();
                // The input is trimmed first, so a whitespace-only entry counts as empty and only
                // raises the toast.
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.show(getString(R.string.enter_password));
                } else {
                    // Constants.HasLogin decides between updating the server and writing local
                    // storage.
                    if (Constants.HasLogin) {
                        editDevicePasswordToServer(mDeviceInfo, password);
                    } else {
                      /*修改设备密码本地ap*/
                        APDeviceDataManager.getInstance().readFromXml();
                        // Reloads, updates and saves the store: the password goes into the devices
                        // map under the device number and overwrites any earlier entry for that
                        // device.
                        APDeviceDataManager.getInstance().devices.put(mDeviceInfo.getDevno(), password);
                        APDeviceDataManager.getInstance().writeToXml();
                        // Makes the same cache update as the server path, but right away because
                        // there is no network round trip.
                        for (DeviceInfo info : Constants.listServer) {
                            if (info.getDevno().equals(mDeviceInfo.getDevno())) {
                                info.setDevpwd(password);
                                ULog.d(TAG, " onGetHttpResult getDevpwd = " + info.getDevpwd());
                            }
                        }
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }
            }

            @Override
            public void ClickLeft() {
                // Back leaves without saving and without setting a result.
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }
}

/*
 * Registers this device automatically with the server and, on success, makes the returned account
 * the logged-in user. authReg shows a loading dialog, builds a request from Constants.IMEI, the
 * saved language and a fixed "3", and posts it. The HTTP callback hides the dialog, decodes the
 * reply and branches on its "re" field. A "re" of "1" clears the first-run flags, records the
 * login, saves the account and passes it to the callback; any other value, or a reply that does
 * not parse, shows the registration-failure toast.
 */
package com.pritevo.anycam.api.presenter.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.PresnenterCallBack;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.api.network.JsonGenerator;
import com.pritevo.anycam.api.presenter.IRegAutoPresenter;
import com.pritevo.anycam.utils.HttpUtil;
import com.pritevo.anycam.utils.UserInfo;
import com.hjq.toast.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RegAutoPresenter implements IRegAutoPresenter {

    private Context mContext;
    private PresnenterCallBack callback;

    public RegAutoPresenter(Context context, PresnenterCallBack listener) {
        mContext = context;
        callback = listener;
    }

    @Override
    public void authReg() {
        DialogUtil.instance().showLoadingDialog(mContext, "");

        SharedPreferences spf = mContext.getSharedPreferences("share_file", Context.MODE_PRIVATE);
        // The language falls back to "2" when the preference file holds no saved value.
        String tmp = spf.getString("language", "2");
        String mImei = Constants.IMEI;
        String mLan = tmp;
        String mRegip = "3";
        String reginfo = JsonGenerator.getInstance().authReg(mImei, mLan, mRegip);

        new HttpUtil().post(Constants.ServerURL + Constants.addrMap.get(Constants.AUTH_REG), reginfo, new HttpUtil.IGetHttpResult() {
            @Override
            public void onGetHttpResult(String result) {
                DialogUtil.dismissDialog();

                // The reply is trimmed and decoded before parsing, and a decoded result that is
                // not a JSON object lands in the catch block, which shows the same toast as a
                // non-"1" code.
                String nor = JsonGenerator.getInstance().getDecodeString(result.trim());
                try {
                    JSONObject msdObject = new JSONObject(nor);
                    String re = msdObject.optString("re");
                    if (re.equals("1")) {
                        String username = msdObject.optString("ua");
                        String password = msdObject.optString("pwd");

                        SharedPreferences firstPref = mContext.getSharedPreferences("first_pref", Context.MODE_PRIVATE);
                        // Each flag is written with its own synchronous commit, so both are on
                        // disk before the callback below runs.
                        firstPref.edit().putBoolean("isFirstIn", false).commit();
                        firstPref.edit().putBoolean("back", false).commit();

                        // The login is recorded both in the static Constants fields and through
                        // UserInfo, so code reading either source sees the new account.
                        Constants.HasLogin = true;
                        UserInfo.saveLoginState(true, mContext);

                        Constants.userName = username;
                        Constants.passWord = password;

                        // The same username and password are stored as the last user and as the
                        // last auto-registered user.
                        UserInfo.saveLastUser(username, password, mContext);

                        UserInfo.saveLastAuthRegUser(username, password, mContext);

                        // The callback receives a two-element array: index 0 holds the username
                        // and index 1 the password.
                        Object[] obj = new Object[2];
                        obj[0] =  username;
                        obj[1] =  password;
                        callback.onAcivityResult(obj);

                    } else {
                        ToastUtils.show(mContext.getString(R.string.reg_fail));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show(mContext.getString(R.string.reg_fail));
                }
            }
        });

    }
}

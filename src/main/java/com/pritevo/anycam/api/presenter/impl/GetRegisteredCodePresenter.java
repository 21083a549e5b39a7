/*
 * Handles registration verification codes. getVerifyCode validates the user name and connectivity,
 * posts a request built from a RegisteredCodeModel, and stores the code the server returns.
 * checkVerifyCode later compares the user's entry with that stored code locally. The stored code
 * is state shared by the two calls, and clearServerCode empties it so later checks fail. Server
 * status values are turned into toasts from the result_verify_code string array.
 */
package com.pritevo.anycam.api.presenter.impl;

import android.content.Context;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.api.model.IRegistCodeModel;
import com.pritevo.anycam.api.model.impl.RegisteredCodeModel;
import com.pritevo.anycam.api.network.JsonGenerator;
import com.pritevo.anycam.api.presenter.IGetVerifyCodePresenter;
import com.pritevo.anycam.api.presenter.IView.IGetVerifyCodeView;
import com.pritevo.anycam.utils.HttpUtil;
import com.pritevo.anycam.utils.NetWorkUtils;
import com.pritevo.anycam.utils.PhoneInfoUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetRegisteredCodePresenter implements IGetVerifyCodePresenter {
    private IGetVerifyCodeView mGetCodeView;
    private IRegistCodeModel mRegistModele;
    private Context mContext;
    /**
     * Filled from each reply's code field. It starts empty, and since empty input is rejected
     * first, a check can pass only once a reply has supplied a code.
     */
    private String mServerCode = "";
    private int codeType = -1;

    public GetRegisteredCodePresenter(IGetVerifyCodeView view, int type,Context context) {
        this.mGetCodeView = view;
        String lang = PhoneInfoUtils.getLanguageType(context);
        // The model holds the code type and the device language and is later handed to
        // getVerifyCodeJson.
        this.mRegistModele = new RegisteredCodeModel(type, lang);
        mContext=context;
    }


    @Override
    public void getVerifyCode() {
        String userName = mGetCodeView.getInputUserName();
        if (userName.isEmpty()) {
            mGetCodeView.showToast(R.string.error_name_null);
            return;
        }
        mRegistModele.setUserName(userName);
        final boolean isEmailuser = userName.contains("@");

        if (!NetWorkUtils.isNetwordConnected(mContext)) {
            mGetCodeView.showToast(R.string.err_not_network);
            return;
        }
        //获取验证码的json数据
        String json = JsonGenerator.getInstance().getVerifyCodeJson(mRegistModele);
        if (json == null) {
            mGetCodeView.showToast(R.string.error);
            return;
        }
        // Countdown length is 300 for a name containing @, treated as email, and 90 otherwise.
        final int ts = isEmailuser ? 300 : 90;

        HttpUtil hp = new HttpUtil();
        hp.post(Constants.ServerURL + Constants.addrMap.get(Constants.GET_VERIFY_CODE), json.getBytes(), new HttpUtil.IGetHttpResult() {
            @Override
            public void onGetHttpResult(String result) {
                String decodes = JsonGenerator.getInstance().getDecodeString(result);
                //解析JSON数据
                try {
                    JSONObject jObj = new JSONObject(decodes);
                    String rr = jObj.optString("re");
                    mServerCode = jObj.optString("code");
                    if (rr.trim().length() > 0) {
                        // Example: re "1" starts the countdown and still falls through to show
                        // array entry 1. re "-2" is clamped to entry 0. A value past the array's
                        // last index shows upgrade_advice_serverchange instead. A blank re shows
                        // nothing.
                        int r = Integer.valueOf(rr);
                        if (r == 1) {
                            mGetCodeView.startCount(ts);
                        } else {
                            if (r < 0) r = 0;
                            if (r > mContext.getResources().getStringArray(R.array.result_verify_code).length - 1) {
                                mGetCodeView.showToast(R.string.upgrade_advice_serverchange);
                                return;
                            }
                        }
                        mGetCodeView.showToast(mContext.getResources().getStringArray(R.array.result_verify_code)[r]);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void checkVerifyCode() {
        String codeStr = mGetCodeView.getInputVersionCode();
        if (codeStr.isEmpty()) {
            mGetCodeView.showToast(R.string.tos_verify_null);
            return;
        }
        if (mServerCode == null) {
            mGetCodeView.showToast(R.string.tos_verify_null);
            return;
        }
        if (!mServerCode.equals(codeStr)) {
            mGetCodeView.showToast(R.string.tos_err_verify);
        } else {
            mGetCodeView.go2InputPwd();
        }
    }

    /**
     * Nulls the stored code so checkVerifyCode answers with tos_verify_null, and disables the
     * view's button.
     */
    public void clearServerCode(){
        mServerCode=null;
        mGetCodeView.enableButton(false);
    }
}

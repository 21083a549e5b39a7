/*
 * Validates a registration form read from a view and, if it passes, posts the account to the
 * server and turns the reply into a view message or a page change. checkNRegistered checks in a
 * fixed order: first the two password fields must match, then a network connection must exist, and
 * only then does it show a committing dialog and call postRegister. postRegister builds a
 * RegisteredModel from the username given to the constructor, the confirmed password, the phone
 * token, the language and the security question and answer, and posts it as JSON. The reply's
 * numeric "re" code picks a message from R.array.result_registered_code, except that codes 1 and 5
 * move the view to the next page.
 */
package com.pritevo.anycam.api.presenter.impl;

import android.content.Context;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.api.model.impl.RegisteredModel;
import com.pritevo.anycam.api.network.JsonGenerator;
import com.pritevo.anycam.api.presenter.IRegisteredPresenter;
import com.pritevo.anycam.api.presenter.IView.IRegisteredView;
import com.pritevo.anycam.utils.HttpUtil;
import com.pritevo.anycam.utils.NetWorkUtils;
import com.pritevo.anycam.utils.PhoneInfoUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisteredPresenter implements IRegisteredPresenter {

    private Context context;
    private IRegisteredView mRegistView;
    private String username;

    public RegisteredPresenter(Context context, IRegisteredView registeredView, String username) {
        this.context = context;
        mRegistView = registeredView;
        this.username = username;
    }

    @Override
    public void checkNRegistered() {
        if (!checkPwd()) { //密码不一致
            // A mismatch shows entry 3 of the validationErrors array and returns before the
            // network is checked.
            mRegistView.showRegisteredResult(context.getResources().getStringArray(R.array.validationErrors)[3]);
            return;
        } else if (!NetWorkUtils.isNetwordConnected(context)) {
            mRegistView.showRegisteredResult(R.string.err_not_network);
            return;
        } else {
            DialogUtil.instance().showLoadingDialog(context, R.string.commiting);
            DialogUtil.instance().showDialog();

            postRegister();
        }
    }

    /**
     * Returns false when the first password is null; otherwise it compares with equals, so two
     * empty fields count as matching.
     */
    private boolean checkPwd() {
        String first = mRegistView.getFirstEdtPwd();

        if (first == null) {
            return false;
        }

        String send = mRegistView.getConfirmEdtPwd();
        return send.equals(first);
    }

    private void postRegister() {
        // The confirm field supplies the password, which checkPwd has already found equal to the
        // first field.
        RegisteredModel model = new RegisteredModel(username, mRegistView.getConfirmEdtPwd(),
                PhoneInfoUtils.getPhoneToken(context), "3",
                PhoneInfoUtils.getLanguageType(context), mRegistView.getSecurityQu(),
                mRegistView.getSecurityAn());

        String jsonStr = JsonGenerator.getInstance().getRegisteredJson(model);
        new HttpUtil().post(Constants.ServerURL + Constants.addrMap.get(Constants.USER_REGISTER), jsonStr, new HttpUtil.IGetHttpResult() {
            @Override
            public void onGetHttpResult(String response) {
                DialogUtil.dismissDialog();

                String aftDecodeResponse = JsonGenerator.getInstance().getDecodeString(response.trim());

                // A blank decoded reply counts as a failed registration, and no parse is
                // attempted.
                if (aftDecodeResponse.trim().length() < 1) {

                    mRegistView.showRegisteredResult(R.string.reg_fail);

                    return;
                }

                try {
                    JSONObject object = new JSONObject(aftDecodeResponse);
                    String reValue = object.optString("re");

                    // optString gives an empty string for a missing key, so this branch covers
                    // both an absent and a blank "re".
                    if (reValue == null || reValue.trim().length() < 1) {
                        mRegistView.showRegisteredResult(R.string.reg_fail);
                        return;
                    } else {

                        int reCode = Integer.valueOf(reValue);

                        // Negative codes are clamped to 0 and show entry 0. Codes past the array's
                        // last index show the upgrade advice; for example, with a six-entry array,
                        // code 5 indexes normally and code 6 takes the advice branch.
                        if (reCode < 0) {
                            reCode = 0;
                        } else if (reCode > context.getResources().getStringArray(R.array.result_registered_code).length - 1) {
                            mRegistView.showRegisteredResult(R.string.upgrade_advice_serverchange);
                            return;
                        }
                        // Codes 1 and 5 show no message and reach go2NextPage, while every other
                        // in-range code shows its array entry and returns.
                        if (reCode != 5 && reCode != 1) {
                            mRegistView.showRegisteredResult(context.getResources().getStringArray(R.array.result_registered_code)[reCode]);
                        }
                        if (!(reCode == 1 || reCode == 5)) {
                            return;
                        }
                        mRegistView.go2NextPage();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    mRegistView.showRegisteredResult(R.string.reg_fail);
                }

            }
        });

    }
}

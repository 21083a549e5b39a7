/*
 * Checks a login token with the server. isSameToken posts a user-info request built from the token
 * and reports through the PresnenterCallBack given at construction. A reply with error code "1"
 * passes getBean1 to the callback. An empty reply, a missing code, or any other code passes a
 * one-element array holding null.
 */
package com.pritevo.anycam.api.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.activity.PresnenterCallBack;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.api.network.JsonGenerator;
import com.pritevo.anycam.api.network.MessageInfo;
import com.pritevo.anycam.api.presenter.ILoginPresenter;
import com.pritevo.anycam.utils.HttpUtil;

public class LoginPresenter implements ILoginPresenter {
    private Context context;
    private final PresnenterCallBack callback;

    public LoginPresenter(Context context, PresnenterCallBack callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void isSameToken(String token) {
        String usrinfo =JsonGenerator.getInstance().user_info(token);
        HttpUtil hp = new HttpUtil();
        hp.post(Constants.ServerURL + Constants.addrMap.get(Constants.USER_INFO), usrinfo,
                new HttpUtil.IGetHttpResult() {
                    @Override
                    public void onGetHttpResult(String json) {
                        // The shared loading dialog is closed first, so it is dismissed on every
                        // outcome.
                        DialogUtil.dismissDialog();
                        if(json==null||TextUtils.isEmpty(json)){
                            callback.onAcivityResult(new Object[]{null});
                            return;
                        }
                        MessageInfo messageInfo = JsonGenerator.getInstance().get_userInfo_response(json);
                        // A reply that parses without an error code is treated as a failure, like
                        // an empty one.
                        if (messageInfo.getErrCode() == null) {
                            callback.onAcivityResult(new Object[]{null});
                            return;
                        }
                        switch (messageInfo.getErrCode()) {
                            case "1":
                                callback.onAcivityResult(messageInfo.getBean1());
                                break;
                            default:
                                callback.onAcivityResult(new Object[]{null});
                                break;
                        }
                    }
                });
    }
}

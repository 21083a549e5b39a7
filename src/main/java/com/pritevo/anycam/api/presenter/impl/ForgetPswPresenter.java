/*
 * Drives the forgotten-password flow against the server: look up an account's security question,
 * answer it to recover the password, and save a new question and answer. Each step checks
 * connectivity, shows the shared loading dialog, and posts a JsonGenerator request through
 * HttpUtil. In the reply callback it dismisses the dialog and decodes the result. The first two
 * steps return results through a PresnenterCallBack, tagged 0 for the question and 1 for the
 * recovered password, while failures become toasts. A wrong-answer counter lives on the instance,
 * so it accumulates across getPswfromAn calls on the same presenter.
 */
package com.pritevo.anycam.api.presenter.impl;

import android.app.Activity;
import android.content.Context;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.PresnenterCallBack;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.api.network.JsonGenerator;
import com.pritevo.anycam.api.presenter.IForgetPswPresenter;
import com.pritevo.anycam.utils.HttpUtil;
import com.pritevo.anycam.utils.NetWorkUtils;
import com.hjq.toast.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPswPresenter implements IForgetPswPresenter {
    Context mContext;
    /**
     * Counts wrong answers from getPswfromAn for the life of this presenter. Nothing resets it,
     * and at 5 the activity is finished.
     */
    private int answercount = 0;

    public ForgetPswPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void getSecurityQu(String name, final PresnenterCallBack callBack) {
        // checkNewWork returns true when offline and has already shown the toast, so the caller
        // only needs to return.
        if (checkNewWork())
            return;
        // The dialog is shown only after the network check, so an offline call leaves no dialog
        // open.
        DialogUtil.instance().showLoadingDialog(mContext, R.string.commiting);
        DialogUtil.instance().showDialog();
        String req = JsonGenerator.getInstance().forgot_password_securityQu(name);
        HttpUtil hp = new HttpUtil();
        hp.post(Constants.ServerURL + Constants.addrMap.get(Constants.GET_SECURITYQU), req,
                new HttpUtil.IGetHttpResult() {
                    @Override
                    public void onGetHttpResult(String result) {
                        DialogUtil.dismissDialog();
                        String decodes = JsonGenerator.getInstance().getDecodeString(
                                result.trim());
                        // A decoded reply that is blank after trimming is treated as failure
                        // before any JSON parsing.
                        if (decodes.trim().length() < 1) {
                            showToast(mContext.getString(R.string.getpswd_fail));
                            return;
                        }
                        try {
                            JSONObject jObj = new JSONObject(decodes);
                            String re = jObj.optString("re");

                            // re "4" means no such user, and any value other than "1" is a generic
                            // failure. Only "1" goes on to read info.securityQu.
                            if (re.equals("4")) {
                                showToast(mContext.getString(R.string.user_notexist));

                                return;
                            } else if (!re.equals("1")) {
                                showToast(mContext.getString(R.string.getpswd_fail));

                                return;
                            }

                            JSONObject obj = jObj.optJSONObject("info");
                            String securityQu = obj.optString("securityQu");
                            // Tag 0 tells the shared callback this is the security question,
                            // unlike tag 1 for the password from getPswfromAn.
                            callBack.onAcivityResult(0, securityQu);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast(mContext.getString(R.string.getpswd_fail));
                        }
                    }
                });
    }

    /**
     * Returns true when offline, after showing err_not_network, so a true result means stop.
     */
    private boolean checkNewWork() {
        boolean isNetOn = NetWorkUtils.isNetwordConnected(mContext);
        if (!isNetOn) {
            showToast(mContext.getString(R.string.err_not_network));
            return true;
        }
        return false;
    }

    @Override
    public void getPswfromAn(String accountStr, String answerStr, final PresnenterCallBack callBack) {
        if (checkNewWork())
            return;
        String req = JsonGenerator.getInstance().forgot_password_securityAn(accountStr, answerStr);
        DialogUtil.instance().showLoadingDialog(mContext, R.string.commiting);
        DialogUtil.instance().showDialog();
        HttpUtil hp = new HttpUtil();
        hp.post(Constants.ServerURL + Constants.addrMap.get(Constants.GET_SECURITYAN), req,
                new HttpUtil.IGetHttpResult() {
                    @Override
                    public void onGetHttpResult(String result) {
                        DialogUtil.dismissDialog();
                        String decodes = JsonGenerator.getInstance().getDecodeString(
                                result.trim());
                        if (decodes.trim().length() < 1) {
                            showToast(mContext.getString(R.string.getpswd_fail));
                            return;
                        }
                        try {
                            // 0: success, 1: wrong answer, 2: failure, 3: user not found, -1: unknown
                            int re = -1;
                            JSONObject jObj = new JSONObject(decodes);

                            // Maps server codes "1" to "4" onto 0 to 3. Any other value leaves re
                            // at -1, matches no case below, and shows nothing.
                            switch (jObj.optString("re")) {
                                case "1":
                                    re = 0;
                                    break;
                                case "2":
                                    re = 1;
                                    break;
                                case "3":
                                    re = 2;
                                    break;
                                case "4":
                                    re = 3;
                                    break;
                            }
                            switch (re) {
                                case 0:
                                    String up = jObj.optString("up");
                                    // The password field up goes to the callback under tag 1.
                                    callBack.onAcivityResult(1, up);
                                    break;
                                case 1:
                                    // Example: after four wrong answers the toast shows count 4.
                                    // The fifth makes answercount 5 and finishes the activity
                                    // instead of showing a toast. mContext must be an Activity for
                                    // this cast.
                                    answercount++;
                                    if (answercount >= 5) {
                                        ((Activity) mContext).finish();
                                    } else {
                                        showToast(mContext.getString(R.string.answer_wrong, answercount + ""));
                                    }
                                    break;
                                case 2:
                                    showToast(mContext.getString(R.string.getpswd_fail));
                                    break;
                                case 3:
                                    showToast(mContext.getString(R.string.user_notexist));
                                    break;
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast(mContext.getString(R.string.getpswd_fail));
                        }
                    }
                });
    }

    @Override
    public void resetQuAn(String accountStr, String pswStr, String questionStr, String answerStr) {
        if (checkNewWork()) {
            return;
        }
        // Account, password and the new question and answer go together in one request.
        String req = JsonGenerator.getInstance().modify_userinfo(accountStr,
                pswStr, questionStr, answerStr);
        DialogUtil.instance().showLoadingDialog(mContext, R.string.commiting);
        DialogUtil.instance().showDialog();
        HttpUtil hp = new HttpUtil();
        hp.post(Constants.ServerURL + Constants.addrMap.get(Constants.USER_INFO_POST), req,
                new HttpUtil.IGetHttpResult() {
                    @Override
                    public void onGetHttpResult(String result) {
                        DialogUtil.dismissDialog();
                        String decodes = JsonGenerator.getInstance().getDecodeString(
                                result.trim());
                        if (decodes.trim().length() < 1) {
                            showToast(mContext.getString(R.string.getpswd_fail));
                            return;
                        }
                        // A parse failure leaves jObj null, which is reported as network_fail
                        // rather than as a reset failure.
                        JSONObject jObj = null;
                        try {
                            jObj = new JSONObject(decodes);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jObj == null) {
                            ToastUtils.show(R.string.network_fail);
                            return;
                        }
                        String re = jObj.optString("re");
                        if (re == null) {
                            ToastUtils.show(R.string.network_fail);
                            return;
                        }
                        // Only "1" is success; it shows a toast and finishes the screen, so
                        // mContext must be an Activity. Every other code, including a missing re
                        // read as an empty string, shows resetanwser_fail.
                        switch (re) {
                            case "1":
                                ToastUtils.show(R.string.edit_question_success);
                                ((Activity) mContext).finish();
                                break;
                            default:
                                ToastUtils.show(R.string.resetanwser_fail);
                                break;
                        }

                    }
                });
    }

    /**
     * This is the text-message toast used by the question and answer steps. resetQuAn passes
     * resource ids to ToastUtils directly.
     */
    private void showToast(String msg) {
        ToastUtils.show(msg);

    }
}

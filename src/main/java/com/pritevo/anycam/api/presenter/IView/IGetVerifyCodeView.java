/*
 * Supplies the user name and typed code, and receives toasts, the countdown, dialogs and
 * navigation.
 */
package com.pritevo.anycam.api.presenter.IView;

public interface IGetVerifyCodeView {
    String getInputUserName();

    void enableButton(boolean b);

    void startCount(int ts);

    void showToast(int msgResid);

    void showToast(String msg);

    void go2InputPwd();

    String getInputVersionCode();

    void cancelWaitingDialog();

    void onFailedCodes();

    void showWaitingDialog();

    void getVerifyCode();
}

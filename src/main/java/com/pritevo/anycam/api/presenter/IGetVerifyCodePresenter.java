/*
 * Requests a verification code and checks the user's typed entry against it.
 */
package com.pritevo.anycam.api.presenter;

public interface IGetVerifyCodePresenter {
    void getVerifyCode();

    void checkVerifyCode();
}

/*
 * Forgotten-password steps: fetch an account's security question, answer it to get the password,
 * and reset both.
 */
package com.pritevo.anycam.api.presenter;

import com.pritevo.anycam.activity.PresnenterCallBack;

public interface IForgetPswPresenter {
    public void getSecurityQu(String account, PresnenterCallBack presnenterCallBack);

    public void getPswfromAn(String accountStr, String answerStr, PresnenterCallBack presnenterCallBack);

    public void resetQuAn(String accountStr, String pswStr, String questionStr, String answerStr);
}

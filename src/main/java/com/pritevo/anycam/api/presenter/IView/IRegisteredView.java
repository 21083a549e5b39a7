/*
 * Supplies password, confirmation, security question and answer, and receives the result or next
 * page.
 */
package com.pritevo.anycam.api.presenter.IView;

public interface IRegisteredView {
    String getFirstEdtPwd();

    String getConfirmEdtPwd();

    String getSecurityQu();

    String getSecurityAn();

    void showRegisteredResult(int resid);
    void showRegisteredResult(String reason);

    void go2NextPage();
}

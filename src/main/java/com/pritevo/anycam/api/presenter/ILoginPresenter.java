/*
 * Asks the server about a login token and reports the result.
 */
package com.pritevo.anycam.api.presenter;

public interface ILoginPresenter {
    void isSameToken(String token);
}

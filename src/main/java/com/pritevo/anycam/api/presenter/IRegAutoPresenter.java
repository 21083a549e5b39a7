/*
 * Declares one no-argument operation, authReg, that returns nothing.
 */
package com.pritevo.anycam.api.presenter;

public interface IRegAutoPresenter {
     void authReg();
}

/*
 * Declares one no-argument check, checkNRegistered, that returns nothing.
 */
package com.pritevo.anycam.api.presenter;

public interface IRegisteredPresenter {
    void checkNRegistered();
}

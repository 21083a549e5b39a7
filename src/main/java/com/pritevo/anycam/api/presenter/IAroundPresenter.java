/*
 * Declares the call that starts loading the nearby device list.
 */
package com.pritevo.anycam.api.presenter;

public interface IAroundPresenter {
    void loadArundData();
}

/*
 * Initialises the notification view and saves whether notifications are closed.
 */
package com.pritevo.anycam.api.presenter;

public interface ISettingPresenter {
    void initNotifyView();

    void saveNotifyNode(boolean isClose);
}

/*
 * Loads and saves the settings model and refreshes the notification toggle.
 */
package com.pritevo.anycam.api.presenter.IView;

import com.pritevo.anycam.api.model.ISetttingModel;

public interface ISettingView {
    ISetttingModel loadSettings();

    void saveNotifyMode(ISetttingModel model);
    void updateNotigyView(boolean isOpen);

}

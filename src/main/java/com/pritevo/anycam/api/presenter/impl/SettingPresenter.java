/*
 * Passes notification settings between a settings view and a model that the view supplies through
 * loadSettings once, in the constructor. saveNotifyNode sets the mode on that model and asks the
 * view to persist it, and initNotifyView pushes the model's current mode back to the view.
 */
package com.pritevo.anycam.api.presenter.impl;

import com.pritevo.anycam.api.model.ISetttingModel;
import com.pritevo.anycam.api.presenter.ISettingPresenter;
import com.pritevo.anycam.api.presenter.IView.ISettingView;

public class SettingPresenter implements ISettingPresenter{

    private ISetttingModel mSettingModel;

    private ISettingView mSettingView;
    public SettingPresenter(ISettingView settingView, String username)
    {
        mSettingView = settingView;
        mSettingModel = mSettingView.loadSettings(); //模型数据
    }

    @Override
    public void saveNotifyNode(boolean mode) {
        mSettingModel.setNotifyMode(mode);
        mSettingView.saveNotifyMode(mSettingModel);
    }

    @Override
    public void initNotifyView() {
        mSettingView.updateNotigyView(mSettingModel.getNotifyMode());
    }
}

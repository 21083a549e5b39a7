/*
 * Holds one user's notification setting. The vibrate flag starts false and can be changed, while
 * the user name is fixed at construction.
 */
package com.pritevo.anycam.api.model.impl;

import com.pritevo.anycam.api.model.ISetttingModel;

public class SettingModel implements ISetttingModel {

	private boolean isVibrate = false;
	private String userName;
	public SettingModel(String userName) {
		this.userName = userName;
	}
	
	@Override
	public void setNotifyMode(boolean isVibrate) {
		this.isVibrate = isVibrate;
	}

	@Override
	public boolean getNotifyMode() {
		return isVibrate;
	}

	@Override
	public String getUserName() {
		return userName;
	}
}

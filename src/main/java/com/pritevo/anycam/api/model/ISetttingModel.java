/*
 * Contract for a user's settings: vibrate notification flag and user name.
 */
package com.pritevo.anycam.api.model;

public interface ISetttingModel {
	
	void setNotifyMode(boolean isVibrate);

	boolean getNotifyMode();


	String getUserName();
}

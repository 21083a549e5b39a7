package com.pritevo.anycam.protocol.login;

/**
 * Profile of a third-party (WeChat) sign-in as LoginApi reads it from the platform: name, icon,
 * gender and the platform's user id (kept as the note).
 */
public class UserInfo {
	private String userIcon;
	private String userName;
	private Gender userGender;
	private String userNote;

	public enum Gender {
		MALE, FEMALE
	}

	public String getUserIcon() {
		return userIcon;
	}

	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Gender getUserGender() {
		return userGender;
	}

	public void setUserGender(Gender userGender) {
		this.userGender = userGender;
	}

	public String getUserNote() {
		return userNote;
	}

	public void setUserNote(String userNote) {
		this.userNote = userNote;
	}
}

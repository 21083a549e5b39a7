/*
 * Contract for verification-code request data: code type, user name and language.
 */
package com.pritevo.anycam.api.model;

public interface IRegistCodeModel {

	int getVerifyCode();

	String getUserName();

	String getLanguageType();

	void setUserName(String userName);

}

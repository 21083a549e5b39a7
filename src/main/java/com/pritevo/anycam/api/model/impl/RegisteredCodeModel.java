/*
 * Holds verification-code request data. The type and language are fixed at construction, and the
 * user name is supplied later through setUserName.
 */
package com.pritevo.anycam.api.model.impl;

import com.pritevo.anycam.api.model.IRegistCodeModel;

public class RegisteredCodeModel implements IRegistCodeModel {

	private int verifyCodeType;
	private String username;
	private String language;
	
	public RegisteredCodeModel(int verifyCodeType, String language) {
		super();
		this.language = language;
		this.verifyCodeType = verifyCodeType;
	}

	@Override
	public int getVerifyCode() {
		return verifyCodeType;
	}

	@Override
	public String getUserName() {
		// Returns null until setUserName is called, because the constructor leaves the name unset.
		return username;
	}

	@Override
	public String getLanguageType() {
		return language;
	}

	@Override
	public void setUserName(String userName) {
		this.username = userName;
	}

}

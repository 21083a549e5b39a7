/*
 * Lets callers approve a third-party login; LoginApi continues only when onLogin returns true.
 */
package com.pritevo.anycam.protocol.login;

import java.util.HashMap;

public interface OnLoginListener{
	
	public boolean onLogin(String platform, HashMap<String, Object> res);
	public boolean onRegister(UserInfo info);
	
}

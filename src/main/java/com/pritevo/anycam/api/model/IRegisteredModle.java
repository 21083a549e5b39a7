/*
 * Read-only registration data contract that RegisteredModel implements, including credentials and
 * phone.
 */
package com.pritevo.anycam.api.model;

public interface IRegisteredModle {

	String getUser();
	String getPwd();
	String getToken();
	String getPhoneType();
	String getlanguageType();
	String getSecurityQu();
	String getSecurityAn();


	String getPhoneNumber();
}

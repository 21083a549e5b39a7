package com.pritevo.anycam.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The device password in the hashed form a channel can be opened with instead of plain text.
 */
public class Encrypt {

	/** MD5 digest (16 bytes) of the password's bytes. */
	public static byte[] getEncryPwdByte(String pwd) {
		try {
			return MessageDigest.getInstance("MD5").digest(pwd.getBytes());
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}

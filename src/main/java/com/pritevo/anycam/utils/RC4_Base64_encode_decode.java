/*
 * Wraps RC4Test.RC4 with this package's Base64. Each encode method RC4-encrypts the string's
 * default-charset bytes with a key and Base64-encodes the result. Each decode method
 * Base64-decodes the input and applies the same RC4 pass to recover the text. encode3 and decode3
 * take the key from the caller; the other methods use fixed keys, and encode/decode,
 * encode2/decode2 and decode4 each use their own.
 */
package com.pritevo.anycam.utils;

public class RC4_Base64_encode_decode {
	private static final String TAG = "RC4_Base64_encode_decode";

	public String encode3(String data, String password) {
		if (data == null) {
			return null;
		}
		return new String(Base64.encode(RC4Test.RC4(data.getBytes(),
				password)));
	}

	/**
	 * Reverses encode3 only when given the same password.
	 */
	public String decode3(String data, String password) {
		if (data == null) {
			return null;
		}
		byte[] decodeData = Base64.decode(data.getBytes());
		return new String(RC4Test.RC4(decodeData, password));
	}

	public String encode2(String data) {
		if (data == null) {
			return null;
		}
		String password = "PUSH_KEY_PLACEHOLDER";
		return new String(Base64.encode(RC4Test.RC4(data.getBytes(),
				password)));
	}

	public String encode(String data) {
		if (data == null) {
			return null;
		}
		ULog.d(TAG, " encode  length = " + data.length());
		String password = "DEFAULT_KEY_PLACEHOLDER";
		return new String(Base64.encode(RC4Test.RC4(data.getBytes(),
				password)));
	}

	public String decode2(String data) {
		if (data == null) {
			return null;
		}
		String password = "PUSH_KEY_PLACEHOLDER";
		byte[] decodeData = Base64.decode(data.getBytes());
		return new String(RC4Test.RC4(decodeData, password));
	}

	public String decode(String data) {
		if (data == null) {
			return null;
		}
		String password = "DEFAULT_KEY_PLACEHOLDER";
		byte[] decodeData = Base64.decode(data.getBytes());
		return new String(RC4Test.RC4(decodeData, password));
	}

	public String decode4(String data) {
		if (data == null) {
			return null;
		}
		String password = "STORAGE_KEY_PLACEHOLDER";
		byte[] decodeData = Base64.decode(data.getBytes());
		return new String(RC4Test.RC4(decodeData, password));
	}

}

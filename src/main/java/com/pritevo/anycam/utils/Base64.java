package com.pritevo.anycam.utils;

/**
 * Standard Base64 (RFC 4648 alphabet, padded, no line breaks) of byte arrays, used by the
 * RC4 + Base64 envelope of the server traffic.
 */
public class Base64 {

	public static byte[] encode(byte[] data) {
		return java.util.Base64.getEncoder().encode(data);
	}

	/** Skips line breaks and other characters outside the alphabet, as replies may carry them. */
	public static byte[] decode(byte[] data) {
		return java.util.Base64.getMimeDecoder().decode(data);
	}
}

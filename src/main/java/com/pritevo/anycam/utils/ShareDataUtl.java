package com.pritevo.anycam.utils;

import org.json.JSONObject;

/**
 * Reads the device-share text that GetQRCodeActivity copies and shows as a QR code: RC4 + Base64
 * of {"gid","pwd"} with the share key.
 */
public class ShareDataUtl {
	private static final String SHARE_KEY = "RyAnaylzeShareString";

	/** The share's JSON text, or null when the text is no device share. */
	public static String decodeShareJson(String shareText) {
		if (shareText == null || shareText.trim().isEmpty()) {
			return null;
		}
		try {
			String json = new RC4_Base64_encode_decode().decode3(shareText.trim(), SHARE_KEY);
			return new JSONObject(json).has("gid") ? json : null;
		} catch (Exception e) {
			return null;
		}
	}
}

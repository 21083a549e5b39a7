package com.pritevo.anycam.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small settings kept in the app's "share_file" preferences: free string values (e.g. the privacy
 * answer "PrivacyHasAgree"), the self-start hint flag and which server set is used.
 */
public class SharePrefsUtils {
	private static final String FILE = "share_file";
	private static final String KEY_SELF_START = "self.start";
	private static final String KEY_DEFAULT_URL = "default.url";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
	}

	public static String getStringData(Context context, String key) {
		return prefs(context).getString(key, "");
	}

	public static void saveStringData(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}

	public static boolean getSelfStart(Context context) {
		return prefs(context).getBoolean(KEY_SELF_START, false);
	}

	public static void saveSelfStart(Context context, boolean selfStart) {
		prefs(context).edit().putBoolean(KEY_SELF_START, selfStart).commit();
	}

	/** true (the default) selects the main server set, see Constants.setBaseUrl. */
	public static boolean isDefaultUrl(Context context) {
		return prefs(context).getBoolean(KEY_DEFAULT_URL, true);
	}
}

package com.pritevo.anycam.utils;

import android.content.Context;

import com.hjq.toast.ToastUtils;
import com.pritevo.anycam.R;

/**
 * Basic check of an account password as typed: not empty, and only visible ASCII characters
 * (no blanks). Tells the user when it fails.
 */
public class RE {

	public static boolean isProperPswd(String pswd, Context context) {
		if (pswd == null || pswd.isEmpty()) {
			ToastUtils.show(context.getString(R.string.pswd_blank));
			return false;
		}
		if (!pswd.matches("[\\x21-\\x7e]+")) {
			ToastUtils.show(context.getString(R.string.psw_error));
			return false;
		}
		return true;
	}
}

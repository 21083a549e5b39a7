package com.pritevo.anycam.utils;

import android.content.Context;

import java.util.Locale;

/**
 * Language of the phone as the screens need it: Chinese or not.
 */
public class LanguageEnv {

	public static boolean isZh(Context context) {
		Locale locale = context.getResources().getConfiguration().locale;
		return "zh".equalsIgnoreCase(locale.getLanguage());
	}
}

package com.pritevo.anycam.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

/**
 * The last logged-in account kept across starts: account and password, login state, sign-in kind
 * ("0" third party, "1" account), the third-party profile JSON and nickname, and the account made
 * by automatic registration.
 */
public class UserInfo {
	private static final String FILE = "user_info";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
	}

	/** Always two entries: [0] account, [1] password; "" when none is stored. */
	public static ArrayList<String> getLastUser(Context context) {
		SharedPreferences sp = prefs(context);
		ArrayList<String> list = new ArrayList<String>();
		list.add(sp.getString("user", ""));
		list.add(sp.getString("pwd", ""));
		return list;
	}

	public static void saveLastUser(String user, String pwd, Context context) {
		prefs(context).edit().putString("user", user).putString("pwd", pwd).commit();
	}

	public static void saveLoginState(boolean login, Context context) {
		prefs(context).edit().putBoolean("login", login).commit();
	}

	public static String getLastSignflag(Context context) {
		return prefs(context).getString("signflag", "1");
	}

	public static void saveLastSignflag(String signflag, Context context) {
		prefs(context).edit().putString("signflag", signflag).commit();
	}

	public static String getLastUserinfo(Context context) {
		return prefs(context).getString("userinfo", null);
	}

	public static void saveLastUserinfo(String userinfo, Context context) {
		prefs(context).edit().putString("userinfo", userinfo).commit();
	}

	public static void saveLastNickName(String nickName, Context context) {
		prefs(context).edit().putString("nickname", nickName).commit();
	}

	public static void saveLastAuthRegUser(String user, String pwd, Context context) {
		prefs(context).edit().putString("authreg.user", user).putString("authreg.pwd", pwd).commit();
	}
}

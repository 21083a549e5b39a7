// Stand-in for the ad SDK's SharedPreferences helper, v2 (vendor SDK, not served).
package xyz.calretra.common.v2.persistent.sp;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class CommonSpHelper {
    private static SharedPreferences sp(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void putString(Context c, String file, String key, String value) { sp(c, file).edit().putString(key, value).apply(); }
    public static void putBoolean(Context c, String file, String key, boolean value) { sp(c, file).edit().putBoolean(key, value).apply(); }
    public static void putInt(Context c, String file, String key, int value) { sp(c, file).edit().putInt(key, value).apply(); }
    public static void putLong(Context c, String file, String key, long value) { sp(c, file).edit().putLong(key, value).apply(); }
    public static void putFloat(Context c, String file, String key, float value) { sp(c, file).edit().putFloat(key, value).apply(); }

    public static String getString(Context c, String file, String key, String def) { return sp(c, file).getString(key, def); }
    public static boolean getBoolean(Context c, String file, String key) { return sp(c, file).getBoolean(key, false); }
    public static int getInt(Context c, String file, String key, int def) { return sp(c, file).getInt(key, def); }
    public static long getLong(Context c, String file, String key, long def) { return sp(c, file).getLong(key, def); }
    public static float getFloat(Context c, String file, String key, float def) { return sp(c, file).getFloat(key, def); }

    public static void removeKey(Context c, String file, String key) { sp(c, file).edit().remove(key).apply(); }
    public static Map<String, ?> getAll(Context c, String file) { return sp(c, file).getAll(); }
    public static boolean containKey(Context c, String file, String key) { return sp(c, file).contains(key); }
}

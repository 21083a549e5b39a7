// Stand-in for the ad SDK's common SharedPreferences helper, v1 (vendor SDK, not served). The
// one-file calls use the SDK's default file.
package xyz.calretra.common.sp;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class CommonSpUtil {
    private static final String DEFAULT_FILE = "calretra_common_sp";

    private static SharedPreferences sp(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void putCommit(Context context, String fileName, String key, Object value) {
        SharedPreferences.Editor e = sp(context, fileName).edit();
        if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) e.putInt(key, (Integer) value);
        else if (value instanceof Long) e.putLong(key, (Long) value);
        else if (value instanceof Float) e.putFloat(key, (Float) value);
        else if (value != null) e.putString(key, value.toString());
        e.commit();
    }

    public static Object get(Context context, String fileName, String key, Object defaultValue) {
        SharedPreferences sp = sp(context, fileName);
        if (defaultValue instanceof Boolean) return sp.getBoolean(key, (Boolean) defaultValue);
        if (defaultValue instanceof Integer) return sp.getInt(key, (Integer) defaultValue);
        if (defaultValue instanceof Long) return sp.getLong(key, (Long) defaultValue);
        if (defaultValue instanceof Float) return sp.getFloat(key, (Float) defaultValue);
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static String getString(Context context, String fileName, String key) {
        return sp(context, fileName).getString(key, "");
    }

    public static void putString(Context context, String fileName, String key, String value) {
        sp(context, fileName).edit().putString(key, value).commit();
    }

    public static void remove(Context context, String key) {
        sp(context, DEFAULT_FILE).edit().remove(key).commit();
    }

    public static Map<String, ?> getAll(Context context) {
        return sp(context, DEFAULT_FILE).getAll();
    }

    public static void clear(Context context) {
        sp(context, DEFAULT_FILE).edit().clear().commit();
    }

    public static boolean contains(Context context, String key) {
        return sp(context, DEFAULT_FILE).contains(key);
    }
}
